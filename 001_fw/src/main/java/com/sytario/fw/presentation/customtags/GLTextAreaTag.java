/*
 * Renders an HTML TEXTAREA from the tag's attributes when the end tag runs. GLTagBase.doEndTag
 * calls decideControl, then decideStyles, then this buildHTML, and writes the result to the page.
 * The column count is kept in the inherited tagSize field, so setCols, getCols and the COLS
 * attribute all share it, and rows default to 5.
 */
package com.sytario.fw.presentation.customtags;

public class GLTextAreaTag extends GLElementTag {

	//Specific properties
	String tagRows ="5";

		
/**
* The following method builds the HTML for varying types of output		
*/	
	public StringBuffer buildHTML() {
	
		StringBuffer content = new StringBuffer();
		
		// A missing name yields only this message, because the markup below is built only when
		// tagName is set.
		if (tagName==null) {
			content.append ("INVALID PARAMETERS - NAME ATTRIBUTE MISSING");
		}
		//read-only text areas are reset on blur
		if (tagControl==0) {
			// decideControl sets tagControl to 0 when security is 0, or when security is 1 and
			// page mode is 0. This assignment replaces any value given through setOther.
			tagOther = " onBlur=\"resetElement(this);\"";
		}
		//Building a text area 
        if ((tagName!=null)) {
	        content.append ("<");
	        content.append(new StringBuffer ("TEXTAREA NAME=\"").append(tagName).append("\" ROWS=\"").append(tagRows).append("\"  ").toString());

				if (tagTabindex!=null) {
					content.append(new StringBuffer ("TABINDEX=\"").append(tagTabindex).append("\" ").toString());
				}
        		if (tagSize!=null) {
        			content.append(new StringBuffer ("COLS=\"").append(tagSize).append("\" ").toString());
        		}
        		if (tagID!=null) {
        			content.append(new StringBuffer ("ID=\"").append(tagID).append("\" ").toString());
        		}
		        if (tagStyle!=null) {
		       		content.append(new StringBuffer ("CLASS=\"").append(tagStyle).append("\" ").toString());            	
		        }
						if (tagLblDesc!=null) {
		        	content.append(new StringBuffer ("lblDesc=\"").append(tagLblDesc).append("\" ").toString());
		        }
						if (tagHelpId!=null) {
		        	content.append(new StringBuffer ("HELPID=\"").append(tagHelpId).append("\" ").toString());            	
		        }
						if (tagHideScr != null) {			
							content.append(new StringBuffer(tagHideScr).append(" ").toString());
					}		
		        if (tagOther!=null) {
		        	content.append(tagOther);
				}
		        content.append(">");
		        if (tagValue!=null){
			        	// The value is the element body, so it is escaped. For example, a<b is
			        	// written as a&lt;b.
			        	content.append(escapeHtml(tagValue));
		        }
		        content.append("</TEXTAREA>");
        	}
        return content;
	}

	/**
	 * Replaces ampersand, angle brackets, double quote and apostrophe with entities and copies
	 * every other character. A null value becomes the text null through String.valueOf.
	 */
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

	public void setRows(String aRows) {
		tagRows = aRows;
	}

	public String getRows() {
		return tagRows;
	}

	public void setCols(String aCols) {
		tagSize = aCols;
	}

	public String getCols() {
		return tagSize;
	}

}
