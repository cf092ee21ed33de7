<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://www.sytario.com/fw/tags" prefix="fw" %>
<%@ include file="top.jspf" %>
<h2>Basic controls</h2>
<table>
<tr><td><fw:GLLabelTag label="Applicant" required="Y" bold="Y"/></td><td><fw:GLTextTag name="applicantName" value="${APPLICANT_NAME}" size="30"/> <fw:GLQuestionTag/></td></tr>
<tr><td><fw:GLLabelTag label="Shown as"/></td><td><fw:GLDisplayTag label="${APPLICANT_NAME}" bold="Y"/></td></tr>
<tr><td><fw:GLLabelTag label="Notes"/></td><td><fw:GLTextAreaTag name="notes" value="${NOTES}" rows="3" cols="40"/> <fw:GLPlusTag/></td></tr>
<tr><td><fw:GLLabelTag label="Priority"/></td><td><fw:GLCheckBoxTag name="priority" value="Y" selected="${PRIORITY}"/></td></tr>
<tr><td><fw:GLLabelTag label="Applied online"/></td><td><fw:GLRadioButtonTag name="channel" value="WEB" selected="${APPLIED_ONLINE}"/></td></tr>
<tr><td><fw:GLLabelTag label="Licensed in"/></td><td><fw:GLCheckBoxGroupTag name="licensedStates" value="${STATE_CODES}" display="${STATE_NAMES}" selected="${LICENSED_STATES}" tablecols="3"/></td></tr>
<tr><td><fw:GLLabelTag label="Country"/></td><td><fw:GLRadioButtonGroupTag name="country" value="${COUNTRY_CODES}" display="${COUNTRY_NAMES}" selected="${COUNTRY}" tablecols="3"/></td></tr>
<tr><td><fw:GLLabelTag label="Status"/></td><td><fw:GLSelectTag name="applicationStatus" value="${STATUS_CODES}" display="${STATUS_NAMES}" selected="${APPLICATION_STATUS}"/></td></tr>
</table>
<%@ include file="bottom.jspf" %>
