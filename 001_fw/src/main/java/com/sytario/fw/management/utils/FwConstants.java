/*
 * Holds the shared names and defaults the framework reads by key: class and method names kept as
 * text, deployment role values, property tag names, database and audit codes, file extensions, and
 * log4j property keys with their values. Most members are compile-time String, int or long
 * constants. The four ArrayList fields are built once in the static initializer from the role
 * constants and page names. They are public, non-final and mutable, so any code can replace or
 * change them at runtime.
 */
package com.sytario.fw.management.utils;

import java.util.ArrayList;

public class FwConstants {
	public static final String GLOBAL_PACKAGE_NAME = "com.sytario";
	/**
	 * These fully qualified class and method names are plain strings that the compiler never
	 * checks, so renaming any of those classes or methods has to be mirrored here by hand.
	 */
	public static final String APPLICATION_SPECIFIC_PROPERTIES_CLASS ="com.sytario.laps.context.ApplicationProperties";
	public static final String EXCEPTION_ALERT_CLASS ="com.sytario.laps.business.rules.exceptionalert.ExceptionAlert";
	public static final String EXCEPTION_ALERT_METHOD ="getExceptionAlertForWorkflow";
	public static final String SESSION_MANAGER_CLASS ="com.sytario.laps.business.session.SessionManager";
	public static final String SESSION_MANAGER_SETUSER_METHOD ="setUserInSession";
	public static final String AUDIT_PROCESSOR_CLASS ="com.sytario.laps.business.globalrules.LapsAuditProcessor";
	/**
	 * Deployment role values. DEFAULT_DEPLOYMENT_ROLE further down carries the same text as
	 * DEPLOYMENT_ROLE_LAPS.
	 */
	public static final String DEPLOYMENT_ROLE_LAPS ="LAPS";
	public static final String DEPLOYMENT_ROLE_LAPS_OFFLINE ="LAPS_OFFLINE";
	public static final String DEPLOYMENT_ROLE_LAPS_OFFLINE_LOANSHARING_PARTICIPANT ="LAPS_OFFLINE_LOANSHARING_PARTICIPANT";
	public static final String DEPLOYMENT_ROLE_LAPS_LOANSHARING_PARTICIPANT ="LAPS_LOANSHARING_PARTICIPANT";
	public static final String DEPLOYMENT_ROLE_LAPS_LOANSHARING_HOST ="LAPS_LOANSHARING_HOST";
	public static final String DEPLOYMENT_ROLE_PSS ="PSS";
	public static final String DEPLOYMENT_ROLE_OFFLINE ="OFFLINE";
	public static final String DEPLOYMENT_ROLE_LOANTRADER_TO_LAPS ="LOANTRADER_TO_LAPS";
	public static final String DEPLOYMENT_ROLE_LAPS_TO_LOANTRADER = "LAPS_TO_LOANTRADER";
	public static final String REMOTE_SERVICE_REQUEST_KEY="REMOTE_SERVICE_REQUEST_KEY";
	
	
	/**
	 * Filled in the static block below. LAPS_OFFLINE_LOANSHARING_PARTICIPANT is the one role that
	 * appears in all three role lists.
	 */
	public static ArrayList mailBoxValidList;
	public static ArrayList loanSharingDeploymentModes;
	/**
	 * Holds LAPS_OFFLINE and the offline loan-sharing participant; the plain OFFLINE role is not
	 * in this list.
	 */
	public static ArrayList offlineDeploymentModes;
	/**
	 * Mixes JSP file names with upper-case codes. The entries are stored exactly as written, so a
	 * lookup through equals is case-sensitive.
	 */
	public static ArrayList nonAppPages;
	static {
		// Plain ArrayList instances without synchronization, filled once when the class
		// initializes.
		mailBoxValidList = new ArrayList();
		mailBoxValidList.add(DEPLOYMENT_ROLE_LAPS_LOANSHARING_PARTICIPANT);
		mailBoxValidList.add(DEPLOYMENT_ROLE_LAPS_OFFLINE_LOANSHARING_PARTICIPANT);
		mailBoxValidList.add(DEPLOYMENT_ROLE_LAPS);
		
		loanSharingDeploymentModes = new ArrayList();
		loanSharingDeploymentModes.add(DEPLOYMENT_ROLE_LAPS_LOANSHARING_PARTICIPANT);
		loanSharingDeploymentModes.add(DEPLOYMENT_ROLE_LAPS_OFFLINE_LOANSHARING_PARTICIPANT);
		
		offlineDeploymentModes = new ArrayList();
		offlineDeploymentModes.add(DEPLOYMENT_ROLE_LAPS_OFFLINE_LOANSHARING_PARTICIPANT);
		offlineDeploymentModes.add(DEPLOYMENT_ROLE_LAPS_OFFLINE);
		
		nonAppPages = new ArrayList();
		nonAppPages.add("login.jsp");
		nonAppPages.add("hidlogin.jsp");
		nonAppPages.add("purgeuser.jsp");
		nonAppPages.add("FGPASS");
		nonAppPages.add("changepassword.jsp");
		nonAppPages.add("LOGIN");
		nonAppPages.add("CHGPWD");
		nonAppPages.add("NEWREG");
		nonAppPages.add("forgotpassword.jsp");
		
	}
	
	
	/**
	 * Database type values; DATABASE_TYPE_DB2 is declared separately further down.
	 */
	public static final String DATABASE_TYPE_ORACLE ="ORACLE";
	public static final String DATABASE_TYPE_MSSQL ="MSSQL";
	
