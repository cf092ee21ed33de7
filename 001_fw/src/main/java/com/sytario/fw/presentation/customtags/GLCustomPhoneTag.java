/*
 * Renders a phone-number form field as an HTML fragment in a StringBuffer, using the tag name,
 * label, suffix, form name and getControl() inherited from GLTagBase. buildHTML first has
 * extractPhoneElements cut the phone into three parts. In page mode "1" it emits three chained
 * text inputs, an optional extension input and a hidden input whose validate attribute joins the
 * parts. Any other page mode prints the parts as plain text. Setters must run before buildHTML,
 * which reads them and also rewrites several fields (beanId, HELPID, tagSuffixName, the label and
 * attribute strings).
 */
package com.sytario.fw.presentation.customtags;

import com.sytario.fw.management.log.LogWriter;

public class GLCustomPhoneTag extends GLTagBase {

	/**
	 * buildHTML replaces this with tagName before use, so it is the base of every generated id,
	 * such as "phone1" + beanId + suffix and the hidden field's own name.
	 */
	private String beanId = null;

	/**
	 * Set through setExtName; any non-empty value turns on the extension label, the "_ext" field
	 * name and the extension input.
	 */
	private String extBeanId = null;

	/**
	 * Only the exact value "1" gives editable inputs; every other value gives read-only text.
	 */
	private String pageMode = "1";

	/**
	 * Parsed once into tabIdx, and that same number is written as the tabindex of every input the
	 * tag emits.
	 */
	private String tabIndex = null;

	private String phone = null;

	private String script = null;

	private String disableLabel = null;

	/**
	 * Besides being the extension's VALUE, a non-empty value makes the third part's onKeyUp
	 * advance into the extension input.
	 */
	private String extPhone = "";

	private String extPhoneScript = null;

	/**
	 * Stays null unless extBeanId is non-empty; buildHTML then sets it to tagName + "_ext".
	 */
	private String strExtFldName = null;

	/**
	 * Only the exact string "Y" counts as required; it adds the red asterisk and sets phoneFlag.
	 */
	private String isRequired = null;

	/**
	 * Passed as the last argument of joinFields in the hidden field's validate script; it becomes
	 * "Y" when isRequired is "Y".
	 */
	private String phoneFlag = "N";

	private String other = null;

	/**
	 * "0" forces the read-only styles and the resetElement onBlur handler, the same as
	 * getControl() returning 0.
	 */
	private String mode = null;

	private String lblDesc = "";

	/**
	 * buildHTML overwrites this with beanId, so a value from setHELPID does not reach the output.
	 */
	private String HELPID = null;

	/**
	 * Phone1 to Phone3 hold the 3, 3 and 4 character parts; null means the editable input gets
	 * VALUE=''.
	 */
	private String Phone1 = "";

	private String Phone2 = "";

	private String Phone3 = "";

	private String strExtPhoneLabel = "";

	private String strPhoneLabel = "";

	private String strHidFldName = "";
	
	private int tabIdx = 0;
	/**
	 * These hold ready-made attribute strings, such as " lblDesc='Home'", that are appended
	 * unchanged to each input.
	 */
	String strLabelDesc = "";

	String strExtLabelDesc = "";

	String strHelpId = "";

