/*
 * Both handlers only pass the source object, cause code and throwable to LogWriter; nothing is
 * rethrown.
 */
package com.sytario.fw.business.batch.exception;

import com.sytario.fw.management.log.LogWriter;

public class  FwBatchExceptionController 
{
	public static void  handleProcessException(Object obj,int errCause,Throwable t) throws Exception
	{
		LogWriter.log(obj,errCause,t);
	}
	public static void  handlePrintException(Object obj,int errCause,Throwable t) throws Exception{
		LogWriter.log(obj,errCause,t);
	}
	
}
