package com.sytario.fw.data;

import com.sytario.fw.business.batch.data.FwBatchConnectionManager;
import com.sytario.fw.business.services.FwDynamicMethodInvoker;
import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.exceptions.LAPSValidationException;
import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.FwConstants;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Hands out JDBC connections from JNDI DataSources. DataSources and their names are cached in
 * static fields shared by all callers: the first call that finds a field null does the lookup, and
 * later calls reuse the result.
 */
public class ConnectionFactory  {
	private static DataSource lapsds = null;
	private static DataSource lapsdsold = null;
	private static DataSource offlineds=null;
	private static DataSource lapsloantraderds=null;
	private static DataSource loantraderds=null;
	/**
	 * These names are filled from ApplicationProperties on first use. Once a name is non-blank it
	 * is never fetched again.
	 */
	static String   offlineDataSource=null;
	static String   lapsDataSource=null;
	static String   loanTraderDataSource=null;

/**
 * Retrieve DataSource Instance by its full JNDI name
 *@param dsName	DataSource Name
 * @return
 * @throws Exception
 * @throws NamingException
 */
private static DataSource getDefaultDataSource(String dsName) throws Exception
    {
        // Looks up the name exactly as given, with no prefix. Lookup errors are logged and then
        // rethrown.
        DataSource ds = null;
        Context ctx = null;
        try
        {
            ctx = new InitialContext();

    		ds = (DataSource) ctx.lookup(dsName);
  
        }
        catch (NamingException ne)
        {
            LogWriter.log(ne);
            throw ne;
        }
        catch (Exception e)
        {
            LogWriter.log(e);
            throw e;
        }
        return ds;
    }

/**
 * Retrieve DataSource Instance, prefixing the name with the JNDI JDBC prefix
 *@param dsName	DataSource Name
 * @return
 * @throws Exception
 * @throws NamingException
 */
private static DataSource getDataSource(String dsName) throws Exception
    {
        DataSource ds = null;
        Context ctx = null;
        try
        {
            ctx = new InitialContext();

            // The configured JDBC prefix is added here, so callers pass only the bare DataSource
            // name.
            dsName = ApplicationContext.getJNDIContextJDBCPrefix() + dsName;
            ds = (DataSource) ctx.lookup(dsName);
  
        }
        catch (NamingException ne)
        {
            LogWriter.log(ne);
            throw ne;
        }
        catch (Exception e)
        {
            LogWriter.log(e);
            throw e;
        }
        return ds;
    }


/**
 * Creates a instance for Connection for the dataSource retrieved from
 * ApplicationContext
 * 
 * @return
 * @throws Exception
 */
public static Connection getConnection() throws Exception
 {

  try
  {
   // Runtime mode 1 takes the batch connection manager's connection and skips every lookup below.
   if (ApplicationContext.getRuntimeMode() == FwConstants.RUNTIME_MODE_BATCH)
   {
    // Invoking the getConnection() in the app for which FW instantiates it
    // so as to use the connection manager of the app
    return FwBatchConnectionManager.getDefaultConnection();
   }

   // lapsds is looked up again on every call rather than reused. Any failure here, including a
   // null or unresolvable name, falls back to the default names.
   lapsds = getDataSource(ApplicationContext.getDataSource());
  }
  catch (Exception e)
  {
   LogWriter.log("Warning!!!!!ConnectionFactory:Exception --->" + e.getMessage());
   try
   {
	// getDefaultConnection logs its own errors instead of throwing and may return null, so callers
	// can receive null from here.
	return getDefaultConnection();
   }
   catch (Exception ee)
   {
	   LogWriter.log("Warning!!!!!Getting Connection Using Default Connection/DataSource Settings");
	   try
	   {
			return getDefaultConnection();
	   }
	   catch (Exception e1)
	   {
		   LogWriter.log("Warning!!!!!Error Getting Connection Using Default Connection/DataSource Settings");
		   throw e1;
	    }
	   }
  }

 // Reached only after the lookup above succeeded.
 return lapsds.getConnection();
 }

/**
 * Creates a instance for Connection for the dataSource retrieved from
 * ApplicationContext
 * 
 * @return
 * @throws Exception
 */
public static Connection getConnectionOldFW() throws Exception
  {

  try
   {
   if (ApplicationContext.getRuntimeMode() == FwConstants.RUNTIME_MODE_BATCH)
    {
    // Invoking the getConnection() in the app for which FW instantiates it
    // so as to use the connection manager of the app

    return FwBatchConnectionManager.getDefaultConnection();
    }
   // lapsdsold is looked up once and reused afterwards.
   if (lapsdsold == null)
    { 
     // A null or blank name goes to the default names without caching anything, so every later
     // call checks the name again.
     if ((ApplicationContext.getDataSource()==null) || ApplicationContext.getDataSource().trim().equals("")) {
    	 LogWriter.log("Warning!!!!!ConnectionFactory: Datasource Name not available");
    	 LogWriter.log("Warning!!!!!Getting Connection Using Default Connection/DataSource Settings");
    		return getDefaultConnection();
     } else {
     lapsdsold = getDataSource(ApplicationContext.getDataSource());
     }
    }
   }
  catch (Exception e)
   {
   LogWriter.log("Warning!!!!!ConnectionFactory:Exception --->" + e.getMessage());
    try
  {
   return getDefaultConnection();
  }
  catch (Exception ee)
  {
   LogWriter.log("Warning!!!!!Getting Connection Using Default Connection/DataSource Settings");
   try
 {
  return getDefaultConnection();
 }
 catch (Exception e1)
  {
  LogWriter
    .log("Warning!!!!!Error Getting Connection Using Default Connection/DataSource Settings");
  throw e1;
  }
 }
 }

 return lapsdsold.getConnection();
 }

/**
 * getConnection(String)<br/>
 * Creates and returns a instance for Connection for the passed datasourse as a
 * parametre
 * 
 * @param datasourceName
 * @return
 * @throws Exception
 */
public static Connection getConnection(String datasourceName) throws Exception
 {

 DataSource ds = getDataSource(datasourceName);
 return ds.getConnection();
 }

/**
 * getLAPSConnection()<br/>
 * Creates and returns a instance for Connection to the LAPS datasource;
 * only allowed for the LOANTRADER_TO_LAPS deployment role
 * 
 * @return
 * @throws Exception
 */
public static Connection getLAPSConnection() throws Exception
 {
 Connection conn=null;
 // The role is compared after trimming and ignoring case. Any other role throws
 // LAPSValidationException before any lookup happens.
 if (("LOANTRADER_TO_LAPS".trim()).equalsIgnoreCase(ApplicationContext.getDeploymentRole().trim().toUpperCase()))
  {
  if((lapsDataSource != null)&& !lapsDataSource.trim().equals(""))
	  { 
	  if(lapsloantraderds == null)
	  {
		  lapsloantraderds =getDataSource(lapsDataSource);
	  }
	  conn= lapsloantraderds.getConnection();
	  }
  else   
  {
   // The name is fetched reflectively. A null or blank result throws and leaves the name unset, so
   // the next call tries the fetch again.
   lapsDataSource=(String) FwDynamicMethodInvoker.invokeMethod("com.sytario.laps.context.ApplicationProperties", "getLAPSDataSource");
   	if(lapsDataSource != null && !lapsDataSource.trim().equals("")){
   		if(lapsloantraderds == null)
   		{
   			lapsloantraderds =getDataSource(lapsDataSource);
   		}
 	   	  conn= lapsloantraderds.getConnection();
   		}else{
   		throw new Exception("Unable to retrieve laps DataSource from com.sytario.laps.context.ApplicationProperties");
   	}
  }
  }else{
 throw new LAPSValidationException("Invalid Deployment Role or Requested Resource belongs to a Deployment Role that is not Configured for this Environment-"
  + " Current Deployment Role is "
  + ApplicationContext.getDeploymentRole());
 }
 
  
return conn;
 }


/**
 * getLoanTraderConnection()<br/>
 * Creates and returns a instance for Connection to the loantrader datasource;
 * only allowed for the LAPS_TO_LOANTRADER deployment role
 * 
 * @return
 * @throws Exception
 */
public static Connection getLoanTraderConnection() throws Exception
 {
 Connection conn=null;
 // Only the LAPS_TO_LOANTRADER role, trimmed and compared without case, may reach the loantrader
 // DataSource.
 if (("LAPS_TO_LOANTRADER".trim()).equalsIgnoreCase(ApplicationContext.getDeploymentRole().trim().toUpperCase()))
  {
	
	  if((loanTraderDataSource != null)&& !loanTraderDataSource.trim().equals(""))
	  { 
		  if(loantraderds == null)
		  {
			  loantraderds =getDataSource(loanTraderDataSource);
		  }
		  conn= loantraderds.getConnection();
	  }
	else   
	  {
	   loanTraderDataSource=(String) FwDynamicMethodInvoker.invokeMethod("com.sytario.laps.context.ApplicationProperties", "getLoanTraderDataSource");
	   	if(loanTraderDataSource != null && !loanTraderDataSource.trim().equals("")){
	   		if(loantraderds == null)
	   		{
	   			loantraderds =getDataSource(loanTraderDataSource);
	   		 
	   		}
	    	  conn= loantraderds.getConnection();
	    	
	   		}else{
	   		throw new Exception("Unable to retrieve loantrader DataSource from com.sytario.laps.context.ApplicationProperties");
	   	}
	  }
  }else{
 throw new LAPSValidationException("Invalid Deployment Role or Requested Resource belongs to a Deployment Role that is not Configured for this Environment-"
  + " Current Deployment Role is "
  + ApplicationContext.getDeploymentRole());
 }
 
  
return conn;
 }

