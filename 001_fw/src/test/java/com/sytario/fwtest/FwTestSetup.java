package com.sytario.fwtest;

import com.sytario.fw.context.ApplicationContext;

import java.io.File;
import java.util.HashMap;

import javax.naming.InitialContext;

import org.eclipse.jetty.jndi.NamingUtil;
import org.h2.jdbcx.JdbcDataSource;

/**
 * Test set-up, not a test: binds an H2 DataSource in Jetty's JNDI (jndi.properties of jetty-jndi
 * makes it the InitialContext) and loads application_config rows the way the framework does.
 * BASEPACKAGENAME is this package, so the framework finds the test's LapsAuditProcessor.
 */
public final class FwTestSetup {
	public static final String FW_TABLES = ";INIT=RUNSCRIPT FROM 'classpath:sql/fw_tables.sql'";

	public static void init(String dsName, String url, String dbType, String... keyValues) throws Exception {
		JdbcDataSource ds = new JdbcDataSource();
		ds.setURL(url);
		NamingUtil.bind(new InitialContext(), dsName, ds);
		HashMap map = new HashMap();
		map.put("BASEPACKAGENAME", "com.sytario.fwtest");
		map.put("APPURL", "http://localhost:8090/");
		map.put("DATASOURCE", dsName);
		map.put("DATABASETYPE", dbType);
		map.put("SQLQUERYFILE", "FwReferenceSQL.xml");
		map.put("DEPLOYMENTROLE", "LAPS");
		map.put("PROPERTIESPACKAGE", "properties/");
		map.put("XMLPACKAGE", "xml/");
		map.put("INITIALCONTEXT", "org.eclipse.jetty.jndi.InitialContextFactory");
		map.put("BATCHLOGFILEPATH", new File("target/batchlogs").getAbsolutePath());
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put(keyValues[i], keyValues[i + 1]);
		}
		ApplicationContext.initializeProperties(map);
	}
}