	String strExtHelpId = "";
	
	
	/**
	 * Any exception inside the try, such as a non-numeric tabIndex or a null pageMode, is logged,
	 * and the markup built up to that point is still returned.
	 */
	public StringBuffer buildHTML()
	   {
		   StringBuffer content = new StringBuffer();
		   beanId = tagName;
		   HELPID = beanId;
		   // Read-only state appends "readOnly" to both classes, so the part inputs use
		   // "form35readOnly" and the extension uses "form50readOnly".
		   String tagStyle = "form35";
		   String tagExtStyle = "form50";
		   if(this.getControl()==0||(mode != null && mode.equals("0"))) 
	          {
		             tagStyle=tagStyle+"readOnly";
		             tagExtStyle=tagExtStyle+"readOnly";
	          }
		   try
		   {
			   if(this.phone != null)
			   {
				   // The phone is cut at fixed offsets. For example, "5551234567" gives "555",
				   // "123" and "4567", and characters after the tenth are ignored. A shorter
				   // value fills the parts in order, so "5551234" gives "555", "123" and "4".
				   this.extractPhoneElements(this.phone);
			   }
			   LogWriter.log(new StringBuffer("LABEL IN PHONE...").append(this.tagLblDesc).toString());
			   this.strPhoneLabel = this.tagLblDesc;
			   this.strHidFldName = this.tagName;
			   // A suffix "2" becomes "_2", so with tagName "home" the parts get ids phone1home_2
			   // to phone3home_2 and the hidden field gets home_2; an empty or blank suffix adds
			   // nothing.
			   if(this.tagSuffixName != null && !this.tagSuffixName.trim().equals(""))
				   this.tagSuffixName = new StringBuffer("_").append(this.tagSuffixName).toString();
			   else 
				   this.tagSuffixName = "";
	
			   this.strLabelDesc = new StringBuffer(" lblDesc='").append(this.strPhoneLabel).append("'").toString();
			   this.strHelpId = new StringBuffer(" HELPID='").append(this.HELPID).append("' ").toString(); 
			   // With label "Phone" and tagName "home" this gives the label "Phone-Extension" and
			   // the field name "home_ext"; String.valueOf turns a null into the text "null".
			   if(this.extBeanId != null && !this.extBeanId.equals(""))
			   {
				   this.strExtPhoneLabel = new StringBuffer(String.valueOf(this.tagLblDesc)).append("-Extension").toString();
				   this.strExtFldName = new StringBuffer(String.valueOf(this.tagName)).append("_ext").toString();
			   }
			   if(this.isRequired != null && this.isRequired.equals("Y")) this.phoneFlag = "Y";
	
			   // Any non-null disableLabel, even an empty one, leaves out the label text and the
			   // asterisk.
			   if(this.disableLabel == null)
			   {
					   content.append("<td nowrap>");
				   content.append(this.strPhoneLabel);
				   if(this.isRequired != null && this.isRequired.equals("Y"))content.append("&nbsp<font color='red' ><strong>*</strong></font>");
			   }
	
				   content.append(" </td><td nowrap>");

			   // Integer.parseInt throws on non-numeric text, and the catch at the end then cuts
			   // the output short after the label cell.
			   if(this.tabIndex != null && !this.tabIndex.equals(""))
			   this.tabIdx = Integer.parseInt(this.tabIndex);
			   if(this.pageMode.equals("1"))
			   {
				   
					   // Each part is escaped before it goes into the single-quoted VALUE, so
					   // quotes in the data cannot end the attribute.
					   if(this.Phone1 == null)
						   content.append(new StringBuffer("<INPUT TYPE='text' ID='phone1").append(this.beanId).append(this.tagSuffixName)
								   .append("' NAME='phone1").append(this.beanId).append(this.tagSuffixName).append("' VALUE='' size='3' maxlength='3' ")
								   .append(this.strLabelDesc)
								   .append(this.strHelpId).toString());
					   else
						   content.append(new StringBuffer("<INPUT TYPE='text' ID='phone1").append(this.beanId).append(this.tagSuffixName)
								   .append("' NAME='phone1").append(this.beanId).append(this.tagSuffixName).append("' VALUE='").append(escapeHtml(this.Phone1)).append("' size='3' maxlength='3' ")
								   .append(this.strLabelDesc)
								   .append(this.strHelpId).toString());
					   if(this.tabIndex != null && !this.tabIndex.equals(""))
						   content.append(new StringBuffer(" tabindex = '").append(String.valueOf(this.tabIdx)).append("' ").toString());
					   
					   content.append(" onfocus = 'setSelectFlagFalse()' ");
					   // advance gets the current part and the next one as form-qualified
					   // references, such as f.phone1home_2 and f.phone2home_2.
					   content.append(new StringBuffer(" onKeyUp= 'advance(").append(this.tagFormName).append(".phone1").append(this.beanId).append(this.tagSuffixName).append(",")
							   .append(this.tagFormName).append(".phone2").append(this.beanId).append(this.tagSuffixName).append(")' ").toString());
					   content.append(new StringBuffer("  CLASS=\"").append(tagStyle)
								.append("\"").toString());
					   // The read-only handler is added after CLASS and before the tag is closed,
					   // so it stays inside this input's markup.
					   if(this.getControl()==0||(mode != null && mode.equals("0"))) 
						   content.append(" onBlur=\"resetElement(this); \"");
					   // Closes the first input and prints the dash that separates it from the
					   // second part.
					   content.append(" > -");
					   
					   if(this.Phone2 == null)
						   content.append(new StringBuffer(" <INPUT TYPE='text' ID='phone2").append(this.beanId).append(this.tagSuffixName)
								   .append("' NAME='phone2").append(this.beanId).append(this.tagSuffixName).append("' VALUE='' size='3' maxlength='3' ")
								   .append(this.strLabelDesc).append(this.strHelpId).toString());
					   else
						   content.append(new StringBuffer(" <INPUT TYPE='text' ID='phone2").append(this.beanId).append(this.tagSuffixName)
								   .append("' NAME='phone2").append(this.beanId).append(this.tagSuffixName).append("' VALUE='").append(escapeHtml(this.Phone2)).append("' size='3' maxlength='3' ")
								   .append(this.strLabelDesc).append(this.strHelpId).toString());
					   if(this.tabIndex != null && !this.tabIndex.equals(""))
						   content.append(new StringBuffer(" tabindex = '").append(String.valueOf(this.tabIdx)).append("' ").toString());
					
					   content.append(" onfocus = 'setSelectFlagFalse()' ");
					   
					   content.append(new StringBuffer(" onKeyUp= 'advance(").append(this.tagFormName).append(".phone2").append(this.beanId).append(this.tagSuffixName).append(",")
							   .append(this.tagFormName).append(".phone3").append(this.beanId).append(this.tagSuffixName).append(")' ").toString());
					   content.append(new StringBuffer("  CLASS=\"").append(tagStyle).append("\" ").toString());
					   if(this.getControl()==0||(mode != null && mode.equals("0"))) 
						   content.append(" onBlur=\"resetElement(this); \"");
					   content.append(" > -");
					   
					   if(this.Phone3 == null)
						   content.append(new StringBuffer(" <INPUT TYPE='text' ID='phone3").append(this.beanId).append(this.tagSuffixName)
								   .append("' NAME='phone3").append(this.beanId).append(this.tagSuffixName).append("' VALUE='' size='4' maxlength='4' ")
								   .append(this.strLabelDesc).append(this.strHelpId).toString());
					   else
						   content.append(new StringBuffer(" <INPUT TYPE='text' ID='phone3").append(this.beanId).append(this.tagSuffixName)
								   .append("' NAME='phone3").append(this.beanId).append(this.tagSuffixName).append("' VALUE='").append(escapeHtml(this.Phone3)).append("' size='4' maxlength='4' ")
								   .append(this.strLabelDesc).append(this.strHelpId).toString());
					   if(this.tabIndex != null && !this.tabIndex.equals(""))
						   content.append(new StringBuffer(" tabindex = '").append(String.valueOf(this.tabIdx)).append("' ").toString());
					   content.append(" onfocus = 'setSelectFlagFalse()' ");
					   
					   // Without an extension value the third part gets no onKeyUp handler, so
					   // there is nothing to advance into.
					   if(this.extPhone != null && !this.extPhone.equals(""))
						   content.append(new StringBuffer(" onKeyUp= 'advance(").append(this.tagFormName).append(".phone3").append(this.beanId).append(this.tagSuffixName).append(",")
							   .append(this.tagFormName).append(".").append(this.strExtFldName).append(this.tagSuffixName).append(")' ").toString());
					   content.append(new StringBuffer("  CLASS=\"").append(tagStyle)
								.append("\" ").toString());
					   // The caller's script is attached only to the third part, and only when the
					   // field is editable.
					   if(this.getControl()==0||(mode != null && mode.equals("0"))) 
						   content.append("  onBlur=\"resetElement(this); \"");
					   else
						   if(this.script != null)
							   content.append(this.script);
					   content.append(">");
				   	
					   if(this.extBeanId != null && !this.extBeanId.equals(""))
					   {
						   this.strExtLabelDesc = new StringBuffer(" lblDesc='").append(this.strExtPhoneLabel).append("'").toString();
						   // HELPID was just set from tagName, so the "_ext" name is used only
						   // when tagName is null.
						   if(this.HELPID == null)
							   this.strExtHelpId = new StringBuffer(" HELPID='").append(this.strExtFldName).append("' ").toString(); 
						   else
							   this.strExtHelpId = new StringBuffer(" HELPID='").append(this.HELPID).append("' ").toString();
						   // The extension input is 3 characters wide but takes up to 5.
						   content.append(new StringBuffer(" ").append(this.strExtPhoneLabel).append("<INPUT TYPE='text' ID='")
							   .append(this.strExtFldName).append(this.tagSuffixName).append("' NAME='").append(this.strExtFldName).append(this.tagSuffixName)
							   .append("' VALUE='").append(escapeHtml(this.extPhone)).append("' size='3' maxlength='5' ")
							   .append(this.strExtLabelDesc).append(this.strExtHelpId).toString());
					   
					   if(this.tabIndex != null && !this.tabIndex.equals(""))
						   content.append(new StringBuffer(" tabindex = '").append(String.valueOf(this.tabIdx)).append("' ").toString());
					   content.append(new StringBuffer("  CLASS=\"").append(tagExtStyle)
								.append("\"").toString());
					   // When editable, the extension's validate attribute runs isNumeric on
					   // itself and then the caller's extPhoneScript, if there is one.
					   if(this.getControl()==0||(mode != null && mode.equals("0"))) 
						   content.append(" onBlur=\"resetElement(this); \"");
					   else
					   {
						   content.append(" onfocus = 'setSelectFlagFalse()' ");
						   content.append(" validate = \" ");
						   content.append(new StringBuffer(" isNumeric(").append(this.tagFormName).append(".")
							   .append(this.strExtFldName).append(this.tagSuffixName).append("); ").toString());
						   if(this.extPhoneScript != null)
							   content.append(this.extPhoneScript);
						   content.append(" \" ");
					   }
					   content.append(" >");
					   }
				   
				   // The hidden field uses the bare beanId plus suffix, which is the same name
				   // that joinFields receives as its fourth argument, because strHidFldName and
				   // beanId both come from tagName.
				   content.append(new StringBuffer(" <input type='hidden' NAME='").append(this.beanId).append(this.tagSuffixName).append("'")
					   .append("  ID='").append(this.beanId).append(this.tagSuffixName).append("'").append(this.strLabelDesc)
					   .append(this.strHelpId).toString());
				   content.append(" validate= \" ");
				   // With form f, tagName "home", suffix "_2" and a required field, this writes
				   // joinFields(f.phone1home_2,f.phone2home_2,f.phone3home_2,f.home_2,'Y');
				   // followed by isNumeric(f.home_2).
				   content.append(new StringBuffer("joinFields(").append(this.tagFormName).append(".phone1").append(this.beanId).append(this.tagSuffixName).append(",")
						   .append(this.tagFormName).append(".phone2").append(this.beanId).append(this.tagSuffixName).append(",")
						   .append(this.tagFormName).append(".phone3").append(this.beanId).append(this.tagSuffixName).append(",")
						   .append(this.tagFormName).append(".").append(this.strHidFldName).append(this.tagSuffixName).append(",'")
						   .append(this.phoneFlag).append("');").toString());
				   content.append(new StringBuffer("isNumeric(").append(this.tagFormName).append(".").append(this.beanId).append(this.tagSuffixName).append(") ").toString());
				   content.append(" \" >");
				   content.append("</td>");
			   
			   
			   }//Main if close
			   else
			   {
				   // Null parts become "" so the text never shows "null". For example, parts
				   // "555", "123", "4567" with extension "12" and no extension label print
				   // "555-123-4567  : 12".
				   if(this.Phone1 == null) this.Phone1 = "";
				   if(this.Phone2 == null) this.Phone2 = "";
				   if(this.Phone3 == null) this.Phone3 = "";
				   if(this.extPhone == null) this.extPhone = "";
				   content.append(new StringBuffer("<td nowrap>").append(escapeHtml(this.Phone1)).append("-").append(escapeHtml(this.Phone2)).append("-")
							.append(escapeHtml(this.Phone3)).append(" ").append(this.strExtPhoneLabel).append(" : ").append(escapeHtml(this.extPhone))
							.append("</td>").toString());
			   }
		   }
		   catch(Exception e)
		   {
			   // Only the message is logged; the caller still gets the buffer built so far.
			   LogWriter.log("Exception in GLCustomPhoneTag " + e);
		   }
		   return content;
	   }
	
