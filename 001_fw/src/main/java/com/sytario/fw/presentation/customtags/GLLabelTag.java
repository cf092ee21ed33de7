/*
 * Renders a form label as HTML. The output is an optional DIV carrying tagOther as its attributes,
 * then the label, in bold when bold is exactly "Y". A question mark follows when question is "Y"
 * in any case, and a red asterisk when required is exactly "Y". The colon setting is stored and
 * returned, but buildHTML does not read it.
 */
package com.sytario.fw.presentation.customtags;

public class GLLabelTag extends GLCustomTag{
	
	String tagLabel = null;
	String tagRequired = null;
	String tagColon = null;
	String tagQuestion = null;
	String tagBold = null;
	
	public StringBuffer buildHTML(){
		StringBuffer content = new StringBuffer();
		// The DIV opens and closes on the same null check, so the markup stays balanced.
		if(tagOther!=null)
			content.append(new StringBuffer("<DIV ").append(tagOther).append(">").toString());
		if(tagBold != null && tagBold.equals("Y"))
			content.append("<B>");
		content.append(tagLabel);
			if(tagBold != null && tagBold.equals("Y"))
						content.append("</B>");
		if (tagQuestion !=null && tagQuestion.equalsIgnoreCase("Y")) {
			content.append("?");
		} 
		// The asterisk comes after the question mark, and both sit outside any bold markup.
		if(tagRequired != null && tagRequired.equals("Y"))
			content.append("&nbsp<font color='red' ><strong>*</strong></font>");
		if(tagOther!=null)
			content.append("</DIV>");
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
	/**
	 * setRequired
	 */
	public void setRequired(String aRequired){
		tagRequired = aRequired;
	}
	/**
	 * getRequired
	 */
	public String getRequired(){
			return tagRequired;
	}
	
	public void setColon(String aColon){
		tagColon = aColon;
	}
	/**
	 * getColon
	 */
	public String getColon(){
			return tagColon;
	}
	
	public void decideStyles(){
	}
	
	
	
	/**
	 * getQuestion
	 */
	public String getQuestion() {
		return tagQuestion;
	}
	
	/**
	 * setQuestion
	 */
	public void setQuestion(String aQuestion) {
		tagQuestion=aQuestion;
	}
	
	public String getBold() 
	{
		return tagBold;
	}
	
	public void setBold(String aBold) 
	{
		tagBold = aBold;
	}
	
	
	
}
