/*
 * Contract for navigators that read and write navigation keys in a shared request map.
 */
package com.sytario.fw.business.services;

import java.util.Map;

public interface INavigator
{
	/**
	 * FwNavigator returns false unless the request holds both page and use case ids.
	 */
	public boolean preprocessNavigationRequest(Map request) throws Exception;
	public void processNavigationRequest(Map request) throws Exception;
	
	public String getPagePosition(String curPageId,String currUCaseId) throws Exception;
}
