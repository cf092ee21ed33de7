/*
 * Holds the application's configuration in static fields, filled once from a key/value map by
 * initializeProperties and then read through static getters anywhere in the framework. Each key is
 * checked in a fixed order: some are required and abort start-up, some fall back to a default, and
 * the rest leave the field at its declared initial value. Setting the database type also picks
 * three SQL fragments that later callers read back. After the framework keys are handled, the same
 * map is handed by reflection to an application-level initializer, whose failure is only logged.
 */
package com.sytario.fw.context;

import com.sytario.fw.business.services.FwDynamicMethodInvoker;
import com.sytario.fw.management.log.Debug;
import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.FileHelper;
import com.sytario.fw.management.utils.FwConstants;
import com.sytario.fw.management.utils.FwHelper;

import java.io.Serializable;
import java.util.HashMap;

import javax.naming.Context;

/**
 * Every field and method here is static, so the class acts as a process-wide registry. Serializing
 * an instance of a subclass carries none of this state, since static fields are not part of an
 * object's serialized form.
 */
public abstract class ApplicationContext implements Serializable {

	/**
	 * String settings start as "" and stay that way when their optional key is missing or blank,
	 * so callers see an empty string rather than null.
	 */
	private static String strxmlfactory = "";
	private static String strinitialcontext = "";
	private static String strdatasourceinitialcontext = "";
	private static String strproviderurl = "";
	private static String strdatasource = "";
	private static String strappurl = "";
	private static String strcurrency = "";
	/**
	 * The file lists stay null until their key is present and non-blank, so callers of the
	 * matching getters must handle null.
	 */
	private static String[] strJspMAPSFiles = null;
	private static String[] strBeanMAPSFiles = null;
	private static String[] strSQLQueriesFiles = null;
	private static String[] strPageActionsManagerFiles = null;
	private static String[] strDriverNavigationfiles = null;
	private static String[] strDriverPagesfiles = null;
	private static String[] strDriverUseCasefiles = null;
	private static String strDatabaseType = "";
	private static String strCurrentDateSQL = "";
	private static String strIsNullNVL = "";
	private static String strSubStringSQL = "";
	private static String strDeploymentRole = "";
	private static String strPropertiesPackage = "";
	private static String strXMLPackage = "";
	private static String strBasePackageName = "";
	private static String strInstantMailAlertRequired = "";
	/**
	 * Replaced outright by initializeProperties with the caller's map, not merged into, so any
	 * entries placed here earlier are dropped.
	 */
	protected static HashMap appPropsMap = new HashMap();
	private static String strHomeLogoRealPath = "";
	private static String strLoginLogoRealPath = "";
	private static String strReportFooterLogoRealPath = "";
	/**
	 * These initial values of 1 hold only until initializeProperties runs, which always stores a
	 * positive value or the framework default.
	 */
	private static long lAuditChunkSize = 1;
	private static long lAuditInterval = 1;

	/**
	 * initializeProperties replaces these with 5 when the key is missing or its parsed value is
	 * not positive.
	 */
	private static long maxOrgLicenses = 1;
	private static long maxUserLicenses = 1;
	
	private static String JNDIcontextJDBCPrefix = "";	
	private static String JNDIcontextEJBPrefix = "";	
	/**
	 * initializeProperties never touches this; it changes only through setRuntimeMode.
	 */
	private static int runtimeMode = FwConstants.RUNTIME_MODE_ONLINE;
	private static boolean boolProductionMode = false;
	/**
	 * -1 is also what initializeProperties stores when LOGLEVEL is missing or fails to parse.
	 */
	private static int iLogLevel = -1;
	private static int iBatchLogLevel = -1;
	private static String strLogFilePath = "";
	/**
	 * Public and writable from outside, and getBatchLogFilePath also fills it lazily when it is
	 * empty.
	 */
	public static String strBatchLogFilePath = "";
	private static String strDBDriver = "";
	private static String strDBURL = "";
	private static String strDBUser = "";
	private static String strDBPwd = "";
	private static long lPrefetchSize = FwConstants.DEFAULT_PREFETCH_SIZE;
	private static String dataSourceConfigFileName ="";

	/**
	 * Returns the field itself, so changes a caller makes to the map are seen by every later
	 * reader of it.
	 */
	public static HashMap getApplicationContextMap() {
		return appPropsMap;
	}
	
