/*
 * Creates a TextFileWriter from the request map; if the constructor throws, it logs the message
 * and rethrows the same exception to the caller.
 */
package com.sytario.fw.data.reporting;

import com.sytario.fw.management.log.LogWriter;

import java.util.Map;

public class TextFileWriterFactory {
  public static TextFileWriter getTextFileWriterInstance(Map request) throws Exception {
   try{
    return new TextFileWriter(request);
    }catch (Exception e){
      LogWriter.log(new StringBuffer("Exception in TextFileWriterFactory.getTextFileWriterInstance()").append(e.getMessage()).toString());
      throw e;
    }
  }
}
