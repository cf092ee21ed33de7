/*
 * Renders the GL and data tags against a mocked PageContext. Its request attributes, parameters
 * and page attributes live in plain maps, and its writer appends println output to a buffer.
 * startUp runs once before any test: it builds a shared in-memory H2 database in MSSQL mode, loads
 * the tag rows by script, builds the SQL document and reference tables, and loads the navigation
 * data. Each test sets a tag's page context, then its attributes, and calls end, which checks
 * doEndTag and returns only that tag's output. The class runs under the US locale, and restore
 * puts the earlier locale back.
 */
package com.sytario.fw.presentation.customtags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.sytario.fw.business.entities.NavigationValueObject;
import com.sytario.fw.business.services.FwNavigator;
import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.data.SQLManager;
import com.sytario.fw.management.referencetables.RefTableManager;
import com.sytario.fw.management.utils.GlobalXMLLoader;
import com.sytario.fwtest.FwTestSetup;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.naming.Context;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tags render through doEndTag into the page's writer, with reference rows loaded
 * by RefTableManager from H2 and navigation from the driver XML files.
 */
public class CustomTagsTest {

	/**
	 * The default locale from before the class ran, put back in restore.
	 */
	private static Locale locale;
	/**
	 * page backs the page-context attributes and attrs the request attributes. Both persist across
	 * the tags within one test, and each test gets new maps.
	 */
	private final Map<String, Object> page = new HashMap<>(), attrs = new HashMap<>();
	/**
	 * params answers request.getParameter.
	 */
	private final Map<String, String> params = new HashMap<>();
	/**
	 * Collects what the tags pass to the writer's println.
	 */
	private final StringBuilder out = new StringBuilder();
	private PageContext pc;

	@BeforeClass
	public static void startUp() throws Exception {
		// The currency and number tags format in this locale.
		locale = Locale.getDefault();
		Locale.setDefault(Locale.US);
		// Jetty's JNDI context serves the data source that is looked up by name.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.eclipse.jetty.jndi.InitialContextFactory");
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, so the rows
		// loaded below remain for the init and for the tags.
		String url = "jdbc:h2:mem:i4tags;MODE=MSSQLServer;DB_CLOSE_DELAY=-1" + FwTestSetup.FW_TABLES;
		// SQLQUERYFILE lists two query files, and the driver navigation and pages files are the
		// ones loaded into FwNavigator below.
		FwTestSetup.init("jdbc/lapsDS0", url, "MSSQL", "APPURL", "/app/", "SQLQUERYFILE", "FwReferenceSQL.xml,TagTestSQL.xml",
				"DRIVERNAVIGATIONFILE", "TagTestNavigation.xml", "DRIVERPAGESFILE", "TagTestPages.xml");
		try (Connection c = DriverManager.getConnection(url)) {
			// Loads the rows before the SQL document and reference tables are built from them.
			c.createStatement().execute("RUNSCRIPT FROM 'classpath:sql/TagTestRows.sql'");
		}
		// Built after init, so the SQL document reads both query files; RefTableManager then loads
		// its tables, and refInit confirms it did.
		SQLManager.buildDocument();
		RefTableManager.initializeRefTableManager();
		assertTrue(RefTableManager.refInit);
		// FwNavigator loads these files when its class initializes; another test may have done that first.
		FwNavigator.navManager = GlobalXMLLoader.loadNavigationData("xml/", ApplicationContext.getDriverNavigationFile());
		FwNavigator.pageDetailsManager = GlobalXMLLoader.loadDriverPageActionMetaData("xml/", ApplicationContext.getDriverPagesFile());
	}

	@AfterClass
	public static void restore() {
		Locale.setDefault(locale);
	}

