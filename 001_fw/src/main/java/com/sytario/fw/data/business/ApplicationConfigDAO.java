/*
 * Reads rows of application_config into ApplicationConfigValueObject arrays, using the
 * superclass's getConnection, getRowsFromResultSet and releaseResources. Each finder gets a
 * connection, prepares and runs a SELECT, and maps each row into a new value object. It collects
 * the rows into an array and releases the connection, statement and result set in a finally block.
 * An SQLException is logged and rethrown as a plain Exception that carries only its message.
 */
package com.sytario.fw.data.business;

import com.sytario.fw.business.entities.ApplicationConfigValueObject;
import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.management.log.LogWriter;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * A data access object for the table application_config.
 */

public class ApplicationConfigDAO extends com.sytario.fw.data.system.ApplicationConfigDAO implements Serializable {

    /**
     * Returned by getTYPE as this DAO's type name.
     */
    private static final String TYPE = "com.sytario.fw.data.business.ApplicationConfig";

    /**
     * Default constructor.
     */
    public ApplicationConfigDAO() {
    }

    public ApplicationConfigDAO(Connection conn) {
        // Hands the given connection to the superclass constructor.
        super(conn);
    }

    /**
     * Returns this DAO's DTO TYPE.
     */

    public String getTYPE() {
        return TYPE;
    }

    /**
     * Overrides equals.
     */

    public boolean equals(Object obj) {
        // Returns true for the same instance; another ApplicationConfigDAO is equal only when the
        // superclass equals says so, and null or any other type gives false.
        if (obj == this)
            return true;
        if (obj instanceof ApplicationConfigDAO) {
            ApplicationConfigDAO otherKey = (ApplicationConfigDAO) obj;
            if (super.equals(obj))
                return true;
        }
        return false;
    }

    /**
     * Reads application_config rows, up to the configured prefetch size.
     */

    public ApplicationConfigValueObject[] findByPrimaryKey(ApplicationConfigValueObject vObj) throws Exception {

        ArrayList rowList = new ArrayList();
        Connection conn = null;
        PreparedStatement statement = null;
        ResultSet resultset = null;
        ApplicationConfigValueObject[] rows = null;
        try {

            conn = getConnection();
            String SELECT_SQL = "SELECT * FROM application_config";
            StringBuffer clause = new StringBuffer();
            int idx = 1;
            clause.append(SELECT_SQL);

            statement = conn.prepareStatement(clause.toString());

            int k = 0;
            resultset = statement.executeQuery();
            // The counter is checked before next(), so at most getPrefetchSize() rows are read:
            // with a prefetch of 2 and 5 rows in the table, 2 come back. With 0 or less, next() is
            // never called and the array is empty.
            while (k++ < ApplicationContext.getPrefetchSize() && resultset.next()) {
                ApplicationConfigValueObject row = new ApplicationConfigValueObject();
                getRowsFromResultSet(row, resultset);
                rowList.add(row);
            }

            // On success the result is never null; no rows gives a zero-length array.
            rows = new ApplicationConfigValueObject[rowList.size()];
            rowList.toArray(rows);

        } catch (SQLException se) {
            LogWriter.log(new StringBuffer("SQL Exception in ApplicationConfigDAO").append(se.getMessage()).toString());
            // The SQLException is not attached as a cause, so callers see only its message.
            throw new Exception(se.getMessage());
        } catch (Exception e) {
            LogWriter.log(new StringBuffer("Exception in ApplicationConfigDAO").append(e.getMessage()).toString());
            throw e;
        } finally {
            // Runs on success and on failure; conn, statement and resultset may still be null if
            // an earlier step threw.
            releaseResources(this, "findByPrimaryKey", conn, statement, resultset);
        }
        return rows;

    }

    /**
     * Finds all applicationConfig, filtered by param type when one is given.
     * 
     * @return array of ApplicationConfig.
     */
    public ApplicationConfigValueObject[] findAll(ApplicationConfigValueObject vObj) throws Exception {

        ArrayList rowList = new ArrayList();
        PreparedStatement statement = null;
        ResultSet resultset = null;
        ApplicationConfigValueObject[] rows = null;
        Connection conn = null;
        try {
            conn = getConnection();
            String SELECT_SQL = "SELECT * FROM application_config";
            StringBuffer clause = new StringBuffer();
            int idx = 1;
            clause.append(SELECT_SQL);
            clause.append("  ");

            // A null, empty or blank param_type means no filter, so every row is returned, with no
            // prefetch limit. A null vObj throws a NullPointerException here.
            if (vObj.getParam_type() != null && !vObj.getParam_type().trim().equals("")) {
                clause.append(" WHERE param_type=?");
            }

            statement = conn.prepareStatement(clause.toString());
            // This must test the same condition as the clause above, so the placeholder and its
            // binding stay in step; if they differ, the statement fails with a missing or unused
            // parameter.
            if (vObj.getParam_type() != null && !vObj.getParam_type().trim().equals("")) {
                statement.setString(idx, vObj.getParam_type());
            }

            resultset = statement.executeQuery();
            while (resultset.next()) {
                ApplicationConfigValueObject row = new ApplicationConfigValueObject();
                getRowsFromResultSet(row, resultset);
                rowList.add(row);
            }
            rows = new ApplicationConfigValueObject[rowList.size()];
            rowList.toArray(rows);
            // Returning inside try still runs the finally block, so resources are released before
            // the array reaches the caller.
            return rows;
        } catch (SQLException se) {
            LogWriter.log(new StringBuffer("SQL Exception in ApplicationConfigDAO").append(se.getMessage()).toString());
            throw new Exception(se.getMessage());
        } catch (Exception e) {
            LogWriter.log(new StringBuffer("Exception in ApplicationConfigDAO").append(e.getMessage()).toString());
            throw e;
        } finally {
            releaseResources(this, "findAll", conn, statement, resultset);
        }

    }

}
