/*
 * Renders an HTML SELECT from reference data. buildHTML fetches the data for strKey and strParam
 * from ReferenceDataManager, using the Code list as option values and the Description list as
 * option text. It marks SELECTED each option equal to the selected object or to an element of a
 * selected collection. Key, param, selection, multiple flag and visible size must be set before
 * buildHTML, which reads them. decideStyles separately derives a CSS class from the size and
 * control settings.
 */
package com.sytario.fw.presentation.customtags;

import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.referencetables.ReferenceDataManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
* Custom Tag Class DataSelectTag(Extends GLElementTag) used to display Select Box which contains the list of data
*/

public class DataSelectTag extends GLElementTag {

	String tagMulti = "";
	/**
	 * Written as SIZE; the default 1 gives a one-line drop-down, and 0 or less omits the
	 * attribute.
	 */
	int tagShow = 1;
	/** 
	 *  Key for fetching data from the reference data manager
	 */
	private String strKey = null;
	/** 
	 *  Parameter for fetching data from the reference data manager
	 */
	private String strParam = null;
	/** 
	 *  Set's the selected Object.
	 */
	Object tagSelected = null;

	public DataSelectTag(){
		tagSelected = null;
	}

	/**
	 * Builds the HTML SELECT element with its options
	 * @return StringBuffer
	 */

	public StringBuffer buildHTML() {
		StringBuffer content = new StringBuffer();

		try{
			LogWriter.log(new StringBuffer("strParam in DataSelectTag....").append(getParam()).toString());
			ReferenceDataManager dataManager = new ReferenceDataManager();
			HashMap hshMap = dataManager.getTagData(strKey,getParam());

			// Each list replaces the inherited field only when present; otherwise that field keeps
			// its earlier value.
			if(hshMap.get("Code")!=null)
				tagValue = (ArrayList)hshMap.get("Code");

			if(hshMap.get("Description")!=null)
				tagDisplay = (ArrayList)hshMap.get("Description");
			 
			// These checks throw before anything is appended, so a missing list or a size
			// mismatch, e.g. 3 codes with 2 descriptions, renders nothing but a log line.
			if (!(tagValue instanceof Collection)) {
				LogWriter.log("Values should be collection");
			    throw new Exception("Values should be collection");
			}
			if (tagDisplay != null) {
			    if (!(tagDisplay instanceof Collection)) {
					LogWriter.log("Display Values should be collection");
				    throw new Exception("Display Values should be collection");
				}  			 
			} else {
				tagDisplay = tagValue;
			}
			if (((Collection)tagDisplay).size() != ((Collection)tagValue).size()) {
				LogWriter.log("Display And Values inconsistent");
			    throw new Exception("Display And Values inconsistent");
			}
			// Without a name the tag outputs an error text instead of a SELECT and still returns
			// normally.
			if (tagName == null) {
				content.append("INVALID PARAMETERS - NAME ATTRIBUTE MISSING");
			}
			if (tagName != null) {
				content.append(new StringBuffer("\n <SELECT NAME=\"").append(tagName).append("\"  ").append(tagMulti).append(" ").toString());
				if (tagTabindex != null) {
					content.append(new StringBuffer("TABINDEX=\"").append(tagTabindex).append("\" ").toString());
				}
				if (tagID != null) {
					content.append(new StringBuffer("ID=\"").append(tagID).append("\" ").toString());
				}
				if (tagShow > 0) {
					content.append(new StringBuffer("SIZE=\"").append(tagShow).append("\" ").toString());
				}
				if (tagStyle != null) {
					content.append(new StringBuffer("CLASS=\"").append(tagStyle).append("\" ").toString());
				}
				if(tagLblDesc!=null){
					content.append(new StringBuffer("lblDesc=\"").append(tagLblDesc).append("\" ").toString());
				}
				if(tagHelpId!=null){
					content.append(new StringBuffer("HELPID=\"").append(tagHelpId).append("\" ").toString());
				}
				if(tagHideScr!=null) {
					content.append(new StringBuffer(String.valueOf(tagHideScr)).append(" ").toString());
				}
				if (tagOther != null) {
					content.append(tagOther);
				}
				content.append(">");
				Object objValues[] = ((Collection)tagValue).toArray();
				Object objDisplay[] = ((Collection)tagDisplay).toArray();
				Object objSelected[] = null;
				int selectedLength = 0;
				// A single selected object is wrapped in a one-element array so both cases share
				// the matching loop.
				if (tagSelected!= null) {
					if (tagSelected instanceof Collection) {
						objSelected = ((Collection)tagSelected).toArray();
						selectedLength = objSelected.length;
					} else {
					    objSelected = new Object[1];
						objSelected[0] = tagSelected;
						selectedLength = 1;
					}
				}
				int valuesLength = objValues.length ;
				// The placeholder option, with a single-space value, comes first and is never
				// marked selected.
				if (emptySpace.equalsIgnoreCase("Y")){
					content.append("\n <OPTION VALUE=\" \">"); 
					content.append("<------ Select ------>");
					content.append("</OPTION>");
				}
				for (int ind=0; ind<valuesLength; ind++) {
					String thisSel = "";
					Object currVal = objValues[ind];
					Object currDisp = objDisplay[ind];
                     for (int indj=0; indj<selectedLength; indj++) {
						 Object selectedVal = objSelected[indj];
                        // Matching uses equals, so types must agree: a String code "10" is not
                        // selected by an Integer 10.
                        if (currVal.equals(selectedVal))  {
                            thisSel = "SELECTED";
                            break ;
					    }
					}
					content.append(new StringBuffer("\n <OPTION VALUE=\"").append(currVal).append("\"  ").append(thisSel).append(">").toString());
					content.append(currDisp);
					content.append("</OPTION>");
				}
				content.append("\n </SELECT>");
			}
		}catch(Exception e){
			LogWriter.log(new StringBuffer("Exception in DataSelectTag...").append(e.getMessage()).toString());
		}
	    return content;
	}