	@Before
	public void pageContext() throws Exception {
		HttpServletRequest req = mock(HttpServletRequest.class);
		// Request attributes and parameters read through to attrs and params, so a test changes
		// them by editing the maps.
		when(req.getAttribute(anyString())).thenAnswer(i -> attrs.get(i.getArgument(0)));
		when(req.getParameter(anyString())).thenAnswer(i -> params.get(i.getArgument(0)));
		JspWriter w = mock(JspWriter.class);
		// Only println(String) is captured; output sent through the writer's other methods would
		// not reach out.
		doAnswer(i -> out.append((String) i.getArgument(0))).when(w).println(anyString());
		pc = mock(PageContext.class);
		when(pc.getRequest()).thenReturn(req);
		when(pc.getOut()).thenReturn(w);
		when(pc.getServletContext()).thenReturn(mock(ServletContext.class));
		when(pc.getAttribute(anyString())).thenAnswer(i -> page.get(i.getArgument(0)));
		// setAttribute stores into page, so state one tag saves, such as the body's mode, is read
		// by the tags that follow it.
		doAnswer(i -> page.put(i.getArgument(0), i.getArgument(1))).when(pc).setAttribute(anyString(), any());
	}

	/** Gives the tag this page, as the container does before it sets the attributes. */
	private <T extends Tag> T tag(T t) {
		t.setPageContext(pc);
		return t;
	}

	/** Runs doEndTag and returns what it wrote to the page. */
	private String end(Tag t) throws Exception {
		// Clearing out first makes the result only this tag's output; any return value other than
		// EVAL_PAGE fails the test.
		out.setLength(0);
		assertEquals(Tag.EVAL_PAGE, t.doEndTag());
		return out.toString();
	}

	private static void has(String html, String... parts) {
		// Checks each part separately and names the missing one along with the full HTML.
		for (String p : parts)
			assertTrue(p + " missing from " + html, html.contains(p));
	}

	@Test
	public void basicControlsRenderTheirValuesAndSelections() throws Exception {
		GLLabelTag label = tag(new GLLabelTag());
		label.setLabel("Name");
		label.setBold("Y");
		label.setRequired("Y");
		GLDisplayTag display = tag(new GLDisplayTag());
		display.setLabel("Shown");
		// Bold wraps the label in B, and required adds a red star after it.
		has(end(label) + end(display) + end(tag(new GLPlusTag())) + end(tag(new GLQuestionTag())),
				"<B>Name</B>&nbsp<font color='red' ><strong>*</strong>", "Shown", "+", "?");
		GLTextTag text = tag(new GLTextTag());
		text.setName("firstName");
		text.setValue("Ann \"A\"");
		// Quotes in the value are escaped as &quot; inside the attribute.
		has(end(text), "<INPUT TYPE=\"text\" NAME=\"firstName\"", "VALUE=\"Ann &quot;A&quot;\"");
		GLTextAreaTag area = tag(new GLTextAreaTag());
		area.setName("notes");
		area.setValue("a<b");
		// The text area escapes < in its content and has 5 rows when none are set.
		has(end(area), "<TEXTAREA NAME=\"notes\" ROWS=\"5\"", ">a&lt;b</TEXTAREA>");
		GLCheckBoxTag box = tag(new GLCheckBoxTag());
		box.setName("ok");
		box.setValue("Y");
		box.setSelected("Y");
		GLRadioButtonTag radio = tag(new GLRadioButtonTag());
		radio.setName("r");
		radio.setValue("1");
		radio.setSelected("N");
		// Selected Y adds CHECKED and N leaves it out; the ID repeats the name.
		has(end(box) + end(radio), "NAME=\"ok\" VALUE=\"Y\" ID=\"ok\" CHECKED >", "NAME=\"r\" VALUE=\"1\" ID=\"r\" >");
		GLCheckBoxGroupTag boxes = tag(new GLCheckBoxGroupTag());
		boxes.setName("cg");
		boxes.setTablecols("2");
		boxes.setValue(Arrays.asList("a", "b", "c"));
		boxes.setDisplay(Arrays.asList("A", "B", "C"));
		boxes.setSelected(Arrays.asList("b", "c"));
		// Each ID is the name plus the index. With tablecols 2 each cell is 50% wide, and a cell
		// holding only &nbsp; appears as well.
		has(end(boxes), "VALUE=\"a\" ID=\"cg0\" >A", "VALUE=\"b\" ID=\"cg1\" CHECKED >B", "VALUE=\"c\" ID=\"cg2\" CHECKED >C",
				"<td width=50% >\n &nbsp;");
		GLRadioButtonGroupTag radios = tag(new GLRadioButtonGroupTag());
		radios.setName("rg");
		radios.setTablecols("3");
		radios.setValue(Arrays.asList("a", "b"));
		radios.setDisplay(Arrays.asList("A", "B"));
		// A radio group takes a single selected value, unlike the checkbox group's list.
		radios.setSelected("b");
		has(end(radios), "VALUE=\"a\" ID=\"rg0\" >A", "VALUE=\"b\" ID=\"rg1\" CHECKED >B");
		GLSelectTag select = tag(new GLSelectTag());
		select.setName("kind");
		select.setValue(Arrays.asList("A", "B"));
		select.setDisplay(Arrays.asList("Alpha", "Beta"));
		select.setSelected("B");
		String html = end(select);
		has(html, "<SELECT NAME=\"kind\"", "CLASS=\"formStyle\" >", "<OPTION VALUE=\"A\"  >Alpha", "<OPTION VALUE=\"B\"  SELECTED>Beta");
		// onBlur is added only to read-only controls, as the next test shows.
		assertFalse(html.contains("onBlur"));
	}

