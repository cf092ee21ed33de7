/*
 * Holds the settings and run record of one scheduled job through plain getter and setter pairs: an
 * identifier, a description, a class name, an interval, a scheduled start, the last start and
 * completion times, and collected exception messages. processJob does nothing in this base class,
 * and no order of calls is required.
 */
package com.sytario.fw.business.entities;

import java.sql.Timestamp;
import java.util.ArrayList;

public class AbstractJob
{
    String jobId = "";
    String jobDesc = "";
    /**
     * Defaults to 0; setScheduleInterval stores any long, including negative values.
     */
    long jobInterval = 0;
    /**
     * Scheduled start time, written by setScheduleStartDateTime and read by
     * getScheduleStartDateTime; it stays null until set.
     */
    Timestamp ts = null;
    String jobPackageClass = "";
    Timestamp jobLastCompletedTime = null;
    Timestamp jobStartTime = null;
    /**
     * Starts as an empty list; the setter replaces the reference, and the getter returns that same
     * list object, so entries a caller adds are kept here.
     */
    ArrayList exceptionMessages = new ArrayList();
    
    public void setJobId(String ajobId)
    {
        jobId = ajobId;
    }
    
    public void setJobDescription(String ajobDesc)
    {
        jobDesc = ajobDesc;
    }
    
    public void setJobPackageClass(String ajobPackageClass)
    {
        jobPackageClass = ajobPackageClass;
    }    
    
    public void setScheduleInterval(long sInterval)
    {
        jobInterval = sInterval;
    }
        
    public void setScheduleStartDateTime(Timestamp ats)
    {
        ts = ats;
    }  
    
    public void setJobLastCompletedTime(Timestamp ats)
    {
        jobLastCompletedTime = ats;
    }     
    
    public void setJobStartTime(Timestamp ats)
    {
        jobStartTime = ats;
    }  
    
    public void setExceptionMessages(ArrayList arrExceptions)
    {
        exceptionMessages = arrExceptions;
    }    
    
    public String getJobId()
    {
        return jobId;
    }  
    
    public String getJobDescription()
    {
        return jobDesc;
    }  
    
    public String getJobPackageClass()
    {
        return jobPackageClass;
    }  
    
    public long getJobInterval()
    {
         return jobInterval;
    }
    
    public Timestamp getScheduleStartDateTime()
    {
        return ts;
    }
    
    public Timestamp getJobLastCompletedTime()
    {
        return jobLastCompletedTime;
    }  
    
    public Timestamp getJobStartTime()
    {
        return jobStartTime;
    } 
    
    public ArrayList getExceptionMessages()
    {
        return exceptionMessages;
    }




    public void processJob()throws Exception
    {
        //This will be overridden by derived classes
    } 


    
}
