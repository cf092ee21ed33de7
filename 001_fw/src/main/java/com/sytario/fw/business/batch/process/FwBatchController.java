package com.sytario.fw.business.batch.process;

/**
 * <p><b>Fw Batch Controller : </b><br>
 * This class would initialize the Batch Environment and set the
 * environment properties.<br> Clean up the batch Env and shutdown the
 * processing.</p>
 */
public class FwBatchController{

}
