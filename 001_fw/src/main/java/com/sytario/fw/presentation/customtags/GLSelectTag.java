/*
 * Renders an HTML SELECT from a collection of option values and an optional collection of labels,
 * matched by index. It marks as SELECTED every value found in the selection, which is given
 * through setSelected or else taken from the default list. Input that breaks the rules is logged
 * and yields an empty or partial buffer instead of an exception. decideStyles maps a numeric size
 * to a CSS class name when no style was given.
 */
package com.sytario.fw.presentation.customtags;

import com.sytario.fw.management.log.LogWriter;

import java.util.ArrayList;
import java.util.Collection;

public class GLSelectTag extends GLElementTag {

	/**
	 * Holds "MULTIPLE" or "" and is inserted straight into the SELECT tag.
	 */
	String tagMulti;
	/**
	 * Written as the SIZE attribute only when positive; defaults to 1.
	 */
	int tagShow;
	protected ArrayList defaultValues;
	/**
	 * Either a Collection of values or a single value; null or blank falls back to defaultValues.
	 */
	Object tagSelectedForSelected;
	

    public GLSelectTag() {
        super();
		tagMulti = "";
		defaultValues	 = null;
		tagSelectedForSelected = null;
		tagShow = 1;
    }
     
    /**
     * Any failed check below is logged by the catch. Nothing is appended before the checks, so
     * the caller then gets an empty buffer.
     */
    public StringBuffer buildHTML() { 
        StringBuffer content = new StringBuffer();
		try {
			Object[] objValues ;
			Object[] objDisplay ;
			if(!(tagValue instanceof Collection)) {
				LogWriter.log("Values should be collection");
				throw new Exception("Values should be collection");
			}
			
			if(tagDisplay!=null && !(tagDisplay instanceof Collection)) {
				LogWriter.log("Display Values should be collection");
				throw new Exception("Display Values should be collection");
			} else if(tagDisplay==null) {
				// With no labels, the values double as labels, and the field keeps that assignment
				// for later calls.
				tagDisplay = tagValue;
			}
			
			if(((Collection)tagDisplay).size() != ((Collection)tagValue).size()) {
				LogWriter.log("Display And Values inconsistent");
				throw new Exception("Display And Values inconsistent");
			}
			
			// A missing name yields only this message and no SELECT.
			if(tagName == null) {
				content.append("INVALID PARAMETERS - NAME ATTRIBUTE MISSING");
			}
			
			if(tagName != null) {
				
				content.append("\n <SELECT NAME=\"" + tagName + "\"  " + tagMulti+" ");
				
				if(tagTabindex != null) {
					content.append("TABINDEX=\"" + tagTabindex + "\" ");
				}
				if(tagID != null) {
					content.append("ID=\"" + tagID + "\" ");
				}
				
				if(tagShow > 0  ) {
					content.append("SIZE=\"" + tagShow + "\" ");
				}					
				
				if(tagStyle != null ) {
					content.append("CLASS=\"" + tagStyle + "\" ");
				}
				if(tagLblDesc != null) {
					content.append("lblDesc=\"" + tagLblDesc + "\" ");
				}
				if(tagHelpId != null) {
					content.append("HELPID=\"" + tagHelpId + "\" ");
				}
				if(tagHideScr!=null) {
					content.append(tagHideScr + " ");
				}
				
				if(tagOther != null) {
					content.append(tagOther);
				}				
				
				content.append(">");
				
				
				objValues = ((Collection)tagValue).toArray();
				objDisplay = ((Collection)tagDisplay).toArray();
				Object[] objSelected = null;
				int selectedLength=0;
				
				// This assignment stays in the field, so later calls see the defaults as the
				// explicit selection.
				if(tagSelectedForSelected==null){
					tagSelectedForSelected = defaultValues;
				}
				
				if(tagSelectedForSelected!=null) {
					if(tagSelectedForSelected instanceof Collection) {
						objSelected = ((Collection)tagSelectedForSelected).toArray();
						selectedLength = objSelected.length;
					} else {
						// Example: setSelected("B") gives objSelected ["B"] with selectedLength 1,
						// while "  " drops to the defaults.
						objSelected = new Object[1];
						// A blank value falls back to the defaults. If those are not a
						// collection, selectedLength stays 0 and nothing is selected.
						if(tagSelectedForSelected.toString().trim().equals("")){
							tagSelectedForSelected = defaultValues;
							if(tagSelectedForSelected instanceof Collection) {
								objSelected = ((Collection)tagSelectedForSelected).toArray();
								selectedLength = objSelected.length;
							} else {
								objSelected = new String[1];
								objSelected[0] = tagSelectedForSelected;
							}//inside else
						} else {
							objSelected[0] = tagSelectedForSelected;
							selectedLength = 1;
						}//matching 'end else'
					
					}
				}


				Object currVal, currDisp, selectedVal;
				int valuesLength = objValues.length;

				
				//IF EMPTY SPACE 'Y', set the first option as empty. 
				if("Y".equalsIgnoreCase(emptySpace)){
						content.append("\n <OPTION VALUE=\" " + "\">");
						content.append("<------ Select ------>");
						content.append("</OPTION>");
				}
							
				//Write the options, marking the selected ones
				for(int ind=0; ind < valuesLength; ind++) {
					String thisSel = "";
					currVal = objValues[ind];
					// Safe to index because the sizes were checked equal above.
					currDisp = objDisplay[ind];
					for(int indj=0; indj < selectedLength; indj++ ) { 
						selectedVal = objSelected[indj];
						// Plain equals is used, so the string "1" does not match the Integer 1,
						// and "b" does not match "B".
						if(currVal.equals(selectedVal)){
							//WE HAVE MATCHED A VALUE SO SELECT THIS VALUE
							thisSel="SELECTED";
							break;
						}
					}
					// The value goes through GLCheckBoxTag.escapeAttribute; the label on the next
					// line is appended as given.
					content.append("\n <OPTION VALUE=\"" + GLCheckBoxTag.escapeAttribute(currVal) + "\"  " + thisSel + ">");
					content.append(currDisp);
					content.append("</OPTION>");
				}
				content.append("\n </SELECT>");
				
        
				} 
		} catch (Exception e) {
			LogWriter.log("Exception in GLSelectTag " + e);
		}
        return content;
	}
    
