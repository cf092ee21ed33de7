/*
 * Renders a date-entry control as HTML: editable month, day and year boxes with a hidden field in
 * page mode "1", or the date as plain text in page mode "2", followed by an optional calendar
 * link. The setters store tag attributes, and then buildHTML runs. buildHTML reads those
 * attributes along with tagName, tagFormName, tagSuffixName and tagLblDesc, which are not declared
 * here. It splits any incoming date through extractDateElements, then joins markup and client-side
 * script calls that refer to fields by form and field name. buildHTML also writes back HELPID,
 * tagSuffixName, the date parts and the future/past defaults, so these fields keep their values
 * between calls on one instance. Any exception thrown while rendering is logged, and the markup
 * built up to that point is returned.
 */
package com.sytario.fw.presentation.customtags;

import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.management.log.LogWriter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * Each date control produces fields named "month", "date" and "year" plus the bean id and suffix,
 * and a hidden field named after the bean id. The client-side scripts and the cross-control
 * comparisons find fields only through these names.
 */
public class GLCustomDateTag extends GLTagBase {

  private String  beanId = null;

  /**
   * "1" renders editable inputs and "2" renders read-only text. With any other value, only the
   * calendar link and the closing table markup are emitted.
   */
  private String  pageMode = "1";      

  private String  tabIndex = null;

  
  private String  dateValue = null;    

  private String  futureDate = null;   

  private String  isRequired = null;   

  private String  sysDate = null;      

  private String  pastDate = null;     

  /**
   * Bean id of another date control on the same form. This control's date is checked against that
   * control's month, date and year fields.
   */
  private String  isGreater = null;  

  private String  isGreaterOrEqual = null;    

  private String  monscript = null;  

  private String  dayscript = null;  

  private String  yearscript = null;    

  private String disableLabel = null; 
  /**
   * When it equals "YES" (case ignored), the placeholder values used for null month, day or year
   * become empty strings.
   */
  private String emptyField = "";

  /**
   * "Y" replaces the day box with a hidden input, and the month box then advances straight to the
   * year box.
   */
  private String disableDay = null;

  /**
   * Raw script text added to the end of the validate attribute.
   */
  private String validateAppend = "";

  /**
   * "Y" adds a computeAge call to the year box's validation chain.
   */
  private String dob = "";

  private String idName = null;

  /**
   * Extra attribute text copied into each editable input tag when it is not null.
   */
  private String other = "";

  /**
   * "0" forces read-only rendering, the same as getControl() returning 0.
   */
  private String mode = "";

  /**
   * buildHTML overwrites this with tagName, so a value from setHELPID is replaced on each render.
   */
  public String HELPID = null;

  private String month = null, day = null, year = null;

  /**
   * Placeholder texts shown in a box whose date part is null.
   */
  private String mm = "mm", dd = "dd", yy = "yyyy";

  public static int firstDate = 0;

  private String sysYear = null, sysMonth = null, sysDay = null;

  /**
   * Passed as the last argument to clearMonthDayYear and advance in every editable box.
   */
  private String cntrlIndex = "0";

  private String displayCalendar = "Y";

