/*
 * Resolves file paths against an application root, creates directory trees, lists the files in
 * folders and formats time-based file suffixes. The root is the topmost ancestor of the location
 * this class was loaded from, and the static initializer stores it once in the shared field root.
 * getFileRoot() returns that field when it is set and otherwise recomputes it. validatePath
 * rebases a path onto the root, createDirectoryStrucure calls validatePath and then builds each
 * directory level, and initFileHelper runs createDirectoryStrucure over a list of paths. The
 * listing and formatting methods stand alone and share no state.
 */
package com.sytario.fw.management.utils;

import com.sytario.fw.management.log.LogWriter;

import java.io.File;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.filechooser.FileSystemView;

public class FileHelper {	
	
	/**
	 * Root Path of the application
	 */
	public static String root =null;
	/**
	 * Runs while root is still null, so getFileRoot() derives the value from the code source. Any
	 * exception is swallowed and leaves root null, and in that case every later getFileRoot() call
	 * recomputes the value instead of returning a cached one.
	 */
	static
	{	
		try
		{
			root = getFileRoot();
		} catch(Exception e){}
	}
	
	
	/**
	 * Builds the directory tree for each String in arrPaths in list order. A null list does
	 * nothing, and the first path that throws stops the loop, leaving the rest unprocessed.
	 */
	public static void initFileHelper(ArrayList arrPaths) throws Exception
	{
		String strPath =null ;
		String fr = null;
		if(arrPaths != null)
		{
			int aSize = arrPaths.size();
			for(int j=0; j<aSize;j++)
			{
				createDirectoryStrucure((String)arrPaths.get(j));
			}
			
			
		}//end if(arrPaths != null)
	}	
	/**
	 * Checks the path's own topmost ancestor first. If the path starts with it and that ancestor
	 * is not a file-system root, the prefix is swapped for the application root, while paths under
	 * a real file-system root come back unchanged. Any other path gets the application root
	 * prepended with no separator, which works because a root's canonical path ends in one: root
	 * C:\ and "logs" give C:\logs.
	 */
	public static String validatePath(String aFilePath) throws Exception
	{
		String strFileRoot = null;
		strFileRoot = FileHelper.getFileRoot(aFilePath);
		if((strFileRoot != null) && aFilePath.startsWith(strFileRoot))
		{

			File rootFile = new File(strFileRoot);
			// Directory is Root directory or not
			FileSystemView fsView = FileSystemView.getFileSystemView();
			if ( ! fsView.isFileSystemRoot(rootFile) )
			{
				String strRelPath = aFilePath.substring(
										(aFilePath.indexOf(strFileRoot) + strFileRoot.length()),
										aFilePath.length());
				aFilePath = (new StringBuffer()).append(getFileRoot()).append(strRelPath).toString();
			}			
		}
		else
		{
			strFileRoot = FileHelper.getFileRoot();
			aFilePath  = (new StringBuffer()).append(strFileRoot).append(aFilePath).toString();
		}
		
		return aFilePath;
		
	}
	public static String createDirectoryStrucure(String aFilePath) throws Exception
	{
		try
		{
			File f = null;
			StringTokenizer stk = null;
			aFilePath = validatePath(aFilePath);
			f = new File(aFilePath);
			String sepChar = String.valueOf(File.separatorChar);
			// The tokens drop the separators and skip empty parts, so each level is rebuilt one
			// name at a time below.
			stk = new StringTokenizer(f.getAbsolutePath(),sepChar);
			// an absolute path that starts with the separator (Unix) keeps it in front
			StringBuffer sbf = new StringBuffer(f.getAbsolutePath().startsWith(sepChar) ? sepChar : "");
			File dirFile = null;
		
			boolean isDir = false; 
			// Walks from the top down, so each mkdir call creates one level beneath the prefix
			// built so far. For example, C:\app\logs seeds with C:, then checks C:\app, then
			// C:\app\logs.
			while(stk.hasMoreTokens())
			{
				String strToken = (String)stk.nextElement();
				// A first token with nothing before it (a drive such as C:) only seeds the base.
				if( sbf.toString().trim().equals(""))
				{
					sbf.append(strToken);
				}
				else
				{	
		
					String strDirPath = (new StringBuffer()).append(sbf.toString()).append(strToken).toString();		
					dirFile = new File(strDirPath);   
					isDir = dirFile.isDirectory(); // Is directory
					if(!isDir)             
					{       		
						dirFile.mkdir();				  
					}
					sbf.append(strToken);				
				}
				sbf.append(sepChar);    
			}//end while
		
			// Returns the validated path, not the absolute form used for the walk.
			return aFilePath;
		} 
		catch(Exception e)
		{
			// Logs the failure and rethrows the same exception, so initFileHelper and other
			// callers still see it.
			LogWriter.log((new StringBuffer()).append("Exception in FileHelper=").append(e.getLocalizedMessage()).toString());
			throw e;
		}
	}
	/**
	 * Filled lazily by getFileRoot() through Class.forName on this class's own name.
	 */
	static Class fileHelperClass;
	/**
	 * When root is unset, takes the file path of the code source location and reduces it to its
	 * topmost ancestor through getFileRoot(String).
	 */
	public static String getFileRoot() throws Exception
	{
		if(root == null)
		{
			if (fileHelperClass == null) {
				try {
					fileHelperClass = Class
							.forName(
									"com.sytario.fw.management.utils.FileHelper");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			//getting the location of class file
			String runpath = fileHelperClass.getProtectionDomain().getCodeSource().getLocation().getFile();
			return getFileRoot(runpath);
		} else {
			return root;
		}
	}
	/**
	 * Climbs getParentFile() to the last non-null ancestor and returns its canonical path, so
	 * /opt/app/lib/fw.jar gives /. A relative path such as a/b/c stops at a, which resolves
	 * against the working directory. A bare name with no parent throws inside the loop and falls
	 * back to getFileRoot().
	 */
	public static String getFileRoot(String aFilePath) throws Exception
	{
		try
		{
			String homeRoot = null;
			File f = new File(aFilePath);
			File homeFile = f.getParentFile();
			while(homeFile.getParentFile()!=null)
			{
				homeFile = homeFile.getParentFile();
			}
			if(homeFile==null)
			{
				homeRoot = getFileRoot();
				return homeRoot;
			}
			homeRoot = homeFile.getCanonicalPath();		
			return homeRoot;
		}
		catch(Exception e)
		{
			return getFileRoot();
		}
	}
	public static String   getDefaultFileSuffixUsingCurrentTime() throws Exception
	{
		// Month, day, four-digit year, an underscore, then 24-hour hours, minutes and seconds, in
		// the default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("MMddyyyy_HHmmss");
		return sdf.format(new Date());
	}
public static String   getFileSuffixUsingTimestampAndFormat(Timestamp ts, String dateformat) throws Exception
{	
		// An invalid pattern makes the SimpleDateFormat constructor throw
		// IllegalArgumentException.
		SimpleDateFormat sdf = new SimpleDateFormat(dateformat);
		return sdf.format(ts);
		}
/**
 * Returns the full paths of the plain files directly inside folderPath and skips subfolders. The
 * folder must exist and be readable, because the array from list() is used without a null check.
 */
public static ArrayList getFilesByFolder(String folderPath) throws Exception
{
	ArrayList  arrFiles = new ArrayList();
	File dir = new File(folderPath);
	  if (dir != null) {
	    String[] newfiles = dir.list();
	    for (int k = 0; k < newfiles.length; k++) {
	      if (new File(dir, newfiles[k]).isFile()) {
	        arrFiles.add((new StringBuffer(dir.getAbsolutePath())).append(File.separatorChar).append(newfiles[k]).toString());
	      }
	    }
	    return arrFiles;
	  }
	  return arrFiles;
	  }
/**
 * Appends every non-directory file under folderPath, at any depth, to the caller's list arrFiles. The
 * list is not cleared first. The readable-directory precondition applies at every level.
 */
public static void getAllFilesByFolderRecursive(String folderPath, ArrayList arrFiles) throws Exception
{
	File dir = new File(folderPath);
	  if (dir != null) {
	    String[] newfiles = dir.list();
	    for (int k = 0; k < newfiles.length; k++) {
	    	File subFile = new File(dir, newfiles[k]);
	    	if (subFile.isDirectory()) {
	    		// Recurses depth-first, so a subfolder's files land in the list at the point where
	    		// that subfolder appears in the parent's listing.
	    		getAllFilesByFolderRecursive(subFile.getAbsolutePath(),arrFiles);
	    	} else  if (!subFile.isDirectory()) {
	    		arrFiles.add((new StringBuffer(dir.getAbsolutePath())).append(File.separatorChar).append(newfiles[k]).toString());
	    	}
	    }
	  }
	  }
private String getMimeType(String fileExtension) {
    if (fileExtension.equalsIgnoreCase("a")) {
        return "text/a";
    } else if (fileExtension.equalsIgnoreCase("ucc")) {
        return "text/ucc";
    } else if (fileExtension.equalsIgnoreCase("exe")) {
        return "application/octet-stream";
    } else if (fileExtension.equalsIgnoreCase("jpg")) {
        return "image/jpg";
    } else if (fileExtension.equalsIgnoreCase("gif")) {
        return "image/gif";
    } else if (fileExtension.equalsIgnoreCase("bmp")) {
        return "image/bmp";
    } else if (fileExtension.equalsIgnoreCase("xls")) {
        return "application/vnd.ms-excel";
    } else if (fileExtension.equalsIgnoreCase("ppt")) {
    	return "application/x-msdownload";
    } else if (fileExtension.equalsIgnoreCase("doc")) {
        return "application/msword";
    } else if (fileExtension.equalsIgnoreCase("rtf")) {
        return "application/rtf";
    } else if (fileExtension.equalsIgnoreCase("txt")) {
        return "text/plain";
    } else if (fileExtension.equalsIgnoreCase("pdf")) {
        return "application/pdf";
    } else if (fileExtension.equalsIgnoreCase("audio_basic")) {
        return "audio/basic";
    } else if (fileExtension.equalsIgnoreCase("audio_wav")) {
        return "audio/wav";
    } else if (fileExtension.equalsIgnoreCase("image_gif")) {
        return "image/gif";
    } else if (fileExtension.equalsIgnoreCase("image_jpeg")) {
        return "image/jpeg";
    } else if (fileExtension.equalsIgnoreCase("image_bmp")) {
        return "image/bmp";
    } else if (fileExtension.equalsIgnoreCase("image_x-png")) {
        return "image/x-png";
    } else if (fileExtension.equalsIgnoreCase("msdownload")) {
        return "application/x-msdownload";
    } else if (fileExtension.equalsIgnoreCase("video_avi")) {
        return "video/avi";
    } else if (fileExtension.equalsIgnoreCase("video_mpeg")) {
        return "video/mpeg";
    } else if (fileExtension.equalsIgnoreCase("html")) {
        return "text/html";
    } else if (fileExtension.equalsIgnoreCase("xml")) {
        return "text/xml";
    } else {
        return "application/stream";
    }
}
	
}
