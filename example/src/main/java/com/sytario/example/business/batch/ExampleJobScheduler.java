package com.sytario.example.business.batch;

import com.sytario.fw.business.batch.process.FwBatchProcessController;
import com.sytario.fw.business.batch.schedule.FwScheduler;
import com.sytario.fw.business.batch.util.TestJob;
import com.sytario.fw.business.entities.AbstractJob;
import com.sytario.fw.management.log.BatchLogWriter;
import com.sytario.fw.management.log.LogWriter;

import java.sql.Timestamp;

/**
 * Hosts the framework's scheduler in a batch JVM: the batch controller loads the configuration
 * (BatchContext: LIBRARYPATH, APPLICATIONLIBRARYPATH, JAVAHOMEPATH and the DB rows make the child's
 * command), then FwScheduler runs TestJob in a child JVM every two seconds; after two runs it is
 * stopped. Arguments as TestJob's: jobId description jdbcDriver jdbcUrl dbUser [dbPwd].
 */
public class ExampleJobScheduler {

	public static void main(String args[]) throws Exception {
		BatchLogWriter.initializeBatchLogger(args[0], args[1]);
		FwBatchProcessController fbc = FwBatchProcessController.getBatchContoller();
		try {
			fbc.initializeBatchController(args);
			AbstractJob job = new AbstractJob();
			job.setJobId("1");
			job.setJobDescription("EXAMPLE TEST JOB");
			job.setJobPackageClass(TestJob.class.getName());
			job.setScheduleInterval(2000);
			job.setScheduleStartDateTime(new Timestamp(System.currentTimeMillis()));
			FwScheduler scheduler = new FwScheduler(job);
			scheduler.start();
			// status: 0 scheduled, 1 running, 2 ready (a run has ended), 3 stopped
			int status = -1;
			int runs = 0;
			while (runs < 2) {
				Thread.sleep(100);
				int now = scheduler.getScheduleStatus();
				if (now != status) {
					status = now;
					runs += status == 2 ? 1 : 0;
					LogWriter.log("Scheduler status " + status);
					System.out.println("Scheduler status " + status);
				}
			}
			scheduler.stop();
			synchronized (scheduler) {
				// a run in progress holds this lock
			}
			LogWriter.log("Scheduler status " + scheduler.getScheduleStatus());
			System.out.println("Scheduler status " + scheduler.getScheduleStatus());
		} finally {
			fbc.shutdown();
		}
		// the audit timer of the batch configuration would keep this JVM alive
		System.exit(0);
	}
}