	@Test
	public void groupsAndSelectRenderPlainInputWhole() throws Exception {
		// Without tablecols the boxes and buttons stand in one column.
		GLCheckBoxGroupTag boxes = tag(new GLCheckBoxGroupTag());
		boxes.setName("cg");
		boxes.setValue(Arrays.asList("O\"Hara", "b"));
		boxes.setDisplay(Arrays.asList("O'Hara", "B"));
		// The value is escaped in the attribute while the display text is written as given;
		// without tablecols the cell is 100% wide.
		has(end(boxes), "<td width=100% >\n <INPUT TYPE=CHECKBOX NAME=\"cg\" VALUE=\"O&quot;Hara\" ID=\"cg0\" >O'Hara", "ID=\"cg1\" >B");
		GLRadioButtonGroupTag radios = tag(new GLRadioButtonGroupTag());
		radios.setName("rg");
		radios.setValue(Arrays.asList("a", "b"));
		radios.setDisplay(Arrays.asList("A", "B"));
		has(end(radios), "<td width=100% ><INPUT TYPE=RADIO NAME=\"rg\" VALUE=\"a\" ID=\"rg0\" >A", "ID=\"rg1\" >B");
		GLSelectTag select = tag(new GLSelectTag());
		select.setName("n");
		select.setValue(Arrays.asList(1, 2));
		// Integer values and an Integer selection match. With no display list, each value is shown
		// as its own label.
		select.setSelected(2);
		select.setEmptySpace(null);
		has(end(select), "<OPTION VALUE=\"1\"  >1</OPTION>\n <OPTION VALUE=\"2\"  SELECTED>2</OPTION>\n </SELECT>");
		select = tag(new GLSelectTag());
		select.setName("q");
		select.setValue(Arrays.asList("a\"b"));
		// A value containing a quote is escaped in VALUE and written unescaped as the label.
		has(end(select), "<OPTION VALUE=\"a&quot;b\"  >a\"b</OPTION>");
	}

