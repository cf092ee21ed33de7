/*
 * Renders a time field for a page. In edit mode it writes three drop-down lists for hour, minute
 * and AM/PM, filled from the "hours", "minutes" and "ampm" reference tables. It also writes a
 * hidden input that carries the current timestamp and a validate attribute made of client script
 * calls. In any other page mode it writes the time as short text followed by a time-zone name.
 * buildHTML first calls extractTimestampValue to split selectedTime into the selectedHrs,
 * selectedMin and selectedAmPm fields, which then choose the SELECTED option in each list, so the
 * setters must run before buildHTML.
 */
package com.sytario.fw.presentation.customtags;

import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.referencetables.RefTable;
import com.sytario.fw.management.referencetables.RefTableManager;
import com.sytario.fw.management.utils.FwHelper;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

/* 
 <Sai:Time   name                  = ""    ==> Name
             selectedTime          = ""    ==> Selected value(optional)
             compare               = "N"   ==> Normal ->Y / greaterThan ->N
 			 isGreater             = ""    ==> which time itbe GreaterThan(optional)
 			 control               = "1"   ==> 1 - Edit / 0 -View
			 mode                  = "1"   ==> 0 - Disable Field / 1 - normal
			 />
*/
public class GLCustomTimeTag extends GLTagBase{
	private String beanId = null;
	private String pageMode ="1";
	private String tabIndex = null;
	private String isRequired ="";
	String emptySpace = "NO";
	String referenceTableName = ""; 
	String name = "";
	String other = "";
	/**
	 * Base name of another time field on the same form; buildHTML appends Hr, Min and AmPm to it
	 * directly, without this tag's suffix, to reach that field's lists.
	 */
	String isGreater = null;
	/**
	 * Only the value "N" makes buildHTML add the compare and reformat calls; any other value,
	 * including null, leaves just the merge call and the optional completeness check.
	 */
	String compare = "N";
	private Timestamp selectedTime = null;
	/**
	 * Set by extractTimestampValue to a two-digit hour such as "09", with the minutes and the
	 * AM/PM text in the next two fields; an empty value makes buildHTML fall back to the
	 * reference-table default.
	 */
	private String selectedHrs ="";
	private String selectedMin ="";
	private String selectedAmPm ="";
	private String hoursScript = "";
	private String minScript = "";
	private String ampmScript = "";
	private String disableLabel = null;
	private String mode = "";
	String tagStyle = "form50";
	private String lblDesc = "";
	private String HELPID = null;
	private String requestDate = "";
	private String totalMin = null;
	private Object beanObject = null;
	private Class [] busObjParmTypes = new Class[0];
	private Hashtable [] busObjArgList = new Hashtable[0];	
	private Class clazz = null;	
	int control = 0;		
	
