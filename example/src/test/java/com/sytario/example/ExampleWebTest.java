/*
 * Starts the example web application once for the whole class in an embedded Jetty on a port the
 * OS picks, after clearing the database directory and the log file, then drives it over HTTP.
 * JUnit creates a new instance for each test, so each test gets a fresh HttpClient and with it its
 * own session cookie. Tests check configuration the application loaded into this same JVM, login
 * gating, actions, the error page, logout and finally shutdown, which relies on name order. The
 * static serve and get helpers are shared with the tunnel test.
 */
package com.sytario.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sytario.fw.config.ConfigurationManager;
import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.data.SQLManager;
import com.sytario.fw.management.referencetables.RefTableManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The example web application in Jetty 9.4 as jetty:run deploys it (web.xml, jetty-env.xml, JSPs),
 * on a fresh H2 database at ${example.db} (surefire: target/test-db). w9 stops it, so it runs last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ExampleWebTest {

	/**
	 * Deleted in start, so everything log() reads was written during this run.
	 */
	static final File LOG = new File("target/logs/example.log");
	static Server server;
	/**
	 * Kept so w9 can stop the web application alone, while the server is stopped afterwards in
	 * stop().
	 */
	static WebAppContext webApp;
	/**
	 * Ends in app? so each test's query string is appended to it directly.
	 */
	static String app;
	HttpClient client = new HttpClient();

	@BeforeClass
	public static void start() throws Exception {
		// Removes every file beside the database so that H2 starts on a fresh one; when the
		// directory does not exist listFiles gives null and the loop does nothing.
		File[] old = new File(System.getProperty("example.db")).getParentFile().listFiles();
		for (int i = 0; old != null && i < old.length; i++)
			old[i].delete();
		LOG.delete();
		// File.delete removes a directory only when it is empty, so a batch log directory that
		// holds files is left in place.
		new File("target/batch/logs").delete();
		webApp = new WebAppContext("src/main/webapp", "/example");
		// Port 0 lets the OS choose a free port, and the real one is read back from the first
		// connector once the server has started.
		server = serve(0, webApp);
		app = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/example/app?";
	}

	/** Runs the web application in a Jetty with JNDI (jetty-env.xml) and JSP support. */
	static Server serve(int port, WebAppContext webApp) throws Exception {
		Server server = new Server(port);
		// The server's default configuration list is changed, so that every web application this
		// server starts uses it.
		Configuration.ClassList classes = Configuration.ClassList.setServerDefault(server);
		// Env and Plus configurations bind the JNDI entries of jetty-env.xml; annotation scanning
		// must run before JettyWebXmlConfiguration so that servlet container initialisers such as
		// the JSP one are found.
		classes.addAfter("org.eclipse.jetty.webapp.FragmentConfiguration", "org.eclipse.jetty.plus.webapp.EnvConfiguration", "org.eclipse.jetty.plus.webapp.PlusConfiguration");
		classes.addBefore("org.eclipse.jetty.webapp.JettyWebXmlConfiguration", "org.eclipse.jetty.annotations.AnnotationConfiguration");
		server.setHandler(webApp);
		// Returns only after the web application is deployed, so callers can send requests
		// straight away.
		server.start();
		return server;
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	/** The body of a GET of url through client, which keeps the session cookie. */
	static String get(HttpClient client, String url) throws Exception {
		GetMethod m = new GetMethod(url);
		try {
			// The status code is ignored; tests see only the body, so redirects and error pages
			// are recognised by their text.
			client.executeMethod(m);
			return m.getResponseBodyAsString();
		} finally {
			// Releasing the connection in finally frees it even when reading the body fails.
			m.releaseConnection();
		}
	}

	String get(String query) throws Exception {
		return get(client, app + query);
	}

	static String log() throws Exception {
		// Reads the whole file each time; a test can note its length first and look only at the
		// text written after it.
		return new String(Files.readAllBytes(LOG.toPath()), "UTF-8");
	}

	String login(String userId) throws Exception {
		get("PAGE_ID=LOGIN");
		// The first request opens the session on the login page, and the second submits the user
		// id and returns the page that follows, HOME on success.
		return get("PAGE_ID=LOGIN&REQUESTED_ACTION=Login&userId=" + userId);
	}

	@Test
	public void w1_initLoadsConfigMapsQueriesReferenceDataAndLogos() throws Exception {
		// These read static state that the application's start-up set in this same JVM, not
		// anything fetched over HTTP.
		assertEquals("com.sytario.example", ApplicationContext.getBasePackageName());
		assertEquals("MSSQL", ApplicationContext.getDatabaseType());
		assertEquals("/jsp/home.jsp", ((Map) ConfigurationManager.pageManager.get("HOME")).get("PAGE_URL"));
		assertEquals("greet", ((Map) ((Map) ConfigurationManager.pageManager.get("HOME")).get("PAGE_ACTIONS_MAP")).get("Greet"));
		assertTrue(SQLManager.getSqlQuery("getReferenceFieldDesc").startsWith("SELECT"));
		assertTrue(RefTableManager.refInit);
		assertEquals("Hello", new RefTableManager().getDescription("GREETING", "HI"));
		assertTrue(new File(ApplicationContext.getHomeLogoRealPath()).isFile());
		assertTrue(new File(ApplicationContext.getBatchLogFilePath()).isDirectory());
		// L1: LOGLEVEL 1 sets INFO, and LogWriter's lines reach the log4j file
		assertEquals(Level.INFO, Logger.getRootLogger().getLevel());
		assertTrue(log().contains("Application Initialization Completed Successfully"));
	}

	@Test
	public void w2_appPageWithoutSessionGoesToRdLogin() throws Exception {
		assertTrue(get("PAGE_ID=HOME").contains("You are not signed in"));
		// a public page named beside it (REQUESTED_PAGE_ID, the URL's page) opens no gate to its action
		assertTrue(get("PAGE_ID=CONFIG&REQUESTED_ACTION=Show&REQUESTED_PAGE_ID=LOGIN").contains("You are not signed in"));
		// The same action asked for through a JSP path under app/ is refused as well.
		assertTrue(get(client, app.replace("app?", "app/login.jsp?") + "PAGE_ID=CONFIG&REQUESTED_ACTION=Show").contains("You are not signed in"));
	}

	@Test
	public void w2_loginGatesActionsAndFirstVisitLoadsSessionUser() throws Exception {
		assertTrue(get("PAGE_ID=LOGIN").contains("Sign in"));
		// a session without a user: refused, and the action is not invoked (checked once the next request is served)
		int logged = log().length();
		assertTrue(get("PAGE_ID=HOME&REQUESTED_ACTION=Greet&greeting=HI").contains("You are not signed in"));
		assertTrue(get("PAGE_ID=LOGIN&REQUESTED_ACTION=Login&userId=").contains("Please enter a user id."));
		assertFalse(log().substring(logged).contains("serviceAction::::::greet"));
		String home = login("alice");
		assertTrue(home.contains("Welcome, alice"));
		// Right after login the session user is still empty; it is loaded on the next application
		// page, as the following request shows.
		assertTrue(home.contains("Session user: </p>"));
		assertTrue(get("PAGE_ID=HOME").contains("Session user: alice</p>"));
	}

	@Test
	public void w3_actionFillsScopesAndForwardsToNextPage() throws Exception {
		login("bob");
		// Each row holds the greeting code, its expected description and the running count; a
		// count of 2 on the second pass shows GREET_COUNT kept in the session between requests.
		String[][] greetings = { { "HI", "Hello", "1" }, { "BYE", "Goodbye", "2" } };
		for (int i = 0; i < greetings.length; i++) {
			String page = get("PAGE_ID=HOME&REQUESTED_ACTION=Greet&greeting=" + greetings[i][0]);
			assertTrue(page.contains("<h1>" + greetings[i][1] + ", bob!</h1>"));
			assertTrue(page.contains("Greetings in this session: " + greetings[i][2] + "<"));
		}
	}

	@Test
	public void w7_failingActionShowsErrorPage() throws Exception {
		login("carol");
		String page = get("PAGE_ID=HOME&REQUESTED_ACTION=Fail");
		// The error page names the page whose action failed and shows the exception's message.
		assertTrue(page.contains("Page: HOME<"));
		assertTrue(page.contains("The example action failed on purpose."));
	}

	@Test
	public void w8_logoutShowsLoginPageAndEndsSession() throws Exception {
		login("dave");
		assertTrue(get("PAGE_ID=LOGIN_PAGE&REQUESTED_ACTION=Logout").contains("<h1>Sign in</h1>"));
		// The same client, with the same cookie, is refused afterwards, so the session no longer
		// holds a user.
		assertTrue(get("PAGE_ID=HOME").contains("You are not signed in"));
	}

	@Test
	public void w9_stopFlushesAuditAndShutsLoggingDown() throws Exception {
		// Stops only the web application; the name w9 sorts last under NAME_ASCENDING, so every
		// other test still has a running application.
		webApp.stop();
		String log = log();
		int exit = log.indexOf("Exiting Application");
		// The FLUSH line is searched for only from the exit line on, so it must be logged after
		// it, and the root logger must end with no appenders.
		assertTrue(exit > 0 && log.indexOf("Processing Scheduled Audit -FLUSH", exit) > exit);
		assertFalse(Logger.getRootLogger().getAllAppenders().hasMoreElements());
	}
}
