package com.sytario.fw.context;

import com.sytario.fw.management.log.LogWriter;

import java.util.HashMap;

/**
 * Holds the remote service URL, empty until configured.
 */
public class RemoteApplicationContext extends ApplicationContext {  
	
   
    private static String strRemoteServiceURL;
    
	static{
	   
	    strRemoteServiceURL = "";
	}
   
   
    
    
    /**
     * The URL is set only when the key is present. A failure, such as a non-String value, is
     * logged and not rethrown, so start-up carries on with the previous URL.
     */
    public static void initializeRemoteServiceProperties(HashMap rMap) throws Exception {
       
	        try {
	            if(rMap.get("REMOTESERVICEURL")!= null)
	                setRemoteServiceURL((String)rMap.get("REMOTESERVICEURL"));
	        } catch(Exception e) {
                LogWriter.log("WARNING..Exception in RemoteApplicationContext.initializeRemoteServiceProperties()..RemoteService Configuration Not Available"+e.getMessage());
	        } finally{
                printDetails();
	        }
   }
    
    
  private static void setRemoteServiceURL(String  aRemoteServiceURL){
   	strRemoteServiceURL = aRemoteServiceURL;
} 
public static String getRemoteServiceURL(){
   	return strRemoteServiceURL;
} 
public static String printDetails(){
       
        return new StringBuffer().append("RemoteApplicationContext:,strRemoteServiceURL=").append(strRemoteServiceURL).toString();
      
        
    }  
}
