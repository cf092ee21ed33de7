/*
 * Renders the opening BODY tag, white when the control value is 1 and with a read-only background
 * image otherwise, plus optional ID, CLASS and extra attributes. The mode and security setters
 * also store their values in page scope as GLOBAL_PAGEMODE and GLOBAL_SECURITY, so pageContext
 * must be set before them.
 */
package com.sytario.fw.presentation.customtags;

public class GLBodyTag extends GLTagBase {

	byte tagCaseMode = 1;
	String tagVoidRecord;
	String tagHistNavId;

	/**
	 * Construct HTML code with the specified tag parameters
	 * @return StringBuffer
	 */
	public StringBuffer buildHTML() {
		StringBuffer content = new StringBuffer();

		if (tagControl == 1) {
		    content.append("<BODY BGCOLOR=\"#FFFFFF\"");
		} else {
		    content.append("<BODY BGCOLOR=\"#FFFFFF\" background=\"/images/readOnlyBackground.gif\" ");
	    }
		if (tagID != null) {
			content.append(new StringBuffer(" ID=\"").append(tagID).append("\"").toString());
		}
		if (tagStyle != null) {
			content.append(new StringBuffer(" CLASS=\"").append(tagStyle).append("\"").toString());
		}
		if (tagOther != null) {
			content.append(new StringBuffer(" ").append(tagOther).toString());
		}
		content.append(">");
		return content;
	}

	/**
	 * decideStyles()
	 */
	public void decideStyles() {
	}

	/**
	 *setMode(), getMode()
	 */
	public void setMode(byte aMode) {
		tagMode = aMode;
		pageContext.setAttribute("GLOBAL_PAGEMODE", new Byte(tagMode));
	}

	public byte getMode() {
		return tagMode;
	}

	/**
	 *setSecurity(), getSecurity()
	 */
	public void setSecurity(byte aSec) {
		tagSecurity = aSec;
		pageContext.setAttribute("GLOBAL_SECURITY", new Byte(tagSecurity));
	}

	public byte getSecurity() {
		return tagSecurity;
	}
}