	@Test
	public void readOnlyByPageModeOrBySecurity() throws Exception {
		GLBodyTag body = tag(new GLBodyTag());
		// Mode 0 is read-only: the body gets the read-only background and saves the mode in page
		// for the tags that follow.
		body.setMode((byte) 0);
		has(end(body), "<BODY BGCOLOR=\"#FFFFFF\" background=\"/images/readOnlyBackground.gif\"");
		GLTextTag text = tag(new GLTextTag());
		text.setName("t");
		GLCheckBoxTag box = tag(new GLCheckBoxTag());
		box.setName("b");
		GLSelectTag select = tag(new GLSelectTag());
		select.setName("s");
		select.setValue(Arrays.asList("A"));
		// In read-only mode the text field resets on blur, the checkbox is DISABLED, and the
		// select takes the readOnly style class.
		has(end(text) + end(box) + end(select), "onBlur=\"resetElement(this);\" >", "ID=\"b\" DISABLED>", "CLASS=\"formStylereadOnly\"");
		// Security 0 makes a control read-only even in page mode 1; security 1 leaves it editable.
		page.clear();
		// Clearing page dropped the mode saved above, so this body starts afresh.
		body = tag(new GLBodyTag());
		body.setMode((byte) 1);
		body.setSecurity((byte) 0);
		has(end(body), "readOnlyBackground");
		GLRadioButtonTag radio = tag(new GLRadioButtonTag());
		radio.setName("r");
		has(end(radio), "ID=\"r\" DISABLED>");
		// Setting the GLOBAL_SECURITY page attribute to 1 is enough to make the next radio button
		// editable.
		page.put("GLOBAL_SECURITY", "1");
		radio = tag(new GLRadioButtonTag());
		radio.setName("r");
		assertFalse(end(radio).contains("DISABLED"));
	}

	@Test
	public void compositeFieldsSplitTheirValues() throws Exception {
		GLCustomDateTag date = tag(new GLCustomDateTag());
		date.setName("dob");
		date.setLblDesc("Birth");
		date.setDateValue("2024-03-15 00:00:00");
		// The date value splits into month, day and year fields, which formatDate joins back into
		// the hidden dob field.
		has(end(date), "NAME='monthdob' VALUE='03'", "ID='datedob' VALUE='15'", "ID='yeardob' VALUE='2024'",
				"formatDate(document.form1.monthdob,document.form1.datedob,document.form1.yeardob,document.form1.dob)");
		GLCustomTimeTag time = tag(new GLCustomTimeTag());
		time.setName("start");
		time.setSelectedTime(Timestamp.valueOf("2024-03-15 21:05:00"));
		String html = end(time);
		// 21:05 selects 09, 05 and PM; the hidden field keeps the Timestamp text, including its
		// .0.
		has(html, "<OPTION VALUE =\"09\"  SELECTED >09", "<OPTION VALUE =\"05\"  SELECTED >05", "<OPTION VALUE =\"PM\"  SELECTED >PM",
				"<INPUT TYPE=\"hidden\" NAME=\"start\" ID=\"start\" VALUE=\"2024-03-15 21:05:00.0\"");
		// The hidden INPUT is closed, so the page markup after the tag is not swallowed into it.
		assertTrue(html, html.trim().endsWith("reformattime(document.form1.start);\">"));
		GLCustomPhoneTag phone = tag(new GLCustomPhoneTag());
		phone.setName("home");
		phone.setPhone("5551234567");
		// Ten digits split into groups of 3, 3 and 4, and joinFields rejoins them into the hidden
		// field.
		has(end(phone), "NAME='phone1home' VALUE='555'", "NAME='phone2home' VALUE='123'", "NAME='phone3home' VALUE='4567'",
				"joinFields(document.form1.phone1home,document.form1.phone2home,document.form1.phone3home,document.form1.home,'N')");
		GLCustomSSNTag ssn = tag(new GLCustomSSNTag());
		ssn.setName("ssn");
		ssn.setSSN("23456789");
		// Eight digits are padded on the left to nine, giving 023456789, which is then split into
		// 3, 2 and 4 digits.
		has(end(ssn), "NAME='ssn1ssn' VALUE='023'", "ID='ssn2ssn' VALUE='45'", "ID='ssn3ssn' VALUE='6789'", "validateSSN(document.form1.ssn,'','')");
		GLCustomAddressTag address = tag(new GLCustomAddressTag());
		address.setName("Home");
		address.setAddressLine1("1 Main St");
		address.setCity("Austin");
		address.setState("CA");
		address.setZip("787011234");
		address.setCountry("MX");
		// The nine-digit zip splits into 5 and 4 digits; the state and country codes select their
		// reference descriptions.
		has(end(address), "NAME='addressLine1Home' VALUE='1 Main St'", "NAME='cityHome' VALUE='Austin'", "<OPTION VALUE=\"CA\"  SELECTED>California",
				"NAME='zip1Home' VALUE='78701'", "NAME='zip2Home' VALUE='1234'", "<OPTION VALUE=\"MX\"  SELECTED>Mexico");
		GLCurrencyTag currency = tag(new GLCurrencyTag());
		currency.setName("amt");
		currency.setSelectedValue("1234.5");
		// In the US locale 1234.5 becomes 1,234.50 for currency, and 1,234.500 under the given
		// pattern.
		has(end(currency), "NAME=\"amt\" VALUE=\"1,234.50\"", "FIELDTYPE=\"CURRENCY\"");
		GLNumberFormatTag number = tag(new GLNumberFormatTag());
		number.setName("rate");
		number.setFormat("#,##0.000");
		number.setSelectedValue("1234.5");
		has(end(number), "NAME=\"rate\" VALUE=\"1,234.500\"", "isCurrency(document.form1.rate);");
	}

