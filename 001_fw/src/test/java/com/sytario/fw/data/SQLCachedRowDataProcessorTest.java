/*
 * Drives SQLCachedRowDataProcessor against the shared test database, running either a named query
 * code with a parameter list or a row set's own command. Row sets that carry an audit table and
 * action queue AuditCargo entries, and AuditManager.flushAuditQueue hands these to
 * LapsAuditProcessor, whose list the test reads. It also checks that a filled row set keeps its
 * rows and audit table through Java serialization.
 */
package com.sytario.fw.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sytario.datatest.DataTestSupport;
import com.sytario.datatest.business.globalrules.LapsAuditProcessor;
import com.sytario.fw.management.audit.AuditCargo;
import com.sytario.fw.management.audit.AuditManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class SQLCachedRowDataProcessorTest {

	private final SQLCachedRowDataProcessor processor = new SQLCachedRowDataProcessor();

	@BeforeClass
	public static void setUp() throws Exception {
		DataTestSupport.setUp();
	}

	/**
	 * Wraps one or two parameter values in an ArrayList; a null second value gives a one-element
	 * list.
	 */
	private static ArrayList list(String a, String b) {
		return new ArrayList(Arrays.asList(b == null ? new String[] {a} : new String[] {a, b}));
	}

	@Test
	public void selectsNamedAndFromItsOwnCommandAndSerializes() throws Exception {
		// With no row set given, the processor builds one from the named query and fills it.
		SQLCachedRowSet crs = processor.getResults(null, "dtSelectByType", list("CONFIG", null));
		assertTrue(crs.next());
		assertEquals("APPURL", crs.getString("param_name"));
		assertEquals("http://localhost/", crs.getString(2));

		SQLCachedRowSet own = SQLCachedRowSetFactory.getCachedRowSet();
		own.setCommand("SELECT param_value FROM application_config WHERE param_name = ? AND param_type = ?");
		own.setString(1, "DATASOURCE");
		own.setString(2, "CONFIG");
		own.setAuditTable("application_config");
		// A row set with its own command is filled and returned as the same object.
		assertTrue(processor.getResults(own) == own);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(own);
		// A write and read round trip must keep the audit table and the selected row.
		SQLCachedRowSet copy = (SQLCachedRowSet) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("application_config", copy.getAuditTable());
		assertTrue(copy.next());
		assertEquals("jdbc/lapsDS0", copy.getString("param_value"));
		assertFalse(copy.next());
	}

	private static SQLCachedRowSet audited(String action, String command) throws Exception {
		SQLCachedRowSet crs = SQLCachedRowSetFactory.getCachedRowSet();
		crs.setCommand(command);
		crs.setAuditTable("application_config");
		crs.setAuditAction(action);
		// Same audit data for all three changes, so only the action letter tells the entries
		// apart.
		crs.setAuditDataMap("|param_name=D2_NAME|");
		return crs;
	}

	@Test
	public void changesRunAndQueueAuditEntries() throws Exception {
		synchronized (LapsAuditProcessor.logged) {
			// Cleared first, so only this test's entries are counted below.
			LapsAuditProcessor.logged.clear();
		}
		SQLCachedRowSet ins = audited("I", "INSERT INTO application_config (param_name, param_value, param_type) VALUES (?,?,'D2')");
		ins.setString(1, "D2_NAME");
		ins.setString(2, "v1");
		processor.getResults(ins);
		// The row set gives the audit settings while the named query dtUpdateValue gives the SQL
		// and takes "v2" and "D2_NAME" as parameters.
		processor.getResults(audited("U", null), "dtUpdateValue", list("v2", "D2_NAME"));
		SQLCachedRowSet read = processor.getResults(null, "dtSelectByType", list("D2", null));
		assertTrue(read.next());
		assertEquals("v2", read.getString("param_value"));
		SQLCachedRowSet del = audited("D", "DELETE FROM application_config WHERE param_name = ?");
		del.setString(1, "D2_NAME");
		processor.getResults(del);
		assertFalse(processor.getResults(null, "dtSelectByType", list("D2", null)).next());

		// Entries are only queued, so the flush has to happen before the list is read.
		AuditManager.flushAuditQueue();
		StringBuffer actions = new StringBuffer();
		synchronized (LapsAuditProcessor.logged) {
			for (int i = 0; i < LapsAuditProcessor.logged.size(); i++) {
				AuditCargo cargo = (AuditCargo) LapsAuditProcessor.logged.get(i);
				assertEquals("application_config", cargo.getTableName());
				actions.append(cargo.getAuditAction());
			}
		}
		// One entry per change, in call order: insert, update, delete.
		assertEquals("IUD", actions.toString());
	}

	@Test
	public void unknownQueryCodeFails() throws Exception {
		try {
			processor.getResults(null, "dtNoSuchCode", null);
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Query not found"));
		}
	}
}
