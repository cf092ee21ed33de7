package com.sytario.fw.presentation.controller;

import com.sytario.fw.business.entities.User;
import com.sytario.fw.business.services.ServiceController;
import com.sytario.fw.config.ConfigurationManager;
import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.management.audit.AuditManager;
import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.FwConstants;
import com.sytario.fw.management.utils.FwHelper;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Provides Servlet methods, used for delegating request to BusinessController.
 * This class can be extended by the Developers to write their own 
 * Servlets for e.g ControllerServlet.
 */
public abstract class FwBaseServlet  extends HttpServlet{

    /** Store ServletConfig object. */
    protected ServletConfig config; // The servlet configuration

    /** Store ServletContext object. */
    protected ServletContext application; // The servlet context for the webapp

    /**
     * Class loader of this servlet. It is set as the context class loader
     * of the initializing thread when "init-classloader" is enabled.
     */
    protected ClassLoader classLoader = this.getClass().getClassLoader();

    /** 
     * Store whether Class Loader Required to Initialized or not. 
     * Default value is false.
    */
    protected boolean initClassLoader = false;

    /**
     * Null method for Pre Service Delegation. This abstract method will suffer Late Binding.
     * So later implement this method as you see fit.
     * @param requestMap of data set to be delegated to the BusinessController.
     * @return void
     */
    protected abstract void preServiceDelegation(Map requestMap) throws Exception;

    /**
     * Null method for Post Service Delegation. This abstract method will suffer Late Binding.
     * So later implement this method as you see fit.
     * @param responseMap of data set is returned by the BusinessController.
     * @return void
     */
    protected abstract void postServiceDelegation(Map responseMap) throws Exception;

    /**
     * Null method for Pre Service Delegation. This abstract method will suffer Late Binding.
     * So later implement this method as you see fit.
     * @param requestMap of data set to be delegated to the BusinessController.
     * @return void
     */
    protected abstract void preServiceDelegation(HashMap requestMap) throws Exception;

    /**
     * Null method for Post Service Delegation. This abstract method will suffer Late Binding.
     * So later implement this method as you see fit.
     * @param responseMap of data set is returned by the BusinessController.
     * @return void
     */
    protected abstract void postServiceDelegation(HashMap hoRequestValuesMap, Object response) throws Exception;


    /**
     * The abstract master Service method of this BaseServlet.
     * @param request The Servlet request.
     * @param response The Servlet response.
     * @return none
     * @throws ServletException
     * @throws IOException
     */
    protected abstract void serviceMain(
        HttpServletRequest request,
        HttpServletResponse response)
        throws ServletException, IOException;


    /**
     * Legacy service method.
     */
    public abstract void serviceOld(
        HttpServletRequest request,
        HttpServletResponse response,
        boolean appPage,
        String strPage,
        Map aRequestMap,
        Map aSessionMap)
        throws ServletException, IOException, Exception;

    /** Helper Method for setting Mail Box alerts in Session Variables or Request Variables.
     * @param request The http request
     * @param mode It could be 1-for going to a LAPS page and 2-for displaying Pop ups
     * @param appPage Flag for logged in Application page
     */
    protected abstract void setMailBoxAlerts(HttpServletRequest request, int mode, boolean appPage) throws Exception;

    /**
     * Loads the user with the given user id.
     * @param userId the session user id
     * @return the loaded user
     */
    protected abstract User setUserInSession(String userId) throws Exception;

    /**
     * Called by the container at shutdown; runs destroy(ServletConfig).
     */
    public void destroy() {
        try {
            destroy(config);
        } catch (ServletException e) {
            LogWriter.log(e);
        }
    }

    /**
     * De-Initializes the Servlet and the application.
     * Flushes the audit queue and shuts down logging.
     * @param ServletConfig object
     */
    protected void destroy(javax.servlet.ServletConfig servletConfig)
        throws ServletException {
       LogWriter.log("Exiting Application..Closing Down application services and processes..");
        try {
           AuditManager.flushAuditQueue(); 
           LogWriter.shutdown();
        } catch (Exception e) {
           LogWriter.log(this,2,"Servlet Destroy Error- Unable to Complete pre-destroy Tasks.."+e.getMessage());
        }

    }

