package com.sytario.fw.management.utils;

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

/**
 * Static formatting and parsing helpers; prepareArrayListFromString and replaceCharacter are
 * instance methods and need an FwHelper object.
 */
public class FwHelper {
 
	 	public static String correctNull(String strNull) {
	        if (strNull == null) {
	            strNull = "";
	        }       
	        // A null becomes "" and anything else is trimmed; most helpers here pass input through
	        // this first.
	        return strNull.trim();
	    }      
		  
		public static String correctDouble(String strNull) {
		   // Only null and "" are replaced; any other value, even blank, comes back untrimmed.
		   if (strNull == null || strNull.equals("")) {
		       strNull = "0.00";
		    }        
		  return strNull;
		}              
		    
		    //rounds the double value to nearest leaat or next integer
		public static String roundVal(String str) {   
		    String rVal = "";           
		      
		    if(str != null && ( ! str.equals("") ) ) {
		       double dVal = Double.parseDouble(str);  
		       // Math.round rounds halves upward: "2.5" gives "3.00" and "-2.5" gives "-2.00".
		       // Null or "" gives "", and other non-numeric text throws NumberFormatException.
		       rVal = String.valueOf (Math.round(dVal));                   
		       rVal = rVal + (".00" );    
		       }      
		    return rVal;
		}   
		    
		    //Query builder accepts a string which contain an apostrphe 
		    //we have to append an additional apostrophe 
		public static String correctSingleQuote(String str) throws Exception {                    
		    StringBuffer strLStr = new StringBuffer();                                                   
		    // Input is trimmed first, and each apostrophe is doubled: "it's" becomes "it''s".
		    str = correctNull(str);                       
		   try {       
		       for (int i = 0; i < str.length(); i++) {
		          if(str.charAt(i) == '\'') {                
		              strLStr.append(str.charAt(i));
		              strLStr.append("'");
		          }else
		              strLStr.append(str.charAt(i));
		       }
		   }catch(Exception e) {
				//modifly the message during debuging so that it is easy to find where u got the exception
		       throw new Exception("Error in FwHelper: correctSingleQuote"+ e);
		   }               
		 return strLStr.toString();                    
		} 
		  
		public static String correctDoubleQuote(String str) throws Exception {                    
			    StringBuffer strLStr = new StringBuffer();                                                   
			    // Input is trimmed, and each double quote gets a backslash before it: a"b becomes
			    // a\"b.
			    str = correctNull(str);                       
			   try {       
			       for (int i = 0; i < str.length(); i++) {
			          if(str.charAt(i) == '"') {                
			              strLStr.append("\\")                    ;
			              strLStr.append(str.charAt(i));
			          }else
			              strLStr.append(str.charAt(i));
			       }
			   }catch(Exception e) {
			       throw new Exception("Error in correctDoubleQuote:"+ e);
			   }               
			 return strLStr.toString();                    
		}
			    
		//Gets the current date as MM/dd/yyyy
		  public static String getCurrentDateTime() throws Exception {              
		     Calendar cal = Calendar.getInstance();                   
		     String strSysDate = "";                    
		     try{                  
		        //Calendar Year, Month, Date                    
		        //Day         
		        String strSysDay = String.valueOf(cal.get(Calendar.DATE));                                
		        if(Integer.parseInt(strSysDay) < 10) {  
		           strSysDay = "0" + strSysDay;                       
		        }               
		            
		        //month
		        String strSysMonth = String.valueOf(cal.get(Calendar.MONTH) + 1);                      
		                            
		        if(Integer.parseInt(strSysMonth) < 10) { 
		           strSysMonth ="0"+ strSysMonth;                      
		        }                   
		                    
		        //Year                    
		        String strSysYear = String.valueOf(cal.get(Calendar.YEAR));                                          
		        strSysDate = strSysMonth + "/" + strSysDay + "/" + strSysYear;                                         
		      }catch(Exception e) {                
				   //it is easy to find where u have to check the code                    
				   throw new Exception("*Exception in getCurrentDateTime **"+e);
			}
			  return strSysDate;               
		}    
		    