	/**
	 * Reads the keys one by one and stores each through its setter, so the order below is the
	 * order in which settings become visible. A required key that is missing throws part-way
	 * through, leaving the earlier settings (and appPropsMap) already replaced. Every exception is
	 * logged by the outer catch and rethrown to the caller.
	 */
	public static void initializeProperties(HashMap aPropsMap)
		throws Exception {
		try {
			// A null map is rejected before appPropsMap is touched, so the previous map stays in
			// place.
			if(aPropsMap == null) {
				throw new Exception("Application Initialization Parameters not available");
			}
			appPropsMap = aPropsMap;
			// An empty or missing PRODUCTIONMODE leaves both the production flag and the debug
			// flag unchanged. Any value other than YES (case-insensitive), for example "no", turns
			// debug output on.
			if (aPropsMap.get("PRODUCTIONMODE") == null || FwHelper.correctNull((String)aPropsMap.get("PRODUCTIONMODE")).trim().equals("")) {
			} else {
				String productionMode = FwHelper.correctNull((String)aPropsMap.get("PRODUCTIONMODE")).trim();
				if(productionMode.equalsIgnoreCase("YES")) {
					setProductionMode(true);
					Debug.setDebugFlag(false);
				} else {
					setProductionMode(false);
					Debug.setDebugFlag(true);
				}
			}
			// The log level is pushed to LogWriter here, before the warnings written further down,
			// so those messages are filtered by the new level.
			if (aPropsMap.get("LOGLEVEL") == null) {
				setLogLevel(-1);
			} else {
				String strLevel = (String) aPropsMap.get("LOGLEVEL");
				// A LOGLEVEL that cannot be parsed is caught locally and treated like a missing
				// one, storing -1.
				try {
					int level = FwHelper.parseInt(strLevel);
					setLogLevel(level);
				} catch (Exception ee) {
					setLogLevel(-1);
				}
			}
			// Unlike LOGLEVEL, there is no local catch here, so an exception from parsing
			// BATCHLOGLEVEL would reach the outer catch and abort initialization. A parsed value
			// below zero, for example -3, is replaced by the default.
			if (aPropsMap.get("BATCHLOGLEVEL") == null) {
				setBatchLogLevel(FwConstants.DEFAULT_BATCH_LOG_LEVEL);
			} else {
				String strLevel = (String) aPropsMap.get("BATCHLOGLEVEL");
				int level = FwHelper.parseInt(strLevel);
				if (level >= 0) {
					setBatchLogLevel(level);
				} else {
					setBatchLogLevel(FwConstants.DEFAULT_BATCH_LOG_LEVEL);
				}
			}
			
			// The log path is stored as given, while the batch path below passes through
			// setBatchLogFilePath, which also works on the directory structure.
			if (aPropsMap.get("LOGFILEPATH") == null || FwHelper.correctNull((String)aPropsMap.get("LOGFILEPATH")).trim().equals("")) {
				setLogFilePath("LAPSLOGS");
				LogWriter.log("Warning!!!No LOGFILEPATH Specified. Setting the Default DEFAULT_LOG_PATH Role..");
			} else {
				setLogFilePath((String)aPropsMap.get("LOGFILEPATH"));
			}
			if (aPropsMap.get("BATCHLOGFILEPATH") == null || FwHelper.correctNull((String)aPropsMap.get("BATCHLOGFILEPATH")).trim().equals("")) {
				setBatchLogFilePath("LAPSBATCHLOGS");
				LogWriter.log("Warning!!!No BATCHLOGFILEPATH Specified. Setting the Default DEFAULT_BATCH_LOG_PATH Role..");
			} else {
				setBatchLogFilePath((String)aPropsMap.get("BATCHLOGFILEPATH"));
			}
			// With no INITIALCONTEXT key, the JVM's own initial-context-factory system property is
			// used, which may itself be null.
			if (aPropsMap.get("INITIALCONTEXT") == null || FwHelper.correctNull((String)aPropsMap.get("INITIALCONTEXT")).trim().equals("")) {
				setInitialContext(System.getProperty(Context.INITIAL_CONTEXT_FACTORY));
			} else {
				setInitialContext((String)aPropsMap.get("INITIALCONTEXT"));
			}
			LogWriter.log("Default Initial Context...."+System.getProperty(Context.INITIAL_CONTEXT_FACTORY));
			LogWriter.log("Current Initial Context...."+getInitialContext());

			// XMLFACTORY is optional and, when absent, leaves strxmlfactory at "".
			if (aPropsMap.get("XMLFACTORY") == null || FwHelper.correctNull((String)aPropsMap.get("XMLFACTORY")).trim().equals("")) {
			} else {
				setXMLFactory((String)aPropsMap.get("XMLFACTORY"));
			}
			// Only a null BASEPACKAGENAME is rejected; an empty string is accepted and stored,
			// unlike APPURL and DATASOURCE, which also reject blank values.
			if(aPropsMap.get("BASEPACKAGENAME") == null) {
				LogWriter.log("No BASEPACKAGENAME Specified.");
				throw new Exception("No BASEPACKAGENAME. Please provide a Base Package Parameter BASEPACKAGENAME in Config File");
			} else {
				setBasePackageName((String)aPropsMap.get("BASEPACKAGENAME"));
			}
			if(aPropsMap.get("APPURL") == null  || FwHelper.correctNull((String)aPropsMap.get("APPURL")).trim().equals("")) {
				LogWriter.log("No APPURL Specified.");
				throw new Exception("No APPURL. Please provide a Parameter APPURL in Config File");
			} else {
				setAppUrl((String)aPropsMap.get("APPURL"));
			}
			
			
			
			if (aPropsMap.get("PROVIDERURL") == null || FwHelper.correctNull((String)aPropsMap.get("PROVIDERURL")).trim().equals("")) {
			} else {
				setProviderUrl((String)aPropsMap.get("PROVIDERURL"));
			}			
			// DATASOURCE is required; it is checked after PROVIDERURL, so a failure here leaves
			// the provider URL already stored.
			if(aPropsMap.get("DATASOURCE") == null || FwHelper.correctNull((String)aPropsMap.get("DATASOURCE")).trim().equals("")) {
				LogWriter.log("No DATASOURCE Specified.");
				throw new Exception("No DATASOURCE. Please provide a Parameter DATASOURCE in Config File");
			} else {
				setDataSource((String)aPropsMap.get("DATASOURCE"));
			}
			
			if (aPropsMap.get("CURRENCY") == null  || FwHelper.correctNull((String)aPropsMap.get("CURRENCY")).trim().equals("")) {
			} else {
				setCurrency((String)aPropsMap.get("CURRENCY"));
			}		
			// Missing JSPMAPSFILE and BEANMAPSFILE are only logged, leaving their arrays null.
			if(aPropsMap.get("JSPMAPSFILE") == null || FwHelper.correctNull((String)aPropsMap.get("JSPMAPSFILE")).trim().equals("")){
				LogWriter.log("No JSPMAPSFILE Specified.");
			} else {
				// The trimmed value and "," as the delimiter are passed to the helper, which
				// builds the array stored for this file list.
				setJspMAPSFile(FwHelper.getStringArrayFromTokeinzedString((FwHelper.correctNull((String)aPropsMap.get("JSPMAPSFILE"))).trim(), ","));
			}
			if(aPropsMap.get("BEANMAPSFILE") == null || FwHelper.correctNull((String)aPropsMap.get("BEANMAPSFILE")).trim().equals("")) {
				LogWriter.log("No BEANMAPSFILE Specified.");
			} else {
				setBeanMAPSFile(FwHelper.getStringArrayFromTokeinzedString((FwHelper.correctNull((String)aPropsMap.get("BEANMAPSFILE"))).trim(), ","));
			}
			// SQLQUERYFILE is the only file list whose absence aborts initialization.
			if(aPropsMap.get("SQLQUERYFILE") == null || FwHelper.correctNull((String)aPropsMap.get("SQLQUERYFILE")).trim().equals("")) {
				LogWriter.log("No SQLQUERYFILE Specified.");
				throw new Exception("No SQLQUERYFILE. Please provide a Parameter SQLQUERYFILE in Config File");
			} else {
				setSQLQueryFile(FwHelper.getStringArrayFromTokeinzedString((FwHelper.correctNull((String)aPropsMap.get("SQLQUERYFILE"))).trim(), ","));
			}
			
			// The page-action and driver file lists are optional and silently left null when
			// absent.
			if(aPropsMap.get("PAGEACTIONSMANAGERFILE") == null || FwHelper.correctNull((String)aPropsMap.get("PAGEACTIONSMANAGERFILE")).trim().equals("")) {
			} else {
				setPageActionsManagerFile(FwHelper.getStringArrayFromTokeinzedString((FwHelper.correctNull((String)aPropsMap.get("PAGEACTIONSMANAGERFILE"))).trim(), ","));
			}
			if(aPropsMap.get("DRIVERNAVIGATIONFILE") == null || FwHelper.correctNull((String)aPropsMap.get("DRIVERNAVIGATIONFILE")).trim().equals("")) {
			} else {
				setDriverNavigationFile(FwHelper.getStringArrayFromTokeinzedString((FwHelper.correctNull((String)aPropsMap.get("DRIVERNAVIGATIONFILE"))).trim(), ","));
			}
			if(aPropsMap.get("DRIVERPAGESFILE") == null || FwHelper.correctNull((String)aPropsMap.get("DRIVERPAGESFILE")).trim().equals("")) {
			} else {
				setDriverPagesFile(FwHelper.getStringArrayFromTokeinzedString((FwHelper.correctNull((String)aPropsMap.get("DRIVERPAGESFILE"))).trim(), ","));
			}
			if(aPropsMap.get("DRIVERUSECASESFILE") == null || FwHelper.correctNull((String)aPropsMap.get("DRIVERUSECASESFILE")).trim().equals("")) {
			} else {
				setDriverUseCasesFile(FwHelper.getStringArrayFromTokeinzedString((FwHelper.correctNull((String)aPropsMap.get("DRIVERUSECASESFILE"))).trim(), ","));
			}
			// With no DATABASETYPE, setDatabaseType is never called, so the three SQL fragment
			// fields stay "" rather than taking the fallback branch.
			if (aPropsMap.get("DATABASETYPE") == null || FwHelper.correctNull((String)aPropsMap.get("DATABASETYPE")).trim().equals("")) {
			} else {
				setDatabaseType((String)aPropsMap.get("DATABASETYPE"));
			}
			
			// A missing DEPLOYMENTROLE key throws, but a present blank value is allowed and
			// replaced by a default role two steps below.
			if(aPropsMap.get("DEPLOYMENTROLE") == null) {
				LogWriter.log("No DEPLOYMENTROLE Specified.");
				throw new Exception("No DEPLOYMENTROLE. Please provide a Parameter DEPLOYMENTROLE in Config File");
			}

			String dRole = FwHelper.correctNull((String)aPropsMap.get("DEPLOYMENTROLE"));
			if(!dRole.trim().equals("")) {
				setDeploymentRole((String)aPropsMap.get("DEPLOYMENTROLE"));
			} else {
				LogWriter.log("Warning!!!No DEPLOYMENTROLE Specified. Setting the Default Deployment Role..");
				setDeploymentRole("LAPS");
			}
			// PROPERTIESPACKAGE and XMLPACKAGE are both required. Only XMLPACKAGE logs a message
			// before throwing, though the outer catch logs both.
			if(aPropsMap.get("PROPERTIESPACKAGE") == null || FwHelper.correctNull((String)aPropsMap.get("PROPERTIESPACKAGE")).trim().equals("")) {
				throw new Exception("No PROPERTIESPACKAGE. Please provide a Parameter PROPERTIESPACKAGE in Config File");
			} else {
				setPropertiesPackage((String)aPropsMap.get("PROPERTIESPACKAGE"));
			}
			if(aPropsMap.get("XMLPACKAGE") == null || FwHelper.correctNull((String)aPropsMap.get("XMLPACKAGE")).trim().equals("")) {
				LogWriter.log("No XMLPACKAGE Specified.");
				throw new Exception("No XMLPACKAGE. Please provide a Parameter XMLPACKAGE in Config File");
			} else {
				setXMLPackage((String)aPropsMap.get("XMLPACKAGE"));
			}
			// The mail switch defaults to "OFF" when missing or blank; any other text is stored as
			// written.
			if(aPropsMap.get("INSTANTMAILNOTIFICATIONSWITCH") == null || FwHelper.correctNull((String)aPropsMap.get("INSTANTMAILNOTIFICATIONSWITCH")).trim().equals("")) {
				setInstantMailNotificationSwitch("OFF");
			} else {
				setInstantMailNotificationSwitch((String)aPropsMap.get("INSTANTMAILNOTIFICATIONSWITCH"));
			}

			// Only a null key falls back directly. A present value is parsed and kept only if
			// positive, so "0" or "-10" also yields the default chunk size.
			if(aPropsMap.get("AUDITCHUNKSIZE") == null) {
				setAuditChunkSize(FwConstants.DEFAULT_AUDIT_CHUNK_SIZE);
			} else {
				String asize = (String)aPropsMap.get("AUDITCHUNKSIZE");
				long lSize = FwHelper.parseLong(asize);
				if(lSize > 0) {
					setAuditChunkSize(lSize);
				} else {
					setAuditChunkSize(FwConstants.DEFAULT_AUDIT_CHUNK_SIZE);
				}
			}

			// Interval values are checked here only for being positive. getAuditInterval applies a
			// further floor when the value is read back.
			if(aPropsMap.get("AUDITINTERVAL") == null) {
				setAuditInterval(FwConstants.DEFAULT_AUDIT_INTERVAL);
			} else {
				String aInterval = (String)aPropsMap.get("AUDITINTERVAL");
				long lInterval = FwHelper.parseLong(aInterval);
				if(lInterval > 0) {
					setAuditInterval(lInterval);
				} else {
					setAuditInterval(FwConstants.DEFAULT_AUDIT_INTERVAL);
				}
			}
			// The fallback of 5 is literal here, not a framework constant, and differs from the
			// field's initial value of 1.
			if(aPropsMap.get("MAXORGLICENSE") == null) {
				setMaxOrganlizationLicenses(5);
			} else {
				String aOrgLicense = (String)aPropsMap.get("MAXORGLICENSE");
				long lOrgLicense = FwHelper.parseLong(aOrgLicense);
				if(lOrgLicense > 0) {
					setMaxOrganlizationLicenses(lOrgLicense);
				} else {
					setMaxOrganlizationLicenses(5);
				}
			}
			if(aPropsMap.get("MAXUSERLICENSE") == null) {
				setMaxUserLicenses(5);
			} else {
				String aUserLicense = (String)aPropsMap.get("MAXUSERLICENSE");
				long lUserLicense = FwHelper.parseLong(aUserLicense);
				if(lUserLicense > 0) {
					setMaxUserLicenses(lUserLicense);
				} else {
					setMaxUserLicenses(5);
				}
			}
			// The JNDI prefixes are optional and stay "" when absent.
			if (aPropsMap.get("JNDICONTEXTEJBPREFIX") == null || FwHelper.correctNull((String)aPropsMap.get("JNDICONTEXTEJBPREFIX")).trim().equals("")) {
			} else {
				setJNDIContextEJBPrefix((String)aPropsMap.get("JNDICONTEXTEJBPREFIX"));
			}		
			if (aPropsMap.get("JNDICONTEXTJDBCPREFIX") == null || FwHelper.correctNull((String)aPropsMap.get("JNDICONTEXTJDBCPREFIX")).trim().equals("")) {
			} else {
				setJNDIContextJDBCPrefix((String)aPropsMap.get("JNDICONTEXTJDBCPREFIX"));
			}		
			// A missing data-source config file name is only logged and leaves the field at "".
			if (aPropsMap.get("DATASOURCECONFIGFILE") == null || FwHelper.correctNull((String)aPropsMap.get("DATASOURCECONFIGFILE")).trim().equals("")) {
				LogWriter.log("No DATASOURCE Config  File Name Specified.");
			} else {
				setDataSourceConfigFileName((String)aPropsMap.get("DATASOURCECONFIGFILE"));
			}		


			// The DB connection settings are each stored only when non-blank; otherwise the field
			// keeps its previous value, "" on first run.
			if (aPropsMap.get("DBPWD") == null || FwHelper.correctNull((String)aPropsMap.get("DBPWD")).trim().equals("")) {
			} else {
				setDBPwd((String)aPropsMap.get("DBPWD"));
			}		
			if (aPropsMap.get("DBDRIVER") == null || FwHelper.correctNull((String)aPropsMap.get("DBDRIVER")).trim().equals("")) {
			} else {
				setDBDriver((String)aPropsMap.get("DBDRIVER"));
			}		
			if (aPropsMap.get("DBURL") == null || FwHelper.correctNull((String)aPropsMap.get("DBURL")).trim().equals("")) {
			} else {
				setDBURL((String)aPropsMap.get("DBURL"));
			}		
			if (aPropsMap.get("DBUSER") == null || FwHelper.correctNull((String)aPropsMap.get("DBUSER")).trim().equals("")) {
			} else {
				setDBUser((String)aPropsMap.get("DBUSER"));
			}		
			if (aPropsMap.get("DBPWD") == null || FwHelper.correctNull((String)aPropsMap.get("DBPWD")).trim().equals("")) {
			} else {
				setDBPwd((String)aPropsMap.get("DBPWD"));
			}		
			// The same positive-or-default rule applies as for the audit settings. For example,
			// PREFETCHSIZE "0" stores FwConstants.DEFAULT_PREFETCH_SIZE.
			if(aPropsMap.get("PREFETCHSIZE") == null) {
				setPrefetchSize(FwConstants.DEFAULT_PREFETCH_SIZE);
			} else {
				String aPrefetchSize = (String)aPropsMap.get("PREFETCHSIZE");
				// This local variable shadows the static field of the same name, so the assignment
				// changes only the local; the field is updated through setPrefetchSize.
				long lPrefetchSize = FwHelper.parseLong(aPrefetchSize);
				if(lPrefetchSize > 0) {
					setPrefetchSize(lPrefetchSize);
				} else {
					setPrefetchSize(FwConstants.DEFAULT_PREFETCH_SIZE);
				}
			}
			// This runs last so the application initializer can read every framework setting
			// already stored above.
			try {
				LogWriter.log("Loading APPLICATION Specific PROPERIES........");
				Object[] objArr = { appPropsMap };
				// The target is named by class and method strings and receives the whole
				// properties map as its single argument, so renaming either breaks the call only
				// at run time.
				FwDynamicMethodInvoker.invokeMethod(
					"com.sytario.laps.context.ApplicationProperties",
					"initialize",
					objArr);
				LogWriter.log("COmpleted loading APPLICATION Specific PROPERIES........");
			} catch (Exception e) {
				LogWriter.log(
					"Warning..!!..ERROR WHILE LOADING APPLICATION_SPECIFIC_PROPERTIES_CLASS......."
						+ e.getMessage());
			}
		} catch (Exception e) {
			// Logs the message of any failure from the steps above and rethrows the same exception
			// unchanged.
			LogWriter.log(
				"Exception in ApplicationParams.initializeProperties() - "
					+ e.getMessage());
			throw e;
		}
	}

