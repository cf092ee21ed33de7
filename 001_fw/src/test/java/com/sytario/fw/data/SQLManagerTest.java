/*
 * load sets a configuration map that names two SQL files and a dialect, then rebuilds the SQL
 * document, so each test starts from the dialect it asks for. getSqlQuery takes a code, optionally
 * followed by caret-separated values that fill the query's placeholders as quoted literals.
 */
package com.sytario.fw.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sytario.fw.context.ApplicationContext;

import java.util.HashMap;

import org.junit.Test;

/**
 * Named SQL per dialect from the SQL XML files of the configuration.
 */
public class SQLManagerTest {

	private static void load(String databaseType) throws Exception {
		HashMap config = new HashMap();
		config.put("BASEPACKAGENAME", "com.sytario.test");
		config.put("APPURL", "http://localhost/app/");
		config.put("DATASOURCE", "jdbc/test");
		config.put("SQLQUERYFILE", "FwReferenceSQL.xml,TestSQL.xml");
		config.put("DEPLOYMENTROLE", "LAPS");
		config.put("PROPERTIESPACKAGE", "properties/");
		config.put("XMLPACKAGE", "xml/");
		config.put("DATABASETYPE", databaseType);
		ApplicationContext.initializeProperties(config);
		// Rebuilt after each initializeProperties call, so switching DATABASETYPE between loads
		// takes effect.
		SQLManager.buildDocument();
	}

	@Test
	public void codeWithValuesFillsPlaceholders() throws Exception {
		load("MSSQL");
		assertEquals("SELECT param_value FROM application_config WHERE param_name = 'LOGLEVEL' AND param_type = 'SYSTEM'",
				SQLManager.getSqlQuery("getConfigByName^LOGLEVEL^SYSTEM"));
		// A quote inside a value is doubled, so O'NEIL becomes 'O''NEIL' in the literal.
		assertEquals("SELECT param_value FROM application_config WHERE param_name = 'O''NEIL' AND param_type = 'SYSTEM'",
				SQLManager.getSqlQuery("getConfigByName^O'NEIL^SYSTEM"));
		assertTrue(SQLManager.getSqlQuery("getReferenceTableData").contains("laps_ref_field_codes"));
	}

	@Test
	public void dialectPicksItsQueryAndReplacesTheDateToken() throws Exception {
		load("MSSQL");
		String query = SQLManager.getSqlQuery("getToday");
		// The date token is replaced by the current timestamp, written as an MSSQL string literal.
		assertTrue(query, query.matches("SELECT '\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d[.0-9]*' AS today"));
		try {
			// oracleOnly has only an Oracle version, so under MSSQL the lookup fails with a
			// message naming the code.
			SQLManager.getSqlQuery("oracleOnly");
			fail("a query without this dialect must not be found");
		} catch (Exception expected) {
			assertTrue(expected.getMessage().contains("oracleOnly"));
		}
		load("ORACLE");
		query = SQLManager.getSqlQuery("getToday");
		// Under ORACLE the same code gives a TO_DATE call with a 19-character timestamp and reads
		// FROM dual.
		assertTrue(query, query.matches("SELECT TO_DATE\\('[-0-9: ]{19}','YYYY-MM-DD HH24:MI:SS'\\) AS today FROM dual"));
		assertEquals("SELECT 1 FROM dual", SQLManager.getSqlQuery("oracleOnly"));
	}
}
