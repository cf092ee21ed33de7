/*
 * Tests the batch side end to end with real child JVMs. createDatabase runs once per class and
 * builds a file H2 database with the framework tables, BATCH configuration rows and a LIBRARYPATH
 * folder of jars, which both tests share. The first test starts TestJob directly and checks its
 * batch log. The second hosts FwBatchProcessController in this JVM and drives FwScheduler through
 * a missing job, a noisy job and a normal one. webMode sets the runtime mode back to 0 after the
 * class, for later tests in the same JVM.
 */
package com.sytario.fw.business.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sytario.fw.business.batch.process.FwBatchProcessController;
import com.sytario.fw.business.batch.schedule.FwScheduler;
import com.sytario.fw.business.batch.util.TestJob;
import com.sytario.fw.business.entities.AbstractJob;
import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.context.BatchContext;
import com.sytario.fw.management.log.BatchLogWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * TestJob from the command line and FwScheduler running it in child JVMs, against a file
 * H2 database holding the framework DDL and the batch configuration rows.
 */
public class BatchJobTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	static File logDir;
	static String url;
	/**
	 * Flat name/value pairs: each even index is a param_name and the next one its param_value. The
	 * tests reuse this array to expect each row in the log.
	 */
	static String[] rows;

	@BeforeClass
	public static void createDatabase() throws Exception {
		logDir = tmp.newFolder("logs");
		// LIBRARYPATH: a folder of jars, as FwJobHelper reads it; class folders are jarred.
		File lib = tmp.newFolder("batch lib");
		// Each class-path entry goes into the lib folder: directories are jarred, jar files are
		// copied, and anything else is skipped.
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			File f = new File(entry);
			if (f.isDirectory()) {
				// The jar is named after the grandparent folder and the folder itself, so for
				// example 001_fw/target/test-classes becomes 001_fw-test-classes.jar and cannot
				// clash with the classes folder's jar.
				jar(f, new File(lib, f.getParentFile().getParentFile().getName() + "-" + f.getName() + ".jar"));
			} else if (f.getName().endsWith(".jar")) {
				Files.copy(f.toPath(), new File(lib, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		// AUTO_SERVER lets the child JVMs open the same file database while this JVM also uses it.
		url = "jdbc:h2:" + new File(tmp.getRoot(), "db").getAbsolutePath() + ";MODE=MSSQLServer;AUTO_SERVER=TRUE";
		rows = new String[] {"BASEPACKAGENAME", "com.sytario.example", "APPURL", "http://localhost:8089/",
				"DATASOURCE", "jdbc/lapsDS0", "SQLQUERYFILE", "FwReferenceSQL.xml", "DEPLOYMENTROLE", "LAPS",
				"PROPERTIESPACKAGE", "properties/", "XMLPACKAGE", "xml/", "DATABASETYPE", "MSSQL",
				"BATCHLOGFILEPATH", logDir.getAbsolutePath(), "BATCHLOGLEVEL", "1", "PREFETCHSIZE", "4",
				"JAVAHOMEPATH", System.getProperty("java.home"), "LIBRARYPATH", lib.getAbsolutePath(),
				"DBDRIVER", "org.h2.Driver", "DBURL", url, "DBUSER", "BATCH", "DBPWD", "secret"};
		try (Connection c = DriverManager.getConnection(url, "sa", "")) {
			c.createStatement().execute("RUNSCRIPT FROM 'classpath:sql/fw_tables.sql'");
			// The children log in as this user, taken from the DBUSER and DBPWD rows, so it needs
			// ADMIN rights to read the framework tables.
			c.createStatement().execute("CREATE USER BATCH PASSWORD 'secret' ADMIN");
			PreparedStatement ps = c.prepareStatement("INSERT INTO application_config (param_name, param_value, param_type) VALUES (?, ?, 'BATCH')");
			// Steps by two through the flat pairs, giving one insert per row; 34 strings make 17
			// rows.
			for (int i = 0; i < rows.length; i += 2) {
				ps.setString(1, rows[i]);
				ps.setString(2, rows[i + 1]);
				ps.executeUpdate();
			}
		}
	}

	@AfterClass
	public static void webMode() {
		ApplicationContext.setRuntimeMode(0);
	}

	@Test
	public void testJobReadsConfigAndWritesBatchLog() throws Exception {
		File out = tmp.newFile("b1.out");
		// The child gets this JVM's class path and the arguments in order; the log name checked
		// below carries the 7 and B1JOB.
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), TestJob.class.getName(), "7", "B1JOB", "org.h2.Driver", url, "sa")
				.redirectErrorStream(true).redirectOutput(out).start();
		// waitFor with a timeout returns false if the child is still running after 90 seconds.
		assertTrue("TestJob did not end", p.waitFor(90, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());
		File[] logs = logs("BATCH_LOG_7_B1JOB_");
		assertEquals(1, logs.length);
		List<String> lines = Files.readAllLines(logs[0].toPath());
		String job = " [" + TestJob.class.getName() + "] ";
		// The first fetch line holds a timestamp, the bracketed job class and FETCH0...4, i.e.
		// page 0 returned four rows, as PREFETCHSIZE is 4.
		assertTrue(String.join("\n", lines), lines.stream().anyMatch(l -> l.matches("\\d{4}-\\d\\d-\\d\\d [\\d:.]+" + Pattern.quote(job + "FETCH0...4"))));
		// every row is printed, page by page, until an empty page
		for (int i = 0; i < rows.length; i += 2) {
			String row = "param_name=" + rows[i] + ",param_value=" + rows[i + 1] + ",";
			assertTrue(row, lines.stream().anyMatch(l -> l.contains(job) && l.contains(row)));
		}
		// 17 rows in pages of 4 fill pages 0 to 4, so the page that comes back empty is (17 + 3) /
		// 4 = 5 and the line ends FETCH5...0.
		assertTrue(lines.stream().anyMatch(l -> l.endsWith(job + "FETCH" + (rows.length / 2 + 3) / 4 + "...0")));

		// a job that fails (here on a database without the configuration) ends with status 1
		Process failed = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), TestJob.class.getName(), "7", "B1FAIL", "org.h2.Driver", "jdbc:h2:mem:", "sa")
				.directory(tmp.getRoot()).redirectErrorStream(true).redirectOutput(tmp.newFile("b1fail.out")).start();
		// This child works in the temporary folder and writes its own output file, against an
		// empty in-memory H2 database.
		assertTrue("TestJob did not end", failed.waitFor(90, TimeUnit.SECONDS));
		assertEquals(1, failed.exitValue());
	}

	@Test
	public void schedulerRunsJobInChildJvmUntilStopped() throws Exception {
		// the host: a batch JVM, as BatchContext is filled only there
		BatchLogWriter.initializeBatchLogger("9", "HOST");
		// Starting the controller with the file database makes this JVM the batch host that the
		// scheduled children report to.
		FwBatchProcessController fbc = FwBatchProcessController.getBatchContoller();
		fbc.initializeBatchController("org.h2.Driver", url, "sa", "");
		// JAVAHOMEPATH holds java.home, so the derived path is java.home followed by jre/lib.
		assertEquals(new File(System.getProperty("java.home"), "jre" + File.separator + "lib").getPath(), BatchContext.getJRELibPath());

		FwScheduler missing = new FwScheduler(job("10", "NO JOB", "com.sytario.fw.NoSuchJob"));
		// An unknown job class makes the child exit with 1; the message joins the text, the class
		// name and the exit value with no separators.
		assertEquals("Exception in FwScheduler.run()com.sytario.fw.NoSuchJobexitVal : 1", missing.runProcess());
		// restart after start and after stop: the job runs again from its start time
		missing.getJob().setScheduleStartDateTime(new Timestamp(System.currentTimeMillis() + 1000));
		// The start time lies one second ahead, and the scheduler is restarted both after a start
		// and after a stop before its status is awaited.
		missing.start();
		missing.restart();
		missing.stop();
		missing.restart();
		assertTrue(waitFor(missing, 2));
		missing.stop();
		// a job that writes much to its error stream still ends
		FwScheduler noisy = new FwScheduler(job("11", "NOISY JOB", NoisyJob.class.getName()));
		// NoisyJob fills its error stream; the test checks that the child still ends and the
		// scheduler reaches status 2 within the deadline.
		noisy.start();
		assertTrue(waitFor(noisy, 2));
		noisy.stop();

		FwScheduler s = new FwScheduler(job("8", "B2 JOB", TestJob.class.getName()));
		s.start();
		// a second run asked for while one runs leaves that one running
		assertTrue(waitFor(s, 1));
		assertEquals("Job currently Running. Please wait until the Job completes or Stop the Job to Run Again", s.runProcess());
		assertEquals(1, s.getScheduleStatus());
		long end = System.currentTimeMillis() + 90000;
		// Polls every 200 ms, for up to 90 s, until job 8 has written at least two logs, i.e. has
		// run at least twice.
		while (logs("BATCH_LOG_8_B2_JOB_").length < 2 && System.currentTimeMillis() < end) {
			Thread.sleep(200);
		}
		s.stop();
		// The empty block cannot enter until run() releases the lock, so the running child has
		// ended before shutdown.
		synchronized (s) {
			// run() holds this lock while a child runs
		}
		Thread.sleep(1000);
		fbc.shutdown();

		assertTrue(logs("BATCH_LOG_8_B2_JOB_").length >= 2);
		File[] host = logs("BATCH_LOG_9_HOST_");
		assertEquals(1, host.length);
		String log = new String(Files.readAllBytes(host[0].toPath()));
		// The argument line shows the description with its space turned into an underscore,
		// B2_JOB.
		assertTrue(log, log.contains("B2 JOB:::" + TestJob.class.getName() + "==>ARGS....8, B2_JOB"));
		// Splitting into more than two parts means WaitFor=0 appears at least twice, once per run.
		assertTrue(log, log.split("B2 JOB:::WaitFor=0").length > 2);
		// The last Running entry must come before the first Stopped/Cancelled entry, so nothing
		// runs after the stop.
		assertTrue(log, log.lastIndexOf("B2 JOB:::Running") < log.indexOf("B2 JOB:::Stopped/Cancelled"));
		// the children log in with DBUSER and DBPWD; the password is not on their command line
		assertFalse(log, log.contains("secret"));
	}

	/** Waits up to 60 s for the scheduler's status. */
	static boolean waitFor(FwScheduler s, int status) throws InterruptedException {
		// Checks the status before each 10 ms sleep and gives up with false once 60 s have passed.
		for (long end = System.currentTimeMillis() + 60000; s.getScheduleStatus() != status; Thread.sleep(10)) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
		}
		return true;
	}

	static AbstractJob job(String id, String desc, String jobClass) {
		AbstractJob job = new AbstractJob();
		job.setJobId(id);
		job.setJobDescription(desc);
		job.setJobPackageClass(jobClass);
		// Every job repeats on interval 500 and starts now, unless a test moves its start time.
		job.setScheduleInterval(500);
		job.setScheduleStartDateTime(new Timestamp(System.currentTimeMillis()));
		return job;
	}

	static File[] logs(String prefix) {
		// The name after the prefix must be eight digits, an underscore, six digits, an
		// underscore, one to three digits and .log; other files in the folder are ignored.
		return logDir.listFiles((d, n) -> n.startsWith(prefix) && n.substring(prefix.length()).matches("\\d{8}_\\d{6}_\\d{1,3}\\.log"));
	}

	static void jar(File dir, File jar) throws IOException {
		try (JarOutputStream jos = new JarOutputStream(new FileOutputStream(jar)); Stream<Path> files = Files.walk(dir.toPath())) {
			for (Iterator<Path> it = files.filter(Files::isRegularFile).iterator(); it.hasNext();) {
				Path p = it.next();
				// Entry names are relative to the folder and use forward slashes, as jar entries
				// need whatever the local separator is.
				jos.putNextEntry(new JarEntry(dir.toPath().relativize(p).toString().replace(File.separatorChar, '/')));
				Files.copy(p, jos);
			}
		}
	}

	/** A job that writes more to its error stream than a pipe holds. */
	public static class NoisyJob {
		/**
		 * About 2000 lines are written to the error stream, with no other work.
		 */
		public static void main(String[] args) {
			for (int i = 0; i < 2000; i++) {
				System.err.println("error output line " + i + " of a job that writes much to its error stream");
			}
		}
	}
}
