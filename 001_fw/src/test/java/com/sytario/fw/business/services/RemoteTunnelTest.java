/*
 * Runs the remote-service round trip end to end against a real HTTP server. start binds an
 * in-memory H2 database and a StubHome in JNDI, serves ShareControllerServlet from an embedded
 * Jetty on a free loopback port, writes the configuration rows and then loads them, so
 * REMOTESERVICEURL points back at that same server. Tests go through RemoteServiceController, or
 * post raw request tables through post to reach the servlet's key and class checks. Configuration
 * is static state shared by all tests, so tests that swap a configuration map restore it in a
 * finally block.
 */
package com.sytario.fw.business.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sytario.fw.config.ConfigurationManager;
import com.sytario.fw.config.FwBatchConfigurationManager;
import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.context.RemoteApplicationContext;
import com.sytario.fw.data.SQLCachedRowSet;
import com.sytario.fw.data.SQLCachedRowSetFactory;
import com.sytario.fw.management.utils.FwRequestEntity;
import com.sytario.fw.presentation.controller.ShareControllerServlet;
import com.sytario.fw.security.FwSecurityManager;
import com.sytario.stubs.ejb.StubBean;
import com.sytario.stubs.ejb.StubHome;

import java.io.File;
import java.io.ObjectInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.eclipse.jetty.jndi.NamingUtil;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.h2.jdbcx.JdbcDataSource;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * RemoteServiceController -> HTTP -> ShareControllerServlet in an embedded Jetty, configured
 * from application_config as ConfigurationManager loads it; the bean call goes to a stub home.
 */
public class RemoteTunnelTest {

	/**
	 * Kept so stop can shut the server down after the last test.
	 */
	private static Server server;
	/**
	 * Kept after start so stop can unbind it and close the database, and so the batch test can
	 * check its rows directly rather than through the tunnel.
	 */
	private static JdbcDataSource ds;
	/**
	 * Set only once the server has started and its port is known; it feeds the REMOTESERVICEURL
	 * row and post.
	 */
	private static String url;

	/** A bean of the stand-in container, reached through the MapBean id "tunnelBean". */
	public static class TunnelBean extends StubBean {
		/**
		 * Reads NAME from the request values and answers with a map holding GREETING, so "tunnel"
		 * comes back as "Hello tunnel".
		 */
		public HashMap getData(HashMap in) {
			HashMap out = new HashMap();
			out.put("GREETING", "Hello " + in.get("NAME"));
			return out;
		}
	}

	@BeforeClass
	public static void start() throws Exception {
		ds = new JdbcDataSource();
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections until stop
		// sends SHUTDOWN, INIT runs the table script on first connect, and MSSQLServer mode
		// matches the DATABASETYPE row below.
		ds.setURL("jdbc:h2:mem:i57tunnel;MODE=MSSQLServer;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:sql/fw_tables.sql'");
		// Bound under the same name that the DATASOURCE row gives, so server-side queries reach
		// this database.
		NamingUtil.bind(new InitialContext(), "jdbc/lapsDS0", ds);
		// The home sits under the ejb/ prefix named by the JNDICONTEXTEJBPREFIX row, and it
		// creates TunnelBean instances by class name.
		NamingUtil.bind(new InitialContext(), "ejb/RemoteTunnelBean", new StubHome(TunnelBean.class.getName()));

		server = new Server();
		// No port is set on the connector, so it takes any free port when it opens.
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		server.addConnector(connector);
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(ShareControllerServlet.class, "/share");
		server.setHandler(context);
		server.start();
		// getLocalPort is read only after start, because the port is picked when the connector
		// opens.
		url = "http://127.0.0.1:" + connector.getLocalPort() + "/share";

		// REMOTESERVICEURL sends client calls back to this server, and REMOTESERVICEKEY is the
		// text both sides use for the request key.
		String[][] config = {{"BASEPACKAGENAME", "com.sytario.example"}, {"APPURL", "http://127.0.0.1/"},
				{"DATASOURCE", "jdbc/lapsDS0"}, {"SQLQUERYFILE", "FwReferenceSQL.xml"}, {"XMLPACKAGE", "xml/"},
				{"PROPERTIESPACKAGE", "properties/"}, {"DEPLOYMENTROLE", "LAPS_LOANSHARING_PARTICIPANT"},
				{"DATABASETYPE", "MSSQL"}, {"INITIALCONTEXT", "org.eclipse.jetty.jndi.InitialContextFactory"},
				{"JNDICONTEXTEJBPREFIX", "ejb/"}, {"BEANMAPSFILE", "RemoteTunnelBeans.xml"},
				{"BATCHLOGFILEPATH", "target/batchlogs"}, {"REMOTESERVICEURL", url}, {"REMOTESERVICEKEY", "tunnel test key"}};
		// The rows must exist before initializeConfigurationData runs, because it loads the
		// configuration from this table.
		try (Connection conn = ds.getConnection(); Statement st = conn.createStatement();
				PreparedStatement ps = conn.prepareStatement("INSERT INTO application_config (param_name, param_value) VALUES (?, ?)")) {
			for (String[] row : config) {
				ps.setString(1, row[0]);
				ps.setString(2, row[1]);
				ps.execute();
			}
			// Reference data for the named-query test: field TUNNEL_STATE with code NY should
			// resolve to "New York".
			st.execute("INSERT INTO dbo.laps_ref_fields (ref_field_id, ref_field_desc) VALUES (1, 'TUNNEL_STATE')");
			st.execute("INSERT INTO dbo.laps_ref_field_codes VALUES (1, 1, 'NY', 'New York')");
		}
		ConfigurationManager.initializeConfigurationData();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
		// The names are unbound so that other test classes can bind them again.
		new InitialContext().unbind("jdbc/lapsDS0");
		new InitialContext().unbind("ejb/RemoteTunnelBean");
		try (Connection conn = ds.getConnection(); Statement st = conn.createStatement()) {
			// Without SHUTDOWN the in-memory database would outlive the class because of
			// DB_CLOSE_DELAY=-1.
			st.execute("SHUTDOWN");
		}
	}

