package com.sytario.example.business.globalrules;

import com.sytario.fw.management.log.LogWriter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The application's audit processor. AuditManager finds it by name under BASEPACKAGENAME, keeps
 * changes of the tables named here, and hands the queued AuditCargo entries to logAuditData.
 */
public class LapsAuditProcessor {

	public ArrayList getAuditRequiredTableNames() {
		ArrayList tables = new ArrayList();
		tables.add("APPLICATION_CONFIG");
		return tables;
	}

	/** Each element is an AuditCargo, or an AuditCargo[] of one row-set change. */
	public void logAuditData(Object[] cargos) {
		for (int i = 0; i < cargos.length; i++) {
			LogWriter.log(cargos[i] instanceof Object[] ? Arrays.asList((Object[]) cargos[i]) : cargos[i]);
		}
	}
}