	/**
	 * Public, unlike most setters of initialization-only values, so this value can also be changed
	 * after start-up.
	 */
	public static void setXMLFactory(String aXMLFactory) {
		strxmlfactory = aXMLFactory;
	}

	private static void setInitialContext(String aInitialContext) {
		strinitialcontext = aInitialContext;
	}

	private static void setProviderUrl(String aProviderUrl) {
		strproviderurl = aProviderUrl;
	}

	private static void setDataSource(String aDataSource) {
		strdatasource = aDataSource;
	}

	private static void setCurrency(String aCurrency) {
		strcurrency = aCurrency;
	}
	
	private static void setAppUrl(String aAppUrl) {
		strappurl = aAppUrl;
	}

	private static void setBasePackageName(String aBasePackageName) {
		strBasePackageName = aBasePackageName;
	}
	private static void setJspMAPSFile(String[] aJspMapsFile) {
		strJspMAPSFiles = aJspMapsFile;
	}
	private static void setBeanMAPSFile(String[] aBeanMapsFile) {
		strBeanMAPSFiles = aBeanMapsFile;
	}
	private static void setSQLQueryFile(String[] aSQLQueryFile) {
		strSQLQueriesFiles = aSQLQueryFile;
	}

	private static void setPageActionsManagerFile(String[] aPageActionsFile) {
		strPageActionsManagerFiles = aPageActionsFile;
	}

