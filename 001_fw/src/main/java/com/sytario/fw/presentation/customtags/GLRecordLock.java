/*
 * Renders a record-lock tag as HTML: the alerts and onload script calls a page needs after a lock
 * or save, followed by four hidden inputs that carry the lock context. buildHTML reads the lock
 * status, post-lock action and process result from the request or page, plus an optional
 * hshRecordLockMap of application and draw statuses. Only one message branch runs: deleted record,
 * locked by another user, or post-lock action. The process-result branch runs only when there is
 * no lock status. The post-lock* attributes name script functions that are attached to window
 * onload; the record type picks the wording of the alerts.
 */
package com.sytario.fw.presentation.customtags;

import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.referencetables.RefTableManager;
import com.sytario.fw.management.utils.FwHelper;

import java.util.HashMap;

/**
 * Custom tag that renders the record lock state and the post-lock scripts of a page.
 */
public class GLRecordLock extends GLTagBase
{
	/**
	 * Echoed unchanged into the RL_LOCK_ACTION_TYPE hidden input.
	 */
	String lockActionType = "";
	/**
	 * Starts as the key that buildHTML looks up, and is then replaced by the value found, so a
	 * second call on the same instance uses that value as its key.
	 */
	String recordNumber = "";
	String recordType = "";
	String postLockAction = "";
	String postLockEdit = "";
	String postLockNew = "";
	String postLockApply = "";
	String postLockCancel = "";
	String postLockDelete = "";
	String BUTTON_EDIT = "Edit";
	String BUTTON_NEW = "New";
	String BUTTON_APPLY = "Apply";
	String BUTTON_CANCEL = "Cancel";
	String BUTTON_DELETE = "Delete";
	/**
	 * Name of the script function to attach to onload; buildHTML overwrites it, so it is state
	 * that carries over between calls.
	 */
	String appendCall = "";
	String strRecordTypeDesc ="";
	
	
	public GLRecordLock() {
	}
	
