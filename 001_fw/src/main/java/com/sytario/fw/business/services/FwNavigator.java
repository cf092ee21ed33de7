package com.sytario.fw.business.services;

import com.sytario.fw.business.entities.NavigationValueObject;
import com.sytario.fw.business.entities.User;
import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.FwHelper;
import com.sytario.fw.management.utils.GlobalXMLLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

public class FwNavigator extends AbstractServiceBase implements INavigator
{

	private static Map driverQueueDetailMap = null;
	
	protected static String DEFAULT_PAGE = "NAVHOME";
	
	protected static String DEFAULT_PAGE_URL = "navigation.jsp";
	
	public static HashMap navManager = new HashMap();
	
	public static HashMap pageDetailsManager = new HashMap();
	
	
	
	static
	{
		initializeDriver();
	}
			
	/**
	 * Initializes the Driver for the application
	 */
	private static void initializeDriver()
	{
		try
		{
			if(ApplicationContext.getDriverNavigationFile() != null && ApplicationContext.getDriverNavigationFile().length > 0)
				navManager = GlobalXMLLoader.loadNavigationData(ApplicationContext.getXMLPackage(),ApplicationContext.getDriverNavigationFile());
			
			if(ApplicationContext.getDriverPagesFile() != null && ApplicationContext.getDriverPagesFile().length > 0)
				pageDetailsManager = GlobalXMLLoader.loadDriverPageActionMetaData(ApplicationContext.getXMLPackage(),ApplicationContext.getDriverPagesFile());
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns a map of page ids and the sequence for a 
	 * single specific use case id
	 * 
	 * @param useCaseId
	 * @return HashMap
	 * @throws Exception
	 */
	public static HashMap getPageSequenceMapForUseCase(String useCaseId) throws Exception
	{
		HashMap navMap = new HashMap();
		
		LogWriter.log("useCaseId"+useCaseId);
		LogWriter.log("navManager"+navManager);
		
		if(navManager.containsKey(useCaseId))
			navMap = (HashMap)navManager.get(useCaseId);
		else
			navMap = new HashMap();
		
		LogWriter.log("navMap in getPageSequenceMapForUseCase................"+navMap);
		
		HashMap pageSequenceMap = new HashMap();
		if(navMap.containsKey("PAGE_SEQUENCE_MAP"))
			pageSequenceMap  = (HashMap)navMap.get("PAGE_SEQUENCE_MAP");
		
		return pageSequenceMap;
		
	}
	
	/**
	 * Returns a map of sequence id's and pageIds for a
	 * specific use case id
	 * 
	 * @param useCaseId
	 * @return TreeMap
	 * @throws Exception
	 */
	public static TreeMap getSequencePageMapForUseCase(String useCaseId) throws Exception
	{
		LogWriter.log("useCaseId"+useCaseId);
		LogWriter.log("navManager"+navManager);
		
		HashMap navMap = new HashMap();
		
		if(navManager.containsKey(useCaseId))
			navMap = (HashMap)navManager.get(useCaseId);
		else
			navMap = new HashMap();
		
		LogWriter.log("navMap in getSequencePageMapForUseCase................"+navMap);
		
		TreeMap sequencePageMap  = new TreeMap();
		if(navMap.containsKey("SEQUENCE_PAGE_MAP"))
			sequencePageMap  = (TreeMap)navMap.get("SEQUENCE_PAGE_MAP");
		
				
		return sequencePageMap; 
	}
	
	
	/**
	 * Finds the First Page in a Sequence for a particular use case id
	 * 
	 * @param currUCaseId
	 * @return String
	 * @throws Exception
	 */
	public static String findFirstPageInQueue(String currUCaseId) throws Exception
	{
		TreeMap spMap = getSequencePageMapForUseCase(currUCaseId);
		getPageSequenceMapForUseCase(currUCaseId);
		
		if(spMap != null && !spMap.isEmpty() && spMap.firstKey() != null)
		{
			return (String)spMap.get(spMap.firstKey()); 
		}
		else
		{
			return DEFAULT_PAGE;
		}
	
		
	}
	
	/**
	 * Finds the Immediate Next Page in a Sequence for a particular use case id and page id
	 * 
	 * @param currUCaseId
	 * @param currPageId
	 * @return String
	 * @throws Exception
	 */
	public static String findNextPageInQueue(String currUCaseId, String currPageId) throws Exception
	{
		TreeMap spMap = getSequencePageMapForUseCase(currUCaseId);
		HashMap psMap = getPageSequenceMapForUseCase(currUCaseId);
		
		LogWriter.log("spMap................"+spMap);
		LogWriter.log("psMap................"+psMap);
		
		Integer seq = 	(Integer)psMap.get(currPageId);
		
		if(seq==null)
		seq = 	new Integer(0);
		
		LogWriter.log("seq................"+seq);
		
		int cSeq = seq.intValue();
		
		LogWriter.log("cSeq................"+cSeq);
		
		int maxSeq = spMap.isEmpty() ? 0 : ((Integer)spMap.lastKey()).intValue();
		
		LogWriter.log("maxSeq................"+maxSeq);
		
		int nSeq = cSeq+1;
		
		LogWriter.log("nSeq................"+nSeq);
		
		if(maxSeq > cSeq && maxSeq >= nSeq )
		{
			LogWriter.log("maxSeq>cSeq&&maxSeq>=nSeq................"+"true");
			if(spMap.get(new Integer(nSeq))!=null)
			{
				LogWriter.log("spMap.get(new Integer(nSeq))!=nul..............true");
				return (String)spMap.get(new Integer(nSeq));
			}
			else
			{
				LogWriter.log("spMap.get(new Integer(nSeq))!=nul..............false");
				return DEFAULT_PAGE;
			}
			
		}
		else
		{
			LogWriter.log("maxSeq>cSeq&&maxSeq>=nSeq................"+"false");
			return DEFAULT_PAGE;
		}
		
	
	}
	
	/**
	 * Finds the Immediate Previous Page in a Sequence for a particular use case id and page id
	 * 
	 * @param currUCaseId
	 * @param currPageId
	 * @return String
	 * @throws Exception
	 */
	public static String findPreviousPageInQueue(String currUCaseId, String currPageId) throws Exception
	{
		TreeMap spMap = getSequencePageMapForUseCase(currUCaseId);
		HashMap psMap = getPageSequenceMapForUseCase(currUCaseId);
		
		Integer seq = 	(Integer)psMap.get(currPageId);
		if(seq==null)
		seq = 	new Integer(0);
		
		int cSeq = seq.intValue();
		int minSeq = spMap.isEmpty() ? 0 : ((Integer)spMap.firstKey()).intValue();
		int pSeq = cSeq-1;
		
		if(minSeq < cSeq && minSeq <= pSeq )
		{
			if(spMap.get(new Integer(pSeq))!=null)
				return (String)spMap.get(new Integer(pSeq));
			else
				return DEFAULT_PAGE;
		}
		else
		{
			return DEFAULT_PAGE;
		}
		
	}
	
	/**
	 * Returns the Last Page in the Sequence for a particular use case id
	 * @param currUCaseId
	 * @return String
	 * @throws Exception
	 */
	public static String findLastPageInQueue(String currUCaseId) throws Exception
	{
		TreeMap spMap = getSequencePageMapForUseCase(currUCaseId);
		getPageSequenceMapForUseCase(currUCaseId);
		
		if(spMap != null && !spMap.isEmpty() && spMap.lastKey() != null)
		{
			return (String)spMap.get(spMap.lastKey());
		}
		else
		{
			return DEFAULT_PAGE;
		}
		
	}
	
	/**
	 * Returns the page that is to be defaulted to if all else fails in the processNavigationRequest() Method
	 * 
	 * @return String
	 * @throws Exception
	 */
	private static String findDefaultPage() throws Exception
	{
		return DEFAULT_PAGE;
	}
	
	
	/**
	 * Hook for loading use case queue data; currently does nothing.
	 * 
	 * @throws Exception 
	 */
	public void loadUserQueueFromDatabase() throws Exception
	{
	}
	
	/**
	 * Hook for persisting queue data; currently does nothing.
	 * @throws Exception
	 */
	public void persistUserQueueToDatabase() throws Exception
	{
	}
	
	
	/**
	 * Returns if user can access the page Id specified; currently every page is accessible
	 * @param reqPageId
	 * @param usr
	 * @return boolean
	 * @throws Exception
	 */
	private boolean isPageAccessibleForUser(String reqPageId, User usr) throws Exception
	{
		boolean hasReadOrWriteAccess = true;
		return hasReadOrWriteAccess;
	}
	
	
	
	/**
	 * Main Method 
	 * 
	 * @param request
	 * @throws Exception
	 */
	public void processNavigationRequest(Map request) throws Exception
	{
		
		LogWriter.log("Processing Navigation Request");
		NavigationValueObject nvo ;
		User usr = (User)request.get("LAPS_USER");
		if(usr == null)
			usr = new User();
		String currentPageId = FwHelper.correctNull((String)request.get("NAV_PAGE_ID"));
		if(currentPageId.trim().equals(""))
			currentPageId = FwHelper.correctNull((String)request.get("REQUESTED_PAGE_ID"));
		String currentUCaseId = FwHelper.correctNull((String)request.get("USE_CASE_ID"));
		
		String requestedNavigationAction = FwHelper.correctNull((String)request.get("NAV_ACTION_DIRECTION"));
		
		LogWriter.log("currentPageId=" + currentPageId);
		LogWriter.log("currentUCaseId=" + currentUCaseId);
		LogWriter.log("requestedNavigationAction=" + requestedNavigationAction);
		
		if (!requestedNavigationAction.trim().equals("") && currentPageId.trim().equals(""))
		{
			//This situation is possible for calling pages with direction actions like next, previous, first or 
			//last instead of directly calling by pageid.
			currentPageId = findFirstPageInQueue(currentUCaseId);
		}
		

			nvo = determineNavigationFlow(usr,currentPageId,currentUCaseId, requestedNavigationAction);
			request.put("NAV_UCASE_ID",nvo.getUseCaseId());
			request.put("NAV_PAGE_ID_NEXT",nvo.getNextPageId());
			request.put("NAV_PAGE_ID_PREVIOUS",nvo.getPreviousPageId());
			request.put("NAV_PAGE_ID_THIS",nvo.getThisPageId());

			request.put("NAV_PAGE_ID_FIRST",findFirstPageInQueue(currentUCaseId));
			request.put("NAV_PAGE_ID_LAST",findLastPageInQueue(currentUCaseId));
			
			if(!"".equals(FwHelper.correctNull(nvo.getThisPageId()).trim()))
				parsePageActionUrl(request,nvo);
		
		
	}
	
	/**
	 * Preprocesses the navigation request
	 * 
	 * @param request
	 * @return boolean
	 * @throws Exception
	 */
	public boolean preprocessNavigationRequest(Map request) throws Exception
	{
		NavigationValueObject nvo ;
		String currentPageId = FwHelper.correctNull((String)request.get("NAV_PAGE_ID"));
		String currentUCaseId = FwHelper.correctNull((String)request.get("USE_CASE_ID"));

		LogWriter.log("currentPageId=" + currentPageId);
		LogWriter.log("currentUCaseId=" + currentUCaseId);
		if(!"".equals(currentPageId.trim()) && !"".equals(currentUCaseId.trim()))
		{
			nvo = getNavigationDetailsForUseCaseAndPageId(currentUCaseId,currentPageId);
			parsePageActionUrl(request,nvo);
			return true;
		}
		else
		{
			return false;
		}
				
	}
	

	/**
	 * Returns a Navigation Value Object for a particular Use Case Id and Page Id
	 * @param uCaseId
	 * @param reqPageId
	 * @return NavigationValueObject
	 * @throws Exception
	 */
	public NavigationValueObject getNavigationDetailsForUseCaseAndPageId(String uCaseId, String reqPageId) throws Exception
	{
		return populateNavigationValueObject(reqPageId,uCaseId);
	}
	
	/**
	 * Returns a Navigation Value Object for a particular Use Case Id, Page Id and Navigation Action
	 * @param usr
	 * @param currentPageId
	 * @param currentUCaseId
	 * @param requestedNavigationAction
	 * @return NavigationValueObject
	 * @throws Exception
	 */
	public NavigationValueObject determineNavigationFlow(User usr, String currentPageId, String currentUCaseId, String requestedNavigationAction) throws Exception
	{
		String requestedPageId = "";
		if(currentPageId!=null&&!"".equals(currentPageId.trim())&&currentUCaseId!=null&&!"".equals(currentUCaseId.trim()))
		{
			
			
				if(requestedNavigationAction.trim().equals(""))
					requestedNavigationAction = "NAV_ACTION_DIRECTION_THIS";

				if("NAV_ACTION_DIRECTION_PREVIOUS".equals(requestedNavigationAction))
				{
					requestedPageId = findPreviousPageInQueue(currentUCaseId,currentPageId);
				}
				else if("NAV_ACTION_DIRECTION_NEXT".equals(requestedNavigationAction))
				{
					requestedPageId = findNextPageInQueue(currentUCaseId,currentPageId);
				}
				else if("NAV_ACTION_DIRECTION_FIRST".equals(requestedNavigationAction))
				{
					requestedPageId = findFirstPageInQueue(currentUCaseId);
				}
				else if("NAV_ACTION_DIRECTION_LAST".equals(requestedNavigationAction))
				{
					requestedPageId = findLastPageInQueue(currentUCaseId);
				}
				else if("NAV_ACTION_DIRECTION_THIS".equals(requestedNavigationAction))
				{
					requestedPageId =  currentPageId;
				}
				else	
				{
					requestedPageId =  findDefaultPage();
				}
				
				
				if(DEFAULT_PAGE.equals(requestedPageId))
				{
					return getDefaultNavigationValueObject();
				}
				
				if(isPageAccessibleForUser(requestedPageId,usr))
				{
					if(pageDetailsManager.get(requestedPageId.trim()) != null)
					return populateNavigationValueObject(requestedPageId,currentUCaseId);
					else
					return getDefaultNavigationValueObject();
				}
				else
				{
					return determineNavigationFlow(usr,requestedPageId,currentUCaseId, requestedNavigationAction);
				}
			
		}
		else
		{
			return getDefaultNavigationValueObject();
		}
		
		
		
	}
	
	/**
	 * Returns to the default page on Failure
	 * @return NavigationValueObject
	 * @throws Exception
	 */
	public NavigationValueObject getDefaultNavigationValueObject() throws Exception
	{
		NavigationValueObject nvo = new NavigationValueObject();
		nvo.setThisPageId(DEFAULT_PAGE);
		nvo.setThisPageActionURL(DEFAULT_PAGE_URL);
		return nvo;
	}
	
	/**
	 * Populates a Navigation Value Object for a particular requested page and use case
	 * @param requestedPageId
	 * @param currentUCaseId
	 * @return NavigationValueObject
	 * @throws Exception
	 */
	public NavigationValueObject populateNavigationValueObject(String requestedPageId, String currentUCaseId) throws Exception
	{
		NavigationValueObject nvo = new NavigationValueObject();
		nvo.setUseCaseId(currentUCaseId);
		nvo.setThisPageId(requestedPageId);
		
		nvo.setThisPageActionURL((String)pageDetailsManager.get(requestedPageId));
		
		String nPageId = findNextPageInQueue(currentUCaseId,requestedPageId);
		nvo.setNextPageId(nPageId);
		nvo.setNextPageActionURL((String)pageDetailsManager.get(nPageId));
		
		String pPageId = findPreviousPageInQueue(currentUCaseId,requestedPageId);
		nvo.setPreviousPageId(pPageId);
		nvo.setPreviousPageActionURL((String)pageDetailsManager.get(pPageId));
		
		return nvo;
		
	}

	/**
	 * Parses the PageActionURL and populates Navigation Value Object
	 * 
	 * @param request
	 * @param nvo
	 * @throws Exception
	 */
	public void parsePageActionUrl(Map request,NavigationValueObject nvo) throws Exception
	{
		String pageActionUrl = nvo.getThisPageActionURL();
		if(pageActionUrl!=null&&!"".equals(pageActionUrl.trim()))
		{
			String params = "";
			String page = "";
			if(pageActionUrl.indexOf("PAGE_ID")>=0)
			{
				if(pageActionUrl.indexOf("?")>=0)
				{
					page = pageActionUrl.substring(0,pageActionUrl.indexOf("?"));
					params = pageActionUrl.substring(pageActionUrl.indexOf("?")+1, pageActionUrl.length());
				}
				else
				{
					params = pageActionUrl;
				}
			}
			else
			{
				if(pageActionUrl.indexOf("?")>=0)
				{
					page = pageActionUrl.substring(0,pageActionUrl.indexOf("?"));
					params = pageActionUrl.substring(pageActionUrl.indexOf("?")+1, pageActionUrl.length());
					request.put("OLD_FW_PAGE_ID",page);
				}
				else
				{
					params = pageActionUrl;
				}
			}
			
			
			LogWriter.log("page is......"+page);
			LogWriter.log("PARAMS is......"+params);
			
			//Add all the paramater and values to request
			StringTokenizer stk = new StringTokenizer(params,"&");
			String itoken,key,val = "";
			while (stk.hasMoreTokens()) {
				itoken = stk.nextToken();
				
				LogWriter.log("itoken is......"+itoken);
				
				StringTokenizer stke = new StringTokenizer(itoken,"=");
				key = "";
				val = "";
				while (stke.hasMoreTokens()) {
					key = stke.nextToken();
					val = stke.hasMoreTokens() ? stke.nextToken() : "";
					
					if(request.get(key)!=null)
						request.remove(key);
					request.put(key,val);
				}
				
				
			}
		}
	}
	
	/*
	 * Returns the the position of the page in the usecase
	 * It returns NAV_ACTION_DIRECTION_FIRST or NAV_ACTION_DIRECTION_LAST or
	 * an empty string if the page is neither the first page nor the last page 
	 * */
	public String getPagePosition(String curPageId, String currUCaseId) throws Exception
	{
		TreeMap spMap = getSequencePageMapForUseCase(currUCaseId);
		getPageSequenceMapForUseCase(currUCaseId);
		
		String pos = "";
		
		if(spMap.isEmpty())
			return pos;
		
		if(FwHelper.correctNull(curPageId).trim().equalsIgnoreCase(FwHelper.correctNull((String)spMap.get(spMap.firstKey()))))
			pos = "NAV_ACTION_DIRECTION_FIRST";
		
		else if(FwHelper.correctNull(curPageId).trim().equalsIgnoreCase(FwHelper.correctNull((String)spMap.get(spMap.lastKey()))))
			pos = "NAV_ACTION_DIRECTION_LAST";
		
		return pos ;
	}
	
}