	@Test
	public void shortValuesAndTwentyFourHourLocaleKeepTheWholeField() throws Exception {
		GLCustomAddressTag address = tag(new GLCustomAddressTag());
		address.setName("Home");
		address.setZip("2134");
		// A four-digit zip stays whole in the first field, and the second field stays empty.
		has(end(address), "NAME='zip1Home' VALUE='2134'", "NAME='zip2Home' VALUE=''", "<SELECT ID='countryHome'");
		GLCustomPhoneTag phone = tag(new GLCustomPhoneTag());
		phone.setName("home");
		phone.setPhone("5551234");
		// Seven digits split into 3, 3 and 1.
		has(end(phone), "NAME='phone1home' VALUE='555'", "NAME='phone2home' VALUE='123'", "NAME='phone3home' VALUE='4'", "<input type='hidden' NAME='home'");
		Locale.setDefault(Locale.GERMANY);
		try {
			GLCustomTimeTag time = tag(new GLCustomTimeTag());
			time.setName("start");
			time.setSelectedTime(Timestamp.valueOf("2024-03-15 21:05:00"));
			// Under the German locale the time lists still use the 12-hour selection, 09 PM.
			has(end(time), "<OPTION VALUE =\"09\"  SELECTED >09", "<OPTION VALUE =\"05\"  SELECTED >05", "<OPTION VALUE =\"PM\"  SELECTED >PM",
					"reformattime(document.form1.start);\">");
		} finally {
			// US, not the saved locale, is put back here, because the rest of the class runs under
			// US until restore.
			Locale.setDefault(Locale.US);
		}
	}