    /**
     * Method to initialize the Servlet and the application.
     * Sets the Runtime Mode, loads the configuration data and sets the
     * logo image paths into the Application Context.
     * @param ServletConfig object
     */
    public void init(javax.servlet.ServletConfig config)
        throws javax.servlet.ServletException {
        
        this.config = config; // save the configuration information
        this.application = config.getServletContext(); // save the application object
        String initClassLoaderParam = "";
        try {
            super.init(config);
            
            // Set the Class loader, if enabled by Parameter
            initClassLoaderParam = application.getInitParameter("init-classloader");
            this.initClassLoader = ("true".equalsIgnoreCase(initClassLoaderParam)|| "yes".equalsIgnoreCase(initClassLoaderParam));
            try {
                ApplicationContext.setRuntimeMode(FwConstants.RUNTIME_MODE_ONLINE);
            } catch (Exception e) {
            }

            // If class loader initialization is enabled, set up a single class loader
            if (this.initClassLoader) {
                try {
                    Thread.currentThread().setContextClassLoader(classLoader);
                } catch (Exception e) {
                    LogWriter.log("Warning..!!..BaseServlet.init() - CLASS LOADERS COULD NOT BE INITIALIZED...." + e.getMessage());
                    // Non-fatal error. So do not throw the exception
                }
            }

            ApplicationContext.setRuntimeMode(FwConstants.RUNTIME_MODE_ONLINE);
            ConfigurationManager.initializeConfigurationData();
            
            //Loading Logo images
            try{
                LogWriter.log("***************************************************************");
                application.getRealPath("/");
                //----Loading Logo images path FOR REPORTS & PAGES-------
                ApplicationContext.setHomeLogoRealPath( application.getRealPath("/img/logo/homeLOGO.gif") );
                ApplicationContext.setLoginLogoRealPath( application.getRealPath("/img/logo/loginLOGO.gif") );
                ApplicationContext.setReportFooterLogoRealPath( application.getRealPath("/img/logo/reportFooterLOGO.png") );
            }catch (Exception ee ){
                LogWriter.log("Warning..!!..ERROR WHILE LOADING LOGO images Reports may not work......."+ ee.getMessage());
            }
            //Loading Logo images END
            
            LogWriter.log("****************APPLICATION PROPERTIES LOADED***************");
            LogWriter.log(ApplicationContext.printDetails());
            LogWriter.log("***************************************************************");
            LogWriter.log("Application Initialization Completed Successfully....");
        } catch (Exception e) {
            LogWriter.log("APPLICATION INITIALIZATION ERROR......." + e.getMessage());
        }
    }

    /**
     * Method to get the refer url from the request object 
     * @param request Httpservletrequest request object
     * @return referer string
     * @throws Exception
     */
    protected String retrieveReferrer(HttpServletRequest request)
        throws Exception {
        // Fetch the REFERER from the request header. Without the header,
        // only a REFERER attribute or parameter of "POPUP" is accepted.
        String ref = FwHelper.correctNull(request.getHeader("REFERER"));
        if (ref.trim().equals("")) // Allow only if the REFERER value should be "POPUP"
        {
            ref = FwHelper.correctNull((String) request.getAttribute("REFERER"));
            if (ref.trim().equals("")) // Allow only if the REFERER value should be "POPUP"
            {
                ref = FwHelper.correctNull(request.getParameter("REFERER"));
            }
            if (!ref.trim().equals("POPUP")) {
                ref = "";
            }

        }
        return ref;
    }

    /**
     * Method to validate the refer url from the request object 
     * @param ref refer url string
     * @throws Exception
     */
    protected void validateReferrer(String ref) throws Exception {
        if (ref.trim().equals("")) {
            throw new Exception(
                "Access Deined. Invalid URL - An Attempt to directly access the page was blocked. Use the Menu links or the links in the Page.");
        }
    }