  /**
   * "N" shows the grey calendar image. The value is also passed to openCalender and used as the
   * image's id.
   */
  private String enableOnLoad = "N";

/**

 * Builds the HTML for the component based on the parameters provided.

 */

public StringBuffer buildHTML() {

  StringBuffer content = new StringBuffer();

  String strDateLabel = "", strHidFldName = "", strOtherLabel = "";
  String strLabelDesc = "", strHelpId = null;
  String tagStylemmdd = "form25";
  String tagStyle = "form35";

  // Read-only rendering swaps both CSS classes and replaces key handlers with resetElement on
  // blur. It applies when the base class reports control 0 or when mode is "0".
  if(getControl() == 0 || (mode != null && mode.equals("0"))){
    tagStyle = "form35readOnly";//Style of Control.
    tagStylemmdd = "form25readOnly";//Style of Control.
  }

  // A non-blank suffix gets a leading underscore, so "2" turns a field into "month" + beanId +
  // "_2". A blank or null suffix becomes "", which keeps the field names unsuffixed.
  if(tagSuffixName!=null && !tagSuffixName.trim().equals(""))
    tagSuffixName = "_"+tagSuffixName;
  else
    tagSuffixName = "";

  try {
    beanId = tagName;//Bean Id
    HELPID = beanId;
    strDateLabel = tagLblDesc;//Date Label Description
    // A null or blank dateValue fills month, day and year with the placeholder texts. Any other
    // value must be parsed as yyyy-MM-dd.
    if(dateValue == null || (dateValue != null && dateValue.trim().equals(""))
	|| (dateValue != null && dateValue.trim().equals(""))){
      mm = "mm"; month = mm;
      dd = "dd"; day = dd;
      yy = "yyyy"; year = yy;
    } else{
      extractDateElements(dateValue);//extracting date elements
    }

    String isGreater = this.isGreater; //Date Comparison
    String isGreaterOrEqual = this.isGreaterOrEqual; //Date Comparison

    strLabelDesc = " lblDesc='"+tagLblDesc+"' ";
    strHelpId = " HELPID='"+HELPID+"' ";

    if(disableLabel == null)
      content.append(strDateLabel+":</td>");

    int tabIdx = 0;
    if(tabIndex != null && !tabIndex.equals(""))
      tabIdx = Integer.parseInt(tabIndex);	//Control Tab Index.

    if(this.emptyField.equalsIgnoreCase("YES")){
      mm = "";
      dd = "";
      yy = "";
    }

    content.append("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr><td>");

    if (pageMode.equals("1")){     	//Page Mode
      strHidFldName = tagName;	    //form field name.
      content.append("<input type='hidden'  ID='"+strHidFldName+tagSuffixName+"' name='"+strHidFldName+tagSuffixName+"' "+strLabelDesc+">");

      // Today's date is used only when sysDate is "Y" and dateValue is null, not merely blank. The
      // yyyy-MM-dd layout puts the year at characters 0-3, the month at 5-6 and the day from 8 on.
      if (sysDate != null && (sysDate).equalsIgnoreCase("Y") && dateValue == null) {
        Date currDate = new Date();
        String strCurrDate = new SimpleDateFormat("yyyy-MM-dd").format(currDate);
	      year = strCurrDate.substring(0,4);
        month = strCurrDate.substring(5,7);
        day = strCurrDate.substring(8);
      }

        if(disableLabel == null || disableLabel.equals("N"))
          content.append("<td align = left nowrap> ");

        // First Filed Start...Month ... 
        if(month == null)	
          content.append("<INPUT TYPE='text' ID='month"+beanId+tagSuffixName+"' NAME='month"+beanId+tagSuffixName+"' VALUE='"+mm+"' size='1' maxlength='2' "+strLabelDesc+strHelpId);
        else   
          content.append(" <INPUT TYPE='text' ID='month"+beanId+tagSuffixName+"' NAME='month"+beanId+tagSuffixName+"' VALUE='"+encodeHtml(month)+"' size='1' maxlength='2' "+strLabelDesc+strHelpId);
        
        if (tabIndex != null && !tabIndex.equals("")){
          content.append(" tabindex = '"+String.valueOf(tabIdx)+"' ");
        }

        content.append(" onfocus = 'setSelectFlag()' ");
        content.append(" CLASS=\""+tagStylemmdd+"\"  ");

        // In read-only mode the month box carries formatDate plus validateAppend in its validate
        // attribute. The day and year boxes then get only resetElement.
        if(getControl() == 0 || (mode != null && mode.equals("0"))){
                content.append(" onBlur=\"resetElement(this); \" ");

		content.append("  validate = '");

		content.append("  formatDate("
		                        +tagFormName+".month"+beanId+tagSuffixName+","
		                        +tagFormName+".date"+beanId+tagSuffixName+","
		                        +tagFormName+".year"+beanId+tagSuffixName+","
		                        +tagFormName+"."+strHidFldName+tagSuffixName+");");

                content.append(this.validateAppend);

		content.append("'");  

        }
        else{
        // The key handler first calls clearMonthDayYear on this box and then advance to the next
        // box. The next box is the year box when disableDay is "Y"; otherwise it is the day box.
        // The single-quoted onkeypress attribute is closed inside each advance string.
        content.append(" onkeypress = 'clearMonthDayYear("
                                +tagFormName+".month"+beanId+tagSuffixName+","
                                +cntrlIndex+"); ");
        if(disableDay != null && disableDay.equals("Y"))
          content.append(" advance("+tagFormName+".month"+beanId+tagSuffixName+","
                                                  +tagFormName+".year"+beanId+tagSuffixName+","
                                                  +cntrlIndex+")' ");
        else
          content.append(" advance("+tagFormName+".month"+beanId+tagSuffixName+","
                                                  +tagFormName+".date"+beanId+tagSuffixName+","
                                                  +cntrlIndex+")' ");

        if(other != null)
          content.append(other+" ");

        } content.append(" >/");

        // The hidden input keeps the "date" field name present, so the scripts that take the date
        // field as an argument still find it.
        if(disableDay != null && disableDay.equals("Y"))
          content.append(" <INPUT TYPE='hidden'  ID='date"+beanId+tagSuffixName+"' NAME='date"+beanId+tagSuffixName+"'  VALUE='disableDay' >");
        else{
          // Month Filed End.	 
          // Day Filed Start
          if (day == null)
            content.append(" <INPUT TYPE='text' ID='date"+beanId+tagSuffixName+"' NAME='date"+beanId+tagSuffixName+"' VALUE='"+dd+"' size='1' maxlength='2' "+strLabelDesc+strHelpId);
          else
            content.append(" <INPUT TYPE='text' NAME='date"+beanId+tagSuffixName+"' ID='date"+beanId+tagSuffixName+"' VALUE='"+encodeHtml(day)+"' size='1' maxlength='2' "+strLabelDesc+strHelpId);

          if (tabIndex != null && !tabIndex.equals(""))
            content.append(" tabindex = '"+String.valueOf(tabIdx)+"' ");
           
          content.append(" CLASS=\""+tagStylemmdd+"\" ");

          if(getControl() == 0 || (mode != null && mode.equals("0"))){
            content.append(" onBlur=\"resetElement(this); \" ");
          }
          else{
            content.append(" onselect = 'setSelectFlag()' ");

            content.append(" onkeypress = 'clearMonthDayYear("
                                    +tagFormName+".date"+beanId+tagSuffixName+","
                                    +cntrlIndex+"); ");

            content.append("advance("+tagFormName+".date"+beanId+tagSuffixName+","
                                    +tagFormName+".year"+beanId+tagSuffixName+","
                                    +cntrlIndex+")'  ");


            if(other != null)
              content.append(other+" ");

          }
          content.append(" >/");
        }

        // Day Filed Emd.  	 
        // Year Filed Start...
        if (year == null)
          content.append(" <INPUT TYPE='text' NAME='year"+beanId+tagSuffixName+"' ID='year"+beanId+tagSuffixName+"' VALUE='"+yy+"' size='2' maxlength='4' "+strLabelDesc+strHelpId);
        else 
          content.append(" <INPUT TYPE='text' NAME='year"+beanId+tagSuffixName+"' ID='year"+beanId+tagSuffixName+"' VALUE='"+encodeHtml(year)+"' size='2' maxlength='4' "+strLabelDesc+strHelpId);

        if (tabIndex != null && !tabIndex.equals("")){
          content.append(" tabindex = '"+String.valueOf(tabIdx)+"' ");
        }

        // The year box uses the wider tagStyle class, while the month and day boxes use
        // tagStylemmdd.
        content.append(" CLASS=\""+tagStyle+"\" ");

        if(getControl() == 0 || (mode != null && mode.equals("0"))){
          content.append("  onBlur=\"resetElement(this); \" ");
        }
        else{
        content.append(" onselect = 'setSelectFlag()' ");

        content.append(" onkeypress = 'clearMonthDayYear("
                                        +tagFormName+".year"+beanId+tagSuffixName+","
                                        +cntrlIndex+")'  ");


        // Null future and past flags are stored back as "N", so formatDate is chosen below unless
        // one of them is "Y".
        if (futureDate == null)
          futureDate = "N";
        if (pastDate == null)
          pastDate = "N";

        // seperatorExist puts a ";" before each call after the first. For example, isRequired "Y"
        // with both flags "N" yields "isDateComplete(...);formatDate(...)".
        boolean seperatorExist = false;
        content.append(" validate = \"");

        if(isRequired != null && isRequired.equalsIgnoreCase("Y")){
          if (seperatorExist)
            content.append(";");
          content.append("isDateComplete("
                        +tagFormName+".month"+beanId+tagSuffixName+","
                        +tagFormName+".date"+beanId+tagSuffixName+","
                        +tagFormName+".year"+beanId+tagSuffixName+")");
          seperatorExist =true;
        }

        // formatDate runs only when neither futureDate nor pastDate is "Y". When one of them is
        // "Y", futureDate or pastDate takes its place and receives the hidden field as its fourth
        // argument.
        if (futureDate.equalsIgnoreCase("N") && pastDate.equalsIgnoreCase("N")){
          if (seperatorExist)
            content.append(";");
          content.append("formatDate("
                        +tagFormName+".month"+beanId+tagSuffixName+","
                        +tagFormName+".date"+beanId+tagSuffixName+","
                        +tagFormName+".year"+beanId+tagSuffixName+","
                        +tagFormName+"."+strHidFldName+tagSuffixName+")");
          seperatorExist =true;
        }
        if (this.dob.equalsIgnoreCase("Y")) {
          if (seperatorExist)
            content.append(";");
          content.append("computeAge("
                        +tagFormName+".month"+beanId+tagSuffixName+","
                        +tagFormName+".date"+beanId+tagSuffixName+","
                        +tagFormName+".year"+beanId+tagSuffixName+",'120')");
          seperatorExist =true;
        }

        // yearscript is inserted as raw text into the double-quoted validate attribute, between
        // the age check and the future/past checks.
        if (yearscript != null) { // Invoke Javascript
           if (seperatorExist)
            content.append(";");
          content.append(yearscript);
          seperatorExist =true;
        } // end if yearscript checking

        if (futureDate.equalsIgnoreCase("Y")) {
          if (seperatorExist)
            content.append(";");
          content.append("futureDate("
                        +tagFormName+".month"+beanId+tagSuffixName+","
                        +tagFormName+".date"+beanId+tagSuffixName+","
                        +tagFormName+".year"+beanId+tagSuffixName+","
                        +tagFormName+"."+strHidFldName+tagSuffixName+")");
          seperatorExist =true;
        }

        if (pastDate.equalsIgnoreCase("Y")) {
          if (seperatorExist)
            content.append(";");
          content.append("pastDate("
                        +tagFormName+".month"+beanId+tagSuffixName+","
                        +tagFormName+".date"+beanId+tagSuffixName+","
                        +tagFormName+".year"+beanId+tagSuffixName+","
                        +tagFormName+"."+strHidFldName+tagSuffixName+")");
          seperatorExist =true;
        }


        // compareDates receives both controls' fields, this control's hidden field and its label,
        // and finally the other control's hidden field lblDesc attribute.
        if (this.isGreater != null) {
          if (seperatorExist)
            content.append(";");
          content.append("compareDates("
                        +tagFormName+".month"+beanId+tagSuffixName+","
                        +tagFormName+".date"+beanId+tagSuffixName+","
                        +tagFormName+".year"+beanId+tagSuffixName+","
                        +tagFormName+".month"+this.isGreater+tagSuffixName+","
                        +tagFormName+".date"+this.isGreater+tagSuffixName+","
                        +tagFormName+".year"+this.isGreater+tagSuffixName+","
                        +tagFormName+"."+beanId+tagSuffixName+",'"+strDateLabel+"',"
                        +tagFormName+"."+this.isGreater+".lblDesc)");

          seperatorExist =true;
        }

        if (this.isGreaterOrEqual != null) {
          if (seperatorExist)
            content.append(";");
          // strOtherLabel is still its initial "" here, so compareDatesInclusive receives an empty
          // string as its last argument.
          content.append("compareDatesInclusive("
                        +tagFormName+".month"+beanId+tagSuffixName+","
                        +tagFormName+".date"+beanId+tagSuffixName+","
                        +tagFormName+".year"+beanId+tagSuffixName+","
                        +tagFormName+".month"+this.isGreaterOrEqual+tagSuffixName+","
                        +tagFormName+".date"+this.isGreaterOrEqual+tagSuffixName+","
                        +tagFormName+".year"+this.isGreaterOrEqual+tagSuffixName+","
                        +tagFormName+"."+beanId+tagSuffixName+",'"+strDateLabel+"','"+strOtherLabel+"')");

          seperatorExist =true;
        }

        // validateAppend comes after every generated call and always has a ";" in front of it,
        // even when no call was written before it.
        if(validateAppend!=null && !validateAppend.equals(""))
          content.append(";"+validateAppend);

        content.append("\"");  // end of the validate attribute
      
        if(other != null)
          content.append(" "+other+" ");

        }  content.append(" >");

      } else if(pageMode.equals("2")){

        // The display-only cell checks only month for null. With disableDay "Y" it prints
        // month/year; otherwise it prints month/day/year, each part HTML-encoded.
        if (month == null)
          content.append("<td></td>");
        else if(disableDay != null && disableDay.equals("Y")){
          content.append("<td 'align=left' class='bodyFormLabels' nowrap");
          if(idName != null)
            content.append("id=\""+idName+"\" >"+encodeHtml(month)+"/"+encodeHtml(year)+"</td>");
          else
            content.append(" >"+encodeHtml(month)+"/"+encodeHtml(year)+"</td>");
        }else
          content.append("<td 'align=left' class='bodyFormLabels' nowrap>"+encodeHtml(month)+"/"+encodeHtml(day)+"/"+encodeHtml(year)+"</td>");

      }//end of page mode check

      // The calendar link runs openCalender with the application URL, the bean id and
      // enableOnLoad. The image source also comes from ApplicationContext.getAppUrl().
      if(displayCalendar.trim().equals("Y")) {

        String strImg = "";
        if(enableOnLoad.trim().equals("N"))
          strImg = ApplicationContext.getAppUrl()+"img/calengrey.GIF";
        else
          strImg = ApplicationContext.getAppUrl()+"img/calen.gif";


        content.append ("</td><td align=\"right\" nowrap><div align=\"left\"><a style=\"cursor:hand\" onclick=\"javascript:openCalender('"+ApplicationContext.getAppUrl()+"',  '"+beanId+"', '"+enableOnLoad+"')\" border=0><img name=\"idImg"+beanId+"\" id=\""+enableOnLoad+"\" src=\""+strImg+"\" width=\"24\" height=\"22\" "
                +"border=\"0\"></a></div>");

      }

    content.append("</td></tr></table>");

  } catch (Exception e) {
    // The failure is only logged, so the caller receives a partial widget instead of an exception.
    LogWriter.log("Exception in GLCustomDateTag " + e);
  }

  return content;

}/*end of the funtion buildHTML*/



/**
 * Escapes the five HTML-special characters, so "a<b" becomes "a&lt;b". Null input returns null.
 * Only the date parts pass through here.
 */
private static String encodeHtml(String value) {
  if (value == null)
    return null;
  StringBuffer sb = new StringBuffer(value.length());
  for (int i = 0; i < value.length(); i++) {
    char c = value.charAt(i);
    switch (c) {
      case '&': sb.append("&amp;"); break;
      case '<': sb.append("&lt;"); break;
      case '>': sb.append("&gt;"); break;
      case '"': sb.append("&quot;"); break;
      // The apostrophe must be escaped because the VALUE attributes written by buildHTML are
      // delimited by single quotes.
      case '\'': sb.append("&#39;"); break;
      default: sb.append(c);
    }
  }
  return sb.toString();
}



/**Splits a yyyy-MM-dd date string into year, month and day.**/

public void extractDateElements(String strDate) throws Exception {

  try{

    // A null or empty input clears all three date parts, so the boxes then render the mm/dd/yyyy
    // placeholders.
    if(strDate!=null && !strDate.equals("")){

      // Characters past the tenth, such as a time part, are dropped. An input shorter than ten
      // characters throws here, and buildHTML catches and logs the exception.
      strDate = strDate.substring(0, 10);//extracting date only.

      if (strDate != null)  // A single-field date that needs to be processed.

      {

        StringTokenizer st=null;

        //expects a string such as "1998-11-21"

        st=new StringTokenizer(strDate,"-");

        // The tokens are read in the order year, month, day. An input with fewer than three
        // dash-separated tokens throws NoSuchElementException.
        year = st.nextToken(); // Year

        month = st.nextToken();  // Month

        day = st.nextToken(); // Day

      }

    }else{

      year= null;

      day = null;

      month=null;

    }

  }catch(Exception e){ throw e; }

}//end of the function



// getter methods begin

 

