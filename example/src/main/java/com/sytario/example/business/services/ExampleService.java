package com.sytario.example.business.services;

import com.sytario.fw.business.entities.User;
import com.sytario.fw.management.referencetables.RefTableManager;
import com.sytario.fw.management.utils.FwHelper;

import java.util.Map;

/**
 * The example's LOCAL service (SERVICE_ID of its pages). Each action takes and returns the
 * {requestScope, sessionScope} map of ServiceController.processLocal; NEXT_PAGE_ID in requestScope
 * names the page shown next.
 */
public class ExampleService {

	/** LOGIN: an empty user id goes back to the login page with a message. */
	public Map login(Map aMap) {
		Map requestScope = (Map) aMap.get("requestScope");
		Map sessionScope = (Map) aMap.get("sessionScope");
		String userId = FwHelper.correctNull((String) requestScope.get("userId")).trim();
		if (userId.equals("")) {
			requestScope.put("MESSAGE", "Please enter a user id.");
			requestScope.put("NEXT_PAGE_ID", "LOGIN");
		} else {
			sessionScope.put("strUserId", userId);
			// a null value removes the attribute, so the next page loads this user afresh
			sessionScope.put("LAPS_USER", null);
			requestScope.put("NEXT_PAGE_ID", "HOME");
		}
		return aMap;
	}

	/** HOME Greet: the chosen greeting (reference data GREETING) to the user, counted in the session. */
	public Map greet(Map aMap) throws Exception {
		Map requestScope = (Map) aMap.get("requestScope");
		Map sessionScope = (Map) aMap.get("sessionScope");
		User user = (User) requestScope.get("LAPS_USER");
		String text = new RefTableManager().getDescription("GREETING", FwHelper.correctNull((String) requestScope.get("greeting")));
		Integer count = (Integer) sessionScope.get("GREET_COUNT");
		sessionScope.put("GREET_COUNT", Integer.valueOf(count == null ? 1 : count.intValue() + 1));
		requestScope.put("MESSAGE", text + ", " + user.getUserId() + "!");
		requestScope.put("NEXT_PAGE_ID", "GREET");
		return aMap;
	}

	/** HOME Fail: an action that fails, shown on the error page FWERRR. */
	public Map fail(Map aMap) throws Exception {
		throw new Exception("The example action failed on purpose.");
	}
}