    /**
     * Method to process the session user from the session and set the user object in session
     * @param request
     * @param response
     * @param session
     * @param requestValues map of request values
     * @param user user object
     * @throws Exception
     */
    protected void processSessionUser(
        HttpServletRequest request,
        HttpServletResponse response,
        HttpSession session,
        Map requestValues,
        User user)
        throws Exception {
        User logged_in_user = null;
        String strUserId = "";
        if (session.getAttribute("LAPS_USER") == null) { //First Visit to Application
            if (session.getAttribute("strUserId") != null) {
                strUserId = (String) session.getAttribute("strUserId");
                if (strUserId.trim().equals("")) {
                    request
                        .getRequestDispatcher("/jsp/share/rdLogin.jsp")
                        .forward(request, response);
                    return;
                }
                Object[] ob = { strUserId };
                logged_in_user = setUserInSession(strUserId);
                session.setAttribute("LAPS_USER", logged_in_user);
                requestValues.put("LAPS_USER", logged_in_user);
            }
            else{
                request.getRequestDispatcher("/jsp/share/rdLogin.jsp").forward(request, response);
                return;
            }
            
        } else {
            logged_in_user =(User) session.getAttribute("LAPS_USER");
            if (logged_in_user == null) {
                strUserId = (String) session.getAttribute("strUserId");
                if (strUserId.trim().equals("")) {
                    request
                        .getRequestDispatcher("/jsp/share/rdLogin.jsp")
                        .forward(request, response);
                }
                Object[] ob = { strUserId };
                logged_in_user = setUserInSession(strUserId);
                session.setAttribute("LAPS_USER", logged_in_user);
                requestValues.put("LAPS_USER", logged_in_user);
            } else {
                requestValues.put("LAPS_USER", logged_in_user);
            }
            // Reduce datamode and hidLoanSection to single values
            resetUserParams(requestValues);

            String strPageDataMode = (String) requestValues.get("datamode");
            // The page data mode is stored in the session only for requests carrying a page definition id
            String strLoanSection = (String) requestValues.get("hidLoanSection");
            if(!(FwHelper.correctNull((String) requestValues.get("PageDefnId")).trim().equals(""))){
                session.setAttribute("datamode", strPageDataMode);
            }
            session.setAttribute("hidLoanSection", strLoanSection);
        }
    }

    /**
     * Calls the business logic corresponding a page. The page key is used to
     * search for the page properties in pageManager.
     * @param pageId The key of the page details.
     * @param reqAction The action parameter to identify the function within the
     * corresponding service.
     * @param aMap The request Map.
     * @return Map A HashMap of the page Attributes.
     * @throws Exception
     */
    protected Map invokeBusinessService(
        String pageId,
        String reqAction,
        Map aMap)
        throws Exception {
        Map resultMap = null;
        try {
            HashMap pageMap = this.getPageMap(pageId);
            if (pageMap == null || pageMap.get("PAGE_URL") == null) {
                LogWriter.log("Page Mapping for the Page ID is null or empty");
            }

            // The service action is mapped from the requested action through PAGE_ACTIONS_MAP
            String serviceAction = this.getActionsMap((HashMap)pageMap.get("PAGE_ACTIONS_MAP"),reqAction); 
            String serviceId = (String)pageMap.get("SERVICE_ID");
            String serviceType = (String)pageMap.get("SERVICE_TYPE");

        LogWriter.log("***************************************");
        LogWriter.log("*********Invoking Service Layer*********");
        LogWriter.log("serviceType::::::"+serviceType);
        LogWriter.log("serviceId::::::"+serviceId);
        LogWriter.log("serviceAction::::::"+serviceAction);
        LogWriter.log("aMap::::::"+aMap);


        resultMap = ServiceController.processRequest(serviceType,serviceId,serviceAction,aMap);
            return resultMap;
        } catch (Exception e) {
            throw e;
        }
    }
    
    /**
     * Validates the session. Returns false if there is no session
     * or no user id attribute in it.
     * @param   HttpServletRequest  where it contains the request
     * @param   HttpServletResponse where it contains the response
     * @return  boolean if user session is invalid, returns false
     * @access  protected
     * @throws  Exception where it contains the exception
     */
    protected boolean isValidSession(HttpServletRequest request, HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession(false);
        boolean valid = false;
        
        if (session == null || session.getAttribute("strUserId") == null){
            valid = false;
        }
        else{
           valid = true;
        }
        
        return valid;
    }
    
   
    /** Initializes the Application Context Attributes into a HashMap and 
     * returns the Map Object. 
     * This method will be called from BaseController. Suitable modification
     * of code is required 
     * when the calling method is ONLY a SERVLET***
     * @throws ServletException, IOException, Exception
     * @return  Map HashMap of the key value pairs 
     */
    public Map getApplicationInfo()
        throws ServletException, IOException, Exception {
        try {
            Map appTable = new HashMap();
            ServletContext servletCtxt = this.getServletContext();
            Enumeration enumContext = servletCtxt.getAttributeNames();
            while (enumContext.hasMoreElements()) {
                String attributeName = (String) enumContext.nextElement();
                appTable.put(attributeName, servletCtxt.getAttribute(attributeName));
            }
            return appTable;
        } catch (Exception e) {
            LogWriter.log(
                "Exception occured in getApplicationInfo() of "
                    + this.getClass()
                    + e.toString());
            return null;
        }
    }

