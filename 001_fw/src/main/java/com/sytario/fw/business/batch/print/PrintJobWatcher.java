package com.sytario.fw.business.batch.print;

import javax.print.DocPrintJob;
import javax.print.event.PrintJobAdapter;
import javax.print.event.PrintJobEvent;

/**
 * Watches a print job until it is done: complete, failed, cancelled, or no more events or data
 * transfer complete.
 */
public class PrintJobWatcher {

	private boolean done = false;

	public PrintJobWatcher(DocPrintJob job) {
		job.addPrintJobListener(new PrintJobAdapter() {
			public void printJobCanceled(PrintJobEvent pje) {
				allDone();
			}

			public void printJobCompleted(PrintJobEvent pje) {
				allDone();
			}

			public void printJobFailed(PrintJobEvent pje) {
				allDone();
			}

			public void printJobNoMoreEvents(PrintJobEvent pje) {
				allDone();
			}

			public void printDataTransferCompleted(PrintJobEvent pje) {
				allDone();
			}
		});
	}

	private synchronized void allDone() {
		done = true;
		notifyAll();
	}

	/**
	 * Returns once the job is done.
	 */
	public synchronized void waitForDone() throws InterruptedException {
		while (!done) {
			wait();
		}
	}
}
