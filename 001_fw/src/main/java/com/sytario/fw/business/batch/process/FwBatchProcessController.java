package com.sytario.fw.business.batch.process;

import com.sytario.fw.business.batch.data.FwBatchConnectionManager;
import com.sytario.fw.config.FwBatchConfigurationManager;
import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.management.log.BatchLogWriter;
import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.FwConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.Savepoint;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

/**
 * <p><b>Fw Batch Process Controller : </b><br>
 * This class would initialize the Batch Environment and set the
 * environment properties.<br> Manages the batch transaction and shuts down the
 * batch processing.</p>
 */
public class FwBatchProcessController{

    /**
     * Shared instance returned by getBatchContoller; it is created lazily on the first call and
     * then reused.
     */
    public static FwBatchProcessController fbprocesscontroller = null;
    /**
     * SAVE_POINT and sp hold the savepoint from the latest beginTransaction, and endTransaction
     * and rollbackTransaction release that one, so each new beginTransaction on this controller
     * replaces it.
     */
    String SAVE_POINT = "";
    Savepoint sp = null;
    Connection conn = null;


    /**
     * Returns Singleton Instance
     * @return Instance of Batch Process Controller
     */
    public static FwBatchProcessController getBatchContoller() {
      if (fbprocesscontroller == null) {
        fbprocesscontroller = new FwBatchProcessController();
      }
      return fbprocesscontroller;
    }

    /**
     * Returns The JDBC Connection to the Process Controller
     * @return JDBC Connection
     * @throws Exception
     */
    public Connection  getBatchConnection() throws Exception {
      // The cached connection is reused; a new one comes from FwBatchConnectionManager only when
      // none is held or the held one is closed.
      if (conn == null || conn.isClosed()) {
        conn = FwBatchConnectionManager.getDefaultConnection();
      }
      return conn;
    }

    /**
     * Begins a JDBcTransaction in this Application and Sets the
     * Save Point for the Given Connection
     * @param conn
     * @throws Exception
     */
    public void beginTransaction(Connection conn) throws Exception {
      if (conn != null) {
        // With auto-commit off, all work up to endTransaction or rollbackTransaction is one unit.
        conn.setAutoCommit(false);
        Timestamp ts = new Timestamp(System.currentTimeMillis());
        // The name is "SAVEPOINT_" plus date, time and milliseconds. "S" is not padded, so the
        // last part has one to three digits, and two calls in the same millisecond give the same
        // name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss_S");

        SAVE_POINT = new StringBuffer("SAVEPOINT_").append(sdf.format(ts)).toString();
        sp = conn.setSavepoint(SAVE_POINT);
        LogWriter.log(sp.getSavepointName());
      } else {
        throw new Exception("Could not initialize Transaction. Connection is null");
      }
    }

    /**
     * Ends a JDBcTransaction in this Application and Commits the JDBC Transaction for
     * the Connection
     * @param conn
     * @throws Exception
     */
    public void endTransaction(Connection conn) throws Exception {
      if (conn != null) {
        // The savepoint is released before the commit, which ends it.
        conn.releaseSavepoint(sp);
        conn.commit();
      }
    }


    /**
     * Rolls Back a JDBCTransaction in this Application. Releases the
     * Save Point and rolls back the current transaction.
     * @param conn Connection
     * @throws Exception
     */
    public void rollbackTransaction(Connection conn) throws Exception {
      if (conn != null) {
        conn.releaseSavepoint(sp);
        conn.rollback();
      }
    }
    /**
     * Initializes the Batch Controller by initializing the
     * Batch Environment and Batch Transactions
     * @throws Exception
     * @return Batch Connection
     * @param args
     */
    public Connection initializeBatchController(String args[]) throws Exception {
      ApplicationContext.setRuntimeMode(FwConstants.RUNTIME_MODE_BATCH);

      String dbPwd = "";
      String dbDriver = "";
      String dbURL = "";
      String dbUser = "";

      LogWriter.log("INITIALIZING BATCH CONTROLLER>......");
      for (int j=0; j < args.length; j++) {
        // args[5] is the database password
        LogWriter.log(new StringBuffer("args[]").append(j).append("=").append(j == 5 ? "****" : args[j]).toString());
      }

      // Positional arguments: 2 is the driver, 3 the URL, 4 the user and 5 the password (when
      // missing, the environment variable DBPWD, as FwScheduler passes it, or empty). Indexes 0 and
      // 1 are not read here. With fewer than three arguments the built-in default connection
      // settings are used.
      if (args != null && args.length > 2) {
        LogWriter.log(new StringBuffer("LENGTH....").append(args.length).toString());
        if (args.length > 2) {
          dbDriver = args[2];
        }
        if (args.length > 3) {
          dbURL = args[3];
        }
        if (args.length > 4) {
          dbUser = args[4];
        }
        if (args.length > 5) {
          dbPwd = args[5];
        } else {
          dbPwd = System.getenv(FwConstants.DBPWD) == null ? "" : System.getenv(FwConstants.DBPWD);
        }
        LogWriter.log(new StringBuffer("ARGS....")
                            .append(dbDriver)
                            .append(", ")
                            .append(dbURL).append(", ")
                            .append(dbUser).append(", ")
                            .append("****").toString());
        FwBatchConnectionManager.intializeBatchConnectionManager(dbDriver, dbURL, dbUser, dbPwd );
      } else {
          FwBatchConnectionManager.intializeBatchConnectionManager("com.inet.tds.TdsDriver",
                "jdbc:inetdae7:localhost:1433?database=LAPS_DAY1_01242006",
                "sa", "");
      }

      // This must come after the connection manager is initialized, because getBatchConnection
      // fetches from it.
      conn = getBatchConnection();
      LogWriter.log(new StringBuffer("conn....").append(conn).toString());

      // The transaction is opened before configuration data is loaded, so that load runs on the
      // same connection with auto-commit off.
      beginTransaction(conn);
      FwBatchConfigurationManager.initializeBatchConfigurationData(conn);
      return conn;
    }

