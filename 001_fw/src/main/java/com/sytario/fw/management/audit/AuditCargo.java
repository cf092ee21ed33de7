package com.sytario.fw.management.audit;

import com.sytario.fw.business.entities.User;

import java.io.Serializable;
import java.util.Objects;

/**
 * Fields start as empty strings, so equals and toString need no null checks unless a setter is
 * given null.
 */
public class AuditCargo implements Cloneable , Serializable {
	
	/**
	 * Stored as given; AuditManager trims and upper-cases it only for the lookup.
	 */
	protected String tableName = "";
	protected String auditDataMap = "";
	protected com.sytario.fw.business.entities.User usrobj;
	protected String auditAction = "";
	protected String user = "";
	
	
	/** Method to set the Table name.
	 * @param java.lang.String
	 * @return void
	 */
	public void setTableName(String aTableName) {
		this.tableName = aTableName;
	}
	/** Method to get the Table name .
	 * @return java.lang.String
	 */
	
	public String getTableName() {
		return this.tableName;
	}
	
	
	/** Method to set the AuditDataMap.
	 * @param java.lang.String
	 * @return void
	 */
	public void setAuditDataMap(String aAuditDataMap) {
		this.auditDataMap = aAuditDataMap;
	}
	/** Method to get the Audit Data Map.
	 * @return java.lang.String
	 */
	
	public String getAuditDataMap() {
		return this.auditDataMap;
	}
	
	/** Method to set the User Object.
	 * @param com.sytario.fw.business.entities.User
	 * @return void
	 */
	public void setUserObject(com.sytario.fw.business.entities.User aUsr) {
		this.usrobj = aUsr;
	}
	
	/** Method to get the User Object.
	 * @return com.sytario.fw.business.entities.User
	 */
	
	public User getUserObject() {
		return this.usrobj;
	}
	
	
	
	/** Method to set the audit action.
	 * @param java.lang.String
	 * @return void
	 */
	public void setAuditAction(String aAuditAction) {
		this.auditAction = aAuditAction;
	}
	
	/**Method to get audit action.
	 * @return java.lang.String
	 */
	public String getAuditAction() {
		return this.auditAction;
	}
	/** Method to describe the cargo as a string.
	 * @return java.lang.String
	 */
	
	public String toString()    {
		// usrobj is printed through its own toString, or as "null" when it was never set.
		return 
		"AuditCargo:tableName="+tableName+","+"auditDataMap="+auditDataMap+
		","+"usrobj="+usrobj+","+"auditAction="+auditAction+","+"user="+user;
	}		
	
	
	    /** Compares table name, audit data map and audit action.
		 * @param java.lang.Object
		 * @return boolean
		 */	

	public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj instanceof AuditCargo) {
        	AuditCargo otherKey = (AuditCargo) obj;
            // The user object and the user field are left out, so cargos with the same table, data
            // and action from different users are equal.
            if (tableName.equals(otherKey.tableName)
                    && auditDataMap.equals(otherKey.auditDataMap)
					&& auditAction.equals(otherKey.auditAction)
					){
                	return true;
            }
        }
        return false;
    }	

	/** Hashes the fields equals compares, so equal cargos hash alike.
	 * @return int
	 */
	public int hashCode() {
		return Objects.hash(tableName, auditDataMap, auditAction);
	}

}
