package com.sytario.example.business.services;

import com.sytario.fw.business.services.FwNavigator;
import com.sytario.fw.management.referencetables.RefTable;
import com.sytario.fw.management.referencetables.RefTableManager;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The LOCAL service of the tag library pages, use case TAGS (xml/ExampleNavigation.xml): TAGS1 basic
 * controls, TAGS2 composite fields, TAGS3 reference-data controls and a record lock. The links and
 * the button bar call Show with USE_CASE_ID and NAV_PAGE_ID; readOnly=Y shows the page read-only.
 */
public class TagService {

	/** Runs the navigator (NAV_PAGE_ID_* for the button bar) and puts the sample application in requestScope. */
	public Map show(Map aMap) throws Exception {
		Map requestScope = (Map) aMap.get("requestScope");
		new FwNavigator().processNavigationRequest(requestScope);
		boolean readOnly = "Y".equals(requestScope.get("readOnly"));
		requestScope.put("PAGE_MODE", readOnly ? "0" : "1");
		requestScope.put("FIELD_MODE", readOnly ? "2" : "1");
		requestScope.put("BUTTON_MODE", readOnly ? "L" : "E");
		// T1: the lists come from the reference tables of the database
		requestScope.put("APPLICANT_NAME", "Ann Lee");
		requestScope.put("NOTES", "Prefers contact by e-mail.");
		requestScope.put("PRIORITY", "Y");
		requestScope.put("APPLIED_ONLINE", "Y");
		putCodes(requestScope, "states", "STATE");
		requestScope.put("LICENSED_STATES", new ArrayList(Arrays.asList(new String[] { "CA", "TX" })));
		putCodes(requestScope, "country", "COUNTRY");
		putCodes(requestScope, "application_status", "STATUS");
		requestScope.put("APPLICATION_STATUS", "OP");
		// T2
		requestScope.put("START_DATE", "2024-03-15");
		requestScope.put("START_TIME", Timestamp.valueOf("2024-03-15 14:30:00"));
		requestScope.put("PHONE", "5125550123");
		requestScope.put("SSN", "123456789");
		requestScope.put("STREET", "100 Congress Ave");
		requestScope.put("CITY", "Austin");
		requestScope.put("STATE", "TX");
		requestScope.put("ZIP", "787011234");
		requestScope.put("COUNTRY", "US");
		requestScope.put("AMOUNT", "250000");
		requestScope.put("RATE", "6.125");
		// T5: Edit locks application A-1001; its status lets the page run the post-lock event
		requestScope.put("APP_NO", "A-1001");
		if ("Edit".equals(requestScope.get("RL_POST_LOCK_ACTION")))
			requestScope.put("RL_LOCK_STATUS", "RL_LOCK_STATUS_LOCKED");
		HashMap recordLockMap = new HashMap();
		recordLockMap.put("APPLICATION_STATUS", "OP");
		recordLockMap.put("DRAW_STATUS", "ND");
		requestScope.put("hshRecordLockMap", recordLockMap);
		return aMap;
	}

	/** Puts the codes and descriptions of a reference field as <prefix>_CODES and <prefix>_NAMES. */
	private void putCodes(Map requestScope, String field, String prefix) throws Exception {
		ArrayList codes = new ArrayList(), names = new ArrayList();
		for (Iterator it = new RefTableManager().getCodeAndDescription(field).iterator(); it.hasNext();) {
			RefTable row = (RefTable) it.next();
			codes.add(row.getCode());
			names.add(row.getDescription());
		}
		requestScope.put(prefix + "_CODES", codes);
		requestScope.put(prefix + "_NAMES", names);
	}
}
