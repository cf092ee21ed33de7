/*
 * Base class for batch jobs. Every constructor switches ApplicationContext to batch runtime mode,
 * and the id/description forms also initialise BatchLogWriter. Exceptions in the constructors are
 * printed, not thrown, so construction completes even when setup fails. init and destroy are empty
 * hooks for subclasses.
 */
package com.sytario.fw.business.batch.job;

import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.management.log.BatchLogWriter;
import com.sytario.fw.management.utils.FwConstants;

public class FwJobBase {
	String jobId="";
	String jobDesc="";
	public FwJobBase(){
		try
                {
                       ApplicationContext.setRuntimeMode(FwConstants.RUNTIME_MODE_BATCH);
                        System.out.println("JOB ID AND JOB DESC NOT AVAILABLE. BATCH LOG WRITER MAY NOT INITIALIZE NORMALLY AS EXPECTED");
                }
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	public FwJobBase(String jobId, String jobDesc) {
		
		try
		{
                       ApplicationContext.setRuntimeMode(FwConstants.RUNTIME_MODE_BATCH);
			BatchLogWriter.initializeBatchLogger(jobId, jobDesc);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	/**
	 * args[0] becomes jobId and args[1] becomes jobDesc; any further entries are ignored. An empty
	 * array throws inside the try, so the error is only printed and the logger stays
	 * uninitialised.
	 */
	public FwJobBase(String args[]){
		try{
			ApplicationContext.setRuntimeMode(FwConstants.RUNTIME_MODE_BATCH);
		for(int j=0;j<args.length;j++)
		{
			System.out.println("args[]" + j + "=" + args[j]);		
		}
		
		if (args!=null && args.length>0)
		{
			System.out.println("LENGTH...." + args.length );
			if(args.length>0) jobId=args[0];
			if(args.length>1) jobDesc=args[1];					
			 BatchLogWriter.initializeBatchLogger(jobId, jobDesc);
			System.out.println("ARGS...." + jobId + ", " + jobDesc );			
		}
		else
		{
			throw new Exception("Insuffient Parameters/Arguments. System unable to Proceed");
		}
		}catch(Exception e){
		e.printStackTrace();
		}
	}
	protected void init() throws Exception{}
	protected void destroy() throws Exception{}
}