    /**
     * Initializes the Batch Controller by initializing the
     * Batch Environment and Batch Transactions
     * @throws Exception
     * @return Batch Connection
     * @param dbDriver
     * @param dbURL
     * @param dbUser
     * @param dbPwd
     */
    public Connection initializeBatchController(String dbDriver, String dbURL, String dbUser, String dbPwd) throws Exception {
      // Same order as the args form, without parsing or logging of the settings.
      ApplicationContext.setRuntimeMode(FwConstants.RUNTIME_MODE_BATCH);
      FwBatchConnectionManager.intializeBatchConnectionManager(dbDriver, dbURL, dbUser, dbPwd );
      conn = getBatchConnection();
      LogWriter.log(new StringBuffer("conn....").append(conn).toString());

      beginTransaction(conn);
      FwBatchConfigurationManager.initializeBatchConfigurationData(conn);
      return conn;
    }

    /**
     * Cleans up the Batch Environment. Currently does nothing.
     * @throws Exception
     */
    public void cleanup() throws Exception {
    }


    /**
     * Shuts Down the Batch Controller. Ends a JDBC Transaction,
     * close the JDBC Connection, Shuts down the Batch Log Writer and
     * writes the batch log to a file.
     * @throws Exception
     */
    public void shutdown() throws Exception {
      // A failure while committing or closing is logged, and the batch log is still written in
      // finally.
      try {
        if (conn != null) {
          endTransaction(conn);
          conn.close();
        }
      } catch (Exception e) {
        e.printStackTrace();
        LogWriter.log(e);
      } finally {
        LogWriter.log("Inside finally of Shutdown");
        try {
          // The log name is read and the writer is shut down before its buffer is written to a
          // file of that name.
          String bLog = BatchLogWriter.getLogName();
          LogWriter.log(new StringBuffer("Blog=").append(bLog).toString());
          BatchLogWriter.shutdown();
          LogWriter.log("Batch Log Writer shut down");
          writeDataFromStream(BatchLogWriter.getLogFile(), bLog);
          LogWriter.log("Write data from streamn");
        } catch (Exception e) {
          // A failure while writing the log is only logged and does not leave shutdown.
          LogWriter.log(new StringBuffer("Exception in  finally of Shutdown=").append(e.getMessage()).toString());
        }
      }
    }

    /**
     * Writes the Data of a Stream to a file in the batch log folder
     * @param fileName
     * @param baos
     * @throws Exception
     */
    public static void writeDataFromStream(ByteArrayOutputStream baos, String fileName) throws Exception{
      // The target is the batch log path plus separator plus fileName. mkdir creates only the last
      // folder level when it is missing.
      String strDest = ApplicationContext.getBatchLogFilePath();
      File file = null;
      try {
        File destDir = new File(strDest);
        boolean isDir = destDir.isDirectory();
        if (!isDir) {
          destDir.mkdir();
        }
        FileOutputStream fs = new FileOutputStream(new StringBuffer(strDest)
                                                  .append(File.separatorChar)
                                                  .append(fileName).toString());
        baos.writeTo(fs);
      } catch(Exception e) {
        LogWriter.log(new StringBuffer("Exceptioin in EFax.writeDataToFile()").append(e.getMessage()).toString());
      }
    }
}
