package com.sytario.fw.presentation.customtags;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Static helpers that write reference-table select boxes into a caller's buffer.
 */
class GLReferenceData {
	
	/**
	 * Appends a select box built from the reference table named in the attributes.
	 * @param aContent
	 * @param aRefAttributes
	 * @return StringBuffer
	 */
	static StringBuffer getDropdown(StringBuffer aContent, Map aRefAttributes){
		String refTableName = "";
		String selection = "";
		String disable = ""; 
		String requestDate = "";
		String selectedVal = "";
		String mode = "";
		String other = "";
		String lblDesc = "";
		String helpId = "";
		String tagStyle = "";
		String script = "";
		String tabIndex = "";
		String name = "";
		String suffixName = "";
		String emptySpace = "";
		int control=0;

            refTableName = (String)aRefAttributes.get("refTableName");
            requestDate  = (String)aRefAttributes.get("requestDate");
            selectedVal  = (String)aRefAttributes.get("selectedVal");
            mode         = (String)aRefAttributes.get("mode");
            other        = (String)aRefAttributes.get("other");
            lblDesc      = (String)aRefAttributes.get("lblDesc");
            helpId       = (String)aRefAttributes.get("HELPID");
            tagStyle     = (String)aRefAttributes.get("tagStyle");
            script       = (String)aRefAttributes.get("script");
            tabIndex     = (String)aRefAttributes.get("tabIndex");
            name         = (String)aRefAttributes.get("name");
            suffixName   = (String)aRefAttributes.get("suffixName");
            emptySpace   = (String)aRefAttributes.get("emptySpace");
            // Parsed outside the try, so a missing or non-numeric control attribute throws
            // NumberFormatException to the caller and no markup is written.
            control    = Integer.parseInt((String)aRefAttributes.get("control"));
		try{
			
			Map rows = getReferenceData(refTableName);
			if (selectedVal != null)
				selection = selectedVal.trim();
			// Mode 2 disables the box. Mode 0 or control 0 counts as read-only: the script is
			// dropped and other is replaced by a resetElement onChange.
			if(mode!=null && mode.equals("2"))	
				disable = "DISABLED";
			else
				disable = "";
			if(script==null || control==0 || (mode != null && mode.equals("0")))
				script="";
			if(suffixName == null)	
				suffixName="";
			String select = "selected";
			aContent.append("<select name=\""+name+suffixName+"\" id=\""+name+suffixName+"\" tabIndex=\""+tabIndex+"\" "+ script+" "+disable);
			aContent.append(" lblDesc = '"+lblDesc+"' ");
			aContent.append(" HELPID = '"+helpId+"' ");
			// A null mode is treated as editable.
			if(control!= 0 && (mode == null ||  !mode.equals("0")))
				aContent.append("  CLASS=\""+tagStyle+"\" "+other);
			else
				aContent.append("  CLASS=\""+tagStyle+"\"  onChange=\"resetElement(this); \"");
			aContent.append(" >");			
			//check and add an empty option
			String temp="";
			// The blank option's value is a single space, not an empty string. A null emptySpace
			// throws here, and the catch closes the select with no options.
			if (emptySpace.equalsIgnoreCase("YES")){
				aContent.append("<option value=\" ");
				aContent.append("\" >");
				aContent.append("</option>");
				aContent.append("\r\t");
			}
			Iterator it = rows.keySet().iterator();
			
			/**
			 * we got the list of option values here, need to look at the selected value from the property value of the tag
			 * findout which one is selected
			 */
				while(it.hasNext()){
					String selected = "";
					Object rowKey = it.next();
					Map row = (Map)rows.get(rowKey);
					Iterator colIt = row.keySet().iterator();
					String rtValue=null,rtDesc=null;
					
					// Keys are matched ignoring case. STREETTYPE takes its label from DISPLAYDESC
					// instead of DESCRIPTION. The loop stops once both code and label are found.
					while(colIt.hasNext()){
						String colName = (String)colIt.next();
						if (colName.equalsIgnoreCase("CODE")) {
							rtValue = (String)row.get( colName );
						}
						else if(refTableName.equalsIgnoreCase("STREETTYPE")){
							if (colName.equalsIgnoreCase("DISPLAYDESC"))
								rtDesc = (String)row.get( colName );
						}
						else if (colName.equalsIgnoreCase("DESCRIPTION"))
							rtDesc = (String)row.get( colName );
						if(rtValue!=null && rtDesc!=null)
							break;
					}
					// entries without both a code and a description are skipped
					if(rtValue==null || rtDesc==null)
						continue;
					// Matches either the trimmed or the raw selected value, ignoring case. A null
					// selectedVal matches neither, so nothing is preselected.
					if (rtValue.equalsIgnoreCase(selection) 
						|| rtValue.equalsIgnoreCase(selectedVal) )
						selected = select;
						
					aContent.append("<option value=\"");
					aContent.append(rtValue);
					aContent.append("\" "+selected+" >");
					aContent.append(rtDesc);
					aContent.append("</option>");
					aContent.append("\r\t"); //keep tabs	
				}
				aContent.append("</select>");
			return aContent;
		}
		catch(Exception e){
			// Every exception in the try comes after the opening tag is written, so closing it
			// here keeps the markup balanced. Options already written stay.
			aContent.append("</select>");
		}
		return aContent;
	}
	
	/**
	 * Returns the reference table data; no data source is attached, so this is null.
	 *  
	 * @param aRefTableName
	 * @return Map
	 */
	static Map getReferenceData(String aRefTableName){
		try{
			Map refData = null;
			
			return refData;
		}
		catch(Exception e){
			return null;
		}
	}
	
	
	/**
	 * Returns the reference table data filtered by a column value; no data source
	 * is attached, so this is null.
	 * @param aRefTableName
	 * @param aFilterColumn
	 * @param aFilterValue
	 * @return Map
	 */
	static Map getReferenceDataFilter(String aRefTableName, String aFilterColumn, String aFilterValue){
		
		try{ 
			
			Map filterAttrib = new HashMap();
			
			Map mRefData = null;
			
			Map refData = null;
			
			filterAttrib.put(aFilterColumn,aFilterValue);
			
			return mRefData;
		}
		catch(Exception e){
			return null;
		}
	}
	
	/**
	 * Returns the reference table description for a code; no data source is
	 * attached, so this is empty.
	 *  
	 * @param aRefTableName
	 * @param aValue
	 * @param aReqColumn
	 * @return String
	 */
	static String getValueByKeyCode(String aRefTableName, String aValue, String aReqColumn){
		
		try{
			String refDesc = "";
			
			return refDesc;
		}
		catch(Exception e){
			return aValue;
		}
	}
	
}
