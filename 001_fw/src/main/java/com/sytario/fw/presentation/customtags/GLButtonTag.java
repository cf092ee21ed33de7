/*
 * Renders a JSP tag's HTML for a toolbar of action buttons, framed by First/Previous and Next/Last
 * image links and an optional row of page icons for a navigation use case. buildHTML reads the use
 * case and page ids from request parameters and attributes, looks up the page sequence through
 * FwNavigator, and writes nested tables into one StringBuffer. Each button goes through one of two
 * appendButton overloads: input buttons whose onclick calls a processAction or doButton script
 * function, or image links whose image comes from the strButtonSource field, which the caller sets
 * just before each call. An exception stops rendering, and the HTML built so far is returned.
 */
package com.sytario.fw.presentation.customtags;

import com.sytario.fw.business.services.FwNavigator;
import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.FwHelper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeMap;

/*
 * Implementation of JSP custom tag that renders a group of action buttons,
 * with First/Previous/Next/Last navigation for a pre-defined use case.
 */
public class GLButtonTag extends GLTagBase
{
    // Custom tag parameters	
    private String buttonSecurity = null;
    /**
     * Underscore-separated button names, each optionally followed by ':' and a flag, e.g.
     * "new_edit:D_apply"; it also decides whether the navigation links are drawn.
     */
    private String buttonType = null;
    private String buttonSuffix = "";
    private String buttonPageMode = null;

    //Derived parameters.
    boolean buttonEditDisabled 		= false;
    boolean buttonNewDisabled 		= false;
    boolean buttonApplyDisabled 	= false;
    boolean buttonCancelDisabled 	= false;
    boolean buttonDeleteDisabled 	= false;
    boolean buttonCloseDisabled 	= false;
    /**
     * The First/Previous/Next/Last flags are recomputed on each render from the navigation
     * direction and page id; the other flags come from buttonPageMode and the ':' flags in
     * buttonType.
     */
    boolean buttonFirstDisabled 	= false;
	boolean buttonPreviousDisabled 	= false;
    boolean buttonNextDisabled      = false;
    boolean buttonLastDisabled 		= false;
    
	/**
	 * Read by the navigation appendButton overload for the img src; it is set right before each of
	 * those calls, so it holds the image for the link being written.
	 */
	private String strButtonSource = "";              // image source for the navigation buttons
	
    String styleNavDefault = "font-weight: bold; color: black; background: transparent; border:0;";
    /**
     * Reassigned in the button loop (width 50, width 100, or no width), so this initial value
     * lasts only until the first token.
     */
    String styleDefault = " style='width:60' " + "  class='buttonStyle'";
    String styleClose = "' style='font-weight:normal;background-color:#CC3300;color:white;font-size=12;font-family:Arial;width:60'";

	//Derived the styles for the button
    public void decideStyles() 
    {
    }