	/**
	 * Single-letter codes for insert, update and delete.
	 */
	public static final String AUDIT_ACTION_INSERT ="I";
	public static final String AUDIT_ACTION_UPDATE ="U";
	public static final String AUDIT_ACTION_DELETE ="D";

	/**
	 * Driver class and member names are held as text, so this class compiles without that driver
	 * on the classpath. The duration and mode entries are names, not numeric values.
	 */
	public static final String ORACLE_BLOB_CLASS ="oracle.sql.BLOB";	
	public static final String ORACLE_CONNECTION_CLASS ="oracle.jdbc.OracleConnection";
	public static final String ORACLE_BLOB_TEMP_METHOD ="createTemporary";
	public static final String ORACLE_BLOB_DURATION ="DURATION_SESSION";
	public static final String ORACLE_BLOB_OPEN_METHOD ="open";
	public static final String ORACLE_BLOB_MODE ="MODE_READWRITE";
	public static final String ORACLE_BLOB_BINARYOUTPUTSTREAM_METHOD ="getBinaryOutputStream";
	public static final String ORACLE_BLOB_CLOSE_METHOD ="close";
	
	public static final String INSTANT_MAIL_NOTIFICATION_ON ="ON";
	public static final String INSTANT_MAIL_NOTIFICATION_OFF ="OFF";	
	
	/**
	 * Names the standard JAXP factory type, whereas IBM_ENV_DOCUMENT_BUILDER_FACTORY further down
	 * names a concrete Xerces implementation class.
	 */
	public static final String XML_DOCUMENT_BUILDER_FACTORY ="javax.xml.parsers.DocumentBuilderFactory";
	public static final String PROPERTIESFILENAME ="PROPERTIESFILENAME";
	public static final String CONFIG_XML_PACKAGE="com.sytario.config.xml";
	/**
	 * Config file names carry their .xml extension. FileLoader.loadFile appends such a name
	 * directly to its package argument with no separator in between.
	 */
	public static final String PROPERTIES_CONFIG_FILE_NAME ="ApplicationConfig.xml";
	public static final String REMOTE_SERVICE_PROPERTIES_CONFIG_FILE_NAME="RemoteServiceProperties.xml";
	
