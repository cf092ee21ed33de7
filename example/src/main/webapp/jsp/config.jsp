<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.sytario.fw.business.entities.ApplicationConfigValueObject, com.sytario.fw.management.utils.FwHelper" %>
<html>
<head><title>Example - Settings</title></head>
<body>
<h1>Settings</h1>
<p>${MESSAGE}</p>
<%
	ApplicationConfigValueObject[] rows = (ApplicationConfigValueObject[]) request.getAttribute("CONFIG_ROWS");
	for (int i = 0; rows != null && i < rows.length; i++) {
%>
<form method="post" action="${pageContext.request.contextPath}/app">
	<input type="hidden" name="PAGE_ID" value="CONFIG">
	<input type="hidden" name="REQUESTED_ACTION" value="Save">
	<input type="hidden" name="param_id" value="<%= rows[i].getParam_id() %>">
	<input type="hidden" name="param_name" value="<%= rows[i].getParam_name() %>">
	<input type="hidden" name="param_type" value="<%= rows[i].getParam_type() %>">
	<%= rows[i].getParam_name() %>: <input type="text" name="param_value" size="50" value="<%= FwHelper.correctDoubleQuotesHtml(rows[i].getParam_value()) %>">
	<input type="submit" value="Save">
</form>
<% } %>
<p><a href="${pageContext.request.contextPath}/app?PAGE_ID=HOME">Home</a></p>
</body>
</html>
