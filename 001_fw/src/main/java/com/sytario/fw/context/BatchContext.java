/*
 * Holds batch paths and printer names as static strings, all empty until initializeProperties
 * copies them from a configuration map. A missing or blank key leaves its value as it was. The
 * Java home is the exception: it always gets a value, either the configured path if readable or
 * else the parent of the running JRE. Setting the Java home also derives the JRE and Java lib
 * paths. Setting the print path first tries to create the directory.
 */
package com.sytario.fw.context;

import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.FileHelper;
import com.sytario.fw.management.utils.FwHelper;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

public class BatchContext extends ApplicationContext implements Serializable{  
	
   
    /**
     * Static state shared by all callers. The block below sets each field to empty, so a getter
     * returns null only after its setter has been given null.
     */
    public static String strJAVAHomePath;
	public static String strJAVALibPath;
	public static String strJRELibPath;
    public static String strBatchLibPath;
    public static String strBatchApplicationLibPath;
    
    public static String strBatchLoanType;
    public static String strBatchHomePath;
    public static String strBatchImagePath;    
    public static String strBatchPrintFilesPath;
    public static String strBatchPrimaryPrinter;
    public static String strBatchSecondaryPrinter;  

  
  
  static{
  	    
		strJAVAHomePath = "";
		strJAVALibPath = "";
	    strJRELibPath = "";        
		strBatchLibPath = "";
		strBatchApplicationLibPath = "";	    
    	strBatchLoanType = "";
    	strBatchHomePath = "";
    	strBatchImagePath = "";
    	strBatchPrintFilesPath = "";
    	strBatchPrimaryPrinter = "";
    	strBatchSecondaryPrinter = "";  
	}
   
   /**
    * Each key is applied only when its value is non-null and not blank after trimming; otherwise
    * the current value stays. A non-String value fails the cast and throws.
    */
   public static void initializeProperties(HashMap appProperties) throws Exception {
      
		// Logs ApplicationContext's values, which the batch start-up sets before calling this.
		LogWriter.log(ApplicationContext.printDetails());
		if (appProperties.get("BATCHHOMEPATH") != null
			&& !FwHelper.correctNull((String) appProperties.get("BATCHHOMEPATH")).trim().equals("")) {
			setBatchHomePath((String) appProperties.get("BATCHHOMEPATH"));
		}  
		  		
		// Example: a JAVAHOMEPATH of /opt/jdk that exists and is readable is used as given. If the
		// key is missing or blank, or the path is unreadable, a java.home of /opt/jdk/jre gives
		// /opt/jdk.
		if (appProperties.get("JAVAHOMEPATH") != null
				&& !FwHelper.correctNull((String) appProperties.get("JAVAHOMEPATH")).trim().equals("")) {
				
				String strHomePath=(String) appProperties.get("JAVAHOMEPATH");
			File fileHome=new File(strHomePath);
			// Checks only exists and canRead, so a readable file that is not a directory still
			// passes.
			if(fileHome.exists() && fileHome.canRead()){
				setJAVAHomePath((String) appProperties.get("JAVAHOMEPATH"));
			}else{
				// fall back to the parent of the running JRE
				String strJrePath=    System.getProperty("java.home");
				File fileJre=new File(strJrePath);
			String	strpath=fileJre.getParentFile().getAbsolutePath();
				
				setJAVAHomePath(fileJre.getParentFile().getAbsolutePath());
			}
				}else{
			
			String strJrePath=    System.getProperty("java.home");
			File fileJre=new File(strJrePath);
			String	strpath=fileJre.getParentFile().getAbsolutePath();
				
			setJAVAHomePath(fileJre.getParentFile().getAbsolutePath());
		}
			
			
			if (appProperties.get("LIBRARYPATH") != null
				&& !FwHelper.correctNull((String) appProperties.get("LIBRARYPATH")).trim().equals("")) {				
				setBatchLibPath((String) appProperties.get("LIBRARYPATH"));
				
			}
						
			if (appProperties.get("APPLICATIONLIBRARYPATH") != null
				&& !FwHelper.correctNull((String) appProperties.get("APPLICATIONLIBRARYPATH")).trim().equals("")) {				
				setBatchApplicationLibPath((String) appProperties.get("APPLICATIONLIBRARYPATH"));
				
			}
						
			if (appProperties.get("IMAGEPATH") != null
				&& !FwHelper.correctNull((String) appProperties.get("IMAGEPATH")).trim().equals("")) {
				setBatchImagePath((String) appProperties.get("IMAGEPATH"));
				
			}
			if (appProperties.get("BATCHPRINTFILESPATH") != null
				&& !FwHelper.correctNull((String) appProperties.get("BATCHPRINTFILESPATH")).trim().equals("")) {
				// Goes through setBatchPrintPath, which may create the directory.
				setBatchPrintPath((String) appProperties.get("BATCHPRINTFILESPATH"));
			}
			if (appProperties.get("BATCHPRINTERPRIMARY") != null
				&& !FwHelper.correctNull((String) appProperties.get("BATCHPRINTERPRIMARY")).trim().equals("")) {
				setBatchPrimaryPrinter((String) appProperties.get("BATCHPRINTERPRIMARY"));
			}
			if (appProperties.get("BATCHPRINTERSECONDARY") != null
				&& !FwHelper.correctNull((String) appProperties.get("BATCHPRINTERSECONDARY")).trim().equals("")) {
				setBatchSecondaryPrinter((String) appProperties.get("BATCHPRINTERSECONDARY"));
			}
		  
   
   }
   
