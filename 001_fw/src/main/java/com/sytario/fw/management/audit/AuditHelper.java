package com.sytario.fw.management.audit;

import com.sytario.fw.data.ConnectionFactory;
import com.sytario.fw.management.log.LogWriter;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;

public class AuditHelper {

	/**
	 * Shared cache of column-name lists, keyed by the exact table name string, so "loan" and
	 * "LOAN" are cached separately.
	 */
	public static Hashtable tableMetaData = new Hashtable();
	public AuditHelper() {
		super();
	}
	
	/** Method to get  ArrayList of Table Meta Data for a Table.
	 * This method caches the table meta data in hash table for  
	 * future use. This takes table name and returns arraylist of column names. 
	 * @param String
	 * @return ArrayList
	 */
	public static ArrayList getTableMetaData(String aTableName) {
		ArrayList metaList = null;
		// Any failure is swallowed and null is returned, so callers must handle null.
		try {
		  if(tableMetaData.get(aTableName)!=null){
		    metaList = (ArrayList)tableMetaData.get(aTableName);		    
		  } 
		  else{
		    metaList = getTableMetaDataList(aTableName);
			// Only non-empty lists are cached, so a table that failed or had no columns is queried
			// again on the next call.
			if(metaList != null && metaList.size() > 0)   
			{
		     tableMetaData.put(aTableName,metaList);		     
			}
		  }
		}		
		catch(Exception e){
		}
	   return metaList;	
 	}

	/** Method to read the column names of a table from the database.
	 * This takes table name and returns arraylist of column names. 
	 * @param String
	 * @return ArrayList
	 */	
 	private static ArrayList getTableMetaDataList(String actionTableName) throws Exception {
		ArrayList retArrayList = new ArrayList();
		Statement stmt = null;
		ResultSet rSet = null;
		Connection dConn = null;
		try{
			dConn = ConnectionFactory.getConnection();  
			StringBuffer sbfSelectQry = new StringBuffer();		
			sbfSelectQry.append("SELECT * FROM");
			sbfSelectQry.append(" ");			
			sbfSelectQry.append(actionTableName);								
			stmt = dConn.createStatement();
			// The rows are never read; the query runs only to obtain the column metadata.
			rSet = stmt.executeQuery(sbfSelectQry.toString());		
			ResultSetMetaData rsetMeta = rSet.getMetaData();
			int colCount = rsetMeta.getColumnCount();
			for(int i=0;i<colCount;i++){
			  // JDBC column indexes start at 1, hence i+1.
			  retArrayList.add(rsetMeta.getColumnName(i+1));
			}			
		}
		catch(Exception e){			
		 
		  LogWriter.log(e); 
		  throw e;
		}
		finally{
			try{
				if(rSet != null)	rSet.close();
				if (stmt != null) stmt.close();
				if(dConn != null) dConn.close();
			}
			catch(Exception cf){
				throw new Exception("AuditHelper.getTableMetaDataList()-Error closing db resources "+cf.getMessage());				
			}
		}
		return retArrayList;
 	}

	/** Method to remove \r\n\t characters in a string.
	 * Each \r, \n or \t becomes a single space unless it follows
	 * a space, and repeated spaces are collapsed into one.
	 * @param String
	 * @return newMessage
	 */	
	public static String removeCarriageReturn(String aMessage) {		
		// A null message throws NullPointerException. For example, "a\r\n  b" becomes "a b". A
		// leading \r, \n or \t is dropped because prevChar starts as '\0'.
		int size=aMessage.length();		
		char prevChar='\0';		
		StringBuffer newMessage = new StringBuffer();
		
		for(int p=0;p<size;p++){
			char curChar=aMessage.charAt(p);
			if((prevChar==curChar)&&((curChar==' ')||(curChar=='\0')));
			else {
				if((curChar=='\n')||(curChar=='\r')||(curChar=='\t')){
					if((prevChar!=' ')&&(prevChar!='\0')){
						newMessage.append(" ");
						prevChar=' ';	
					} 
				} 
				else {
					newMessage.append(curChar);
					prevChar=curChar;
				} 
			} 
		}

		return newMessage.toString();
	}	
	/**Method to get the Sequence Number of the provided 
	 * Sequence Name in Oracle Database. 
	 * @param java.lang.String
	 * @return long
	 */		
	
	public static long getSequenceNumber(String sequenceName) throws Exception {								
		Statement stmt = null;
		ResultSet rSet = null;
		Connection dConn = null;
		long seqNo = 0;
		try{
			dConn = ConnectionFactory.getConnection();  
			StringBuffer sbfSelectQry = new StringBuffer();		
			sbfSelectQry.append("SELECT "+sequenceName+".NEXTVAL FROM DUAL");
			stmt = dConn.createStatement();
			rSet = stmt.executeQuery(sbfSelectQry.toString());
			// Returns 0 when the query gives no row.
			if(rSet.next()){
				seqNo = rSet.getLong(1);
			}
			
		}
		catch(Exception e){
			LogWriter.log(e); 
		  	throw e;
		}
		finally{
			try{
				if(rSet != null)	rSet.close();
				if (stmt != null) stmt.close();
				if(dConn != null) dConn.close();
			}
			catch(Exception cf){
				throw new Exception("AuditHelper.getSequenceNumber()-Error closing db resources "+cf.getMessage());				
			}
		}
		return seqNo;
	}	
}
