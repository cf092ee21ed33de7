package com.sytario.fw.management.utils;

import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.html.simpleparser.HTMLWorker;
import com.sytario.fw.management.log.LogWriter;

import java.io.IOException;
import java.io.StringReader;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.commons.beanutils.converters.SqlTimestampConverter;

/**
 * General string, number and date utilities.
 */

public class FwHelper
{
	/**
	 * Only prepareArrayListFromString and replaceCharacter need an instance. Every other member is
	 * static.
	 */
	public FwHelper()
	{
	}

	/** returns back the string "" instead of null if the passed parameter
		is null else return the trimmed value.
		This is generally used in jsp to prevent null in display. The call is made as:
		&lt;%=FwHelper.correctNull((String)_xxxx)%&gt
	**/
	public static String correctNull(String strNull)
	{
		if(strNull == null)
			strNull = "";
		return strNull.trim();
	}
	
	/** 
		Returns 0.00 if the value of the double is null or empty string.
	*/
	public static String correctDouble(String strNull)
	{
		// Only null or exactly "" becomes "0.00". Blank text such as " " is returned untrimmed.
		if(strNull == null || strNull.equals(""))
			strNull = "0.00";
		return strNull;
	}


    /** round off the value given
        passed: 5.618
        returns: 6.00
        passed: 6.213
        returns: 6.00
    **/
    public static String roundVal(String str)
    {
		String rVal = "";
		if( str != null && !str.equals("") )
		{
			// Math.round rounds half up: "5.5" gives "6.00" and "-2.5" gives "-2.00". Non-numeric
			// text throws NumberFormatException.
			double dVal = (Double.parseDouble( str ) );
			rVal = String.valueOf(Math.round(dVal))+".00";
		}
        return rVal;
    }

	public static String correctSingleQuote(String str) throws Exception
	{
		StringBuffer sbfResult = new StringBuffer();
		str = correctNull(str);
		try
			{


			for(int i=0; i< str.length(); i++)
			{
				// Each single quote is doubled after trimming: "O'Neil" gives "O''Neil".
				if(str.charAt(i) == '\'' )
				{
					 sbfResult.append(str.charAt(i));
					 sbfResult.append("\'");
				}
				else
				{
					 sbfResult.append(str.charAt(i));
				}
			}
			}
		catch(Exception e) { throw new Exception("Error in FwHelper: correctSingleQuote"+e); }

			return sbfResult.toString();

	}

	public static String correctDoubleQuote(String str) throws Exception
	{
		StringBuffer sbfResult = new StringBuffer();
		str = correctNull(str);
		try
			{


			for(int i=0; i< str.length(); i++)
			{
				// A backslash goes before each double quote, after trimming: say "hi" gives say
				// \"hi\".
				if(str.charAt(i) == '\"' )
				{
					 sbfResult.append("\\");
					 sbfResult.append(str.charAt(i));
				}
				else
				{
					 sbfResult.append(str.charAt(i));
				}
			}
			}
		catch(Exception e) {   throw new Exception("Error in correctDoubleQuote:"+e); }

			return sbfResult.toString();

	}

	 /*******************************
	 *Function	: getCurrentDateTime
     *Parameters:
     *         Nill
     *Returns   : the current date as MM/dd/yyyy
	 *Purpose	: To get Current Date
	 *******************************/
	public static String getCurrentDateTime() throws Exception
	{
		 Calendar cal=Calendar.getInstance();
		 String strSysDate = "";

	      try{
	        String strSysDay = String.valueOf(cal.get(Calendar.DATE));
			if(Integer.parseInt(strSysDay)<10)
				strSysDay = "0" + strSysDay ;

	        // Calendar.MONTH is zero-based, hence the +1 before padding to two digits.
	        String strSysMonth = String.valueOf(cal.get(Calendar.MONTH)+1);
			if(Integer.parseInt(strSysMonth)<10)
				strSysMonth = "0" + strSysMonth ;
				
			 String strSysYear = String.valueOf(cal.get(Calendar.YEAR));
				 strSysDate = strSysMonth+"/"+strSysDay+"/"+strSysYear;
          }catch(Exception e){ throw new Exception("*Exception in getCurrentDateTime **" + e); }
	      return strSysDate;
	}


/**
	Returns objDefault when objValue is null, otherwise objValue.
  **/
	public static Object correctObject(Object objValue, Object objDefault)
	{
		if(objValue == null)
			return objDefault;

		return objValue;
	}