    public StringBuffer buildHTML()	
    {
		StringBuffer content = new StringBuffer();
		// Any exception below is caught at the end and logged; the method then returns whatever
		// HTML had been appended, so a failure midway yields a partial table.
		try	{
			// Get the hiddenfield values.
			String navUseCaseId = FwHelper.correctNull(pageContext.getRequest().getParameter("USE_CASE_ID"));
			// The direction is read from the request attribute first and, if that is empty, from
			// the request parameter below.
			String navPageDirection = FwHelper.correctNull((String) pageContext.getRequest().getAttribute("NAV_ACTION_DIRECTION"));		
			String strPage = "";
			// A use case id with no entry leaves navigationMap null, which suppresses the icon row
			// but not the First/Previous/Next/Last links.
			HashMap navigationMap = (HashMap) FwNavigator.navManager.get(navUseCaseId);

			// Defaults to an empty TreeMap so the icon loop writes no cells when the use case has
			// no SEQUENCE_PAGE_MAP.
			TreeMap seqPageMap = new TreeMap();
			if (navigationMap != null && navigationMap.get("SEQUENCE_PAGE_MAP") != null)
				seqPageMap = (TreeMap)  navigationMap.get("SEQUENCE_PAGE_MAP");

			String currentPageId = FwHelper.correctNull(pageContext.getRequest().getParameter("PAGE_ID"));;
			if(navPageDirection.trim().equals("")){
				navPageDirection = FwHelper.correctNull(pageContext.getRequest().getParameter("NAV_ACTION_DIRECTION"));
			}
			//PAGE_ID_THIS is used for Next, Previous, First, Last navigation
			String navPageId = FwHelper.correctNull(pageContext.getRequest().getParameter("NAV_PAGE_ID_THIS"));;		
			// Page id fallback order is the NAV_PAGE_ID_THIS parameter, then the attribute of the
			// same name, then PAGE_ID; the result drives the Previous and Next lookups.
			if(navPageId.trim().equals("")){
				navPageId = FwHelper.correctNull((String) pageContext.getRequest().getAttribute("NAV_PAGE_ID_THIS"));		
			}
			
			if(navPageId.trim().equals("")){
				navPageId = currentPageId;
			}			

			// Tooltips are read by reflection from this class; if it cannot be loaded, the
			// exception fires before anything is appended and the result is empty.
			Class constantClass = Class.forName("com.sytario.fw.management.utils.ViewConstants");
			buttonSuffix = tagSuffixName;
			//Only for "Apply" and "Cancel" button, navigation must be allowed.
			boolean includeNav = true;
			// Navigation is drawn only when buttonType contains "Apply" or "Cancel" as a
			// substring, e.g. "new_apply" includes it and "new_edit" does not; a null buttonType
			// throws here and ends rendering through the catch.
			if((buttonType.indexOf("Apply") == -1) && (buttonType.indexOf("Cancel") == -1)) {
				includeNav = false;
			}
			content.append("<table width='90%' border='0' cellspacing='0'"
				+"cellpadding='0' bordercolorlight='#FFFFFF' "
				+"bordercolordark='#E8E8FF' class='outerTable' align='center'>");
			content.append("<tr>");
			content.append("<td width='40%' align='left'>");
			content.append("<table  border='0' cellspacing='0' cellpadding='3' >");
      		content.append("<tr valign='top'>");
			
			//For a specific pre-defined usecase
			if(!navUseCaseId.trim().equals("") && includeNav) {

				// First links to the use case's first page, and that page's details string from
				// pageDetailsManager is passed as the third script argument.
				strPage = FwNavigator.findFirstPageInQueue(navUseCaseId);
				String strImgElem = "First";
				content.append("<td>");
				//First and Previous buttons are disabled on the first page
				if(navPageDirection.trim().equals("NAV_ACTION_DIRECTION_FIRST") || (navPageId.trim().equals(FwHelper.correctNull((String) pageContext.getRequest().getAttribute("NAV_PAGE_ID_FIRST"))) && !navPageId.trim().equals(""))){
					strButtonSource = ApplicationContext.getAppUrl() + "img/first_off.jpg";
					buttonFirstDisabled = true; 
				}else{
					strButtonSource = ApplicationContext.getAppUrl() + "img/first.jpg";
					buttonFirstDisabled = false; 
				}
				
				// strButtonSource must already be set here, because this overload reads it for the
				// image.
				appendButton(content, 
									constantClass,
									strImgElem,
									buttonFirstDisabled,
									styleNavDefault,
									navUseCaseId,
									strPage,
									(String) FwNavigator.pageDetailsManager.get(strPage));
				content.append("</td>");

				String strPrevImgElem = "Previous ";
				content.append("<td>");
				// Previous uses the same disabling test as First, so both turn off together.
				strPage = FwNavigator.findPreviousPageInQueue(navUseCaseId, navPageId);
				if(navPageDirection.trim().equals("NAV_ACTION_DIRECTION_FIRST") || (navPageId.trim().equals(FwHelper.correctNull((String) pageContext.getRequest().getAttribute("NAV_PAGE_ID_FIRST"))) && !navPageId.trim().equals(""))){
					strButtonSource = ApplicationContext.getAppUrl() + "img/previous_off.jpg";
					buttonPreviousDisabled = true; 
				}else{
					strButtonSource = ApplicationContext.getAppUrl() + "img/previous.jpg";
					buttonPreviousDisabled = false; 
				}				
				appendButton(content, 
									constantClass,
									strPrevImgElem,
									buttonPreviousDisabled,
									styleNavDefault,
									navUseCaseId,
									strPage,
									(String) FwNavigator.pageDetailsManager.get(strPage));
				content.append("</td>");
			}
       	
			content.append("</tr>");
			content.append("</table>");
			content.append("</td>");			
			
			content.append("<td>");
			content.append("<table width='100%' border='1' cellspacing='0'"
				+"cellpadding='0' bordercolorlight='#FFFFFF' "
				+"bordercolordark='#E8E8FF'  align='center'>");
			content.append("<tr>");
			content.append("<td>");

			content.append("<table width='100%' border='0' cellspacing='0' cellpadding='3'>");
			content.append("<tr valign='top'>");
             // Tokens are split on '_' only; StringTokenizer skips empty tokens, so "new__edit"
             // gives just "new" and "edit".
             StringTokenizer stk = new StringTokenizer(buttonType, "_");
			 //for setting the default button list.
			 if(buttonPageMode!=null ) { 
				 if(buttonPageMode.equalsIgnoreCase("L")){ 
					 buttonEditDisabled 		= false;
                     
					 buttonNewDisabled 			= false;
					 buttonApplyDisabled 		= true;
					 buttonCancelDisabled 		= true;
					 buttonDeleteDisabled 		= true;
					 buttonCloseDisabled 		= false;
				 } else if(buttonPageMode.equalsIgnoreCase("E")){ 
					 buttonEditDisabled 		= true;
                     
					 buttonNewDisabled 			= true;
					 buttonApplyDisabled 		= false;
					 buttonCancelDisabled 		= false;
					 buttonDeleteDisabled 		= false;
					 buttonCloseDisabled 		= false;
				 }else if(buttonPageMode.equalsIgnoreCase("I")){ 
					 buttonEditDisabled 		= true;
                     
					 buttonNewDisabled 			= true;
					 buttonApplyDisabled 		= false;
					 buttonCancelDisabled 		= false;
					 buttonDeleteDisabled 		= true;
					 buttonCloseDisabled 		= false;
				 } else { 
					 buttonEditDisabled 		= false;
                     
					 buttonNewDisabled 			= false;
					 buttonApplyDisabled 		= true;
					 buttonCancelDisabled 		= true;
					 buttonDeleteDisabled 		= true;
					 buttonCloseDisabled 		= false;
				 } 
			 }
             while(stk.hasMoreTokens()) {
                 String token = (String) stk.nextElement();
                 String elem = "";
                 String tokenName = "";
				 String buttonDisableEnable = ""; //"D" after a ':' disables the button
				 boolean buttonDisable = false;
                  // Reset for each token so a wider style chosen for one custom button does not
                  // carry over to the next.
                  styleDefault = " style='width:50' " + "  class='buttonStyle'";
                 // Splits "name:flag" at the first ':'; e.g. "delete:D" gives the name "delete"
                 // and the flag "D". Only D, in any case, disables the button.
                 if(token.indexOf(":")>=0) { 
                     	tokenName = token.substring(0,token.indexOf(":"));
						buttonDisableEnable = token.substring(token.indexOf(":") + 1, token.length());
                 } else { 
                     	tokenName = token;
                 }
				if(buttonDisableEnable.equalsIgnoreCase("D")){
					buttonDisable = true;
				}
                 // Capitalises the first letter, e.g. "apply" becomes "Apply", which is also the
                 // button label; an empty name, as from ":D", throws here.
                 elem = tokenName.substring(0,1).toUpperCase() + tokenName.substring(1, tokenName.length());
                 boolean standardButton = false;
				
				// Known names match case-insensitively. New, Edit, Cancel and Close are passed
				// standardButton true, so their onclick calls processAction<Name><suffix>();
				// Apply, Delete and any other name call doButton<Name><suffix>().
				if(elem.trim().equalsIgnoreCase("New")) { 
					 content.append("<td width='16%'>");
					 // The field changes only when a flag was given, so a bare token keeps the
					 // page-mode default; the field holds the new value on the instance after this
					 // method returns.
					 if(buttonDisableEnable!=null && !buttonDisableEnable.trim().equals(""))
						buttonNewDisabled = buttonDisable;
					 standardButton = true;
					 appendButton(content, 
									constantClass,
									elem,
									buttonNewDisabled,
									styleDefault,
									standardButton);

					content.append("</td>");
				 }
				 else if(elem.trim().equalsIgnoreCase("Edit")) { 
					 content.append("<td width='16%'>");
					 if(buttonDisableEnable!=null && !buttonDisableEnable.trim().equals(""))
						buttonEditDisabled = buttonDisable;
					 standardButton = true;
					 appendButton(content, 
									constantClass,
									elem,
									buttonEditDisabled,
									styleDefault, 
									standardButton);

					content.append("</td>");
				 }
				 else if(elem.trim().equalsIgnoreCase("Apply")) { 
					 content.append("<td width='16%'>");
					 if(buttonDisableEnable!=null && !buttonDisableEnable.trim().equals(""))
						buttonApplyDisabled = buttonDisable;
					 standardButton = false;
					 appendButton(content, 
									constantClass,
									elem,
									buttonApplyDisabled,
									styleDefault,
									standardButton);
					content.append("</td>");
				 }
				 else if(elem.trim().equalsIgnoreCase("Cancel")) { 
					 content.append("<td width='16%'>");
					if(buttonDisableEnable!=null && !buttonDisableEnable.trim().equals(""))
						buttonCancelDisabled = buttonDisable;
					 standardButton = true;
					 appendButton(content, 
									constantClass,
									elem,
									buttonCancelDisabled,
									styleDefault,
									standardButton);
					content.append("</td>");
				 }
				 else if(elem.trim().equalsIgnoreCase("Close")) { 
					 content.append("<td width='16%'>");
					 if(buttonDisableEnable!=null && !buttonDisableEnable.trim().equals(""))
						buttonCloseDisabled = buttonDisable;
					 standardButton = true;
					 // Close is the one button styled with styleClose instead of styleDefault.
					 appendButton(content, 
									constantClass,
									elem,
									buttonCloseDisabled,
									styleClose,
									standardButton);
					content.append("</td>");
				 }
				 else if(elem.trim().equalsIgnoreCase("Delete")) { 
					 content.append("<td width='16%'>");
					 if(buttonDisableEnable!=null && !buttonDisableEnable.trim().equals(""))
						buttonDeleteDisabled = buttonDisable;
					 standardButton = false;
					 appendButton(content,
									 constantClass,
									 elem,
									 buttonDeleteDisabled,
						 			 styleDefault, 
									 standardButton);
					content.append("</td>");
				 } else {//render a off the shelf button.
					// Width follows label length: up to 7 characters keeps width 50, 8 to 15 gets
					// width 100 (e.g. "Calculate", 9 characters), and over 15 gets no width.
					if(elem.length() > 7 && elem.length() <= 15){ 
						styleDefault = " style='width:100' " + "  class='buttonStyle'";
					};
					if(elem.length() > 15) styleDefault = "  class='buttonStyle'";

					 standardButton = false;				 
					 content.append("<td width='16%'>");
					 appendButton(content,
									 constantClass,
									 elem,
									 buttonDisable,
						 			 styleDefault,
									 standardButton);
					content.append("</td>");
				 }
             }
			content.append("</tr>");
			content.append("</table>");		
			content.append("</td>");
			content.append("</tr>");
			content.append("</table>");
			content.append("<td width='40%' align='right'>");
			content.append("<table border='0' cellspacing='0' cellpadding='3'>");
			content.append("<tr valign='top'>");

			//For a specific pre-defined usecase
			if(!navUseCaseId.trim().equals("") && includeNav) {

				String strImgElem = "Next";
				// Next and Last mirror First and Previous. They are disabled on
				// NAV_ACTION_DIRECTION_LAST, or when the page id equals the NAV_PAGE_ID_LAST
				// attribute.
				strPage = FwNavigator.findNextPageInQueue(navUseCaseId, navPageId);
				content.append("<td>");
				//Next and Last buttons are disabled on the last page
				if(navPageDirection.trim().equals("NAV_ACTION_DIRECTION_LAST") || (navPageId.trim().equals(FwHelper.correctNull((String) pageContext.getRequest().getAttribute("NAV_PAGE_ID_LAST"))) && !navPageId.trim().equals(""))){
					strButtonSource = ApplicationContext.getAppUrl() + "img/next_off.jpg";
					buttonNextDisabled = true; 
				}else{
					strButtonSource = ApplicationContext.getAppUrl() + "img/next.jpg";
					buttonNextDisabled = false; 
				}				
				appendButton(content, 
									constantClass,
									strImgElem,
									buttonNextDisabled,
									styleNavDefault,
									navUseCaseId,
									strPage,
									(String) FwNavigator.pageDetailsManager.get(strPage));
				content.append("</td>");
				 
				String strLastImgElem = "Last";
				content.append("<td>");
				strPage = FwNavigator.findLastPageInQueue(navUseCaseId);
				if(navPageDirection.trim().equals("NAV_ACTION_DIRECTION_LAST") || (navPageId.trim().equals(FwHelper.correctNull((String) pageContext.getRequest().getAttribute("NAV_PAGE_ID_LAST"))) && !navPageId.trim().equals(""))){
					strButtonSource = ApplicationContext.getAppUrl() + "img/last_off.jpg";
					buttonLastDisabled = true; 
				}else{
					strButtonSource = ApplicationContext.getAppUrl() + "img/last.jpg";
					buttonLastDisabled = false; 
				}				
				appendButton(content, 
									constantClass,
									strLastImgElem,
									buttonLastDisabled,
									styleNavDefault,
									navUseCaseId, strPage,
									(String) FwNavigator.pageDetailsManager.get(strPage));
				content.append("</td>");
			}

			content.append("</tr>");
			content.append("</table>");			
			content.append("</td>");
			content.append("</tr>");
			content.append("</table>");

			//For a specific pre-defined usecase
			if(!navUseCaseId.trim().equals("") && includeNav && navigationMap != null) {
				//Navigation icons for that specific set of pages
				content.append("<table width='90%' border='1' cellspacing='0'"
					+"cellpadding='0' bordercolorlight='#FFFFFF' "
					+"bordercolordark='#E8E8FF' class='outerTable' align='center'>");
				content.append("<tr>");
				//key = Sequence no , value = Image
				HashMap imgMap = (HashMap) navigationMap.get("IMG_MAP");
				HashMap grayImgMap = (HashMap) navigationMap.get("GRAY_IMG_MAP");

				// TreeMap iterates its keys in ascending order, so the icons appear in
				// sequence-number order.
				for(Iterator iterator = seqPageMap.keySet().iterator(); iterator.hasNext(); ){
					Integer intKey = (Integer) iterator.next();
					//value = Page Id
					strPage = FwHelper.correctNull((String) seqPageMap.get(intKey));
					content.append("<td>");
					// The current page is found by comparing PAGE_ID, ignoring case, rather than
					// the navigation page id. It gets the gray image with no link; every other
					// page links to doNavigate with the use case, the page id and the page
					// details.
					if(currentPageId.trim().equalsIgnoreCase(strPage)){
						content.append("<img src='" + ApplicationContext.getAppUrl() + grayImgMap.get(intKey)+"'" + " 'border=0'" + ">");
					}else{
						content.append("<a href=\"javascript:doNavigate(" + "'" + jsString(navUseCaseId) + "', '" + jsString(strPage) + "','"  + jsString((String) FwNavigator.pageDetailsManager.get(strPage)) + "')\"> "); 
						content.append("<img src='" + ApplicationContext.getAppUrl() + imgMap.get(intKey)+"'" + " 'border=0'" + ">");
						content.append("</a>");
					}
					content.append("</td>");
				}
				content.append("</tr>");
				content.append("</table>");

			}
		} catch (Exception e) {
			LogWriter.log("Exception in GLGroupButtonTag" + e.getMessage());
		}
		return content;
    }

