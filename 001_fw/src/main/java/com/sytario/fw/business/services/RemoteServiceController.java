/*
 * Sends service calls and row-set data from this deployment to a remote service over HTTP POST,
 * using Java serialization for both the request and the reply. Each public entry point first
 * checks that the current deployment role is listed in FwConstants.loanSharingDeploymentModes. It
 * then packs its arguments into a Hashtable under fixed REMOTE_* keys and passes it to
 * processRequestForRemoteInvocation. That method adds the request key, posts the serialized table
 * to the configured URL, turns some HTTP status codes into errors, and unpacks the result or the
 * remote error message from the returned table. No state is kept between calls; the URL and key
 * are read from RemoteApplicationContext on every call.
 */
package com.sytario.fw.business.services;

import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.context.RemoteApplicationContext;
import com.sytario.fw.data.SQLCachedRowSet;
import com.sytario.fw.exceptions.FwValidationException;
import com.sytario.fw.exceptions.LAPSValidationException;
import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.FwConstants;
import com.sytario.fw.security.FwSSLProtocolSocketFactory;
import com.sytario.fw.security.FwSecurityManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.protocol.Protocol;

public class RemoteServiceController {
	
	
	/**
	 * Calls method strBeanMethod of remote bean strBeanId with hshRequestValues and returns
	 * whatever the remote side put under REMOTE_SERVICE_RESULT. A null strBeanId or
	 * hshRequestValues makes Hashtable.put throw NullPointerException, which the catch below wraps
	 * like any other failure.
	 */
	public static Object requestRemoteService(String strBeanId,Hashtable hshRequestValues,String strBeanMethod)
			throws FwValidationException, Exception {
		
		
		Object objResult = null;
        try{
		   		// A null deployment role fails here with NullPointerException from trim(). The
		   		// comparison is case-insensitive only because the role is upper-cased, so the
		   		// configured modes must be stored in upper case.
		   		if(!FwConstants.loanSharingDeploymentModes.contains(ApplicationContext.getDeploymentRole().trim().toUpperCase()))
		   			throw new LAPSValidationException("Invalid Deployment Role or Requested Resource belongs to a "+
		   				"Deployment Role that is not Configured for this Environment- Current Deployment Role is "+ApplicationContext.getDeploymentRole()); 
		   		Hashtable inputs=new Hashtable();
		   		if((strBeanMethod==null) || (strBeanMethod.trim().equals(""))){
		   			// A null or blank method name defaults to getData, so callers may pass "" to
		   			// mean the default.
		   			strBeanMethod="getData";
		   		}
		   		inputs.put("REMOTE_BEAN_ID",strBeanId);
		   		inputs.put("REMOTE_REQUEST_VALUES",hshRequestValues);
		   		inputs.put("REMOTE_BEAN_METHOD",strBeanMethod);
		   		LogWriter.log("BEGIN requestRemoteService"+inputs);
		   		objResult=processRequestForRemoteInvocation(inputs); 
		   }catch(Exception e){
		   	LogWriter.log("Exception occured in requestRemoteService   "+e.getMessage());
		   	// Every failure, including FwValidationException from the remote side, becomes a plain
		   	// Exception carrying only the message. A remote error "X" reaches the caller as
		   	// "System Unable to Contact Remote Service.Exception in Remote Service.X" when the
		   	// lower method also wrapped it.
		   	throw  new Exception("System Unable to Contact Remote Service."+e.getMessage());
		   }finally{
		   	// Runs on failure too, when objResult is still null.
		   	LogWriter.log("END requestRemoteService"+objResult);
		   }
		   return objResult;
	}
	
	
	/**
	 * Sends a whole row set to the remote side and returns the row set it sends back. The reply
	 * must be a SQLCachedRowSet, or the cast throws ClassCastException, which is wrapped below.
	 */
	public static SQLCachedRowSet requestRemoteData(SQLCachedRowSet rSet)
			throws FwValidationException, Exception {				
        try{
		   		if(!FwConstants.loanSharingDeploymentModes.contains(ApplicationContext.getDeploymentRole().trim().toUpperCase()))
		   			throw new LAPSValidationException("Invalid Deployment Role or Requested Resource belongs to a "+
		   				"Deployment Role that is not Configured for this Environment- Current Deployment Role is "+ApplicationContext.getDeploymentRole()); 		   		
		   		Hashtable inputs=new Hashtable();
		   		inputs.put("REMOTE_ROW_SET",rSet);
		   		LogWriter.log("BEGIN requestRemoteData"+inputs);
		   		rSet=(SQLCachedRowSet)processRequestForRemoteInvocation(inputs);
		   }catch(Exception e){
		   	LogWriter.log("Exception occured in requestRemoteData   "+e.getMessage());
		   	throw  new Exception("System Unable to Contact Remote Service."+e.getMessage());
		   }finally{
		   	LogWriter.log("END requestRemoteData"+rSet);
		   }
		   return rSet;
	}
	
	
	/**
	 * Sends a row set for remote processing and discards the reply. The remote side must still
	 * return a non-null REMOTE_SERVICE_RESULT, because a null result makes
	 * processRequestForRemoteInvocation throw.
	 */
	public static void processRemoteData(SQLCachedRowSet rSet)
			throws FwValidationException, Exception {	
		
        try{
		   		if(!FwConstants.loanSharingDeploymentModes.contains(ApplicationContext.getDeploymentRole().trim().toUpperCase()))
		   			throw new LAPSValidationException("Invalid Deployment Role or Requested Resource belongs to a "+
		   				"Deployment Role that is not Configured for this Environment- Current Deployment Role is "+ApplicationContext.getDeploymentRole()); 
		   		
		   		Hashtable inputs=new Hashtable();
		   		inputs.put("REMOTE_ROW_SET",rSet);
		   		LogWriter.log("BEGIN processRemoteData"+inputs);
		   		processRequestForRemoteInvocation(inputs);
		   }catch(Exception e){
		   	LogWriter.log("Exception occured in processRemoteData   "+e.getMessage());
		   	throw  new Exception("System Unable to Contact Remote Service."+e.getMessage());
		   }finally{
		   	LogWriter.log("END processRemoteData");
		   }		
	}
	
	
	/**
	 * Sends an array of row sets in one request under REMOTE_ROW_SET_BATCH. The reply is
	 * discarded, but, as with a single row set, a null result still counts as an error.
	 */
	public static void processRemoteBatchData(SQLCachedRowSet[] rSetBatch)
			throws FwValidationException, Exception {	
		
        try{
		   		if(!FwConstants.loanSharingDeploymentModes.contains(ApplicationContext.getDeploymentRole().trim().toUpperCase()))
		   			throw new LAPSValidationException("Invalid Deployment Role or Requested Resource belongs to a "+
		   				"Deployment Role that is not Configured for this Environment- Current Deployment Role is "+ApplicationContext.getDeploymentRole()); 
		   		
		   		Hashtable inputs=new Hashtable();
		   		inputs.put("REMOTE_ROW_SET_BATCH",rSetBatch);
		   		LogWriter.log("BEGIN processRemoteBatchData"+inputs);
		   		processRequestForRemoteInvocation(inputs);
		   }catch(Exception e){
		   	LogWriter.log("Exception occured in processRemoteBatchData   "+e.getMessage());
		   	throw  new Exception("System Unable to Contact Remote Service."+e.getMessage());
		   }finally{
		   	LogWriter.log("END processRemoteBatchData");
		   }		
	}
	
