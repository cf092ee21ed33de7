package com.sytario.fw.business.batch.util;

import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.context.BatchContext;
import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.FwHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * <p><b>Fw Job Helper : </b><br>
 * This class would be a helper class that can do the following
 * Manage JOb Data
 * </p>
 */
public class FwJobHelper{

  /**
   * Generates the Complete Command for the Java Executable
   * to execute a Job/class
   *
   * @param jobPackageClass
   * @param jobDescription
   * @param jobId
   * @return String[]
   * @throws Exception
   */
  public static String[] getProcessCommand(String jobPackageClass, String jobId, String jobDescription) throws Exception {
      // Builds the arguments "java -Xms128m -Xmx512m -classpath <entries> <class> <id> <description>
      // <driver> <url> <user>". The child then sees id as args[0], description as args[1], and
      // the database settings as args[2] to args[4], which is the order initializeBatchController
      // reads. The password is not among them: FwScheduler hands it over in the child's environment.
      ArrayList procCommand = new ArrayList();
      ArrayList fileExtns = new ArrayList();
      fileExtns.add(".jar");
      fileExtns.add(".zip");
      int optionsStart = -1;

      try {
          StringBuffer sbf = new StringBuffer();
          // Folder order sets classpath order, and earlier entries win class lookup.
          sbf = appendFilePaths(sbf, BatchContext.getJAVALibPath(), fileExtns);
          sbf = appendFilePaths(sbf, BatchContext.getJRELibPath(), fileExtns);
          sbf = appendFilePaths(sbf, BatchContext.getBatchLibPath(), fileExtns);
          sbf = appendFilePaths(sbf, BatchContext.getBatchApplicationLibPath(), fileExtns);
          // Fails when none of the four folders holds a .jar or .zip file.
          if (sbf.toString().trim().equals("")) {
            throw new Exception("Batch Environment Properties not available.");
          }
          procCommand.add("java");
          procCommand.add("-Xms128m");
          procCommand.add("-Xmx512m");

          procCommand.add("-classpath");
          procCommand.add(sbf.toString());
          procCommand.add(jobPackageClass);
          procCommand.add(jobId);
          // Spaces become underscores; the child names its batch log after the description.
          procCommand.add(FwHelper.replaceAll(jobDescription, " ", "_", false));
          // optionsStart stays -1 if building fails before this point; the partial command is then
          // logged in full.
          optionsStart = procCommand.size();
          procCommand = appendProcessingOptions(procCommand);
      } catch (Exception e) {
        e.printStackTrace();
        throw e;
      } finally {
        // the database options are left out of the log
        LogWriter.log(optionsStart >= 0 ? procCommand.subList(0, optionsStart).toString() : procCommand.toString());
      }
      return (String[]) procCommand.toArray(new String[0]);
  }

  /**
   * Appends the path files for all the files in a Folder
   * to a Command String
   * @param sbf
   * @param folderPath
   * @param fileExtensions
   * @throws Exception
   * @return StringBuffer
   */
  private static StringBuffer appendFilePaths(StringBuffer sbf, String folderPath, ArrayList fileExtensions) throws Exception {
    File dir = new File(folderPath);
    String[] dirfiles = dir.list();
    if (dirfiles != null) {
      // sort files
      dirfiles = FwHelper.sortFiles(FwHelper.sortFiles(dirfiles));
    }
    File fp = null;
    if (dirfiles != null && dirfiles.length > 0) {
      if (dirfiles != null && dirfiles.length > 0) {
        // fp is used only for its parent, so each entry is folderPath, separator, file name.
        fp = new File(folderPath, dirfiles[0]);
      }
      String fileExtn = "";
      for (int i=0; i<dirfiles.length; i++) {
        fileExtn = "";
        if (dirfiles[i] != null && !dirfiles[i].trim().equals("") &&
            dirfiles[i].trim().indexOf(".") >=0) {
          // The extension runs from the last dot. For example, "a.tar.zip" gives ".zip". The match
          // is case-sensitive, so ".JAR" is skipped.
          fileExtn = dirfiles[i].substring(dirfiles[i].trim().lastIndexOf("."), dirfiles[i].trim().length());
        }
        if (fileExtensions.contains(fileExtn)) {
            sbf.append(new StringBuffer(String.valueOf(fp.getParent())).append(File.separatorChar).append(dirfiles[i]).toString());
            // Every entry ends with the platform's path separator, e.g. "dir/a.jar:dir/c.zip:" on Linux.
            sbf.append(File.pathSeparatorChar);
        }
      }
      return sbf;
    } else {
      return sbf;
    }
  }

  /**
   * Appends the Commmand options to a command argument list
   * @param procCommand
   * @throws Exception
   * @return ArrayList
   */
  private static ArrayList appendProcessingOptions(ArrayList procCommand) throws Exception {
      // Order must stay driver, URL, user to match args[2] to args[4] in the job.
      procCommand.add(ApplicationContext.getDBDriver());
      procCommand.add(ApplicationContext.getDBURL());
      procCommand.add(ApplicationContext.getDBUser());
      return procCommand;
  }
}
