/*
 * Renders a social security number as HTML for a custom tag. extractSSNElements splits the stored
 * value into parts of 3, 2 and 4 digits, and buildHTML then emits either plain text or a label
 * cell with three linked input boxes and a hidden field. Typing in one box calls advance to move
 * to the next box. The last box's validate attribute calls joinFields to merge the parts into the
 * hidden field, and validateSSN may then check it. When type is password a second, confirmation
 * set of boxes follows. SSN1–SSN3 are shared scratch fields, so buildHTML must parse the
 * confirmation value before the main value.
 */
package com.sytario.fw.presentation.customtags;

import com.sytario.fw.management.log.LogWriter;

import java.sql.Timestamp;

public class GLCustomSSNTag extends GLTagBase {
    private String beanId = null;
    /**
     * Selects the rendering: "1" gives editable inputs, "3" gives bare text when a value exists,
     * and any other value shows the value as text inside the cell.
     */
    private String pageMode = "1";
    private String tabIndex = null;
    /**
     * Raw SSN digits; leading zeros may be missing, since extractSSNElements pads to nine.
     */
    private String SSN = null;
    /**
     * Confirmation value, parsed only to prefill the confirmation boxes that appear for type
     * password.
     */
    private String ConSSN = null;
    private String script = null;
    private String disableLabel = null;
    private int tabIdx = 0;
    private String other = "";
    private String isRequired = "";
    private String mode = null;
    private String type = "";
    /**
     * When "N", the confirmation boxes start on a new table row; any other value keeps them on the
     * same row.
     */
    private String adjacent = "N";
    /**
     * Passed as the last argument of joinFields; buildHTML sets it to "Y" when isRequired is "Y".
     */
    private String ssnFlag = "N";
    /**
     * Date of birth; its year and month are handed to validateSSN on the client.
     */
    Timestamp dob = null;
    String yr = null;
    String mn = null;
    private String lblDesc = "";
    private String HELPID = null;
    /**
     * Parts of three, two and four characters, written by extractSSNElements and read by
     * buildHTML.
     */
    private String SSN1 = null;
    private String SSN2 = null;
    private String SSN3 = null;
    /**
     * Copies of the parsed confirmation parts, kept because the later parse of SSN overwrites
     * SSN1–SSN3.
     */
    private String ConSSN1 = null;
    private String ConSSN2 = null;
    private String ConSSN3 = null;
    String strLabelDesc = "";
    String strHelpId = "";
    String confirmSSN = "";