		//Returns obj2 when obj1 is null, otherwise obj1
		public static Object correctObject(Object obj1,Object obj2) {
			if(obj1==null ) {
				return obj2;
			}     
			      
			return obj1;
		}     
		       
		//Replaces '~' characters with line breaks
		public static String formatComment(String strValue) {       
			StringBuffer sbfValue = new StringBuffer();		    
			int intIndex = 0;		
			if (strValue != null && !strValue.equals("")) {			    
			   sbfValue.append(strValue); 			
			   for(int i = 1; i < strValue.length(); i++) {			
			       // Each pass turns the leftmost remaining '~' into a newline, so one pass is
			       // needed per tilde; delete then insert at the same index keeps the length
			       // unchanged.
			       intIndex = sbfValue.toString().indexOf("~");			
			       if(intIndex != -1) {			
			          sbfValue.deleteCharAt(intIndex);			
			          sbfValue.insert(intIndex,"\n");			
			       }			
			    }			
			}			
			return 	sbfValue.toString();
		}               

		/*
		* If the date is null it will assign the current date as dd/MM/yyyy
		* otherwise date remains intact 
		*/
		public static String correctDate(String strNull){
		    try {
			   if (strNull == null) {
			       String strTime = getCurrentDateTime();
			       // getCurrentDateTime gives MM/dd/yyyy, so characters 0-2 are the month, 3-5 the
			       // day and 6-10 the year; swapping the first two yields dd/MM/yyyy. A non-null
			       // value is only trimmed.
			       strNull = strTime.substring(3,5)+"/"+strTime.substring(0,2)+"/"+strTime.substring(6,10);
			    }	
		    } catch (Exception e) {
		       System.out.println("Error in correctDate:"+e);              
		    }                   
		   return strNull.trim();
		}

		public static String correctDoubleQuotesHtml(String str) {
		    if (str == null) {
		        return "";
		    }

		    StringBuffer sbf = new StringBuffer(str);

		    for (int i = 0; i < sbf.length(); i++) {
		        if (sbf.charAt(i) == '\"') {
		            // The scan continues past "&quot;", which holds no double quote, so each quote
		            // is replaced exactly once.
		            sbf.replace(i, i + 1, "&quot;");
		        }
		    }

		    return sbf.toString();
		}    

		//This method checks a decimal value if one or more than one zero value   
		//desimal depends on . present or not , if no . display 2 zeros    
		public static String checkDecimal(String strDec){
		    // A null argument throws NullPointerException at the first indexOf.
		    String str = strDec;          
		    
		    int intLocal=0;  

		    if (str.indexOf(".")!=-1){   
		        // intLocal counts the dot plus every digit after it: "16." gives 1, "16.2" gives
		        // 2, "16.2345" gives 5.
		        for (int k = str.indexOf("."); k < str.length();k++){  
		            intLocal++;   
		        }            
		        switch(intLocal){                 
		            case 1: str = str.concat("00");   
		                    break;  
		                 
		            case 2: str = str.concat("0");         
		                    break;       
		   
		            default: break;   
		        }       
		             
		        //Case of value like 16.2345 -- change it to 16.23         
		        if (intLocal>=3)   
		            str = str.substring(0, str.indexOf(".")+3);  
		    } else {   
		        str = str.concat(".00");  
		    }       
		    
		    return str;  
		}     
		    
		    //Gets the current system date and time
		  public static String getUSCurrentDateAndTime() throws Exception {
		     Calendar cal = Calendar.getInstance();
		     String strSysDate = "";
		     try{
		        //Calendar Year, Month, Date
		        //Day 
		        String strSysDay = String.valueOf(cal.get(Calendar.DATE));
		        if(Integer.parseInt(strSysDay) < 10)
		           strSysDay = "0" + strSysDay;
			
		        //month
		        String strSysMonth = String.valueOf(cal.get(Calendar.MONTH) + 1);
		        if(Integer.parseInt(strSysMonth) < 10)
		        strSysMonth ="0"+ strSysMonth;
		            
		        //Year 
		        String strSysYear = String.valueOf(cal.get(Calendar.YEAR));
		        // HOUR is the 12-hour field, and AM_PM is 0 before noon, which is mapped to AM
		        // below.
		        String strSysHour = String.valueOf(cal.get(Calendar.HOUR));
		        String strSysMinutes = String.valueOf(cal.get(Calendar.MINUTE));
		        String strSecond =String.valueOf(cal.get(Calendar.SECOND));
		        String timefield = String.valueOf(cal.get(Calendar.AM_PM));
		            
		        if(timefield.trim().equals("0"))
		            timefield="AM";
		        else 
		            timefield = "PM";
		            
		        strSysDate = strSysMonth + "/"+ strSysDay + "/"+strSysYear+" "+strSysHour+":"
		                   + strSysMinutes +" "+ timefield;
		            
		      }catch(Exception e) {
		            //it is easy to find where u have to check the code
		            throw new Exception("*Exception in getUSCurrentDateAndTime **"+e);
		      }
		      return strSysDate;
		}
		    