	public static void setDriverNavigationFile(String[] aDriverNavigationfiles) {
		strDriverNavigationfiles = aDriverNavigationfiles;
	}

	public static void setDriverPagesFile(String[] aDriverPagesfiles) {
		strDriverPagesfiles = aDriverPagesfiles;
	}

	public static void setDriverUseCasesFile(String[] aDriverUseCasefiles) {
		strDriverUseCasefiles = aDriverUseCasefiles;
	}
	/**
	 * Stores the raw type and derives the current-date expression, the null-substitution function
	 * and the substring function used in SQL. Matching trims and ignores case, so " oracle "
	 * counts as ORACLE.
	 */
	private static void setDatabaseType(String aDatabaseType) {
		strDatabaseType = aDatabaseType;
		if(aDatabaseType != null && aDatabaseType.trim().equalsIgnoreCase("ORACLE")) {
			strCurrentDateSQL = "SYSDATE";
			strIsNullNVL = "NVL";			
			strSubStringSQL = "SUBSTR";
		} else if(aDatabaseType != null && aDatabaseType.trim().equalsIgnoreCase("DB2")) {
			strCurrentDateSQL = "current timestamp";
			strIsNullNVL = "COALESCE";		
			strSubStringSQL = "SUBSTR";			
		} else {
			strCurrentDateSQL = "getDate()";
			strIsNullNVL = "isnull";		
			strSubStringSQL = "substring";			
		}			
	}
	private static void setDeploymentRole(String aDeploymentRole) {
		strDeploymentRole = aDeploymentRole;
	}
	public static void setPropertiesPackage(String aPropertiesPackage) {
		strPropertiesPackage = aPropertiesPackage;
	}
	public static void setXMLPackage(String aXMLPackage) {
		strXMLPackage = aXMLPackage;
	}
	public static void setInstantMailNotificationSwitch(String aInstantMailAlertRequired) {
		strInstantMailAlertRequired = aInstantMailAlertRequired;
	}
	
