package com.sytario.fw.data;

import com.sytario.fw.business.entities.User;

import java.sql.SQLException;

import javax.sql.RowSet;

 /**
  * Cached RowSet carrying audit information.
  */
 public class SQLCachedRowSet extends SQLCachedRowSetImpl implements RowSet, Cloneable  {

    /**
     * Serial version id for SQLCachedRowSet
     */
    static final long serialVersionUID = 2404682828352922604L;

    /**
     * Audit table name for this RowSet
     */
    private String auditTable = "";

    /**
     * Type of change for audit purposes
     */
    private String auditAction = "";

    /**
     * Audit data map of keys and of columns for this RowSet
     */
    private String auditDataMap = "";

    /**
     * User object of user using the system (used for audit purposes)
     */
    private User auditUserObject = null;

    /************
     * Constructor
     */
    public SQLCachedRowSet() throws SQLException {
        super();
        auditTable = "";
        auditAction = "";
        auditDataMap = "";
        // A fresh User rather than null, so a default instance returns a User from
        // getAuditUserObject until a setter passes null.
        auditUserObject = new User();
    }



    /***************
     * Constructor
     */
    public SQLCachedRowSet(String aTable, String aAction, String aDataMap, User aUserObject) throws SQLException {
        super();
        auditTable = aTable;
        auditAction = aAction;
        auditDataMap = aDataMap;
        // Arguments are stored as given and null is not rejected, so the getters may return null
        // after this constructor.
        auditUserObject = aUserObject;
    }



    /*************
     * Setter method for the audit table name
     */
    public void setAuditTable(String aTable) {
        // No check on the value; null or any string replaces the empty default.
        auditTable = aTable;
    }



    /****************
     * Setter method for the audit action
     */
    public void setAuditAction(String aAction) {
        auditAction = aAction;
    }



    /******************
     * Setter method for the audit data map
     */
    public void setAuditDataMap(String aDataMap) {
        auditDataMap= aDataMap;
    }



    /**************
     * Setter method for the audit user object
     */
    public void setAuditUserObject(User aUserObject) {
        // Null is accepted and then returned by getAuditUserObject.
        auditUserObject = aUserObject;
    }



    /***************
     * Getter method for the audit table name
     */
    public String getAuditTable() {
        return auditTable;
    }



    /*****************
     * Getter method for the audit action
     */
    public String getAuditAction() {
        return auditAction;
    }



    /******************
     * Getter method for the audit data map
     */
    public String getAuditDataMap() {
        return auditDataMap;
    }



    /*****************
     * Getter method for the audit user object
     */
    public User getAuditUserObject() {
        return auditUserObject;
    }

}