	//-------------- Optional Attributes setting and getting------------------------------------
	/**
	 * setMultiple(), getMultiple()
	 */
	public void setMultiple(String aMulti) {
		// Only Y, in any case, sets MULTIPLE; other values, including null, leave the current
		// setting rather than clearing it.
		if ((aMulti != null) && (aMulti.equalsIgnoreCase("Y"))) {
			tagMulti = "MULTIPLE";  
		}
	}

	public String getMultiple() {
		return tagMulti;
	}

	/**
	 * setShow(), getShow()
	 */
	public void setShow(int aShow) {
	   tagShow = aShow;
	}

	public int getShow() {
	   return tagShow;
	}

  	/**
	 * decideStyles()
	 */
	public void decideStyles() {
		// An explicit style wins. Otherwise tagSize is parsed, throwing NumberFormatException if
		// not numeric, and then cleared. The size picks a band: 0 formStyle, 1–4 form50, 5–7
		// form75, 8–11 form100, 12–18 form150, 19–25 form200, 26–32 form250, 33–39 form300, 40–46
		// form350, 47–54 form400, 55 and up form450. Control 0 appends readOnly, so size 10 gives
		// form100readOnly; a negative size matches no band and leaves the style null.
		String readOnly = "";
		int size = 0;
		if (tagStyle != null) {
			return ;
		}
		if (tagSize != null) {
			size = Integer.parseInt(tagSize);
			tagSize = null;
		}
		if (tagControl == 0) {
			readOnly = "readOnly";
		}
		if (size == 0) {
			tagStyle = new StringBuffer("formStyle").append(readOnly).toString();
		    return ;
		}
		if (size > 0  && size < 5) {
			tagStyle = new StringBuffer("form50").append(readOnly).toString();
		    return ;
		}
		if (size >= 5  && size < 8) {
			tagStyle = new StringBuffer("form75").append(readOnly).toString();
		}
		if (size >= 8  && size < 12) {
			tagStyle = new StringBuffer("form100").append(readOnly).toString();
		}
		if (size >= 12  && size < 19) {
			tagStyle = new StringBuffer("form150").append(readOnly).toString();
		}
		if (size >= 19  && size < 26) {
			tagStyle = new StringBuffer("form200").append(readOnly).toString();
		}
		if (size >= 26  && size < 33) {
			tagStyle = new StringBuffer("form250").append(readOnly).toString();
		}
		if (size >= 33  && size < 40) {
			tagStyle = new StringBuffer("form300").append(readOnly).toString();
		}
		if (size >= 40  && size < 47) {
			tagStyle = new StringBuffer("form350").append(readOnly).toString();
		}
		if (size >= 47  && size < 55) {
			tagStyle = new StringBuffer("form400").append(readOnly).toString();
		}
		if (size >= 55) {
			tagStyle = new StringBuffer("form450").append(readOnly).toString();
		}
	}

	/**
	 * setKey(), getKey()
	 */
	public void setKey(String aKey) {
		strKey = aKey;
	}
	public String getKey() {
		return strKey;
	}

	/**
	 * setParam(), getParam()
	 */
	public void setParam(String aParam) {
		LogWriter.log(new StringBuffer("Param is being set in DataSelectTag...").append(aParam).toString());
		strParam = aParam;
	}
	public String getParam() {
		return strParam;
	}

	/**
	 *setSelected(), getSelected()
	 */
	public void setSelected(Object aSel) {
		tagSelected=aSel;
	}
	
	public Object getSelected() {
		return tagSelected;
	}
	
}
