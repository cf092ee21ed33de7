/*
 * Feeds SQL statements and their bound values to the Oracle and MSSQL audit parsers and checks the
 * AuditCargo each produces. Each case gives the action letter, the table, the data map and the
 * user. checkDialect builds a fresh H2 database in the matching mode, seeds one application_config
 * row and one asset_config row, and then runs the same cases for either dialect. Insert cargo
 * carries the statement's own values. Update and delete cargo carry the stored row read back from
 * the database, so the seeded rows must exist before any check.
 */
package com.sytario.fw.management.audit;

import static org.junit.Assert.assertEquals;

import com.sytario.fwtest.FwTestSetup;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.Test;

/** AuditManagerOracle / AuditManagerMSSQL turn a statement and its values into AuditCargo. */
public class AuditSqlParserTest {
	private static final String INSERT = "INSERT INTO application_config ( param_name,param_value,param_type ) VALUES (?,?,?)";
	private static final String UPDATE = "UPDATE application_config SET param_name=?,param_value=?,param_type=? WHERE param_id=? ";
	private static final String DELETE = "DELETE FROM application_config WHERE param_id=?";
	/**
	 * ROW is the stored row as the database returns it, with upper-case column names; update and
	 * delete cargo carry it instead of the statement's values.
	 */
	private static final String ROW = "|PARAM_ID=1|PARAM_NAME=LOGLEVEL|PARAM_VALUE=2|PARAM_TYPE=T|";

	private void checkDialect(boolean oracle) throws Exception {
		String db = oracle ? "auditOra" : "auditMs";
		// fw_tables.sql is written for MODE=MSSQLServer; the Oracle database gets the same table in Oracle DDL.
		FwTestSetup.init("jdbc/" + db, "jdbc:h2:mem:" + db + ";DB_CLOSE_DELAY=-1;MODE=" + (oracle ? "Oracle" : "MSSQLServer" + FwTestSetup.FW_TABLES),
				oracle ? "ORACLE" : "MSSQL");
		AuditManager.initializeAuditConfiguration();
		// A second audited table, besides the one the processor names, for the name and keyword cases below.
		AuditManager.auditRequiredTables.add("ASSET_CONFIG");
		// A separate connection seeds the rows and is closed before the parser runs.
		Connection conn = ((DataSource) new InitialContext().lookup("jdbc/" + db)).getConnection();
		if (oracle) {
			conn.createStatement().execute("CREATE TABLE application_config (param_id NUMBER(10) PRIMARY KEY, param_name VARCHAR2(100),"
					+ " param_value VARCHAR2(1000), param_type VARCHAR2(50))");
		}
		// The row with param_id 1 is the one that update and delete cargo read back as ROW.
		conn.createStatement().execute("INSERT INTO application_config VALUES (1,'LOGLEVEL','2','T')");
		conn.createStatement().execute("CREATE TABLE asset_config (param_id INT PRIMARY KEY, param_name VARCHAR(100), updated_by VARCHAR(50))");
		conn.createStatement().execute("INSERT INTO asset_config VALUES (1,'LOGLEVEL','tester')");
		conn.close();

		// Insert cargo takes its values from the statement in column order, with lower-case names;
		// the expected map shows 2.5 written as 2.50.
		check(oracle, INSERT, new String[] {"AUDITKEY", "2.5", "T"}, "I",
				"|param_name=AUDITKEY|param_value=2.50|param_type=T|");
		check(oracle, UPDATE, new String[] {"LOGLEVEL", "3", "T", "1"}, "U", ROW);
		// A value with spaces in it does not change which row is read: the cargo is still ROW,
		// found through param_id 1, the last bound value.
		check(oracle, UPDATE, new String[] {"LOGLEVEL", "somewhere else", "T", "1"}, "U", ROW);
		check(oracle, DELETE, new String[] {"1"}, "D", ROW);
		// A table the processor does not name yields no cargo.
		assertEquals(0, audit(oracle, "DELETE FROM laps_other WHERE id=?", new String[] {"1"}).size());

		// Quoted values keep their commas and quotes; a value holding the word select is no INSERT ... SELECT.
		check(oracle, INSERT, new String[] {"O'BRIEN, ANN", "select all", "T"}, "I",
				"|param_name=O'BRIEN, ANN|param_value=select all|param_type=T|");
		// Date wrappers: a parenthesized type, one or two arguments.
		check(oracle, oracle ? "INSERT INTO application_config (param_name,param_value,param_type) VALUES (?,TO_DATE(?),?)"
				: "INSERT INTO application_config (param_name,param_value,param_type) VALUES (CONVERT(CHAR(8),?,0),CONVERT(DATETIME,?),?)",
				new String[] {"AUDITKEY", "01/02/2020", "T"}, "I", "|param_name=AUDITKEY|param_value=01/02/2020|param_type=T|");
		// Table name holding SET, a column holding UPDATE, rows inserted from a select.
		String asset = "|PARAM_ID=1|PARAM_NAME=LOGLEVEL|UPDATED_BY=tester|";
		// The asset cargo is read back through the WHERE clause, so both the UPDATE by param_id
		// and the DELETE by updated_by yield the one asset_config row.
		check(oracle, "UPDATE asset_config SET param_name=? WHERE param_id=?", new String[] {"X", "1"}, "U", asset, "asset_config");
		check(oracle, "DELETE FROM asset_config WHERE updated_by=?", new String[] {"tester"}, "D", asset, "asset_config");
		// For INSERT ... SELECT, the cargo takes the selected source row, so its keys are the
		// source's columns (PARAM_TYPE rather than UPDATED_BY), while the table is the target,
		// asset_config.
		check(oracle, "INSERT INTO asset_config (param_id,param_name,updated_by) SELECT param_id,param_name,param_type FROM application_config"
				+ " WHERE param_id=?", new String[] {"1"}, "I", "|PARAM_ID=1|PARAM_NAME=LOGLEVEL|PARAM_TYPE=T|", "asset_config");
		// Equal cargos built apart are one set element.
		HashSet set = new HashSet(audit(oracle, DELETE, new String[] {"1"}));
		// Two lists built by separate calls merge into one element, so equals and hashCode agree
		// for cargos with the same content.
		set.addAll(audit(oracle, DELETE, new String[] {"1"}));
		assertEquals(1, set.size());
	}