  public String getDisplayCalendar() {

    return this.displayCalendar;

  }



  public void setDisplayCalendar(String displayCalendar) {

    // buildHTML trims this value and compares it with "Y" to decide whether the calendar link is
    // rendered.
    this.displayCalendar =  displayCalendar;

  }



  public String getEnableOnLoad() {

    return this.enableOnLoad;

  }



  public void setEnableOnLoad(String enableOnLoad) {

    this.enableOnLoad =  enableOnLoad;

  }



  public String getDateValue() {

    return this.dateValue;

  }



  public String getFutureDate() {

    return this.futureDate;

  }



  public String getIsGreater() {

    return this.isGreater;

  }



  public String getIsGreaterOrEqual() {

    return this.isGreaterOrEqual;

  }



  public String getIsRequired() {

    return this.isRequired;

  }



  public String getPageMode() {

    return this.pageMode;

  }



  public String getPastDate() {

    return this.pastDate;

  }



  public String getSysDate() {

    return this.sysDate;

  }



  public String getTabIndex() {

    return this.tabIndex;

  }



  public String getElementControlIndex() {

    // Returns the index that buildHTML passes to the clearMonthDayYear and advance scripts.
    return cntrlIndex;

  }



// setter methods begin



  public void setDateValue(String newDateValue) {

    this.dateValue =  newDateValue;

  }



