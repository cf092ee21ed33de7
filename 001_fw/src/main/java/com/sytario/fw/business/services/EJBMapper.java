package com.sytario.fw.business.services;

import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.GlobalXMLLoader;

import java.util.HashMap;

/**
 *	This class defines a EJB Mapping Class. All the Mapping info is loaded through
 *  <b>GlobalXMLLoader</b>. EJBMapper Look for given Page ID in the loaded metadata
 *  & returns a JNDI Name for invoker to call the desired EJB.
 *
 *	<b>Remote Client invokes getLookUp(strPageID) for returning JNDI Name </b>
 *
 */
public class EJBMapper {

	private static HashMap mapPageBean = new HashMap(); 	// PageID/JNDI Key Value Pairs
	
   	/**
	 *	Returns the JNDI <code>String</code> Name mapped to the
	 *  specified PageID.
	 *
	 *	@param strPageID String PageID for which JNDI Name is required.
	 *  @return strJNDI  this is the JNDI Name for desired PageID to be returned to client
	 *  @throws Exception if JNDI Name for the specified PageID  cannot be found
     */
	public static String getLookUp(String strPageID) throws Exception {
		String strJNDI=""; 
	  try {
		if (!mapPageBean.containsKey(strPageID)) {
			// This exception is caught by the generic handler below and rethrown with its text
			// folded into a new message, so callers never receive it directly.
			throw new Exception("No Matching JNDI Name Found For Specified PageID :");
		}
		strJNDI = (String)mapPageBean.get(strPageID);	
	  } catch (NullPointerException ne) {		
			LogWriter.log(ne.getMessage());
		throw new Exception("Specified PageID does not Have a Mapping JNDI Name:" + ne.getMessage());
	  } catch (Exception e) {
		LogWriter.log(e.getMessage());
		throw new Exception("Matching JNDI name Could Not be Found :" +e);
	  }
	  LogWriter.log("jndi.. " +strJNDI);
	  return strJNDI;
	}
	
	/**
	 *	Loads Complete PageID / JNDI Name MetaData as a HashMap 
	 *  
	 *	@return mapPageBean this contains the HashMap of PageID/JNDI Name
     */	
	public static HashMap initLookUp(){
		try {
			// The fresh empty map stays in place if the loader throws, so lookups then fail with
			// an exception instead of answering from earlier data.
			mapPageBean = new HashMap(); 
			mapPageBean = GlobalXMLLoader.loadBeanMetaData();
		} catch (Exception e) {
			LogWriter.log(e.toString());
		}
		return mapPageBean;
	}
}
