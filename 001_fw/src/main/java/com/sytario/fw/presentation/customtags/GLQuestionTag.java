/*
 * Renders a single question mark, wrapped in bold tags only when the bold attribute is exactly
 * "Y".
 */
package com.sytario.fw.presentation.customtags;

public class GLQuestionTag extends GLCustomTag
{

	String tagLabel = null;
	String tagBold = null;	
	/**
	 * Method buildHTML.
	 * @return StringBuffer
	 */
	public StringBuffer buildHTML()
	{
		StringBuffer content = new StringBuffer();
		// Any other value, including "y" or null, leaves the mark unbolded.
		if (tagBold != null && tagBold.equals("Y"))
		{
			content.append("<B>");
		}
		content.append("?");
		if (tagBold != null && tagBold.equals("Y"))
		{
			content.append("</B>");
		}
		return content;
	}

	public void decideStyles()
	{

	}

	public String getBold()
	{
		return tagBold;
	}

	public void setBold(String aBold)
	{
		this.tagBold = aBold;
	}

}