 /**
  * getOfflineConnection()<br/>
  * Creates and returns a instance for Connection to the offline datasource;
  * only allowed for the offline deployment roles
  * 
  * @return
  * @throws Exception
  */
 public static Connection getOfflineConnection() throws Exception
  {
  Connection conn=null;
 // Only roles listed in offlineDeploymentModes, compared after trimming and uppercasing, may use
 // the offline DataSource.
 if ((FwConstants.offlineDeploymentModes.contains(ApplicationContext.getDeploymentRole().trim().toUpperCase())))
   { 
	   
	  if((offlineDataSource != null)&& !offlineDataSource.trim().equals(""))
	  { 
		  if(offlineds == null)
		  {
	         offlineds =getDataSource(offlineDataSource);
		  }
		  conn= offlineds.getConnection();
	  }
	else   
	  {
	   offlineDataSource=(String) FwDynamicMethodInvoker.invokeMethod("com.sytario.laps.context.ApplicationProperties", "getOffLineDataSource");
	   	if(offlineDataSource != null && !offlineDataSource.trim().equals("")){
	   		if(offlineds == null)
	   		{
	   			offlineds =getDataSource(offlineDataSource);
	   		 
	   		}
	    	  conn= offlineds.getConnection();
	    	
	   		}else{
	   		throw new Exception("Unable to retrieve Offline DataSource from com.sytario.laps.context.ApplicationProperties");
	   	}
	  }
  }else{
 throw new LAPSValidationException("Invalid Deployment Role or Requested Resource belongs to a Deployment Role that is not Configured for this Environment-"
  + " Current Deployment Role is "
  + ApplicationContext.getDeploymentRole());
 }
 
  
return conn;
  }

