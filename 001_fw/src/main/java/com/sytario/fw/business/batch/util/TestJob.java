/*
 * Runs as the child JVM that FwScheduler starts. main builds the job from its arguments and has
 * the singleton FwBatchProcessController open the connection and transaction from the same
 * arguments. It then runs processJob and commits on success or rolls back on failure, shuts the
 * controller down, and exits. processJob reads application configuration rows through
 * ApplicationConfigDAO and logs each one, first with findByPrimaryKey and then page by page with
 * next.
 */
package com.sytario.fw.business.batch.util;

import com.sytario.fw.business.batch.job.FwJobBase;
import com.sytario.fw.business.batch.process.FwBatchProcessController;
import com.sytario.fw.business.entities.ApplicationConfigValueObject;
import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.data.business.ApplicationConfigDAO;
import com.sytario.fw.management.log.LogWriter;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * <p><b>Test Job : </b><br>
 * Sample batch job that fetches the application configuration data
 * in batches and logs it.</p>
 */
public class TestJob extends FwJobBase{

  public TestJob() {
    super();
  }
  
  public TestJob(String jobId, String jobDesc) {
    super(jobId, jobDesc) ;
  }

  public TestJob(String args[]) {
    super(args);
  }
  
  public static void main(String args[]) throws Exception {
    Connection conn = null;
    TestJob tj = null;
    FwBatchProcessController fbc = null;
    Map jobParams = new HashMap();
    String jobId = "";
    String jobDesc = "";
    
    try {
      tj = new TestJob(args);
      
      LogWriter.log("Begin TestJob Main$$$$$$$$$$");

      LogWriter.log("Begin TestJob Main1");
      fbc = FwBatchProcessController.getBatchContoller();
      LogWriter.log("Begin TestJob Main2");
      // Reads driver, URL and user from args[2] to args[4] and the password from the DBPWD
      // environment variable, as FwJobHelper and FwScheduler supply them. It returns the
      // connection with auto-commit off and a savepoint already set.
      conn = fbc.initializeBatchController(args);

      
      
      LogWriter.log("Begin TestJob Main");
      LogWriter.log(new StringBuffer("Begin TestJob Main---->").append(args.length).toString());
      LogWriter.log(new StringBuffer("Begin TestJob Main---->").append(conn).toString());
      // initializeBatchController has already begun a transaction. This call sets a second
      // savepoint, and the controller keeps only this newer one for endTransaction or
      // rollbackTransaction to release.
      fbc.beginTransaction(conn);
      LogWriter.log(new StringBuffer("Begin TestJob Main-- Invoking log writer-->").append(conn).toString());
      
      LogWriter.log("Job TestJob Invoked for processing....");
      LogWriter.log("Begin TestJob Main--Processing job->");
      tj.processJob(conn, jobParams);
      fbc.endTransaction(conn);
    } catch (Exception e) {
        LogWriter.log(new StringBuffer("Job TestJob Error processing.->").append(e.getMessage()).toString());
        fbc.rollbackTransaction(conn);
        LogWriter.log(new StringBuffer("Exception in TestJob  processing.->").append(e.getLocalizedMessage()).toString());
        try {  
          fbc.shutdown();
        } catch (Exception ee) {
          throw ee;
        }
        // System.exit ends the JVM here, so the finally block does not run on this path; that is
        // why shutdown is called just above. Status 1 tells FwScheduler.runProcess the job failed.
        System.exit(1);
    } finally {
      LogWriter.log("Job TestJob Completed processing.->");
      try {
        fbc.shutdown();
      } catch (Exception e) {
        throw e;
      }
      // On the success path shutdown runs just above, and status 0 tells FwScheduler.runProcess
      // the job succeeded.
      System.exit(0);
    }
  }
  
  public void init() throws Exception {
    super.init();
  }

  public void destroy() throws Exception {
    super.destroy();
  }
  
  /**
   * Logs each row with its index; a null array logs nothing.
   */
  public void printData(ApplicationConfigValueObject[] arr) throws Exception {
    if (arr != null) {
      for (int j=0; j<arr.length; j++) {
        LogWriter.log(new StringBuffer(String.valueOf(j)).append("::::::::").append(arr[j].toString()).toString());
      }
    }
  }

  /**
   * Returns the given map unchanged; main passes an empty map and ignores the result.
   */
  public Map processJob(Connection conn, Map aMap) throws Exception {
    ApplicationConfigDAO aDao = new ApplicationConfigDAO(conn);
    ApplicationConfigValueObject[] arr = null;
    try {
      arr = aDao.findByPrimaryKey(new ApplicationConfigValueObject());
      LogWriter.log(this, 1, new StringBuffer("FETCH0...").append(arr.length).toString());
      printData(arr);
      int cntr = 1;
      // Paging continues until aDao.next returns an empty array; cntr only numbers the fetches in
      // the log.
      while (arr.length > 0) {
        LogWriter.log("-----------------------------------------------");
        arr = (ApplicationConfigValueObject[]) aDao.next(ApplicationContext.getPrefetchSize(), "findByPrimaryKey");
        LogWriter.log(this, 1, new StringBuffer("FETCH").append(cntr).append("...").append(arr.length).toString());
        printData(arr);
        cntr++;
      }
      return aMap;
    } catch (Exception e) {
      e.printStackTrace();
      LogWriter.log(e.getMessage());
      throw e;
    }        
  }
}
