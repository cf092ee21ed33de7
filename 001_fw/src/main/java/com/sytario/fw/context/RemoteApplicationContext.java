package com.sytario.fw.context;

import com.sytario.fw.management.log.LogWriter;

import java.util.HashMap;

/**
 * Holds the remote service URL and the key both ends of the tunnel share, empty until configured.
 */
public class RemoteApplicationContext extends ApplicationContext {  
	
   
    private static String strRemoteServiceURL;
    private static String strRemoteServiceKey;
    
	static{
	   
	    strRemoteServiceURL = "";
	    strRemoteServiceKey = "";
	}
   
   
    
    
    /**
     * The URL (REMOTESERVICEURL) and the key (REMOTESERVICEKEY) are each set only when present. A
     * failure, such as a non-String value, is logged and not rethrown, so start-up carries on with
     * the previous values.
     */
    public static void initializeRemoteServiceProperties(HashMap rMap) throws Exception {
       
	        try {
	            if(rMap.get("REMOTESERVICEURL")!= null)
	                setRemoteServiceURL((String)rMap.get("REMOTESERVICEURL"));
	            if(rMap.get("REMOTESERVICEKEY")!= null)
	                strRemoteServiceKey = (String)rMap.get("REMOTESERVICEKEY");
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
public static String getRemoteServiceKey(){
   	return strRemoteServiceKey;
} 
public static String printDetails(){
       
        return new StringBuffer().append("RemoteApplicationContext:,strRemoteServiceURL=").append(strRemoteServiceURL).toString();
      
        
    }  
}