  /*	This method retrieves the conn from the first default datasource that yields one. */

 public static Connection getDefaultConnection() throws Exception
  { 
  	Connection conn = null;
  	
  	// The JNDI names are tried in list order. The first one that yields a non-null connection
  	// wins.
  	ArrayList dsNames = new ArrayList();
  	//default JNDI names, tried in this order
  	dsNames.add("java:/lapsDS0");
  	dsNames.add("jdbc/lapsDS0");
  	dsNames.add("lapsDS0");
  	
  	
  	PreparedStatement ps = null;
  	ResultSet rSet = null;
  	DataSource ds=null;
  	
  	try{
  		for(int j =0;j<dsNames.size();j++ ){
  			try{
  				ds = getDefaultDataSource((String)dsNames.get(j));
  		  		
  				if(ds != null)
  				{
  					conn = ds.getConnection();
  					LogWriter.log("Getting Connection using DS....."+dsNames.get(j)+"===============>"+conn);
  					
  					if(conn != null)
  					{
  						break;
  					}
  					else
  					{
  						LogWriter.log("Exception in getting Connection...CONN=NULL.."+dsNames.get(j));
  					}
  					
  				}
  				else
  				{
  					LogWriter.log("Exception in getting Connection...DS=null.."+dsNames.get(j));
  				}
  				
  			}
  			catch(Exception ex)
  			{
  				// A failure on one name is logged, and the loop moves on to the next name.
  				LogWriter.log("Exception in getting Connection....inside FOR ..."+dsNames.get(j)+"----------->"+ex.getMessage());
  				
  			}
  		}	
  	}
  	catch(Exception e)
  	{
  		LogWriter.log("Exception in getting Connection..."+"----------->"+e.getMessage());
  		
  	}
  	// Returns null, rather than throwing, when no name yields a connection.
  	return conn;
  }

}
