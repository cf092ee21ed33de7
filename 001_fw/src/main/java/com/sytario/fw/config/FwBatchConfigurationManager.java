/*
 * Runs the batch start-up on a connection the caller supplies. The table rows go into a fresh map
 * that feeds ApplicationContext, RemoteApplicationContext and BatchContext, in that order. The XML
 * parser factory, the SQL document and the audit set-up follow. Unlike ConfigurationManager, it
 * loads no page, bean, EJB or reference-table mappings, and an audit failure here is fatal.
 */
package com.sytario.fw.config;

import com.sytario.fw.business.entities.ApplicationConfigValueObject;
import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.context.BatchContext;
import com.sytario.fw.context.RemoteApplicationContext;
import com.sytario.fw.data.SQLManager;
import com.sytario.fw.data.business.ApplicationConfigDAO;
import com.sytario.fw.management.audit.AuditManager;
import com.sytario.fw.management.log.LogWriter;

import java.sql.Connection;
import java.util.HashMap;

public class FwBatchConfigurationManager extends ConfigurationManager {


	public static void initializeBatchConfigurationData(Connection conn) throws Exception{
	
   try{
	   LogWriter.log("INITIALIZING BATCH GLOBAL CONFIG/PROPERTIES ....");
	   // A local map that shadows the inherited static field, so ConfigurationManager's
	   // appProperties and its getter are left untouched.
	   HashMap appProperties = new HashMap() ;
   loadBatchConfigurationData(conn, appProperties);
     ApplicationContext.initializeProperties(appProperties);
     RemoteApplicationContext.initializeRemoteServiceProperties(appProperties);
	 // Called after ApplicationContext, whose details BatchContext.initializeProperties logs
	 // first.
	 BatchContext.initializeProperties(appProperties);
	  
     LogWriter.log(ApplicationContext.printDetails());
	 LogWriter.log(BatchContext.printDetails());
   
   String value = ApplicationContext.getXMLFactory();
   if(value != null && !value.trim().equals("")){
   	     System.setProperty("javax.xml.parsers.DocumentBuilderFactory",value);
   }else{
   	     System.setProperty( "javax.xml.parsers.DocumentBuilderFactory",
                       "org.apache.xerces.jaxp.DocumentBuilderFactoryImpl" );
   }
   
   // Logs the factory class actually in effect after the choice above.
   LogWriter.log("XML FACT........."+System.getProperty("javax.xml.parsers.DocumentBuilderFactory" ));

   SQLManager.buildDocument();
    AuditManager.initializeAuditConfiguration();
	LogWriter.log("COMPLETED LOADING BATCH GLOBAL CONFIG/PROPERTIES ....");
 }catch(Exception  e){
     LogWriter.log("Warning..!!..ERROR WHILE INITIALIZING GLOBAL CONFIG/PROPERTIES......."+e.getMessage());
     throw e;
 }
   
 
  } 
 /**
  * The same row-to-map copy as the parent's loader, but it neither opens nor closes the
  * connection; the caller owns it.
  */
 public static void loadBatchConfigurationData(Connection conn, HashMap appConfig) throws Exception{
     
     try{
    ApplicationConfigValueObject vo = new ApplicationConfigValueObject();
     
	ApplicationConfigDAO appConfigDAO = new ApplicationConfigDAO(conn);
	ApplicationConfigValueObject[] appVOArr = appConfigDAO.findAll(vo);
     
     
     if(appVOArr.length<=0)
         throw new  Exception ("FwBatchConfigurationManager Intialization Failed. No Application Configuration Data Available.");
     for(int j=0;j< appVOArr.length;j++){
        appConfig.put(appVOArr[j].getParam_name(),appVOArr[j].getParam_value());
    
    }
    }catch (Exception e) {
             LogWriter.log(e);
             throw e;
    }
 }
}
