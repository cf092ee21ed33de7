package com.sytario.fw.business.batch.schedule;

import com.sytario.fw.business.batch.util.FwJobHelper;
import com.sytario.fw.business.entities.AbstractJob;
import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.FwConstants;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <p><b>Fw Job Scheduler : </b>
 * Schedules a Job as per the times set.
 * </p>
 */
public class FwScheduler extends TimerTask {
    /**
     * Each scheduler has its own Timer, and stop cancels it.
     */
    Timer timer = new Timer();
    Calendar date = Calendar.getInstance();
    long interval = 0l;
    AbstractJob fwjob = null;
    /**
     * Status values: -1 not scheduled, 0 scheduled, 1 running, 2 ready, 3 stopped or cancelled. A
     * new scheduler starts at -1.
     */
    int schStatus = -1;
    int SCH_NOT_SCHEDULED = -1;
    int SCH_SCHEDULED = 0;
    int SCH_RUNNING = 1;
    int SCH_READY = 2;
    int SCH_STOPPED_CANCELLED = 3;
    Process processHandle = null;

    /**
     * Creates an instance of a FwScheduler.
     */
    public FwScheduler() {
      interval  = 0l;
      fwjob = null;
    }

    /**
     * Creates an instance of a FwScheduler for the given Job.
     *
     * <p>Updates the Schedule Attributes.</p>
     *
     * @param ajob
     */
    public FwScheduler(AbstractJob ajob) {
      this();
      setJob(ajob);
      setInterval(ajob.getJobInterval());
      // The time fields are cleared; date is used only in the log line below.
      date.set(Calendar.HOUR, 0);
      date.set(Calendar.MINUTE, 0);
      date.set(Calendar.SECOND, 0);
      date.set(Calendar.MILLISECOND, 0);
      LogWriter.log(date.getTime().toString());
    }

    /**
     * Sets the Job Interval.
     *
     * @param scheduleInterval
     */
    public void setInterval(long scheduleInterval) {
      this.interval = scheduleInterval;
    }

    /**
     * First run at ts, then repeated every scheduleInterval milliseconds with fixed delay. Timer
     * rejects an interval of zero or less, and a TimerTask can be scheduled only once.
     */
    public void setNextRun(Timestamp ts, long scheduleInterval) {
        setInterval(scheduleInterval);
        timer.schedule(this, ts, getInterval());
    }

    /**
     * Gets the interval.
     *
     * @return interval
     */
    public long getInterval() {
        return interval;
    }

    /**
     * Sets the Job.
     *
     * @param ajob
     */
    public void setJob(AbstractJob ajob) {
      fwjob = ajob;
    }

    /**
     * Gets the Job.
     *
     * @return job
     */
    public AbstractJob getJob() {
        return fwjob;
    }

    public int getScheduleStatus() {
        return schStatus;
    }

    /**
     * Sets the Timer to Start the Job.
     *
     */
    public void start() {
      // First run at the job's start date-time, then every interval milliseconds with fixed delay.
      // The status is set first, as a start time already passed runs the job at once.
      schStatus = SCH_SCHEDULED;
      timer.schedule(this, getJob().getScheduleStartDateTime(), getInterval());
      LogWriter.log(new StringBuffer(String.valueOf(getJob().getJobDescription())).append(":::").append("Scheduled").toString());
    }

    /**
     * STOPs  the schedule and destroys the process if running.
     *
     */
    public void stop() {
      // The job process is destroyed first, because Timer.cancel does not interrupt a run already
      // in progress.
      if (processHandle != null) {
        processHandle.destroy();
      }
      timer.cancel();
      schStatus = SCH_STOPPED_CANCELLED;
      LogWriter.log(new StringBuffer(String.valueOf(getJob().getJobDescription())).append(":::").append("Stopped/Cancelled").toString());
    }

    /**
     * Schedules the Job again from its schedule start time. This task was scheduled once already and
     * stop cancels the Timer, so a new Timer runs a new task that calls run.
     *
     */
    public void restart() {
      // The status is set first, as in start.
      schStatus = SCH_SCHEDULED;
      timer.cancel();
      timer = new Timer();
      timer.schedule(new TimerTask() {
        public void run() {
          FwScheduler.this.run();
        }
      }, getJob().getScheduleStartDateTime(), getInterval());
      LogWriter.log(new StringBuffer(String.valueOf(getJob().getJobDescription())).append(":::").append("Re-Scheduled").toString());
    }

