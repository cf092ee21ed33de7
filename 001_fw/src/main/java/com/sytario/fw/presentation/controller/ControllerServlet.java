/*
 * Routes every HTTP request through service into serviceMain, which takes the last URI segment as
 * the page and decides whether the request needs a live session. It builds a map holding
 * request-scope and session-scope maps. Requests that carry PAGE_ID or REQUESTED_PAGE_ID may run a
 * business action, write the returned scopes back and forward to the next page. Requests with
 * neither go to serviceOld, which picks a bean and method from hidden parameters and
 * ConfigurationManager.mapPageBean and calls it through EJBInvoker. On the new path, failures
 * forward to the FWERRR page with error attributes set.
 */
package com.sytario.fw.presentation.controller;

import com.sytario.fw.business.entities.User;
import com.sytario.fw.business.services.EJBInvoker;
import com.sytario.fw.business.services.FwDynamicMethodInvoker;
import com.sytario.fw.config.ConfigurationManager;
import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.FwConstants;
import com.sytario.fw.management.utils.FwHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Helpers such as getRequestInfo, goToPage, invokeBusinessService and processStreamedObjects are
 * inherited, not declared here.
 */
public class ControllerServlet extends FwBaseServlet {

	/**
	 * Overrides the base class's destroy(ServletConfig), which takes a config unlike
	 * Servlet.destroy(), and only delegates.
	 */
	@Override
	public void destroy(ServletConfig servletConfig) throws ServletException {

		super.destroy(servletConfig);

	}

	@Override
	public void init(ServletConfig config) throws ServletException {
		try {
			// Any failure of the base init is rethrown as a ServletException carrying only its
			// message.
			super.init(config);
		} catch (Exception e) {
			throw new ServletException(e.getMessage());
		}

	}