		    //this method will display  the sting value with 2 digit precision
		public static String formatDoubleValue(double dblValue) {
		    // At least one integer digit and always two decimals, rounding half-even with the
		    // default locale's separator: 0.125 gives "0.12".
		    DecimalFormat df = new DecimalFormat("##0.00");        
		        return df.format(dblValue);   
		}        
						
		//This method will prepare the SQL format String from the ArrayList object.	
		public static String prepareStringFromArrayList(ArrayList arrData, String delimiter, boolean encloseInSingleQuotes) throws Exception						
		{								
						
			String singleQuotes = "";		
			StringBuffer sbfReturn = new StringBuffer();		
			String temp = "";		
			try	{		
			/*If "encloseInSingleQuotes" then prepare like 'ABC','ABD','ABE' for SQL query			
			  else					
			  prepare like ABC,ABD.ABE for non SQL query				*/
			  if(encloseInSingleQuotes)				
				singleQuotes = "'";				
			  int aSize = arrData.size();				
			  for(int j=0; j<aSize; j++)			
				{			
				temp =(String)arrData.get(j);			
				// Empty elements are skipped, and the delimiter goes only between kept values:
				// ["A", "", "B"] with "," and quotes gives 'A','B'. Every element must be a
				// non-null String.
				if( sbfReturn != null && !sbfReturn.toString().equals("") 					
					&& !sbfReturn.toString().equals(" ") && !temp.equals("") )			
					sbfReturn.append(delimiter+singleQuotes+temp+singleQuotes);			
				else				
				if( !temp.equals("") )			
					sbfReturn.append(singleQuotes+temp+singleQuotes);			
				}	
				}		
				catch(Exception e)			
				{			
				System.out.println("Exception in Helper.prepareStringFromArrayList()" + 				e.getMessage());		
				throw e;		
				}			
				return sbfReturn.toString();						
		}		



		// this method will remove \n \r   (carriage returns) and also \t tabs
		// it will trim up the contents and appends only one " " (space) if more than one occurence
		public static String removeCarriageReturn(String aMessage)  
		{  
			// A null message throws NullPointerException.
			int size = aMessage.length();  
				StringBuffer newMessage = new StringBuffer(); 
				char prevTemp = '\0';
		  
				for(int p=0 ; p<size  ; p++)   
				{  
				   char temp = aMessage.charAt(p);   
				   // Runs of spaces collapse to one, and '\0' in prevTemp marks the start of the
				   // message.
				   if(prevTemp == temp && (temp == ' ' || temp == '\0'))
					   continue; 
				   
				   // Each line break or tab becomes one space unless the last output was a space
				   // or nothing has been output yet: "a\r\n b" becomes "a b". A single leading or
				   // trailing space is kept, not trimmed.
				   if(temp == '\n' || temp == '\r' || temp == '\t')  
				   { 
					   //no space after a space or at the start
					   if(prevTemp == ' ' || prevTemp == '\0')
					   {
						   continue;
					   }
					   
					   newMessage.append(" "); 
					   prevTemp = ' ';
				   }
				   else  
				   {
					   newMessage.append(temp); 
					   prevTemp = temp;
				   }
				}  
			return newMessage.toString(); 
		}
			
		/**
		 * It will return converted integer value from String type varaible
		 * In case of exception, it will return default int value of 0
		 * @param s String value to be converted
		 * @return converted integer value of passed String argument
		 */
		public static int parseInt(String s) {
			return parseInt(s, 0);
		}

