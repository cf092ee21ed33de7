/*
 * Checks the two ApplicationConfigDAO classes against the shared H2 database from DataTestSupport:
 * the system DAO writes single rows and collections, and the business DAO reads them back by type.
 * Further tests cover paging through next, the Oracle sequence path on a separate Oracle-mode
 * database, and start-up failing on an empty configuration table. Static settings such as runtime
 * mode, DATABASETYPE and the jdbc/lapsDS0 binding are changed only inside try blocks and restored
 * in finally.
 */
package com.sytario.fw.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sytario.datatest.DataTestSupport;
import com.sytario.fw.business.entities.ApplicationConfigCollection;
import com.sytario.fw.business.entities.ApplicationConfigValueObject;
import com.sytario.fw.business.entities.User;
import com.sytario.fw.config.ConfigurationManager;
import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.data.business.ApplicationConfigDAO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.naming.InitialContext;

import org.eclipse.jetty.jndi.NamingUtil;
import org.junit.BeforeClass;
import org.junit.Test;

public class ApplicationConfigDAOTest {

	/**
	 * dao is used for reads and system for writes, and every write is passed the same User.
	 */
	private final ApplicationConfigDAO dao = new ApplicationConfigDAO();
	private final com.sytario.fw.data.system.ApplicationConfigDAO system = new com.sytario.fw.data.system.ApplicationConfigDAO();
	private final User user = new User();

	@BeforeClass
	public static void setUp() throws Exception {
		DataTestSupport.setUp();
	}

	/**
	 * Builds a value object from the three fields; ofType leaves name and value null, so only the
	 * type selects rows.
	 */
	private static ApplicationConfigValueObject vo(String name, String value, String type) {
		ApplicationConfigValueObject vo = new ApplicationConfigValueObject();
		vo.setParam_name(name);
		vo.setParam_value(value);
		vo.setParam_type(type);
		return vo;
	}

	private ApplicationConfigValueObject[] ofType(String type) throws Exception {
		return dao.findAll(vo(null, null, type));
	}

	@Test
	public void findInsertUpdateDeleteSingleAndBatch() throws Exception {
		system.insert(vo("D3_A", "1", "D3"), user);
		ApplicationConfigCollection coll = new ApplicationConfigCollection();
		coll.add(vo("D3_B", "2", "D3"));
		coll.add(vo("D3_C", "3", "D3"));
		system.insert(coll, user);
		ApplicationConfigValueObject[] rows = ofType("D3");
		// One single insert plus the two rows of the collection gives 3 rows of type D3.
		assertEquals(3, rows.length);

		ApplicationConfigValueObject a = rows[0];
		a.setParam_value("10");
		system.update(a, user);
		ApplicationConfigValueObject[] found = system.findByPrimaryKey(a);
		assertEquals("D3_A", found[0].getParam_name());
		assertEquals("10", found[0].getParam_value());

		// The collection is re-pointed at the two fetched rows, so the batch update works on rows
		// read from the table.
		coll.setResults(new ApplicationConfigValueObject[] {rows[1], rows[2]});
		rows[1].setParam_value("20");
		rows[2].setParam_value("30");
		system.update(coll, user);
		rows = ofType("D3");
		assertEquals("10 20 30", rows[0].getParam_value() + " " + rows[1].getParam_value() + " " + rows[2].getParam_value());

		system.delete(a, user);
		// Deleting a leaves D3_B and D3_C, and deleting the collection then removes both of them.
		assertEquals(2, ofType("D3").length);
		system.delete(coll, user);
		assertEquals(0, ofType("D3").length);
		// With all fields null, findAll returns every row, which should now be just the
		// configuration rows in the context map.
		assertEquals(ApplicationContext.getApplicationContextMap().size(), dao.findAll(vo(null, null, null)).length);
	}

	@Test
	public void findByPrimaryKeyPagesByPrefetchSize() throws Exception {
		// One connection is opened here and closed only in finally, because the paging DAO keeps
		// using it across next calls.
		Connection conn = ConnectionFactory.getConnection();
		ApplicationContext.setRuntimeMode(1);
		try {
			ApplicationConfigDAO paging = new ApplicationConfigDAO(conn);
			Set ids = new HashSet();
			int pages = 0;
			ApplicationConfigValueObject[] page = paging.findByPrimaryKey(null);
			while (page.length > 0) {
				assertTrue(page.length <= 2);
				for (int i = 0; i < page.length; i++)
					assertTrue(ids.add(new Long(page[i].getParam_id())));
				pages++;
				// Asks for the next page of at most 2 rows from the same findByPrimaryKey query;
				// an empty page ends the loop.
				page = (ApplicationConfigValueObject[]) paging.next(2, "findByPrimaryKey");
			}
			ResultSet rs = conn.createStatement().executeQuery("SELECT COUNT(*) FROM application_config");
			rs.next();
			assertEquals(rs.getInt(1), ids.size());
			// Pages of 2 round up: for example 5 rows give pages of 2, 2 and 1, and (5 + 1) / 2 =
			// 3.
			assertEquals((ids.size() + 1) / 2, pages);
		} finally {
			ApplicationContext.setRuntimeMode(0);
			conn.close();
		}
	}

	@Test
	public void insertTakesTheOracleSequence() throws Exception {
		Connection conn = DataTestSupport.dataSource("jdbc:h2:mem:dtora;DB_CLOSE_DELAY=-1;MODE=Oracle").getConnection();
		// The sequence starts at 500, so the first insert taken from it must get param_id 500.
		conn.createStatement().execute("CREATE TABLE application_config (param_id NUMBER PRIMARY KEY, param_name VARCHAR2(100),"
			+ " param_value VARCHAR2(1000), param_type VARCHAR2(50)); CREATE SEQUENCE APP_CON_SEQ_1 START WITH 500");
		try {
			DataTestSupport.init("DATABASETYPE", "ORACLE");
			new ApplicationConfigDAO(conn).insert(vo("ORA", "1", "D3"), user);
			// A second connection to the same named database sees the insert, because
			// DB_CLOSE_DELAY keeps the database open.
			ApplicationConfigValueObject[] rows = new ApplicationConfigDAO(DataTestSupport.dataSource("jdbc:h2:mem:dtora").getConnection()).findAll(vo(null, null, "D3"));
			assertEquals(500, rows[0].getParam_id());
		} finally {
			DataTestSupport.init(null, null);
		}
	}

	@Test
	public void startUpFailsWithoutConfigurationRows() throws Exception {
		InitialContext ctx = new InitialContext();
		// jdbc/lapsDS0 is rebound to a database that has the tables but no configuration rows, and
		// finally binds the main database again.
		NamingUtil.bind(ctx, "jdbc/lapsDS0", DataTestSupport.dataSource("jdbc:h2:mem:dtempty;DB_CLOSE_DELAY=-1;MODE=MSSQLServer;INIT=RUNSCRIPT FROM 'classpath:sql/fw_tables.sql'"));
		try {
			ConfigurationManager.loadApplicationConfigurationData(new HashMap());
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().indexOf("No Application Configuration Data") >= 0);
		} finally {
			NamingUtil.bind(ctx, "jdbc/lapsDS0", DataTestSupport.dataSource(DataTestSupport.MAIN_URL));
		}
	}
}