	public static final String DEFAULT_DATASOUCRE_NAME ="lapsDS0";
	public static final String DEFAULT_SERVICE_METHOD_OLD ="getData";
	/**
	 * Typed as long, like the license and prefetch defaults, whereas the two log level defaults
	 * are int.
	 */
	public static final long 	DEFAULT_AUDIT_CHUNK_SIZE =100;
	public static final long 	DEFAULT_AUDIT_INTERVAL =3600000;
	public static final String DEFAULT_DEPLOYMENT_ROLE ="LAPS";
	public static final long DEFAULT_MAX_ORG_LICENSES =5;
	public static final long DEFAULT_MAX_USER_LICENSES =5;
	/**
	 * The text of the standard JNDI property key for the initial context factory, not a factory
	 * class name.
	 */
	public static final String DEFAULT_NAMING_CONTEXT_HOLDER ="java.naming.factory.initial";
	public static final int DEFAULT_LOG_LEVEL =1;
	/**
	 * Relative folder names. Passed through FileHelper.validatePath with an application root of
	 * C:\, LAPSLOGS becomes C:\LAPSLOGS.
	 */
	public static final String DEFAULT_LOG_PATH ="LAPSLOGS";
	public static final String DEFAULT_BATCH_LOG_PATH ="LAPSBATCHLOGS";
	public static final String LOG_CONFIG_FILE="log4j.xml";
	public static final int DEFAULT_BATCH_LOG_LEVEL =1;
	public static final long     DEFAULT_PREFETCH_SIZE = 100;
	public static final String GET_ROW_FROM_RESULTSET = "getRowsFromResultSet";
	
	// Properties file Tags
	
	public static final String		INITIALCONTEXT	="INITIALCONTEXT";
	/**
	 * Each tag value repeats its constant's own name, so renaming a constant in code does not
	 * change the tag text it stands for.
	 */
	public static final String		XMLFACTORY	="XMLFACTORY";
	public static final String		BASEPACKAGENAME	="BASEPACKAGENAME";	
	public static final String		APPURL	="APPURL";
	public static final String		PROVIDERURL	="PROVIDERURL";
	public static final String		DATASOURCE	="DATASOURCE";	
	public static final String		DATASOURCECONFIGFILE	="DATASOURCECONFIGFILE";
	public static final String		CURRENCY	="CURRENCY";
	public static final String		JSPMAPSFILE	="JSPMAPSFILE";
	public static final String		BEANMAPSFILE	="BEANMAPSFILE";
	public static final String		SQLQUERYFILE	="SQLQUERYFILE";
	public static final String		DATABASETYPE	="DATABASETYPE";
	public static final String		PAGEACTIONSMANAGERFILE	="PAGEACTIONSMANAGERFILE";
	public static final String		DEPLOYMENTROLE	="DEPLOYMENTROLE";
	public static final String		REMOTESERVICEURL	="REMOTESERVICEURL";
	public static final String		PROPERTIESPACKAGE	="PROPERTIESPACKAGE";
	public static final String		XMLPACKAGE	="XMLPACKAGE";	
	public static final String		INSTANTMAILNOTIFICATIONSWITCH	="INSTANTMAILNOTIFICATIONSWITCH";
	public static final String		AUDITCHUNKSIZE	="AUDITCHUNKSIZE";
	public static final String		AUDITINTERVAL	="AUDITINTERVAL";
	public static final String		MAXORGLICENSE	="MAXORGLICENSE";
	public static final String		MAXUSERLICENSE	="MAXUSERLICENSE";
	public static final String		JNDICONTEXTJDBCPREFIX	="JNDICONTEXTJDBCPREFIX";
	public static final String		JNDICONTEXTEJBPREFIX	="JNDICONTEXTEJBPREFIX";
	public static final String		DRIVERNAVIGATIONFILE	="DRIVERNAVIGATIONFILE";
	public static final String		DRIVERPAGESFILE	="DRIVERPAGESFILE";
	public static final String		DRIVERUSECASESFILE	="DRIVERUSECASESFILE";

public static final String DATABASE_TYPE_DB2 ="DB2";

	public static final String IBM_ENV_DOCUMENT_BUILDER_FACTORY ="org.apache.xerces.jaxp.DocumentBuilderFactoryImpl";
	