  public void setFutureDate(String newFutureDate) {

    this.futureDate =  newFutureDate;

  }



  public void setIsGreater(String newIsGreater) {

    this.isGreater =  newIsGreater;

  }

  public void setIsGreaterOrEqual(String newIsGreaterOrEqual) {

    this.isGreaterOrEqual =  newIsGreaterOrEqual;

  }



  public void setIsRequired(String newRequired) {

    this.isRequired =  newRequired;

  }



  public void setPageMode(String newMode) {

    // Only "1" and "2" have their own markup branches in buildHTML.
    this.pageMode =  newMode;

  }



  public void setPastDate(String newPastDate) {

    this.pastDate =  newPastDate;

  }



  public void setSysDate(String newSysDate) {

    this.sysDate =  newSysDate;

  }



  public void setTabIndex(String newTabIndex) {

    this.tabIndex =  newTabIndex;

  }

  public String getMonscript() {

    return this.monscript;

  }

  public void setMonscript(String newMonscript) {

    this.monscript =  newMonscript;

  }



  public String getDayscript() {

    return this.dayscript;

  }



  public void setDayscript(String newDayscript) {

    this.dayscript =  newDayscript;

  }



  public String getYearscript() {

    return this.yearscript;

  }



  public void setYearscript(String newYearscript) {

    this.yearscript =  newYearscript;

  }