    /** Sets the request information back into the HTTPServletRequest object. 
     *This will be used by JSP's for displaying the data collected from
     * Business Layer
     * @param aRequestInfo
     * @param request
     * @throws Exception
     */
    public void setRequestInfo(Map aRequestInfo, HttpServletRequest request )
        throws Exception {
        try {
            if (aRequestInfo == null) {
                return;
            }
            if (aRequestInfo != null) {
                Iterator requestKeys = aRequestInfo.keySet().iterator();
                for(int totalRequestAttributes = aRequestInfo.size();requestKeys.hasNext();){
                    
                    String keyElement = (String) requestKeys.next();
                    Object fieldValue = aRequestInfo.get(keyElement);
                    request.setAttribute(keyElement, fieldValue);
                }
            }
        } catch (Exception e) {
            LogWriter.log(
                "Exception occured in setRequestInfo() " + e.getMessage());
            throw e;
        }
    }

    /** Sets the session information back into the HTTPSession object. 
     * This will be used by JSP's for displaying the data collected from 
     * Business Layer
     * @param aSessionInfo
     * @param session
     * @throws Exception
     */
    public void setSessionInfo(Map aSessionInfo,HttpSession session )
        throws Exception {
        try {
            if (aSessionInfo == null) {
                return;
            }
            if (aSessionInfo != null) {
               Iterator sessionKeys = aSessionInfo.keySet().iterator();
               for(int totalSessionAttributes = aSessionInfo.size(),i = 0;sessionKeys.hasNext();){ 
                    String keyElement = (String) sessionKeys.next();
                    Object fieldValue = aSessionInfo.get(keyElement);
                    if( keyElement != null && fieldValue == null ){
                        session.removeAttribute(keyElement);
                    }
                    if (keyElement != null && !keyElement.equals("SESSION_OBJECT") && fieldValue != null) {
                        session.setAttribute(keyElement, fieldValue);
                    }
                }
            }

        } catch (Exception e) {
            LogWriter.log(
                "Exception occured in setSessionInfo() " + e.getMessage());
            throw e;
        }
    }

    /**
     * Returns the HTML Request parameters in a key, value pair map.
     * Single values are stored as Strings, multiple values as String[].
     * This method will be called from BaseController. Suitable modification
     * of code is required 
     * when the calling method is ONLY a SERVLET***
     * @param request
     * @return requestMap 
     * @throws ServletException
     * @throws IOException
     */
    public Map getRequestInfo(HttpServletRequest request)
        throws ServletException, IOException {
        Map requestInfo = new HashMap();
        String fieldName = null;
        String fieldValue = null;
        String[] fieldValues = null;
        try {
            Enumeration enumeration = request.getParameterNames();

            while (enumeration.hasMoreElements()) {
                fieldName = (String) enumeration.nextElement();
                fieldValues = request.getParameterValues(fieldName);
                if (fieldValues != null && fieldValues.length > 1) {
                    requestInfo.put(fieldName, fieldValues);
                } else {
                    fieldValue = fieldValues[0];
                    if (fieldValue == null || fieldValue.trim().length() == 0) {
                        fieldValue = "";
                    }
                    requestInfo.put(fieldName, fieldValue);
                }

            }
            requestInfo.put("HTTP_REQUEST_METHOD", request.getMethod());
            return requestInfo;
        } catch (Exception e) {
            LogWriter.log(
                "Exception occured in getRequestInfo() "
                    + this.getClass()
                    + e.toString());
            return null;
        }
    }

