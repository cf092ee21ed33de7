package com.sytario.fwtest.business.globalrules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The application's audit processor as the framework finds it by reflection under BASEPACKAGENAME
 * (test stand-in): names APPLICATION_CONFIG and keeps every element it is given.
 */
public class LapsAuditProcessor {
	public static final List<Object> RECEIVED = new ArrayList<Object>();

	public ArrayList getAuditRequiredTableNames() {
		return new ArrayList(Arrays.asList("APPLICATION_CONFIG"));
	}

	public void logAuditData(Object[] cargos) {
		synchronized (RECEIVED) {
			RECEIVED.addAll(Arrays.asList(cargos));
		}
	}
}
