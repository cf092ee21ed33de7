/*
 * Starts the example web app once per class in embedded Jetty, logs in before each test, then
 * requests the tag pages of use case TAGS over HTTP and checks the returned HTML for exact markup
 * fragments. The default locale is set to US for the run and put back in stop(). Requests go
 * through show(), which adds the Show action and navigation ids, and has() asserts that every
 * given fragment occurs.
 */
package com.sytario.example;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.httpclient.HttpClient;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs T1-T5 in the example: the tag pages of use case TAGS through ControllerServlet, TagService
 * (FwNavigator) and the JSPs with the framework's TLD, in embedded Jetty as ExampleWebTest starts it.
 */
public class TagPagesWebTest {

	static Server server;
	static String app;
	static Locale locale;
	/**
	 * JUnit builds a new instance for each test, so each test gets its own client, and login()
	 * then runs with that same client.
	 */
	HttpClient client = new HttpClient();

	@BeforeClass
	public static void start() throws Exception {
		// The read-only time and the currency show in this locale's formats.
		locale = Locale.getDefault();
		// The asserted strings such as "03/15/2024", "2:30 PM" and "250,000.00" depend on US
		// formats.
		Locale.setDefault(Locale.US);
		WebAppContext webApp = new WebAppContext("src/main/webapp", "/example");
		// jetty:run finds the TLD in the framework jar of WEB-INF/lib; here that jar (or its classes) is on the class path
		String tld = TagPagesWebTest.class.getResource("/META-INF/fw-tags.tld").toString();
		// The TLD's URL is cut down to its container. For "jar:file:/x.jar!/META-INF/fw-tags.tld",
		// substring(4, indexOf("!/")) gives "file:/x.jar", and for
		// "file:/cls/META-INF/fw-tags.tld" it keeps "file:/cls/". Adding that container lets the
		// JSPs resolve the framework's tags.
		webApp.getMetaData().addContainerResource(Resource.newResource(tld.startsWith("jar:") ? tld.substring(4, tld.indexOf("!/")) : tld.substring(0, tld.indexOf("META-INF/"))));
		server = ExampleWebTest.serve(0, webApp);
		// The actual port is read back from the first connector, since serve() was given port 0.
		app = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/example/app?";
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
		Locale.setDefault(locale);
	}

	String get(String query) throws Exception {
		return ExampleWebTest.get(client, app + query);
	}

	/**
	 * The login page is loaded first and then submitted with userId=tags.
	 */
	@Before
	public void login() throws Exception {
		get("PAGE_ID=LOGIN");
		get("PAGE_ID=LOGIN&REQUESTED_ACTION=Login&userId=tags");
	}

	String show(String pageId, String more) throws Exception {
		// For example, show("TAGS1", "&readOnly=Y") requests
		// "PAGE_ID=TAGS1&REQUESTED_ACTION=Show&USE_CASE_ID=TAGS&NAV_PAGE_ID=TAGS1&readOnly=Y".
		return get("PAGE_ID=" + pageId + "&REQUESTED_ACTION=Show&USE_CASE_ID=TAGS&NAV_PAGE_ID=" + pageId + more);
	}

	static void has(String html, String... parts) {
		for (String p : parts)
			assertTrue(p + " missing from " + html, html.contains(p));
	}

	@Test
	public void t1t3ListsHoldTheReferenceRowsOfTheDatabase() throws Exception {
		has(show("TAGS1", ""), "<OPTION VALUE=\"OP\"  SELECTED>Open</OPTION>", "VALUE=\"NY\" ID=\"licensedStates1\" >New York",
				"VALUE=\"US\" ID=\"country2\" CHECKED >United States", "ID=\"priority\" CHECKED >", "VALUE=\"Ann Lee\"");
		has(show("TAGS3", ""), "<OPTION VALUE=\"NY\"  >New York</OPTION>\n <OPTION VALUE=\"TX\"  SELECTED>Texas</OPTION>",
				"setValues('PA','Pending approval')\">3<", "setValues('MX','Mexico')\">2<", "setValues('ND','Not drawn')\">2<");
	}

	@Test
	public void t1ReadOnlyPageDisablesItsControls() throws Exception {
		has(show("TAGS1", "&readOnly=Y"), "readOnlyBackground", "ID=\"priority\" CHECKED DISABLED>", "CLASS=\"formStylereadOnly\"");
		has(show("TAGS2", "&readOnly=Y"), ">03/15/2024</td>", "2:30 PM", ">250,000.00\n");
		// the tags are not pooled, so the next page is editable again
		assertFalse(show("TAGS1", "").contains("DISABLED>"));
	}

	@Test
	public void t2CompositeFieldsKeepTheMarkupAfterTheTime() throws Exception {
		String html = show("TAGS2", "");
		has(html, "ID='yearstartDate' VALUE='2024'", "<OPTION VALUE =\"02\"  SELECTED >02", "<OPTION VALUE =\"PM\"  SELECTED >PM",
				"NAME='phone3phone' VALUE='0123'", "ID='ssn3ssn' VALUE='6789'", "<OPTION VALUE=\"TX\"  SELECTED>Texas", "VALUE=\"250,000.00\"");
		// Only whitespace may separate the time field's onchange handler from the afterTime span.
		assertTrue(html, Pattern.compile("reformattime\\(document.form1.startTime\\);\">\\s*<span id=\"afterTime\">").matcher(html).find());
	}

	@Test
	public void t4NextMovesThroughTheUseCaseAndDisablesFirstAndLast() throws Exception {
		String html = show("TAGS1", "");
		has(html, "img/first_off.jpg", "img/previous_off.jpg", "img/next.jpg", "img/tags1_off.gif", "title='Save the changes'");
		// Group 1 is the use case, group 2 the page, and group 3 the page URL.
		Pattern next = Pattern.compile("doButtonNext\\('(\\w+)', '(\\w+)', '([^']*)'\\)");
		for (int i = 2; i <= 3; i++) {
			// what js/tags.js does with the Next link's use case, page and page URL
			Matcher m = next.matcher(html);
			assertTrue(m.find());
			html = get(m.group(3).replace("\\u003d", "=").replace("\\u0026", "&") + "&USE_CASE_ID=" + m.group(1) + "&NAV_PAGE_ID=" + m.group(2));
			has(html, "PAGE_ID = 'TAGS" + i + "'", "img/first.jpg", "img/tags" + i + "_off.gif", "doButtonPrevious('TAGS', 'TAGS" + (i - 1) + "'");
		}
		// On the last page both Next and Last are disabled.
		has(html, "img/next_off.jpg", "img/last_off.jpg", "title='Discard the changes'");
	}

	@Test
	public void t5EditLocksTheRecordAndRunsThePostLockEvent() throws Exception {
		has(show("TAGS3", "&RL_POST_LOCK_ACTION=Edit"), "window.attachEvent(\"onload\", lockedForEdit);",
				"NAME='RL_RECORD_NUMBER'  VALUE='A-1001'", "NAME='RL_POST_LOCK_ACTION'  VALUE='Edit'");
	}
}