	public StringBuffer buildHTML(){
		StringBuffer content = new StringBuffer();
		
		// The field itself is rewritten to start with an underscore: a blank suffix yields names
		// like "startHr", and suffix "2" yields "startHr_2".
		if (tagSuffixName == null ||tagSuffixName.trim().equals("")){
			tagSuffixName = "";
		}else{
			tagSuffixName = new StringBuffer("_").append(tagSuffixName).toString();
		}
		
		try{
			
			// Control 0 or mode "0" switches the style field to the read-only variant; the lists
			// below are still written the same way.
			if(getControl() == 0 || (mode !=null && mode.equals("0"))) {				
				tagStyle="form50readOnly";					
			}

			String cls = null;
			String lbl1 = "";
			lblDesc =tagLblDesc;

			// Only the exact value "1" gives the editable lists; a null pageMode throws here, and
			// the catch below returns an empty buffer.
			if(pageMode.equals("1")) {
			LogWriter.log("Inside Mode 1");			
				String name = "";
				String nameHr = "";
				String nameMin = "";
				String nameAmPm = "";
				
				// A blank label description falls back to the tag name, which ends up in the
				// hidden input's labelDesc attribute.
				if(lblDesc ==null || lblDesc.trim().equals("")) {
					lblDesc = tagName;
						
				}
				
				// Without a time the three parts are cleared, so the default values from the
				// reference tables are preselected instead.
				if(selectedTime !=null) {
					extractTimestampValue(selectedTime);
				}else {
					selectedHrs = "";
					selectedMin = "";
					selectedAmPm = "";
				}
		
				// The hidden field takes the base name plus suffix, and each list inserts Hr, Min
				// or AmPm before the suffix; tag name "start" with suffix "_2" gives "start_2",
				// "startHr_2", "startMin_2" and "startAmPm_2".
				name =new StringBuffer(String.valueOf(tagName)).append(tagSuffixName).toString();
				nameHr = new StringBuffer(String.valueOf(tagName)).append("Hr").append(tagSuffixName).toString();
				nameMin = new StringBuffer(String.valueOf(tagName)).append("Min").append(tagSuffixName).toString();
				nameAmPm = new StringBuffer(String.valueOf(tagName)).append("AmPm").append(tagSuffixName).toString();
				
				content.append("<TABLE><TR>");
				content.append("<TD nowrap>");
	
				content.append(new StringBuffer("<SELECT NAME =\"").append(nameHr).append("\" ID =\"").append(nameHr).append("\">").toString());
			
				RefTable refTable = new RefTable();
				RefTableManager refTableManager = new RefTableManager();
				ArrayList codeList = new ArrayList();
	
				codeList = refTableManager.getCodeAndDescription("hours");
				String hrdefValue = "";
				hrdefValue = new RefTableManager().getDefaultValue("hours");
				
				Iterator iterator = codeList.iterator();
	
				String optionSelected = null;
				int hrsSel = -1;		
				// Hours are matched by numeric value, so "09" from extractTimestampValue becomes 9
				// and selects the option whose code FwHelper.parseInt turns into 9.
				if (selectedHrs != null && !(selectedHrs.trim().equals(""))) {
					hrsSel = new Integer(selectedHrs).intValue();
				} else {
					hrsSel = FwHelper.parseInt(hrdefValue);
				}
	
				while (iterator.hasNext()) {
					refTable = (RefTable)iterator.next();
					if (FwHelper.parseInt(refTable.getCode()) == hrsSel){
						optionSelected = " SELECTED ";
					} else {
						optionSelected="";
					}
					content.append(new StringBuffer(" <OPTION VALUE =\"").append(refTable.getCode()).append("\" ").append(optionSelected).append(">").append(refTable.getDescription()).append("</OPTION>").toString());
				}
				content.append("</SELECT>");
				content.append("</TD>");
				
				content.append("<TD nowrap>");

				ArrayList mincodeList = new ArrayList();
	
				mincodeList = refTableManager.getCodeAndDescription("minutes");
				
				Iterator miniterator = mincodeList.iterator();	
				String mindefValue = "";
				mindefValue = new RefTableManager().getDefaultValue("minutes");
	
				int minSel = -1;		
				// Same rule for minutes: "05" becomes 5 and is compared with each parsed code;
				// when no code matches, no option carries SELECTED.
				if (selectedMin != null && !(selectedMin.trim().equals(""))) {
					minSel = new Integer(selectedMin).intValue();
				} else {
					minSel = FwHelper.parseInt(mindefValue);
				}
	
				content.append(new StringBuffer("<SELECT NAME =\"").append(nameMin).append("\" ID =\"").append(nameMin).append("\">").toString());
	
				while (miniterator.hasNext()) {
					refTable = (RefTable)miniterator.next();
					if (FwHelper.parseInt(refTable.getCode()) == minSel){
						optionSelected = " SELECTED ";
					} else {
						optionSelected="";
					}
					content.append(new StringBuffer(" <OPTION VALUE =\"").append(refTable.getCode()).append("\" ").append(optionSelected).append(">").append(refTable.getDescription()).append("</OPTION>").toString());
				}
				content.append("</SELECT>");
				content.append("</TD>");
				
				content.append("<TD nowrap>");
				
				ArrayList ampmcodeList = new ArrayList();
				
				ampmcodeList = refTableManager.getCodeAndDescription("ampm");
				
				Iterator ampmiterator = ampmcodeList.iterator();	
				String ampmdefValue = "";
				ampmdefValue = new RefTableManager().getDefaultValue("ampm");
				// AM/PM is matched against the description text, ignoring case, not against the
				// code, so "PM" selects a row described as "pm" or "PM".
				if (selectedAmPm.equals("")) {
					selectedAmPm = ampmdefValue;
				}
	
				content.append(new StringBuffer("<SELECT NAME =\"").append(nameAmPm).append("\" ID =\"").append(nameAmPm).append("\">").toString());
	
				while (ampmiterator.hasNext()) {
					refTable = (RefTable)ampmiterator.next();
	
					if ((refTable.getDescription()).equalsIgnoreCase(selectedAmPm)){
						optionSelected = " SELECTED ";
					} else {
						optionSelected="";
					}
					content.append(new StringBuffer(" <OPTION VALUE =\"").append(refTable.getCode()).append("\" ").append(optionSelected).append(">").append(refTable.getDescription()).append("</OPTION>").toString());
				}
				
				String strSelectedTime = "";
				if (selectedTime == null) {
					strSelectedTime = "";
				} else {
					// Timestamp.toString gives the JDBC escape form yyyy-mm-dd hh:mm:ss.fffffffff,
					// which becomes the hidden input's value.
					strSelectedTime = selectedTime.toString();
				}
	
				content.append("</SELECT>");
				content.append("</TD>");
				content.append("</TR></TABLE>");
				/* Used in Server For Validation Purpose*/
				content.append(new StringBuffer("<INPUT TYPE=\"hidden\" NAME=\"").append(name).append("\" ID=\"").append(name).append("\" VALUE=\"").append(strSelectedTime).append("\" labelDesc=\"").append(lblDesc).append("\" ").toString());
	
			// The validate attribute holds script text, and the merge call always comes first with
			// the form paths of the three lists and the hidden field, as in
			// mergetime(frm.startHr,frm.startMin,frm.startAmPm,frm.start);.
			content.append(" validate=\"");
	
			content.append(new StringBuffer("mergetime(").append(tagFormName).append(".").append(nameHr).append(",").append(tagFormName).append(".").append(nameMin).append(",").append(tagFormName).append(".").append(nameAmPm).append(",").append(tagFormName).append(".").append(name).append(");").toString());
	
			//For Less Or Greater
			if (compare!=null && compare.equals("N")) {
				// When another field is named, its lists are merged into its own hidden field and
				// comparetime receives that field first and this one second; both merge calls are
				// written before the comparison, and both reformat calls after it.
				if (isGreater !=null) {
					content.append(new StringBuffer("mergetime(").append(tagFormName).append(".").append(isGreater).append("Hr,").append(tagFormName).append(".").append(isGreater).append("Min,").append(tagFormName).append(".").append(isGreater).append("AmPm,").append(tagFormName).append(".").append(isGreater).append(");").toString());
					content.append(new StringBuffer("comparetime(").append(tagFormName).append(".").append(isGreater).append(",").append(tagFormName).append(".").append(name).append(");").toString());
				   	content.append(new StringBuffer("reformattime(").append(tagFormName).append(".").append(isGreater).append(");").toString());
				}				
				content.append(new StringBuffer("reformattime(").append(tagFormName).append(".").append(name).append(");").toString());
			}	
			// Only the exact value "Y" adds the completeness check, and it is appended after all
			// other calls.
			if (this.isRequired !=null && isRequired.equals("Y")) {
				content.append(new StringBuffer("isTimeComplete(").append(tagFormName).append(".").append(nameHr).append(",").append(tagFormName).append(".").append(nameMin).append(",").append(tagFormName).append(".").append(nameAmPm).append(",").append(tagFormName).append(".").append(name).append(");").toString());
			}
			// Closes both the validate attribute and the INPUT element opened above.
			content.append("\">");

		}else {
			
			// Read-only display uses the default locale's short time style, for example "9:05 PM"
			// in US English, then the zone's short daylight-saving name, which
			// getDisplayName(true, ...) returns whatever the date; a null time writes nothing.
			DateFormat df = DateFormat.getTimeInstance(DateFormat.SHORT);
			
			String timeDisplay ="";
			if (selectedTime != null) {
				timeDisplay = new StringBuffer(df.format(selectedTime)).append(" ").append(df.getTimeZone().getDisplayName(true,TimeZone.SHORT)).toString();
			}
			content.append(timeDisplay);
		}						
		}catch (Exception e) {
			// Any exception from the lookups, the parsing or a null pageMode is only logged, and
			// the caller gets whatever had been appended before it.
			LogWriter.log(new StringBuffer("Exception in TimeTag").append(e.getMessage()).toString());
		}
		return content;

	}


