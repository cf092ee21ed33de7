/*
 * Carries one application configuration parameter: a name, a value, a type string and a numeric
 * id, each with plain accessors. Equality uses param_id alone, so contains, remove and find in
 * ApplicationConfigCollection treat entries with the same id as the same parameter, whatever their
 * names and values. toString lists all four fields.
 */
package com.sytario.fw.business.entities;

import java.io.Serializable;

public class ApplicationConfigValueObject extends com.sytario.fw.business.entities.AbstractValueObject
implements java.lang.Cloneable, Serializable
{
   private static final String TYPE= "com.sytario.fw.business.entities.ApplicationConfig";

   public ApplicationConfigValueObject()
	   {
       super();
   }



   protected String param_name;
   protected String param_value;
   /**
    * Defaults to 0, so two freshly constructed objects compare equal until an id is set.
    */
   protected long param_id;
   protected String param_type;


   public String getTYPE()
   {
    return TYPE;
   }


   public void setParam_name(String param_name)
   {
    this.param_name = param_name;
   }

   public String getParam_name()
   {
    return this.param_name;
   }

   public void setParam_value(String param_value)
   {
    this.param_value = param_value;
   }

   public String getParam_value()
   {
    return this.param_value;
   }

   public void setParam_id(long param_id)
   {
    this.param_id = param_id;
   }

   public long getParam_id()
   {
    return this.param_id;
   }

   public void setParam_type(String param_type)
   {
    this.param_type = param_type;
   }

   public String getParam_type()
   {
    return this.param_type;
   }



    public String toString()
    {
        // For id 5 and a null type, the result ends with "param_id=5,param_type=null"; a comma
        // follows the colon because the name part starts with one.
        StringBuffer sb = new StringBuffer("ApplicationConfigValueObject:");
        sb.append(",param_name=").append(param_name);sb.append(",");
        sb.append("param_value=").append(param_value);sb.append(",");
        sb.append("param_id=").append(param_id);sb.append(",");
        sb.append("param_type=").append(param_type);
        return sb.toString();
    }

    public boolean equals(Object obj)
    {
          if(obj == this) return true;
          if(obj instanceof ApplicationConfigValueObject)
          {
                  ApplicationConfigValueObject otherKey = (ApplicationConfigValueObject) obj;
                  // Only the id is compared: objects with param_id 3 but different names or values
                  // are equal.
                  if(param_id == otherKey.param_id)
                  {
                 return true;}
          }
          return false;
    }

}
