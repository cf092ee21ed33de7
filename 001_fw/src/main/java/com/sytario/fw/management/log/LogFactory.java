/*
 * Keeps one commons-logging Log per key, all created by a single factory that is discovered once
 * when the class loads. Both getLog overloads share one map and one lock, so repeated or
 * concurrent calls with the same key return the same Log.
 */
package com.sytario.fw.management.log;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.discovery.tools.DiscoverSingleton;
import org.apache.commons.logging.Log;

/**
 * This factory will provide an accessor method to the Log class objects
 * It maintains a map of Log object instances for reusability
 */
public class LogFactory{
  
    /**
     * Set during static initialization, so any exception from discovery makes the class fail to
     * initialize.
     */
    private static final org.apache.commons.logging.LogFactory logFactory = getLogFactory();
    
    static private Map logMap = new HashMap();
    
    public static synchronized Log getLog(String key) {
        if ( logMap.containsKey(key) ){
            return (Log)logMap.get(key);
        } else {
            Log log =  logFactory.getLog(key);
            logMap.put(key, log);
            return log;
        }
    }
    
   public static synchronized Log getLog(Class key) {
        // String and Class keys are stored separately, so getLog("a.B") and getLog(B.class) create
        // two entries.
        if ( logMap.containsKey(key) ){
            return (Log)logMap.get(key);
        } else {
            Log log =  logFactory.getLog(key);
            logMap.put(key, log);
            return log;
        }
    }
    
  public static void releaseAll() {
      logFactory.releaseAll();
  }
      
  private static final org.apache.commons.logging.LogFactory getLogFactory() {
      return (org.apache.commons.logging.LogFactory) AccessController
      .doPrivileged(new PrivilegedAction() {
          public Object run() {
              // Uses the implementation named in commons-logging.properties, otherwise
              // LogFactoryImpl.
              return DiscoverSingleton
                  .find(org.apache.commons.logging.LogFactory.class,
                  "commons-logging.properties",
                  "org.apache.commons.logging.impl.LogFactoryImpl");
          }
      });
  }
  
}