    //getter setters.
    public String getButtonType() {
        return buttonType;
    }

    public void setButtonType(String abuttonType) {
        buttonType = abuttonType;
    }

    public String getButtonPageMode() { 
        return buttonPageMode;
    }

    public void setButtonPageMode(String abuttonMode) { 
        buttonPageMode = abuttonMode;
    }

    /**
     * Writes one input button. Its name and id are "actionButton", then the name passed through
     * FwHelper.trimSpacesWithinString, then buttonSuffix. The onclick names a script function
     * built the same way, so the page must define a matching function. Exceptions are rethrown to
     * buildHTML.
     */
    public StringBuffer appendButton(StringBuffer content, 
				Class constantClass,
    		    String buttonName,
    		    boolean disabled,
    		    String style, 
				boolean standardButton) throws Exception
    {
        try {
			content.append("<input type='button' name='actionButton" + FwHelper.trimSpacesWithinString(buttonName) + FwHelper.correctNull(buttonSuffix) +"'"
            + " id='actionButton" + FwHelper.trimSpacesWithinString(buttonName) + FwHelper.correctNull(buttonSuffix) + "'");
            content.append(" value='" + buttonName + "' ");
            //tooltip is looked up as <NAME>_BUTTON_ALT in the constants class
            try{Field altField = constantClass.getField(FwHelper.trimSpacesWithinString(buttonName).toUpperCase() + "_BUTTON_ALT");
                content.append(" title='" + (String) altField.get(constantClass) +"' "); 
            }catch (Exception e){
				LogWriter.log("Field Attribute " + FwHelper.trimSpacesWithinString(buttonName).toUpperCase() + "_BUTTON_ALT Not defined in ViewConstants."); 
            }
            content.append(style);
            if(disabled) { 
                content.append(" DISABLED ");
            }
            //render special attributes of the button.
            if(standardButton) { 
                content.append(" onclick=\"javascript:processAction"+FwHelper.trimSpacesWithinString(buttonName)+ FwHelper.correctNull(buttonSuffix)+"();");
            } else { 
                content.append(" onclick=\"javascript:doButton"+ FwHelper.trimSpacesWithinString(buttonName)+ FwHelper.correctNull(buttonSuffix) +"();");
            } 
            content.append("\"");
            content.append(">");
			return content;
        } catch (Exception e) { 
            throw e;
        }
    }
	