	@Test
	public void rowSetSelectComesBackWithItsRows() throws Exception {
		// The row set carries only its command and parameter; requestRemoteData runs it on the
		// server and returns it filled with rows.
		SQLCachedRowSet rs = SQLCachedRowSetFactory.getCachedRowSet();
		rs.setCommand("SELECT param_value FROM application_config WHERE param_name = ?");
		rs.setString(1, "DEPLOYMENTROLE");
		SQLCachedRowSet back = RemoteServiceController.requestRemoteData(rs);
		assertTrue(back.next());
		assertEquals("LAPS_LOANSHARING_PARTICIPANT", back.getString(1));
		// Exactly one configuration row matches, so a second next must be false.
		assertFalse(back.next());
	}

	@Test
	public void rowSetBatchRunsOnTheServerInOrder() throws Exception {
		SQLCachedRowSet insert = SQLCachedRowSetFactory.getCachedRowSet();
		insert.setCommand("INSERT INTO dbo.laps_ref_fields (ref_field_id, ref_field_desc) VALUES (?, ?)");
		insert.setInt(1, 901);
		insert.setString(2, "FIRST");
		SQLCachedRowSet update = SQLCachedRowSetFactory.getCachedRowSet();
		update.setCommand("UPDATE dbo.laps_ref_fields SET ref_field_desc = ? WHERE ref_field_id = ?");
		update.setString(1, "SECOND");
		update.setInt(2, 901);
		// Both row sets go in a single batch; the stored value "SECOND" shows that the update ran
		// after the insert.
		RemoteServiceController.processRemoteBatchData(new SQLCachedRowSet[] {insert, update});
		try (Connection conn = ds.getConnection(); Statement st = conn.createStatement();
				ResultSet r = st.executeQuery("SELECT ref_field_desc FROM dbo.laps_ref_fields WHERE ref_field_id = 901")) {
			assertTrue(r.next());
			assertEquals("SECOND", r.getString(1));
		}
	}

	@Test
	public void namedQueryTakesItsParameters() throws Exception {
		// The list holds the query's parameter values, here the field name and code inserted in
		// start.
		SQLCachedRowSet back = RemoteServiceController.requestRemoteData("getReferenceFieldDesc",
				new ArrayList(Arrays.asList("TUNNEL_STATE", "NY")));
		assertTrue(back.next());
		assertEquals("New York", back.getString(1));
	}

	@Test
	public void beanCallReturnsTheBeansResult() throws Exception {
		Hashtable values = new Hashtable();
		values.put("NAME", "tunnel");
		// "tunnelBean" is the MapBean id, and the result is the HashMap that TunnelBean.getData
		// returned on the server.
		Object result = RemoteServiceController.requestRemoteService("tunnelBean", values, null);
		assertEquals("Hello tunnel", ((HashMap) result).get("GREETING"));
	}

	/** The answer to request, posted through FwRequestEntity. */
	static Hashtable post(Hashtable request) throws Exception {
		PostMethod post = new PostMethod(url);
		post.setRequestEntity(new FwRequestEntity(request));
		try {
			new HttpClient().executeMethod(post);
			// The servlet answers with a serialized Hashtable, read straight from the response
			// body; releaseConnection in finally frees the connection even when reading fails.
			return (Hashtable) new ObjectInputStream(post.getResponseBodyAsStream()).readObject();
		} finally {
			post.releaseConnection();
		}
	}