		/**
		 * It will return converted integer value from String type varaible
		 * In case of exception, it will return specified default value 
		 * @param s String value to be converted
		 * @param i specified default value to be returned
		 * @return converted integer value of passed String argument
		 */
		public static int parseInt(String s, int i){
			int j = i;
			try {
				s = correctNull(s);;

				// Null or blank yields the default; surrounding spaces are trimmed before parsing,
				// and out-of-range text such as "2147483648" also yields the default.
				if (s.trim().equals("")){
					j = i;
				}
				else {
					j = Integer.parseInt(s);
				}
			}
			catch (NumberFormatException e) {
				return i;
			}  
			return j;
		}
		
		/**
		 * It will return converted long value from String type varaible
		 * In case of exception, it will return default long value of 0
		 * @param s String value to be converted
		 * @return converted long value of passed String argument
		 */
		public static long parseLong(String s){
			return parseLong(s, 0);
		}
			
		/**
		 * It will return converted long value from String type varaible
		 * In case of exception, it will return specified default value 
		 * @param s String value to be converted
		 * @param i specified default value to be returned
		 * @return converted long value of passed String argument
		 */
		public static long parseLong(String s, long i){
			long l = i;
			try {
				s = correctNull(s);;

				if (s.trim().equals("")){
					l = i;
				}
				else {
					 // Text beyond the long range makes parseLong fail, so the default is
					 // returned.
					 l = Long.parseLong(s);
				}
			}
			catch (NumberFormatException e) {
				return i;
			}  
			return l;
		}
		
		/**
		 * It will return converted float value from String type varaible
		 * In case of exception, it will return default float value of 0
		 * @param s String value to be converted
		 * @return converted float value of passed String argument
		 */
		public static float parseFloat(String s){
			return parseFloat(s, 0);
		}
				
		/**
		 * It will return converted float value from String type varaible
		 * In case of exception, it will return specified default value 
		 * @param s String value to be converted
		 * @param i specified default value to be returned
		 * @return converted float value of passed String argument
		 */
		public static float parseFloat(String s, float i){
			float d = i;
			try {
				s = correctNull(s);;

				if (s.trim().equals("")){
					d = i;
				}
				else {
					d = Float.parseFloat(s);
				}
			}
			catch (NumberFormatException e) {
				return i;
			}  
			return d;
		}
			
		/**
		 * It will return converted double value from String type varaible
		 * In case of exception, it will return default double value of 0
		 * @param s String value to be converted
		 * @return converted double value of passed String argument
		 */
		public static double parseDouble(String s){
			return parseDouble(s, 0);
		}
	
		/**
		 * It will return converted double value from String type varaible
		 * In case of exception, it will return specified default value 
		 * @param s String value to be converted
		 * @param i specified default value to be returned
		 * @return converted double value of passed String argument
		 */
		public static double parseDouble(String s, double i){
			double d = i;
			try {
				s = correctNull(s);;

				if (s.trim().equals("")){
					d = i;
				}
				else {
					// Double.parseDouble also accepts forms like "1e3", "NaN" and a trailing "d".
					d = Double.parseDouble(s);
				}
			}
			catch (NumberFormatException e) {
				return i;
			}  
			return d;
		}
				
		/**
		 * It will trim the passed String argument and remove all spaces from begining
		 * and end of the String. In case of null string, it will return null back
		 * @param s String value to be trimmed
		 * @return return trimmed of passed String argument or null in case of null String
		 */
		public static String trimString(String s){
			// Unlike correctNull, a null argument comes back as null.
			if (s != null){
				return s.trim();
			}
			else {
				return s;
			}
		}
			
		/**
		 * It will remove tabs, newlines and spaces from the passed String argument
		 * and return it back
		 * @param aMessage String value to be processed
		 * @return Processed String
		 */
		public static String trimSpacesWithinString(String aMessage){
			int size = aMessage.length();  
			StringBuffer newMessage = new StringBuffer(); 
			char prevTemp = '\0';
		  
			for(int p=0 ; p<size  ; p++){  
			   char temp = aMessage.charAt(p);   

			   // Every space, NUL, tab and line break is dropped, not collapsed: "a b\tc" gives
			   // "abc".
			   if((temp == ' ') || (temp == '\0') || (temp == '\n') || (temp == '\r') || (temp == '\t'))
				   continue; 
						   
			   newMessage.append(temp); 
			   prevTemp = temp;
			}  
			
			return newMessage.toString(); 
		}
			
