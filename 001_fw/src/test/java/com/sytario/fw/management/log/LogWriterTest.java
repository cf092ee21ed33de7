/*
 * Captures log4j output with an appender on the root logger and checks which LogWriter and Debug
 * messages pass for given LOGLEVEL and PRODUCTIONMODE values. Each configure call reinitializes
 * the setup and clears the captured lines, so only the writes that follow are compared.
 */
package com.sytario.fw.management.log;

import static org.junit.Assert.assertEquals;

import com.sytario.fwtest.FwTestSetup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** LogWriter and Debug write to log4j at the level set by LOGLEVEL and PRODUCTIONMODE. */
public class LogWriterTest {
	private final List<String> lines = new ArrayList<String>();
	/**
	 * When true, the appender throws instead of recording; the last test uses this.
	 */
	private boolean failing;
	private final AppenderSkeleton capture = new AppenderSkeleton() {
		protected void append(LoggingEvent e) {
			if (failing) {
				throw new IllegalStateException("appender down");
			}
			// Each event is recorded as its level, logger name and rendered message.
			lines.add(e.getLevel() + " " + e.getLoggerName() + " " + e.getRenderedMessage());
		}
		public void close() {
		}
		public boolean requiresLayout() {
			return false;
		}
	};

	@Before
	public void addAppender() {
		Logger.getRootLogger().addAppender(capture);
	}

	@After
	public void removeAppender() {
		// Removed so that the capture does not collect output from later tests.
		Logger.getRootLogger().removeAppender(capture);
	}

	private void configure(String logLevel, String productionMode) throws Exception {
		FwTestSetup.init("jdbc/logDS", "jdbc:h2:mem:log", "MSSQL", "LOGLEVEL", logLevel, "PRODUCTIONMODE", productionMode);
		lines.clear();
	}

	/**
	 * Writes one message per level: DEBUG, INFO, WARN through level 2, and FATAL for an exception,
	 * rendered as its toString.
	 */
	private void writeOneOfEach() {
		Debug.println("debug line");
		LogWriter.log("info line");
		LogWriter.log(getClass(), 2, "warn line");
		LogWriter.log(new IllegalStateException("fatal line"));
	}

	@Test
	public void levelHidesLowerMessages() throws Exception {
		String me = getClass().getName();
		configure("0", "NO");
		writeOneOfEach();
		assertEquals(Arrays.asList("DEBUG " + me + " debug line", "INFO " + me + " info line", "WARN " + me + " warn line",
				"FATAL " + me + " java.lang.IllegalStateException: fatal line"), lines);

		// LOGLEVEL 2 hides the DEBUG and INFO lines.
		configure("2", "NO");
		writeOneOfEach();
		assertEquals(Arrays.asList("WARN " + me + " warn line", "FATAL " + me + " java.lang.IllegalStateException: fatal line"), lines);

		// PRODUCTIONMODE YES hides DEBUG even at LOGLEVEL 0.
		configure("0", "YES");
		writeOneOfEach();
		assertEquals(Arrays.asList("INFO " + me + " info line", "WARN " + me + " warn line",
				"FATAL " + me + " java.lang.IllegalStateException: fatal line"), lines);
	}

	@Test
	public void messageGoesWithItsExceptionAndAFailingAppenderEndsTheCall() throws Exception {
		configure("0", "NO");
		// The message and the exception go out as one WARN event, joined by a space.
		LogWriter.log(this, 2, "while saving", new IllegalStateException("disk full"));
		assertEquals(Arrays.asList("WARN " + getClass().getName() + " while saving java.lang.IllegalStateException: disk full"), lines);
		failing = true;
		// No exception is expected, so the test passes only if log returns normally while the
		// appender throws.
		LogWriter.log("a line the appender cannot take");
	}
}