   /**
   * Formats text area comments: every "~" in the text is replaced by a new line.
   * @return The formatted string
   */

	public static String  formatComment(String strValue)
	{
		StringBuffer sbfValue = new StringBuffer();
		int intIndex = 0;
		if(strValue != null && !strValue.equals(""))
		{
			 sbfValue.append(strValue);
			 for(int i = 1;i<strValue.length();i++)
			 {
				 // Each pass replaces the first "~" still present: "a~b~c" gives "a", newline,
				 // "b", newline, "c".
				 intIndex = sbfValue.toString().indexOf("~");
				 if(intIndex != -1)
				 {
					 sbfValue.deleteCharAt(intIndex);
					 sbfValue.insert(intIndex,"\n");
				 }
			 }
		}
		return sbfValue.toString();
	}


	public static String correctDate(String strNull)
	{
      try
      {
		if(strNull==null){
			 // current date MM/dd/yyyy rearranged to dd/MM/yyyy
			 strNull =  getCurrentDateTime();
			 // The rearrangement depends on getCurrentDateTime always returning the fixed
			 // zero-padded MM/dd/yyyy width. A non-null argument is only trimmed, never
			 // reformatted.
			 strNull = strNull.substring(3, 5) + "/"+
				strNull.substring(0, 2)+"/"+
				strNull.substring(6, 10);
         }
		}catch(Exception e){ LogWriter.log("Error in correctDate:"+e); }
		return strNull.trim();
	}


	public static String correctDoubleQuotesHtml(String str)
	{
		if(str == null)
			return "";

		StringBuffer sbf = new StringBuffer(str);

		// After a replacement the scan continues through the inserted "&quot;". That text holds no
		// '"', so each quote is replaced exactly once.
		for(int i=0; i<sbf.length(); i++)
		{
			if( sbf.charAt(i) == '\"' )
			{
				sbf.replace(i, i+1, "&quot;");
			}
		}

		return sbf.toString();
	}

	public static String checkDecimal(String strDec)
	{
		String str = strDec;
		int intDecimalLength = 0;
		// intDecimalLength counts the dot itself: "5." gives 1 and becomes "5.00", "5.1" gives 2 and
		// becomes "5.10", and "5.123" gives 4 and is cut to "5.12" without rounding. A string with
		// no dot gets ".00".
		if(str.indexOf(".")!=-1){
			int i = str.indexOf(".");
			for(int k=i;k<str.length();k++)
				intDecimalLength++;
		}
		else{ str = str.concat(".00");
		return str;
		}

		switch(intDecimalLength)
		{
			case 1: str = str.concat("00");
					 break;

			case 2: str = str.concat("0");
					 break;
		}
		if(intDecimalLength>=3){
			str = str.substring(0,str.indexOf(".")+3);
		}
		return str;
	}
	
	 /**
	 * @function  getUSCurrentDateAndTime
     * @parameter
	 *	Function	: getUSCurrentDateAndTime
     *	Parameters:
     *         Nill
     *	Returns   :	Formatted date string of US format: mm/dd/yyyy hh:mm AMPM
	 *	Purpose	: To get Current Date and Time in US format.
	 */
	public static String getUSCurrentDateAndTime() throws Exception
	{
		 Calendar cal=Calendar.getInstance();
		 String strSysDate = "";

	      try{
	        String strSysDay = String.valueOf(cal.get(Calendar.DATE));
			if(Integer.parseInt(strSysDay)<10)
				strSysDay = "0" + strSysDay ;

	        String strSysMonth = String.valueOf(cal.get(Calendar.MONTH)+1);
			if(Integer.parseInt(strSysMonth)<10)
				strSysMonth = "0" + strSysMonth ;
				
			String strSysYear = String.valueOf(cal.get(Calendar.YEAR));
			// Calendar.HOUR runs 0-11, so hour 0 is shown as 12: five past nine in the evening gives
			// "09:05 PM", and half past twelve gives "12:30 PM".
			String strSysHour = String.valueOf(cal.get(Calendar.HOUR) == 0 ? 12 : cal.get(Calendar.HOUR));
			if(Integer.parseInt(strSysHour)<10)
				strSysHour = "0" + strSysHour ;
			String strSysMinutes  =  String.valueOf(cal.get(Calendar.MINUTE));
			if(Integer.parseInt(strSysMinutes)<10)
				strSysMinutes = "0" + strSysMinutes ;
			String strSysSec =  String.valueOf(cal.get(Calendar.SECOND));
			String strSysAmPm =  String.valueOf(cal.get(Calendar.AM_PM ));
			if ( strSysAmPm.trim().equals("0") )
				strSysAmPm = "AM";
			else
				strSysAmPm = "PM";
			// Return format: mm/dd/yyyy hh:mm AMPM
			 strSysDate = strSysMonth+"/"+strSysDay+"/"+strSysYear+" "+ strSysHour + ":" + strSysMinutes + " " + strSysAmPm;
          }catch(Exception e){ throw new Exception("*Exception in getUSCurrentDateAndTime **" + e); }
	      return strSysDate;
	}
	
