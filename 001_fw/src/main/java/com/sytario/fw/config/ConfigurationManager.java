/*
 * Loads application settings from the configuration table into a map and feeds that map to the
 * application and remote contexts. It then chooses the XML parser factory and loads the page,
 * bean, EJB, SQL and reference-table set-up. Order matters: the contexts must hold the properties
 * before the XML factory is read from ApplicationContext. A failed audit set-up is logged and
 * skipped; any other failure is logged and rethrown.
 */
package com.sytario.fw.config;

import com.sytario.fw.business.entities.ApplicationConfigValueObject;
import com.sytario.fw.business.services.EJBMapper;
import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.context.RemoteApplicationContext;
import com.sytario.fw.data.ConnectionFactory;
import com.sytario.fw.data.SQLManager;
import com.sytario.fw.data.business.ApplicationConfigDAO;
import com.sytario.fw.management.audit.AuditManager;
import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.referencetables.RefTableManager;
import com.sytario.fw.management.utils.GlobalXMLLoader;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

public class ConfigurationManager {

  /**
   * Replaced rather than filled by initializeConfigurationData, so references taken earlier keep
   * the old maps.
   */
  public static HashMap  pageManager = new HashMap ();
  public static  HashMap mapPageBean = new HashMap ();  
   public static  HashMap appProperties= new HashMap ();
   
   /**
    * Returns the live map, not a copy, so a caller's changes are seen by everyone holding it.
    */
   public static HashMap getApplicationConfigurationProperties(){
   	return appProperties;
   
   }
  public static void initializeConfigurationData() throws Exception{
	
   try{
	   LogWriter.log("INITIALIZING GLOBAL CONFIG/PROPERTIES ....");
	   appProperties = new HashMap() ;
   loadApplicationConfigurationData(appProperties);
     ApplicationContext.initializeProperties(appProperties);
     RemoteApplicationContext.initializeRemoteServiceProperties(appProperties);
     LogWriter.log("GLOBAL APPLICATION PROPERIES........"+appProperties);
    try{
         AuditManager.initializeAuditConfiguration();
   }catch(Exception  ee){
       ee.printStackTrace();
        LogWriter.log(" AuditManager.initializeAuditConfiguration.."+ee.getMessage());
    }
   
   // Read after ApplicationContext.initializeProperties; a null or blank value falls back to the
   // Xerces factory.
   String value = ApplicationContext.getXMLFactory();
   if(value != null && !value.trim().equals("")){
   	     System.setProperty("javax.xml.parsers.DocumentBuilderFactory",value);
   }else{
   	     System.setProperty( "javax.xml.parsers.DocumentBuilderFactory",
                       "org.apache.xerces.jaxp.DocumentBuilderFactoryImpl" );
   }
   
  
    
   mapPageBean = GlobalXMLLoader.loadOldBeanMappings();
   pageManager= GlobalXMLLoader.loadPageAndServiceMappings();
   EJBMapper.initLookUp();
   SQLManager.buildDocument();

  RefTableManager.initializeRefTableManager();
  LogWriter.log("***************************************************");
  LogWriter.log("***************************************************");
  LogWriter.log("COMPLETED LOADING GLOBAL CONFIG/PROPERTIES ....");
 }catch(Exception  e){
    e.printStackTrace();
      LogWriter.log("Warning..!!..ERROR WHILE INITIALIZING GLOBAL CONFIG/PROPERTIES......."+e.getMessage());
     throw e;
 }
   
 
  } 
 /**
  * Puts each row's param name and value into appConfig, and a repeated name keeps the last row's
  * value. No rows throws, so start-up fails on an empty table.
  */
 public static void loadApplicationConfigurationData(HashMap appConfig) throws Exception{
     
     Connection conn = null;
     try{
    	 conn = ConnectionFactory.getDefaultConnection();
    ApplicationConfigDAO appConfigDAO = new ApplicationConfigDAO(conn);
    ApplicationConfigValueObject vo = new ApplicationConfigValueObject();
     
     ApplicationConfigValueObject[] appVOArr = appConfigDAO.findAll( vo);
     
     if(appVOArr.length<=0)
         throw new  Exception ("Application Intialization Failed. No Application Configuration Data Available.");
     for(int j=0;j< appVOArr.length;j++){
        appConfig.put(appVOArr[j].getParam_name(),appVOArr[j].getParam_value());
    
    }
    }catch (Exception e) {
             LogWriter.log(e);
             throw e;
    }finally{
		// Closes the connection on every path. A close failure is rethrown as a plain Exception
		// carrying only the message, and it replaces any exception already on its way out.
		try{
			if (conn != null)
				conn.close();
		}catch(SQLException se){
			throw new Exception(se.getMessage());
		}
	}
 }
}
