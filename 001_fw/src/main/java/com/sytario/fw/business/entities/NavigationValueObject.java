/*
 * Records where a user stands in a page flow: the use-case id, plus an id and action URL for each
 * of the current, previous and next pages. Each string has its own getter and setter. Every field
 * starts null, setters store whatever they get, and nothing links the three pages to each other.
 */
package com.sytario.fw.business.entities;

import java.io.Serializable;

public class NavigationValueObject
implements Serializable,Cloneable
{
	/**
	 * Reached through setUseCaseId and getUseCaseId; it has no "this" prefix in the accessor
	 * names.
	 */
	private String thisUseCaseId = null;
	private String thisPageId = null;
	private String thisPageActionURL = null;
	private String previousPageId = null;
	private String previousPageActionURL = null;
	private String nextPageId = null;
	private String nextPageActionURL = null;
	/**
	 * Copies the seven string references; strings are immutable, so calling a setter on the copy
	 * leaves the original unchanged.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}
	
	public void setUseCaseId(String uCaseId)
	{
		thisUseCaseId = uCaseId;
	}

	public String getUseCaseId()
	{
		return thisUseCaseId;
	}

	public void setThisPageId(String nPageId)
	{
		thisPageId = nPageId;
	}
	public String getThisPageId()
	{
		return thisPageId;
	}

	public void setThisPageActionURL(String nPageURL)
	{
		thisPageActionURL = nPageURL;
	}
	public String getThisPageActionURL()
	{
		return thisPageActionURL;
	}

	public void setPreviousPageId(String pPageId)
	{
		previousPageId = pPageId;
	}
	public String getPreviousPageId()
	{
		return previousPageId;
	}

	public void setPreviousPageActionURL(String pPageURL)
	{
		previousPageActionURL = pPageURL;
	}
	public String getPreviousPageActionURL()
	{
		return previousPageActionURL;
	}

	public void setNextPageId(String nPageId)
	{
		nextPageId = nPageId;
	}
	public String getNextPageId()
	{
		return nextPageId;
	}


	public void setNextPageActionURL(String npPageURL)
	{
		nextPageActionURL = npPageURL;
	}
	public String getNextPageActionURL()
	{
		return nextPageActionURL;
	}


}