	public static void setHomeLogoRealPath(String aHomeLogoRealPath) {
		strHomeLogoRealPath = aHomeLogoRealPath;
	}

	public static void setLoginLogoRealPath(String aLoginLogoRealPath) {
		strLoginLogoRealPath = aLoginLogoRealPath;
	}

	public static void setReportFooterLogoRealPath(String aReportFooterLogoRealPath) {
		strReportFooterLogoRealPath = aReportFooterLogoRealPath;
	}
	public static void setAuditChunkSize(long aAuditChunkSize) {
		lAuditChunkSize = aAuditChunkSize;
	}
	public static void setAuditInterval(long aAuditInterval) {
		lAuditInterval = aAuditInterval;
	}

	public static void setMaxOrganlizationLicenses(long aMaxOrganlizationLicenses) {
		maxOrgLicenses = aMaxOrganlizationLicenses;
	}

	public static void setMaxUserLicenses(long aMaxUserLicenses) {
		maxUserLicenses = aMaxUserLicenses;
	}

	public static void setJNDIContextEJBPrefix(String aJNDIContextEJBPrefix) {
		JNDIcontextEJBPrefix = aJNDIContextEJBPrefix;	
	}

	public static void setJNDIContextJDBCPrefix(String aJNDIContextJDBCPrefix) {
		JNDIcontextJDBCPrefix = aJNDIContextJDBCPrefix;	
	}

