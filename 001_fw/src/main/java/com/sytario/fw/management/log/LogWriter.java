package com.sytario.fw.management.log;

import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.management.utils.FwConstants;
import com.sytario.fw.management.utils.FwHelper;
import com.sytario.fw.management.utils.FwUtils;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * This class is the wrapper to write all the logs to Apache Log4J
 */
public class LogWriter {
    
    /**
     * LogWriter's own logger, on which setLogLevel also sets the level.
     */
    static Logger logger = null;
    static boolean logInit = false;  //initialization of core logWriter
    static boolean bootLogInit = false;  // initialization of boot logWriter service
    /**
     * Set only by initializeMainLogger. shutdown does not reset it.
     */
    static boolean iLogInit = false;   // initialization of internal logger
    static String  bootLog = "";    // boot log statements
    
    /**
     * This method is to "disconnect" the internal file connections to the Log file
     * @throws java.lang.Exception
     */
    public static void shutdown() throws Exception{
        
        try{
            // commons-logging logs are released before log4j shuts down.
            org.apache.commons.logging.LogFactory.releaseAll();
            Logger.shutdown();
            LogWriter.logInit = false;
            LogWriter.bootLogInit = false;
            LogWriter.bootLog = "";
        }catch(Exception e){
        
        }

    }
    
