/*
 * Builds the rows of a popup picker table from a reference data query, and GLTagBase.doEndTag
 * writes them out after decideControl and decideStyles. buildHTML looks up a query id for the tag
 * key and runs it with the query and value parameters. The codes and descriptions come back as two
 * parallel lists held in tagValue and tagDisplay. Each row links to the page's setValues function
 * with the code and label. A fixed None row comes first and fifteen blank rows come last.
 */
package com.sytario.fw.presentation.customtags;

import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.referencetables.RefTableManager;
import com.sytario.fw.management.referencetables.ReferenceDataManager;
import com.sytario.fw.management.referencetables.ReferenceTableDAO;
import com.sytario.fw.management.utils.FwHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class PopupDataTag extends GLElementTag {

	//Specific properties
			private String strKey=null;
			private String strQueryParam=null;
			private String strValueParam = null;
			private String strDisplayCode = null;
			private String strDataSource = null;

	public StringBuffer buildHTML() {
	
		StringBuffer content = new StringBuffer();
		
				try {
					int intCount = 1;
					ReferenceDataManager dataManager = new ReferenceDataManager();
					RefTableManager refManager = new RefTableManager();
					ReferenceTableDAO rtDAO = new ReferenceTableDAO();
					
					// The query id is read with getDescription for the category taglib and strKey.
					// It is then joined to strQueryParam with a caret, so id Q7 and parameter X
					// give the key Q7^X.
					String strQueryId = FwHelper.correctNull(refManager.getDescription("taglib",strKey));
					HashMap hshMap = rtDAO.findByReferenceKeyParameter(strQueryId + "^" + strQueryParam,strValueParam);

					if(hshMap.get("Code") != null){
						tagValue             = (ArrayList)hshMap.get("Code");
					}
					if(hshMap.get("Description") != null){
						tagDisplay		     = (ArrayList)hshMap.get("Description");
					}

					// A null tagValue also fails instanceof, so a result with no Code list ends
					// here. Every check runs before anything is appended, so a failure returns an
					// empty buffer once the catch below logs it.
					if(!(tagValue instanceof Collection)){
						LogWriter.log("Values should be collection");
						throw new Exception("Values should be collection");
					}
					if((null != tagDisplay) && !(tagDisplay instanceof Collection)){
						LogWriter.log("Display Values should be collection");
						throw new Exception("Display Values should be collection");
					}
					if(null == tagDisplay) tagDisplay = tagValue;
					if(((Collection)tagDisplay).size()!=((Collection)tagValue).size()){
						LogWriter.log("Display And Values inconsistent");
						throw new Exception("Display And Values inconsistent");
					}

					// Both collections are turned into arrays, so index ind pairs each code with
					// its label in iteration order.
					Object objValues[] = ((Collection)tagValue).toArray();
					Object objDisplay[] = ((Collection)tagDisplay).toArray();

					String thisSel = "";
					int valuesLength = objValues.length;

					//first row lets the user pick "None"
 				    content.append("<TR CLASS=dataGridColor valign=\"top\">");
					// The first row always offers None with code 0. With three data values, the
					// link numbers run 1 for None and 2 to 4 for the data rows.
					content.append("<TD WIDTH=\"8%\" CLASS=\"popuplink\">");
                    content.append("<a href=\"javascript:setValues('0','None')\">");
					content.append(intCount++);
					content.append("</a>");
					content.append("</TD>");
					content.append("<TD WIDTH=\"92%\" CLASS=\"popuplink\">");
					content.append("<a href=\"javascript:setValues('0','None')\">");
					content.append("None");
					content.append("</a>");
					content.append("</TD>");
					for(int ind=0;ind<valuesLength;ind++){
						thisSel = "";
						Object currVal = objValues[ind];
						Object currDisp = objDisplay[ind];
						// Both arguments pass through escapeJs, so an apostrophe in a label is
						// written as backslash, u, 0027 and cannot end the single-quoted string.
						String link = "<a href=\"javascript:setValues('" + escapeJs(currVal) +"','" + escapeJs(currDisp) + "')\">";

						content.append("<TR CLASS=dataGridColor valign=\"top\">");
						content.append("<TD WIDTH=\"8%\" CLASS=\"popuplink\">");
						content.append(link);
						content.append(intCount++);
						content.append("</a>");
						content.append("</TD>");
						// A display code of Y, trimmed and in any case, splits the row into a 72%
						// description cell and a 20% code cell. Otherwise one 92% cell holds the
						// description. With the 8% number cell, either layout adds up to 100%.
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
						// Fifteen blank rows follow the data in the same column layout, whatever
						// the number of values.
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
					// Any failure in lookup or validation is logged, and the buffer built so far
					// is returned instead of an exception.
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

		// Size picks a class by band, and readOnly is appended when tagControl is 0. For example,
		// size 10 falls in the band 8 to 11 and gives form100, or form100readOnly. A negative size
		// matches no band and leaves tagStyle null.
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

	public void setQueryParam(String aParam){
		LogWriter.log("Param is being set in DataListTag..."+aParam);
		strQueryParam=aParam;
	}

	public String getQueryParam(){
		return strQueryParam;
	}

	public void setValueParam(String aParam){
		LogWriter.log("Param is being set in DataListTag..."+aParam);
		strValueParam=aParam;
	}

	public String getValueParam(){
		return strValueParam;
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

	/**
	 * Letters, digits, space, underscore, period, comma and hyphen are kept as they are. Every
	 * other char is written as backslash, u and four hex digits; for example, a slash is 2f and
	 * becomes backslash, u, 002f.
	 */
	private static String escapeJs(Object value) {
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ' || c == '_' || c == '.' || c == ',' || c == '-') {
				sb.append(c);
			} else {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				// Integer.toHexString of a char gives one to four digits, so this loop pads them
				// on the left with zeros to exactly four.
				for (int j = hex.length(); j < 4; j++) {
					sb.append('0');
				}
				sb.append(hex);
			}
		}
		return sb.toString();
	}
}