	/**
	 * Reads hour, minute and AM/PM from the time written as "h:mm a" in US English, whatever the
	 * default locale: "9:05 PM" gives "09", "05" and "PM".
	 */
	private void extractTimestampValue(Timestamp time) throws Exception {
		try{
			if(time !=null) {
				// SimpleDateFormat formats in the JVM default time zone, so the hour extracted
				// follows that zone.
				DateFormat df = new SimpleDateFormat("h:mm a", Locale.US);
				int nanos = time.getNanos();
				int colonPos ;
				int spacePos ;
				LogWriter.log(new StringBuffer("INPUT TIME ").append(time).toString());
				String timeDisplay = df.format(time);
				LogWriter.log(new StringBuffer("timeDisplay TIME ").append(timeDisplay).toString());

				colonPos = timeDisplay.indexOf(":");
				spacePos = timeDisplay.indexOf(" ");
	
					selectedHrs = timeDisplay.substring(0,colonPos);
				
					// Hours 1 to 9 get a leading zero, while 10 to 12 stay as written, so the "h"
					// pattern always yields two digits here.
					if (Integer.parseInt(selectedHrs) <= 9) {
						selectedHrs = new StringBuffer("0").append(selectedHrs).toString();
					}
					
					// Minutes sit between the colon and the space, and AM/PM follows the space:
					// "12:30 AM" gives "30" and "AM".
					selectedMin = timeDisplay.substring(colonPos+1,spacePos);
					selectedAmPm = timeDisplay.substring(spacePos+1);
		   	}
		}catch (Exception e) {
		  	// The failure is logged and rethrown, so the catch in buildHTML ends the rendering.
		  	LogWriter.log(new StringBuffer("Exception in extractTimeStampValue").append(e.getMessage()).toString());
		  	throw e;
		}
  }