	public static final String REPORT_ID ="REPORT_ID";
	/**
	 * Keys for a file stream and its attributes, followed by the values a type or disposition may
	 * take. Inline and attachment are the two standard HTTP Content-Disposition types.
	 */
	public static final String     PDF_DOCUMENT = "PDF_DOCUMENT";	
public static final String     FILE_STREAM = "FILE_STREAM";
public static final String FILE_STREAM_NAME = "FILE_STREAM_NAME";
public static final String FILE_STREAM_TYPE = "FILE_STREAM_TYPE";
public static final String FILE_STREAM_TYPE_PDF = "application/pdf";
public static final String FILE_STREAM_TYPE_TEXT = "application/text";
public static final String FILE_STREAM_DISPOSITION_TYPE ="FILE_STREAM_DISPOSITION_TYPE";
public static final String FILE_STREAM_DISPOSITION_TYPE_INLINE ="inline" ;
public static final String FILE_STREAM_DISPOSITION_TYPE_ATTACHMENT ="attachment" ;

/**
 * Each extension includes the leading dot, so it appends straight onto a base name.
 */
public static final String	      PROPERTIES_FILE_EXTN=".properties";
public static final String	      XML_FILE_EXTN=".xml";
public static final String	      JSP_FILE_EXTN=".jsp";
public static final String	      GIF_FILE_EXTN=".gif";
public static final String	      TEXT_FILE_EXTN=".txt";
public static final String	      JAR_FILE_EXTN=".jar";
public static final String	      ZIP_FILE_EXTN=".zip";

/**
 * Run modes are ints: 0 for online, 1 for batch.
 */
public static final int      RUNTIME_MODE_ONLINE = 0;
public static final int      RUNTIME_MODE_BATCH = 1;

public static final String      PRODUCTION_MODE = "PRODUCTIONMODE";
public static final String      PRODUCTION_MODE_YES = "YES";
public static final String      PRODUCTION_MODE_NO = "NO";
	public static final String	      DEFAULT_LOG                   = "DEFAULT_LOG";
	public static final String	      BATCH_LOG                     = "BATCH_LOG";

	/**
	 * Uses SimpleDateFormat letters ending in S, the millisecond field, so two names formatted
	 * within the same second still differ unless their milliseconds also match.
	 */
	public static final String	LOG_FILE_NAME_FORMAT = "yyyyMMdd_HHmmss_S";
	public static final String	LOG_FILE_EXTN = ".log";
	
	/**
	 * The names stdout and R in this value are the same names embedded in the appender key strings
	 * below, so renaming one means changing the other too.
	 */
	public static final String	LOG4J_KEY_ROOT_LOGGER = "log4j.rootLogger";	
	public static final String	LOG4J_VALUE_ROOT_LOGGER_INIT = "stdout,  R";
	public static final String	LOG4J_KEY_APPENDER = "log4j.appender.R";
	/**
	 * With the size and index values below, this appender rolls over at 1000KB and keeps up to ten
	 * backup files.
	 */
	public static final String	LOG4J_VALUE_APPENDER_CLASS = "org.apache.log4j.RollingFileAppender";
	public static final String	LOG4J_KEY_FILE = "log4j.appender.R.File";		
	public static final String	LOG4J_KEY_MAXFILESIZE = "log4j.appender.R.MaxFileSize";	
	public static final String	LOG4J_VALUE_MAXFILESIZE = "1000KB";	
	public static final String	LOG4J_KEY_MAXBACKUPINDEX = "log4j.appender.R.MaxBackupIndex";
	public static final String	LOG4J_VALUE_MAXBACKUPINDEX = "10";		
	public static final String	LOG4J_KEY_LAYOUT = "log4j.appender.R.layout";
	public static final String	LOG4J_VALUE_LAYOUT_CLASS = "org.apache.log4j.PatternLayout";
	public static final String	LOG4J_KEY_CONVERSION_PATTERN = "log4j.appender.R.layout.ConversionPattern";
	/**
	 * Prints the date, the logger category in brackets, the message and a line separator. The
	 * console appender uses the identical pattern.
	 */
	public static final String	LOG4J_VALUE_CONVERSION_PATTERN = "%d [%c] %m%n";
	public static final String	LOG4J_KEY_THRESHOLD = "log4j.appender.R.Threshold";
	