	/*
    *Function	: formatDoubleValue
      *Parameters:
      *		Nill
      *Returns   :
	  *Purpose	: format a double to a two decimal string
      */
     public static String formatDoubleValue(double dblValue)
     {
		DecimalFormat formatter = null;
		// Gives no grouping and at least one integer digit: 1234.5 gives "1234.50" and 0.5 gives
		// "0.50".
		formatter = new DecimalFormat("##0.00");
		return formatter.format(dblValue);
     }

    /**
      *Function	: prepareStringFromArrayList
      *Parameters:
      *		ArrayList arrData, String delimiter, boolean encloseInSingleQuotes
      *Returns   :
      *Purpose	: Generates a string of tokens seperated by a delimiter
                  from an arraylist.
            OPtionally encloses them in single quotes
  */

	public static String prepareStringFromArrayList(ArrayList arrData,String delimiter,boolean encloseInSingleQuotes)throws Exception{
	    String singleQuotes = "";
	    StringBuffer sbfReturn = new StringBuffer();
		String strItem = "";
		try{
			if(encloseInSingleQuotes){
	            singleQuotes = "'";
			}
	        int aSize = arrData.size();
			for(int j=0;j < aSize; j++){
				strItem = (String)arrData.get(j);
				// Empty items are skipped, and the delimiter goes only between kept items: ["a",
				// "", "b"] with "," and quotes gives 'a','b'. Every element must be a String.
				if((sbfReturn != null && !sbfReturn.toString().equals("") && !sbfReturn.toString().equals(" ") && !strItem.equals(""))){
					sbfReturn.append(delimiter +singleQuotes + strItem + singleQuotes);
				}
				else{
					if(!strItem.equals("")){
						sbfReturn.append(singleQuotes + strItem + singleQuotes);
					}
				}
			} // end of for
		}catch(Exception e){
   			  LogWriter.log("Exception in Helper.prepareStringFromArrayList()" + e.getMessage());
             throw e;
	    }
		return(sbfReturn.toString());
	}


    public  static String removeCarriageReturn(String aMessage)
    {
            int size = aMessage.length();
            char temp;
            StringBuffer newMessage = new StringBuffer();
            char prevTemp = '\0';
             for (int p = 0; p < size; p++)
            {
               temp = aMessage.charAt(p);
               // A character is dropped only when it repeats the previous one and is a space or
               // NUL, so runs of spaces collapse to one. Line breaks and tabs become a single
               // space: "a\r\n\tb" gives "a b".
               if ((!(prevTemp == temp)) || (temp != ' ' && temp != '\0'))
                if ((temp == '\n') || (temp == '\r') || temp == '\t')
                    {
                        // prevTemp starts as '\0', so line breaks at the very start produce
                        // nothing. A line break right after a space adds no second space.
                        if (!((prevTemp == ' ') || (prevTemp == '\0')))
                        {
                          newMessage.append(" ");
                          prevTemp = ' ';
                        }
                    }
                    else
                    {
                        newMessage.append(temp);
                        prevTemp = temp;
                    }
            }
         return newMessage.toString();
      }//removeCarriageReturn()

    public static int parseInt(String str) {
      return parseInt(str, 0);
    }
    
    /**
     * Null, blank and unparseable input, including values that overflow int, return defaultValue.
     * Input is trimmed first, so " 42 " gives 42. The long, float and double variants follow the
     * same rule.
     */
    public static int parseInt(String str, int defaultValue) {
      int result = defaultValue;
      try {
        str = correctNull(str);
        if (str.trim().equals("")) result = defaultValue;
        else result = Integer.parseInt(str);
        return result;
      } catch (NumberFormatException e) {
      }
      return defaultValue;
    }//parseInt()
    
