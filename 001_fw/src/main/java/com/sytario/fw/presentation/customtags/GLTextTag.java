/*
 * Renders an HTML INPUT box once GLTagBase.doEndTag has run decideControl and decideStyles and
 * then called buildHTML. The box is a password box when the password property is Y in any case,
 * and a text box otherwise. An attribute is written only when its field is set, and the value is
 * escaped before it goes into the VALUE attribute.
 */
package com.sytario.fw.presentation.customtags;

/**********************************************************
     Specific Tag for a Text Box
*********************************************************/

public class GLTextTag extends GLElementTag {

	//Specific properties of the text tag; "Y" renders a password box
	private String password = "";

    	
/*
* This method returns the html
*/
	
	public StringBuffer buildHTML() {
		
		StringBuffer content = new StringBuffer();		
		// Without a name, only this message is returned and no INPUT element is built.
		if (tagName==null) {
			 content.append ("INVALID PARAMETERS - NAME ATTRIBUTE MISSING");
		}

		//Building a text box 
        if ((tagName!=null)) {

			// The null check keeps a null passed to setPassword from throwing. Any value other
			// than Y, such as the default empty string, gives a plain text box.
			if((password!=null) && (password.equalsIgnoreCase("Y"))){
            	content.append (new StringBuffer ("<INPUT TYPE=\"password\" NAME=\"").append(tagName).append("\"  MAXLENGTH=\"").append(tagMaxlength).append("\" ").toString());
			}
       		else
       		{
				content.append (new StringBuffer ("<INPUT TYPE=\"text\" NAME=\"").append(tagName).append("\"  MAXLENGTH=\"").append(tagMaxlength).append("\" ").toString());
			}
				if (tagTabindex!=null) {
					content.append (new StringBuffer ("TABINDEX=\"").append(tagTabindex).append("\" ").toString());
				}
		        if (tagSize!=null) {
		        	content.append (new StringBuffer ("SIZE=\"").append(tagSize).append("\" ").toString());
		        }
		        if (tagID!=null) {
		        	content.append (new StringBuffer ("ID=\"").append(tagID).append("\" ").toString());
		        }
		        if (tagValue!=null) {
		        	// The value sits inside a quoted attribute, so quotes are escaped. For
		        	// example, say "hi" becomes say &quot;hi&quot;.
		        	content.append (new StringBuffer ("VALUE=\"").append(escapeHtml(tagValue)).append("\" ").toString());
		        }	        
		        if (tagStyle!=null) {
		        	content.append (new StringBuffer ("CLASS=\"").append(tagStyle).append("\" ").toString());
		        }
						if (tagLblDesc!=null) {
		                    content.append (new StringBuffer ("lblDesc=\"").append(tagLblDesc).append("\" ").toString());
						}
						if (tagHelpId!=null) {
							content.append (new StringBuffer ("HELPID=\"").append(tagHelpId).append("\" ").toString());
						}
						if (tagHideScr != null) {			
		                    content.append (new StringBuffer(tagHideScr).append(" ").toString());
					}		
						// tagOther is appended unchanged after the other attributes. Each of those
						// ends in a space, so tagOther must carry its own quoting.
						if (tagOther!=null) {
		        	content.append(tagOther);
		        }
				content.append(">");
		}
        return content;
	}

	/**
	 * Uses the same entity mapping as the text area tag for ampersand, angle brackets, double
	 * quote and apostrophe, so a value cannot close the quoted VALUE attribute.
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

	public String getPassword() {
		return 	password;
	}

	public void setPassword(String pwd) {
		password=pwd;
	}

}