	@Test
	public void referenceControlsListTheDatabaseRows() throws Exception {
		DataSelectTag select = tag(new DataSelectTag());
		select.setName("st");
		select.setKey("stateList");
		select.setParam("1");
		select.setSelected("TX");
		// stateList with param 1 lists the state rows as options, with TX selected.
		has(end(select), "<OPTION VALUE=\"CA\"  >California</OPTION>\n <OPTION VALUE=\"TX\"  SELECTED>Texas</OPTION>");
		PopupDataTag data = tag(new PopupDataTag());
		data.setKey("countryPopup");
		data.setValueParam("2");
		// Popup rows are numbered from 1 in order, and each link calls setValues with the code and
		// the description.
		has(end(data), "setValues('0','None')\">1<", "setValues('US','United States')\">2<", "setValues('MX','Mexico')\">3<");
		PopupSearchTag search = tag(new PopupSearchTag());
		search.setKey("countryPopup");
		search.setParam("1");
		has(end(search), "setValues('CA','California')\">1<", "setValues('TX','Texas')\">2<");
		search = tag(new PopupSearchTag());
		search.setKey("country");
		search.setDataSource("RT");
		// With key country and dataSource RT, the list holds the two countries, MX then US.
		has(end(search), "setValues('MX','Mexico')\">1<", "setValues('US','United States')\">2<");
		// Without a value, the address and time lists select the reference default.
		GLCustomAddressTag address = tag(new GLCustomAddressTag());
		address.setName("Home");
		has(end(address), "<OPTION VALUE=\"CA\"  >California</OPTION>\n <OPTION VALUE=\"TX\"  SELECTED>Texas",
				"<OPTION VALUE=\"MX\"  >Mexico</OPTION>\n <OPTION VALUE=\"US\"  SELECTED>United States");
		GLCustomTimeTag time = tag(new GLCustomTimeTag());
		time.setName("t");
		has(end(time), "<OPTION VALUE =\"08\" >08</OPTION> <OPTION VALUE =\"09\" >09</OPTION> <OPTION VALUE =\"10\" >10",
				"<OPTION VALUE =\"AM\"  SELECTED >AM</OPTION> <OPTION VALUE =\"PM\" >PM");
	}

	/** Runs the navigator for the page as the example's service does and renders the button bar. */
	private String buttonBar(String useCase, String pageId, String pageMode) throws Exception {
		// The navigator fills request with the page's navigation values, which then become request
		// attributes; the use case and page also go in as request parameters.
		Map<String, Object> request = new HashMap<>();
		request.put("USE_CASE_ID", useCase);
		request.put("NAV_PAGE_ID", pageId);
		new FwNavigator().processNavigationRequest(request);
		attrs.putAll(request);
		params.put("USE_CASE_ID", useCase);
		params.put("PAGE_ID", pageId);
		GLButtonTag bar = tag(new GLButtonTag());
		// The page mode decides which of New, Apply and Cancel are disabled: E disables New and
		// Cancel, and L disables Apply.
		bar.setButtonType("New_Apply_Cancel:D");
		bar.setButtonPageMode(pageMode);
		return end(bar);
	}

	@Test
	public void buttonBarNavigatesTheUseCase() throws Exception {
		String html = buttonBar("UC1", "P1", "E");
		has(html, "src='/app/img/first_off.jpg'", "src='/app/img/previous_off.jpg'", "src='/app/img/last.jpg'",
				"doButtonNext('UC1', 'P2', 'PAGE_ID\\u003dP2\\u0026REQUESTED_ACTION\\u003dShow');\" ><img name=\"actionButtonNext\" id='actionButtonNext' width='84' height='15' src='/app/img/next.jpg'",
				"<img src='/app/img/p1_off.gif'", "doNavigate('UC1', 'P3',", "<img src='/app/img/p3.gif'",
				"value='New'  title='Create a new record'  style='width:50'   class='buttonStyle' DISABLED  onclick=\"javascript:processActionNew();",
				"value='Apply'  title='Save the changes'  style='width:50'   class='buttonStyle' onclick=\"javascript:doButtonApply();",
				"value='Cancel'  title='Discard the changes'  style='width:50'   class='buttonStyle' DISABLED ");
		html = buttonBar("UC1", "P3", "L");
		// On P3, next and last are off and previous leads back to P2.
		has(html, "src='/app/img/next_off.jpg'", "src='/app/img/last_off.jpg'", "src='/app/img/first.jpg'",
				"doButtonPrevious('UC1', 'P2', 'PAGE_ID\\u003dP2\\u0026REQUESTED_ACTION\\u003dShow');\" ><img name=\"actionButtonPrevious\" id='actionButtonPrevious' width='84' height='15' src='/app/img/previous.jpg'",
				"<img src='/app/img/p3_off.gif'", "value='New'  title='Create a new record'  style='width:50'   class='buttonStyle' onclick",
				"value='Apply'  title='Save the changes'  style='width:50'   class='buttonStyle' DISABLED ");
	}