	/**
	 * Asks the remote side to run the query named strQueryId and returns the resulting row set.
	 */
	public static SQLCachedRowSet requestRemoteData(String strQueryId,ArrayList queryParameters)
	throws FwValidationException, Exception {
				
	   	Hashtable hshResult = null;
	   	SQLCachedRowSet rSet = null;	   	
	   	
        try{
		   		if(!FwConstants.loanSharingDeploymentModes.contains(ApplicationContext.getDeploymentRole().trim().toUpperCase()))
		   			throw new LAPSValidationException("Invalid Deployment Role or Requested Resource belongs to a "+
		   				"Deployment Role that is not Configured for this Environment- Current Deployment Role is "+ApplicationContext.getDeploymentRole()); 
		   		
		   		Hashtable inputs=new Hashtable();
		   		inputs.put("REMOTE_SQL_QUERY_ID",strQueryId);
		   		// Hashtable rejects null values, so the parameters key is left out when there are
		   		// none rather than stored as null.
		   		if(queryParameters!=null)
		   			inputs.put("REMOTE_SQL_QUERY_PARAMETERS",queryParameters);
		   		LogWriter.log("BEGIN requestRemoteData"+inputs);
		   		rSet=(SQLCachedRowSet)processRequestForRemoteInvocation(inputs);
		   }catch(Exception e){
		   	LogWriter.log("Exception occured in requestRemoteData   "+e.getMessage());
		   	throw  new Exception("System Unable to Contact Remote Service."+e.getMessage());
		   }finally{
		   	LogWriter.log("END requestRemoteData"+rSet);
		   }
		   return rSet;	   
	}
	
