<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Example - Greeting</title></head>
<body>
<h1>${MESSAGE}</h1>
<p>Greetings in this session: ${sessionScope.GREET_COUNT}</p>
<p><a href="${pageContext.request.contextPath}/app?PAGE_ID=HOME">Home</a></p>
</body>
</html>
