package com.sytario.fw.management.log;

import com.sytario.fw.management.utils.FwHelper;

/**
 * This class acts as a wrapper of the functions to write 
 * debug messages. Messages are written through LogWriter 
 * at debug level when the debug flag is on.
 */
public final class Debug {
    /**
     * Checked by every println and print overload. writeDebug does not check it.
     */
    public static boolean deBugOn = false;
    
    /**
     * Always writes at severity 0 (debug), so whether it shows depends on the LogWriter level. For
     * a Throwable only its message is written, not its stack trace. A null msg throws inside the
     * try and is printed to stderr.
     */
    public static void writeDebug(Class clazz, Object msg){
         try{
             if (msg instanceof Throwable){
                 LogWriter.log(clazz, 0, ((Throwable)msg).getMessage());
             }else {
                 LogWriter.log(clazz, 0, msg.toString());
             }
        }catch(Exception e){
            e.printStackTrace();
        }   
     }
     
    /**
     * Function to print an throwable object.
     */
    public static void println (Throwable t) {
        if (deBugOn){
            // The trace is taken in this frame, so the frames above it include the code that
            // called println. debugClass is passed along with it.
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            writeDebug(FwHelper.getCallingClass(stackTrace, debugClass), t);
        }
    }  
    /**
     * Function to print an primitive
     */
    public static void println (boolean message) {
        if (deBugOn){
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            writeDebug(FwHelper.getCallingClass(stackTrace, debugClass), String.valueOf(message));
        }
    }  
    /**
     * Function to print an primitive
     */
    public static void println (long message) {
        if (deBugOn){
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            writeDebug(FwHelper.getCallingClass(stackTrace, debugClass), String.valueOf(message));
        }
    }  
    /**
     * Function to print an primitive
     */
    public static void println (int message) {
        if (deBugOn){
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            writeDebug(FwHelper.getCallingClass(stackTrace, debugClass), String.valueOf(message));
        }
    }  
    /**
     * Function to print an primitive
     */
    public static void println (double message) {
        if (deBugOn){
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            writeDebug(FwHelper.getCallingClass(stackTrace, debugClass), String.valueOf(message));
        }
    }  
    /**
     * Function to print an primitive
     */
    public static void println (float message) {
        if (deBugOn){
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            writeDebug(FwHelper.getCallingClass(stackTrace, debugClass), String.valueOf(message));
        }
    }  
    /**
     * Function to print an primitive
     */
    public static void println (char[] message) {
        // String.valueOf on a null char[] throws NullPointerException. That call sits outside
        // writeDebug's try, so the exception reaches the caller.
        if (deBugOn){
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
             writeDebug(FwHelper.getCallingClass(stackTrace, debugClass), String.valueOf(message));
        }
    }  
     
    /**
     * Function to print objects
     */
    public static void println (String message) {
        if (deBugOn){
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            writeDebug(FwHelper.getCallingClass(stackTrace, debugClass), String.valueOf(message));
        }
    }  
    /**
     * Function to print objects
     */
    public static void println (Object message) {
        // String.valueOf turns a null object into the text "null".
        if (deBugOn){
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            writeDebug(FwHelper.getCallingClass(stackTrace, debugClass), String.valueOf(message));
        }
    }  
    /**
     * Function to print objects
     */
    public static void print (String aMessage) {
        try{
            if (deBugOn){
                // Goes through LogWriter.log(String), so it is written at severity 1 (info), not
                // debug.
                LogWriter.log(aMessage);
            }
        }catch(Exception e){
            //:Debug is not enabled to handle exceptions
        }
    }  
    /**
     * Function used to set the debug flag
     */      
    public static void setDebugFlag(boolean aDebugflag) {
        deBugOn = aDebugflag;
    }
    
    /**
     * Set in the static initializer below. It stays null if the lookup fails.
     */
    static Class debugClass;
    static {
        debugClass = null;
        try {
            debugClass = Class.forName("com.sytario.fw.management.log.Debug");
        } catch (ClassNotFoundException e) {
        }
    }
}