	@Test
	public void requestsOfAnyLengthGoThroughAndOnlyTheTunnelsClassesAreRead() throws Exception {
		Hashtable values = new Hashtable();
		// A new char array is all '\0', so the replace yields 20000 'x' characters, enough to
		// check that a long request body arrives whole.
		values.put("NAME", new String(new char[20000]).replace('\0', 'x'));
		Hashtable request = new Hashtable();
		// The key is encrypted from the same text as the REMOTESERVICEKEY row, so the servlet
		// accepts it.
		request.put("REMOTE_SERVICE_REQUEST_KEY", FwSecurityManager.getEncryptPassword("tunnel test key"));
		request.put("REMOTE_BEAN_ID", "tunnelBean");
		request.put("REMOTE_BEAN_METHOD", "getData");
		request.put("REMOTE_REQUEST_VALUES", values);
		assertEquals("Hello " + values.get("NAME"), ((HashMap) post(request).get("REMOTE_SERVICE_RESULT")).get("GREETING"));
		// A File inside the values is a class the servlet refuses to read; it answers with an
		// exception naming the class instead of a result.
		values.put("NAME", new File("tunnel"));
		assertEquals("java.io.File; Class not allowed in a remote request", post(request).get("REMOTE_SERVICE_EXCEPTION"));
	}

	@Test
	public void badRequestsComeBackAsTheServletsException() throws Exception {
		// a wrong key, and the key text that was built into the code before REMOTESERVICEKEY
		String[] keys = {"WRONG_KEY", "REMOTE_SERVICE_REQUEST_KEY"};
		// Each key must be refused the same way, with no result and the authorization message.
		for (int i = 0; i < keys.length; i++) {
			Hashtable request = new Hashtable();
			request.put("REMOTE_SERVICE_REQUEST_KEY", FwSecurityManager.getEncryptPassword(keys[i]));
			request.put("REMOTE_SQL_QUERY_ID", "getReferenceFieldDesc");
			Hashtable answer = post(request);
			assertNull(answer.get("REMOTE_SERVICE_RESULT"));
			assertEquals("Service Authorization Key Empty or Invalid. Please contact System Administrator",
					answer.get("REMOTE_SERVICE_EXCEPTION"));
		}
		try {
			// On the client side an unknown query id raises an exception whose message ends with
			// the id appended directly.
			RemoteServiceController.requestRemoteData("noSuchQuery");
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().endsWith("Query not found in xml file for given IDnoSuchQuery"));
		}
	}

	@Test
	public void clientRefusesOutsideLoanSharingRoles() throws Exception {
		HashMap config = ConfigurationManager.getApplicationConfigurationProperties();
		// A copy keeps the loaded map intact so that finally can put it back.
		HashMap other = new HashMap(config);
		other.put("DEPLOYMENTROLE", "LAPS");
		// Role LAPS is outside the loan-sharing roles, so the client must refuse before sending
		// anything.
		ApplicationContext.initializeProperties(other);
		try {
			RemoteServiceController.requestRemoteData("getReferenceFieldDesc");
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Invalid Deployment Role"));
		} finally {
			ApplicationContext.initializeProperties(config);
		}
	}

	@Test
	public void batchStartUpLoadsTheRemoteServiceUrlToo() throws Exception {
		HashMap blank = new HashMap();
		// Blanking the URL first means the assertion can pass only if the batch start-up loaded
		// the URL from the database again.
		blank.put("REMOTESERVICEURL", "");
		RemoteApplicationContext.initializeRemoteServiceProperties(blank);
		try (Connection conn = ds.getConnection()) {
			FwBatchConfigurationManager.initializeBatchConfigurationData(conn);
			assertEquals(url, RemoteApplicationContext.getRemoteServiceURL());
		} finally {
			RemoteApplicationContext.initializeRemoteServiceProperties(ConfigurationManager.getApplicationConfigurationProperties());
		}
	}

	@Test
	public void unboundJndiNameFailsWithNamingException() throws Exception {
		try {
			// Neither the bean name nor the service name is bound, so both paths must fail with
			// NamingException.
			EJBInvoker.executeStateLess("unboundBean", new HashMap(), "getData");
			fail();
		} catch (NamingException e) {
		}
		try {
			ServiceController.processRequest("REMOTE", "NoSuchService", "getData", new HashMap());
			fail();
		} catch (NamingException e) {
		}
	}
}