    public static long parseLong(String str) {
      return parseLong(str, 0);
    }
    
    public static long parseLong(String str, long defaultValue) {
      long result = defaultValue;
      try {
        str = correctNull(str);
        if (str.trim().equals("")) result = defaultValue;
        else result = Long.parseLong(str);
        return result;
      }
      catch(NumberFormatException e) {
      }
      return defaultValue;
    }//parseLong()
    
    public static float parseFloat(String str) {
      return parseFloat(str, 0);
    }
    
    public static float parseFloat(String str, float defaultValue) {
      float result = defaultValue;
      try {
        str = correctNull(str);
        if (str.trim().equals("")) result = defaultValue;
        else result = Float.parseFloat(str);
        return result;
      } catch (NumberFormatException e) {
      }
      return defaultValue;
    }
    
    public static double parseDouble(String str) {
      return parseDouble(str, 0);
    }
    
    public static double parseDouble(String str, double defaultValue) {
      double result = defaultValue;
      try {
        str = correctNull(str);
        if (str.trim().equals("")) result = defaultValue;
        else result = Double.parseDouble(str);
        return result;
      } catch (NumberFormatException e) {
      }
      return defaultValue;
    }
	
	public static String trimString(String s) {
	  // Unlike correctNull, a null argument comes back as null.
	  return (s != null) ? s.trim(): s;
	}
	
	/**
   * @desc trims the spaces ,NewLines,FormFeed and Tabs within a string.E.g. ab cd => abcd
   * @param  : StringName
   * @return : StringName
   */

       public static String trimSpacesWithinString(String aMessage)
            {
		            int size = aMessage.length();
		            char temp;
		            StringBuffer newMessage = new StringBuffer();
		            char prevTemp = '\0';
		             for (int p = 0; p < size; p++)
		            {
		               temp = aMessage.charAt(p);
		                // Only space, NUL, LF, CR and tab are removed. Every other character keeps
		                // its order.
		                if ((temp == ' ' || temp == '\0' ||
				        temp == '\n' || temp == '\r' || temp == '\t'))
				            {
		                        //nothing
		                    }
		                    else
		                    {
		                        newMessage.append(temp);
		                        prevTemp = temp;
		                    }
		            }
		         return newMessage.toString();
                   }//trimSpacesWithinString()



