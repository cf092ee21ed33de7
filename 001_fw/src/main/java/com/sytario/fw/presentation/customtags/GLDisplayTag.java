/*
 * Writes the label text alone, wrapped in <B> and </B> only when bold is exactly "Y".
 */
package com.sytario.fw.presentation.customtags;

public class GLDisplayTag extends GLCustomTag{
	
	String tagLabel = null;
	String tagBold = null;
	
	public StringBuffer buildHTML(){
		StringBuffer content = new StringBuffer();
		if(tagBold != null && tagBold.equals("Y"))
			content.append("<B>");
		// A null label appends the text "null", as StringBuffer does.
		content.append(tagLabel);
		if(tagBold != null && tagBold.equals("Y"))
			content.append("</B>");
		return content;		
	}	

	/**
	 * setLabel
	 */
	public void setLabel(String aLabel) {
		tagLabel = aLabel;
	}

	/**
	 * getLabel
	 */
	public String getLabel() {
		return tagLabel;
	}
	
	public String getBold() 
	{
		return tagBold;
	}
	
	public void setBold(String aBold) 
	{
		tagBold = aBold;
	}	
	
	
	
	public void decideStyles(){}
	
}
