package com.sytario.fw.business.batch.report;

/**
 * <p><b>Fw Batch Report Controller : </b><br>
 * This class would initialize the Batch Report Environment and set the
 * environment properties.<br> Clean up the Batch Report Env and shutdown the
 * processing of Batch Reports</p>
 */
public class FwBatchReportController{

}