     /*
    *Function	: formatDoubleValueForDisplay
      *Parameters:
      *		Nill
      *Returns   :
	  *Purpose	: format a double to a grouped string without decimals
      */
     public  static String formatDoubleValueForDisplay(double dblValue)
     {
        // Rounds to a whole number with the default HALF_EVEN mode and groups digits for the
        // default locale: 2.5 gives "2" and 3.5 gives "4".
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);
		nf.setGroupingUsed(true);
        return nf.format(dblValue);

     }
	 
	 	public static String formatSSN(String strSSN)
	{ 
		try
		{
			strSSN = correctNull(strSSN);
			if(!strSSN.trim().equals(""))
			{	
				String strTempSSN="";
				
				// Keeps only the last four characters, or the whole value if it is shorter:
				// "123456789" gives "XXX-XX-6789". Null or blank input returns "".
				if(strSSN.length() > 4)
					strTempSSN = strSSN.substring(strSSN.length()-4,strSSN.length());
				else
					strTempSSN = strSSN;

				strSSN = "XXX-XX-" + strTempSSN;
			}	
		}
		catch(Exception ex)
		{
			LogWriter.log("Exception FwHelper.suppressSSN() " + ex.getMessage());
		}	
		return strSSN;
	}
	
	// (xxx)xxx xxxx
	// xxx xxxx
	public static String formatPhoneNumber(String istrPhoneNumber)
	{
		String ostrPhoneNumber = "";
		if(istrPhoneNumber != null && !istrPhoneNumber.trim().equals(""))
		{
			// Length is tested on the trimmed value: "0123456789" gives "(012)345 6789" and
			// "0123456" gives "012 3456". Other lengths come back unchanged.
			if(istrPhoneNumber.trim().length() == 10)
				return ("(" + istrPhoneNumber.substring(0,3)
						+ ")"+istrPhoneNumber.substring(3,6) + " "
						+ istrPhoneNumber.substring(6,10));
			else if (istrPhoneNumber.trim().length() == 7)
				return (istrPhoneNumber.substring(0,3) + " " + istrPhoneNumber.substring(3,7));
			else
				return istrPhoneNumber;
		}
		return ostrPhoneNumber;		
	}
	
	public static String formatZipCode(String istrZipCode)
	{
		String ostrZipCode = "";
		if(istrZipCode != null && !istrZipCode.trim().equals(""))
		{
			// "012345678" gives "01234-5678". Any other length is returned as passed.
			if(istrZipCode.trim().length() == 9)
				return (istrZipCode.substring(0,5) + "-" + istrZipCode.substring(5,9));
			else
				return istrZipCode;
		}
		return ostrZipCode;		
	}

	/**
      *Function	: getDateFromTimestamp
      *Parameters:
      *		None
      *Returns   :
	  *Purpose	: The function returns a dd/mm/yyyy string from a timestamp object
      */
	public static String getDateFromTimestamp(Timestamp iTs)
	{
		// A new SimpleDateFormat is made on each call because instances are not thread-safe. This
		// pattern puts the day first, unlike getCurrentDateTime.
		SimpleDateFormat sdf = new SimpleDateFormat ("dd/MM/yyyy");
		String ostrDate = "";

		if(iTs == null)
			return ostrDate;

		ostrDate = sdf.format(iTs);
		return ostrDate;
	}

	/**
      *Function	: getTimeFromTimestamp
      *Parameters:
      *		None
      *Returns   :
	  *Purpose	: The function returns a hh:mm aaa string from a timestamp object
      */
	public static String getTimeFromTimestamp(Timestamp iTs)
	{
		SimpleDateFormat sdf = new SimpleDateFormat ("hh:mm aaa");
		String ostrDate = "";

		if(iTs == null)
			return ostrDate;

		ostrDate = sdf.format(iTs);
		return ostrDate;
	}


	/**
      *Function	: getDateAndTimeFromTimestamp
      *Parameters:
      *		None
      *Returns   :
	  *Purpose	: The function returns a dd/mm/yyyy hh:mm aaa string from a timestamp object
      */
	public static String getDateAndTimeFromTimestamp(Timestamp iTs)
	{
		SimpleDateFormat sdf = new SimpleDateFormat ("dd/MM/yyyy hh:mm aaa");
		String ostrDate = "";

		if(iTs == null)
			return ostrDate;

		ostrDate = sdf.format(iTs);
		return ostrDate;
	}
	/**
      * function:getIndexBasedOnOccurences()
      * Returns:the index of the Nth(nthOccurence) occurence of a character starting from 0
      *Purpose  : if a character is not found then a value of -1 will be returned.
      *Parameter: (String inputString,char findChar,int nthOccurence)throws Exception
      *            nthOccurence is a one based value
      */
   public static int getIndexBasedOnOccurences(String inputString,char findChar,int nthOccurence)throws Exception{
	   // idx moves to every match, so if there are fewer than nthOccurence matches the index of
	   // the last one is returned. -1 is returned only when findChar is absent. With "a,b,c", ','
	   // and 2, the result is 3.
	   int idx = -1;
       int iOccurence = 0;
	   try{
            for(int j=0;j<inputString.length();j++){
              if (inputString.charAt(j) == findChar){
                idx = j;
				if(++iOccurence == nthOccurence)
					break;
              }
            }
	   }catch(Exception e){
		 LogWriter.log("Error in Helper.getIndexBasedOnOccurences()" + e.getMessage());
         throw e;
	   }
    return idx;
   }

