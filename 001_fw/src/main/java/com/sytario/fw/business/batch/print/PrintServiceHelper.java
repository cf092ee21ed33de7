/*
 * Builds the default print request attributes and looks up javax.print services: the system
 * default, one service by name, or the names of all. The static aset is replaced on each
 * getDefaultPrintAttributes call, so every caller receives its own new set while the field keeps
 * the latest one. Lookup failures in the instance methods are logged through
 * FwBatchExceptionController and give a null or partial result rather than an exception.
 */
package com.sytario.fw.business.batch.print;

import com.sytario.fw.business.batch.exception.FwBatchExceptionController;
import com.sytario.fw.management.log.LogWriter;

import java.util.ArrayList;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Chromaticity;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.Finishings;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.Sides;

public class PrintServiceHelper {
	static PrintRequestAttributeSet aset=null;
	public static PrintRequestAttributeSet getDefaultPrintAttributes() throws Exception{
		
		//Set Default Print Settings
		aset = new HashPrintRequestAttributeSet();
		aset.add(MediaSizeName.ISO_A4);
		aset.add(new Copies(1));
		aset.add(Sides.ONE_SIDED);
		aset.add(Finishings.STAPLE);
		aset.add(OrientationRequested.LANDSCAPE);
		// The printable area starts 2 inches in on each axis and spans 15 by 15 inches, so it ends
		// at 17 inches.
		aset.add(new MediaPrintableArea(2f, 2f, 15f, 15f, MediaPrintableArea.INCH));
		aset.add(Chromaticity.MONOCHROME);
		return aset;
	}
	
	public static PrintService getDefaultPrintService()throws Exception{
		PrintService ps = PrintServiceLookup.lookupDefaultPrintService();
		if(ps==null)
		{
			throw new Exception("No Default Printer/Print Service Available. Unable to lookup Default Printer/Print Service");
		}
		return ps;
	}
	
	/**
	 * Names are compared trimmed and case-insensitively, and the first match wins. No match, no
	 * services or a null printerName all end with null being returned.
	 */
	public PrintService getPrintServiceByName(String printerName) throws Exception{
	
	PrintService ps=null;
		DocFlavor flavor = DocFlavor.INPUT_STREAM.TEXT_HTML_HOST;
		try{
			PrintService[] printServices = PrintServiceLookup.lookupPrintServices(null, null);
			if ( printServices!=null && printServices.length>0)
			{
				LogWriter.log(new StringBuffer("printerName.trim()-->").append(printerName.trim()).toString());
				for(int i=0;i<printServices.length;i++){
					
					LogWriter.log(new StringBuffer("printService[i].getName()-->").append(printServices[i].getName()).toString());
						
					if(printServices[i].getName().trim().equalsIgnoreCase(printerName.trim()))
					{
						ps=printServices[i];
						break;
					}
				}
			
			}
			else
			{
				throw new Exception("No Printers/Print Services Available. Unable to lookup Printers/Print Services");
			}
 		}
		catch (Exception e) {
			FwBatchExceptionController.handlePrintException(this,1, e);
		}
		return ps;
	}
	
	
	
	public ArrayList getPrintersInScope() throws Exception{
		ArrayList printerNames=new ArrayList();
		try {
			DocFlavor flavor = DocFlavor.INPUT_STREAM.TEXT_HTML_HOST;
			PrintService[] printServices = PrintServiceLookup.lookupPrintServices(null, null);
			// With no services the caller gets an empty list; otherwise names come in lookup
			// order.
			if(printServices==null)return printerNames;
			
			for ( int i = 0; i < printServices.length; i++ ) 
			{
				printerNames.add(printServices[i].getName());
				LogWriter.log(printServices[i].getName());
			}
		}
		catch (Exception e) {
			FwBatchExceptionController.handlePrintException(this, 1, e);
		}
		return printerNames;
	}
}