	public static void setRuntimeMode(int aRuntimeMode) {
		runtimeMode = aRuntimeMode;	
	}
	public static void setLogFilePath(String aLogFilePath) {
		strLogFilePath = aLogFilePath;	
	}

	/**
	 * Stores the path returned by FileHelper.createDirectoryStrucure. If that call throws, the raw
	 * argument is stored instead and the exception is logged, not rethrown.
	 */
	public static void setBatchLogFilePath(String aBatchLogFilePath) {
		try {
			strBatchLogFilePath = FileHelper.createDirectoryStrucure(aBatchLogFilePath);
		} catch (Exception e) {
			strBatchLogFilePath = aBatchLogFilePath;
			LogWriter.log(e);
		}		
	}

	public static void setDBDriver(String aDBDriver) {
		strDBDriver = aDBDriver;	
	}

	public static void setDBURL(String aDBURL) {
		strDBURL = aDBURL;	
	}

	public static void setDBUser(String aDBUser) {
		strDBUser = aDBUser;	
	}

	public static void setDBPwd(String aDBPwd) {
		strDBPwd = aDBPwd;	
	}
	public static void setProductionMode(boolean aProductionMode) {
		boolProductionMode = aProductionMode;	
	}
	/**
	 * LogWriter is updated before the field, so the logger's level changes even though only the
	 * field is read back by getLogLevel.
	 */
	public static void setLogLevel(int aLogLevel) {
		LogWriter.setLogLevel(aLogLevel);
		iLogLevel = aLogLevel;	
	}
	/**
	 * Only stored here; it is not forwarded to LogWriter as the online level is.
	 */
	public static void setBatchLogLevel(int aBatchLogLevel) {
		iBatchLogLevel = aBatchLogLevel;	
	}
	public static void setPrefetchSize(long aPrefetchSize) {
		lPrefetchSize = aPrefetchSize;	
	}	
	public static String getXMLFactory() {
		return strxmlfactory;
	}
	public static String getInitialContext() {
		return strinitialcontext;
	}

