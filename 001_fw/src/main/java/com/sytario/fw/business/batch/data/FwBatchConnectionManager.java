/*
 * Hands out JDBC connections to batch code from static defaults (driver, URL, user, password and a
 * fixed data source name). intializeBatchConnectionManager must set these defaults before any
 * default getter is called, or nulls are passed on. getConnection tries a JNDI DataSource first
 * and falls back to DriverManager when the name lookup fails. Two static flags decide which of
 * these paths are allowed. The flags are static but changed through instance setters, so a change
 * made on any instance applies to every caller in the JVM.
 */
package com.sytario.fw.business.batch.data;

import com.sytario.fw.management.log.LogWriter;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class FwBatchConnectionManager
{
	private static String DEFAULT_URL;
	private static String DEFAULT_USERID;
	private static String DEFAULT_PASSWORD;
	private static String DEFAULT_DRIVER;
	private static String DEFAULT_DATA_SOURCE;

	private Map sources = new HashMap();
	private static boolean allowDataSourceConnection = true;
	private static boolean allowNonDataSourceConnection = true;
	
	private boolean propertiesRead = false;
	private String contextFactoryName = null;
	
	/**
	 * Passed to the driver's cache-size setter when testConnection finds one.
	 */
	private static int statementCacheSize = 50;

	/**
	 * Returns a new instance on every call; the static methods use it only as the object handed to
	 * LogWriter.
	 */
	public static FwBatchConnectionManager getFwBatchConnectionManager()
	{
		return new FwBatchConnectionManager();
	}

	public static void intializeBatchConnectionManager(String dbDriver, String dbURL,
		String dbUser, String dbPwd)
	{
		DEFAULT_DRIVER = dbDriver;
		DEFAULT_URL = dbURL;
		DEFAULT_USERID = dbUser;
		DEFAULT_PASSWORD = dbPwd;
		DEFAULT_DATA_SOURCE = "lapsDS0";
		
		
	}

	public static Connection getDefaultConnection()throws SQLException
	{
		return getConnection(DEFAULT_USERID, DEFAULT_PASSWORD);
	}

	/**
	 * With allowDataSourceConnection false this goes straight to DriverManager, whatever
	 * allowNonDataSourceConnection says. Only a NamingException from the lookup triggers the
	 * fallback, and an SQLException from the DataSource propagates. With the fallback disallowed,
	 * a failed lookup gives the caller null rather than an exception.
	 */
	public static Connection getConnection(String userId, String password)
		throws SQLException
	{
		try
		{
			if(allowDataSourceConnection)
			{
					LogWriter.log(getFwBatchConnectionManager(),0,"Getting Datasource connection ...");
					return (getDSConnection(DEFAULT_DATA_SOURCE, userId, password));
			}
			else 
			{
				return (getNonDSConnection(DEFAULT_DRIVER, DEFAULT_URL,	userId, password));
			}
		}
		catch (NamingException e)
		{
			LogWriter.log(getFwBatchConnectionManager(),0, new StringBuffer("No DataSource found for ").append(DEFAULT_DATA_SOURCE).toString());
			if(allowNonDataSourceConnection) return (getNonDSConnection(DEFAULT_DRIVER, DEFAULT_URL,	userId, password));
			else return null;
		}
	}

	/**
	 * Unlike getConnection, a failed lookup here gives null with no DriverManager fallback.
	 */
	public static Connection getDSConnection()	throws SQLException
	{
		try
		{
			return (getDSConnection(DEFAULT_DATA_SOURCE, DEFAULT_USERID,	DEFAULT_PASSWORD));
		}
		catch (NamingException e)
		{
			LogWriter.log(getFwBatchConnectionManager(),0, new StringBuffer("No DataSource found for ").append(DEFAULT_DATA_SOURCE).toString());
			return null;
		}
	}

	public static Connection getDSConnection(String dataSourceName, String userId,
		String password)
		throws NamingException, SQLException
	{
			InitialContext ic = null;
			LogWriter.log(getFwBatchConnectionManager(),0,"Check context" );
			ic = new InitialContext();
			LogWriter.log(getFwBatchConnectionManager(),0," Initial Context is obtained." );
			DataSource datasource = (DataSource) ic.lookup(dataSourceName);
			LogWriter.log(getFwBatchConnectionManager(),0,"Closing InitialContext" );
			ic.close();
			LogWriter.log(getFwBatchConnectionManager(),0,"get new DS Connection" );
			// userId and password are not passed here, so the DataSource supplies its own
			// credentials.
			return datasource.getConnection();
	}

	public static Connection getNonDSConnection() throws SQLException
	{
		return (getNonDSConnection(DEFAULT_DRIVER, DEFAULT_URL, DEFAULT_USERID,	DEFAULT_PASSWORD));
	}
	
	/**
	 * Class.forName loads the driver class so DriverManager can find it. Any failure to load,
	 * including a null driver name, becomes an SQLException carrying only the driver name.
	 */
	public static Connection getNonDSConnection(String driver, String url,
		String userId, String password) throws SQLException
	{
		try
		{
			Class.forName(driver);
		}
		catch (Exception e)
		{
			throw new SQLException(new StringBuffer(
				"Driver ").append(driver).append(
				" not found").toString());
		}
		LogWriter.log(getFwBatchConnectionManager(),0,"get new Connection");
		return DriverManager.getConnection(url, userId,	password);
	}
	
	// Sets the statement cache size through the driver's own setter, if it has one
	private static void testConnection(Connection conn)
	{
		try{
		Method[] methods=conn.getClass().getMethods();
		
		for(int i=0;i<methods.length;i++)
		{
			LogWriter.log(getFwBatchConnectionManager(), 0, "Method name="+methods[i].getName()+" parms="+Arrays.asList(methods[i].getParameterTypes()));
		
			// The first public one-argument method whose name contains either setter name is
			// called with statementCacheSize, and then the loop stops. Reflection or invocation
			// errors are logged, never rethrown.
			if(methods[i].getName().indexOf("setStmtCacheSize")!=-1 || methods[i].getName().indexOf("setStatementCacheSize")!=-1)
			{
				int modifiers=methods[i].getModifiers();
				if(Modifier.isPublic(modifiers) && methods[i].getParameterTypes().length==1)
				{
					Object [] parms={new Integer(statementCacheSize)};
					methods[i].invoke(conn, parms);
					break;
				}
			}
		}
		} 
		catch(Exception exception)
		{
		LogWriter.log(getFwBatchConnectionManager(), 0, "failure setting cache size" + exception.getMessage());
		}
	}

	public boolean isAllowDataSourceConnection()
	{
		return allowDataSourceConnection;
	}
	public boolean isAllowNonDataSourceConnection()
	{
		return allowNonDataSourceConnection;
	}

	public void setAllowDataSourceConnection(boolean newAllowDataSourceConnection)
	{
		allowDataSourceConnection = newAllowDataSourceConnection;
	}
	public void setAllowNonDataSourceConnection(boolean newAllowNonDataSourceConnection)
	{
		allowNonDataSourceConnection = newAllowNonDataSourceConnection;
	}
		
	}
