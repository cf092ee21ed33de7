package com.sytario.fw.presentation.customtags;

import com.sytario.fw.management.log.LogWriter;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Base for the form-element tags. Subclasses supply buildHTML and decideStyles, and doEndTag calls
 * them in a fixed order.
 */
public abstract class GLTagBase extends BodyTagSupport {

	//Components of a typical Hyper Media Tag
	protected String tagName = null;
	protected String tagTabindex = null;
	/**
	 * A value of 2 means not set on the tag. decideControl then takes the value from the page
	 * attributes.
	 */
	byte tagMode = 2;
	byte tagSecurity = 2;
	protected String tagStyle = null;
	protected String tagOther = null;
	protected String tagID = null;
	protected String tagPrefixName = "";
	protected String tagSuffixName = "";
	protected String tagLblDesc = null;
	/**
	 * 1 is the default. decideControl only ever lowers it to 0, which subclasses treat as
	 * read-only, and nothing here sets it back to 1.
	 */
	protected byte tagControl = 1;
	protected String tagFormName = "document.form1";
	protected String tagHideScr = null;
	
	
	/**
	* This abstract method will be build in subclasses to build HTML
	*/
	public abstract StringBuffer buildHTML();
	
	
	/**
	* This method will be build in all extended classes to set styles
	*/
	public abstract void decideStyles();
	
	
	/** 
	* Implementation of the End Tag method.
	* Outputs the generated HTML to the page
	*/
	public int doEndTag() {
		//set control
		decideControl();
		
		//set style
		decideStyles();		
		
		// Control has to be decided before styles, because decideStyles and buildHTML both read
		// tagControl.
		StringBuffer content = buildHTML();
		
		//write to page
		writeToPage(content);
		
		// Rendering failures are only logged by writeToPage, so the rest of the page is still
		// evaluated.
		return EVAL_PAGE;
	}
	
	/**
	* This method is used to get the value from the request attributes, the request parameters or the application scope
	*/
	public Object getValueFromRequestOrPage(String paramName) throws Exception
	{
		// Lookup order is request attribute, then request parameter, then application attribute.
		// The first non-null value wins, and null is returned if none is found.
		Object obj = null;
		obj = pageContext.getRequest().getAttribute(paramName);

		if(obj == null)
		{	
			obj = pageContext.getRequest().getParameter(paramName);  	
		}

		if(obj == null)
		{	
			obj = pageContext.getServletContext().getAttribute(paramName);  	
		}

		return obj;
	}
	/*
	* Writes generated string to the JspWriter
	*/
	protected void writeToPage (StringBuffer aContent) {
		try {
			//getting the current JspWriter
			JspWriter out = pageContext.getOut();
			String actualContent = aContent.toString();
			out.println(actualContent);
		}
		catch (Exception e) {
			// Write errors are logged and swallowed rather than rethrown.
			System.err.println("\n Exception caught by Tag Generator:" + e);
			LogWriter.log("Exception caught by Tag Generator"+e.getMessage());  // Log It!
		}
	}
	public void decideControl() {
		// Take security and page mode from the page context when not set on the tag
		if(tagSecurity == 2){
			Object tempSecurity = pageContext.getAttribute("GLOBAL_SECURITY");
			
			if(tempSecurity != null) {
				// The page attribute must be text that parses as a byte. Otherwise a
				// NumberFormatException escapes doEndTag.
				tagSecurity = (new Byte(tempSecurity.toString())).byteValue();
			}
			else {
				// With no page-level value, security falls back to 1.
				tagSecurity = 1;
			}
		}
		
		if(tagMode == 2){
			Object tempMode = pageContext.getAttribute("GLOBAL_PAGEMODE");

			if(tempMode != null) {
				tagMode = (new Byte(tempMode.toString())).byteValue();
			}
			else {
				tagMode = 1;
			}
		}
		
		// Security 0 always makes the element read-only. Security 1 does so only in page mode 0.
		if(tagSecurity==0) {
			tagControl = 0;
		}
		else if((tagSecurity == 1) && (tagMode == 0)) {
			tagControl = 0;
		}
	}
	
	
	/**
	 * The name also becomes the id. A setId call made afterwards overrides it.
	 */
	public void setName(String aName) {
		tagName = aName;
		tagID = aName;
	}
	
	public String getName() {
		return tagName;
	}
	
	public void setTabindex(String aTabindex) {
		tagTabindex = aTabindex;
	}

	public String getTabindex() {
		return tagTabindex;
	}

	public void setStyle(String aStyle) {
		tagStyle = aStyle;
	}

	public void setMode(byte aMode) {
		tagMode = aMode;
	}

	public byte getMode() {
		return tagMode;
	}

	public void setOther(String aOther) {
		tagOther = aOther;
	}
	public void setLblDesc(String aLblDesc) {
		tagLblDesc = aLblDesc;
	}

	public void setId(String aID) {
		tagID = aID;
	}

	public String getOther() {
		return tagOther;
	}

	public String getId() {
		return tagID;
	}

	public void setPrefixname(String aPrefName) {
		tagPrefixName = aPrefName;
	}

	public String getPrefixName() {
		return tagPrefixName;
	}
	public void setSuffixname(String aSuffName) {
		tagSuffixName = aSuffName;
	}

	public String getSuffixName() {
		return tagSuffixName;
	}
	
	public String getStyle() {
		return tagStyle;
	}

	public byte getControl() {
		return tagControl;
	}

	public String getLblDesc() {
		return tagLblDesc;
	}
	public void setFormName(String aFormName) {
		tagFormName = aFormName;
		
	}
	public String getFormName(){
		return tagFormName;
	}

	public void setHideScr(String aHide) {
		tagHideScr = aHide;
		
	}
	public String getHideScr(){
		return tagHideScr;		
	}
	public void setSecurity(byte aSec) {
		tagSecurity = aSec;
	}

	public byte getSecurity() {
		return tagSecurity;
	}

}
