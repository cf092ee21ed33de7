package com.sytario.fw.presentation.customtags;

import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.referencetables.RefTable;
import com.sytario.fw.management.referencetables.RefTableManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Renders a postal address block (street, suite, city, county, state, zip, country) as an HTML
 * table inside a form. Every control is named prefix + tagName + suffix; with tagName "Home" and
 * suffix "2" the street box is "addressLine1Home_2", and the form scripts refer to the controls by
 * exactly these names.
 */
public class GLCustomAddressTag extends GLTagBase
{
	// Using this throughout this class as if it is part of the
	// base class
	private String isRequired = "";
	private String lblDesc    = "";

	private String other      = "";
	private int tabIdx        = 0;
	/**
	 * Kept as text from the tag attribute; buildHTML parses it into tabIdx, and every control gets
	 * that same number.
	 */
	private String tabIndex   = null;

	// Address Details
	private String addressLine1 = null;
	private String addressLine2 = null;
	private String city         = null;
	private String county       = null;
	private String state        = null;
	private String zip1         = null;
	private String zip2         = null;
	private String zip          = null;
	private String country      = null;
	Object tagValue   = null;
	Object tagDisplay = null;
	String strLabelDesc = "";
	/*
	 * Override the abstract function from Base class
	 */
	public StringBuffer buildHTML()
	{

		StringBuffer content = new StringBuffer();

		String strHidFldName = "";
		try
		{
			// Overwrites the field itself, so from here on it holds "_" plus the given suffix, or
			// "" when none is given.
			if(tagSuffixName != null && (! tagSuffixName.trim().equals("")) )
				tagSuffixName = "_" + tagSuffixName;
			else
				tagSuffixName = "";
             // A non-numeric value throws here; the catch below then returns the buffer as built
             // so far, which is still empty.
             if((tabIndex != null) && !tabIndex.equals(""))
             {
                    	tabIdx = Integer.parseInt(tabIndex);
             }
			// Opens a single-quoted lblDesc attribute that is left unclosed; each control appends
			// its own ending and the closing quote, so "Home" becomes lblDesc='Home_Street'.
			strLabelDesc = " lblDesc='"+tagLblDesc;
			// The hidden zip field named in the joinZip call is built from this value, which
			// equals tagName.
			strHidFldName = tagName;
	
			// this should depend on the range of the width for the
			// total cell width relied with numbered label.
			content.append("<table width='100%' border='0' cellspacing='0' cellpadding='3'>");
			// start  1st level
			content.append("<tr>");
	
			//start  2nd level
	
				// start 2nd level - cell for the label
			content.append("<td width='20%' nowrap>");
			content.append("Street");
			// Only the exact, case-sensitive value "Y" marks the field as required; any other
			// value, empty or null leaves it optional.
			if(isRequired != null && isRequired.equals("Y"))
			{
			content.append(("<font color='red'><strong> * </strong></font>"));
			}
			content.append("</td>");
			content.append("<td width='80%'>");
			
		 	// A null value renders an empty box; a present value goes through escapeAttr so quotes
		 	// in it cannot end the single-quoted attribute early.
		 	if(addressLine1 == null)
		 	{
				content.append("<INPUT TYPE='text' ID='"+"addressLine1"+tagName+tagSuffixName+"' "+"NAME='"+"addressLine1"+tagName+tagSuffixName+"' VALUE=''  size='65' maxlength='100'  "+strLabelDesc+"_Street'");
		 	}
			else
			{
				content.append("<INPUT TYPE='text' ID='"+"addressLine1"+tagName+tagSuffixName+"' "+"NAME='"+"addressLine1"+tagName+tagSuffixName+"' VALUE='"+escapeAttr(addressLine1)+"' size='65' maxlength='100' "+strLabelDesc+"_Street'");
			}
            // All controls share one tabindex value, so among themselves the browser orders them
            // by their position in the page.
            if ((tabIndex != null) && !tabIndex.equals(""))
            {
		            	content.append(" tabindex = '"+String.valueOf(tabIdx)+"' ");       //hook up the new tabindex here...
            }
		    // The validate call names the control as form.field, so it must stay in step with the
		    // NAME built above.
		    content.append(" validate= 'isValidDescription("+tagFormName+".addressLine1"+tagName+tagSuffixName+")' ");
		    content.append(">");
			content.append("</td></tr>");
			// end of start 2nd level - cell 2 for Text box control to take the value from the user
	
	
				// start 2nd level
			content.append("<tr>");
			
				// start 2nd level - cell for the label
			content.append("<td nowrap>");
			content.append("Apt./Suite No.");
			content.append("</td>");
		 	// end of start 2nd level - cell for the label
	
			//	start 2nd level - cell for the control
			content.append("<td>");
			if(addressLine2 == null)
		 	{
				content.append("<INPUT TYPE='text' ID='"+"addressLine2"+tagName+tagSuffixName+"' "+"NAME='"+"addressLine2"+tagName+tagSuffixName+"' VALUE=''  size='65' maxlength='100'"+strLabelDesc+"_Apt/Suit No.'");
		 	}
			else
			{
				content.append("<INPUT TYPE='text' ID='"+"addressLine2"+tagName+tagSuffixName+"' "+"NAME='"+"addressLine2"+tagName+tagSuffixName+"' VALUE='"+escapeAttr(addressLine2)+"' size='65' maxlength='100'"+strLabelDesc+"_Apt/Suit No.'");
			}
	            if ((tabIndex != null) && !tabIndex.equals(""))
	            {
			            	content.append(" tabindex = '"+String.valueOf(tabIdx)+"' ");       //hook up the new tabindex here...
	            }
			    content.append(" validate= 'isValidDescription("+tagFormName+".addressLine2"+tagName+tagSuffixName+")' ");
			    content.append(">");
			 content.append("</td></tr>");
			// end of start 2nd level - cell 2 for Text box control to take the value from the user
	
				// start 2nd level
			content.append("<tr>");
	
				// start 2nd level first cell of first row
			content.append("<td nowrap>City");
			if(isRequired != null && isRequired.equals("Y"))
			{
			content.append(("<font color='red'><strong> * </strong></font>"));
			}
			content.append("</td>");
		 	// end of start 2nd level - cell for the label
	
		 	//	start 2nd level - cell for the control
			content.append("<td><table width='100%' border='0' cellspacing='0' cellpadding='0'>");
				// inner table with multiple controls
			content.append("<tr>");
			
			
				content.append("<td width='45%'>");
	
			if(city == null)
		 	{
				content.append("<INPUT TYPE='text' ID='"+"city"+tagName+tagSuffixName+"' "+"NAME='"+"city"+tagName+tagSuffixName+"' VALUE=''  size='25' maxlength='25'"+strLabelDesc+"_City'");
		 	}
			else
			{
				content.append("<INPUT TYPE='text' ID='"+"city"+tagName+tagSuffixName+"' "+"NAME='"+"city"+tagName+tagSuffixName+"' VALUE='"+escapeAttr(city)+"' size='25' maxlength='25'"+strLabelDesc+"_City'");
			}
            if ((tabIndex != null) && !tabIndex.equals(""))
            {
		            	content.append(" tabindex = '"+String.valueOf(tabIdx)+"' ");       //hook up the new tabindex here...
            }
		    content.append(" validate= 'isValidDescription("+tagFormName+".city"+tagName+tagSuffixName+")' ");
		    content.append(">");
			 
			content.append("</td>");

				content.append("<td width='15%' nowrap>");
				content.append("County");
			  	content.append("</td>");
	
		 	// end of start 2nd level - cell for the label
	
		 	//	start 2nd level - cell for the control
			content.append("<td width='40%'>");
			
			if(county == null)
		 	{
				content.append("<INPUT TYPE='text' ID='"+"county"+tagName+tagSuffixName+"' "+"NAME='"+"county"+tagName+tagSuffixName+"' VALUE=''  size='21' maxlength='25'"+strLabelDesc+"_County'");
		 	}
			else
			{
				content.append("<INPUT TYPE='text' ID='"+"county"+tagName+tagSuffixName+"' "+"NAME='"+"county"+tagName+tagSuffixName+"' VALUE='"+escapeAttr(county)+"' size='21' maxlength='25'"+strLabelDesc+"_County'");
			}
	            if ((tabIndex != null) && !tabIndex.equals(""))
	            {
			            	content.append(" tabindex = '"+String.valueOf(tabIdx)+"' ");       //hook up the new tabindex here...
	            }
			    content.append(" validate= 'isValidDescription("+tagFormName+".county"+tagName+tagSuffixName+")' ");
			    content.append(">");
	
			content.append("</td></tr></table>");
			// end of start 2nd level - cell 2 for Text box control to take the value from the user
			 content.append("</td>");
	
			//end of the inner table with multiple controls
	
	
			// end  of the main nested 2nd level column.
			content.append("</tr>");
	
			//start second level second row
			content.append("<tr>");
	
			// start second level column one.
			//start 2nd level - cell for the label
			content.append("<td nowrap>");
			content.append("State");
			if(isRequired != null && isRequired.equals("Y"))
			{
			content.append(("<font color='red'><strong> * </strong></font>"));
			}
			content.append("</td>");
			// end of start 2nd level - cell 1 for label.
	
			 //	start 2nd level - cell for the control
			content.append("<td>");
	
			content.append("<table width='100%' border='0' cellspacing='0' cellpadding='0'>");
			// inner table
	 		// nested start second level row one column one
	
			content.append("<tr>");
	 		// nested start second level column one
	
			content.append("<td width='45%'>");
			// The state list carries no validate attribute; a required state is checked only by
			// checkAddress at the end.
			content.append("\n <SELECT ID=\'"+"state"+tagName+tagSuffixName+"' "+"NAME=\'"+"state"+tagName+tagSuffixName+"'"+strLabelDesc+"_State' style=\"width:130px\"");
	         if ((tabIndex != null) && !tabIndex.equals(""))
	         {
	         	content.append(" tabindex = '"+String.valueOf(tabIdx)+"' ");       //hook up the new tabindex here...
	         }
			 content.append(">");
		    getStateValues(content,state);
			content.append("\n </SELECT>");
			content.append("</td>");
		 	// nested end second level column one
			content.append("<td width='15%'nowrap>");
			content.append("Zip ");
			if(isRequired != null && isRequired.equals("Y"))
			{
			content.append(("<font color='red'><strong> * </strong></font>"));
			}
			content.append("</td>");
			content.append("<td width='40%'><table width='100%' border='0' cellspacing='0' cellpadding='0'>");
			content.append("<tr><td width='45%'>");
			// end of nested start second level column one 2nd level1 third column.
	
	
			// nested start second level column one 2nd level row 1 column three
			if(zip != null)
			{
				extractZipElements(zip);
			}
	
			if (zip1 == null)
			{
				content.append("<INPUT TYPE='text' ID='"+"zip1"+tagName+tagSuffixName+"' "+"NAME='"+"zip1"+tagName+tagSuffixName+"' VALUE=''  size='5' maxlength='5'"+strLabelDesc+"_Zip'");
			}
			else
			{
				content.append("<INPUT TYPE='text' ID='"+"zip1"+tagName+tagSuffixName+"' "+"NAME='"+"zip1"+tagName+tagSuffixName+"' VALUE='"+escapeAttr(zip1)+"' size='5' maxlength='5'"+strLabelDesc+"_Zip'");
			}
	
	            if ((tabIndex != null) && !tabIndex.equals(""))
	            {
			            	content.append(" tabindex = '"+String.valueOf(tabIdx)+"' ");       //hook up the new tabindex here...
	            }
			    // Moves the cursor from the first to the second zip box as the user types.
			    content.append(" onKeyUp= 'advance("+tagFormName+".zip1"+tagName+tagSuffixName+","+tagFormName+".zip2"+tagName+tagSuffixName+")' ");
			    content.append(">");
	
			// end of nested start second level column one 2nd level2 fourth column.
			content.append("</td>");
			// nested start second level column one 2nd level row 1 column four
	
			content.append("<td width='13%' align='center'>");
			content.append("-");
			content.append("</td>");
			// end of nested start second level column one 2nd level3 fifth column.
	
	
			// nested start second level column one 2nd level row 1 column six
			content.append("<td width='42%'>");
			if (zip2 == null)
			{
				content.append("<INPUT TYPE='text' ID='"+"zip2"+tagName+tagSuffixName+"' "+"NAME='"+"zip2"+tagName+tagSuffixName+"' VALUE=''  size='4' maxlength='4' "+strLabelDesc+"_Zip'");
			}
			else
			{
				content.append("<INPUT TYPE='text' ID='"+"zip2"+tagName+tagSuffixName+"' "+"NAME='"+"zip2"+tagName+tagSuffixName+"' VALUE='"+escapeAttr(zip2)+"' size='4' maxlength='4'  "+strLabelDesc+"_Zip'");
			}
	            if ((tabIndex != null) && !tabIndex.equals(""))
	            {
			            	content.append(" tabindex = '"+String.valueOf(tabIdx)+"' ");       //hook up the new tabindex here...
	            }
			 content.append(">");
	
			// Hidden field that receives the joined zip from joinZip, so the two visible boxes are
			// posted as one value.
			content.append("<input type='hidden' ID='"+"zip"+tagName+tagSuffixName+"' "+"NAME='"+"zip"+tagName+tagSuffixName+"' VALUE='"+escapeAttr(zip)+"'");	     //we need to give validation call for the zip2 field here...
	
			content.append(" validate = \"");

            // joinZip is called before checkZip inside the same validate attribute.
            content.append(" joinZip("+tagFormName+".zip1"+tagName+tagSuffixName+","+tagFormName+".zip2"+tagName+tagSuffixName+","+tagFormName+".zip"+strHidFldName+tagSuffixName+"); ");
            content.append(" checkZip("+tagFormName+".zip1"+tagName+tagSuffixName+","+tagFormName+".zip2"+tagName+tagSuffixName+"); ");

            content.append(" \" ");
	
			content.append(" > ");
	
			// nested end second level column one 2nd level row 1 column six.
			content.append("</td></tr></table></td></tr></table>");
			// outer inner table elements..
	
	
	
			// inner table
			// end of second level column two.
			content.append("</td>");
	
	
			// end of Outer table
			content.append("</tr>");
	
			//start second level columns first content
			content.append("<tr>");
	
			// nested two level cell one
			content.append("<td nowrap>");
			content.append("Country");
			content.append("</td>");
			// end of nested two level cell one
	
	
			// nested two level cell two
		 	content.append("<td>");
			content.append("\n <SELECT ID=\'"+"country"+tagName+tagSuffixName+"' "+"NAME=\'"+"country"+tagName+tagSuffixName+"'"+strLabelDesc+"_Country' style=\"width:150px\"");
            if ((tabIndex != null) && !tabIndex.equals(""))
            {
            	content.append(" tabindex = '"+String.valueOf(tabIdx)+"' ");       //hook up the new tabindex here...
            }
			content.append(">");
	        getCountryValues(content,country);
			content.append("\n </SELECT>");
						content.append("</td>");
			// nested two level cell two
			content.append("</tr></table>");
			
		 	
		 	// Emitted only for required addresses: an empty hidden field whose validate calls
		 	// checkAddress on street, city, state and the hidden joined zip.
		 	if(isRequired != null && isRequired.equals("Y"))
		 	{
		 		content.append("<input type='hidden' ID='"+tagName+tagSuffixName+"' "+"NAME='"+tagName+tagSuffixName+"' VALUE=''");	     
		 		
		 		content.append(" validate = \"");

	            content.append("checkAddress("+tagFormName+".addressLine1"+tagName+tagSuffixName+","+tagFormName+".city"+tagName+tagSuffixName+","+tagFormName+".state"+tagName+tagSuffixName+","+tagFormName+".zip"+tagName+tagSuffixName+")");

	            content.append(" \" ");
		
				content.append(" > ");

		 	}
			content.append("</td></tr></table>");
			///end of outer table
			///end of outer table 2nd level 1st column tag
		}
		catch(Exception e )
		{
			// Errors are logged and swallowed; the caller receives whatever markup was appended
			// before the failure, possibly with unclosed tags.
			LogWriter.log("Exception in GLCustomAddressTag"+e.getMessage());
		}
		return content;
	}
	/*
	 * derive the styles for label and controls
	 */
	public void decideStyles()
	 {
			// No styles are derived for the address tag.
	 }

