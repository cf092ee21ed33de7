/*
 * A checked exception holding an optional message text and an optional wrapped exception, whose
 * message is built from whichever of the two were given.
 */
package com.sytario.fw.exceptions;

public class FwValidationException extends Exception {
    private String errMsg = "";
    private Exception expMsg = null;
      
    public FwValidationException() { 
    }

    public FwValidationException(String errMsg) {
    	this.errMsg = errMsg;
    }    
    
    public FwValidationException(Exception e) {
    	this.expMsg = e;
    }    
    
    public FwValidationException(String errMsg, Exception e) {
    	this.errMsg = errMsg;
    	this.expMsg = e;    	
    }
    
    /**
     * Joins both texts with no separator, so "Bad id: " with a wrapped message "x" gives "Bad id:
     * x"; with neither set it returns null.
     */
    public String getMessage() {
     if (expMsg != null && !errMsg.equals("")) {
     		return errMsg+expMsg.getMessage();
     	}
     	else if (expMsg != null) {
     		return expMsg.getMessage();
     	} 
     	else if (!errMsg.equals("")) {
     		return errMsg;
     	}    
     	return null;
    }

	public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj instanceof FwValidationException) {
            FwValidationException otherKey = (FwValidationException) obj;
            // Exception inherits identity equals from Object, so only the same instance matches.
            return (super.equals(obj));
        }
        return false;
    }	        
    
}
