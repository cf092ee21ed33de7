/*
 * Renders one radio input named tagName, whose value and following label are HTML-escaped.
 * Selection is a "Y" flag, checked without regard to case, rather than a comparison with the
 * value. The decideControl override disables the button in the browser when tagControl ends up 0.
 */
package com.sytario.fw.presentation.customtags;

import com.sytario.fw.management.log.LogWriter;

public class GLRadioButtonTag extends GLElementTag
{
	Object tagSelected = null;

	public GLRadioButtonTag()
	{
		tagSize = "0"; // Initialising tag size , this does not has any effect on this Tag
		tagSelected = null;
	}

	/**
	 * @return java.lang.StringBuffer
	 */
	public StringBuffer buildHTML()
	{
		StringBuffer content = new StringBuffer();

		if (tagName == null)
		{
			content.append("INVALID PARAMETERS - NAME ATTRIBUTE MISSING");
		}

		// This check only logs, and rendering continues either way.
		if (tagSelected != null && !(tagSelected instanceof String) && tagDisplay != null && !(tagDisplay instanceof String)
				&& tagValue != null && !(tagValue instanceof String))
		{
			LogWriter.log("\n Invalid Object Entry");
		}
		if (tagName != null)
		{
			Object thisValue = tagValue;
			Object thisDisplay = tagDisplay;
			Object thisSelected = tagSelected;

			// ....... process the radio button ............
			content.append(new StringBuffer("<INPUT TYPE=RADIO NAME=\"").append(tagName).append("\" VALUE=\"").append(escapeHtml(thisValue)).append(
					"\" ").toString());

			if (tagTabindex != null)
				content.append(new StringBuffer("TABINDEX=\"").append(tagTabindex).append("\" ").toString());
			// TagId
			if (tagID != null)
				content.append(new StringBuffer("ID=\"").append(tagID).append("\" ").toString());
			if (tagSelected != null)
			{
				// A non-null selection must be a String or the cast throws. Only "Y" or "y" adds
				// CHECKED.
				thisSelected = (String) tagSelected;
				if (((String) thisSelected).equalsIgnoreCase("Y"))
					content.append("CHECKED ");
			}
			if (tagStyle != null)
				content.append(new StringBuffer("style=\"").append(tagStyle).append("\" ").toString());
			if (tagLblDesc != null)
				content.append(new StringBuffer("lblDesc=\"").append(tagLblDesc).append("\" ").toString());
			if (tagHelpId != null)
				content.append(new StringBuffer("HELPID=\"").append(tagHelpId).append("\" ").toString());
			if (tagOther != null)
				content.append(tagOther);
			content.append(">");

			// The label text sits right after the input tag, outside it.
			if (tagDisplay != null)
			{
				content.append(escapeHtml(tagDisplay));
			}
		}
		return content;
	}

	@Override
	public void decideControl()
	{
		super.decideControl();
		// A disabled radio button must also be disabled at the client side
		if (tagControl == 0)
		{
			// This replaces tagOther rather than appending to it, so any extra attributes set
			// earlier are dropped for a disabled button. tagControl is read after
			// super.decideControl has run.
			tagOther = "DISABLED";
		}

	}

	public void setSelected(Object aSel)
	{
		tagSelected = aSel;
	}

	public Object getSelected()
	{
		return tagSelected;
	}

	/**
	 * Escapes the same five characters as the group tag, e.g. a"b becomes a&quot;b. A null value
	 * becomes "null".
	 */
	private static String escapeHtml(Object value)
	{
		String text = String.valueOf(value);
		StringBuffer out = new StringBuffer(text.length());
		for (int k = 0; k < text.length(); k++)
		{
			char c = text.charAt(k);
			switch (c)
			{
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

}