		   /**
	 * Method to format double precision value for display using round-off logic
	 * @param dblValue
	 * @return formatedValue
	 */
	public static String formatDoubleValueForDisplay(double dblValue) {
	    NumberFormat  nf = NumberFormat.getNumberInstance ();
	    // Rounds to a whole number, half-even, with default-locale grouping: 1234.5 gives "1,234".
	    nf.setMaximumFractionDigits (0);
	    nf.setMinimumFractionDigits (0);
	    nf.setGroupingUsed(true);
	    
	    return nf.format (dblValue);
	}	

	/**
	 * Method to mask first five characters in SSN
	 * @param strSSN SSN to be masked
	 * @return returns masked SSN number
	 */
	public static String formatSSN(String strSSN){
		
		try{
		
			strSSN = correctNull(strSSN);;
			if (!strSSN.trim().equals(""))
			{
				String strTempSSN = "";
				// Only the last four characters are kept: "123456789" gives "XXX-XX-6789", and a
				// shorter value such as "12" is kept whole as "XXX-XX-12". Null or blank gives "".
				if (strSSN.length() > 4)
				{
					strTempSSN = strSSN.substring(strSSN.length() - 4, strSSN.length());
				}
				else
				{
					strTempSSN = strSSN;
				}
			
				strSSN = "XXX-XX-" + strTempSSN;
			}
			
		}
		catch(Exception ex){
			System.out.println("Exception FwHelper.suppressSSN() " + ex.getMessage());
		}
		
		return strSSN;
	}
	
	/**
	 * Method to format phone number with () and spaces
	 * @param istrPhoneNumber
	 * @return formatted phone number
	 */
	public static String formatPhoneNumber(String istrPhoneNumber){

		String ostrPhoneNumber = "";
		if ((istrPhoneNumber==null)||(istrPhoneNumber.trim().equals("")))
			return ostrPhoneNumber;
		// Ten characters give "(123)456 7890", seven give "123 4567", and any other length is
		// returned unchanged.
		if (istrPhoneNumber.trim().length()==10){
			ostrPhoneNumber = 	"(" + 
								istrPhoneNumber.substring(0,3) + 
								")" + 
								istrPhoneNumber.substring(3,6) + 
								" " + 
								istrPhoneNumber.substring(6,10);
			return ostrPhoneNumber;

		}else if(istrPhoneNumber.trim().length()==7){
			ostrPhoneNumber = 	istrPhoneNumber.substring(0,3) + 
								" " + 
								istrPhoneNumber.substring(3,7); 							
			return ostrPhoneNumber;
		}
		
		return istrPhoneNumber;
		
	}
	
	/**
	 * Method to format zip code with - 
	 * @param istrZipCode
	 * @return formatted zip code
	 */
	public static String formatZipCode(String istrZipCode){

		String ostrZipCode = "";
		if ((istrZipCode==null)||(istrZipCode.trim().equals(""))){
			return ostrZipCode;
		}
		
		// Nine characters give "12345-6789"; other lengths are returned unchanged.
		if (istrZipCode.trim().length()==9){
			 ostrZipCode = 	istrZipCode.substring(0,5) + 
			 				"-" +
			 				istrZipCode.substring(5,9); 							
			return ostrZipCode;
		}else{
			
			return istrZipCode;
		}
		
	}
	
	/**
	 * Method to get Date String from Timestamp
	 * @param iTs
	 * @return Date String
	 */
	public static String getDateFromTimestamp(Timestamp iTs){

		// A new SimpleDateFormat per call, since instances are not thread-safe; null gives "".
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		String ostrDate = "";
		if ((iTs==null)){
			return ostrDate;
		}
		
		ostrDate = sdf.format(iTs);
		return ostrDate;
		
	}
	