    /**
     * This method will initialize the Log4j's logger instance for internal use
     * @throws java.lang.Exception
     */
    public static void initializeMainLogger() throws Exception{
        
        try{
            try{
                logger = Logger.getLogger(Class.forName("com.sytario.fw.management.log.LogWriter"));
            } catch(Exception e){
                logger = null;
            }
            // log4j.xml is loaded from the context class path only when no logger was obtained.
            // Otherwise the existing configuration is kept.
            if (logger == null || Logger.getRootLogger() == null){
                ClassLoader loader = Thread.currentThread().getContextClassLoader();
                java.net.URL resURL = loader.getResource("log4j.xml");
                // A resource path containing ".xml" in any letter case goes to DOMConfigurator.
                // Any other path is read as properties.
                if (resURL.getFile().toUpperCase().indexOf(".xml".toUpperCase()) >= 0){
                    //this is a xml, so configure using DOMConfigurator
                    org.apache.log4j.xml.DOMConfigurator.configure(resURL);
                }else{
                    //this is a .properties file, so use PropertyConfigurator
                    PropertyConfigurator.configure(resURL);
                }
                iLogInit = true;        
            }else{
                iLogInit = true;
            }
            try{
                // Fetched again so that logger refers to the configured hierarchy.
                logger = Logger.getLogger(Class.forName("com.sytario.fw.management.log.LogWriter"));
            }catch(Exception e){
                logger = null;
            }
            //hold the configured log level so that setLogLevel with a negative level can restore it
            xmlloglvl = logger.getLevel(); 
            if ( xmlloglvl == null){
                //fall back to the root logger's level
                xmlloglvl = Logger.getRootLogger().getLevel(); 
                if (xmlloglvl == null)
                    xmlloglvl = Logger.getRoot().getLevel();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
                
    }
    
    /**
     * This is the main method which will actually log the message
     @param: clazz -->
      the class which has invoked the log statement
     @param: msg.-->
       the log message
     @param:severity -->
         the log severity
     */
    public static void write(Class clazz, Object msg, int severity){
        try{
            // Runtime mode 0 logs through log4j. Any other mode goes to the batch log file.
            if (ApplicationContext.getRuntimeMode() == FwConstants.RUNTIME_MODE_ONLINE){
                if (!iLogInit){
                    initializeMainLogger();
                }
                // Each message goes to the caller's own logger, so log4j filters and routes it by
                // that class name.
                writeLog(Logger.getLogger( clazz ), msg, severity); 
            }else{
                BatchLogWriter.write(clazz, msg, severity);
            }
        }catch(Exception e){
            // Fallback line on System.err, not through write again: "<date>::<class name>:<msg>".
            System.err.println(new StringBuffer().append(FwUtils.getSystemDate()).append("::").append(clazz.getName()).append(":").append(msg.toString()).toString() );
            e.printStackTrace();
        }
    }
    
    /**
     * This method actually writes the actual log message to the configured file
     * @param log
     * @param msg
     * @param level
     * @throws Exception
     */
    public static void writeLog( Logger log, Object msg, int level) throws Exception{
            // 0 debug, 1 info, 2 warn, 3 error, 4 fatal. Any other value logs at info, unlike
            // intToLevel, which maps it to FATAL.
            switch( level ){
                case 0: {
                    log.debug( msg );
                    break;
                }
                case 1: {	
                    log.info( msg );
                    break;
                }
                case 2: {
                    log.warn( msg );
                    break;
                }
                case 3: {
                    log.error( msg );
                    break;
                }
                case 4: {
                    log.fatal( msg );
                    break;
                }
                default: {
                    log.info( msg );
                    break;
                }
            }
    }
    
    /**
     * This method returns the threshold severity
     * @return
     */    
    public static String getCurrentThreshold(){
        int loglevel = ApplicationContext.getLogLevel();
        String threshold;
        // Same mapping as writeLog: values outside 0..4 report INFO.
        switch(loglevel){
            case 0: {
                threshold = "DEBUG";
                break;
            }
            case 1: {
                threshold = "INFO";
                break;
            }
            case 2: {
                threshold = "WARN";
                break;
            }
            case 3: {
                threshold = "ERROR";
                break;
            }
            case 4: {
                threshold = "FATAL";
                break;
            }
            default: {
                threshold = "INFO";
                break;
            }
        }
        return threshold;
    }
    
    public static Class getCallingClass(String className){
        try{
            return Class.forName(className);
        }catch(Exception e){
            e.printStackTrace();
            //fall back to LogWriter itself to avoid null
            return logClazz;
        }
     }

    public static Class getCallingClass(StackTraceElement[] stackTrace){
        try {
             // Needs more than two frames. Index 1 is the frame that called the method that built
             // the trace.
             if (stackTrace != null && stackTrace.length > 2){
                 //index 0 is the method that built the stack trace,
                 //so index 1 will be the one that is calling that method
                 return Class.forName(stackTrace[1].getClassName());
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        //fall back to LogWriter itself to avoid null
        return logClazz;
     }
    /**
     * Function to log error messages
     */
    public static void log(Class clazz, int severity, String errMessage) {

        write(clazz, errMessage, severity);    	

    }

    /**
     * Function to log error messages
     */
    public static void log(String className, int severity, String errMessage) {
        // An unresolvable class name falls back to logClazz.
        Class clazz = FwHelper.getCallingClass(className, logClazz );;
        write(clazz, errMessage, severity);    	

    }

    /**
     * Function to log error messages
     */
    public static void log(Object errObj, int severity, String errMessage){
        // The class is found from the stack trace taken in this frame.
        Class clazz = FwHelper.getCallingClass(new Throwable().getStackTrace(),logClazz );
        write(clazz, errMessage, severity);    	
     
    }
    /**
     * Function to log error messages
     */
    public static void log(Object errObj, int severity, Throwable t){
        Class clazz = FwHelper.getCallingClass(new Throwable().getStackTrace(), logClazz );
        write(clazz, t.getMessage(), severity);    	
     }
    /**
     * Function to log error messages
     */    
     public static void log(Object errObj, int severity, String message, Throwable t){
         Class clazz = FwHelper.getCallingClass(new Throwable().getStackTrace(), logClazz);
         write(clazz, message + " " + t, severity);    	
     }     
    /**
     * Function to print an throwable object.
     */
    public static void log (Throwable t) {
        Class clazz = FwHelper.getCallingClass(new Throwable().getStackTrace(), logClazz);
        // Throwables are written at severity 4 (fatal).
        write(clazz, t, 4);
    }  
    /**
     * Function to print an primitive
     */
    public static void log (boolean message) {
        Class clazz = FwHelper.getCallingClass(new Throwable().getStackTrace(), logClazz);
        // Primitive and String overloads all write at severity 1 (info).
        write(clazz, String.valueOf(message), 1);
    }  
    /**
     * Function to print an primitive
     */
    public static void log (long message) {
        Class clazz = FwHelper.getCallingClass(new Throwable().getStackTrace(), logClazz);
        write(clazz, String.valueOf(message), 1);
    }  
    /**
     * Function to print an primitive
     */
    public static void log (int message) {
        Class clazz = FwHelper.getCallingClass(new Throwable().getStackTrace(), logClazz);
        write(clazz, String.valueOf(message), 1);
    }  
    /**
     * Function to print an primitive
     */
    public static void log (double message) {
        Class clazz = FwHelper.getCallingClass(new Throwable().getStackTrace(), logClazz);
        write(clazz, String.valueOf(message), 1);
    }  
    /**
     * Function to print an primitive
     */
    public static void log (float message) {
        Class clazz = FwHelper.getCallingClass(new Throwable().getStackTrace(), logClazz);
        write(clazz, String.valueOf(message), 1);
    }  
    /**
     * Function to print an primitive
     */
    public static void log (char[] message) {
        Class clazz = FwHelper.getCallingClass(new Throwable().getStackTrace(), logClazz);
        write(clazz, String.valueOf(message), 1);
    }  
    
    /**
     * Function to print objects
     */
    public static void log (String message) {
            Class clazz = FwHelper.getCallingClass(new Throwable().getStackTrace(), logClazz);
            write(clazz, String.valueOf(message), 1);
    }  
    /**
     * Function to print objects
     */
    public static void log (Object message) {
            Class clazz = FwHelper.getCallingClass(new Throwable().getStackTrace(), logClazz);
            // Throwables go at fatal and other objects at info. A null message throws here, before
            // write and its catch are reached.
            if (message instanceof Throwable){
                write(clazz, message.toString(), 4);
            }else{
                write(clazz, message.toString(), 1);
            }
    }  
  
    /**
     * Function to retrieve the category
     */    
    private String getCategory(Object object) {
        String name = new String (object.getClass().getName());
        String category = null ;
        if (category == null || category.equals("")){
            category = "DEFAULT";
        }
        return category;
    }
    
    /**
     * lvl holds the last explicitly set level. xmlloglvl holds the level captured from
     * configuration in initializeMainLogger.
     */
    static Level lvl ;
    static Level xmlloglvl ;
    /**
     * Function to set the log level
     */
    public static void setLogLevel(int level) {
        if ( logger == null ) {
            logger = Logger.getLogger(LogWriter.class);
        }
        // A negative level restores the configured level on the root logger and on logger. If none
        // was captured, it uses info (1), and that call recurses only once.
        if (level < 0){
            if (xmlloglvl != null){
                Logger.getRoot().setLevel(xmlloglvl);
                Logger.getRootLogger().setLevel(xmlloglvl);
                logger.setLevel(xmlloglvl);
            }else{
                //no configured level held, so restore info level of logging
                setLogLevel(1);
            }
        }else{
            
            // Example: 2 gives WARN. Any value of 4 or more gives FATAL.
            lvl = intToLevel(level);

            if(logger != null){
                Logger.getRoot().setLevel(lvl);
                Logger.getRootLogger().setLevel(lvl);
                logger.setLevel(lvl);
            }
        }
    }
        
    /**
     * Converts an integer into a <code>Level</code> object.
     @return the matching Level
     */
    private static Level intToLevel(int priority) {
            switch(priority) {
                case 0: return Level.DEBUG;
                case 1: return Level.INFO;
                case 2: return Level.WARN;
                case 3: return Level.ERROR;
                //4 or anything else as FATAL
                default: return Level.FATAL;    
            }     
    }
    static final Class logClazz;
    static {
        // LogWriter's own class, used as the fallback wherever a caller class cannot be found.
        logClazz = (new LogWriter()).getClass();
    }
    
}
