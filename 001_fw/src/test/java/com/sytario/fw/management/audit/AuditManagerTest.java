/*
 * Runs the audit path against an in-memory H2 database in MSSQL mode. An ApplicationConfigDAO
 * insert, or a direct AbstractDAO.performAudit call, queues an AuditCargo in AuditManager.
 * flushAuditQueue, or a queue longer than AUDITCHUNKSIZE, then hands the cargo to
 * LapsAuditProcessor, whose static RECEIVED list the tests read. setUp must run before each test:
 * it reconfigures the data source, rebuilds the audit configuration, and empties both the queue
 * and RECEIVED, which all tests share.
 */
package com.sytario.fw.management.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sytario.fw.business.entities.ApplicationConfigValueObject;
import com.sytario.fw.business.entities.User;
import com.sytario.fw.data.persistence.AbstractDAO;
import com.sytario.fw.data.system.ApplicationConfigDAO;
import com.sytario.fwtest.FwTestSetup;
import com.sytario.fwtest.business.globalrules.LapsAuditProcessor;

import org.junit.Before;
import org.junit.Test;

/** DAO changes go through AuditManager's queue to the application's LapsAuditProcessor. */
public class AuditManagerTest {

	@Before
	public void setUp() throws Exception {
		// AUDITCHUNKSIZE 1 means a queue holding more than one entry is processed without a flush,
		// which the last test relies on.
		FwTestSetup.init("jdbc/auditQueueDS", "jdbc:h2:mem:auditQueue;DB_CLOSE_DELAY=-1;MODE=MSSQLServer" + FwTestSetup.FW_TABLES,
				"MSSQL", "AUDITCHUNKSIZE", "1");
		AuditManager.initializeAuditConfiguration();
		// The new timer's first run is due at once; let it pass on the empty queue (the next is an hour away).
		Thread.sleep(500);
		AuditManager.flushAuditQueue();
		LapsAuditProcessor.RECEIVED.clear();
	}

	/**
	 * Polls up to 50 times at 100 ms, about five seconds, for cargo number index. If it never
	 * arrives, get throws IndexOutOfBoundsException and the test fails.
	 */
	private static AuditCargo awaitCargo(int index) throws Exception {
		for (int i = 0; i < 50 && LapsAuditProcessor.RECEIVED.size() <= index; i++) {
			Thread.sleep(100);
		}
		return (AuditCargo) LapsAuditProcessor.RECEIVED.get(index);
	}

	@Test
	public void daoInsertReachesProcessorAfterFlush() throws Exception {
		ApplicationConfigValueObject vo = new ApplicationConfigValueObject();
		vo.setParam_name("AUDITKEY");
		vo.setParam_value("on");
		vo.setParam_type("T");
		User usr = new User();
		new ApplicationConfigDAO().insert(vo, usr);
		assertTrue(LapsAuditProcessor.RECEIVED.isEmpty());

		AuditManager.flushAuditQueue();
		AuditCargo cargo = awaitCargo(0);
		assertEquals("I", cargo.getAuditAction());
		assertEquals("application_config", cargo.getTableName());
		// The map lists the columns in the DAO's order, with param_id 0, which is what an id never
		// set on vo comes out as.
		assertEquals("|param_name=AUDITKEY|param_value=on|param_id=0|param_type=T|", cargo.getAuditDataMap());
		assertTrue(cargo.getUserObject() == usr);
	}

	@Test
	public void tableNotNamedIsNotKept() throws Exception {
		// Only tables the processor names are queued. The second call shows the name is trimmed,
		// and the last test shows that case is ignored.
		new AbstractDAO().performAudit("U", "other_table", "|a=1|", new User());
		assertEquals(0, AuditManager.auditQueue.size());
		new AbstractDAO().performAudit("U", " application_config ", "|a=1|", new User());
		assertEquals(1, AuditManager.auditQueue.size());
	}

	@Test
	public void queueBeyondChunkSizeIsProcessedWithoutFlush() throws Exception {
		AbstractDAO dao = new AbstractDAO();
		for (int i = 1; i <= 3; i++) {
			dao.performAudit("U", "APPLICATION_CONFIG", "|n=" + i + "|", new User());
		}
		// Read without waiting: once the queue passed chunk size 1 the entries were processed in
		// arrival order, so the first cargo is n=1.
		assertEquals("|n=1|", ((AuditCargo) LapsAuditProcessor.RECEIVED.get(0)).getAuditDataMap());
	}
}