	public static SQLCachedRowSet requestRemoteData(String strQueryId)
	throws FwValidationException, Exception {
				
	   	// Passes null parameters, so only REMOTE_SQL_QUERY_ID is sent.
	   	return requestRemoteData(strQueryId,null);
	}
	
	
	/**
	 * Method Name: processRequestForRemoteInvocation
	 * @param hshInputs the request values sent to the remote service
	 * @return the result returned by the remote service.
	 * @throws FwValidationException
	 * @throws Exception
	 */
	public static Object processRequestForRemoteInvocation(Hashtable hshInputs) throws  Exception {	
		DataInputStream dInStream=null;
		Object result = null;
		try{

			// Repeated here so that callers that reach this public method directly are checked as
			// well.
			if(!FwConstants.loanSharingDeploymentModes.contains(ApplicationContext.getDeploymentRole().trim().toUpperCase()))
	   			throw new LAPSValidationException("Invalid Deployment Role or Requested Resource belongs to a " +
	   				"Deployment Role that is not Configured for this Environment- Current Deployment Role is "+ApplicationContext.getDeploymentRole()); 	
			
			if((RemoteApplicationContext.getRemoteServiceURL()==null) || (RemoteApplicationContext.getRemoteServiceURL().trim().equals("")))
				throw new LAPSValidationException("Remote Service URL not configured.");
			
			LogWriter.log("BEGIN processRequestForRemoteInvocation"+hshInputs);
			
			// Modifies the caller's table, so the key stays in hshInputs after the call.
			hshInputs.put("REMOTE_SERVICE_REQUEST_KEY",FwSecurityManager.getEncryptPassword(RemoteApplicationContext.getRemoteServiceKey()));
								
			new Protocol("https", new FwSSLProtocolSocketFactory(), 443);
			// Protocol.registerProtocol replaces the https handler for every HttpClient in the
			// JVM, and it runs again on each call.
			Protocol.registerProtocol("https", new Protocol("https",new FwSSLProtocolSocketFactory(), 443));
			
		    HttpClient client = new HttpClient();
	        PostMethod post=null;
	        try{
		        // A URL that PostMethod rejects is reported with the configured URL in the
		        // message.
		        post = new PostMethod(RemoteApplicationContext.getRemoteServiceURL());
	        }catch(Exception e){
	        	throw new LAPSValidationException("Unable to connect to Remote Host "+RemoteApplicationContext.getRemoteServiceURL()+
	        			": ERROR->"+e.getMessage());
	        }       
	       
	        // The whole table is serialized in memory. Every value in it must be Serializable, or
	        // writeObject throws NotSerializableException. The buffer grows past 1000 bytes as
	        // needed.
	        ByteArrayOutputStream buf_out = new ByteArrayOutputStream(1000);           
	        //write the object to the buffer 
	        ObjectOutputStream out = new ObjectOutputStream(buf_out);
            out.writeObject(hshInputs) ;
            out.flush();
            if (out != null) {
               out.close();
            }
            ByteArrayInputStream buf_in = new ByteArrayInputStream(buf_out.toByteArray());           
	        client.getHttpConnectionManager().getParams().setTcpNoDelay(true);
	        // Timeouts are in milliseconds: 5 seconds to connect and 20 seconds to wait for data
	        // on the socket.
	        client.getHttpConnectionManager().getParams().setConnectionTimeout(5000);
	        client.getHttpConnectionManager().getParams().setSoTimeout(20000);
	                
	        post.setRequestBody(buf_in);
	        
	        // executeMethod returns the status code and does not throw for error statuses, so the
	        // code is checked next.
	        int responseCode=client.executeMethod(post);
	        LogWriter.log("RESULT: "+responseCode);
	        
	        String responseStatus=getResponseMessage(responseCode);
	        
	        // An empty message means the status is not one of the mapped codes. For example, 404
	        // throws here, while 200 and 401 both go on to read the body.
	        if((responseStatus!=null) && (!responseStatus.trim().equals(""))){
	        	throw new FwValidationException(responseStatus);
	        }
		
	        dInStream = new DataInputStream(post.getResponseBodyAsStream());
	        
		    ObjectInputStream inputFromResponse = null; 	        
	        // The body must hold one serialized Hashtable. Any other object type fails the cast
	        // and is wrapped by the generic catch.
	        inputFromResponse=new ObjectInputStream(post.getResponseBodyAsStream());
	        Hashtable hshResultTemp=(Hashtable)inputFromResponse.readObject();
		    LogWriter.log("RESULT FROM REMOTE SERVICE.."+hshResultTemp);
		    if(hshResultTemp==null){
		    	throw new FwValidationException("Could not retrieve Result from Remote Host");
		    }else{		    
			    result=hshResultTemp.get("REMOTE_SERVICE_RESULT");
			    // A null result always counts as a failure. The remote message under
			    // REMOTE_SERVICE_EXCEPTION is used when present; otherwise a generic error is
			    // raised and then wrapped by the catch below.
			    if(result==null){
			    	String exc=(String)hshResultTemp.get("REMOTE_SERVICE_EXCEPTION");
			    	if(exc!=null){
			    		throw new FwValidationException(exc);
			    	}else{
			    		throw new Exception("Unknown Error occured while processing Remote Service Request");
			    	}
			    }
		    }
		}catch(FwValidationException fe){
			fe.printStackTrace();
			LogWriter.log("FwValidationException occured in processRequestForRemoteInvocation   "+fe.getMessage());
			// FwValidationException is rethrown unchanged. Any other exception is wrapped with the
			// "Exception in Remote Service." prefix.
			throw fe;
		}catch(Exception e){
			LogWriter.log("Exception occured in processRequestForRemoteInvocation   "+e.getMessage());
			throw  new Exception("Exception in Remote Service."+e.getMessage());
		}finally{
			if(dInStream!=null) {
				dInStream.close();
			}
			LogWriter.log("END processRequestForRemoteInvocation"+result);
		}
		return result;
	}
	
	/**
	 * Returns the error text for 403, 404, 500 and 302, and an empty string for any other code.
	 * The empty string is the success signal checked by the caller.
	 */
	private static String getResponseMessage(int responseCode){
		String msg="";
      	 LogWriter.log("RESPONSE CODE:"+responseCode);
      	 switch (responseCode) {
      	 case HttpStatus.SC_FORBIDDEN:
      		msg="403-Requested Remote Service unavailable; did not open SSL socket; not using HTTPS; invalid HTTP authorization header; MTU needs to be changed to 1492.";
      		break;
      	 case HttpStatus.SC_NOT_FOUND:
      		msg="404-Requested Remote Service  application is unavailable.";
      		break;
      	 case HttpStatus.SC_INTERNAL_SERVER_ERROR:
      		msg="500-Error occured in processing data-NullPointer Exception";
      		break;
      	 case HttpStatus.SC_MOVED_TEMPORARILY:
      		msg="302-Unauthorized user. This can occur due to an invalid user ID, invalid password or expired cookie.";
      		break;  	
      	 default:
      		msg="";	
      	}		
      	return msg;
	}
}