	public static String getProviderUrl() {
		return strproviderurl;
	}

	public static String getDataSource() {
		return strdatasource;
	}
	public static String getBasePackageName() {
		return strBasePackageName;
	}
	public static String getAppUrl() {
		return strappurl;
	}

	public static String getCurrency() {
		return strcurrency;
	}		
	public static String[] getJspMAPSFile() {
		return strJspMAPSFiles;
	}		
	public static String[] getBeanMAPSFile() {
		return strBeanMAPSFiles;
	}		
	public static String[] getSQLQueryFile() {
		return strSQLQueriesFiles;
	}		
	public static String[] getPageActionsManagerFile() {
		return strPageActionsManagerFiles;
	}
	public static String[] getDriverNavigationFile() {
		return strDriverNavigationfiles;
	}

	public static String[] getDriverPagesFile() {
		return strDriverPagesfiles;
	}

	public static String[] getDriverUseCasesFile() {
		return strDriverUseCasefiles;
	}
	public static String getDatabaseType() {
		return strDatabaseType;
	}
	public static String getCurrentDateSQL() {
		return strCurrentDateSQL;
	}		
	public static String getIsNullNVL() {
		return strIsNullNVL;
	}		
	public static String getSubStringSQL() {
		return strSubStringSQL;
	}		
	public static String getDeploymentRole() {
		return strDeploymentRole;
	}
	public static String getPropertiesPackage() {
		return strPropertiesPackage;
	}
	public static String getXMLPackage() {
		return strXMLPackage;
	}
	public static String getInstantMailNotificationSwitch() {
		return strInstantMailAlertRequired;
	}

	public static String getHomeLogoRealPath() {
		return strHomeLogoRealPath;
	}

	public static String getLoginLogoRealPath() {
		return strLoginLogoRealPath;
	}

	public static String getReportFooterLogoRealPath() {
		return strReportFooterLogoRealPath;
	}
	public static long getAuditChunkSize() {
		return lAuditChunkSize;
	}
	/**
	 * Any stored value of 1 or less is reported as the framework default. For example,
	 * AUDITINTERVAL "1" passes the positive check in initializeProperties and is stored, yet this
	 * getter returns FwConstants.DEFAULT_AUDIT_INTERVAL.
	 */
	public static long getAuditInterval() {
		if(lAuditInterval <= 1)
			return FwConstants.DEFAULT_AUDIT_INTERVAL;
		else
			return lAuditInterval;
	}