	private void check(boolean oracle, String sql, String[] values, String action, String dataMap) throws Exception {
		// Most cases audit application_config; this overload supplies that table.
		check(oracle, sql, values, action, dataMap, "application_config");
	}

	/**
	 * Each statement must yield exactly one cargo. Passing sql as the message names the failing
	 * statement, and the expected user id is the strUserId that audit puts in.
	 */
	private void check(boolean oracle, String sql, String[] values, String action, String dataMap, String table) throws Exception {
		ArrayList cargos = audit(oracle, sql, values);
		assertEquals(sql, 1, cargos.size());
		AuditCargo cargo = (AuditCargo) cargos.get(0);
		assertEquals(action, cargo.getAuditAction());
		assertEquals(table, cargo.getTableName());
		assertEquals(sql, dataMap, cargo.getAuditDataMap());
		assertEquals("tester", cargo.getUserObject().getUserId());
	}

	/**
	 * Runs one dialect's processDataForAudit and returns the cargo list it fills. pres carries the
	 * user id as strUserId, and the values go in as a resizable ArrayList copy rather than the
	 * fixed-size Arrays.asList view.
	 */
	private ArrayList audit(boolean oracle, String sql, String[] values) throws Exception {
		ArrayList out = new ArrayList();
		Hashtable pres = new Hashtable();
		pres.put("strUserId", "tester");
		ArrayList vals = new ArrayList(Arrays.asList(values));
		if (oracle) {
			new AuditManagerOracle().processDataForAudit(sql, vals, pres, out, new ArrayList());
		} else {
			new AuditManagerMSSQL().processDataForAudit(sql, vals, pres, out, new ArrayList());
		}
		return out;
	}

	/**
	 * The time limit ends the test if a parse or database call hangs.
	 */
	@Test(timeout = 30000)
	public void oracleInsertUpdateDelete() throws Exception {
		checkDialect(true);
	}

	@Test(timeout = 30000)
	public void msSqlInsertUpdateDelete() throws Exception {
		checkDialect(false);
	}
}