	/**
	 * Escapes the five characters that are special in HTML attributes; "O'Hara & Co" becomes
	 * "O&#39;Hara &amp; Co". A null input returns null.
	 */
	private static String escapeAttr(String s)
	{
		if (s == null)
			return null;
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	 //********************************************************
	// Item specific methods (Address tag specific methods)
	//********************************************************

	public void setAddressLine1(String strAddressLine1)
	{
		addressLine1 = strAddressLine1;
	}
	public String getAddressLine1()
	{
		return addressLine1;
	}
	public void setAddressLine2(String strAddressLine2)
	{
		addressLine2 = strAddressLine2;
	}
	public String getAddressLine2()
	{
		return addressLine2;
	}
	public void setCity(String strCity)
	{
		city = strCity;
	}
	public String getCity()
	{
		return city;
	}
	public void setCounty(String strCounty)
	{
		county = strCounty;
	}
	public String getCounty()
	{
		return county;
	}
	public void setState(String strState)
	{
		state = strState;
	}
	public String getState()
	{
		return state;
	}
	public void setZip(String strZip)
	{
		zip = strZip;
	}
	public String getZip()
	{
		return zip;
	}
	public void setCountry(String strCountry)
	{
		country = strCountry;
	}
	public String getCountry()
	{
		return country;
	}
	public String getTabIndex()
	{
			return tabIndex;
	}

	public void setTabIndex(String newTabIndex)
	{
		tabIndex = newTabIndex;
	}
	public String getIsRequired()
	{
		return isRequired;
	}

	public void setIsRequired(String isRequired)
	{
		this.isRequired = isRequired;
	}

	// below function is used to extract two zip code elements
	public void extractZipElements(String strZip) throws Exception
	{
		// Splits a zip such as "123456789" into zip1 "12345" and zip2 "6789". Shorter values set
		// only zip1, from the first five characters or fewer. Null or empty sets both parts to
		// null.
		try
		{
			if(strZip != null && (! strZip.equals("")) )
			{
				int len = strZip.length();
				if(len < 9)
				{
					zip1 = strZip.substring(0,Math.min(len,5));
				}
				else
				{
					zip1 = strZip.substring(0,5);
					zip2 = strZip.substring(5,9);
				}
			}
			else
			{
				zip1 = null;
				zip2 = null;
			}
		}
		catch(Exception e)
		{
			throw e;
		}

	}
	/**
	 * Appends one OPTION per row of the "states" reference table after a leading blank choice
	 * whose value is a single space. The option whose code equals strState, ignoring case, is
	 * marked SELECTED; when strState is null or blank the table's default value is used instead,
	 * if it has one.
	 */
	public void getStateValues(StringBuffer content,String strState) throws Exception
	{
		ArrayList codeList = new ArrayList();
		RefTable refTable = new RefTable();
		RefTableManager refTableManager = new RefTableManager();

		String strDefaultValue = "";
		if(strState == null)
			strState = "";

		try
		{
			codeList = refTableManager.getCodeAndDescription("states");
       		Iterator iterator=codeList.iterator();
			ArrayList iTagValue = new ArrayList();
        	ArrayList iTagDisplay  = new ArrayList();

        	while(iterator.hasNext())
        	{
        		refTable = (RefTable)iterator.next();
        		iTagValue.add(refTable.getCode());
        		iTagDisplay.add(refTable.getDescription());
        	}

			// strState was turned into "" above, so only the blank test can be true here.
			if(strState == null || strState.trim().equals(""))
			{
				RefTableManager refTableManagerRD = new RefTableManager();
				strDefaultValue = refTableManagerRD.getDefaultValue("states");
				if((strDefaultValue != null) && (! strDefaultValue.trim().equals("")))
					strState = strDefaultValue;
			}
			content.append("\n <OPTION VALUE=\" \">");
		    content.append("<------ Select ------>");
			content.append("</OPTION>");

			for(int ind=0;ind< iTagValue.size();ind++)
			{
				String thisSel = "";
				// Every matching code gets SELECTED, so duplicate codes in the table would mark
				// more than one option. A null code throws here and the catch ends the list early.
				if ( iTagValue.get(ind).toString().equalsIgnoreCase(strState)) thisSel = "SELECTED";
				content.append("\n <OPTION VALUE=\""+iTagValue.get(ind)+"\"  "+thisSel+">");
				content.append(iTagDisplay.get(ind));
				content.append("</OPTION>");

			}
		}
		catch (Exception e)
		{
				// The failure is logged and not rethrown, so the caller still closes the SELECT
				// around whatever options were written.
				LogWriter.log("Exception in SelectTag.. "+e);
		}
	}

	/**
	 * Same as getStateValues, over the "country" reference table and its default value.
	 */
	public void getCountryValues(StringBuffer content,String strCountry) throws Exception
	{
		ArrayList codeList = new ArrayList();
		RefTable refTable = new RefTable();
		RefTableManager refTableManager = new RefTableManager();

		String strDefaultValue = "";
		if(strCountry == null)
			strCountry = "";

		try
		{
			codeList = refTableManager.getCodeAndDescription("country");
       		Iterator iterator=codeList.iterator();
			ArrayList iTagValue = new ArrayList();
        	ArrayList iTagDisplay  = new ArrayList();

        	while(iterator.hasNext())
        	{
        		refTable = (RefTable)iterator.next();
        		iTagValue.add(refTable.getCode());
        		iTagDisplay.add(refTable.getDescription());
        	}

			if(strCountry == null || strCountry.trim().equals(""))
			{
				RefTableManager refTableManagerRD = new RefTableManager();
				strDefaultValue = refTableManagerRD.getDefaultValue("country");
				if((strDefaultValue != null) && (! strDefaultValue.trim().equals("")))
					strCountry = strDefaultValue;
			}
			content.append("\n <OPTION VALUE=\" \">");
		    content.append("<------ Select ------>");
			content.append("</OPTION>");

			for(int ind=0;ind< iTagValue.size();ind++)
			{
				String thisSel = "";
				if ( iTagValue.get(ind).toString().equalsIgnoreCase(strCountry)) thisSel = "SELECTED";
				content.append("\n <OPTION VALUE=\""+iTagValue.get(ind)+"\"  "+thisSel+">");
				content.append(iTagDisplay.get(ind));
				content.append("</OPTION>");

			}
		}
		catch (Exception e)
		{
				LogWriter.log("Exception in SelectTag.. "+e);
		}
	}

}
