<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Example - Home</title></head>
<body>
<img src="${pageContext.request.contextPath}/img/logo/homeLOGO.gif" alt="">
<h1>Welcome, ${sessionScope.strUserId}</h1>
<p>Session user: ${sessionScope.LAPS_USER.userId}</p>
<form method="post" action="${pageContext.request.contextPath}/app">
	<input type="hidden" name="PAGE_ID" value="HOME">
	<input type="hidden" name="REQUESTED_ACTION" value="Greet">
	<select name="greeting"><option value="HI">Hello</option><option value="BYE">Goodbye</option></select>
	<input type="submit" value="Greet">
</form>
<p><a href="${pageContext.request.contextPath}/app?PAGE_ID=HOME&amp;REQUESTED_ACTION=Fail">Fail</a></p>
<p><a href="${pageContext.request.contextPath}/app?PAGE_ID=CONFIG&amp;REQUESTED_ACTION=Show">Settings</a>
	| <a href="${pageContext.request.contextPath}/app?PAGE_ID=CONFIG&amp;REQUESTED_ACTION=Report">Configuration report (PDF)</a></p>
<p>Tag library: <a href="${pageContext.request.contextPath}/app?PAGE_ID=TAGS1&amp;REQUESTED_ACTION=Show&amp;USE_CASE_ID=TAGS&amp;NAV_PAGE_ID=TAGS1">pages</a>,
	<a href="${pageContext.request.contextPath}/app?PAGE_ID=TAGS1&amp;REQUESTED_ACTION=Show&amp;USE_CASE_ID=TAGS&amp;NAV_PAGE_ID=TAGS1&amp;readOnly=Y">read-only</a></p>
<p><a href="${pageContext.request.contextPath}/app?PAGE_ID=EXREMOTE">EJB stand-in and remote data tunnel</a>
	| <a href="${pageContext.request.contextPath}/app/oldNotation.jsp">Old-notation page</a></p>
<p><a href="${pageContext.request.contextPath}/app?PAGE_ID=LOGIN_PAGE&amp;REQUESTED_ACTION=Logout">Sign out</a></p>
</body>
</html>
