/*
 * Buffers audit records in a static queue and passes them in batches, by class and method name, to
 * an audit processor. The static block starts a Timer that runs this task at the configured
 * interval, and each run drains the whole queue. Records are kept only for tables in
 * auditRequiredTables, and a push first processes one chunk once the queue exceeds the chunk size.
 * initializeAuditConfiguration stops the timer, flushes the queue, reloads the table list and
 * restarts the timer only if the list is non-empty.
 */
package com.sytario.fw.management.audit;

import com.sytario.fw.business.entities.User;
import com.sytario.fw.business.services.FwDynamicMethodInvoker;
import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.FwQueue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class AuditManager extends TimerTask{
    static Timer timer ;
    static FwQueue auditQueue;
	public static ArrayList auditRequiredTables;
             
    static {
            timer = new Timer();
            Calendar date = Calendar.getInstance();
            // Calendar.AM is 0, so the time is set back to the start of the current half-day; at
            // 15:20 that is 12:00, already past, so the first run happens at once and later runs
            // follow every audit interval.
            date.set(   
    		     Calendar.HOUR,
                 Calendar.AM                                                                                                                                                                                                                                   
                );
            date.set(
                    Calendar.MINUTE,
                    0
            );
            date.set(
                    Calendar.SECOND,
                    0
            );
            date.set(
                    Calendar.MILLISECOND,
                    0
            );
	  		LogWriter.log(date.getTime().toString());
           // Schedule to run at the configured audit interval.
           timer.schedule(new AuditManager(), date.getTime(),ApplicationContext.getAuditInterval());
           auditQueue = new FwQueue();
           auditRequiredTables = new ArrayList();     
    }
    
	public static synchronized void initializeAuditConfiguration() throws Exception
	{
	// Each step has its own catch so a failure, such as the null timer left by an earlier call
	// that found no tables, doesn't stop the reload below.
	try{
		try{
			timer.notifyAll();
		}
		catch(Exception ee){
			LogWriter.log("Notifying all timer");
		}
		try{
			timer.cancel();
			timer = null;
		}
		catch(Exception ee){
			LogWriter.log("cancelling all timer");
		}
		try{
			flushAuditQueue();
		}
		catch(Exception ee){
			LogWriter.log("Flushing");
		}
	auditRequiredTables   = new ArrayList();
	loadAuditRequiredTableNames();
	if(auditRequiredTables !=null && auditRequiredTables.size() > 0)
	{  // some audit required tables are found so initiate else Dont flush the queue without needs 
		timer = new Timer();
		Calendar date = Calendar.getInstance();
			date.set(   
					Calendar.HOUR,
					Calendar.AM);
		date.set(
				Calendar.MINUTE,
				0
		);
		date.set(
				Calendar.SECOND,
				0
		);
		date.set(
				Calendar.MILLISECOND,
				0
		);
			LogWriter.log(date.getTime().toString());
			// Schedule to run at the configured audit interval.
			timer.schedule(new AuditManager(), date.getTime(),ApplicationContext.getAuditInterval());
	}
        }
			catch(Exception e){
				LogWriter.log(e); 
			}
		}
		public static synchronized void addToAuditQueue(String auditAction,String tableName,String auditDataMap,com.sytario.fw.business.entities.User usr) throws Exception{
			// Names are trimmed and upper-cased before lookup, so " audit_x " matches AUDIT_X; a
			// null name throws NullPointerException.
			if(!auditRequiredTables.contains(tableName.trim().toUpperCase()))	{
				return ;
			}	
			AuditCargo aCargo = new AuditCargo();
			aCargo.setAuditAction(auditAction);
			aCargo.setAuditDataMap(auditDataMap);
			aCargo.setTableName(tableName);
			aCargo.setUserObject(usr);
			addToQueue(aCargo);			
		}
		
		public static synchronized void addToAuditQueue(ArrayList arr) throws Exception{
			try{
				if(arr ==null || arr.size() <= 0 ) return;
				// Removals go to a copy while the original is walked by index, so the indexes
				// don't shift; elements that are not AuditCargo are kept.
				ArrayList filteredArr = (ArrayList)arr.clone();			
				for(int i =0;i<arr.size();i++)
				{
					if(arr.get(i) instanceof AuditCargo ){
						AuditCargo aCargo = (AuditCargo)arr.get(i);				
						if(!auditRequiredTables.contains(aCargo.getTableName().trim().toUpperCase()))	{
							filteredArr.remove(arr.get(i));							
						}
					}
				}
				if(filteredArr !=null  	&
					 filteredArr.size() > 0 )
				{
						AuditCargo[] aCargoArr =  new AuditCargo[filteredArr.size()];
						addToQueue(filteredArr.toArray(aCargoArr));
				}
			}
			catch(Exception e){
				LogWriter.log(e);
			}
		}
		
		public static void flushAuditQueue() throws Exception {
				LogWriter.log("Processing Scheduled Audit -FLUSH "); 
				try{
					Object[] elementsForAudit = auditQueue.popAll();
					if(elementsForAudit != null) processAudit(elementsForAudit);
				}
				catch(Exception e){
					LogWriter.log(e); 
				}
			
			}
		
		
		
		private static synchronized void addToQueue(Object o) throws Exception{
			// With a chunk size of 100, a push that finds 101 waiting first pops a chunk of 100
			// and processes it, then adds the new element.
			if(auditQueue.size() >ApplicationContext.getAuditChunkSize()) {
				Object elementsForAudit[] = auditQueue.pop((int) ApplicationContext.getAuditChunkSize());
				if(elementsForAudit!=null)  processAudit(elementsForAudit);
			}
			auditQueue.push(o);
		}
		
	
	   /**
	    * Runs on the Timer's thread each period and drains the whole queue.
	    */
	   public void run() {
			LogWriter.log("Processing Scheduled Audit in AUTO RUN"); 	
			try{
				Object[] elementsForAudit  = auditQueue.popAll();
				if(elementsForAudit != null)
					processAudit(elementsForAudit);
			}
			catch(Exception e){
				LogWriter.log(e); 
			}
   	}
   
	public synchronized static void processAudit(Object[] elementsForAudit) throws Exception {
		try{
			if( elementsForAudit == null )return;
			// The array is the single argument of logAuditData; failures are logged and swallowed,
			// so popped records are not put back.
			Object[] params = {elementsForAudit}; 
			FwDynamicMethodInvoker.invokeMethod("com.sytario.laps.business.globalrules.LapsAuditProcessor","logAuditData",params);		
		}
		catch(Exception e){
			LogWriter.log(e); 
		}					
	}
	
   private static void loadAuditRequiredTableNames() 	{
	   try{
		// Reset first so a failed lookup leaves an empty list, meaning no table is audited.
		auditRequiredTables = new ArrayList();
		Object obj = FwDynamicMethodInvoker.invokeMethod("com.sytario.laps.business.globalrules.LapsAuditProcessor",
				"getAuditRequiredTableNames");
		ArrayList arr = (ArrayList)obj;
			if(arr != null) {
				auditRequiredTables = (ArrayList)arr.clone();
			}
	   }
	   catch(Exception e){
		   LogWriter.log(e);
	   }
   }	   
}
