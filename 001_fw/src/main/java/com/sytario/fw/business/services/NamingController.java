package com.sytario.fw.business.services;

import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.management.log.LogWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingEnumeration;

public class NamingController
{

	public static Map jndiPrefixNameMap = new HashMap();

	
	/**
	 * Surfs the JNDI Tree to get a list of JNDI Object names available. <br>
	 * Lists out the Prefix as well to be used with the JNDI Object names.
	 * 
	 * @throws Exception
	 */
	public static void retriveObjectsFromJNDITree() throws Exception
	{
		ArrayList arr = new ArrayList();
		InitialContext iContext = new InitialContext();
		ArrayList jndiPrefix = new ArrayList();
	
		
		jndiPrefix.add("");
		jndiPrefix.add("java");
		jndiPrefix.add("java:/");
		jndiPrefix.add("java:/comp/env/ejb/");
		jndiPrefix.add("java:/comp/env/jdbc/");
		jndiPrefix.add("comp");
		jndiPrefix.add("comp/");
		jndiPrefix.add("comp/env/ejb");
		jndiPrefix.add("comp/env/ejb/");
		jndiPrefix.add("jdbc/");
		

		
		for(int j=0; j<jndiPrefix.size(); j++)
		{
			//Surfing the JNDI Tree
			try
			{
				NamingEnumeration bindings = iContext.listBindings((String)jndiPrefix.get(j));
				if(bindings != null)
				{
					while(bindings.hasMore())
					{
						Binding binding = (Binding)bindings.next();
						if(binding.getObject().toString().startsWith("com.sun.enterprise.naming.TransientContext"))
						{
							LogWriter.log("Objects in com.sun.enterprise.naming.TransientContext="+binding.getName());
						}
						else
						{
							if(!jndiPrefixNameMap.containsKey(binding.getName()))
							{
								String prefix = (String)jndiPrefix.get(j);
								//Storing the JNDI Object in the HashMap
								jndiPrefixNameMap.put(binding.getName(), (prefix + binding.getName()));
							}
						}
					}
				}
				else
				{
					LogWriter.log("No Binding List");
				}
			}
			catch(Exception e)
			{
				
				LogWriter.log("Exception while surfing the JNDI Tree..." + e.getMessage());
			}
			
		}
		
		
	}
	
	
	/**
	 * Surfs the JNDI Tree to get a list of JNDI Object names available. <br>
	 * Lists out the Prefix as well to be used with the JNDI Object names.
	 * 
	 * @throws Exception
	 */
	public static void retriveObjectsFromJNDITreeWithProviderURL() throws Exception
	{
		ArrayList arr = new ArrayList();
		Properties prop = new Properties();
		prop.put(Context.INITIAL_CONTEXT_FACTORY, ApplicationContext.getInitialContext());
		if(ApplicationContext.getProviderUrl() != null && !ApplicationContext.getProviderUrl().trim().equals(""))
			prop.put(Context.PROVIDER_URL, ApplicationContext.getProviderUrl());
		
		
		InitialContext iContext = new InitialContext(prop);
		
		ArrayList jndiPrefix = new ArrayList();
	
		
		jndiPrefix.add("");
		jndiPrefix.add("java");
		jndiPrefix.add("java:/");
		jndiPrefix.add("java:/comp/env/ejb/");
		jndiPrefix.add("java:/comp/env/jdbc/");
		jndiPrefix.add("comp");
		jndiPrefix.add("comp/");
		jndiPrefix.add("comp/env/ejb");
		jndiPrefix.add("comp/env/ejb/");
		jndiPrefix.add("jdbc/");
		

		
		for(int j=0; j<jndiPrefix.size(); j++)
		{
			//Surfing the JNDI Tree
			try
			{
				NamingEnumeration bindings = iContext.listBindings((String)jndiPrefix.get(j));
				
				
				if(bindings != null)
				{
					while(bindings.hasMore())
					{
						Binding binding = (Binding)bindings.next();
						if(binding.getObject().toString().startsWith("com.sun.enterprise.naming.TransientContext"))
						{
							LogWriter.log("Objects in com.sun.enterprise.naming.TransientContext="+binding.getName());
						}
						else
						{
							if(!arr.contains(binding.getName()))
							{
								if(!jndiPrefixNameMap.containsKey(binding.getName()))
								{
									try
									{
										//Storing the JNDI Object in the HashMap
										String prefix = (String)jndiPrefix.get(j);
										jndiPrefixNameMap.put(binding.getName(), (prefix + binding.getName()) );
									}
									catch(Exception e)
									{
										LogWriter.log("Exception in lookup in Naming Controller...." + e.getMessage());
									}
								}
							}
						}
					}
				}
				else
				{
					LogWriter.log("No Binding List");
				}
			}
			catch(Exception e)
			{
				
				LogWriter.log("Exception while surfing the JNDI Tree..." + e.getMessage());
			}
			
		}
		
		
	}

	/**
	 * Returns the actual JNDI name of the object provided.
	 * 
	 * @param jndiObjectName
	 * @return
	 * @throws Exception
	 */
	public static String resolveJNDIName(String jndiObjectName) throws Exception
	{
		String jndiName = jndiObjectName;
		if(jndiPrefixNameMap != null && jndiPrefixNameMap.containsKey(jndiObjectName))
			jndiName =  (String)jndiPrefixNameMap.get(jndiObjectName);
		
		return jndiName;
	}

	/**
	 * Returns the object of the JNDI provided from the HashMap created initially. <br>
	 * Returns null if the Object is not found.
	 * 
	 * @param jndiObjectName
	 * @return
	 * @throws Exception
	 */
	public static Object getObjectFromJNDIMap(String jndiObjectName) throws Exception
	{
		Object obj = null;
		if(jndiPrefixNameMap != null)
			obj =  jndiPrefixNameMap.get(jndiObjectName);
		
		return obj;
	}
	
	
	
	/**
	 * Returns the jndiPrefixNameMap.
	 * 
	 * @return Returns the jndiPrefixNameMap.
	 */
	public static Map getJNDIMap() 
	{
		return jndiPrefixNameMap;
	}
}