	@Test
	public void useCaseWithoutSequenceFallsBackToTheDefaultPage() throws Exception {
		String html = buttonBar("NONE", "P1", "E");
		// A use case with no sequence sends both next and previous to NAVHOME.
		assertEquals("NAVHOME", attrs.get("NAV_PAGE_ID_NEXT"));
		assertEquals("NAVHOME", attrs.get("NAV_PAGE_ID_PREVIOUS"));
		has(html, "doButtonPrevious('NONE', 'NAVHOME',", "value='Apply'", "doButtonLast('NONE', 'NAVHOME',");
		assertTrue(html, html.endsWith("</table>"));
		// P1 has no position in the NONE use case, so the text is empty.
		assertEquals("", new FwNavigator().getPagePosition("P1", "NONE"));
		// A parameter with an empty value, and a flag without one, come out empty.
		NavigationValueObject nvo = new NavigationValueObject();
		nvo.setThisPageActionURL("app?PAGE_ID=P2&mode=&flag&REQUESTED_ACTION=Show");
		Map<String, Object> request = new HashMap<>();
		// The query part of the URL splits on & and =; mode= and the bare flag both give empty
		// strings.
		new FwNavigator().parsePageActionUrl(request, nvo);
		assertEquals("P2", request.get("PAGE_ID"));
		assertEquals("", request.get("mode"));
		assertEquals("", request.get("flag"));
		assertEquals("Show", request.get("REQUESTED_ACTION"));
	}

	/** Renders a record lock for application A100 with the given lock state in the request. */
	private String recordLock(String lockStatus, Map<String, String> recordLockMap) throws Exception {
		// The record number is the value of the attribute named by setRecordNumber, here APP_NO
		// holding A100.
		attrs.put("APP_NO", "A100");
		attrs.put("RL_LOCK_STATUS", lockStatus);
		attrs.put("RL_POST_LOCK_ACTION", "Edit");
		attrs.put("hshRecordLockMap", new HashMap<>(recordLockMap));
		GLRecordLock lock = tag(new GLRecordLock());
		lock.setRecordNumber("APP_NO");
		lock.setRecordType("A");
		lock.setLockActionType("E");
		lock.setPostLockEdit("editRecord");
		return end(lock);
	}

	@Test
	public void recordLockTellsWhoHoldsTheLockAndCarriesTheContext() throws Exception {
		has(recordLock("RL_LOCK_STATUS_LOCKED_BY~jdoe~09:30", new HashMap<String, String>()),
				"alert('The selected Application has been locked by jdoe since 09\\u003a30');",
				"NAME='RL_LOCK_ACTION_TYPE'  VALUE='E'", "NAME='RL_RECORD_NUMBER'  VALUE='A100'", "NAME='RL_RECORD_TYPE'  VALUE='A'",
				"NAME='RL_POST_LOCK_ACTION'  VALUE='Edit'");
	}

	@Test
	public void postLockEventOnlyWhileTheStatusAllowsEditing() throws Exception {
		Map<String, String> record = new HashMap<>();
		record.put("APPLICATION_STATUS", "OP");
		// With status OP, the page attaches the postLockEdit function, editRecord, to onload.
		has(recordLock("RL_LOCK_STATUS_LOCKED", record), "window.attachEvent(\"onload\", editRecord);");
		// Closed meanwhile: no event, and the page is told the new statuses by their reference descriptions.
		record.put("APPLICATION_STATUS", "CL");
		record.put("PAGE_CONTEXT_APPLICATION_STATUS", "Open");
		record.put("DRAW_STATUS", "DR");
		String html = recordLock("RL_LOCK_STATUS_LOCKED", record);
		// The codes CL and DR appear as their reference descriptions.
		has(html, "alert('Application status has been modified as Closed');", "alert('Draw status has been modified as Drawn');");
		assertFalse(html.contains("attachEvent"));
	}
}