    /**
     * Fetches SESSION Variables and forms a Map object of session Attributes 
     * This method will be called from BaseController. Suitable modification
     * of code is required 
     * when the calling method is ONLY a SERVLET***
     * @param aSession
     * @return sessionTable
     * @throws ServletException
     * @throws IOException
     * @throws Exception
     */
    public Map getSessionInfo(HttpSession aSession)
        throws ServletException, IOException, Exception {

        String valueName = null;
        String sessionValue = null;
        String[] sessionValueArray = null;
        Object obj = null;
        Map sessionTable = new HashMap();
        try {
            if (aSession != null
                && aSession.getAttributeNames() != null) {
                Enumeration enumValues = aSession.getAttributeNames();
                while (enumValues.hasMoreElements()) {
                    String sessionFieldName = (String) enumValues.nextElement();
                    if ( sessionFieldName != null
                        && !sessionFieldName.equals("SESSION_OBJECT")) {
                        obj = aSession.getAttribute(sessionFieldName);
                        if (obj instanceof String) {
                            sessionValue =(String) aSession.getAttribute(sessionFieldName);
                            sessionTable.put(sessionFieldName, sessionValue);
                        } else if (obj instanceof String[]) {
                            sessionValueArray = (String[]) aSession.getAttribute(sessionFieldName);
                        	sessionTable.put(sessionFieldName, sessionValueArray);
                        }else {
                            sessionTable.put(sessionFieldName, obj);
                        }

                    }
                }
            }
            return sessionTable;
        } catch (Exception e) {
            LogWriter.log("Exception occured in getSessionInfo() of "+ this.getClass()+ e.toString());
            throw e;
        }
    }
    
    /**
     * To remove the SessionInfo from HttpSession
     * Checked for NULL and invalidate
     * @param aSession
     * @throws NullPointerException, Exception
     */
    public void removeSessionInfo(HttpSession aSession)
        throws NullPointerException, Exception {
        try {
            if(aSession != null){
                Enumeration enumValues = aSession.getAttributeNames();
                String sessionFieldName = null;
                while (enumValues.hasMoreElements()) {
                    sessionFieldName = (String) enumValues.nextElement();
                    aSession.removeAttribute(sessionFieldName);
                }
                aSession.invalidate();
            }

        } catch (Exception e) {
            LogWriter.log(
                "Exception occured in removeSessionInfo() of"
                    + this.getClass()
                    + e.toString());
            throw e;
        }
    }

    /**
     * Returns the page details associated with a page key.
     * The page details contain the page url, service name, service action for
     * that page. All this information of the page when exracted, forms the map
     * with corresponding keys.
     * @param pageID The key for the page.
     * @return HashMap The page details.
     */
    public HashMap getPageMap(String pageID) throws Exception {
        try {
            if ( ConfigurationManager.pageManager != null
                && ConfigurationManager.pageManager.get(pageID) != null) {
                return (HashMap) ConfigurationManager.pageManager.get(pageID);
            }
        } catch (Exception e) {
            LogWriter.log(
                "Exception in getPageMap()" + e.getMessage());
        }
        return null;
    }

    public String getActionsMap(HashMap actionMap,String jspAction) throws Exception {
        try { 
            if ( actionMap != null && actionMap.get(jspAction) != null) {
                return (String) actionMap.get(jspAction);
            }
        }catch (Exception e) {
            LogWriter.log("Exception in getActionsMap()" + e.getMessage());
        }
        return null;
    }    
    
    
    /**
     * Forwards a request to a corresponding jsp file. The jsp file is taken
     * from the pageMap for the corresponding pageId
     * @param request
     * @param response
     * @param pageId
     */
    public void goToPage(
        String pageId,
        HttpServletRequest request,
        HttpServletResponse response,
        boolean appPage)
        throws IOException, ServletException, Exception {
        
        String page = null;
        try {
            if (pageId == null || pageId.trim().length() == 0) {
                LogWriter.log("Page ID is null or empty");
                return;
            }
            HashMap pageMap = this.getPageMap(pageId);
            if (pageMap == null || pageMap.get("PAGE_URL") == null) {
                LogWriter.log("Page Mapping for the Page ID is null or empty");
            }
            page = (String) pageMap.get("PAGE_URL");
            LogWriter.log("goToPage:PAGE_URLPage URL ==="+page);
            this.setMailBoxAlerts(request,1,appPage); // Sets Alert Messages, Popup Window, and other data into the session and request variables for use by the goto page.
            LogWriter.log("__________________________________________________________");
            LogWriter.log("| Requested Page Id...\t\t\t\t\t\t."+pageId+"|");
            LogWriter.log("| Forwarding to Page...\t\t\t\t\t\t."+page+"|");
            LogWriter.log("__________________________________________________________");
            request.getRequestDispatcher(page).forward(request, response);

        } catch (IOException ie) {
            LogWriter.log(this, 1," IO Exception occured in goToPage() method while forwarding request to "+pageId,ie);
            throw ie;
        } catch (ServletException se) {
            LogWriter.log(this, 1," Servlet Exception occured in goToPage() method while forwarding request to "+pageId,se);
            throw se;
        } catch (Exception e) {
            LogWriter.log(this, 1," Exception occured in goToPage() method while forwarding request to "+pageId,e);
            throw e;
        }
    }
    
    
    /** Helper Method to store Request parameters and Session attributes into a HashMap.
     * Single parameter values are stored as Strings, multiple values as String[].
     * @param request
     * @return paramHashMap The HashMap is returned with the request values.
     */
    protected HashMap getRequestValues(HttpServletRequest request) {
        HttpSession session = request.getSession();
        HashMap hshValues = new HashMap();
        String strName = "", strValue = "";
        String[] strTemp = new String[0];
        Enumeration enumRequest = request.getParameterNames();
        Enumeration enumSession = session.getAttributeNames();
        while (enumRequest.hasMoreElements()) {
            strName = (String) enumRequest.nextElement();
            strTemp = request.getParameterValues(strName);
            if (strTemp.length == 1) {
                strValue = strTemp[0];
                hshValues.put(strName, strValue);
            } else
                hshValues.put(strName, strTemp);
        }
        while (enumSession.hasMoreElements()) {
            strName = (String) enumSession.nextElement();
            hshValues.put(strName, session.getAttribute(strName));
        }
        return hshValues;
    }