    /**
     * Builds fresh markup from the current attribute values on each call, starting from an empty
     * buffer.
     */
    public StringBuffer buildHTML() {
        StringBuffer content = new StringBuffer();
        // HELPID repeats tagName, so the main boxes and the confirmation boxes all share one help
        // id.
        beanId = tagName;
        HELPID = beanId;
        try {
            // A non-blank suffix is stored back with a leading underscore, e.g. "A" becomes "_A".
            // It is appended to every main id and name, such as ssn1<beanId>_A; confirmation
            // fields never get it.
            if ((tagSuffixName == null) || tagSuffixName.trim().equals(""))
                tagSuffixName = "";
            else
                tagSuffixName = "_" + tagSuffixName;
            String strSSNLabel = "";
            String strHidFldName = "";
            String strConfHidFldName = "";
            String tagStyle = "form35";
            String compFlag = "N";
            if ((isRequired != null) && isRequired.equals("Y")) {
                compFlag = "Y";
            }
            // The view is read-only when the inherited control value is 0 or mode is "0". The same
            // test later picks onBlur resetElement instead of the focus and key handlers.
            if ((this.getControl() == 0) || ((mode != null) && mode.equals("0"))) {
                tagStyle = "form35readOnly";
            }
            // The confirmation value must be parsed first. extractSSNElements writes SSN1–SSN3, so
            // its parts are copied aside before the parse of SSN overwrites them.
            if (ConSSN != null) {
                this.extractSSNElements(ConSSN);
                ConSSN1 = SSN1;
                ConSSN2 = SSN2;
                ConSSN3 = SSN3;
            }
            if (SSN != null) {
                this.extractSSNElements(SSN);
            }
            // In mode "3" a stored value is returned as bare escaped text with no table cells,
            // e.g. 123456789 gives 123-45-6789. With no value, the method goes on to draw the
            // label and cell.
            if (pageMode.equals("3")) {
                if ((SSN1 != null) && !SSN1.equals("")) {
                    content = new StringBuffer();
                    content.append(escapeHtml(SSN1));
                    content.append("-");
                    content.append(escapeHtml(SSN2));
                    content.append("-");
                    content.append(escapeHtml(SSN3));
                    return content;
                }
            }
            strSSNLabel = this.tagLblDesc;
            // The label becomes a lblDesc attribute, with a trailing space inside the quotes,
            // repeated on every input.
            strLabelDesc = " lblDesc='" + strSSNLabel + " '";
            // getYear and getMonth are the deprecated Date methods, so a March 1985 birth date
            // yields yr "85" and mn "2" (years since 1900, months counted from 0).
            if (dob != null) {
                yr = String.valueOf(dob.getYear());
                mn = String.valueOf(dob.getMonth());
            } else {
                yr = "";
                mn = "";
            }
            confirmSSN = tagName + "_confirm";
            strHelpId = " HELPID='" + HELPID + "' ";
            // An unset type defaults to text. Only text gets validateSSN on the main boxes, and
            // only password adds the confirmation boxes.
            if (type.equals("")) {
                type = "text";
            }
            if ((isRequired != null) && isRequired.equals("Y")) {
                ssnFlag = "Y";
            }
            content.append("<td nowrap>");
            // Any non-null disableLabel, even an empty one, hides the label text but keeps the
            // cell.
            if (disableLabel == null) {
                content.append(strSSNLabel);
            }
            if ((isRequired != null) && isRequired.equals("Y")) {
                content.append("&nbsp<font color='red' ><strong>*</strong></font>");
            }
            content.append(" </td><td nowrap>");
            // A non-numeric tabIndex throws here, and the catch then returns only the label cell
            // built so far. The same number is placed on every box.
            if ((tabIndex != null) && !tabIndex.equals("")) {
                tabIdx = Integer.parseInt(tabIndex);
            }
            if (pageMode.equals("1")) {
                strHidFldName = tagName;
                strConfHidFldName = confirmSSN;
                // Hidden field that joinFields fills with the combined value; it carries tagName
                // plus the suffix as its id and name.
                content.append("<input type='hidden'  ID='" + strHidFldName + "" + tagSuffixName + "'  name='" + strHidFldName + "" + tagSuffixName + "' " + strLabelDesc + ">");
                // Each box gets an escaped VALUE when its part exists and an empty one otherwise.
                // Sizes and maxlengths of 3, 2 and 4 match the split in extractSSNElements.
                if (SSN1 == null) {
                    content.append("<INPUT TYPE='" + type + "' ID='ssn1" + beanId + "" + tagSuffixName + "' NAME='ssn1" + beanId + "" + tagSuffixName + "' VALUE=''  size='3' maxlength='3' " + strLabelDesc + strHelpId);
                } else {
                    content.append("<INPUT TYPE='" + type + "' ID='ssn1" + beanId + "" + tagSuffixName + "' NAME='ssn1" + beanId + "" + tagSuffixName + "' VALUE='" + escapeHtml(SSN1) + "' size='3' maxlength='3' " + strLabelDesc + strHelpId);
                }
                if ((tabIndex != null) && !tabIndex.equals("")) {
                    content.append(" tabindex = '" + String.valueOf(tabIdx) + "' ");
                }
                content.append(" CLASS=\"" + tagStyle + "\" ");
                if ((this.getControl() == 0) || ((mode != null) && mode.equals("0"))) {
                    content.append(" onBlur=\"resetElement(this); \"");
                } else {
                    content.append(" onfocus = 'setSelectFlagFalse()' ");
                    // advance receives this box and the next one. The third box has no successor
                    // and so no onKeyUp.
                    content.append(" onKeyUp= 'advance(" + tagFormName + ".ssn1" + beanId + "" + tagSuffixName + "," + tagFormName + ".ssn2" + beanId + "" + tagSuffixName + ")' ");
                    // other is copied in raw; its default is the empty string, so it can only be
                    // null through setOther.
                    if (other != null) {
                        content.append(" " + other + " ");
                    }
                }
                content.append(" > -");
                if (SSN2 == null) {
                    content.append(" <INPUT TYPE='" + type + "' NAME='ssn2" + beanId + "" + tagSuffixName + "' ID='ssn2" + beanId + "" + tagSuffixName + "' VALUE='' size='2' maxlength='2' " + strLabelDesc + strHelpId);
                } else {
                    content.append(" <INPUT TYPE='" + type + "' NAME='ssn2" + beanId + "" + tagSuffixName + "' ID='ssn2" + beanId + "" + tagSuffixName + "' VALUE='" + escapeHtml(SSN2) + "' size='2' maxlength='2' " + strLabelDesc + strHelpId);
                }
                if ((tabIndex != null) && !tabIndex.equals("")) {
                    content.append(" tabindex = '" + String.valueOf(tabIdx) + "' ");
                }
                content.append(" CLASS=\"" + tagStyle + "\" ");
                if ((this.getControl() == 0) || ((mode != null) && mode.equals("0"))) {
                    content.append(" onBlur=\"resetElement(this); \"");
                } else {
                    content.append(" onfocus = 'setSelectFlagFalse()' ");
                    content.append(" onKeyUp = 'advance(" + tagFormName + ".ssn2" + beanId + "" + tagSuffixName + "," + tagFormName + ".ssn3" + beanId + "" + tagSuffixName + ")' ");
                    if (other != null) {
                        content.append(" " + other + " ");
                    }
                }
                content.append(" > -");
                if (SSN3 == null) {
                    content.append(" <INPUT TYPE='" + type + "' NAME='ssn3" + beanId + "" + tagSuffixName + "' ID='ssn3" + beanId + "" + tagSuffixName + "' VALUE='' size='4' maxlength='4' " + strLabelDesc + strHelpId);
                } else {
                    content.append(" <INPUT TYPE='" + type + "' NAME='ssn3" + beanId + "" + tagSuffixName + "' ID='ssn3" + beanId + "" + tagSuffixName + "' VALUE='" + escapeHtml(SSN3) + "' size='4' maxlength='4' " + strLabelDesc + strHelpId);
                }
                if ((tabIndex != null) && !tabIndex.equals("")) {
                    content.append(" tabindex = '" + String.valueOf(tabIdx) + "' ");
                }
                content.append(" CLASS=\"" + tagStyle + "\" ");
                if ((this.getControl() == 0) || ((mode != null) && mode.equals("0"))) {
                    content.append(" onBlur=\"resetElement(this); \"");
                } else {
                    content.append(" onfocus = 'setSelectFlagFalse()' ");
                    if (other != null) {
                        content.append(" " + other + " ");
                    }
                }
                // Only the third box carries the validate attribute. joinFields merges the three
                // boxes into the hidden field; validateSSN follows only when control is not 0 and
                // type is text, and script is appended under the same control test.
                content.append(" validate = \"");
                content.append(" " + "joinFields(" + tagFormName + ".ssn1" + beanId + "" + tagSuffixName + "," + tagFormName + ".ssn2" + beanId + "" + tagSuffixName + "," + tagFormName + ".ssn3" + beanId + "" + tagSuffixName + "," + tagFormName + "." + strHidFldName + "" + tagSuffixName + ",'" + ssnFlag + "'); ");
                if (this.getControl() != 0) {
                    if (type.equals("text")) {
                        content.append(" " + "validateSSN(" + tagFormName + "." + strHidFldName + "" + tagSuffixName + ",'" + mn + "','" + yr + "'); ");
                    }
                    if (script != null)
                        content.append(script);
                }
                content.append(" \" ");
                content.append(" > ");
                // Password type adds a second set of boxes whose names use tagName + "_confirm"
                // with no suffix.
                if (type.equalsIgnoreCase("password")) {
                    strLabelDesc = " lblDesc='confirm SSN'";
                    strHelpId = " HELPID='" + HELPID + "' ";
                    content.append("</td>");
                    // With adjacent "N" the current row is closed and a new one opened; otherwise
                    // the boxes follow in a new cell of the same row.
                    if (adjacent.equalsIgnoreCase("N")) {
                        content.append("</tr>");
                        content.append("<tr>");
                        content.append("<td nowrap>");
                    } else {
                        content.append("<td>&nbsp;&nbsp;");
                    }
                    if ((isRequired != null) && isRequired.equals("Y")) {
                        content.append("&nbsp<font color='red' ><strong>*</strong></font>");
                    }
                    content.append("</td>");
                    content.append("<td>");
                    content.append("<input type='hidden'  ID='" + strConfHidFldName + "'  name='" + strConfHidFldName + "' " + strLabelDesc + ">");
                    // SSN1–SSN3 take the confirmation parts so the code below can reuse them.
                    // Without a confirmation value, the boxes show the main value's parts.
                    if (ConSSN != null) {
                        SSN1 = ConSSN1;
                        SSN2 = ConSSN2;
                        SSN3 = ConSSN3;
                    }
                    if (SSN1 == null) {
                        // Display sizes shrink to 1, 1 and 2 while maxlength stays 3, 2 and 4.
                        content.append("<INPUT TYPE='" + type + "' ID='ssn1" + confirmSSN + "' NAME='ssn1" + confirmSSN + "' VALUE=''  size='1' maxlength='3' " + strLabelDesc + strHelpId);
                    } else {
                        content.append("<INPUT TYPE='" + type + "' ID='ssn1" + confirmSSN + "' NAME='ssn1" + confirmSSN + "' VALUE='" + escapeHtml(SSN1) + "' size='1' maxlength='3' " + strLabelDesc + strHelpId);
                    }
                    if ((tabIndex != null) && !tabIndex.equals("")) {
                        content.append(" tabindex = '" + String.valueOf(tabIdx) + "' ");
                    }
                    content.append(" CLASS=\"" + tagStyle + "\" ");
                    if ((this.getControl() == 0) || ((mode != null) && mode.equals("0"))) {
                        content.append(" onBlur=\"resetElement(this); \"");
                    } else {
                        content.append(" onfocus = 'setSelectFlagFalse()' ");
                        content.append(" onKeyUp= 'advance(" + tagFormName + ".ssn1" + confirmSSN + "," + tagFormName + ".ssn2" + confirmSSN + ")' ");
                        if (other != null) {
                            content.append(" " + other + " ");
                        }
                    }
                    content.append(" > -");
                    if (SSN2 == null) {
                        content.append(" <INPUT TYPE='" + type + "' NAME='ssn2" + confirmSSN + "' ID='ssn2" + confirmSSN + "' VALUE='' size='1' maxlength='2' " + strLabelDesc + strHelpId);
                    } else {
                        content.append(" <INPUT TYPE='" + type + "' NAME='ssn2" + confirmSSN + "' ID='ssn2" + confirmSSN + "' VALUE='" + escapeHtml(SSN2) + "' size='1' maxlength='2' " + strLabelDesc + strHelpId);
                    }
                    if ((tabIndex != null) && !tabIndex.equals("")) {
                        content.append(" tabindex = '" + String.valueOf(tabIdx) + "' ");
                    }
                    content.append(" CLASS=\"" + tagStyle + "\" ");
                    if ((this.getControl() == 0) || ((mode != null) && mode.equals("0"))) {
                        content.append(" onBlur=\"resetElement(this); \"");
                    } else {
                        content.append(" onfocus = 'setSelectFlagFalse()' ");
                        content.append(" onKeyUp = 'advance(" + tagFormName + ".ssn2" + confirmSSN + "," + tagFormName + ".ssn3" + confirmSSN + ")' ");
                        if (other != null) {
                            content.append(" " + other + " ");
                        }
                    }
                    content.append(" > -");
                    if (SSN3 == null) {
                        content.append(" <INPUT TYPE='" + type + "' NAME='ssn3" + confirmSSN + "' ID='ssn3" + confirmSSN + "' VALUE='' size='2' maxlength='4' " + strLabelDesc + strHelpId);
                    } else {
                        content.append(" <INPUT TYPE='" + type + "' NAME='ssn3" + confirmSSN + "' ID='ssn3" + confirmSSN + "' VALUE='" + escapeHtml(SSN3) + "' size='2' maxlength='4' " + strLabelDesc + strHelpId);
                    }
                    if ((tabIndex != null) && !tabIndex.equals("")) {
                        content.append(" tabindex = '" + String.valueOf(tabIdx) + "' ");
                    }
                    content.append(" CLASS=\"" + tagStyle + "\" ");
                    if ((this.getControl() == 0) || ((mode != null) && mode.equals("0"))) {
                        content.append(" onBlur=\"resetElement(this); \"");
                    } else {
                        content.append(" onfocus = 'setSelectFlagFalse()' ");
                        if (other != null) {
                            content.append(" " + other + " ");
                        }
                    }
                    content.append(" validate = \"");
                    // Here validateSSN also receives the confirmation hidden field, and script is
                    // appended whether or not control is 0.
                    content.append(" " + "joinFields(" + tagFormName + ".ssn1" + confirmSSN + "," + tagFormName + ".ssn2" + confirmSSN + "," + tagFormName + ".ssn3" + confirmSSN + "," + tagFormName + "." + strConfHidFldName + ",'" + ssnFlag + "'); ");
                    if (this.getControl() != 0) {
                        content.append("validateSSN(" + tagFormName + "." + strHidFldName + "" + tagSuffixName + ",'" + mn + "'," + "'" + yr + "'," + tagFormName + "." + strConfHidFldName + "); ");
                    }
                    if (script != null)
                        content.append(script);
                    content.append(" \" ");
                    content.append(" > ");
                }
                content.append("</td>");
            } else {
                if (SSN1 == null) {
                    content.append("</td>");
                } else {
                    content.append(" " + escapeHtml(SSN1) + "-" + escapeHtml(SSN2) + "-" + escapeHtml(SSN3) + "</td>");
                }
            }
        } catch (Exception e) {
            // on failure, whatever markup was built so far is returned
            LogWriter.log("Exception in GLCustomSSNTag " + e);
        }
        return content;
    }

