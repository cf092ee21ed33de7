/*
 * Runs a batch job that hands each file named after the six job and database arguments to the
 * print controller, lists those names in a one-column report table, renders the table as a report
 * and prints it from the resulting stream. The batch controller is initialised first and always
 * shut down at the end, and the JVM's exit status tells whether every step succeeded.
 */
package com.sytario.example.business.batch;

import com.sytario.fw.business.batch.job.FwJobBase;
import com.sytario.fw.business.batch.print.FwBatchPrintController;
import com.sytario.fw.business.batch.process.FwBatchProcessController;
import com.sytario.fw.data.reporting.ReportTable;
import com.sytario.fw.data.reporting.ReportWriter;
import com.sytario.fw.data.reporting.ReportWriterFactory;
import com.sytario.fw.management.log.LogWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A batch print job: prints each file named on the command line on the default printer, then a
 * PDF report listing them. Arguments: jobId description jdbcDriver jdbcUrl dbUser dbPwd file...
 */
public class ExamplePrintJob extends FwJobBase {

	public ExamplePrintJob(String args[]) {
		super(args);
	}

	public static void main(String args[]) throws Exception {
		new ExamplePrintJob(args);
		FwBatchProcessController fbc = FwBatchProcessController.getBatchContoller();
		// Stays 1 unless the whole try block completes, so any exception logged below ends the JVM
		// with status 1.
		int exit = 1;
		try {
			fbc.initializeBatchController(args);
			FwBatchPrintController printer = FwBatchPrintController.getInstance();
			ReportTable table = new ReportTable(1);
			table.addHeaderRow(new ArrayList(Collections.singletonList("Printed file")), false);
			// Arguments 0 to 5 are the job and database settings, so files start at index 6; with
			// exactly six arguments nothing is printed and the report holds only its header row.
			for (int i = 6; i < args.length; i++) {
				printer.printFile(args[i]);
				table.addRow(new ArrayList(Collections.singletonList(args[i])), false, true);
			}
			Map request = new HashMap();
			ReportWriter writer = ReportWriterFactory.getReportWriterInstance(request);
			writer.getDocumentInstance().setReportTitle("Example batch print");
			writer.getDocumentInstance().add(table);
			writer.dispose(request);
			// The same request map goes to the factory, to dispose and to printReportFromStream;
			// the file name is added only after dispose, just before printing.
			request.put("FILE_STREAM_NAME", "ExamplePrintJob.pdf");
			printer.printReportFromStream(request);
			exit = 0;
		} catch (Exception e) {
			LogWriter.log(e);
		} finally {
			fbc.shutdown();
			// Runs after shutdown on success and failure alike, so no thread left by the framework
			// keeps the JVM alive.
			System.exit(exit);
		}
	}
}