  public String getDisableLabel() {

    return this.disableLabel;

  }

  public void setDisableLabel(String newDisableLabel) {

    this.disableLabel =  newDisableLabel;

  }

  public String getEmptyField() {

    return this.emptyField;

  }

  public void setEmptyField(String newEmptyField) {

    this.emptyField =  newEmptyField;

  }



  public String getDisableDay() {

    return this.disableDay;

  }



  public void setDisableDay(String disableDay) {

    this.disableDay = disableDay;

  }



  public String getIdName() {

    return this.idName;

  }



  public void setIdName(String idName) {

    this.idName = idName;

  }



  public String getOther() {

    return this.other;

  }



  public void setOther(String other) {

    this.other = other;

  }



	//Decides the styles based on the event and control.
	//Not supported as of now.
	public void decideStyles(){
	}

	/**
	 * The lowercase name differs from the usual bean setter pattern. Callers must use setmode
	 * exactly, and "0" switches the widget to read-only.
	 */
	public void setmode(String mode) {
		this.mode = mode;
	}

  // getter - setter Id field
  public String getHELPID() {

        return this.HELPID;
  }
  public void setHELPID(String newHelpId){

	  // buildHTML replaces this value with tagName on every render.
	  this.HELPID = newHelpId;

	}

  public String getValidateAppend(){
	  return this.validateAppend;
  }

  public void setValidateAppend(String valAppend){
	  this.validateAppend = valAppend;
  }

  public String getDOB(){
	  return this.dob;
  }

  public void setDOB(String aDob){
	  // Only "Y" (case ignored) adds the computeAge check. The default "" leaves it out.
	  this.dob = aDob;
  }


  public void setElementControlIndex(String cntrlIndex) {

        try {

                // The value is written as-is into script arguments, so it has to be valid
                // JavaScript, such as a number.
                this.cntrlIndex =  cntrlIndex;    //Setting the index of the element on the form.



        }

        catch (Exception e) {

        }

  }



}/*end of the class GLCustomDateTag*/