/**
* getDateFromUSFormattedDateTimeString()
* Purpose : Returns a Java timestamp after converting it from a us
*           formatted date and time string with date delimiters and time
*           delimitiers passed.
*           e.g. if a date 2/8/98 12:01:30 is passed it is converted to java timestamp
*           and returned back if the date delimiter passed is "/" and the time delimiter passed is ":"
* Paramters: (String s,String datedelimiter,String timedelimiter)throws Exception
* returns:   A Java timestamp with a the date and time converted
*/
public static Timestamp getDateFromUSFormattedDateTimeString(String s,String datedelimiter,String timedelimiter)throws Exception{
        if(s == null)
          return (new Timestamp(System.currentTimeMillis()));
		  s.trim();
        StringTokenizer stk = new StringTokenizer(s," ");
		String date ="",time ="";
		// Tokens are read in pairs, so the last date/time pair wins. A date without a time leaves
		// the time empty.
		while (stk.hasMoreTokens()) {
           date = stk.nextToken();
           time = stk.hasMoreTokens() ? stk.nextToken() : "";
        }

		if(date.trim().equals(""))
          throw(new Exception("Invalid Date Format: " + date ));

		Timestamp ts = getDateFromUSFormattedDateString(date,datedelimiter);
		if(!time.trim().equals("")){
		   // A time needs at least two delimiters. Otherwise the date is returned with its time at
		   // midnight.
		   if(getNumberOfOccurencesOfCharacter(time,timedelimiter.charAt(0)) < 2 )
            return ts;
          else{
                // Hours come before the first delimiter, seconds after the last one and minutes in
                // between: "12:01:30" gives 12, 1 and 30. A part that does not parse becomes 0
                // through parseInt.
                int fpos = time.indexOf(timedelimiter);
                int lpos = time.lastIndexOf(timedelimiter);
				      int hh = parseInt(time.substring(0,fpos));
                int ss = parseInt(time.substring(lpos + 1 ,time.length()));
                int mm = parseInt(time.substring(fpos+1,lpos) );
				      ts.setHours(hh);ts.setMinutes(mm);ts.setSeconds(ss);
          }
      }
    return ts;
}

/**
  * function:getDateFromUSFormattedDateString()
  * Returns:A timestamp useful for storing in the DB.
  *The time will be set as 12:00 AM
  */
public  static Timestamp getDateFromUSFormattedDateString(String s,String delimiter)throws Exception{
SqlTimestampConverter tsConverter = new SqlTimestampConverter();
Timestamp ts = null;
   if(s == null)
   return (new Timestamp(System.currentTimeMillis()));

   // Only the first character of delimiter is counted, while indexOf below searches for the whole
   // delimiter string.
   if(getNumberOfOccurencesOfCharacter(s,delimiter.charAt(0)) < 2 )
   throw(new Exception("Invalid Format: " + s ));
   else{
        int fpos = s.indexOf(delimiter);
        int lpos = s.lastIndexOf(delimiter);

	// The order is month, day, year: the first part is the month, the part after the last
	// delimiter is the year and the middle part is the day. A part that does not parse becomes 0
	// rather than failing.
	int mm = parseInt(s.substring(0,fpos));	//month 01, try parsing
        int yyyy = parseInt(s.substring(lpos + 1 ,s.length())); //year 1998
        int dd =parseInt(s.substring(fpos+1,lpos) );	//day 03
    	// Builds "yyyy-M-d 00:00:00.000000000" from the parsed ints, without zero padding, for the
    	// converter: "3/7/2001" becomes "2001-3-7 00:00:00.000000000".
    	StringBuffer sbf = new StringBuffer();
		sbf.append(yyyy); //year 1998
    	sbf.append("-");
		sbf.append(mm);	//month 01
    	sbf.append("-");
		sbf.append(dd);	//day 3
    	sbf.append(" ");
		sbf.append("00");//hour 12
    	sbf.append(":");
		sbf.append("00");//minute
    	sbf.append(":");
		sbf.append("00");//Sec
    	sbf.append(".");
		sbf.append("000000000"); // nano second
	    ts = (Timestamp)tsConverter.convert(Class.forName("java.sql.Timestamp"),sbf.toString());
    return ts;
   }
}

	/**
	  * function:getNumberOfOccurencesOfCharacter
	  * Purpose: get the number of occurences of the char specified
	  * in the string passed.
	  * if it occurs once then returns 1, twice 2 etc
	  * If the char doesn't occr then it returns 0
	  */
public static int getNumberOfOccurencesOfCharacter(String s,char c)throws Exception
{
int occur =0;
for(int i=0;i<s.length();i++){
  if (s.charAt(i)== c)
    occur += 1;
  }
return occur;
}