    /**
     * Only Y, in any case, sets MULTIPLE. Other values leave the current setting as it is.
     */
    public void setMultiple(String aMulti) {
    	if(aMulti!=null && aMulti.equalsIgnoreCase("Y")) {
    		tagMulti="MULTIPLE";
    	}
    }
    
    public String getMultiple() {
    	return tagMulti;
    }
    
    
    public void setShow(int aShow) {
    	tagShow=aShow;
	}
	
	public int getShow() {
		return tagShow ;
	}    

	public void decideStyles() {
		String readOnly = "";
		int size=0;
		// An explicit style always wins over the size mapping.
		if(tagStyle!= null){
			return;
		}

		if(tagSize!=null) {
			// A non-numeric size throws NumberFormatException, and this method does not catch it.
			// The size is cleared once read.
			size = Integer.parseInt(tagSize);
			tagSize = null;
		}
		
		if(tagControl ==0) {
			readOnly="readOnly";	
		}
		
		// Example: size 10 with control 0 gives "form100readOnly", and size 0 gives "formStyle". A
		// negative size matches no range and leaves tagStyle null.
		if(size == 0) {
			tagStyle="formStyle"+readOnly;
			return;
		}

		if((size > 0 && size < 5)) {
			tagStyle="form50"+readOnly;
			return;
		}
		
		if(size >= 5 && size < 8) {
			tagStyle="form75"+readOnly;
		}
		
		if(size >= 8 && size < 12) {
			tagStyle="form100"+readOnly;
		}
		
		if(size >= 12 && size < 19) {
			tagStyle="form150"+readOnly;
		}
		if(size >= 19 && size < 26) {
			tagStyle="form200"+readOnly;
		}
		if(size >= 26 && size < 33) {
			tagStyle="form250"+readOnly;
		}
		if(size >= 33 && size < 40) {
			tagStyle="form300"+readOnly;
		}
		if(size >= 40 && size < 47) {
			tagStyle="form350"+readOnly;
		}
		if(size >= 47 && size < 55) {
			tagStyle="form400"+readOnly;
		}		
		if(size >= 55) {
			tagStyle="form450"+readOnly;
		}
		return;
	}

	public ArrayList getDefaultvalue() {
		return defaultValues;
		
	}
	
	public void setDefaultvalue(ArrayList defaultValue){
		 defaultValues= defaultValue;
	}
	
	public void setSelected(Object aSel) {
		tagSelectedForSelected = aSel;
	}
	
	public Object getSelected() {
		return tagSelectedForSelected;
	}	

}