	/**
	 * Method to get Time String from Timestamp
	 * @param iTs
	 * @return Time String
	 */
	public static String getTimeFromTimestamp(Timestamp iTs){

		// "hh" is the 12-hour clock and "aaa" adds the default locale's AM/PM marker.
		SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aaa");
		String ostrDate = "";
		if ((iTs==null)){
			return ostrDate;
		}
		
		ostrDate = sdf.format(iTs);
		return ostrDate;
		
	}
	
	/**
	 * Method to get Date and Time String from Timestamp
	 * @param iTs
	 * @return Date and Time String
	 */
	public static String getDateAndTimeFromTimestamp(Timestamp iTs){

		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm aaa");
		String ostrDate = "";
		if ((iTs==null)){
			return ostrDate;
		}
		
		ostrDate = sdf.format(iTs);
		return ostrDate;
		
	}
	
	/**
	 * This method will get the nthOccurence; in the given String
	 * 
	 * @param inputString the String to be checked
	 * @param findChar char to be found
	 * @param nthOccurence nth occurence of char to be found
	 * @return the index of the char. if there are fewer occurences, the index of the last one; -1 if none
	 * @throws Exception
	 */
	public static int getIndexBasedOnOccurences(String inputString,char findChar, int nthOccurence)throws Exception{
		int idx = -1;
		int iOccurence = 0;

		try{
			for(int j=0 ; j < inputString.length(); j++)
			{
				if(inputString.charAt(j) == findChar)
				{
					idx = j;
					iOccurence++;
					
					// A nthOccurence of zero or below never matches, so the index of the last
					// occurrence is returned. For "a,b,c" with ',' and 5 the result is 3.
					if(iOccurence == nthOccurence)		
						return idx;
				}
			}
		}
		catch(Exception e){
		    System.out.println("Error in Helper.getIndexBasedOnOccurences()" + e.getMessage());
			throw e;
		}
		
		return idx;
	}
	
	/**
	 * This method will count the number of occurences of the given char in the given string
	 * 
	 * @param s the String to be checked
	 * @param c char to be counted
	 * @return the number of occurences of the char
	 * @throws Exception
	 */
	public static int getNumberOfOccurencesOfCharacter(String s, char c) throws Exception {
		int occur = 0;
		for(int i=0 ; i<s.length() ; i++){
			if (s.charAt(i) == c){
				occur++;
			}
		}
		return occur;
	}
			
	/**
	 * It will return tokenized ArrayList from a given string value
	 * based on a given delimiter. It can also be used to create 
	 * multi dimensional ArrayList, so a single value can contain 
	 * multiple values in the ArrayList with the help of different
	 * delimiters.
	 * 
	 * @param value input string value to be tokenized
	 * @param delimiter delimiter to be used to tokenize
	 * @param arr an ArrayList where tokenized value is to be added
	 * @return returns a ArrayList of tokenized values according ot the specified delimiter
	 */
	public static ArrayList getArrayListFromTokeinzedString(String value,String delimiter,ArrayList arr){

		// A non-null arr is filled in place and returned, so tokens are appended after whatever
		// the caller's list already holds.
		if (arr == null){
			arr = new ArrayList();
		}
		
		try	{
			if (value == null || value.trim().equals("")){
				value = "";
				return arr;
			}
	
			value = value.trim();
			if (value!= null && !value.trim().equals("")) {
				// StringTokenizer treats every character of delimiter as a separator and drops
				// empty tokens, so "a,,b" with "," gives [a, b].
				StringTokenizer stk = new StringTokenizer(value,delimiter);
				
				while(stk.hasMoreElements()){
					arr.add(stk.nextElement());
				}
			}
		}catch(Exception e){
			System.out.println(e);
		}
		
		return arr;
	}
	
	/**
	 * It will return tokenized String[] from a given string value
	 * based on a given delimiter. It is similar to above method
	 * except it is returning a String[] 
	 * 
	 * @param value input string value to be tokenized
	 * @param delimiter delimiter to be used to tokenize
	 * @return returns a String[] of tokenized values according ot the specified delimiter, or null for an empty value
	 */
	public static String[] getStringArrayFromTokeinzedString(String value,String delimiter){

		String[] retArr = null;
		
		try	{
			// Null or blank input returns null, not an empty array.
			if (value == null || value.trim().equals("")){
				value = "";
				return retArr;
			}
	
			value = value.trim();
			if (value!= null && !value.trim().equals("")) {
				// split takes delimiter as a regular expression and keeps inner empty tokens:
				// "a,,b" with "," gives ["a", "", "b"], while trailing empties are dropped. A bad
				// pattern is caught below and null is returned.
				retArr = value.trim().split(delimiter);
			}
		}catch(Exception e){
			System.out.println(e);
		}
		
		return retArr;
	}
	