public static ArrayList getArrayListFromTokeinzedString(String value,String  delimiter,ArrayList arr)
{
   if(arr == null){
         arr = new ArrayList();
   }
   try
   {
			if(value == null || value.trim().equals(""))
				value = "";
			else if(value != null && !value.trim().equals(""))
		   {
			   // StringTokenizer treats each character of delimiter as a separator and drops empty
			   // tokens, so "a,,b" gives [a, b]. Tokens are appended to the list passed in, which
			   // is also the list returned.
			   StringTokenizer stk = new StringTokenizer(value.trim(),delimiter);
			   while(stk.hasMoreElements())
			   {
				 arr.add(stk.nextElement());
			   }
		   }
	   }
	   catch(Exception e)
	   {
			LogWriter.log(e);
	   }
   return arr;
}

public static String[] getStringArrayFromTokeinzedString(String value,String  delimiter) {

	String[] retArr = null;
	try
	{
		if(value == null || value.trim().equals(""))
			value = "";
		else if(value != null && !value.trim().equals("")) {
			// String.split takes delimiter as a regular expression, so "." or "|" match
			// differently from a literal. Empty fields are kept except trailing ones: "a,,b,"
			// splits into "a", "", "b". Null or blank input returns null, not an empty array.
			retArr = value.trim().split(delimiter);
		}
	}
	catch(Exception e){
		LogWriter.log(e);
	}
	return retArr;
}

/**@sort the File names in the reverse of the original order
 @returns the sorted list in reverse order.
 */
public static String[] sortFiles(String[] strList) throws Exception{
	try{

		// Arrays.asList wraps strList rather than copying it, so the reverse also reorders the
		// caller's array; only the array returned by toArray is a separate copy.
		List list = Arrays.asList(strList);
		Collections.reverse(list);
		return (String[])list.toArray(new String[0]);
		}
	 catch(Exception e){
	 	LogWriter.log(e);
		throw e;
	}

}

//This method is used for displaying data in report. Currency format will be change without $ symbol
public  static String formatDoubleValueForReport(double dblValue) {
    // Uses default locale grouping with exactly two decimals: 1234.5 gives "1,234.50" in a US
    // locale.
    NumberFormat nf = NumberFormat.getNumberInstance();
    nf.setMaximumFractionDigits(2);
    nf.setMinimumFractionDigits(2);
    nf.setGroupingUsed(true);
    return nf.format(dblValue);
}

public static Class getCallingClass(String strClassName, Class altClazz) {
  Class clazz = null;
  try {
    clazz = Class.forName(strClassName);
  } catch(Exception e){
    e.printStackTrace();
    clazz = altClazz;
  }
  return clazz;
}

public static Class getCallingClass(StackTraceElement[] ste, Class altClazz) {
  Class clazz = null;
  try {
    // Needs at least three frames and takes the class name at index 1. Otherwise, or if loading
    // fails, altClazz is returned.
    if (ste != null && ste.length > 2) {
      clazz = Class.forName(ste[1].getClassName());
    }
  } catch (Exception e) {
    e.printStackTrace();
  }

  if(clazz == null) clazz = altClazz;
  return clazz;
}

public static String replaceAll(String str, String pattern, String replace, boolean isCaseSensitive) {
    int start = 0;
    int end = 0;
    StringBuffer result = new StringBuffer();
    if (isCaseSensitive) {
      while ((end = str.indexOf(pattern, start)) >= 0) {
        result.append(str.substring(start, end));
        result.append(replace);
        start = end+pattern.length();
      }
    } else {
      // Match offsets found in the upper-cased copy are used to cut the original string, which
      // works only while upper-casing keeps every character's length. Matches do not overlap:
      // replacing "aa" in "aaa" gives the replacement followed by "a".
      while ((end = str.toUpperCase().indexOf(pattern.toUpperCase(), start)) >= 0) {
        result.append(str.substring(start, end));
        result.append(replace);
        start = end+pattern.length();
      }
    }
    result.append(str.substring(start));
    return result.toString();
}
public static Map.Entry[] getSortedHashtableEntries(Map map) {
      Set set = map.entrySet();
      Map.Entry[] entries =
        (Map.Entry[]) set.toArray(new Map.Entry[set.size()]);
      // Entries are ordered by value, ascending. Every value must be non-null and comparable with
      // the others, or the sort throws. Arrays.sort on objects is stable, so entries with equal
      // values keep their entrySet order.
      Arrays.sort(entries, new Comparator() {
        public int compare(Object o1, Object o2) {
          Object v1 = ((Map.Entry)o1).getValue();
          Object v2 = ((Map.Entry)o2).getValue();
          return ((Comparable)v1).compareTo(v2);
        }
      });
      return entries;
}