 /**
  * Private: only setJAVAHomePath derives these two paths.
  */
 private static void setJAVALibPath(String  aJAVALibPath){
   	strJAVALibPath = aJAVALibPath;
}
   private static void setJRELibPath(String  aJRELibPath){
   	strJRELibPath = aJRELibPath;
}
   public static void setBatchLibPath(String  aLibPath){
   	strBatchLibPath = aLibPath;
}
/**
 * Also derives the two lib paths with the platform's separator: C:\jdk gives C:\jdk\jre\lib and
 * C:\jdk\lib, /opt/jdk gives /opt/jdk/jre/lib and /opt/jdk/lib. A blank home leaves both lib paths
 * as they were.
 */
public static void setJAVAHomePath(String  aJAVAHomePath){
   	strJAVAHomePath = aJAVAHomePath;
   	
   	if(aJAVAHomePath!=null && !aJAVAHomePath.trim().equals("")){
		setJRELibPath(aJAVAHomePath + java.io.File.separatorChar + "jre" + java.io.File.separatorChar + "lib");
		setJAVALibPath(aJAVAHomePath + java.io.File.separatorChar + "lib");
	}
   	
   	
   
}   
public static void setBatchApplicationLibPath(String  aBatchApplicationLibPath){
   	strBatchApplicationLibPath = aBatchApplicationLibPath;
}
/**
 * initializeProperties reads no loan-type key, so only this setter changes the value from empty.
 */
public static void setBatchLoanType(String  aBatchLoanType){
   	strBatchLoanType = aBatchLoanType;
}
public static void setBatchHomePath(String  aBatchHomePath){
   	strBatchHomePath = aBatchHomePath;
}
   
public static void setBatchImagePath(String  aBatchImagePath){
   	strBatchImagePath = aBatchImagePath;
} 
/**
 * Stores the path returned by FileHelper.createDirectoryStrucure. If that call throws, the given
 * path is kept as passed and the error is logged, so this setter never throws.
 */
public static void setBatchPrintPath(String  aBatchPrintPath){
   	try {
		strBatchPrintFilesPath = FileHelper.createDirectoryStrucure(aBatchPrintPath);
	} catch (Exception e) {
		strBatchPrintFilesPath = aBatchPrintPath;
		LogWriter.log(e);
	}
}
public static void setBatchPrimaryPrinter(String  aBatchPrimaryPrinter){
   	strBatchPrimaryPrinter = aBatchPrimaryPrinter;
}
public static void setBatchSecondaryPrinter(String  aBatchSecondaryPrinter){
   	strBatchSecondaryPrinter = aBatchSecondaryPrinter;
}




public static String getJAVAHomePath(){
   	return strJAVAHomePath;
}
public static String getJAVALibPath(){
   	return strJAVALibPath;
}
public static String getJRELibPath(){
   	return strJRELibPath;
}
public static String getBatchLibPath(){
   	return strBatchLibPath;
}
public static String getBatchApplicationLibPath(){
   	return strBatchApplicationLibPath;
}   
 public static String getBatchLoanType(){
   	return strBatchLoanType;
}  
 public static String getBatchHomePath(){
   	return strBatchHomePath;
} 
 
public static String getBatchImagePath(){
   	return strBatchImagePath;
} 
public static String getBatchPrintPath(){
   	return strBatchPrintFilesPath;
} 
public static String getBatchPrimaryPrinter(){
   	return strBatchPrimaryPrinter;
} 
public static String getBatchSecondaryPrinter(){
   	return strBatchSecondaryPrinter;
} 
/**
 * Builds a one-line, comma-separated dump of every field for logging; it logs nothing itself.
 */
public static String printDetails(){
       
        return new StringBuffer().append("BatchContext:,strJAVAHomePath=")
                .append(strJAVAHomePath).append(",")
                .append("strJAVALibPath=").append(strJAVALibPath)
                .append(",").append("strJRELibPath=")
                .append(strJRELibPath)
                .append(",").append("strBatchLibPath=")
                .append(strBatchLibPath)
                .append(",").append("strBatchApplicationLibPath=")
                .append(strBatchApplicationLibPath)
                .append(",").append("strBatchLoanType=")
                .append(strBatchLoanType)
                .append(",").append("strBatchHomePath=")
                .append(strBatchHomePath)
                .append(",").append("strBatchImagePath=")
                .append(strBatchImagePath)
                .append(",").append(",").append("strBatchPrintFilesPath=")
                .append(strBatchPrintFilesPath)
                .append(",").append("strBatchPrimaryPrinter=")
                .append(strBatchPrimaryPrinter)
                .append(",").append("strBatchSecondaryPrinter=")
                .append(strBatchSecondaryPrinter).toString();
       
    
   }

}
