/*
 * Checks FwBatchPrintController against a fake default print service built from dynamic proxies.
 * registerPrinter installs a lookup whose default service exists only while the static online flag
 * is true. Each job proxy appends the printed bytes to the shared printed list and then fires
 * printJobNoMoreEvents to its listeners, so the controller's wait ends. The tests read and clear
 * that list through take().
 */
package com.sytario.fw.business.batch.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.print.CancelablePrintJob;
import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.AttributeSet;
import javax.print.event.PrintJobEvent;
import javax.print.event.PrintJobListener;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each print call of FwBatchPrintController hands its bytes to the default javax.print
 * service, here one the test registers (its job ends with "no more events", as PrintJobWatcher
 * waits for).
 */
public class FwBatchPrintControllerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Static and shared by every test, so take() must empty it after each print call.
	 */
	static final List<String> printed = new ArrayList<String>();
	/**
	 * Never reset between tests, so each test sets it before its first call.
	 */
	static boolean online;
	static PrintService service;

	@BeforeClass
	public static void registerPrinter() {
		// a real default printer would get the jobs instead of the test's one
		Assume.assumeTrue(PrintServiceLookup.lookupDefaultPrintService() == null);
		// Assumes no real default printer; otherwise the class is skipped. The service proxy
		// answers createPrintJob with a fresh job and returns null for every other method.
		service = (PrintService) Proxy.newProxyInstance(FwBatchPrintControllerTest.class.getClassLoader(),
				new Class[] {PrintService.class}, (ps, m, a) -> m.getName().equals("createPrintJob") ? job() : null);
		PrintServiceLookup.registerServiceProvider(new PrintServiceLookup() {
			public PrintService getDefaultPrintService() {
				// The controller finds the service only while online is true, which gives the
				// failure path its test.
				return online ? service : null;
			}
			public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
				return getPrintServices();
			}
			public PrintService[] getPrintServices() {
				return new PrintService[] {service};
			}
			public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
				return new MultiDocPrintService[0];
			}
		});
	}

	static DocPrintJob job() {
		// Each job keeps its own listeners, so events reach only the watcher attached to that job.
		List<PrintJobListener> listeners = new ArrayList<PrintJobListener>();
		return (DocPrintJob) Proxy.newProxyInstance(FwBatchPrintControllerTest.class.getClassLoader(),
				new Class[] {DocPrintJob.class}, (job, m, a) -> {
					if (m.getName().equals("addPrintJobListener")) {
						listeners.add((PrintJobListener) a[0]);
					} else if (m.getName().equals("print")) {
						// The print data must be a byte array, as FwSimpleDoc supplies; it is
						// decoded as UTF-8 to compare with the written text.
						printed.add(new String((byte[]) ((Doc) a[0]).getPrintData(), "UTF-8"));
						for (PrintJobListener l : listeners) {
							// The event is fired inside print, before print returns, so the
							// watcher is already done when the controller starts waiting.
							l.printJobNoMoreEvents(new PrintJobEvent((DocPrintJob) job, PrintJobEvent.NO_MORE_EVENTS));
						}
					}
					return null;
				});
	}

	@Test
	public void eachPrintCallHandsItsBytesToTheDefaultService() throws Exception {
		online = true;
		File dir = tmp.newFolder("print");
		// c.txt sits one level down, so only the recursive call reaches it, and the folder calls
		// print files but not folders.
		File sub = tmp.newFolder("print", "sub");
		Files.write(new File(dir, "a.txt").toPath(), "file a".getBytes("UTF-8"));
		Files.write(new File(dir, "b.txt").toPath(), "file b".getBytes("UTF-8"));
		Files.write(new File(sub, "c.txt").toPath(), "file c".getBytes("UTF-8"));
		FwBatchPrintController pc = FwBatchPrintController.getInstance();

		pc.printFile(new File(dir, "a.txt").getPath());
		assertEquals(Arrays.asList("file a"), take());
		pc.printFilesInFolder(dir.getPath());
		assertEquals(Arrays.asList("file a", "file b"), take());
		pc.printFilesInFolderRecursive(dir.getPath());
		assertEquals(Arrays.asList("file a", "file b", "file c"), take());
		// The first argument is passed as null; only the byte array is printed.
		pc.printStream(null, "stream bytes".getBytes("UTF-8"));
		assertEquals(Arrays.asList("stream bytes"), take());
		ByteArrayOutputStream report = new ByteArrayOutputStream();
		report.write("report bytes".getBytes("UTF-8"));
		Map<String, Object> req = new HashMap<String, Object>();
		// The report call reads the bytes from FILE_STREAM and takes a name under
		// FILE_STREAM_NAME.
		req.put("FILE_STREAM_NAME", "report.pdf");
		req.put("FILE_STREAM", report);
		pc.printReportFromStream(req);
		assertEquals(Arrays.asList("report bytes"), take());
	}

	@Test
	public void noPrintServiceFailsTheFileCall() throws Exception {
		online = false;
		try {
			FwBatchPrintController.getInstance().printFile(tmp.newFile("x.txt").getPath());
			fail();
		} catch (Exception e) {
			// The lookup returns no default service, so the file call fails with this exact
			// message.
			assertEquals("No Default Printer/Print Service Available. Unable to lookup Default Printer/Print Service", e.getMessage());
		}
	}

	@Test
	public void cancelPrintJobCancelsACancelableJob() throws Exception {
		List<String> calls = new ArrayList<String>();
		DocPrintJob cancelable = (DocPrintJob) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] {CancelablePrintJob.class}, (job, m, a) -> calls.add(m.getName()) ? null : null);
		assertTrue(FwBatchPrintController.getInstance().cancelPrintJob(cancelable));
		assertEquals(Arrays.asList("cancel"), calls);
		// a job that cannot be cancelled is not reported as cancelled
		assertFalse(FwBatchPrintController.getInstance().cancelPrintJob(job()));
	}

	/** What was printed since the last call, sorted. */
	static List<String> take() {
		// Sorting makes the result independent of the order in which folder listings return files.
		List<String> l = new ArrayList<String>(printed);
		printed.clear();
		Collections.sort(l);
		return l;
	}
}
