<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Example - Old notation</title></head>
<body>
<h1>Old notation</h1>
<p>From the bean: user ${hshValues.USER}, word ${hshValues.WORD}</p>
<p>${Exception}</p>
<form method="get" action="${pageContext.request.contextPath}/app/oldNotation.jsp">
	<input name="word">
	<select name="hidBeanGetMethod"><option>getData</option><option>getReversed</option></select>
	<input type="submit" value="Ask the bean">
</form>
<p><a href="${pageContext.request.contextPath}/app?PAGE_ID=HOME">Home</a></p>
</body>
</html>