    /** Helper Method to merge request and session values into a single HashMap.
     * Session values override request values with the same key.
     * @param aRequestInfo
     * @param sessionInfo
     * @return paramHashMap The HashMap is returned with the request values.
     */
    protected HashMap getRequestValues(Map aRequestInfo,Map sessionInfo) {
        HashMap hshValues = new HashMap();
        hshValues.putAll(aRequestInfo);
        hshValues.putAll(sessionInfo);
        return hshValues;
    }

    
    protected boolean processStreamedObjects(Map requestInfo, HttpServletResponse response) throws Exception {
        String streamFileName = (String) requestInfo.get("FILE_STREAM_NAME");
        if (streamFileName == null || streamFileName.trim().equals("")) {
            return false;
        }
        String streamContentType =  (String) requestInfo.get("FILE_STREAM_TYPE");
        Object streamedObj = requestInfo.get("FILE_STREAM");

        if(streamContentType == null){
            throw new Exception("Exception while streaming. Content Type not available "+streamFileName);
        }

        if(streamedObj == null ){
            throw new Exception("Exception while streaming. Content stream not available or is null "+streamFileName);
        }
            response.setContentType(streamContentType);
            String dispoType = FwHelper.correctNull((String) requestInfo.get("FILE_STREAM_DISPOSITION_TYPE"));
            if(dispoType.trim().equals("")) dispoType = "inline";
            String head = dispoType + ";filename=\"" + streamFileName + "\"";
            response.setHeader("Content-Disposition", head);
            ServletOutputStream sout = response.getOutputStream();
            if (streamedObj instanceof java.io.ByteArrayOutputStream) {
                java.io.ByteArrayOutputStream bas = (java.io.ByteArrayOutputStream) streamedObj;
                response.setContentLength(bas.size());
                bas.writeTo(sout);
                sout.flush();
                return true;
            } else if (streamedObj instanceof byte[]) {
                byte[] barr = (byte[]) streamedObj;
                java.io.ByteArrayOutputStream bas = new java.io.ByteArrayOutputStream();
                bas.write(barr);
                response.setContentLength(bas.size());
                bas.writeTo(sout);
                sout.flush();
                return true;
            }
        return false;
    }

         protected void resetUserParams(Map requestInfo) {
        String strPageDataMode = "";
        String strLoanSection = "";

        Object objDataMode = requestInfo.get("datamode");
        if (objDataMode != null) {
            if (objDataMode instanceof String) {
                strPageDataMode = FwHelper.correctNull((String) objDataMode);
            } else {
                String[] strTempObject = (String[]) objDataMode;
                strPageDataMode = strTempObject[strTempObject.length - 1];
            }
            requestInfo.remove("datamode");
            requestInfo.put("datamode", strPageDataMode);
        }

        Object objLoanSection = requestInfo.get("hidLoanSection");
        if (objLoanSection != null) {
            if (objLoanSection instanceof String) {
                strLoanSection = FwHelper.correctNull((String) objLoanSection);
            } else {
                String[] strTempObject = (String[]) objLoanSection;
                strLoanSection = strTempObject[strTempObject.length - 1];
            }
            requestInfo.remove("hidLoanSection");
            requestInfo.put("hidLoanSection", strLoanSection);
        }
    }
}
