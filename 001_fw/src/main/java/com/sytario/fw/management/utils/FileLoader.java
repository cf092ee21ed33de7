package com.sytario.fw.management.utils;

import com.sytario.fw.management.log.LogWriter;

import java.io.IOException;
import java.io.InputStream;

public class FileLoader {
	
	/**
	 *	@method loadFile(String packageName, String fileNameWithExtension)
	 *	Fetches the file located at specified location/Package
	 *	@return - InputStream stream of fetched file
	 */
public static InputStream loadFile(String packageName, String fileNameWithExtension) throws IOException,Exception{

		ClassLoader thisClassLoader = null;
		InputStream iStr = null;
		try
		{
			thisClassLoader= Thread.currentThread().getContextClassLoader();
			// packageName is prefixed with no separator, so it must end in "/". A null packageName
			// becomes "null". The result is null when the resource is not found, and the caller
			// must close the stream.
			iStr = thisClassLoader.getResourceAsStream(new StringBuffer(String.valueOf(packageName)).append(fileNameWithExtension).toString()); // load the file as InputStream using classloader
		}
		catch (Exception e)
		{
			LogWriter.log((new StringBuffer("Unable to load file ")).append(packageName).append(fileNameWithExtension).append("::").append(e.getMessage()).toString());
			LogWriter.log((new StringBuffer("Exception in FileLoader.loadFile()")).append(e.getMessage()).toString());
			throw e;
		}
		
		return iStr;
	}

}
