package com.sytario.example.business.ejb;

import com.sytario.fw.management.utils.FwHelper;
import com.sytario.stubs.ejb.StubBean;

import java.util.Map;

/**
 * The REMOTE service of page EXREMOTE, created by the stand-in home bound as ejb/ExampleRemoteService.
 * Like a LOCAL service, each action takes and returns the {requestScope, sessionScope} map of
 * ServiceController.processRemote.
 */
public class ExampleRemoteBean extends StubBean {

	/** EXREMOTE Compute: the sum of the request's a and b. */
	public Map compute(Map aMap) {
		Map requestScope = (Map) aMap.get("requestScope");
		long sum = FwHelper.parseLong((String) requestScope.get("a")) + FwHelper.parseLong((String) requestScope.get("b"));
		requestScope.put("SUM", String.valueOf(sum));
		requestScope.put("NEXT_PAGE_ID", "EXREMOTE");
		return aMap;
	}
}
