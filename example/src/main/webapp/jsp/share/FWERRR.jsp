<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Example - Error</title></head>
<body>
<h1>Error</h1>
<p>Page: ${FATAL_ERROR_PAGE}</p>
<p>Error: ${FATAL_ERROR}</p>
<p><a href="${pageContext.request.contextPath}/app?PAGE_ID=HOME">Home</a></p>
</body>
</html>