	public static long getMaxOrganlizationLicenses() {
		return maxOrgLicenses;	
	}

	public static long getMaxUserLicenses() {
		return maxUserLicenses;	
	}

	public static String getJNDIContextEJBPrefix() {
		return JNDIcontextEJBPrefix;	
	}	
	public static String getJNDIContextJDBCPrefix() {
		return JNDIcontextJDBCPrefix;	
	}	
	public static int getRuntimeMode() {
		return runtimeMode;	
	}	
	public static String getLogFilePath() {
		return strLogFilePath;	
	}	
	/**
	 * Fills an empty or null path lazily with the same default used by initializeProperties, then
	 * passes it through setBatchLogFilePath, so the value returned is whatever that setter stored.
	 */
	public static String getBatchLogFilePath() {
		if(strBatchLogFilePath == null || strBatchLogFilePath.trim().equals("")) {
			strBatchLogFilePath = "LAPSBATCHLOGS";
			setBatchLogFilePath(strBatchLogFilePath);
		}
		return strBatchLogFilePath;	
	}	
	public static int getLogLevel() {
		return iLogLevel;	
	}	
	public static int getBatchLogLevel() {
		return iBatchLogLevel;	
	}	
	public static String getDBDriver() {
		return strDBDriver;	
	}	
	public static String getDBURL() {
		return strDBURL;	
	}	
	public static String getDBUser() {
		return strDBUser;	
	}	
	public static String getDBPwd() {
		return strDBPwd;	
	}	
	public static boolean isProductionMode() {
		return boolProductionMode;	
	}	
	public static long getPrefetchSize() {
		return lPrefetchSize;	
	}	
	public static String getDataSourceConfigFileName() {
		return dataSourceConfigFileName;
	}
	public static void setDataSourceConfigFileName(String adataSourceConfigFileName) {
		dataSourceConfigFileName = adataSourceConfigFileName;
	}
	
	
	/**
	 * Produces one comma-joined line of name=value pairs, starting "ApplicationContext:,". It
	 * leaves out the database driver, URL, user and password, as well as the file lists.
	 */
	public static String printDetails() {
		StringBuffer debug = new StringBuffer("ApplicationContext:");
			debug.append(",strxmlfactory=").append(strxmlfactory);
			debug.append(",").append("strinitialcontext=").append(strinitialcontext);
			debug.append(",").append("strproviderurl=").append(strproviderurl);
			debug.append(",").append("strdatasource=").append(strdatasource);
			debug.append(",").append("strappurl=").append(strappurl);
			debug.append(",").append("strcurrency=").append(strcurrency);
			debug.append(",").append("strDatabaseType=").append(strDatabaseType);
			debug.append(",").append("strDeploymentRole=").append(strDeploymentRole);
			debug.append(",");
			debug.append("strPropertiesPackage=").append(strPropertiesPackage);
			debug.append(",").append("strXMLPackage=").append(strXMLPackage);
			debug.append(",").append("strBasePackageName=").append(strBasePackageName);
			debug.append(",").append("strInstantMailAlertRequired=").append(strInstantMailAlertRequired);
			debug.append(",").append("strHomeLogoRealPath=").append(strHomeLogoRealPath);
			debug.append(",").append("strLoginLogoRealPath=").append(strLoginLogoRealPath);
			debug.append(",").append("strReportFooterLogoRealPath=").append(strReportFooterLogoRealPath);
			debug.append(",").append("lAuditChunkSize=").append(lAuditChunkSize);
			debug.append(",").append("lAuditInterval=").append(lAuditInterval);

			debug.append(",").append("maxOrgLicenses=").append(maxOrgLicenses);
			debug.append(",").append("maxUserLicenses=").append(maxUserLicenses);
			
			debug.append(",").append("JNDIcontextEJBPrefix=").append(JNDIcontextEJBPrefix);	
			debug.append(",").append("JNDIcontextJDBCPrefix=").append(JNDIcontextJDBCPrefix);	
			debug.append(",").append("runtimeMode=").append(runtimeMode);
			debug.append(",").append("strLogFilePath=").append(strLogFilePath);
			debug.append(",").append("boolProductionMode=").append(boolProductionMode);
			debug.append(",").append("iLogLevel=").append(iLogLevel);
			debug.append(",").append("strBatchLogFilePath=").append(strBatchLogFilePath);
			debug.append(",").append("iBatchLogLevel=").append(iBatchLogLevel);
			debug.append(",").append("lPrefetchSize=").append(lPrefetchSize);
			debug.append(",").append("dataSourceConfigFileName=").append(dataSourceConfigFileName);
		return debug.toString();
	}	
	
}