     public StringBuffer buildHTML() 
    {
    	StringBuffer content = new StringBuffer();
    	try 
    	{
			HashMap hshRecordLockMap = new HashMap();
			String appStatus ="";
			String strApprovedEditReq="";
			String strCurrentAppStatus="";
			String strDrawStatus ="";
			String strCurrentDrawStatus="";
			// The tag's recordNumber attribute is used as a lookup name here, not as the number
			// itself.
			setRecordNumber(FwHelper.correctNull((String)getValueFromRequestOrPage(recordNumber)));
			String msg= FwHelper.correctNull((String)getValueFromRequestOrPage("RL_LOCK_STATUS"));
			// This local hides the postLockAction field, so both the branch choice and the
			// RL_POST_LOCK_ACTION hidden input come from the request or page, not from the tag
			// attribute.
			String postLockAction= FwHelper.correctNull((String)getValueFromRequestOrPage("RL_POST_LOCK_ACTION"));
			String processMsg= FwHelper.correctNull((String)getValueFromRequestOrPage("RL_PROCESS_RESULT"));
			// Without this map, all status strings stay empty. For type A with an empty edit
			// requirement, that blocks the post-lock event unless appStatus is OP.
			if (getValueFromRequestOrPage("hshRecordLockMap") != null)
			{
				hshRecordLockMap = (HashMap)getValueFromRequestOrPage("hshRecordLockMap");
				appStatus = FwHelper.correctNull((String)hshRecordLockMap.get("APPLICATION_STATUS"));
				strApprovedEditReq = FwHelper.correctNull((String)hshRecordLockMap.get("APPROVED_EDIT_REQUIRED"));
				strCurrentAppStatus = FwHelper.correctNull((String)hshRecordLockMap.get("PAGE_CONTEXT_APPLICATION_STATUS"));
				strDrawStatus = FwHelper.correctNull((String)hshRecordLockMap.get("DRAW_STATUS"));
				strCurrentDrawStatus = FwHelper.correctNull((String)hshRecordLockMap.get("PAGE_CONTEXT_DRAW_STATUS"));
			}
			LogWriter.log("*************************************************");
		    LogWriter.log("POSTLOCK ACTION VALUE IN TAG..."+postLockAction);
		    LogWriter.log(" msg VALUE IN TAG..."+msg);
		    LogWriter.log(" processMsg VALUE IN TAG..."+processMsg);
		    if (!msg.trim().equals(""))
		    {
		    	// Only the parent-deleted case attaches a close function. For setup records
		    	// appendCall is not reassigned here, so it keeps its current field value.
		    	if (msg.trim().equals("RL_PARENT_RECORD_DELETID") || msg.trim().equals("RL_RECORD_DELETED"))
		    	{
		    		if(recordType.trim().equals("A"))
					{	
					   strRecordTypeDesc = "Application";
					   appendCall = "processApplicationClose";
					}
			   	    else if(recordType.trim().equals("C"))
			   	    {
			   	    	strRecordTypeDesc = "Customer";
			   	    	appendCall = "processApplicantClose";
			   	    }
			   	    else if(recordType.trim().equals("P"))
			   	    {
						strRecordTypeDesc = "Principal";
						appendCall = "processApplicantClose";
			   	    }
					else if(recordType.trim().equals("I"))
					{
						strRecordTypeDesc = "Applicant";
						appendCall = "processApplicantClose";	
					}
					else
					{
						strRecordTypeDesc = "Setup";
					}
		    		if (msg.trim().equals("RL_PARENT_RECORD_DELETID"))
		    		{
		    			content.append("<script language=\"JavaScript\">alert('The Selected "+strRecordTypeDesc+"  is no longer available or has been recently deleted by another user');</script> ");
		    			content.append("<script language=\"JavaScript\">");
						content.append("window.attachEvent(\"onload\", "+appendCall+"); ");
						content.append("</script> ");
		    		}
		    		else if (msg.trim().equals("RL_RECORD_DELETED"))
		    		{
		    			content.append("<script language=\"JavaScript\">alert('The Selected Record is no longer available or has been recently deleted by another user');</script> ");
		    		} 
		    		
		    	}
		    	else if (msg.startsWith("RL_LOCK_STATUS_LOCKED_BY"))
		    	{
		    		String strDisplayMessage ="";
		    		strRecordTypeDesc = "";
		    		// Format: RL_LOCK_STATUS_LOCKED_BY~<user>~<time>
		    		String[] strMessage= msg.split("~");
		    		if(recordType.trim().equals("A"))
					{
						strRecordTypeDesc = "Application"; 
					}
			   	    else if(recordType.trim().equals("C"))
			   	    {
			   			strRecordTypeDesc = "Customer";
			   	    }
			   	    else if(recordType.trim().equals("P"))
			   	    {
			   			strRecordTypeDesc = "Principal";
						
			   	    }
					else if(recordType.trim().equals("I"))
					{
						strRecordTypeDesc = "Applicant";
					}
					else
					{
						strRecordTypeDesc = "Setup";
					}
		    		// With fewer than three parts the alert still fires, but with an empty
		    		// message.
		    		if(strMessage.length >2)
		    		{
		    			// Both parts go through escapeJavaScript because they are placed inside a
		    			// single-quoted alert string.
		    			strDisplayMessage = "The selected "+strRecordTypeDesc+" has been locked by "+escapeJavaScript(strMessage[1])+" since "+escapeJavaScript(strMessage[2]);
		    		}
		    		content.append("<script language=\"JavaScript\">alert('"+strDisplayMessage+"');</script> ");
		    	}
		    	else if (!postLockAction.trim().equals(""))		 
     			{
     				 // Cleared so that an action outside New/Edit/Cancel/Delete, such as Apply,
     				 // attaches nothing in this branch.
     				 appendCall="";
     				 if (postLockAction.trim().equalsIgnoreCase("New"))
     				 {
     			     	  appendCall = getPostLockNew();
     				 }
     				 else if (postLockAction.trim().equalsIgnoreCase("Edit"))
     				 {
			    		  appendCall = getPostLockEdit();
     				 }
     				 else if (postLockAction.trim().equalsIgnoreCase("Cancel"))
     				 {
			    		  appendCall = getPostLockCancel();
     				 }
     				 else if (postLockAction.trim().equalsIgnoreCase("Delete"))
     				 {
			    		  appendCall = getPostLockDelete();
     				 }
     				  // Applications may only run the post-lock event while their status allows editing
     				  boolean attachEvent = true;
					  if(recordType.trim().equals("A"))
					  {
					  	if (!strApprovedEditReq.trim().equalsIgnoreCase("ALL"))
						{
							if(!appStatus.trim().equalsIgnoreCase("OP") && strApprovedEditReq.trim().equalsIgnoreCase(""))
							{
								attachEvent=false;
							}
							if(!appStatus.trim().equalsIgnoreCase("PA") && strApprovedEditReq.trim().equalsIgnoreCase("YES"))
							{
								attachEvent=false;
							}
							if(appStatus.trim().equalsIgnoreCase("PA") && strApprovedEditReq.trim().equalsIgnoreCase("YES")&& !strDrawStatus.equals(""))
							{
								attachEvent=false;
							}
						}
					  }
				     LogWriter.log("appendCall..."+appendCall);
					 if (attachEvent)
					 {
						if(appendCall !=null && !appendCall.trim().equals(""))
						{
							content.append("<script language=\"JavaScript\">");
							content.append("window.attachEvent(\"onload\", "+appendCall+"); ");
							content.append("</script> ");
						}
					}
					else
					{
						// When the event is blocked, the user is told what changed instead. The
						// current status code is turned into its description and compared with the
						// page's status, with inner spaces removed on both sides.
						String strTempStatus = FwHelper.correctNull(new RefTableManager().getDescription("application_status",appStatus));
						if(!FwHelper.trimSpacesWithinString(strCurrentAppStatus).trim().equalsIgnoreCase(FwHelper.trimSpacesWithinString(strTempStatus)))
						{
							strTempStatus = "Application status has been modified as "+strTempStatus;
							content.append("<script language=\"JavaScript\">alert('"+strTempStatus+"');</script> ");
						}
						// The draw-status alert is independent of the application-status alert, so
						// both can be shown.
						if(!strCurrentDrawStatus.trim().equalsIgnoreCase(strDrawStatus))
						{
							strDrawStatus = new RefTableManager().getDescription("draw_status",strDrawStatus);
							strTempStatus = "Draw status has been modified as "+strDrawStatus;
							content.append("<script language=\"JavaScript\">alert('"+strTempStatus+"');</script> ");
						}  
					}
     			 }		
		       }
		       else
		       {
		       		// Reached only when there is no lock status. After a successful process, only
		       		// Apply and Delete attach a function.
		       		if (!processMsg.trim().equals("") && processMsg.startsWith("RL_PROCESS_RESULT_OK") && !postLockAction.trim().equals(""))
     				{
     					// This local hides the appendCall field, so this branch leaves the field
     					// unchanged.
     					String appendCall ="";
						if (postLockAction.trim().equalsIgnoreCase("Apply"))
     					{
								appendCall = getPostLockApply();
     					}
     					else if (postLockAction.trim().equalsIgnoreCase("Delete"))
     					{
								appendCall = getPostLockDelete();
     					}
     					LogWriter.log("appendCall..."+appendCall);
				    	if(appendCall !=null && !appendCall.trim().equals(""))
						{
							content.append("<script language=\"JavaScript\">");
							content.append("window.attachEvent(\"onload\", "+appendCall+"); ");
							content.append("</script> ");
						}	
     				}
				}
			  	// Hidden inputs are written on every path that reaches here, whatever the message
			  	// branch was. They let the lock context go back with the form.
			  	content.append(" <INPUT TYPE='hidden'  ID='RL_LOCK_ACTION_TYPE' NAME='RL_LOCK_ACTION_TYPE'  VALUE='"+ escapeHtmlAttribute(lockActionType)+"' >");
			  	content.append(" <INPUT TYPE='hidden'  ID='RL_RECORD_NUMBER' NAME='RL_RECORD_NUMBER'  VALUE='"+ escapeHtmlAttribute(recordNumber) +"' >");
				content.append(" <INPUT TYPE='hidden'  ID='RL_RECORD_TYPE' NAME='RL_RECORD_TYPE'  VALUE='" + escapeHtmlAttribute(recordType) + "' >");
			  	content.append(" <INPUT TYPE='hidden'  ID='RL_POST_LOCK_ACTION' NAME='RL_POST_LOCK_ACTION'  VALUE='" + escapeHtmlAttribute(postLockAction) + "' >");	
		  }
		  	catch (Exception e) 
		  	{
				// Any exception ends the work here. The caller gets the partial output appended so
				// far and no hidden inputs.
				e.printStackTrace();
		  	}
			return (content);
   }
	
