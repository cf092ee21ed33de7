/*
 * A validation exception whose constructors pass their arguments unchanged to
 * FwValidationException, so it inherits the parent's message building.
 */
package com.sytario.fw.exceptions;

public class LAPSValidationException extends FwValidationException 
{
	public LAPSValidationException() { 
    }

    public LAPSValidationException(String errMsg) {
    	super(errMsg);
    }    
    
    public LAPSValidationException(Exception e) {
    	super(e);
    }    
    
    public LAPSValidationException(String errMsg, Exception e) {
    	super(errMsg,e);     	
    }
    /**
     * Only another LAPSValidationException can match, and the parent check reduces to identity, so
     * only the same instance is equal.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj instanceof LAPSValidationException) {
            LAPSValidationException otherKey = (LAPSValidationException) obj;
            return (super.equals(obj));
        }
        return false;
    }	    
}
