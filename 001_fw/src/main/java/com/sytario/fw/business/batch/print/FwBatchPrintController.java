/*
 * Sends files, folders of files and in-memory byte streams to a javax.print service. It uses the
 * system default printer when none is given, and takes a fresh default attribute set from
 * PrintServiceHelper on each print. File paths flow through printFiles into the per-file
 * printFile, and byte content flows through printStream. Print failures go to
 * FwBatchExceptionController.handlePrintException, which logs them, so most print methods return
 * normally after a failure. getInstance shares one lazily created instance through a public static
 * field.
 */
package com.sytario.fw.business.batch.print;

import com.sytario.fw.business.batch.exception.FwBatchExceptionController;
import com.sytario.fw.context.BatchContext;
import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.FileHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;

import javax.print.CancelablePrintJob;
import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.attribute.DocAttributeSet;
import javax.print.attribute.HashDocAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;

public class FwBatchPrintController {

	public static FwBatchPrintController fbpc=null;
	
	PrintRequestAttributeSet aset=null;

	
	/**
	 * Must run before setPrintJobName, which otherwise adds to a null set.
	 */
	public void intializePrintController() throws Exception
	{
		aset=PrintServiceHelper.getDefaultPrintAttributes();
	}
	
	public static FwBatchPrintController getInstance() throws Exception
	{
		
		if(fbpc==null)fbpc=new FwBatchPrintController();
		return fbpc;
		
	}
	
	public boolean cancelPrintJob(DocPrintJob aJob) throws Exception
	{
		// Returns false when the job cannot be cancelled. A failed cancel raises an exception.
		if ( aJob instanceof CancelablePrintJob ) {
			CancelablePrintJob cancelJob = (CancelablePrintJob)aJob;
			try {
				cancelJob.cancel();
			}
			catch ( PrintException e ) {
				throw e;
			}
	    }
	    // The return value comes from the type check alone, so true means cancel was called and
	    // did not throw.
	    return aJob instanceof CancelablePrintJob;
	}
	
	public void printFile(String filePath) throws Exception
	{
		File f = new File(filePath);
		if(f!=null)
		{
			ArrayList fileList=new ArrayList();
			fileList.add(f.getAbsolutePath());
			// The path is wrapped in a one-element list and sent to the default service.
			printFiles(PrintServiceHelper.getDefaultPrintService(), fileList);
		}
	}
	
	public void printFilesInFolder(String folderPath) throws Exception
	{
		ArrayList fileList=new ArrayList();
		fileList=FileHelper.getFilesByFolder(folderPath);
		printFiles(PrintServiceHelper.getDefaultPrintService(), fileList);
	}
	
	/**
	 * FileHelper fills fileList in place, and the files are then printed in its order.
	 */
	public void printFilesInFolderRecursive(String folderPath) throws Exception{
		
		ArrayList fileList=new ArrayList();
		FileHelper.getAllFilesByFolderRecursive(folderPath, fileList);
		printFiles(PrintServiceHelper.getDefaultPrintService(), fileList);
	}
	
	/**
	 * requestInfo must hold a non-blank FILE_STREAM_NAME and a ByteArrayOutputStream under
	 * FILE_STREAM. A missing name or stream throws, and a stream of another type fails the cast.
	 * The content goes to the default printer.
	 */
	public void printReportFromStream(Map requestInfo) throws Exception
	{
		
						String streamFileName =null;
			streamFileName =(String) requestInfo.get("FILE_STREAM_NAME");
	
			if (streamFileName!=null && !streamFileName.trim().equals(""))
			{
				LogWriter.log(new StringBuffer("STREAMFILENAME....").append(streamFileName).toString());
	
			}
			else
				throw new Exception("STREAM FILE NAME EMPTY");
	
			String streamContentType =(String) requestInfo.get("FILE_STREAM_TYPE");
	
			Object streamedObj =requestInfo.get("FILE_STREAM");
			if(streamedObj==null)
			{
				throw new Exception(new StringBuffer("Exception while Printing. Content stream not available or is null ").append(streamFileName).toString());
			}
			else
			{
				LogWriter.log("STREAMFILEOBJECT AVAILABLE...");
	
			}
	
			ByteArrayOutputStream bas=(ByteArrayOutputStream)streamedObj;
			LogWriter.log(new StringBuffer("bas====").append(bas).toString());
			LogWriter.log(new StringBuffer("streamFileName").append(streamFileName).toString());
			printStream(null, bas);
	
	
		}

