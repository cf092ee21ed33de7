/*
 * Holds the keys, fixed values, paths and messages shared across the application as public static
 * final members, and extends FwConstants so one class reaches both sets. The class has no methods
 * and no state. String and int constants set from literals are compile-time constants, so classes
 * compiled against them copy the values in, and changing a value means recompiling every class
 * that uses it.
 */
package com.sytario.fw.management.utils;

/**
*	GLConstants Declares Global Constants used in
*	Entire Application.
*	All Constant Members will be Public Static Members.
*
*	@see		FwConstants
*/

public class GLConstants extends FwConstants
{
	/**
	 * The string values here act as keys, so renaming a Java constant is harmless, but editing its
	 * value changes the key itself.
	 */
	public static final String PROPERTIES = "properties";
	public static final String REQUEST_SCOPE = "requestScope";
	public static final String RESPONSE_SCOPE = "responseScope";
	public static final String SESSION_SCOPE = "sessionScope";

	/**
	 * HTTP method tokens are case-sensitive, which is why HTTP_METHOD_GET and HTTP_METHOD_POST are
	 * upper case.
	 */
	public static final String HTTP_REQEST_METHOD = "HTTP_REQUEST_METHOD";
	public static final String HTTP_METHOD_GET = "GET";
	public static final String HTTP_METHOD_POST = "POST";

	public static final String REQUESTED_PAGE_ID ="REQUESTED_PAGE_ID";
	public static final String PAGE_ID ="PAGE_ID";
	public static final String NEXT_PAGE_ID ="NEXT_PAGE_ID";
	public static final String REQUESTED_ACTION ="REQUESTED_ACTION";

	/**
	 * Each special page has an id key and a page key, and the pairs share a name prefix: LOGIN,
	 * TIME_OUT and ERROR.
	 */
	public static final String LOGIN_PAGE_ID="LOGIN_PAGE_ID";
	public static final String LOGIN_PAGE="LOGIN_PAGE";
	public static final String TIME_OUT_PAGE_ID="TIME_OUT_PAGE_ID";
	public static final String TIME_OUT_PAGE="TIME_OUT_PAGE";
	public static final String ERROR_PAGE_ID="ERROR_PAGE_ID";
	public static final String ERROR_PAGE="ERROR_PAGE";

	/**
	 * These values are lower camel case, unlike most keys in this class, so any lookup by them
	 * must match that case exactly.
	 */
	public static final String HID_BEAN_ID="hidBeanId";
	public static final String HID_BEAN_METHOD="hidBeanMethod";
	public static final String HID_BEAN_GET_METHOD="hidBeanGetMethod";
	public static final String HID_SOURCE_URL="hidSourceUrl";
	public static final String HID_REDIRECT_URL="hidRedirectUrl";


	//service constants
	public static final String  SERVICE_OBJECT_VALUES="objValues";
	public static final String  SERVICE_HASHTABLE_VALUES="hshValues";


	public static final String  STR_USER_ID="strUserId";
	/**
	 * Redirect targets are context-relative paths that start with a slash; the two login redirects
	 * differ only by the loantrader directory segment.
	 */
	public static final String  REDIRECT_LOGIN_PAGE="/jsp/share/rdLogin.jsp";

	public static final String  REDIRECT_LOANTRADER_LOGIN_PAGE="/jsp/loantrader/share/rdLogin.jsp";

	public static final String  OLD_FW_PAGE_ID="OLD_FW_PAGE_ID";

	public static final String VALIDATION_MESSAGE_KEY="MESSAGE";
	public static final String VALIDATION_MESSAGE_PLACEVALUE_KEY="PLACEVALUE";

	/**
	 * Access levels rise from NO_ACCESS at 0 through READ_ONLY_PAGE at 1 to READ_WRITE_PAGE at 2,
	 * so a test such as level >= READ_ONLY_PAGE accepts both read-only and read-write pages and
	 * rejects no access.
	 */
	public final static int  READ_ONLY_PAGE=1;
	public final static int  READ_WRITE_PAGE=2;
	public final static int  NO_ACCESS=0;

	public static final String LAPS_USER="LAPS_USER";

	//application setup constants
	public static final String  GL_APPLICATION_URL="APPLICATION_URL";
	public static final String  GL_XML_PATH="XML_FILE_PATH";
	public static final String  GL_XML_FACTORY="XML_FACTORY";
	public static final String  GL_INITIAL_CONTEXT="INITIAL_CONTEXT";
	public static final String  GL_PROVIDER_URL="PROVIDER_URL";
	public static final String  GL_DATA_SOURCE="DATA_SOURCE";
	public static final String  GL_CURRENCY="CURRENCY";		     // To store currency type
	public static final String  GL_IP="IP"; // To store the current machine IP
	public static final String  GL_FTP_PATH="FTP_PATH"; // To FTP file directory

	public static final String  GL_SCAN_PATH="SCAN_PATH"; // To Scan file directory