	   /**
	    * Null in gives null out. The five replaced characters cover both quoting styles used in
	    * the attributes, so "O'Neil & Co" becomes "O&#39;Neil &amp; Co".
	    */
	   private static String escapeHtml(String value)
	   {
		   if(value == null) return null;
		   StringBuffer out = new StringBuffer(value.length());
		   for(int i = 0; i < value.length(); i++)
		   {
			   char c = value.charAt(i);
			   switch(c)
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

	   /**
	    * This splits a ten-character phone into 3/3/4 parts; a shorter one fills them as far as it
	    * goes. Null or empty input sets all three parts to null, which the editable view renders
	    * as VALUE=''.
	    */
	   public void extractPhoneElements(String strPhone)throws Exception
	   {
		   // Math.min keeps every substring bound within the length, so no input length makes
		   // substring throw. For example, "55512" gives "555", "12" and "", where the third part
		   // is empty rather than null.
		   try
		   {
			   if(strPhone != null && !strPhone.equals(""))
			   {
				   int len = strPhone.length();
				   this.Phone1 = strPhone.substring(0, Math.min(len, 3));
				   this.Phone2 = strPhone.substring(Math.min(len, 3), Math.min(len, 6));
				   this.Phone3 = strPhone.substring(Math.min(len, 6), Math.min(len, 10));
			   }
			   else
			   {
				   this.Phone1 = null;
				   this.Phone2 = null;
				   this.Phone3 = null;
			   }
		   }
		   catch(Exception e)
		   {
			   // The exception is thrown again unchanged, so callers see the same error as without
			   // the try.
			   throw e;
		   }
	   }	   
	   
	   	/**
	   	 * Returns tagName after buildHTML has run, because buildHTML replaces the field.
	   	 */
	   	public String getBeanId()
	   	{
	   		return this.beanId;
	   	}
	   	public String getPhone()
	   	{
	   		return this.phone;
	   	}
	   	
	   	public String getPageMode()
	   	{
	   		return this.pageMode;
	   	}
	   	
	   	public String getTabIndex()
	   	{
	   		return this.tabIndex;
	   	}
	   	
	   	
	   	/**
	   	 * Any value set here is replaced by tagName when buildHTML runs.
	   	 */
	   	public void setBeanId(String newBeanId)
	   	{
	   		this.beanId = newBeanId;
	   	}
	   	
	   	public void setPhone(String newPhone)
	   	{
	   		this.phone = newPhone;
	   	}
	   	/**
	   	 * The field is compared with equals in buildHTML, so passing null here makes that call log
	   	 * an exception.
	   	 */
	   	public void setPageMode(String newMode)
	   	{
	   		this.pageMode = newMode;
	   	}
	   	/**
	   	 * Must be a decimal integer string or empty; a null or empty value leaves tabindex out of
	   	 * the markup.
	   	 */
	   	public void setTabIndex(String newTabIndex)
	   	{
	   		this.tabIndex = newTabIndex;
	   	}
	   	
	   	public String getDisableLabel()
	   	{
	   		return this.disableLabel;
	   	}
	   	
	   	/**
	   	 * Any non-null value hides the label cell's text, whatever its content.
	   	 */
	   	public void setDisableLabel(String newDisableLabel)
	   	{
	   		this.disableLabel = newDisableLabel;
	   	}
	   	
	   	public String getScript()
	   	{
	   		return this.script;
	   	}
	   	
	   	public void setScript(String newScript)
	   	{
	   		this.script = newScript;
	   	}
	   	
public String getExtPhone()
	   	{
	   		return this.extPhone;
	   	}
	   	
	   	/**
	   	 * A null here is turned into "" in read-only output, while in editable output it leaves
	   	 * out the third part's advance handler.
	   	 */
	   	public void setExtPhone(String newExtPhone)
	   	{
	   		this.extPhone = newExtPhone;
	   	}
	   	public String getExtPhoneScript()
	   	{
	   		return this.extPhoneScript;
	   	}
	   	
	   	public void setExtPhoneScript(String newExtPhoneScript)
	   	{
	   		this.extPhoneScript = newExtPhoneScript;
	   	}
	   	/**
	   	 * getExtName and setExtName read and write extBeanId; the extension input appears only
	   	 * when this is non-empty.
	   	 */
	   	public String getExtName()
	   	{
	   		return this.extBeanId;
	   	}
	   	
	   	public void setExtName(String newExtName)
	   	{
	   		this.extBeanId = newExtName;
	   	}
	   	public String getIsRequired()
	   	{
	   		return this.isRequired;
	   	}

	   	public void setIsRequired(String newIsRequired)
	   	{
	   		this.isRequired = newIsRequired;
	   	}
	   	public String getOther()
	   	{
	   		return this.other;
	   	}
	   	
	   	public void setOther(String newOther)
	   	{
	   		this.other = newOther;
	   	}

	   	/**
	   	 * Only "0" has an effect: it puts the field into its read-only styling and handlers.
	   	 */
	   	public void setMode(String newMode)
	   	{
	   		this.mode = newMode;
	   	}
	   	public void decideStyles()
	 	   {
	 		   
	 	   	
	 	   }
	   /**
	    * After buildHTML this returns beanId, that is the tag name.
	    */
	   public String getHELPID() {
		return HELPID;
	}

	   public void setHELPID(String newHelpId) {
		HELPID = newHelpId;
	}

	
}