	/**
	 * This method reverses the order of the given file names
	 * 
	 * @param strList
	 * @return reversed file list
	 * @throws Exception
	 */
	public static String[] sortFiles(String[] strList)throws Exception{
		try{
			// Arrays.asList is a view over strList, so the reverse also reorders the caller's
			// array in place; only the returned array is new.
			List list = Arrays.asList(strList);  
			Collections.reverse(list); 
			String[] strRes = (String[])list.toArray(new String[list.size()]);
			return strRes;
		}catch(Exception e){
			System.out.println(e);
			throw e;
		}
	}

	/**
	 * Method to format double precision value for display
	 * @param dblValue
	 * @return formatedValue
	 */
	public static String formatDoubleValueForReport(double dblValue) {
	    NumberFormat  nf = NumberFormat.getNumberInstance ();
	    // Always two decimals with default-locale grouping: 1234.5 gives "1,234.50".
	    nf.setMaximumFractionDigits (2);
	    nf.setMinimumFractionDigits (2);
	    nf.setGroupingUsed(true);
	    
	    return nf.format (dblValue);
	}
	
	/**
	 * Method to get calling class
	 * @param str class name
	 * @param altClazz class returned when the name cannot be loaded
	 * @return Class
	 */
	public static Class getCallingClass(String str, Class altClazz)
	{
		Class clazz = null;
		try{ 
			clazz = Class.forName(str);  
		 }
		catch(Exception e){  
			e.printStackTrace(); 
			// A failed lookup prints the stack trace and returns altClazz instead of throwing.
			return altClazz;
		}  
		
		return clazz;
	}
	
	/**
	 * Method to get calling class
	 * @param ste stack trace of the caller
	 * @param altClazz class returned when the caller cannot be determined
	 * @return Class
	 */
	public static Class getCallingClass(StackTraceElement[] ste, Class altClazz)
	{
		Class clazz = null;
		try{
			// Only arrays longer than two elements are used, and the class is taken from index 1;
			// anything shorter, or an unloadable name, falls back to altClazz.
			if ((ste != null) && (ste.length > 2)){
				clazz = Class.forName(ste[1].getClassName()); 
				return clazz;
			}
		 }
		catch(Exception e){  
			e.printStackTrace(); 
		}  
		
		return altClazz;
	}
	
	/**
	 * Method to replace tokens in String
	 */
	public static String replaceAll(String str, String pattern, String replace, boolean isCaseSensitive) {
		int s = 0;
		int e = 0;
		StringBuffer result = new StringBuffer();

		if (isCaseSensitive){
			// An empty pattern matches at s without advancing it, so pattern needs at least one
			// character.
			while ((e = str.indexOf(pattern, s)) >= 0) {
				result.append(str.substring(s, e));
				result.append(replace);
				s = e+pattern.length();
			}
		}
		else{
			while ((e = str.toUpperCase().indexOf(pattern.toUpperCase(), s)) >= 0) {
				result.append(str.substring(s, e));
				result.append(replace);
				s = e+pattern.length();
			}
		}
		// The text after the last match is copied as is; with no match the whole string is
		// returned.
		result.append(str.substring(s));
		return result.toString();
	}
	
	/**
	 * This method will return sorted (in ascending order of value) entries from the specified hashtable.
	 * NOTE : The returned sorted entries CANNOT be put into an hashtable. They CAN just be iterated.
	 * 
	 * @param h
	 * @return Map.Entry[]
	 */
	public static Map.Entry[] getSortedHashtableEntries(Map h) {
		  Set set = h.entrySet();
		  Map.Entry[] entries =
		    (Map.Entry[]) set.toArray(new Map.Entry[set.size()]);
		  // Every value must be Comparable with the others, or the sort throws ClassCastException;
		  // a null value throws NullPointerException. The sort is stable, so equal values keep the
		  // entry-set order.
		  Arrays.sort(entries, new Comparator() {
		    public int compare(Object o1, Object o2) {
		      Object v1 = ((Map.Entry) o1).getValue();
		      Object v2 = ((Map.Entry) o2).getValue();
		      return ((Comparable) v1).compareTo(v2);
		    }
		  });
		  return entries;
	}
	