	/**
	 * getPageMode
	 */
	public String getPageMode() {
		return pageMode;
	}
	/**
	 * setPageMode
	 */
	public void setPageMode(String newPageMode) {
		// Any value other than "1" switches buildHTML to plain-text output.
		pageMode = newPageMode;
	}
	/**
	 * getBeanId
	 */
	public String getBeanId() {
		return beanId;
	}
	/**
	 * setBeanId
	 */
	public void setBeanId(String newBeanId) {
		beanId = newBeanId;
	}
	//return the value of tabIndex
	public String getTabIndex(){
		return tabIndex;
	}
	//set the value of tabIndex
	public void setTabIndex(String newTabIndex) {
		tabIndex = newTabIndex;
	}
	
	public void setMode(String mode) {
		// The value "0" selects the read-only style in buildHTML.
		this.mode = mode;
	}
	
	
	/**
	 * decideStyles
	 */
	public void decideStyles() {
	}
	
	
	public String getIsRequired() {
		return isRequired;
	}

	public void setIsRequired(String isRequired) {
		// The value "Y" adds the isTimeComplete call to the validate attribute.
		this.isRequired = isRequired;
	}

	public Timestamp getSelectedTime() {
		return selectedTime;
	}


	public void setSelectedTime(Timestamp newSelectedTime) {
		// A null time leaves the lists on the reference-table defaults and the hidden value empty.
		this.selectedTime = newSelectedTime;
	}
	

	public String getHoursScript() {
		return hoursScript;
	}


	public void setHoursScript(String newHoursScript) {
		this.hoursScript = newHoursScript;
	}

	public String getMinScript() {
		return minScript;
	}


	public void setMinScript(String newMinScript) {
		this.minScript = newMinScript;
	}
	public String getAmpmScript() {
		return ampmScript;
	}


	public void setAmpmScript(String newAmpmScript) {
		this.ampmScript = newAmpmScript;
	}
	public String getDisableLabel() {
		return disableLabel;
	}


	public void setDisableLabel(String newDisableLabel) {
		this.disableLabel = newDisableLabel;
	}
	

	public String getCompare() {
		return compare;
	}
	public void setCompare(String newCompare) {
		// Compared with "N" in buildHTML, so case matters.
		compare = newCompare;
	}

	public String getIsGreater() {
		return isGreater;
	}
	public void setIsGreater(String newIsGreater) {
		isGreater = newIsGreater;
	}
	
	public String getTotalMinutes() {
		return totalMin;
	}
	
	public void setTotalMinutes(String newTotalMin) {
		totalMin = newTotalMin;
	}
	
}