    /**
     * Result message of the latest runProcess; run clears it before each timer run.
     */
    String msg = "";


    public String runProcess() {
      boolean alreadyRunning = schStatus == SCH_RUNNING;
      try {
        // A call while the status is SCH_RUNNING returns this message and starts no second
        // process; the running one and the status are left to that run.
        if (alreadyRunning) {
           LogWriter.log("Job Already Running. Please wait until the Job completes or Stop the Job to Run Again");
           msg = "Job currently Running. Please wait until the Job completes or Stop the Job to Run Again";
        } else {
            getJob().setExceptionMessages(null);
            schStatus = SCH_RUNNING;
            LogWriter.log(new StringBuffer(String.valueOf(getJob().getJobDescription()))
                                              .append(":::")
                                              .append("Running").toString());
            if (getJob() != null) {
                String str = null;
                // FwJobHelper builds the child's arguments. The password goes into the child's
                // environment, not onto its command line, and its error output joins the output.
                ProcessBuilder pb = new ProcessBuilder(FwJobHelper.getProcessCommand(getJob().getJobPackageClass(), getJob().getJobId(),  getJob().getJobDescription()));
                pb.environment().put(FwConstants.DBPWD, ApplicationContext.getDBPwd());
                processHandle = pb.redirectErrorStream(true).start();
                InputStream processOutput = processHandle.getInputStream();
                InputStreamReader outputReader = new InputStreamReader(processOutput);
                BufferedReader bufferedOutputReader = new BufferedReader(outputReader);
                // read the job process output
                String line = "";
                // The output is drained before waitFor, so a full pipe cannot block the child.
                while ((line = bufferedOutputReader.readLine()) != null) {
                  LogWriter.log(new StringBuffer(String.valueOf(getJob().getJobDescription()))
                                              .append(":::")
                                              .append(getJob().getJobPackageClass())
                                              .append("==>")
                                              .append(line).toString());
                }


                // A non-zero exit value counts as failure. For example, exit 1 gives
                // "<class>exitVal : 1".
                int exitVal = processHandle.waitFor();
                // check for failure
                if (exitVal!=0) {
                  throw new Exception(new StringBuffer(String.valueOf(getJob().getJobPackageClass())).append("exitVal : ").append(exitVal).toString());
                }
                LogWriter.log(new StringBuffer(String.valueOf(getJob().getJobDescription())).append(":::WaitFor=").append(exitVal).toString());
            } else {
                LogWriter.log("Job is null");
            }
          }

      } catch (Exception e) {
          e.printStackTrace();
          msg = new StringBuffer("Exception in FwScheduler.run()").append(e.getMessage()).toString();
          LogWriter.log(new StringBuffer("Exception in FwScheduler.run()").append(e.getMessage()).toString());
          if (processHandle != null) {
            processHandle.destroy();
          }
      } finally {
        // Success or failure, a run this call started ends in SCH_READY so the next timer run can
        // start.
        if (!alreadyRunning) {
          if (processHandle != null) {
            processHandle.destroy();
          }
          schStatus = SCH_READY;
          LogWriter.log(new StringBuffer(String.valueOf(getJob().getJobDescription()))
                                                .append(":::")
                                                .append("Ready State (Scheduled for Next Run)").toString());
        }
      }
      return msg;
    }

    /**
     * Invokes the Job by running it As a Separate Process
     *
     */
    public synchronized void run() {
      msg = "";
        LogWriter.log("Processing Scheduled JOb in AUTO RUN");
      // handle exceptions
      try {
          runProcess();
      } catch (Exception e) {
          e.printStackTrace();
          LogWriter.log(new StringBuffer("Exception in FwScheduler.run()").append(e.getMessage()).toString());
      } finally {
          LogWriter.log("Exiting Scheduled JOb in AUTO RUN");
      }
    }


}
