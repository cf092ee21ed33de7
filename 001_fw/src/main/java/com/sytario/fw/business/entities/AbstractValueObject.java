/*
 * Base for value objects that carry one record's fields plus per-object state: a user, an OID
 * string, and three lifecycle flags marking the object as new, changed or deleted. The flag
 * setters only turn flags on and resetAll turns all three off, so a caller marks changes and
 * clears them after handling them. The audit, row id, history, void and transaction-id accessors
 * have no storage here and return fixed values unless a subclass overrides them.
 */
package com.sytario.fw.business.entities;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * This is the abstract parent class for the user defined entity classes.
 * This class should be extended by the user defined entity classes to
 * create their own entity.
 */
public abstract class AbstractValueObject
implements Serializable,Cloneable
{
    private String user;
    /**
     * All three flags start false; setNew, setDirty and setDeleted can only set them, and resetAll
     * is the only way back to false.
     */
    private boolean dirty = false;
    private boolean isnew = false;
    private boolean deleted = false;
    private String oID;


    /**
     * Shallow copy: the flags, user, OID and any subclass fields are copied by reference or value
     * into the new object.
     */
    public Object clone() throws CloneNotSupportedException
    {    	
    	return super.clone();
    }
    
    public long getUniqueTransId()
    {
    	return 0;
    }
    
    public void setUniqueTransId(long auniqueTransId)
	{
		
	}
    
    public boolean isNew()
    {
        return isnew;}

    public void setNew()
    {
        isnew = true;
    }

    public boolean isDirty()
    {
        return dirty;}

    public void setDirty()
    {
        dirty = true;
    }

    public boolean isDeleted()
    {
        return deleted;}

    public void setDeleted()
    {
        deleted = true;
    }

    public abstract String getTYPE();

    public String getOID()
    {
        return oID;}

    public String getUser()
    {
        return user;
    }

    public void setOID(String newId)
    {
        oID = newId;}

    public void setUser(String newUser)
    {
        user = newUser;
    }

    /**
     * These base accessors keep nothing: getters return null, 0, 'S' or 'N', and setters ignore
     * their argument.
     */
    public String getRowid()
    {
        return null;
    }

    public void setRowid(String rowid)
    {
    }

    public Timestamp getArchiveDt()
    {
        return null;
    }

    public void setArchiveDt(Timestamp aarchiveDt)
    {
    }

    public Timestamp getCreateDt()
    {
        return null;
    }

    public void setCreateDt(Timestamp acreateDt)
    {
    }

    public String getCreateUserId()
    {
        return null;
    }

    public void setCreateUserId(String acreateUserId)
    {
    }

    public Timestamp getUpdateDt()
    {
        return null;
    }

    public void setUpdateDt(Timestamp aupdateDt)
    {
    }

    public String getUpdateUserId()
    {
        return null;
    }

    public void setUpdateUserId(String aupdateUserId)
    {
    }

    public char getHistNavInd()
    {
        return 'S';
    }

    public void setHistNavInd(char ind)
    {
    }

    public long getHistorySeq()
    {
        return 0;
    }

    public void setHistorySeq(long historySeq)
    {
    }

    /**
     * Clears all three flags together; no method clears a single flag.
     */
    public void resetAll()
    {
        isnew = false;
        dirty = false;
        deleted = false;
    }

    public char getVoidSw()
    {
        return 'N';
    }

    public void setVoidSw(char voidSw)
    {}


}