	/**
	 * Left empty; because service is overridden without calling super, GET and POST go to
	 * serviceMain instead.
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

	}

	public void service(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		serviceMain(request, response);
	}

	public void serviceMain(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		Map map = new HashMap();
		Map requestInfo = null;
		Map sessionInfo = null;
		Map propertiesInfo = null;
		String pageId = null;
		String nextPageId = null;
		User logged_in_user = null;
		
		String strPage = "";
		boolean appPage = true;
		String strOldPage = null;
		try {
			LogWriter.log("___________________________________________________________");
			LogWriter.log("BEGIN Service in  Controller");
			String strUrl = request.getRequestURI();
			LogWriter.log("strUrl...strUrl..." + strUrl);
			// The page is the last path segment, e.g. "/ctx/app/home.jsp" gives "home.jsp"; a URI
			// ending in "/" gives "" and returns below.
			strPage = strUrl.substring(strUrl.lastIndexOf("/") + 1,
					strUrl.length());
			
			if (strPage.endsWith(".gif") || strPage.trim().equals(""))
				return;
			
			retrieveReferrer(request);
			// gather Information from RequestScope
			HttpSession session = request.getSession(false);
			requestInfo = getRequestInfo(request);
			pageId =  FwHelper.correctNull((String)requestInfo.get("PAGE_ID"));
			String reqPageId = FwHelper.correctNull((String)requestInfo.get("REQUESTED_PAGE_ID"));
			String reqAction = FwHelper.correctNull((String)requestInfo.get("REQUESTED_ACTION")) ;
			String reportId = FwHelper.correctNull((String)requestInfo.get("REPORT_ID"));
			// When neither ID is given, the URL segment alone decides. Otherwise every non-empty
			// ID must be in nonAppPages, e.g. PAGE_ID "X" in the set with no REQUESTED_PAGE_ID
			// makes the request non-app.
			if (pageId.equals("") && reqPageId.equals("") ? FwConstants.nonAppPages.contains(strPage)
					: (pageId.equals("") || FwConstants.nonAppPages.contains(pageId)) && (reqPageId.equals("") || FwConstants.nonAppPages.contains(reqPageId))){ 
				//NonSession Requests: every page the request names is a non-app page
				appPage = false;
			}
			else{ //Session Request
				if (session == null){ //Session is rendered Invalid
					LogWriter.log("Session Timed Out or Invalid Session.. Will be redirected to Login Page");
					request.getRequestDispatcher("/jsp/share/rdLogin.jsp").forward(request, response);
					return;
				}
				// logged_in_user is still null here. processSessionUser may forward to login, so
				// the commit check stops a second dispatch.
				processSessionUser(request,response,session,requestInfo,logged_in_user);
				if (response.isCommitted()) //forwarded to the login page
					return;
				appPage = true;
			}
			//To THE CORE OF DATA FLOW
			map.put("requestScope", requestInfo);
			// For non-app pages the session may be null and is passed as is.
			sessionInfo = getSessionInfo(session);
			map.put("sessionScope", sessionInfo);
			
			// REQUESTED_PAGE_ID wins over PAGE_ID, e.g. PAGE_ID "A" with REQUESTED_PAGE_ID "B"
			// seeds NEXT_PAGE_ID "B".
			if (reqPageId != null && !reqPageId.trim().equals("") )
				nextPageId = reqPageId;
			if ( (nextPageId == null || nextPageId.trim().equals("")) &&  (pageId != null) && !pageId.trim().equals("") )
				nextPageId = pageId;
			
			if (nextPageId != null && !nextPageId.trim().equals(""))
				requestInfo.put("NEXT_PAGE_ID",nextPageId);
			
			boolean oldCall=false;
			// With both IDs empty, strOldPage is still null, so serviceOld derives the page from
			// the URI again.
			if ( ((pageId == null || pageId.trim().equals("")) && (reqPageId==null || reqPageId.trim().equals("")))){ //NOT CALLED  USING NEW NOTATION
				oldCall=true;
				serviceOld(request,response,appPage,strOldPage,requestInfo,sessionInfo) ;
				return;
			}
			if (oldCall) return;
			//DECIDE THE ACTION COMMAND
			if (pageId != null && pageId.equals("LOGIN_PAGE") && reqAction != null && reqAction.equals("Logout") ){

				// Logout is honoured only from LOGIN_PAGE; session info is removed before
				// forwarding to login.
				removeSessionInfo(session);
				goToPage("LOGIN_PAGE",request,response,appPage);
				return;
			}

			
			if (reqAction != null && !reqAction.trim().equals("") ) {
				if (pageId == null || pageId.trim().equals(""))
					throw new Exception(" Page Id NULL to initiate Action");
				// The service receives both scope maps and must return a map with "requestScope"
				// and "sessionScope" entries, which replace the local ones.
				Map results = invokeBusinessService(pageId,reqAction,map) ;
				requestInfo = (Map) results.get("requestScope");
				// A true result means the response body was written directly, so no forward
				// follows.
				if ( processStreamedObjects(requestInfo,response) )
					return;
				//set Routing attributes to Request ONLY
				setRequestInfo(requestInfo, request);
				sessionInfo = (Map) results.get("sessionScope");
				setSessionInfo(sessionInfo,session) ;
				// NEXT_PAGE_ID was seeded above, so it is the requested page unless the service
				// changed or cleared it; empty falls back to PAGE_ID.
				String strNextPage = (String)requestInfo.get("NEXT_PAGE_ID");
				if ( strNextPage != null && !strNextPage.equals("")  )
					goToPage(strNextPage,request,response,appPage) ;
				else
					goToPage(pageId,request,response,appPage) ;
			}else{
			
				//No Action Required
				if (reqPageId != null && !reqPageId.trim().equals("") ){
					// At least one ID is non-empty here, since the both-empty case returned into
					// serviceOld.
					goToPage(reqPageId,request,response,appPage);
				}else if (pageId != null && !pageId.trim().equals("") ){
					goToPage(pageId,request,response,appPage);
				}
			}
		} catch (Exception e) {
			try{
				LogWriter.log(this,2,e);
				String strFatalPage = "";
				// The error page label prefers PAGE_ID, then the URL segment, then a fixed text.
				if ( pageId != null && !pageId.trim().equals("") ){
					strFatalPage = pageId;
				}
				else if(strPage != null && !strPage.trim().equals("") ){
					strFatalPage = strPage;
				}else{
					strFatalPage = "Unknown Page ID";
				}
				request.setAttribute("FATAL_ERROR_PAGE", strFatalPage);
				String eMessage = e.getMessage();
				if (eMessage == null ||eMessage.trim().equals("") ){
					eMessage = "Unknown Error occurred";
				}
				request.setAttribute("FATAL_ERROR", eMessage);
				// If forwarding to the error page fails, the second exception is wrapped and
				// rethrown, while the log line carries the first one's message.
				goToPage("FWERRR",request,response,false);
			}catch(Exception ee){
				LogWriter.log("Exception while handling Exception-in ControllerServlet" + e.getMessage());
				throw new ServletException(ee);
			}
		}
	}

	public void serviceOld(HttpServletRequest request,
			HttpServletResponse response,boolean appPage, String strPage, Map requestInfo,Map sessionInfo) throws ServletException,
			IOException,Exception {
		String strUrl = request.getRequestURI();
		if (strPage == null ||  strPage.trim().equals("") ) //MIGHT BE REDUNDANT
			strPage = strUrl.substring(strUrl.lastIndexOf("/") + 1,
				strUrl.length());

		if (strPage.endsWith(".gif") || strPage.trim().equals(""))
			return;
		String strMethod = request.getMethod();
		// Hidden form fields drive the old path: bean id, action and getter methods, and source
		// and redirect URLs.
		String strBeanId = request.getParameter("hidBeanId");
		String strPath = null;
		String strBeanMethod = request.getParameter("hidBeanMethod");
		String strBeanGetMethod = request
				.getParameter("hidBeanGetMethod");
		String strSourceUrl = request.getParameter("hidSourceUrl");
		String strRedirectUrl = request.getParameter("hidRedirectUrl");

		
		LogWriter.log("strBeanId=" + strBeanId + " :strBeanGetMethod="
				+ strBeanGetMethod + " :strBeanMethod=" + strBeanMethod
				+ " :strPage=" + strPage);

		HashMap hshValues = new HashMap();
		Object objValues = new Object();
		HttpSession session = null  ;
		try {
			// Check if the page to be loaded is NOT a standard page 
			// ie a PAGE from Application
			if (!FwConstants.nonAppPages.contains(strPage)){
				session = request.getSession(false);
				if (session == null || session.getAttribute("strUserId") == null){
					strPage = "/jsp/share/rdLogin.jsp";
					strUrl = "/jsp/share/rdLogin.jsp";
					request.getRequestDispatcher(strUrl).forward(request,response);
					return;
				}
			}
			if (strRedirectUrl != null
					&& !strRedirectUrl.trim().equals("")) {
				// The map value is "path" or "path:beanId", e.g. "/jsp/x/:Bean1" gives strPath
				// "/jsp/x/" and strBeanId "Bean1". A page missing from the map makes the tokenizer
				// throw, which the outer catch handles.
				StringTokenizer st = new StringTokenizer(
						(String) ConfigurationManager.mapPageBean.get(strPage),
						":");
				strPath = (String) st.nextElement();
				if (st.hasMoreElements())
					strBeanId = (String) st.nextElement();
				else if (strBeanId == null)
					strBeanId = "";

				// Loading a page defaults to the bean's getData method.
				if ((strBeanGetMethod == null)
						|| (strBeanGetMethod.trim().equals("")))
					strBeanGetMethod = "getData";
				if ((strBeanId != null) && (!strBeanId.trim().equals(""))) {
					// This branch reads values from the request itself, unlike the .jsp branch,
					// which uses the gathered scope maps. strUrl changes only when a bean is
					// called; otherwise it stays the request URI.
					HashMap hshRequestValues = getRequestValues(request);
					resetUserParams(hshRequestValues);
					hshValues = (HashMap) EJBInvoker.executeStateLess(
							strBeanId, hshRequestValues, strBeanGetMethod);
					strUrl = getMappedPageUrl(strRedirectUrl);
				}
			} else if (strPage.endsWith(".jsp")) {
				StringTokenizer st = new StringTokenizer(
						(String) ConfigurationManager.mapPageBean.get(strPage),
						":");
				strPath = (String) st.nextElement();
				if (st.hasMoreElements())
					strBeanId = (String) st.nextElement();
				else if (strBeanId == null)
					strBeanId = "";

				if ((strBeanGetMethod == null)
						|| (strBeanGetMethod.trim().equals("")))
					strBeanGetMethod = "getData";
				// A mapped .jsp is forwarded to as its path followed by the page name.
				strUrl = strPath + strPage;
				if (strBeanId != null && !strBeanId.trim().equals("")) {
					HashMap hshRequestValues = getRequestValues(requestInfo,sessionInfo);
					resetUserParams(hshRequestValues);
					hshValues = (HashMap) EJBInvoker.executeStateLess(
							strBeanId, hshRequestValues, strBeanGetMethod);
					strUrl = strPath + strPage;
				}
			} else if (strPage.endsWith(".gif")) {

			} else {
				// Other pages are actions: bean and method come from the hidden fields, and the
				// forward target is hidSourceUrl after the map check.
				HashMap hshRequestValues = getRequestValues(requestInfo,sessionInfo);
				resetUserParams(hshRequestValues);
				strUrl = getMappedPageUrl(strSourceUrl);
				objValues = EJBInvoker.executeStateLess(strBeanId,
						hshRequestValues, strBeanMethod) ;
				if (objValues != null){
					HashMap map = (HashMap) objValues;
				}
				// A null result is replaced by an empty Object so that "objValues" is always set.
				if (objValues == null)
					objValues = new Object();
				request.setAttribute("objValues", objValues);
			}
			try {
				// An action result that is a HashMap is streamed in place of hshValues. Streaming
				// errors are only logged and the forward still happens.
				HashMap hshStreamValues = hshValues;
				if (objValues instanceof HashMap){
					hshStreamValues = (HashMap) objValues;
				}
				if ( processStreamedObjects(hshStreamValues,response) )
					return;
			}
			catch (Exception ee){
				LogWriter.log("EXCEPTION in CONTROLLER SERVLET WHILE STREAMING FILE TO CLIENT" + ee.getMessage());
			}
		}
		catch (Exception e) {
			// The error message is stored as "Exception", and dispatch continues to whatever
			// strUrl held when the failure happened.
			LogWriter.log("Exception occured in OLD Service of LAPS Controller Servlet " + e.getMessage());
			request.setAttribute("Exception", e.getMessage());
		} finally {
			LogWriter.log("End of Old Controller Service Call....");
			LogWriter.log("--------------------------------------------------------");
		}

		LogWriter.log("Dispatching to the Page...." + strUrl);
		request.setAttribute("hshValues", hshValues);
		// The lock status is copied out of the bean result so pages can read it directly.
		request.setAttribute("RL_LOCK_STATUS", hshValues.get("RL_LOCK_STATUS"));
		if (session != null ){
			if ( session.getAttribute("strUserId") != null ){
				// The request attribute gets a User holding only the session's user id.
				User uObj = new User();
				uObj.setUserId((String)session.getAttribute("strUserId"));
				request.setAttribute("LAPS_USER",uObj);
			}
		}
		request.getRequestDispatcher(strUrl).forward(request, response);

	}

	/**
	 * A page URL named by the request (hidRedirectUrl, hidSourceUrl) is forwarded to only when it is
	 * a page of the JSP map, its Path followed by its Page.
	 */
	private String getMappedPageUrl(String strUrl) throws Exception {
		String strMapPage = strUrl == null ? "" : strUrl.substring(strUrl.lastIndexOf("/") + 1);
		String strMap = (String) ConfigurationManager.mapPageBean.get(strMapPage);
		// For "/jsp/a/b.jsp" and a map value "/jsp/a/:Bean", "/jsp/a/" + "b.jsp" matches and the
		// URL is returned. A map value without ":" makes substring throw.
		if (strMap == null || !strUrl.equals(strMap.substring(0, strMap.indexOf(":")) + strMapPage))
			throw new Exception("Page " + strUrl + " is not in the JSP map");
		return strUrl;
	}

	/**
	 * No-op hooks for subclasses. A HashMap argument binds at compile time to the HashMap
	 * overloads of the delegation hooks.
	 */
	protected void setMailBoxAlerts(HttpServletRequest request, int controllerType, boolean appPage) throws Exception{
		
	}
	
	protected void preServiceDelegation(Map m) throws Exception{
		
	}

	protected void postServiceDelegation(Map m) throws Exception{
		
	}

	protected void preServiceDelegation(HashMap m) throws Exception{
		
	}

	protected void postServiceDelegation(HashMap m,Object adhocResponse) throws Exception{
		
	}
	
	
	protected User setUserInSession(String userId) throws Exception {
		User usr = new User();
		Object[] objs = new Object[1] ;
		objs[0] = userId;
		// Reflectively calls setUserInSession on the named session manager class with userId as
		// its only argument; its result replaces the User created above.
		usr = (User)FwDynamicMethodInvoker.invokeMethod("com.sytario.laps.business.session.SessionManager","setUserInSession", objs );
		return usr;
	}
	

}
