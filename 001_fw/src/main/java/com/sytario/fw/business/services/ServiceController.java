package com.sytario.fw.business.services;

import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.management.log.LogWriter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.HomeHandle;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ServiceController {
	
	//Stores New Service EJB JNDI HomeHandles
	static private Map newServiceHomeCache = Collections.synchronizedMap(new HashMap());
	//Stores Old, EJB JNDI HomeHandles
	static private Map oldServiceHomeCache = Collections.synchronizedMap(new HashMap());	
	//Stores New Service, Local Bean Objects
	static private Map localServiceObjectCache = Collections.synchronizedMap(new HashMap());
	
	
	/**
	 * Method Name: processRequest
	 * @param aServiceType
	 * @param aServiceId
	 * @param aMethodName
	 * @param aMap
	 * @return Map
	 * @throws Exception
	 */
	public static Map processRequest(String aServiceType, String aServiceId, String aMethodName, Map aMap) throws Exception {
		try {
			if (aServiceType == null) {
				throw new Exception("Invalid or Unknown Service Type");
			} else if (aServiceType.equalsIgnoreCase("LOCAL")) {
				return processLocal(aServiceId, aMethodName, aMap);
			} else if (aServiceType.equalsIgnoreCase("REMOTE")) {
				return processRemote(aServiceId, aMethodName, aMap);
			}
		} catch (Exception e) {
			LogWriter.log(e);
			throw e;
		}
		return new HashMap();
	}
	
	
	/**
	 * Method Name: processLocal
	 * @param aServiceId
	 * @param aMethodName
	 * @param aMap
	 * @return Map
	 * @throws NamingException
	 * @throws Exception
	 */
	public static Map processLocal(String aServiceId, String aMethodName, Map aMap) throws NamingException, Exception {
		Method      busMethod     = null;
	    Class       businessClass = null;
	    Map         busObjArgList[] = null;
	    Map         objRes = null;
		Object      objLocal = null;
		Class       busObjParmTypes[] = null;
		try {
			if(localServiceObjectCache.containsKey(aServiceId)){
				objLocal = localServiceObjectCache.get(aServiceId);
			}else{
				objLocal = Class.forName(aServiceId).newInstance();
				localServiceObjectCache.put(aServiceId, objLocal);
			}						
			businessClass = objLocal.getClass();
			busObjParmTypes = new Class[] {Map.class};
			busObjArgList = new Map[] {aMap};
			busMethod = businessClass.getMethod(aMethodName, busObjParmTypes);
			objRes = (Map) busMethod.invoke(objLocal, busObjArgList);
		} catch(NoSuchMethodException nsme) {
			LogWriter.log(nsme);
			throw nsme;
		} catch(InvocationTargetException ite) {
			LogWriter.log(ite);
			LogWriter.log(ite.getTargetException().getMessage());
			throw new Exception(ite.getTargetException());
		} catch (Exception e) {
			LogWriter.log(e);
			throw e;
		}
		return objRes;
	}
	
	
	/**
	 * Method Name: processRemote
	 * @param aServiceId
	 * @param aMethodName
	 * @param aMap
	 * @return Map
	 * @throws NamingException
	 * @throws Exception
	 */
	public static Map processRemote(String aServiceId, String aMethodName, Map aMap) throws NamingException, Exception {
		Method busMethod = null;
		Class  beanClass = null;
		Class busObjParmTypes[] = null ;
		Map busObjArgList[] = null ;
		Object remoteBean = null;
		Map objRes = null;
		try {
			//create the bean through its home
			Object homeObj = getNewHome(aServiceId).getEJBHome() ;
			Class homeClass = homeObj.getClass();
			Class   homeObjParmTypes[] = new Class[] {};
			Class   homeObjArgList[] = new Class[] {} ;
			Method   homeObjMethod = homeClass.getMethod("create", homeObjParmTypes);
			remoteBean = (EJBObject)homeObjMethod.invoke(homeObj, homeObjArgList);
			beanClass = remoteBean.getClass();
			busObjParmTypes = new Class[] {Map.class};
			busObjArgList = new Map[] {aMap};
			busMethod = beanClass.getMethod(aMethodName, busObjParmTypes);
			objRes = (Map)busMethod.invoke(remoteBean, busObjArgList);
		} catch(NoSuchMethodException nsme) {
			LogWriter.log(nsme);
			throw nsme;
		} catch(InvocationTargetException ite) {
			LogWriter.log(ite);
			LogWriter.log(ite.getTargetException().getMessage());
			throw new Exception(ite.getTargetException());
		} catch (Exception e) {
			LogWriter.log(e);
			throw e; 
		}
		return objRes;
	}
	
	
	/**
	 * Method Name: preLoadNewServices
	 * @param newPageMappings
	 * @throws Exception
	 */
	public static void preLoadNewServices(HashMap newPageMappings) throws Exception {
		try {
			Iterator it       = newPageMappings.keySet().iterator();
			while(it.hasNext()) {
				String key = (String)it.next();
				HashMap  mapper = (HashMap) newPageMappings.get(key); 
				String jndi = (String) mapper.get("SERVICE_ID");
				String sType = (String) mapper.get("SERVICE_TYPE");
				try {
					if(sType.equalsIgnoreCase("REMOTE")) {
						newServiceHomeCache.put(jndi, getHomeHandle(jndi));
					}else if (sType.equalsIgnoreCase("LOCAL")) {
						Object objLocal = Class.forName(jndi).newInstance();
						localServiceObjectCache.put(jndi, objLocal);
					}
				}catch(Exception e) {
					LogWriter.log(new StringBuffer("SERVICE NOT AVAILABLE FOR ").append(sType).append(" Service..").append(jndi).toString());
				}
			}
		} catch (Exception e) {
			LogWriter.log(e);
			throw e; 
		}
	}
	
	/**
	 * Method Name: preLoadOldServices
	 * @param pageMappings
	 * @throws Exception
	 */
	public static void preLoadOldServices(HashMap pageMappings) throws Exception{
		try {
			Iterator it       = pageMappings.keySet().iterator();
			while(it.hasNext()) {
				String key = (String)it.next();
				String jndi = (String) pageMappings.get(key);
				try {
					
					oldServiceHomeCache.put(jndi, getHomeHandle(jndi));
				}catch(Exception e) {
					LogWriter.log(new StringBuffer("SERVICE NOT AVAILABLE FOR JNDI..").append(jndi).append(e.getMessage()).toString());
				}
			}
		} catch (Exception e) {
			LogWriter.log(e);
			throw e; 
		}
	}	
	
	/**
	 * Method Name: getHomeHandle
	 * @param strJNDIName
	 * @return the home handle looked up in JNDI for the name passed, prefixed with the EJB context prefix.
	 * @throws NamingException
	 * @throws Exception
	 */
	private static HomeHandle getHomeHandle(String strJNDIName) throws NamingException, Exception {
		HomeHandle homeObj = null;
		try {
			Properties prop = new Properties();
			prop.put("java.naming.factory.initial", ApplicationContext.getInitialContext());
			if(ApplicationContext.getProviderUrl() != null && !ApplicationContext.getProviderUrl().trim().equals("")){
				prop.put("java.naming.provider.url", ApplicationContext.getProviderUrl());
			}
			InitialContext ctx  = new InitialContext(prop);
			strJNDIName = new StringBuffer(String.valueOf(ApplicationContext.getJNDIContextEJBPrefix())).append(strJNDIName).toString();
			homeObj = ((EJBHome)ctx.lookup(strJNDIName)).getHomeHandle();
		} catch(NamingException ne) {
			LogWriter.log(ne);
			throw ne;
		} catch(Exception e) {
			LogWriter.log(e);
			throw e;
		}
		return homeObj;
	}
	
	/**
	 * Method Name: getNewHome
	 * @param aServiceId
	 * @return the home handle for the Service Id passed.
	 * @throws NamingException
	 * @throws Exception
	 */
	private static HomeHandle getNewHome(String aServiceId) throws Exception {
		HomeHandle homeObj = null;
		try {
			String strJNDIName = aServiceId;
			//Check if JNDI present in Home Cache
			if(newServiceHomeCache.containsKey(strJNDIName)) {
				return (HomeHandle) newServiceHomeCache.get(strJNDIName);
			}
			homeObj = getHomeHandle(strJNDIName);
			newServiceHomeCache.put(strJNDIName, homeObj);
		} catch(NamingException ne) {
			LogWriter.log(ne);
			throw ne;
		} catch(Exception e) {
			LogWriter.log(e);
			throw e;
		}
		return homeObj;
	}
	/**
	 * Method Name: getOldHome
	 * @param strPageID
	 * @return the home handle for the Page ID passed.
	 * @throws NamingException
	 * @throws Exception
	 */
	public static HomeHandle getOldHome(String strPageID) throws Exception {
		HomeHandle homeObj = null;
		try {
			String strJNDIName = EJBMapper.getLookUp(strPageID);
			//Check if JNDI present in Home Cache
			if(oldServiceHomeCache.containsKey(strJNDIName)) {
				return (HomeHandle) oldServiceHomeCache.get(strJNDIName);
			}
			homeObj = getHomeHandle(strJNDIName);
			oldServiceHomeCache.put(strJNDIName, homeObj);
		} catch(NamingException ne) {
			LogWriter.log(ne);
			throw ne;
		} catch(Exception e) {
			LogWriter.log(e);
			throw e;
		}
		return homeObj;
	}
}
