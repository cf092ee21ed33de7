package com.sytario.datatest.context;

import java.util.HashMap;

/**
 * The application's <base>.context.ApplicationProperties, which the framework calls by
 * reflection: initialize at start-up, and the DataSource names of the role-guarded connections.
 */
public class ApplicationProperties {

	public static HashMap props;

	public void initialize(HashMap aProps) {
		props = aProps;
	}

	public String getLAPSDataSource() {
		return "jdbc/lapsDS1";
	}

	public String getLoanTraderDataSource() {
		return "jdbc/lapsDS1";
	}

	public String getOffLineDataSource() {
		return "jdbc/lapsDS1";
	}
}
