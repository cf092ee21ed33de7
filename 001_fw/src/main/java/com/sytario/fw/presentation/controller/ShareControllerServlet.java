/*
 * Serves a serialized request-and-response tunnel. service reads one Hashtable through a
 * class-filtered ObjectInputStream and checks its decrypted key against the configured remote
 * service key. It then runs one action, chosen by which entries are present, and writes back a
 * Hashtable holding REMOTE_SERVICE_RESULT or, from the catch, REMOTE_SERVICE_EXCEPTION. Failures
 * therefore come back as an object rather than an HTTP error status. getRequestInfo and
 * correctNull are standalone helpers that service does not call.
 */
package com.sytario.fw.presentation.controller;

import com.sytario.fw.business.services.EJBInvoker;
import com.sytario.fw.context.RemoteApplicationContext;
import com.sytario.fw.data.SQLCachedRowDataProcessor;
import com.sytario.fw.data.SQLCachedRowSet;
import com.sytario.fw.data.SQLCachedRowSetFactory;
import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.FwHelper;
import com.sytario.fw.security.FwSecurityManager;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ShareControllerServlet extends HttpServlet {

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		
	}
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		
	}

	/**
	 * Reads a serialized remote request, checks its authorization key, runs the
	 * requested row set, query or bean call and writes the serialized result back.
	 *
	 * @param request the incoming request carrying the serialized Hashtable
	 * @param response the response the result Hashtable is written to
	 */

	public void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try{
			LogWriter.log("***************");
			LogWriter.log("*****BEGIN REMOTE ShareControllerServlet DEPLOYED ON A SERVER***");
			ObjectInputStream requestTunnel = null;
			requestTunnel = new ObjectInputStream(request.getInputStream()){
				// the request is read before its key is checked: only the classes of the tunnel's
				// Hashtable, its values and row sets are made, no other class of the class path
				protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					// The name loses its leading array brackets and object-array L first, so
					// "[Ljava.util.Hashtable;" is tested as "java.util.Hashtable;" and "[I" as
					// "I". It must then be one of these: a direct member of java.lang, java.util,
					// java.math or java.sql; anything under javax.sql, com.sun.rowset or
					// com.sytario; or a primitive type code. A trailing semicolon is allowed. A
					// class in a nested package such as java.util.concurrent fails the [^.]+ part
					// and is refused before an instance is made.
					if(!desc.getName().replaceFirst("^\\[+L?", "").matches("(java\\.(lang|util|math|sql)\\.[^.]+|(javax\\.sql|com\\.sun\\.rowset|com\\.sytario)\\..+|[ZBCSIJFD])(;?)"))
						throw new InvalidClassException(desc.getName(), "Class not allowed in a remote request");
					return super.resolveClass(desc);
				}
			};

			Object obj = requestTunnel.readObject();
			if(obj == null)
				throw new Exception("Unable to Read Remote Request. Please contact System Administrator");

			// A body whose top object is not a Hashtable fails this cast with ClassCastException,
			// which the outer catch turns into an exception reply.
			Hashtable hshRequest = (Hashtable)obj;
			if(hshRequest == null)
				throw new Exception("Unable to Read Remote Request. Please contact System Administrator");
			
			String strKey="";
			String strDecryptedKey="";
			
			if(hshRequest != null && (String)hshRequest.get("REMOTE_SERVICE_REQUEST_KEY") != null){
				strKey=(String)hshRequest.get("REMOTE_SERVICE_REQUEST_KEY");
				strDecryptedKey=FwSecurityManager.getDecryptPassword(strKey);
				// The decrypted key is compared ignoring case. An empty configured key rejects
				// every request, and a request with no key takes the else branch to the same
				// message, so the caller cannot tell the cases apart.
				if(RemoteApplicationContext.getRemoteServiceKey().equals("") || !strDecryptedKey.equalsIgnoreCase(RemoteApplicationContext.getRemoteServiceKey()))
				throw new Exception("Service Authorization Key Empty or Invalid. Please contact System Administrator");

			}
			else{
			 throw new Exception("Service Authorization Key Empty or Invalid. Please contact System Administrator");
	        }

			String strBeanId = FwHelper.correctNull((String)hshRequest.get("REMOTE_BEAN_ID"));
			String strBeanMethod = FwHelper.correctNull((String)hshRequest.get("REMOTE_BEAN_METHOD"));
			Object objRequestValues = hshRequest.get("REMOTE_REQUEST_VALUES");
			String strSQLQuery = FwHelper.correctNull((String)hshRequest.get("REMOTE_SQL_QUERY_ID"));
			SQLCachedRowSet sqr = (SQLCachedRowSet)hshRequest.get("REMOTE_ROW_SET");
			Object objValues = null;
			Hashtable hshResult = new Hashtable();
			requestTunnel.close();
			
			// Only one action runs per request, tried in this order: single row set, row set
			// batch, SQL query id, bean id. A request carrying both REMOTE_ROW_SET and
			// REMOTE_BEAN_ID runs only the row set.
			if(sqr != null){

				SQLCachedRowDataProcessor crsProcessor = new SQLCachedRowDataProcessor();
				try{

					objValues = crsProcessor.getResultsForCachedRow(sqr);
				}
				catch(Exception e){
					throw e;
				}
				hshResult.put("REMOTE_SERVICE_RESULT",objValues);
			}
			else if(hshRequest.get("REMOTE_ROW_SET_BATCH") != null){
				SQLCachedRowDataProcessor crsProcessor = new SQLCachedRowDataProcessor();
				SQLCachedRowSet[] sqrArr = (SQLCachedRowSet[])hshRequest.get("REMOTE_ROW_SET_BATCH");
				// Row sets are processed in array order and their results dropped, so the caller
				// gets an empty Hashtable; an exception on one element stops the rest.
				for(int j=0; j<sqrArr.length; j++){
					crsProcessor.getResultsForCachedRow(sqrArr[j]);
				}
				hshResult.put("REMOTE_SERVICE_RESULT",new Hashtable());
			}
			else if(!strSQLQuery.trim().equals("")){
				SQLCachedRowDataProcessor crsProcessor = new SQLCachedRowDataProcessor();
				ArrayList params = (ArrayList)hshRequest.get("REMOTE_SQL_QUERY_PARAMETERS");
				try{
					// A query sent without REMOTE_SQL_QUERY_PARAMETERS runs with an empty
					// parameter list.
					if(params == null)
						params = new ArrayList();
				}
				catch(Exception e){
					throw e;
				}
				objValues = crsProcessor.getResults(SQLCachedRowSetFactory.getCachedRowSet(),strSQLQuery, params);
				hshResult.put("REMOTE_SERVICE_RESULT",objValues);
			}
			else if(!strBeanId.trim().equals("")){
				// The request values must be a Map; its entries are copied into a HashMap, which
				// is passed to the bean call.
				HashMap hshRequestValues = new HashMap((Map)objRequestValues);
				objValues = EJBInvoker.executeStateLess(strBeanId, hshRequestValues, strBeanMethod);
				hshResult.put("REMOTE_SERVICE_RESULT",objValues);
			}
			else throw new Exception("Insufficient Data in input to Process Request");

			// The reply stream is opened only after the action finishes, so a failing action
			// leaves the response untouched for the catch to write into.
			ObjectOutputStream responseTunnel = new ObjectOutputStream(response.getOutputStream());
			responseTunnel.writeObject(hshResult);
			responseTunnel.flush();
			responseTunnel.close();
			LogWriter.log("***END REMOTE ShareControllerServlet DEPLOYED ON A SERVER***");
			LogWriter.log("***************");
		}catch(Exception e){
			LogWriter.log(new StringBuffer("Exception in ShareControllerServlet....").append(e.getMessage()).toString());
			ObjectOutputStream responseTunnel = new ObjectOutputStream(response.getOutputStream());
			Hashtable hshResult = new Hashtable();
			hshResult.put("REMOTE_SERVICE_EXCEPTION",e.getMessage());
			responseTunnel.writeObject(hshResult);
			responseTunnel.flush();
			responseTunnel.close();

		}
	}

	/**
	 * getRequestInfo method
	 *
	 * @param request HttpServletRequest
	 *
	 * @return java.util.Map 
	 */

	public Map getRequestInfo(HttpServletRequest request) throws ServletException, IOException {
		// Multi-valued names keep their String array; single values are kept as given, except
		// blank text becomes "". For a=1&a=2&b=%20&c=%20x the map is {a=["1","2"], b="", c=" x"}.
		// Any exception is logged and null returned instead of a partial map.
		Map requestInfo = new HashMap();
		try{
			Enumeration enumeration = request.getParameterNames();
			while (enumeration.hasMoreElements()) {
				String fieldName = (String) enumeration.nextElement();
				String[] fieldValues = request.getParameterValues(fieldName);
				if(fieldValues != null && fieldValues.length > 1 ){
					requestInfo.put(fieldName, fieldValues);
				}else{
					String singleFieldValue = fieldValues[0];
					if(singleFieldValue == null || singleFieldValue.trim().length() == 0) singleFieldValue = "";
					requestInfo.put(fieldName, singleFieldValue);
				}
			}
			return requestInfo;
		}catch(Exception e){
			LogWriter.log(new StringBuffer("Exception occured in getRequestInfo() ").append(getClass()).append(e.toString()).toString());
		}
		return null;
	}
	/**
		 * correctNull 
		 *
		 * @param strNull
		 *
		 * @return String 
		 */

	public String correctNull(String strNull){
		// Null becomes the empty string and other values are trimmed, so "  ab " returns "ab".
		if(strNull == null){
			strNull = "";
		}
		return strNull.trim();
	}
}
