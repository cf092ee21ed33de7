package com.sytario.datatest.business.globalrules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The application's <base>.business.globalrules.LapsAuditProcessor: names the audited tables
 * and receives the audit entries the framework flushes.
 */
public class LapsAuditProcessor {

	public static final List logged = new ArrayList();

	public ArrayList getAuditRequiredTableNames() {
		return new ArrayList(Arrays.asList(new String[] {"APPLICATION_CONFIG"}));
	}

	public void logAuditData(Object[] cargos) {
		synchronized (logged) {
			logged.addAll(Arrays.asList(cargos));
		}
	}
}
