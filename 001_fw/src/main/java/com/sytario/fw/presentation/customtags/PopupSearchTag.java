/*
 * Builds the rows of a popup picker table. The codes and labels come from the reference tables
 * when the data source is RT, and from ReferenceDataManager.getTagData for the key and parameter
 * otherwise. buildHTML checks that codes and labels are collections of equal size. It then writes
 * one row per pair, with links that call the page's setValues function, followed by fifteen blank
 * rows. doEndTag runs it after decideControl and decideStyles; decideStyles maps a numeric size to
 * a style class.
 */
package com.sytario.fw.presentation.customtags;

import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.referencetables.RefTable;
import com.sytario.fw.management.referencetables.RefTableManager;
import com.sytario.fw.management.referencetables.ReferenceDataManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class PopupSearchTag extends GLElementTag {

	//Specific properties
			private String strKey=null;
			private String strParam=null;
			private String strDisplayCode = null;
			private String strDataSource = null;

	public StringBuffer buildHTML() {
	
		StringBuffer content = new StringBuffer();
		
				try {
					//"RT" reads the values from the reference tables
					if(strDataSource != null && strDataSource.trim().equalsIgnoreCase("RT")) 
						getReferenceTableValues();
						 else {
							ReferenceDataManager dataManager = new ReferenceDataManager();
							HashMap hshMap = dataManager.getTagData(strKey,getParam());
							// A missing Code or Description entry leaves that field unchanged.
							if(hshMap.get("Code") != null){
								tagValue             = (ArrayList)hshMap.get("Code");
							}
							if(hshMap.get("Description") != null){
								tagDisplay		     = (ArrayList)hshMap.get("Description");
							}
						}
					// A null tagValue fails instanceof too. Nothing has been appended yet, so any
					// failed check leads to an empty buffer after the catch logs it.
					if(!(tagValue instanceof Collection)){
						LogWriter.log("Values should be collection");
						throw new Exception("Values should be collection");
					}
					if((null != tagDisplay) && !(tagDisplay instanceof Collection)){
						LogWriter.log("Display Values should be collection");
						throw new Exception("Display Values should be collection");
					}
					// When no labels were supplied, the codes serve as their own labels.
					if(null == tagDisplay) tagDisplay = tagValue;
					if(((Collection)tagDisplay).size()!=((Collection)tagValue).size()){
						LogWriter.log("Display And Values inconsistent");
						throw new Exception("Display And Values inconsistent");
					}

					Object objValues[] = ((Collection)tagValue).toArray();
					Object objDisplay[] = ((Collection)tagDisplay).toArray();

					String thisSel = "";
					int valuesLength = objValues.length;
					// There is no None row here, so link numbers are ind+1 and start at 1.
					for(int ind=0;ind<valuesLength;ind++){
						thisSel = "";
						Object currVal = objValues[ind];
						Object currDisp = objDisplay[ind];
						// escapeJs writes quotes and every character outside its short list as
						// backslash-u escapes. For example, the apostrophe in it's becomes
						// backslash, u, 0027.
						String link = "<a href=\"javascript:setValues('" + escapeJs(currVal) +"','" + escapeJs(currDisp) + "')\">";

						content.append("<TR CLASS=dataGridColor valign=\"top\">");
						content.append("<TD WIDTH=\"8%\" CLASS=\"popuplink\">");
						content.append(link);
						content.append(ind+1);
						content.append("</a>");
						content.append("</TD>");
						// A display code of Y adds a 20% code cell beside a 72% description cell.
						// Otherwise one 92% cell is used, and either way the 8% number cell brings
						// the row to 100%.
						if(strDisplayCode != null && strDisplayCode.trim().equalsIgnoreCase("Y"))
						{
							content.append("<TD WIDTH=\"72%\" CLASS=\"popuplink\">");
							content.append(link);
							content.append(escapeHtml(currDisp));
							content.append("</a>");

							content.append("<TD WIDTH=\"20%\" CLASS=\"popuplink\">");
							content.append(link);
							content.append(escapeHtml(currVal));
							content.append("</a>");
							content.append("</TD>");
						}
						else
						{
							content.append("<TD WIDTH=\"92%\" CLASS=\"popuplink\">");
							content.append(link);
							content.append(escapeHtml(currDisp));
							content.append("</a>");
							content.append("</TD>");
						}
						content.append("</TR>");
					}
					//blank filler rows
					for(int i=0;i<15;i++){
						// The fifteen filler rows always follow and are laid out like the data
						// rows.
						content.append("<TR CLASS=dataGridColor valign=\"top\">");
						content.append("<TD WIDTH=\"8%\">&nbsp;</TD>");
		
						if(strDisplayCode != null && strDisplayCode.trim().equalsIgnoreCase("Y"))
						{
			                content.append("<TD WIDTH=\"72%\">&nbsp;</TD>");
							content.append("<TD WIDTH=\"20%\">&nbsp;</TD>");
						}
						else
						{
			                content.append("<TD WIDTH=\"92%\">&nbsp;</TD>");
						}
				
						content.append("</TR>");
					}
				} catch (Exception e) {
					// Lookup and validation failures are logged rather than thrown, and the buffer
					// built so far is returned.
					LogWriter.log("Exception in DataListTag..." + e.getMessage());
				}
			
        return content;
	}

/**
* The following method decides the style classes that need to be applied for this tag
*/
	
	public void decideStyles() {
		//setting the style based on the size

		String readOnly = "";
		int size = 0;
		// A style set on the tag skips the size mapping entirely.
		if (tagStyle!=null) {
			//return if a style has already been applied
			return;
		}
		if (tagSize!=null) {
			// A non-numeric size throws NumberFormatException, which doEndTag does not catch.
			size = (Integer.parseInt(tagSize));
			//setting tagSize to null to avoid repetition of tagSize in the output
			tagSize=null;
		}

		if ((tagControl==0)) {
			readOnly="readOnly";
		}

		// Size 0 gives formStyle, 1 to 4 give form50, 5 to 7 give form75, and so on up to form450
		// for 55 or more. Each class gets readOnly appended when tagControl is 0. For example,
		// size 30 gives form250, and a negative size leaves tagStyle null.
		if (size==0){
			tagStyle = new StringBuffer ("formStyle").append(readOnly).toString();
			return;
		}
		if ((size>0) && (size<5)) {
			tagStyle = new StringBuffer ("form50").append(readOnly).toString();
			return;
		}
		if ((size>=5) && (size <8)) {
			tagStyle = new StringBuffer ("form75").append(readOnly).toString();
		}
		if ((size>=8) && (size <12)) {
			tagStyle = new StringBuffer ("form100").append(readOnly).toString();
		}
		if ((size>=12) && (size <19)) {
			tagStyle = new StringBuffer ("form150").append(readOnly).toString();
		}  
		if ((size>=19) && (size <26)) {
			tagStyle = new StringBuffer ("form200").append(readOnly).toString();
		}
		if ((size>=26) && (size <33)) {
			tagStyle = new StringBuffer ("form250").append(readOnly).toString();
		}
		if ((size>=33) && (size <40)) {
			tagStyle = new StringBuffer ("form300").append(readOnly).toString();
		}
		if ((size>=40) && (size <47)) {
			tagStyle = new StringBuffer ("form350").append(readOnly).toString();
		}
		if ((size>=47) && (size <55)) {
			tagStyle = new StringBuffer ("form400").append(readOnly).toString();
		}
		if (size>=55) {
			tagStyle = new StringBuffer ("form450").append(readOnly).toString();
		}
	}

	public void setKey(String aKey){
		strKey=aKey;
	}

	public String getKey(){
		return strKey;
	}

	public void setParam(String aParam){
		LogWriter.log("Param is being set in DataListTag..."+aParam);
		strParam=aParam;
	}

	public String getParam(){
		return strParam;
	}

	public void setDisplayCode(String aDisplayCode)
	{
		strDisplayCode = aDisplayCode;
	}

	public String getDisplayCode()
	{
		return strDisplayCode;
	}

	public void setDataSource(String aDataSource)
	{
		strDataSource = aDataSource;
	}

	public String getDataSource()
	{
		return strDataSource;
	}

	private static String escapeHtml(Object value) {
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String escapeJs(Object value) {
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Only letters, digits, space, underscore, period, comma and hyphen pass unchanged. A
			// quote, backslash or angle bracket becomes a hex escape, so it cannot end the quoted
			// argument or the href attribute.
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ' || c == '_' || c == '.' || c == ',' || c == '-') {
				sb.append(c);
			} else {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				// Pads the hex digits on the left with zeros to four; for example, a slash, 2f,
				// becomes 002f.
				for (int j = hex.length(); j < 4; j++) {
					sb.append('0');
				}
				sb.append(hex);
			}
		}
		return sb.toString();
	}

	public void getReferenceTableValues()
	{
		RefTable refTable = new RefTable();
		RefTableManager refTableManager = new RefTableManager();

		ArrayList codeList = new ArrayList();
		try
		{
			// A failure here is logged and swallowed, leaving tagValue and tagDisplay as they
			// were, so the checks in buildHTML decide the outcome.
			codeList = refTableManager.getCodeAndDescription(strKey);
			Iterator iterator = codeList.iterator();
			ArrayList valueList = new ArrayList();
			ArrayList displayList = new ArrayList();
			while (iterator.hasNext()) 
			{
				// Each element is cast to RefTable and split into code and description lists kept
				// in the same order.
				refTable = (RefTable)iterator.next();
				valueList.add(refTable.getCode());
				displayList.add(refTable.getDescription());
			}
		   tagValue = valueList;
		   tagDisplay = displayList;
		}catch(Exception e) {
			LogWriter.log("Exception in SelectTag.. "+e);
		}
	}
}