	//Laps Reports related action constants
	public static final String GL_ZIP_NAME="ZIP_NAME";
	/**
	 * GL_ZIP_NAME and GL_ZIP_VALUE form a name and value pair of keys.
	 */
	public static final String GL_ZIP_VALUE="ZIP_VALUE";


	//key for the page mappers xml file path (relative to XML_FILE_PATH key)
	public static final String  GL_PAGE_MAP_FILE_NAME="PAGE_MAPPER_FILE_NAME";


	//key for the data element query xml file path
	//(relative to XML_FILE_PATH key)
	public static final String  GL_DATA_QUERY_FILE_NAME="DATA_QUERY_FILE_NAME";




	//Logging related constants
	public static final String  DEBUG_MODE="DEBUG_ON";

	//Log levels
	public static final int  LOG_OFF=0;
	/**
	 * The levels climb by one from LOG_OFF at 0 to LOG_DEBUG at 7, so they compare numerically:
	 * with a threshold of LOG_WARNING (5), levels 1 to 5 pass a check of level <= threshold, while
	 * LOG_INFO (6) and LOG_DEBUG (7) do not.
	 */
	public static final int  LOG_FATAL=1;
	public static final int  LOG_CRITICAL=2;
	public static final int  LOG_SEVERE=3;
	public static final int  LOG_ERROR=4;
	public static final int  LOG_WARNING=5;
	public static final int  LOG_INFO=6;
	public static final int  LOG_DEBUG=7;


	//this is top elemnt of the page mapper xml
	public static final String  PAGE_MAP_TOP_NODE="PAGEMANAGER";
	/**
	 * XML element names are case-sensitive, so these upper-case strings must match the tags in the
	 * mapper file exactly.
	 */
	public static final String  PAGE_MAP_NODE="PAGEMAP";
	//attributes of the page mapper xml
	public static final String PAGE_ATTR_ID = "PAGE_ID";
	/**
	 * PAGE_ATTR_ID above has the same value as PAGE_ID, the string PAGE_ID, so the attribute name
	 * and the page key are one and the same string wherever both are used.
	 */
	public static final String PAGE_ATTR_URL = "PAGE_URL";
	public static final String PAGE_ATTR_SERVICE_ID = "SERVICE_ID";
	public static final String PAGE_ATTR_SERVICE_TYPE = "SERVICE_TYPE";


	//this is top elemnt of the Action mapper xml
	public static final String  ACTION_MAP_NODE="ACTION";
	//attributes of the action mapper xml
	public static final String ACTION_ATTR_JSP_ACTION = "JSP_ACTION";
	public static final String ACTION_ATTR_SERVICE_ACTION = "SERVICE_ACTION";

	//Reference Entity Related
	public static final String REF_CODE = "CODE";
	public static final String REF_DESCRIPTION = "DESCRIPTION";

	//Readonly page background image path
	public static final String READONLY_BACKGROUND_IMG="/images/readOnlyBackground.gif";


	//Required field bullet image path
	public static final String  BULLET_REQUIRED_IMG="/images/bulletRequired.gif";

	//error messages for servlets
 	public static final String ERRORMSG_CASHFLOW_REPORT1 = "Setup Error.  Either Cashflow Setup or Financial Data is not Available.  Contact Administrator for Details";
   	/**
   	 * These report messages share the same closing sentence, while ERRORMSG_FINANCIALSUMMARY is
   	 * worded differently; none of them holds a placeholder to fill in.
   	 */
   	public static final String ERRORMSG_FUNDFLOW_REPORT1 = "Setup Error.  Either Fundflow Setup or Financial Data is not Available.  Contact Administrator for Details";
 	public static final String ERRORMSG_STRESS_REPORT1 = "Setup Error.  Either Stress Tested Financial Setup or Financial Data is not Available.  Contact Administrator for Details";
  	public static final String ERRORMSG_STRESS_REPORT2 = "Setup Error.  Either Stress Tested Cashflow Setup or Financial Data is not Available.  Contact Administrator for Details";
   	public static final String ERRORMSG_STRESS_REPORT3 = "Setup Error.  Either Stress Tested Ratios Setup or Financial Data is not Available.  Contact Administrator for Details";
 	public static final String ERRORMSG_FINANCIALSUMMARY = "ERROR !!!!!  Setup Incomplete. Please Contact the Administrator for Details ...";
 	public static final String ERRORMSG_RATIOS = "Setup Error.  Either Ratios Financial Setup or Financial Data is not Available.  Contact Administrator for Details";
   	public static final String ERRORMSG_PEERGROUPS = "Setup Error.  Either Peer Groups Financial Setup or Financial Data is not Available.  Contact Administrator for Details";


	//==========================================================
	//
	// constants for serialized JSP requests
	//
	//==========================================================



