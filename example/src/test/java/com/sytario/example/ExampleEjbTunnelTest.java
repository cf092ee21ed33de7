package com.sytario.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.apache.commons.httpclient.HttpClient;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * W4, W5 and W10 in the example as jetty:run deploys it (ExampleWebTest's set-up), on a port chosen
 * before start so that REMOTESERVICEURL names this server's ShareControllerServlet.
 */
public class ExampleEjbTunnelTest {

	static Server server;
	static String base;
	HttpClient client = new HttpClient();

	@BeforeClass
	public static void start() throws Exception {
		String db = System.getProperty("example.db");
		File[] old = new File(db).getParentFile().listFiles();
		for (int i = 0; old != null && i < old.length; i++)
			old[i].delete();
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		base = "http://localhost:" + port + "/example/";
		// written before the seed runs, which only adds the rows that are missing
		try (Connection conn = DriverManager.getConnection("jdbc:h2:file:" + db + ";MODE=MSSQLServer;INIT=RUNSCRIPT FROM 'classpath:sql/fw_tables.sql'", "sa", "");
				PreparedStatement st = conn.prepareStatement("INSERT INTO application_config (param_name, param_value, param_type) VALUES (?, ?, 'WEB')")) {
			st.setString(1, "REMOTESERVICEURL");
			st.setString(2, base + "share");
			st.execute();
			st.setString(1, "PAGEACTIONSMANAGERFILE");
			st.setString(2, "ExamplePageMap.xml,ExampleUnboundPageMap.xml");
			st.execute();
		}
		server = ExampleWebTest.serve(port, new WebAppContext("src/main/webapp", "/example"));
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	String get(String path) throws Exception {
		return ExampleWebTest.get(client, base + path);
	}

	void login() throws Exception {
		get("app?PAGE_ID=LOGIN");
		get("app?PAGE_ID=LOGIN&REQUESTED_ACTION=Login&userId=erin");
	}

	@Test
	public void w4_remotePageActionShowsWhatTheBeanComputedAndAnUnboundHomeTheErrorPage() throws Exception {
		login();
		assertTrue(get("app?PAGE_ID=EXREMOTE&REQUESTED_ACTION=Compute&a=2&b=40").contains("Sum from the bean: 42<"));
		// ExampleUnboundPageMap.xml: a REMOTE page whose SERVICE_ID is bound under no JNDI name
		assertTrue(get("app?PAGE_ID=EXUNBOUND&REQUESTED_ACTION=Compute&a=2&b=40").contains("Page: EXUNBOUND<"));
	}

	@Test
	public void w5_oldNotationPageShowsTheBeansValues() throws Exception {
		login();
		assertTrue(get("app/oldNotation.jsp?word=abc").contains("user erin, word ABC<"));
		assertTrue(get("app/oldNotation.jsp?word=abc&hidBeanGetMethod=getReversed").contains("user erin, word CBA<"));
		// a page named by the request is forwarded to only when the JSP map holds it
		assertTrue(get("app/oldNotation.jsp?word=abc&hidRedirectUrl=/jsp/oldNotation.jsp").contains("word ABC<"));
		assertFalse(get("app/oldNotation.jsp?word=abc&hidRedirectUrl=/WEB-INF/web.xml").contains("<web-app"));
		assertFalse(get("app/words?hidBeanId=exampleOldBean&hidBeanMethod=getData&hidSourceUrl=/WEB-INF/web.xml").contains("<web-app"));
		// a non-JSP URL: the bean's result names a file stream, which is downloaded
		assertEquals("ABC", get("app/words?word=abc&hidBeanId=exampleOldBean&hidBeanMethod=getWordFile&hidSourceUrl=/jsp/oldNotation.jsp"));
	}

	@Test
	public void w10_remoteActionShowsRowsThatCrossedTheTunnel() throws Exception {
		login();
		String page = get("app?PAGE_ID=EXTUNNEL&REQUESTED_ACTION=Fetch&paramType=BATCH");
		assertTrue(page, page.contains("DBUSER = sa, "));
	}
}