	public static final String	LOG4J_CONSOLE_KEY_APPENDER = "log4j.appender.stdout";
	public static final String	LOG4J_CONSOLE_VALUE_APPENDER_CLASS = "org.apache.log4j.ConsoleAppender"; 
	public static final String	LOG4J_CONSOLE_KEY_LAYOUT = "log4j.appender.stdout.layout";
	public static final String	LOG4J_CONSOLE_VALUE_LAYOUT_CLASS = "org.apache.log4j.PatternLayout";
	public static final String	LOG4J_CONSOLE_KEY_CONVERSION_PATTERN = "log4j.appender.stdout.layout.ConversionPattern";
	public static final String	LOG4J_CONSOLE_VALUE_CONVERSION_PATTERN = "%d [%c] %m%n";
	public static final String	LOG4J_CONSOLE_KEY_THRESHOLD = "log4j.appender.stdout.Threshold";
	 
	/**
	 * Level names usable as values for the two Threshold keys above.
	 */
	public static final String LOG4J_THRESHOLD_INFO = "INFO";
	public static final String LOG4J_THRESHOLD_DEBUG = "DEBUG";
	public static final String LOG4J_THRESHOLD_ERROR = "ERROR";
	public static final String LOG4J_THRESHOLD_FATAL = "FATAL";
	public static final String LOG4J_THRESHOLD_WARN = "WARN";
	
	/**
	 * These fragments are padded with spaces so they concatenate without extra separators. The
	 * options set a 128 MB initial heap and a 512 MB maximum heap.
	 */
	public static final String JAVA_COMMAND = " java ";
	public static final String CLASSPATH_OPTION =" -classpath ";
	public static final String JAVA_OPTS =" -Xms128m -Xmx512m ";
	
	public static final String JAVA_LIB ="lib";
	/**
	 * Written with a Windows backslash, unlike JAVA_LIB, which has no separator at all.
	 */
	public static final String JRE_LIB ="jre\\lib";
	
	/**
	 * Despite its name this holds a single backslash character; the Java literal needs two to
	 * escape it.
	 */
	public static final String DOUBLE_BACKWARD_SLASH = "\\";
	public static final char FORWARD_SLASH = '/';
	public static final char HYPHEN = '-';
	public static final char DOT = '.';
	
	/**
	 * More property tag names in the same style, where each value equals the constant's name.
	 * DBPWD is a key name, not a password.
	 */
	public static final String LOGFILEPATH ="LOGFILEPATH";
	public static final String BATCHLOGFILEPATH ="BATCHLOGFILEPATH";
	public static final String LOGLEVEL ="LOGLEVEL";
	public static final String BATCHLOGLEVEL  ="BATCHLOGLEVEL";
		public static final String JAVAHOMEPATH ="JAVAHOMEPATH";
		public static final String DBDRIVER ="DBDRIVER";
		public static final String DBURL ="DBURL";
		public static final String DBUSER ="DBUSER";
		public static final String DBPWD ="DBPWD";
		public static final String LIBRARYPATH ="LIBRARYPATH";
		public static final String APPLICATIONLIBRARYPATH ="APPLICATIONLIBRARYPATH";
	public static final String BATCHHOMEPATH ="BATCHHOMEPATH";
	public static final String IMAGEPATH ="IMAGEPATH";	
	public static final String BATCHPRINTFILESPATH ="BATCHPRINTFILESPATH";
	public static final String BATCHPRINTERPRIMARY ="BATCHPRINTERPRIMARY";
	public static final String BATCHPRINTERSECONDARY ="BATCHPRINTERSECONDARY";
	public static final String PREFETCHSIZE = "PREFETCHSIZE";
	
}