    /**
     * Replaces the five characters that can break out of an attribute or a text node with
     * entities, e.g. a'b becomes a&#39;b. A null input returns null.
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Left-pads the value with zeros to nine characters, then splits it into parts of 3, 2 and 4,
     * e.g. "12345678" becomes "012345678", giving 012, 34 and 5678. Characters past the ninth are
     * dropped, null or empty input clears all three parts, and results go to the shared fields
     * rather than a return value.
     */
    public void extractSSNElements(String strSSN) throws Exception {
        try {
            if ((strSSN != null) && !strSSN.equals("")) {
                int len = strSSN.length();
                if (len < 9) {
                    for (int i = 0; i < (9 - len); i++) {
                        strSSN = "0" + strSSN;
                    }
                }
                SSN1 = strSSN.substring(0, 3);
                SSN2 = strSSN.substring(3, 5);
                SSN3 = strSSN.substring(5, 9);
            } else {
                SSN1 = null;
                SSN2 = null;
                SSN3 = null;
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Returns the beanId.
     * @return String
     */

    public String getBeanId() {
        return beanId;
    }

    public String getSSN() {
        return SSN;
    }

    /**
     * Exposes ConSSN; the separate confirmSSN field holds the confirmation field name built in
     * buildHTML.
     */
    public String getConfirmSSN() {
        return ConSSN;
    }

    public String getPageMode() {
        return pageMode;
    }

    public String getTabIndex() {
        return tabIndex;
    }

    /**
     * Sets the beanId.
     * @param newBeanId The beanId to set
     */
    public void setBeanId(String newBeanId) {
        // buildHTML resets beanId from tagName, so this value lasts only until the next render.
        beanId = newBeanId;
    }

    public void setSSN(String newSSN) {
        SSN = newSSN;
    }

    public void setConfirmSSN(String newConSSN) {
        ConSSN = newConSSN;
    }

    public void setPageMode(String newMode) {
        pageMode = newMode;
    }

    public void setTabIndex(String newTabIndex) {
        tabIndex = newTabIndex;
    }

    public String getDisableLabel() {
        return disableLabel;
    }

    public void setDisableLabel(String newDisableLabel) {
        disableLabel = newDisableLabel;
    }


    public String getScript() {
        return script;
    }

    public void setScript(String newScript) {
        script = newScript;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }


    public String getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(String isRequired) {
        this.isRequired = isRequired;
    }

    public String getType() {
        return type;
    }

    public void setType(String newType) {
        type = newType;
    }

    public String getAdjacent() {
        return adjacent;
    }

    public void setAdjacent(String newAdjacent) {
        adjacent = newAdjacent;
    }

    /**
     * Only "0" has an effect: it forces the read-only style and the onBlur handler.
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Has no body; buildHTML picks the style itself.
     */
    public void decideStyles() {
    }

    public Timestamp getDob() {
        return dob;
    }

    /**
     * A null date makes yr and mn empty strings in the validateSSN call.
     */
    public void setDob(Timestamp dob) {
        this.dob = dob;
    }
}
