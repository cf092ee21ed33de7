/*
 * Checks AbstractDAO's blob helpers on a scratch table in the shared test database, writing a byte
 * array through a prepared statement and reading it back by column name and index, both in the
 * default mode and with DATABASETYPE set to ORACLE. A second test checks that FwSerialBlob copies
 * a SerialBlob's bytes and keeps what is written through its binary stream.
 */
package com.sytario.fw.data.persistence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sytario.datatest.DataTestSupport;
import com.sytario.fw.data.FwSerialBlob;

import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.sql.rowset.serial.SerialBlob;

import org.junit.BeforeClass;
import org.junit.Test;

public class AbstractDAOTest {

	@BeforeClass
	public static void setUp() throws Exception {
		DataTestSupport.setUp();
	}

	@Test
	public void blobWrittenAndReadBack() throws Exception {
		AbstractDAO dao = new AbstractDAO();
		Connection conn = dao.getConnection();
		byte[] data = new byte[5000];
		// The byte cast wraps, so the values repeat in cycles of 256 across the 5000 bytes.
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) i;
		try {
			conn.createStatement().execute("CREATE TABLE IF NOT EXISTS dt_blob (id INT PRIMARY KEY, data VARBINARY(MAX))");
			PreparedStatement ps = conn.prepareStatement("INSERT INTO dt_blob (id, data) VALUES (1, ?)");
			dao.setBlobImageIntoStatement(data, ps, 1);
			ps.executeUpdate();
			ResultSet rs = conn.createStatement().executeQuery("SELECT id, data FROM dt_blob");
			rs.next();
			assertArrayEquals(data, dao.getBlobImageFromResultSet(rs, "data"));
			// Column index 2 is the data column of the select.
			assertArrayEquals(data, dao.getBlobImageFromResultSet(rs, 2));
			conn.createStatement().execute("INSERT INTO dt_blob (id, data) VALUES (2, NULL)");
			// The ORACLE setting changes the read path while the rows stay in the same H2 table.
			DataTestSupport.init("DATABASETYPE", "ORACLE");
			rs = conn.createStatement().executeQuery("SELECT id, data FROM dt_blob ORDER BY id");
			rs.next();
			assertArrayEquals(data, dao.getBlobImageFromResultSet(rs, "data"));
			rs.next();
			// Row 2 holds NULL, which comes back as null both by name and by index.
			assertNull(dao.getBlobImageFromResultSet(rs, "data"));
			assertNull(dao.getBlobImageFromResultSet(rs, 2));
		} finally {
			// The setting is restored before the table is dropped, so a failed drop cannot leave
			// ORACLE set.
			DataTestSupport.init(null, null);
			conn.createStatement().execute("DROP TABLE dt_blob");
			dao.closeConnection(conn);
		}
	}

	@Test
	public void serialBlobCopiesBlobFromPositionOneAndKeepsStreamedBytes() throws Exception {
		FwSerialBlob blob = new FwSerialBlob(new SerialBlob(new byte[] {1, 2, 3, 4}));
		assertArrayEquals(new byte[] {1, 2, 3, 4}, blob.getBytes());
		// position is 1-based: {3, 4} starts at the third byte of {1, 2, 3, 4}.
		assertEquals(3, blob.position(new SerialBlob(new byte[] {3, 4}), 1));
		OutputStream out = blob.setBinaryStream(1);
		out.write(new byte[] {8, 9});
		out.close();
		// Streaming from position 1 overwrote the second and third bytes, giving {1, 8, 9, 4}, and
		// the bytes stay after close.
		assertArrayEquals(new byte[] {1, 8, 9, 4}, blob.getBytes());
	}
}
