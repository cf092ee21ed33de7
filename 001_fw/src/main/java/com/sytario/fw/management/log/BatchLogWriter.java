package com.sytario.fw.management.log;

import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.data.reporting.TextFileDocument;
import com.sytario.fw.data.reporting.TextFileWriter;
import com.sytario.fw.data.reporting.TextFileWriterFactory;
import com.sytario.fw.management.utils.FwUtils;

import java.io.ByteArrayOutputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
 * This class provides the functionality for Logging in batch mode. The log is written to a text file
 * document; after shutdown the written log is available as a ByteArrayOutputStream.
 */

public class BatchLogWriter{
  
    /**
     * Shared map handed to the writer factory and to dispose; after dispose, shutdown reads the
     * finished stream from its "FILE_STREAM" entry.
     */
    static HashMap req = new HashMap();
    static TextFileWriter tWriter = null;
    static TextFileDocument logDocument = null;
    /**
     * Stays null until a shutdown call finds a stream under "FILE_STREAM", so getLogFile returns
     * null before that.
     */
    static ByteArrayOutputStream logStream = null;
    
    /**
     * This method is to obtain the Batch Log file name
     * @return
     * @throws java.lang.Exception
     */
    public static String getLogName() throws Exception{
        
        if (logDocument != null){
            return logDocument.getDocumentFileName();
        }else{
            throw new Exception ("Batch Log Writer Not initialized");
        }
        
    }
    
    /**
     * This method is to obtain the Byte Array Output Stream
     * @return
     * @throws java.lang.Exception
     */
    public static ByteArrayOutputStream getLogFile() throws Exception{
        return logStream;  
    }
    
    /**
     * This method is to "disconnect" the internal file connections to the Batch log file
     * @throws java.lang.Exception
     */
    public static void shutdown() throws Exception{
        try{
            if (logDocument == null){
                throw new Exception ("Batch Log Writer Not initialized");
            }else{
                // The stream is looked up in req only after dispose has run on the same map.
                tWriter.dispose(req);
                Object streamedObj = req.get("FILE_STREAM");
                if (streamedObj == null){
                    throw new Exception ("Batch Log Fatal Error");
                }else{
                    logStream = (ByteArrayOutputStream) streamedObj;
                }
            }
        }catch(Exception e){
            throw e;
        }
    }
    
    /**
     * This method is to initializes internal file connections to the Batch log file
     * @throws java.lang.Exception
     */
    public static void initializeBatchLogger(String jobId, String jobName) throws Exception{
        tWriter = TextFileWriterFactory.getTextFileWriterInstance(req);
        logDocument = tWriter.getDocumentInstance();
        // Example: jobId "42" and jobName "NIGHTLY" give
        // BATCH_LOG_42_NIGHTLY_yyyyMMdd_HHmmss_S.log, with the suffix filled from the current
        // time.
        logDocument.setDocumentFileName("BATCH_LOG_" + jobId + "_" + jobName + "_" + getFileNameTimestampSuffix() + ".log");
        logDocument.setDocumentTitle("BATCH_JOB_LOGS");
    }
    
    /**
     * TO get the timestamp to append to the generated batch log file
     * The format is yyyyMMdd_HHmmss_S
     */
    public static String getFileNameTimestampSuffix(){
        Timestamp ts = new Timestamp(System.currentTimeMillis());
        // A new formatter per call, since SimpleDateFormat is not thread-safe. S is milliseconds
        // without padding: 7 ms prints "7" and 123 ms prints "123". Two calls in the same
        // millisecond give the same suffix.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss_S");            ;
        return sdf.format(ts);        
    }
    
    /**
     * This is the main method which will actually log the message to the batch log
     * (one thread at a time: FwScheduler's timer thread writes beside the host's thread)
     * @param clazz
     * @param msg
     * @param severity
     */    
    public static synchronized void write(Class clazz, Object msg, int severity){
        try{
            // Writes made before initializeBatchLogger still get a log, under placeholder ids. A
            // later initializeBatchLogger call replaces this document.
            if (logDocument == null){
                //default job id and desc
                initializeBatchLogger("UNKNOWNJOBID", "UNKNOWNJOBDESC");
                logDocument.println("Initializing BATCH LOG WRITER INTERNALLY - JOB ID AND JOB DESC NOT AVAILABLE");
            }
            // A severity equal to the batch threshold is written.
            if (severity >= getCurrentThreshold()){
                // Each entry starts on a new line as "<date> [<class name>] <msg>", with no line
                // end after it.
                logDocument.println();
                logDocument.print(FwUtils.getSystemDate());
                logDocument.print(" [");
                logDocument.print(clazz.getName());
                logDocument.print("] ");
                logDocument.print(msg);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * This method returns the threshold severity
     * @return
     */    
    public static int getCurrentThreshold(){
        return ApplicationContext.getBatchLogLevel();
    }
    
}
