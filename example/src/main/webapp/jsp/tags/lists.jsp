<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://www.sytario.com/fw/tags" prefix="fw" %>
<%@ include file="top.jspf" %>
<h2>Reference-data controls and record lock</h2>
<table>
<tr><td><fw:GLLabelTag label="State"/></td><td><fw:DataSelectTag name="state" key="stateList" param="states" selected="${STATE}"/></td></tr>
<tr><td><fw:GLLabelTag label="Picked in a list below"/></td><td><input type="text" name="picked" size="30" readonly></td></tr>
</table>
<table><tr valign="top">
<td><table border="1"><tr><th colspan="2">Status</th></tr><fw:PopupDataTag key="statusPopup" valueParam="application_status"/></table></td>
<td><table border="1"><tr><th colspan="2">Country</th></tr><fw:PopupSearchTag key="countrySearch" param="country"/></table></td>
<td><table border="1"><tr><th colspan="2">Draw status</th></tr><fw:PopupSearchTag key="draw_status" dataSource="RT"/></table></td>
</tr></table>
<p>Application ${APP_NO}: <span id="lockState">not locked</span> (Edit locks it)</p>
<fw:GLRecordLock recordNumber="APP_NO" recordType="A" lockActionType="E" postLockEdit="lockedForEdit"/>
<%@ include file="bottom.jspf" %>