public static String[] getStringArrayFromMultiSelectObject(Object obj) throws Exception {
  String[] elements = new String[0];
  try {
    if (obj == null) return elements;
    
    int size = 0;
    // A String[] is returned as the same array, not a copy. Any type other than String or String[]
    // fails the cast and is rethrown.
    if (obj instanceof String[]) {
      elements = (String[])obj;
      size = elements.length;
    } else {
      size = 1;
      elements = new String[size];
      elements[0] = (String)obj;
    }
  } catch (Exception e) {
    System.out.println("Exception in FwHelper.getStringArray() " + e.getMessage());
    throw e;
  }
  return elements;
}

public static ArrayList getArrayListFromMultiSelectObject(Object obj) throws Exception {
  ArrayList arr = null;
  try {
    String[] arrValues = getStringArrayFromMultiSelectObject(obj);
    if (arrValues.length > 0) {
      // The copy means later changes to the list do not reach the source array. The result is
      // never null.
      arr = new ArrayList(Arrays.asList(arrValues));
    } else {
      arr = new ArrayList();
    }
  } catch (Exception e) {
    System.out.println("Exception in FwHelper.getArrayList() " + e.getMessage());
    throw e;
  }
  return arr;
}

public ArrayList prepareArrayListFromString(String aStr,String delimiter)throws Exception{
		StringTokenizer stk = new StringTokenizer(aStr,delimiter);
		ArrayList arr = new ArrayList();
		while(stk.hasMoreTokens())
          arr.add(stk.nextToken());
       return arr;
}

public String replaceCharacter(String str,char charToRemove,String replaceWith){
		StringBuffer sbf = new StringBuffer(str);
		// The scan continues after each inserted replaceWith, so that text is not searched for
		// charToRemove again.
		for(int i=0;i<sbf.length();i++){
			if(sbf.charAt(i) == charToRemove){
		    sbf.replace(i,i + 1,replaceWith);
		    i += replaceWith.length() - 1;
			}
		}
	return sbf.toString();
}

/**@param Takes a timestamp as input and retuns string MM/yyyy
	@throws Exception
*/
public static String getMonthAndYearFromTimestamp(Timestamp iTs)throws Exception
{
	SimpleDateFormat sdf = new SimpleDateFormat ("MM/yyyy");
	String ostrDate = "";

	if(iTs == null)
		return ostrDate;

	ostrDate = sdf.format(iTs);
	return ostrDate;
}

public static String getYearFromTimestamp(Timestamp iTs)throws Exception
{
	SimpleDateFormat sdf = new SimpleDateFormat ("yyyy");
	String ostrDate = "";

	if(iTs == null)
		return ostrDate;

	ostrDate = sdf.format(iTs);
	return ostrDate;
}

public static StringBuffer removeHTMLTags(String strComments)throws Exception
{
      StringBuffer strWithoutTag = new StringBuffer();
      boolean inTag = false;
      // Everything from '<' through the next '>' is dropped, and so is any stray '>':
      // "a<b>c</b>>d" gives "acd". An unclosed '<' drops the rest of the text.
      for(int i=0; i<strComments.length(); i++)
      {
          if(strComments.charAt(i) == '<' || inTag == true)
          {
              inTag = true;
              if(strComments.charAt(i) == '>')
              {
                  inTag = false;
              }
          }
          if(inTag ==false && strComments.charAt(i) != '>' && strComments.charAt(i) != '<')
          {
              strWithoutTag.append(strComments.charAt(i));
          }

      }

      return strWithoutTag;
}

/**
 * Gets a Paragraph of Elements from the HTML Formatted String
 * Empty para is returned when the string is null or blank
 * @param strHtml: HTML Formatted String
 * @return Para of Elements
 * @throws IOException
 */
public static Paragraph getFormattedHTML(String strHtml) throws IOException {
  Paragraph para;
  para = new Paragraph("");
  if (strHtml != null && !strHtml.trim().equals("")) {
    ArrayList elementlist;
    // Parsed with no style sheet. Each element becomes part of the same Paragraph, in order.
    elementlist = HTMLWorker.parseToList(new StringReader(strHtml),null);
    for (int i = 0; i < elementlist.size(); i++){
      Element element = (Element)elementlist.get(i);
      para.add(element);
    }
  }
  return para;
}

} //FwHelper

// End of File - FwHelper.java
