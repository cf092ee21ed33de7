/*
 * Checks BatchLogWriter in three ways. In batch runtime mode, LogWriter entries pass through the
 * BATCHLOGLEVEL filter. Direct writes from two threads land on separate, whole lines. shutdown
 * without an initialized log document throws. Tests that switch the runtime mode rely on the After
 * method to set it back to 0.
 */
package com.sytario.fw.management.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sytario.fw.context.ApplicationContext;

import java.util.HashMap;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * In batch mode LogWriter writes to the batch log the entries at or above
 * BATCHLOGLEVEL (1 when the row is missing).
 */
public class BatchLogWriterTest {

	/**
	 * The batch log path set in configure points into this folder, which is removed after each
	 * test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void webMode() {
		ApplicationContext.setRuntimeMode(0);
	}

	@Test
	public void batchLogKeepsEntriesAtOrAboveBatchLogLevel() throws Exception {
		ApplicationContext.setRuntimeMode(1);
		BatchLogWriter.initializeBatchLogger("11", "LEVELS");
		// With BATCHLOGLEVEL 3, the one-argument log call is dropped and the level-3 entry is
		// kept.
		configure("3");
		LogWriter.log("info under 3");
		LogWriter.log(this, 3, "error under 3");
		// With the row removed, the level falls back to 1, so the level-0 entry is dropped and the
		// one-argument log is kept.
		configure(null);
		LogWriter.log(this, 0, "debug under default");
		LogWriter.log("info under default");
		BatchLogWriter.shutdown();

		String log = BatchLogWriter.getLogFile().toString("UTF-8");
		assertFalse(log, log.contains("info under 3"));
		assertTrue(log, log.contains("] error under 3"));
		assertFalse(log, log.contains("debug under default"));
		assertTrue(log, log.contains("] info under default"));
	}

	/** A scheduler host logs from its own thread and FwScheduler's timer thread at once. */
	@Test
	public void entriesOfTwoThreadsKeepTheirOwnLines() throws Exception {
		BatchLogWriter.initializeBatchLogger("12", "THREADS");
		Runnable writes = () -> {
			for (int i = 0; i < 2000; i++) {
				BatchLogWriter.write(getClass(), "entry " + i, 3);
			}
		};
		Thread timer = new Thread(writes);
		timer.start();
		// The same loop runs on this thread while the second thread runs its copy, so both write
		// at once.
		writes.run();
		timer.join();
		BatchLogWriter.shutdown();
		String[] lines = BatchLogWriter.getLogFile().toString("UTF-8").trim().split("\\R");
		// 4000 is two threads times 2000 entries. Each line must match a date, a time, the class
		// in brackets and one entry, so no entry is split or merged with another.
		assertEquals(4000, lines.length);
		for (String line : lines) {
			assertTrue(line, line.matches("[\\d-]+ [\\d:.]+ \\[" + getClass().getName() + "\\] entry \\d+"));
		}
	}

	@Test
	public void shutdownBeforeInitializationFails() {
		// Clearing logDocument puts the writer in the uninitialized state, whatever earlier tests
		// left behind.
		BatchLogWriter.logDocument = null;
		try {
			BatchLogWriter.shutdown();
			fail("shutdown without a batch log must fail");
		} catch (Exception expected) {
			assertEquals("Batch Log Writer Not initialized", expected.getMessage());
		}
	}

	/**
	 * Builds the property map from name/value pairs and adds BATCHLOGLEVEL only when one is given,
	 * so null leaves that row missing.
	 */
	void configure(String batchLogLevel) throws Exception {
		HashMap props = new HashMap();
		String[] rows = {"BASEPACKAGENAME", "com.sytario.example", "APPURL", "http://localhost/", "DATASOURCE", "jdbc/lapsDS0",
				"SQLQUERYFILE", "FwReferenceSQL.xml", "DEPLOYMENTROLE", "LAPS", "PROPERTIESPACKAGE", "properties/",
				"XMLPACKAGE", "xml/", "DATABASETYPE", "MSSQL", "BATCHLOGFILEPATH", tmp.getRoot().getAbsolutePath()};
		for (int i = 0; i < rows.length; i += 2) {
			props.put(rows[i], rows[i + 1]);
		}
		if (batchLogLevel != null) {
			props.put("BATCHLOGLEVEL", batchLogLevel);
		}
		ApplicationContext.initializeProperties(props);
	}
}
