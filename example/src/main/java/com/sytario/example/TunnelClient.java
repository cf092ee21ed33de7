package com.sytario.example;

import com.sytario.fw.business.services.RemoteServiceController;
import com.sytario.fw.config.FwBatchConfigurationManager;
import com.sytario.fw.context.RemoteApplicationContext;
import com.sytario.fw.data.SQLCachedRowSet;
import com.sytario.fw.security.FwSecurityManager;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

/**
 * A loan-sharing client in a JVM of its own. Arguments: the JDBC URL of the example's database, a
 * query id, its parameters. It loads application_config as a batch JVM does, prints the query's rows
 * as the example's ShareControllerServlet (REMOTESERVICEURL) returns them, then sends the same query
 * with a wrong authorization key and prints the servlet's exception text.
 */
public class TunnelClient {

	public static void main(String[] args) throws Exception {
		try (Connection conn = DriverManager.getConnection(args[0], "sa", "")) {
			FwBatchConfigurationManager.initializeBatchConfigurationData(conn);
		}
		SQLCachedRowSet rows = RemoteServiceController.requestRemoteData(args[1], new ArrayList(Arrays.asList(args).subList(2, args.length)));
		int columns = rows.getMetaData().getColumnCount();
		while (rows.next()) {
			StringBuffer row = new StringBuffer();
			for (int i = 1; i <= columns; i++)
				row.append(i > 1 ? " | " : "").append(rows.getString(i));
			System.out.println(row);
		}
		HttpURLConnection http = (HttpURLConnection) new URL(RemoteApplicationContext.getRemoteServiceURL()).openConnection();
		http.setDoOutput(true);
		Hashtable request = new Hashtable();
		request.put("REMOTE_SERVICE_REQUEST_KEY", FwSecurityManager.getEncryptPassword("WRONG_KEY"));
		request.put("REMOTE_SQL_QUERY_ID", args[1]);
		try (ObjectOutputStream out = new ObjectOutputStream(http.getOutputStream())) {
			out.writeObject(request);
		}
		Hashtable answer = (Hashtable) new ObjectInputStream(http.getInputStream()).readObject();
		System.out.println("Wrong key: " + answer.get("REMOTE_SERVICE_EXCEPTION"));
	}
}
