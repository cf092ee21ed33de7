<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Example - Not signed in</title></head>
<body>
<p>You are not signed in or your session has ended.</p>
<p><a href="${pageContext.request.contextPath}/app?PAGE_ID=LOGIN">Sign in</a></p>
</body>
</html>