	public static final String REMOTE_BEAN_ID="REMOTE_BEAN_ID";
	/**
	 * These keys all begin with REMOTE_ and have values equal to their names, so they stay
	 * distinct from the unprefixed keys elsewhere in this class.
	 */
	public static final String REMOTE_REQUEST_VALUES="REMOTE_REQUEST_VALUES";

	public static final String REMOTE_BEAN_METHOD="REMOTE_BEAN_METHOD";
	public static final String REMOTE_ROW_SET="REMOTE_ROW_SET";
	public static final String REMOTE_ROW_SET_BATCH="REMOTE_ROW_SET_BATCH";
	public static final String REMOTE_SQL_QUERY_ID="REMOTE_SQL_QUERY_ID";
	public static final String REMOTE_SQL_QUERY_PARAMETERS="REMOTE_SQL_QUERY_PARAMETERS";

	public static final String  REMOTE_SERVICE_RESULT="REMOTE_SERVICE_RESULT";
	public static final String  REMOTE_SERVICE_EXCEPTION="REMOTE_SERVICE_EXCEPTION";
	public static final String  REFERER="REFERER";
	public static final String  POPUP="POPUP";
	public static final String SAI_MENU_ADMIN_KEY = "@sai";

	/**
	 * Logo paths are context-relative: the report footer is a PNG file, while the home and login
	 * logos are GIF files.
	 */
	public static final String HOME_LOGO_IMG="/img/logo/homeLOGO.gif";
	public static final String LOGIN_LOGO_IMG="/img/logo/loginLOGO.gif";
	public static final String REPORT_FOOTER_IMG="/img/logo/reportFooterLOGO.png";

	public static final String  PAGE_ACCESS_DATA_MODE="datamode";

	public static final String  RL_PROCESS_RESULT="RL_PROCESS_RESULT";
	/**
	 * Unlike RL_PROCESS_RESULT, this value keeps the _OK suffix of its name.
	 */
	public static final String RL_PROCESS_RESULT_OK="RL_PROCESS_RESULT_OK";
	public static final String RL_RECORD_NUMBER="RL_RECORD_NUMBER";
	public static final String RL_RECORD_TYPE="RL_RECORD_TYPE";
	public static final String RL_POST_LOCK_ACTION="RL_POST_LOCK_ACTION";

	public static final String  RL_LOCK_ACTION_TYPE="RL_LOCK_ACTION_TYPE";
	/**
	 * The lock action values are the bare words LOCK, UNLOCK, CANCELLOCK and DELETELOCK, without
	 * the RL_ prefix that the key names carry.
	 */
	public static final String RL_LOCK="LOCK";
	public static final String  RL_UNLOCK="UNLOCK";
	public static final String RL_CANCELLOCK="CANCELLOCK";
	public static final String  RL_DELETELOCK="DELETELOCK";



	public static final String RL_LOCK_STATUS="RL_LOCK_STATUS";
	public static final String  RL_LOCK_STATUS_SUCCESS="RL_LOCK_STATUS_SUCCESS";
	public static final String RL_UNLOCK_STATUS_SUCCESS="RL_UNLOCK_STATUS_SUCCESS";
	public static final String  RL_LOCK_STATUS_LOCKED_BY="RL_LOCK_STATUS_LOCKED_BY";
	/**
	 * The value here is the string RL_PARENT_RECORD_DELETID, not the constant's name, so
	 * comparisons should use the constant rather than a literal typed from the name.
	 */
	public static final String RL_PARENT_RECORD_DELETED="RL_PARENT_RECORD_DELETID";
	public static final String  RL_RECORD_DELETED="RL_RECORD_DELETED";

	public static final String RL_RECORD_TYPE_APPLICATION = "A";
	public static final String RL_RECORD_TYPE_APPLICATION_DESC = "Application";
	public static final String RL_RECORD_TYPE_CUSTOMER = "C";
	public static final String RL_RECORD_TYPE_CUSTOMER_DESC = "Customer";
	public static final String RL_RECORD_TYPE_PRINCIPAL = "P";
	public static final String RL_RECORD_TYPE_PRINCIPAL_DESC = "Principal";
	public static final String RL_RECORD_TYPE_CONSUMER = "I";
	public static final String RL_RECORD_TYPE_CONSUMER_DESC = "Applicant";


	public static final String APPLICATION_STATUS = "APPLICATION_STATUS";
	public static final String APPROVED_EDIT_REQUIRED = "APPROVED_EDIT_REQUIRED";
	/**
	 * APPLICATION_STATUS and DRAW_STATUS each have a PAGE_CONTEXT_ counterpart with a different
	 * value, so the two are separate entries in any map keyed by string.
	 */
	public static final String PAGE_CONTEXT_APPLICATION_STATUS = "PAGE_CONTEXT_APPLICATION_STATUS";

	public static final String DRAW_STATUS = "DRAW_STATUS";
	public static final String PAGE_CONTEXT_DRAW_STATUS = "PAGE_CONTEXT_DRAW_STATUS";


}