	// Builds only the hyperlink for the buttons with the proper corresponding images
    public StringBuffer appendButton(StringBuffer content, 
									Class constantClass,
    		    String buttonName, 
    		    boolean disabled, 
    		    String style,
				String navUseCaseId, String strPage,String strParam) throws Exception
    {
        // Writes a link whose href calls doButton<Name>(useCase, page, param), with each argument
        // passed through jsString, around an 84x15 image from strButtonSource; unlike the input
        // buttons, the name and id carry no buttonSuffix.
        try {
				content.append("<a href=\"javascript:doButton" + FwHelper.trimSpacesWithinString(buttonName) + "('"
				 + jsString(navUseCaseId) + "', '"+jsString(strPage)+"', '" + jsString(strParam) + "');\" ><img name=\"actionButton"+FwHelper.trimSpacesWithinString(buttonName)+"\" id='actionButton"
				 + FwHelper.trimSpacesWithinString(buttonName) + "' width='84' height='15' src='" + strButtonSource + "' border=0 ></a>");
				return content;

        } catch (Exception e) { 
            throw e;
        }
    }

	// Writes a value as the body of a quoted JavaScript string inside an HTML attribute
	private static String jsString(String value) {
		String text = String.valueOf(value);
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
					|| c == ' ' || c == '_' || c == '-' || c == '.' || c == '/') {
				sb.append(c);
			} else {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				// Pads the hex to four digits; a char is at most FFFF, so it never needs more.
				// Characters beyond that range arrive as two surrogate chars and are escaped one
				// at a time.
				for (int j = hex.length(); j < 4; j++) {
					sb.append('0');
				}
				sb.append(hex);
			}
		}
		return sb.toString();
	}

}
