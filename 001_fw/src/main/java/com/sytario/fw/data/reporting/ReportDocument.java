package com.sytario.fw.data.reporting;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;

import java.util.ArrayList;

/**
 * Title:        PDFHandler Package Core class
 * Description:  An extension of the Document class - Used to build Reports
 */

public class ReportDocument extends Document{
  //private variable declarations, SET/GET methods will be used to access/manipulate these
  private String rptTitle = "";
  private String rptUserId = "";
  private ArrayList rptAddlHeader = null;
  private boolean isRptAddlHeaderCell = false;
  private boolean rptAddlHeaderDefined = false;
  int[] rptAddlHeaderColumnWidths;

  /** Constructors of Report Document Class
   */
  public ReportDocument(){
    super(PageSize.A4);
  }

  public ReportDocument(Rectangle pageSize){
    super(pageSize,40,40,110,70);
  }

  public ReportDocument(Rectangle pageSize,float marginLeft,float marginRight,float marginTop,float marginBottom){
    // No super constructor is named, so Document's default A4 setup runs first and these
    // assignments then replace its size and margins.
    super.pageSize = pageSize;
    super.marginLeft = marginLeft;
    super.marginRight = marginRight;
    super.marginTop = marginTop;
    super.marginBottom = marginBottom;
  }
  /**
   * Method - which will set the report title in the header
   * and opens/starts the document for writing Elements
   * @param title The report title i.e Header Text
   */
  public void setReportTitle(String title){
    this.rptTitle = title;
    // Setting the title also opens the document, so call this before adding any content.
    super.open();
  }
  /**
   * Method - which will get the report title
   * @return Report Title
   */
  public String getReportTitle(){
    return this.rptTitle;
  }
  /**
   * @param orientation : 0 for portrait mode , 1 for Landscape mode
   * @param isNewPage true if want to add a new page with new Orientation, else false
   */
  public void setOrientation(int orientation,boolean isNewPage){
    if (orientation>0){
      // Landscape is always A4 rotated and portrait always A4, whatever the current size.
      super.setPageSize(PageSize.A4.rotate());
      super.setMargins(55,55,90,60);
    }else{
      super.setPageSize(PageSize.A4);
      super.setMargins(40,40,110,70);
    }
    if(isNewPage){
      try{
        // The new size and margins apply from the next page, so without a new page they only
        // affect later pages.
        super.newPage();
      }catch(Exception e){ }
    }
  }
  /**
   * @param user : userId for the report
   */
  public void setUserId(String user){
    this.rptUserId = user;
  }
  public String getUserId(){
    return this.rptUserId;
  }
  public void setAdditionalReportHeader(ArrayList row,boolean isCell){
    // Leaves any column widths from an earlier call in place.
    this.rptAddlHeader = row;
    this.rptAddlHeaderDefined = true;
    this.isRptAddlHeaderCell = isCell;
  }
  public void setAdditionalReportHeader(ArrayList row,boolean isCell,int[] columnWidths){
    this.rptAddlHeader = row;
    this.rptAddlHeaderColumnWidths = columnWidths;
    this.rptAddlHeaderDefined = true;
    this.isRptAddlHeaderCell = isCell;
  }

  public ArrayList getAdditionalReportHeader(){
    return this.rptAddlHeader;
  }

  public int[] getAdditionalReportHeaderColumnWidths(){
    return this.rptAddlHeaderColumnWidths;
  }
}
