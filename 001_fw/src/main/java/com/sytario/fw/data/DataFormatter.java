/*
 * Builds SQL literal text from Java values so they can be inlined into query strings, and converts
 * between date strings, Timestamps and formatted text. The timestamp literal syntax is chosen per
 * call from the database type in ApplicationContext.
 */
package com.sytario.fw.data;

import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.management.log.LogWriter;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DataFormatter {
    public static String formatTimeStamp(Timestamp ts) {
        String tsString = "";

        // A null timestamp gives an empty string, not NULL, so callers must handle missing values
        // themselves.
        if (ts != null) {
            if (ApplicationContext.getDatabaseType().equalsIgnoreCase("ORACLE")) {
            	 
                // Keeps the first 19 characters of Timestamp.toString(), the yyyy-mm-dd hh:mm:ss
                // part, dropping fractional seconds so the text fits the TO_DATE mask.
                tsString = new StringBuffer("TO_DATE('").append(ts.toString().substring(0, 19)).append("','YYYY-MM-DD HH24:MI:SS')").toString();
             
            } else if (ApplicationContext.getDatabaseType().equalsIgnoreCase("DB2")) {
                // DB2 takes the full toString() text, fractional seconds included.
                tsString = new StringBuffer("TIMESTAMP('").append(ts.toString()).append("')").toString();
            } else {
                tsString = new StringBuffer("'").append(ts.toString()).append("'").toString();
            }
        }
        return tsString;
    }
    
    
    /**
     * Wraps the value in single quotes, doubling the single quotes inside it. A null value yields
     * an empty string, not NULL.
     */
    public static String formatString(String st)
    {
    	String stString = "";
    	
    	if (st != null) {
    		
    		// Doubling quotes keeps the literal intact: it's becomes 'it''s'.
    		stString = new StringBuffer("'").append(st.replace("'", "''")).append("'").toString();
    	}
    	
    	
    	return stString;
    }
    
    
    public static Timestamp convertToTimestamp(String strDate) 
    {

	     Timestamp  timeStamp=null;
	     SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	     try {
	      // A blank string returns null; a null string throws at trim(), which the catch below
	      // logs before null is returned.
	      if(!strDate.trim().equals(""))
	      {
	       Date formattedDate = new Date(strDate);
	       // Reformatting to yyyy-MM-dd HH:mm:ss gives the text Timestamp.valueOf expects; any
	       // fractional seconds are lost.
	       String strConvertedDate = sdf.format(formattedDate);
	       timeStamp = Timestamp.valueOf(strConvertedDate);
	      }

	     } catch (Exception e) {

	      LogWriter.log(e);
	     }
	     
	     
	 
	    return timeStamp;

    } 
    
    
public static String convertTimestamp(Timestamp timestamp, String strFormat)
 {
  // The pattern is compiled before the null check, so an invalid pattern throws even when
  // timestamp is null.
  SimpleDateFormat sdf=new SimpleDateFormat(strFormat);
  if(timestamp==null) return "";
  
  return sdf.format(timestamp);       
 }	    
	
}
