<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Example - EJB and tunnel</title></head>
<body>
<h1>EJB stand-in and remote data tunnel</h1>
<form method="post" action="${pageContext.request.contextPath}/app">
	<input type="hidden" name="PAGE_ID" value="EXREMOTE">
	<input type="hidden" name="REQUESTED_ACTION" value="Compute">
	<input name="a"> + <input name="b">
	<input type="submit" value="Compute (REMOTE bean)">
</form>
<p>Sum from the bean: ${SUM}</p>
<form method="post" action="${pageContext.request.contextPath}/app">
	<input type="hidden" name="PAGE_ID" value="EXTUNNEL">
	<input type="hidden" name="REQUESTED_ACTION" value="Fetch">
	<select name="paramType"><option>BATCH</option><option>WEB</option></select>
	<input type="submit" value="Fetch through the tunnel">
</form>
<p>Rows through the tunnel: ${ROWS}</p>
<p><a href="${pageContext.request.contextPath}/app?PAGE_ID=HOME">Home</a></p>
</body>
</html>
