/*
 * Renders a currency amount, chosen by pageMode, either as plain formatted text or as a text INPUT
 * tied to a client-side currency masking function. buildHTML combines the fields set through
 * setters with inherited tag attributes. It takes the value from selectedVal or tagValue, formats
 * it through FwHelper, and appends the attributes in a fixed order. Validation script is emitted
 * only when the control value is nonzero and mode is not "0"; otherwise decideControl is called
 * before tagOther is appended.
 */
package com.sytario.fw.presentation.customtags;

import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.FwHelper;

public class GLCurrencyTag extends GLElementTag {  

        private String beanId = null;
		/**
		 * "1" produces an editable INPUT and "2" produces plain text; any other value leaves the
		 * output empty.
		 */
		private String pageMode="1";  
		private String isRequired = "";
		String name = "";
		String other = "";
		private String disableLabel = null;
		private String mode = "";
		private String lblDesc = "";
		private String helpId = null;
		private String selectedVal = null;
		private String thisId = null;
		private String add = null;
		private String valAppend = null;
		private Object beanObject = null;
		int control = 0;
        private int noOfDecimalPlaces=2;

    public GLCurrencyTag() {
    }

    public StringBuffer buildHTML() 
	{
		StringBuffer content = new StringBuffer();
			// A non-blank suffix is stored with a leading underscore, so tagName amount with
			// suffix 2 gives the field name amount_2.
			if(tagSuffixName == null || tagSuffixName.trim().equals("")) {
			tagSuffixName = "";
			} else {
			tagSuffixName = new StringBuffer("_").append(tagSuffixName).toString();
			}
		try
		{ 
			name = new StringBuffer(String.valueOf(tagName)).append(tagSuffixName).toString();
			helpId = tagName;
			lblDesc = tagLblDesc;

			String cVal = "";
			// A non-blank selectedVal takes precedence over tagValue; the chosen text is parsed to
			// a double and reformatted before output.
			String temp = FwHelper.correctNull(selectedVal);
			if(temp.trim().equals(""))
			{
				cVal = FwHelper.correctNull((String)tagValue);
			}
			else
			{
				cVal = temp;
			}
			double dbl = FwHelper.parseDouble(cVal);
			cVal = FwHelper.formatDoubleValueForReport(dbl);
				if(pageMode.equals("2"))
					content.append(cVal);
				else if(pageMode.equals("1"))
   				{
					content.append(new StringBuffer("<INPUT TYPE=\"text\" NAME=\"").append(name).append("\" VALUE=\"").append(cVal).append("\" ").toString());
					// Without an id set through setId, the composed field name, suffix included,
					// becomes the ID.
					if(thisId != null)
						content.append(new StringBuffer("ID=\"").append(thisId).append("\" ").toString());
					else
					{
						content.append(new StringBuffer("ID=\"").append(name).append("\" ").toString());
					}
					content.append(new StringBuffer(" VALUE=\"").append(escapeAttribute(selectedVal)).append("\" ").toString());
					// A help id given on the tag takes precedence; otherwise the unsuffixed
					// tagName is used.
					if(tagHelpId != null)
					{
						content.append(new StringBuffer(" HELPID=\"").append(tagHelpId).append("\" ").toString());
					}
					else if(helpId != null)
					{
						content.append(new StringBuffer(" HELPID=\"").append(helpId).append("\" ").toString());
					}

					content.append(new StringBuffer(" lblDesc = '").append(lblDesc).append("' ").toString());
					if(tagTabindex != null)
						content.append(new StringBuffer(" TABINDEX=\"").append(tagTabindex).append("\" ").toString());
					if(tagSize != null)
						content.append(new StringBuffer(" SIZE=\"").append(tagSize).append("\" ").toString());
					if(tagMaxlength != null)
						content.append(new StringBuffer(" MAXLENGTH=\"").append(tagMaxlength).append("\" ").toString());
					if(tagStyle != null)
						content.append(new StringBuffer(" CLASS=\"").append(tagStyle).append("\" ").toString());					
					content.append(" FIELDTYPE=\"CURRENCY\" ");					
					// The same script function is attached to the key release, blur and change
					// events.
					content.append(" onKeyUp=\"maskCurrencyFormatField(this);\" ");
					content.append(" onBlur=\"maskCurrencyFormatField(this);\" ");
					content.append(" onChange=\"maskCurrencyFormatField(this);\" ");		

					// A null mode counts as not "0", so validation is emitted whenever the control
					// value is nonzero and mode is anything other than "0".
					if((getControl() != 0) && (mode==null || !mode.equals("0"))){
						content.append(" validate=\"");
	    				if(isRequired != null && isRequired.equals("Y")){
	    					// With form f and name amount_2, this emits isComplete(f.amount_2);
	    					// ahead of any appended validation text.
	    					content.append(new StringBuffer("isComplete(").append(tagFormName).append(".").append(name).append(");").toString());
						}
				    	if(valAppend != null){
				    		content.append(valAppend);
						}
					   	content.append("\" ");
					}else
						decideControl();

					// tagOther is read after decideControl, so anything that call sets is included
					// in the tag.
					if(tagOther != null){
						content.append(tagOther);
					}
					content.append(">");
				}
		}
			catch(Exception e)
			{
				LogWriter.log(new StringBuffer("Exception in GLCurrencyTag ").append(e.getMessage()).toString());
			}
			return content;
	}

	public String getPageMode(){
		return pageMode;
	}

	public void setPageMode(String newPageMode){
		pageMode = newPageMode;
	}

	public String getBeanId(){
		return beanId;
	}

	public void setBeanId(String newBeanId){
		beanId = newBeanId;
	}

	public void setMode(String mode){
		this.mode = mode;
	}


	public String getIsRequired(){
		return isRequired;
	}

	public void setIsRequired(String isRequired){
		this.isRequired = isRequired;
	}

	public String getSelectedValue(){
		return selectedVal;
	}

	public void setSelectedValue(String selVal){
		selectedVal = selVal;
	}

	public String getDisableLabel(){
		return disableLabel;
	}

	public void setDisableLabel(String dLabel){
		disableLabel = dLabel;
	}

	public String getId(){
		return thisId;
	}

	public void setId(String aId){
		thisId = aId;
	}

	public String getAdd(){
		return add;
	}

	public void setAdd(String aAdd){
		add = aAdd;
	}

	public String getValidateAppend(){
		return valAppend;
	}

	public void setValidateAppend(String aAppend){
		valAppend = aAppend;
	}

	private static String escapeAttribute(Object value) {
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


}