	/**
	 * The target folder is BatchContext's batch print path, or FileHelper's file root when that is
	 * null or blank, and mkdir creates only the last missing folder level. The file at folder plus
	 * separator plus fileName is overwritten and its stream is closed in finally. Errors are
	 * logged, then rethrown.
	 */
	public void writeDataToFileFromStream(ByteArrayOutputStream  baos, String fileName)throws Exception{

							File file=null;
	SimpleDateFormat sdf=new SimpleDateFormat("MMddyyyy_HHmmss");
					String strDest = BatchContext.getBatchPrintPath();
	if (strDest==null || strDest.trim().equals("")) strDest=FileHelper.getFileRoot();
									
					try {
	File destDir =new File(strDest);
				boolean isDir=destDir.isDirectory();
					if(!isDir)destDir.mkdir();
					FileOutputStream fs=new FileOutputStream(new StringBuffer(String.valueOf(strDest)).append(File.separatorChar).append(fileName).toString());
					try {
						baos.writeTo(fs);
					} finally {
						fs.close();
					}
	
				}
						catch(Exception e)
			{
	LogWriter.log(new StringBuffer("Exceptioin ").append(e.getMessage()).toString());
			throw e;
	
				}
								}
	
	
	
	public void setPrintJobName(String jobName)
	{
		if(jobName==null || jobName.trim().equals(""))
		{
			jobName="FwBatchPrintController_JOB";
		}
		aset.add(new JobName(jobName,null));
	}
	
	
	/**
	 * printFile handles its own failures, so an unreadable file is logged and the loop goes on to
	 * the next file. This catch only sees errors from the loop itself, such as a non-String entry,
	 * and those stop the remaining files.
	 */
	public void printFiles(PrintService printService, ArrayList filePathNames)
	throws Exception{
		String fileName="";
	try{
		for( int j=0;j<filePathNames.size();j++)
		{
			fileName=(String)filePathNames.get(j);
			printFile(printService, fileName);
		}
	}
	catch(Exception e){
		FwBatchExceptionController.handlePrintException(this,1,e);
	}
	}


	public void printFile(PrintService printService, String fileName)
	throws Exception{

	PrintRequestAttributeSet pras = PrintServiceHelper.getDefaultPrintAttributes();
	DocAttributeSet das = new HashDocAttributeSet();
try{
	// A null service means the default printer, which throws if the system has none.
	if(printService==null)printService=PrintServiceHelper.getDefaultPrintService();
	
	  DocPrintJob job = printService.createPrintJob();

	  File toSend=new File(fileName);
	
	  if(toSend==null  || !toSend.canRead())
	  {
		throw new Exception(new StringBuffer("Unable to Read File for Print: FileName").append(toSend.getAbsolutePath()).toString());
	  }

	  InputStream is = new BufferedInputStream(new FileInputStream(toSend));
	  // AUTOSENSE leaves it to the print service to detect the document format from the bytes.
	  javax.print.Doc doc = new FwSimpleDoc(is, DocFlavor.BYTE_ARRAY.AUTOSENSE, das);
	  // The watcher is created before print is called, and the method returns only after
	  // waitForDone returns, so printFiles sends files one at a time.
	  PrintJobWatcher pjDone = new PrintJobWatcher(job);
	  job.print(doc, pras);
	  pjDone.waitForDone();
}
catch(IOException ie)
{
		FwBatchExceptionController.handlePrintException(this,1,ie);
}
catch(PrintException pe)
{
	FwBatchExceptionController.handlePrintException(this,1,pe);
}
catch(Exception e)
{
	FwBatchExceptionController.handlePrintException(this,1,e);
}
}


	public void printStream(
		PrintService printService,
		ByteArrayOutputStream baos)
		throws Exception {

		PrintRequestAttributeSet pras =
			PrintServiceHelper.getDefaultPrintAttributes();
		DocAttributeSet das = new HashDocAttributeSet();
try {
	if (printService == null)
		printService = PrintServiceHelper.getDefaultPrintService();

	DocPrintJob job = printService.createPrintJob();

	Doc doc =
		new FwSimpleDoc(
		baos,
		DocFlavor.BYTE_ARRAY.AUTOSENSE,
		das);
	
	// No completion wait is made here, unlike printFile.
	job.print(doc, pras);
			}
			catch(PrintException pe)
			{
				FwBatchExceptionController.handlePrintException(this,1,pe);
			}
			catch(Exception e)
			{
				FwBatchExceptionController.handlePrintException(this,1,e);
			}
	}
	
	/**
	 * The bytes are copied into a new ByteArrayOutputStream before delegating; a null array fails
	 * in write and is logged.
	 */
	public void printStream(
						PrintService printService,
						byte[] byteArr)
						throws Exception
		{
	try{
	ByteArrayOutputStream bas = new ByteArrayOutputStream();
	bas.write(byteArr);
	printStream(printService, bas);
	}
	catch(IOException ie)
	{
		FwBatchExceptionController.handlePrintException(this,1,ie);
	}
	catch(Exception e)
	{
		FwBatchExceptionController.handlePrintException(this,1,e);
	}
	}

}
