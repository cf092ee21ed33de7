/*
 * Creates a ReportWriter from the request map; if the constructor throws, it logs the message and
 * rethrows the same exception to the caller.
 */
package com.sytario.fw.data.reporting;

import com.sytario.fw.management.log.LogWriter;

import java.util.Map;

public class ReportWriterFactory {
  public static ReportWriter getReportWriterInstance(Map request) throws Exception {
   try{
    return new ReportWriter(request);
    }catch (Exception e){
      LogWriter.log(new StringBuffer("Exception in ReportWriterFactory.getReportWriterInstance()").append(e.getMessage()).toString());
      throw e;
    }
  }
}
