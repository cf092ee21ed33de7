package com.sytario.example.business.services;

import com.sytario.fw.business.services.RemoteServiceController;
import com.sytario.fw.data.SQLCachedRowSet;
import com.sytario.fw.management.utils.FwHelper;

import java.util.ArrayList;
import java.util.Map;

/**
 * The LOCAL service of page EXTUNNEL: reads rows as a loan-sharing participant, through
 * RemoteServiceController and the peer's ShareControllerServlet at REMOTESERVICEURL.
 */
public class TunnelService {

	/** EXTUNNEL Fetch: the application_config rows of the request's paramType (query getExampleConfigByType). */
	public Map fetch(Map aMap) throws Exception {
		Map requestScope = (Map) aMap.get("requestScope");
		ArrayList params = new ArrayList();
		params.add(FwHelper.correctNull((String) requestScope.get("paramType")));
		SQLCachedRowSet rows = RemoteServiceController.requestRemoteData("getExampleConfigByType", params);
		ArrayList list = new ArrayList();
		while (rows.next())
			list.add(rows.getString(1) + " = " + rows.getString(2));
		requestScope.put("ROWS", list);
		requestScope.put("NEXT_PAGE_ID", "EXTUNNEL");
		return aMap;
	}
}
