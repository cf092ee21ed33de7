/*
 * Keeps objects in one process-wide Hashtable shared by all callers through static methods; a null
 * key or value makes put or get throw NullPointerException.
 */
package com.sytario.fw.management.utils;

import java.util.Hashtable;

/**
 * <p>Title: PropertiesCache.java</p> <p>Description: PropertiesCache.java</p>
 */
public class PropertiesCache{
  private static Hashtable hshCache = new Hashtable();

  public PropertiesCache(){
  }

  public static void addObjectToCache(String propertiesFileKey,Object props)throws Exception{
    hshCache.put(propertiesFileKey,props);
  }

  public static Object getObjectFromCache(String fileKey)throws Exception{
    if(hshCache.get(fileKey)!=null){
      return hshCache.get(fileKey);
    }
    else
      return null;
  }

}
