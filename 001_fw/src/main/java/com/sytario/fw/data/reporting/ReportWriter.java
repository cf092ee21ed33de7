/*
 * Builds an A4 PDF report in memory and hands its bytes to the request map. The Map constructor
 * binds a PdfWriter to a ReportDocument over a buffered byte stream. It also registers a second
 * ReportWriter, built on the same document, as the page-event handler; that instance owns the
 * page-count template, the font and the cached header and footer tables. On each new page,
 * onStartPage draws the logo, the title, the user and time line, an optional extra header row, the
 * "Page N of" text and the footer. onCloseDocument writes the final page count into the shared
 * template, and dispose must come last, publishing the stream and closing the document.
 */
package com.sytario.fw.data.reporting;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEvent;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.sytario.fw.business.entities.User;
import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.management.log.LogWriter;

import java.awt.Color;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class ReportWriter implements PdfPageEvent
{
  /**
   * Three-column top row (logo, title, user and time), built once and nested as a cell of
   * mainhead.
   */
  PdfPTable head;
  /**
   * Only the Map constructor sets this, so getDirectContent, setViewerPreferences and
   * getVerticalPosition work only on that instance and not on the page-event instance.
   */
  PdfWriter rWriter = null;
  ReportDocument document = null;
  /**
   * Receives the finished PDF bytes; dispose publishes this object as FILE_STREAM.
   */
  ByteArrayOutputStream bas  = null;
  BufferedOutputStream bfs   = null;
  public PdfPTable table;
  public PdfGState gstate;
  /**
   * 100x100 template placed after "Page N of " on every page and filled only at close, so every
   * page shows the same final total.
   */
  public PdfTemplate tpl;
  public BaseFont helv;
  private String strUserId = "";
  Map requestObj = null;
  /**
   * Static, so both images are shared by every ReportWriter in the JVM; each is loaded on the
   * first page that finds it null, and a failed load leaves it null so a later page tries again.
   */
  public static Image headerImage = null;
  public static Image footerImage = null;
  /**
   * Formats the "Generated on" time as abbreviated weekday, month, day and year, then HH:mm with
   * an AM/PM marker and the time-zone name in brackets.
   */
  SimpleDateFormat sdf = new SimpleDateFormat("EEE,MMM d,yyyy HH:mm a [z]");

  /**
   * Cached on the page-event instance: built on its first page and reused on all later pages.
   */
  PdfPTable mainhead = null;
  PdfPTable foot = null;
  
  public ReportDocument getDocumentInstance() throws Exception {
    return document;
  }

  public ReportWriter (Map request)  throws Exception
  {
    requestObj = request;
    bas = new ByteArrayOutputStream();
    bfs   = new BufferedOutputStream(bas);
    // Margins are 40 points on the left and right, 110 on top and 70 at the bottom; the header is
    // drawn into the top margin and the footer into the bottom one.
    document = new ReportDocument(PageSize.A4, 40f, 40f, 110f, 70f);
    Timestamp start = new Timestamp(System.currentTimeMillis());
    rWriter = PdfWriter.getInstance(document,bfs);

    // This separate instance has its own mainhead, foot, tpl and helv, and it sees the document
    // only through the reference passed in. It is registered before any page exists, so its
    // onOpenDocument can set tpl and helv before onStartPage needs them.
    PdfPageEvent pageEvent = new ReportWriter(document);
    rWriter.setPageEvent(pageEvent);
    
    User user = (User)request.get("LAPS_USER");
    // The user id is copied only when it is non-blank; otherwise the document keeps whatever id it
    // already has.
    if (user != null && user.getUserId() != null && !user.getUserId().trim().equals("")){
      document.setUserId(user.getUserId());
    }
  }

  /**
   * Used only as the page-event handler; its streams and writer stay null, so dispose on it throws
   * "Stream is Empty".
   */
  public ReportWriter (ReportDocument reportDocument){
    document = reportDocument;
  }

  public PdfContentByte getDirectContent() {
    return rWriter.getDirectContent();
  }

  public String getUser() {
    return strUserId;
  }

  public void dispose(Map request) throws Exception {
    if (bas == null ){
      throw new Exception("Stream is Empty");
    }
    // The stream is stored before closing, but it is the same object, so the bytes written while
    // closing are there when the caller reads it.
    request.put("FILE_STREAM_DISPOSITION_TYPE","inline");
    request.put("FILE_STREAM",bas);
    request.put("FILE_STREAM_TYPE","application/pdf");
    if (document != null){
      // Closing the document fires onCloseDocument, which writes the page total into tpl before
      // the writer finishes the file.
      document.close();
    }
    if (rWriter != null){
      rWriter.close();
    }
    bfs.flush();
    rWriter.close();
  }

  public void onStartPage (PdfWriter writer, Document pdfDocument)
  {
    PdfContentByte cb = writer.getDirectContent();
    Color clr = new Color(37,131,222);
    Font font0 = FontFactory.getFont("Arial", 12, Font.BOLD, clr);
    Font font1 = FontFactory.getFont("Arial", 8, Font.NORMAL, clr);
    Font font2 = FontFactory.getFont("Arial", 7, Font.NORMAL, clr);

    ReportTable head1 = null;
    try
    {
      /* START PAGE HEADER ..!!..!!*/
      Rectangle page = document.getPageSize();
      if (mainhead == null){
        mainhead = new PdfPTable(1);
        int mainheaderwidths[] ={100};
        mainhead.setWidths(mainheaderwidths);
        mainhead.getDefaultCell().setBackgroundColor(Color.white);
        mainhead.getDefaultCell().setBorderWidth(0.0f);
        mainhead.getDefaultCell().setBorderColor(Color.white);

        /*Since ..HEADER IMAGE will be same all over..hence..!!*/
        if (headerImage == null){
          try{
            LogWriter.log(new StringBuffer("Header LOGO Path..").append(ApplicationContext.getHomeLogoRealPath()).toString());
            // The logo is scaled to 75 by 30 points.
            headerImage = Image.getInstance(ApplicationContext.getHomeLogoRealPath());
            headerImage.scaleAbsoluteHeight(30);
            headerImage.scaleAbsoluteWidth(75);
          }
          catch(Exception e){
            LogWriter.log(new StringBuffer("Warning..!!..ERROR WHILE LOADING Report Header LOGO image ").append(e.getMessage()).toString());
          }
        }
        head = new PdfPTable(3);
        // Relative widths: with the 515-point total width, the columns are about 154, 206 and 154
        // points.
        int headerwidths[] = {30, 40, 30};// percentage
        head.setWidths(headerwidths);
        head.getDefaultCell().setBackgroundColor(Color.white);
        head.getDefaultCell().setBorderWidth(0.0f);
        head.getDefaultCell().setBorderColor(Color.white);
        head.getDefaultCell().setVerticalAlignment(Element.ALIGN_BOTTOM);

        ReportCell pCell = new ReportCell();
        pCell.setBorder(PdfPCell.NO_BORDER);
        if (headerImage != null){
          // A blank paragraph keeps three cells in the row, so the title stays in the middle
          // column.
          head.addCell(headerImage);
        }
        else{
          head.addCell(new Paragraph(" "));
        }
        Font titleFont = FontFactory.getFont("Arial", 12, Font.BOLDITALIC, clr);
        /* ADDING REPORT MAIN TITLE.!!..*/
        ReportCell tCell = new ReportCell(new Paragraph(document.getReportTitle(),titleFont));
        tCell.setHorizontalAlignment (PdfPCell.ALIGN_CENTER);
        tCell.setBorder(PdfPCell.NO_BORDER);
        tCell.setVerticalAlignment (PdfPCell.ALIGN_BOTTOM);
        head.addCell(tCell);

        StringBuffer sbf = new StringBuffer();
        sbf.append("Generated By ").append(document.getUserId());
        sbf.append("\n");
        sbf.append("Generated on ").append(sdf.format(new Date()));
        ReportCell rCell = new ReportCell(new Paragraph(sbf.toString(),font1));
        rCell.setPaddingLeft(30f);
        rCell.setVerticalAlignment (PdfPCell.ALIGN_BOTTOM);
        rCell.setBorderWidth(0.0f);
        rCell.setBorderColor(Color.WHITE);
        head.addCell(rCell);

        // The same bordered empty cell is added three times to form a second row, whose bottom
        // borders make one full-width rule in the title colour.
        ReportCell cell2 = new ReportCell();
        cell2.setVerticalAlignment (PdfPCell.ALIGN_BOTTOM);
        cell2.setHorizontalAlignment (PdfPCell.ALIGN_LEFT);
        cell2.setBorder (PdfPCell.BOTTOM);
        cell2.setBorderWidth(1f);
        cell2.setBorderColor(clr);
        head.addCell(cell2);
        head.addCell(cell2);
        head.addCell(cell2);
        mainhead.addCell(head);
        /*END*/

        if (document.getAdditionalReportHeader() != null) {
          int cols = document.getAdditionalReportHeader().size();
          if (cols > 0){
            head1 = new ReportTable(cols,false,false);
            head1.setWidthPercentage(100f);
            if (document.getAdditionalReportHeaderColumnWidths() == null || document.getAdditionalReportHeaderColumnWidths().length <=0){
              // no widths given: split the columns equally
              int colWidths[] = new int[cols];
              for (int j=0;j<colWidths.length;j++){
                colWidths[j] = 100/cols;
              }
              head1.setWidths(colWidths);
            }
            else{
              head1.setWidths(document.getAdditionalReportHeaderColumnWidths());
            }
            head1.setSkipFirstHeader(true);
            head1.addRow(document.getAdditionalReportHeader(),false,false,ReportConstants.REPORT_FONT_BASIC_WHITE_9_BOLD, ReportConstants.REPORT_BACKGROUND_COLOR_PURPLE_A5);
          }
        }
        /*END : HEADER..!!..!!*/
      }

      // Recomputed on each page: A4 is 595 points wide, so 595 - 40 - 40 gives a width of 515.
      mainhead.setTotalWidth(page.getWidth() - document.leftMargin() - document.rightMargin());

      /*ADD HEADER..!!..*/
      if (head1 != null){
        mainhead.addCell(head1);
      }
      /*END: HEADER!!..!!..*/
      /*ADD PAGE NUMBER..!!..START*/

      cb.saveState();
      // For example, page 3 draws "Page 3 of "; tpl, placed 20 points from the right edge of the
      // body, later supplies the total.
      String text = "Page " + writer.getPageNumber() + " of ";
      float len = helv.getWidthPoint(text, 10);
      // bottom() is 70 on A4 with these margins, so the baseline sits 40 points above the page
      // edge, inside the bottom margin.
      float textBase = document.bottom() - 30;
      cb.beginText();
      cb.setFontAndSize(helv, 10);
      cb.setTextMatrix(document.right() - 70, textBase);
      cb.showText(text);
      cb.endText();
      cb.addTemplate(tpl, document.right() - 20, textBase);
      cb.restoreState();

      if (footerImage == null){
        try{
          LogWriter.log(new StringBuffer("Footer LOGO Path..").append(ApplicationContext.getReportFooterLogoRealPath()).toString());
          footerImage = Image.getInstance(ApplicationContext.getReportFooterLogoRealPath());
          footerImage.scaleAbsoluteHeight(4);
          footerImage.scaleAbsoluteWidth(3);
        }
        catch(Exception e){
          LogWriter.log(new StringBuffer("Warning..!!..ERROR WHILE LOADING ReportFooter LOGO image ").append(e.getMessage()).toString());
        }
      }
      /*END :PAGE NUMBER*/

      //NOTE HEADER COUNT = 7..Don't MODIFY..!!
	mainhead.writeSelectedRows(0, 7, document.leftMargin(),page.getHeight()+1f - (document.topMargin()-mainhead.getTotalHeight()),writer.getDirectContent());
      /*END : PAGE HEADER PDF Table Header..!!..!!..!!..!!*/

      if (foot == null){
        // Relative widths 10/50/40. The first row is three empty cells whose bottom borders draw a
        // rule; the second row holds the footer logo or a blank, an empty cell, and the
        // right-aligned product note.
        foot = new PdfPTable(3);
        int footwidths[] = {10, 50 ,40};// percentage
        foot.setWidths(footwidths);
        foot.getDefaultCell().setBackgroundColor(Color.white);
        foot.getDefaultCell().setBorderWidth(0.0f);
        foot.getDefaultCell().setBorderColor(clr);
        ReportCell cellf2 = new ReportCell();
        cellf2.setVerticalAlignment (PdfPCell.ALIGN_BOTTOM);
        cellf2.setHorizontalAlignment (PdfPCell.ALIGN_LEFT);
        cellf2.setBorder (PdfPCell.BOTTOM);
        cellf2.setBorderColor(clr);
       
        foot.addCell(cellf2);
        foot.addCell(cellf2);
        foot.addCell(cellf2);
        ReportCell fCell = new ReportCell(new Paragraph("A Product of Example Software, Inc.",font2));
        fCell.setHorizontalAlignment (PdfPCell.ALIGN_RIGHT);
        fCell.setBorder(PdfPCell.NO_BORDER);
          if (footerImage != null){
          foot.addCell(footerImage);
        }
        else{
          foot.addCell(new Paragraph(" "));
        }
        foot.addCell(new Paragraph("",font2));
        foot.addCell(fCell);
      }

      foot.setTotalWidth(page.getWidth() - document.leftMargin() - document.rightMargin());
      // Row end -1 writes every row. The table's top edge sits at y = 70, the bottom of the body,
      // so the footer hangs down into the margin.
      foot.writeSelectedRows(0, -1, document.leftMargin(), document.bottomMargin(), writer.getDirectContent());



    }
    catch(Exception e)
    {
      // PdfPageEvent methods cannot throw checked exceptions, so any failure is wrapped in this
      // runtime exception and stops the document.
      throw new ExceptionConverter(e);
    }
  }

  public void onParagraphEnd(PdfWriter writer, Document document, float paragraphPosition){}
  public void onParagraph(PdfWriter writer, Document document, float paragraphPosition){}

  public void onSectionEnd(PdfWriter writer, Document document, float paragraphPosition){}
  public void onSection(PdfWriter writer, Document document, float paragraphPosition, int depth, Paragraph title){}

  public void onGenericTag(PdfWriter writer, Document document, Rectangle rect, String text){}

  public void onChapterEnd(PdfWriter writer, Document document, float paragraphPosition){}
  public void onChapter(PdfWriter writer, Document document, float paragraphPosition, Paragraph title){}

  public void onEndPage (PdfWriter writer, Document document){}
  /**
   * At close, iText's page counter is already one past the last page, so 5 pages read 6 and " 5"
   * is written; the leading space separates the number from "of".
   */
  public void onCloseDocument (PdfWriter writer, Document document){
    tpl.beginText();
    tpl.setFontAndSize(helv, 10);
    tpl.setTextMatrix(0, 0);
    tpl.showText(new StringBuffer(" ").append((writer.getPageNumber() - 1)).toString());
    tpl.endText();
  }
  public void onOpenDocument (PdfWriter writer, Document document){
    try{
      // Any exception here is discarded, which leaves tpl and helv null.
      tpl = writer.getDirectContent().createTemplate(100, 100);
      helv = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
    }
    catch(Exception e){}
  }

  public void setViewerPreferences(int preferences){
    rWriter.setViewerPreferences(preferences);
  }
  public float getVerticalPosition(boolean current){
    return rWriter.getVerticalPosition(current);
  }

}