	/**
	 * This method will return a string[] from a multi-select object. Multi-select object will be need type 
	 * cast from object to string array before calling this method
	 * 
	 * @param obj
	 * @return String[]
	 * @throws Exception
	 */
	public static String[] getStringArrayFromMultiSelectObject(Object obj)throws Exception{
		String[] elements = new String[]{};
		try{
			if (obj == null){
				return elements;
			}
			int size = 0;
			if (obj instanceof String[]){
				// A String[] is returned as the same array, not a copy; any other non-String
				// object throws ClassCastException, which is logged and rethrown.
				elements = (String[])obj;
				size = elements.length;
			}
			else{
				size = 1;
				elements = new String[size];
				elements[0] = (String)obj;
			}
		}
		catch(Exception e){
			System.out.println("Exception in FwHelper.getStringArray() " + e.getMessage());
			throw e;
		}
		return elements;
	}
	

	/**
	 * This method will return an ArrayList from a multi-select object. Multi-select object will be need type 
	 * cast from object to string array before calling this method
	 * 
	 * @param obj
	 * @return ArrayList
	 * @throws Exception
	 */
	public static ArrayList getArrayListFromMultiSelectObject(Object obj)throws Exception{
		ArrayList arr = null;
		try{
			String[] str = getStringArrayFromMultiSelectObject(obj);
			if (str.length > 0){
				// The list is a copy, so changing it leaves the array alone; the result is never
				// null.
				arr = new ArrayList(Arrays.asList(str));
			}
			else{
				arr = new ArrayList();
			}
		}
		catch(Exception e){
			System.out.println("Exception in FwHelper.getArrayList() " + e.getMessage());
			throw e;
		}
		return arr;
	}

       /**
        * Extracts the tokens from a String and returns the tokens in ArrayList
        * @param aStr aString
        * @param delimiter Delimiter
        * @return ArrayList of tokens
	*/
    public ArrayList prepareArrayListFromString(String aStr, String delimiter) throws Exception {
	// This is an instance method. Each character of delimiter separates tokens, and empty tokens
	// are skipped; a null aStr throws NullPointerException.
	StringTokenizer stk = new StringTokenizer(aStr, delimiter);
	ArrayList arr = new ArrayList();
	while(stk.hasMoreTokens()){
	   arr.add(stk.nextToken());
	}
	return arr;
	}

	
	
	
	
	/**
	 * This method will search for given char and replace this char with given string
	 * 
	 * @param str the String to be checked
	 * @param charToRemove char to be removed
	 * @param replaceWith replace the char in string with this string
	 * @return the String with the char replaced
	 */
	public String replaceCharacter(String str, char charToRemove, String replaceWith){
		StringBuffer sbf = new StringBuffer(str);
	    // The index also walks over text just inserted, so characters of replaceWith are
	    // themselves checked against charToRemove.
	    for (int i = 0; i < sbf.length(); i++) {
	        if (sbf.charAt(i) == charToRemove) {
	            sbf.replace(i, i + 1, replaceWith);
	        }
	    }
	    return sbf.toString();    
	}
	
	
	public static String getMonthAndYearFromTimestamp(Timestamp iTs)throws Exception{

		SimpleDateFormat sdf = new SimpleDateFormat("MM/yyyy");
		String ostrDate = "";
		if ((iTs==null)){
			return ostrDate;
		}
		
		ostrDate = sdf.format(iTs);
		return ostrDate;
		
	}
	
	public static String getYearFromTimestamp(Timestamp iTs)throws Exception{

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		String ostrDate = "";
		if ((iTs==null)){
			return ostrDate;
		}
		
		ostrDate = sdf.format(iTs);
		return ostrDate;
		
	}
	
}
