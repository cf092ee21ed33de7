/*
 * Renders a checkbox INPUT element as HTML text, built from the attributes inherited from
 * GLElementTag plus a selected flag. decideControl can set tagOther to DISABLED, and buildHTML
 * later copies tagOther into the tag, so the box only appears disabled when decideControl runs
 * before buildHTML.
 */
package com.sytario.fw.presentation.customtags;

import com.sytario.fw.management.log.LogWriter;

public class GLCheckBoxTag extends GLElementTag {

	Object tagSelected = null;

	public GLCheckBoxTag() {
		tagSize = "0";
		tagSelected = null;
	}

	public StringBuffer buildHTML() {
		// Logs a warning only when selected, display and value are all set and none of them is a
		// String; the markup is built either way.
		if (tagSelected != null && !(tagSelected instanceof String)
				&& tagDisplay != null && !(tagDisplay instanceof String)
				&& tagValue != null && !(tagValue instanceof String))
			LogWriter.log("Invalid Object Entry");
		StringBuffer content = new StringBuffer();
		// Without a name, an error message is returned in place of any markup.
		if (tagName == null)
			content.append("INVALID PARAMETERS - NAME ATTRIBUTE MISSING");
		if (tagName != null) {
			content
					.append((new StringBuffer("<INPUT TYPE=CHECKBOX NAME=\""))
							.append(tagName).append("\" VALUE=\"").append(escapeAttribute(tagValue))
							.append("\" ").toString());
			if (tagTabindex != null)
				content.append((new StringBuffer("TABINDEX=\"")).append(tagTabindex)
						.append("\" ").toString());
			if (tagID != null)
				content.append((new StringBuffer("ID=\"")).append(tagID).append("\" ")
						.toString());
			// The check ignores case, so both "y" and "Y" add CHECKED.
			if (tagSelected != null
					&& ((String) tagSelected).equalsIgnoreCase("Y"))
				content.append("CHECKED ");
			if (tagStyle != null)
				content.append((new StringBuffer("CLASS=\"")).append(tagStyle).append(
						"\" ").toString());
			if (tagLblDesc != null)
				content.append((new StringBuffer("lblDesc=\"")).append(tagLblDesc)
						.append("\" ").toString());
			if (tagHelpId != null)
				content.append((new StringBuffer("HELPID=\"")).append(tagHelpId)
						.append("\" ").toString());
			if (tagOther != null)
				content.append(tagOther);
			content.append(">");
			// The display text is appended after the closing bracket, so it renders beside the box
			// rather than inside the tag.
			if (tagDisplay != null)
				content.append(tagDisplay);
		}
		return content;
	}

	public void decideControl() {
		super.decideControl();
		if (super.tagControl == 0)
			tagOther = "DISABLED";
	}

	public void setSelected(Object aSel) {
		tagSelected = aSel;
	}

	/**
	 * Replaces the five HTML-special characters with entities; a null value becomes the text null
	 * through String.valueOf.
	 */
	static String escapeAttribute(Object value) {
		String s = String.valueOf(value);
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

	public Object getSelected() {
		return tagSelected;
	}
}