     public void decideStyles() 
    {
    	
   }

	/**
	 * Escapes the five characters that could close or break a quoted attribute. Example: a'b
	 * becomes a&#39;b; null becomes an empty string.
	 */
	private static String escapeHtmlAttribute(String value) {
		if (value == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String escapeJavaScript(String value) {
		if (value == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (Character.isLetterOrDigit(c) || c == ' ') {
				sb.append(c);
			} else {
				String hex = Integer.toHexString(c);
				sb.append("\\u").append("0000".substring(hex.length())).append(hex);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Returns the lock action type.
	 * @return java.lang.String
	 */
	public String getLockActionType() {
		return lockActionType;
	}

	/**
	 * Returns the record number.
	 * @return java.lang.String
	 */
	public String getRecordNumber() {
		return recordNumber;
	}

	/**
	 * Returns the record type.
	 * @return java.lang.String
	 */
	public String getRecordType() {
		return recordType;
	}

	/**
	 * Sets the event to be processed after a successful apply.
	 * @param postApply The postLockApply to set
	 */
	public void setPostLockApply(String postApply) {
		this.postLockApply = postApply;
	}

	/**
	 * Returns the event to be processed after a successful apply.
	 * @return java.lang.String
	 */
	public String getPostLockApply() {
		return postLockApply;
	}

	/**
	 * Sets the event to be processed on cancel action.
	 * @param postCancel The postCancel to set
	 */
	public void setPostLockCancel(String postCancel) {
		this.postLockCancel = postCancel;
	}

	/**
	 * Returns the event to be processed on cancel action.
	 * @return java.lang.String
	 */
	public String getPostLockCancel() {
		return postLockCancel;
	}

	/**
	 * Sets the event to be processed on edit action.
	 * @param postEdit
	 */
	public void setPostLockEdit(String postEdit) {
		this.postLockEdit = postEdit;
	}
	/**
	 * Returns the event to be processed on edit action.
	 */
	public String getPostLockEdit() {
		return postLockEdit;
	}
	/**
	 * Sets the event to be processed on new action.
	 * @param postNew
	 */
	public void setPostLockNew(String postNew) {
		this.postLockNew = postNew;
	}
	/**
	 * Returns the event to be processed on new action.
	 */
	public String getPostLockNew() {
		return postLockNew;
	}
	
	/**
	 * Sets the event to be processed on delete action.
	 * @param postDelete
	 */
	public void setPostLockDelete(String postDelete) {
		this.postLockDelete = postDelete;
	}
	/**
	 * Returns the event to be processed on delete action.
	 */
	public String getPostLockDelete() {
		return postLockDelete;
	}
	/**
	 * Sets the lock action type.
	 * @param aLockActionType
	 */
	public void setLockActionType(String aLockActionType) {
		lockActionType = aLockActionType;
	}
	/**
	 * Sets the record number.
	 * @param aRecordNumber
	 */
	public void setRecordNumber(String aRecordNumber) {
		recordNumber = aRecordNumber;
	}
	/**
	 * Sets the type of record, A/C/P/I or other for setup.
	 * @param aRecordType
	 */
	public void setRecordType(String aRecordType) {
		recordType = aRecordType;
	}
}
