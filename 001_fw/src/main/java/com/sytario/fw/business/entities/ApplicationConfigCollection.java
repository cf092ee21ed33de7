/*
 * Keeps ApplicationConfigValueObject entries in the inherited list, used either as a single cargo
 * at index 0 or as a result set. getCargo and setCargo read and write slot 0, and the abstract
 * value-object bridge routes through them, so AbstractCollection.select(String) passes the cargo
 * as its parameter. setResults replaces the whole list, setGenericResults appends to it, and
 * getResults copies the entries out to a typed array.
 */
package com.sytario.fw.business.entities;

import java.io.Serializable;

public class ApplicationConfigCollection extends AbstractCollection
implements Serializable
{
    private static final String TYPE= "com.sytario.fw.business.entities.ApplicationConfig";

    public ApplicationConfigCollection()
    {
        super();
    }
    public String getTYPE()
    {
        return TYPE;
    }

    public ApplicationConfigValueObject getCargo()
    {
       // On an empty collection this adds a fresh value object first, so calling getCargo grows
       // size() from 0 to 1.
       if (this.size()==0)
       { this.add(new ApplicationConfigValueObject());
       }
       return (ApplicationConfigValueObject) this.get(0);
    }

    public void setCargo(ApplicationConfigValueObject newCargo)
    {
      // Adds when empty, otherwise overwrites index 0 and keeps any later entries.
      if (this.size()==0)
      { this.add(newCargo);
      }
      else
      { this.set(0,newCargo);
      }
    }
    
    public AbstractValueObject getAbstractValueObject()
    {
		return getCargo();
	}

    public void setAbstractValueObject(AbstractValueObject cargo)
    {
		// Throws ClassCastException for any other value object type.
		setCargo((ApplicationConfigValueObject) cargo);
	}    
    
    public void setResults(ApplicationConfigValueObject[] cbArray)
    {
	    // Clears first so the list holds exactly the array's entries; a null array throws
	    // NullPointerException after the clear has run.
	    this.clear();
       for ( int i = 0; i < cbArray.length; i++ )
       {
          this.add(cbArray[i]);
       }
    }        
    public void setResults(int idx, ApplicationConfigValueObject cb)
    {
        this.set(idx,cb);
    }
    public void setGenericResults(Object obj)
    {
      // Unlike setResults, this appends without clearing; null and any other type fail the
      // instanceof check and are ignored.
      if (obj instanceof  ApplicationConfigValueObject[])
      {
          ApplicationConfigValueObject[]  cbArray = (ApplicationConfigValueObject[]) obj;

           for ( int i = 0; i < cbArray.length; i++ )
           {
              this.add(cbArray[i]);
           }
           return;
      }
    }
    public ApplicationConfigValueObject[]  getResults()
    {
       // The array is sized exactly, so toArray fills it in place; an element of another type
       // would throw ArrayStoreException.
       ApplicationConfigValueObject[] cbArray = new ApplicationConfigValueObject[this.size()];
       this.toArray(cbArray);
       return cbArray;
    }

    public ApplicationConfigValueObject getResults(int idx)
    {
        return (ApplicationConfigValueObject) this.get(idx);
    }
    public int getResultsSize()
    {
        return this.size();
    }

    public boolean equals(Object obj)
    {
        if(obj == this) return true;
        if(obj instanceof ApplicationConfigCollection)
        {
            ApplicationConfigCollection otherKey = (ApplicationConfigCollection) obj;
            // AbstractCollection does not override equals, so super.equals is Object identity, and
            // equality here means the same instance.
            if(super.equals(obj)) return true;
        }
      return false;
    }    
}
