<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Example - Sign in</title></head>
<body>
<img src="${pageContext.request.contextPath}/img/logo/loginLOGO.gif" alt="">
<h1>Sign in</h1>
<p>${MESSAGE}</p>
<form method="post" action="${pageContext.request.contextPath}/app">
	<input type="hidden" name="PAGE_ID" value="LOGIN">
	<input type="hidden" name="REQUESTED_ACTION" value="Login">
	User id: <input type="text" name="userId">
	<input type="submit" value="Sign in">
</form>
</body>
</html>
