package com.sytario.datatest;

import com.sytario.fw.config.ConfigurationManager;
import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.data.SQLManager;
import com.sytario.fw.management.audit.AuditManager;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.HashMap;

import javax.naming.InitialContext;

import org.eclipse.jetty.jndi.NamingUtil;
import org.h2.jdbcx.JdbcDataSource;

/**
 * Test set-up of the application the framework serves: H2 DataSources bound in Jetty's JNDI
 * (jetty-jndi's jndi.properties makes it the default InitialContext), application_config rows in
 * H2, and the configuration loaded from them the way ConfigurationManager does.
 */
public class DataTestSupport {

	public static final String MAIN_URL = "jdbc:h2:mem:dtmain;DB_CLOSE_DELAY=-1;MODE=MSSQLServer;INIT=RUNSCRIPT FROM 'classpath:sql/fw_tables.sql'";
	public static final String OTHER_URL = "jdbc:h2:mem:dtother;DB_CLOSE_DELAY=-1;MODE=MSSQLServer";

	public static JdbcDataSource dataSource(String url) {
		JdbcDataSource ds = new JdbcDataSource();
		ds.setURL(url);
		return ds;
	}

	/** Binds the DataSources, writes the configuration rows (once) and loads them. */
	public static void setUp() throws Exception {
		InitialContext ctx = new InitialContext();
		NamingUtil.bind(ctx, "jdbc/lapsDS0", dataSource(MAIN_URL));
		NamingUtil.bind(ctx, "jdbc/lapsDS1", dataSource(OTHER_URL));
		String[][] rows = {
			{"BASEPACKAGENAME", "com.sytario.datatest"}, {"APPURL", "http://localhost/"},
			{"DATASOURCE", "jdbc/lapsDS0"}, {"SQLQUERYFILE", "FwReferenceSQL.xml,DataTestSQL.xml"},
			{"DEPLOYMENTROLE", "LAPS"}, {"PROPERTIESPACKAGE", "properties/"}, {"XMLPACKAGE", "xml/"},
			{"DATABASETYPE", "MSSQL"}, {"INITIALCONTEXT", "org.eclipse.jetty.jndi.InitialContextFactory"},
			{"PREFETCHSIZE", "2"}, {"BATCHLOGFILEPATH", new File("target/dtbatchlogs").getAbsolutePath()}};
		Connection conn = dataSource(MAIN_URL).getConnection();
		try {
			conn.createStatement().execute("DELETE FROM application_config WHERE param_type = 'CONFIG'");
			PreparedStatement ps = conn.prepareStatement("INSERT INTO application_config (param_name, param_value, param_type) VALUES (?,?,'CONFIG')");
			for (int i = 0; i < rows.length; i++) {
				ps.setString(1, rows[i][0]);
				ps.setString(2, rows[i][1]);
				ps.executeUpdate();
			}
		} finally {
			conn.close();
		}
		init(null, null);
	}

	/** Loads the configuration rows, with one key overridden when key is not null. */
	public static void init(String key, String value) throws Exception {
		HashMap props = new HashMap();
		ConfigurationManager.loadApplicationConfigurationData(props);
		if (key != null)
			props.put(key, value);
		ApplicationContext.initializeProperties(props);
		AuditManager.initializeAuditConfiguration();
		SQLManager.buildDocument();
	}
}
