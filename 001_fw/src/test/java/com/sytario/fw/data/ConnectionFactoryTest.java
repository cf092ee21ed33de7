/*
 * Checks which database each ConnectionFactory method connects to, by reading the URL from the
 * connection metadata, and that each guarded connection is handed out only under its own
 * deployment role.
 */
package com.sytario.fw.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sytario.datatest.DataTestSupport;
import com.sytario.datatest.context.ApplicationProperties;
import com.sytario.fw.exceptions.LAPSValidationException;

import java.sql.Connection;

import org.junit.BeforeClass;
import org.junit.Test;

public class ConnectionFactoryTest {

	@BeforeClass
	public static void setUp() throws Exception {
		DataTestSupport.setUp();
	}

	/**
	 * Closes the connection in finally, so each check releases what it opened.
	 */
	private static String url(Connection conn) throws Exception {
		try {
			return conn.getMetaData().getURL();
		} finally {
			conn.close();
		}
	}

	@Test
	public void connectionsComeFromTheJndiNames() throws Exception {
		assertEquals("jdbc:h2:mem:dtmain", url(ConnectionFactory.getConnection()));
		assertEquals("jdbc:h2:mem:dtmain", url(ConnectionFactory.getConnectionOldFW()));
		assertEquals("jdbc:h2:mem:dtmain", url(ConnectionFactory.getDefaultConnection()));
		assertEquals("jdbc:h2:mem:dtother", url(ConnectionFactory.getConnection("jdbc/lapsDS1")));
		// start-up handed the configuration rows to the application's ApplicationProperties
		assertEquals("jdbc/lapsDS0", ApplicationProperties.props.get("DATASOURCE"));
	}

	private static Connection guarded(int i) throws Exception {
		return i == 0 ? ConnectionFactory.getLAPSConnection()
			: i == 1 ? ConnectionFactory.getLoanTraderConnection() : ConnectionFactory.getOfflineConnection();
	}

	@Test
	public void guardedConnectionsOnlyInTheirRole() throws Exception {
		// Role at index r allows only guarded(r - 1): LAPS allows none, LOANTRADER_TO_LAPS the
		// LAPS connection, LAPS_TO_LOANTRADER the LoanTrader one, and LAPS_OFFLINE the offline
		// one.
		String[] roles = {"LAPS", "LOANTRADER_TO_LAPS", "LAPS_TO_LOANTRADER", "LAPS_OFFLINE"};
		try {
			for (int r = 0; r < roles.length; r++) {
				DataTestSupport.init("DEPLOYMENTROLE", roles[r]);
				for (int i = 0; i < 3; i++) {
					if (i == r - 1) {
						assertEquals("jdbc:h2:mem:dtother", url(guarded(i)));
						continue;
					}
					try {
						// Closes any connection wrongly returned, so the failure does not leave
						// one open.
						guarded(i).close();
						fail("role " + roles[r] + " gave connection " + i);
					} catch (LAPSValidationException e) {
					}
				}
			}
		} finally {
			DataTestSupport.init(null, null);
		}
	}
}
