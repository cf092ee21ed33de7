<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://www.sytario.com/fw/tags" prefix="fw" %>
<%@ include file="top.jspf" %>
<h2>Composite fields</h2>
<table>
<tr><td><fw:GLLabelTag label="Start date"/></td><td><fw:GLCustomDateTag name="startDate" lblDesc="Start date" dateValue="${START_DATE}" disableLabel="N" pageMode="${FIELD_MODE}"/></td></tr>
<tr><td><fw:GLLabelTag label="Start time"/></td><td><fw:GLCustomTimeTag name="startTime" selectedTime="${START_TIME}" pageMode="${FIELD_MODE}"/><span id="afterTime">local time</span></td></tr>
<%-- phone and SSN write their own label cell and field cell --%>
<tr><fw:GLCustomPhoneTag name="phone" lblDesc="Phone" phone="${PHONE}"/></tr>
<tr><fw:GLCustomSSNTag name="ssn" lblDesc="SSN" SSN="${SSN}"/></tr>
<%-- the address closes one table more than it opens: the page opens it --%>
<tr><td colspan="2"><table width="100%"><tr><td><fw:GLCustomAddressTag name="Home" lblDesc="Home" addressLine1="${STREET}" city="${CITY}" state="${STATE}" zip="${ZIP}" country="${COUNTRY}"/></td></tr>
<tr><td><fw:GLLabelTag label="Loan amount"/></td><td><fw:GLCurrencyTag name="amount" lblDesc="Loan amount" selectedValue="${AMOUNT}" pageMode="${FIELD_MODE}"/></td></tr>
<%-- the number field writes its label, closes the cell and opens the next --%>
<tr><td><fw:GLNumberFormatTag name="rate" lblDesc="Rate" format="#,##0.000" selectedValue="${RATE}" pageMode="${FIELD_MODE}"/></td></tr>
</table>
<%@ include file="bottom.jspf" %>
