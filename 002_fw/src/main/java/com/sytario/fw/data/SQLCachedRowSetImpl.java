package com.sytario.fw.data;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.RowSet;
import javax.sql.rowset.BaseRowSet;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

/**
 * Base of SQLCachedRowSet: the command, parameters and properties are kept by BaseRowSet,
 * the rows by a disconnected CachedRowSet from the JDK's RowSetProvider.
 */
public class SQLCachedRowSetImpl extends BaseRowSet implements RowSet {

	static final long serialVersionUID = 1L;

	/**
	 * The rows of this RowSet
	 */
	private CachedRowSet rowSet;

	public SQLCachedRowSetImpl() throws SQLException {
		super();
		initParams();
		rowSet = RowSetProvider.newFactory().createCachedRowSet();
	}

	/**
	 * Fills this RowSet with the rows of the given ResultSet
	 */
	public void populate(ResultSet rs) throws SQLException {
		rowSet.populate(rs);
	}

	public void execute() throws SQLException {
		rowSet.execute();
	}

	public void updateBytes(int arg0, byte[] arg1) throws SQLException {
		rowSet.updateBytes(arg0, arg1);
	}

	public void updateBytes(String arg0, byte[] arg1) throws SQLException {
		rowSet.updateBytes(arg0, arg1);
	}

	public boolean getBoolean(String arg0) throws SQLException {
		return rowSet.getBoolean(arg0);
	}

	public boolean getBoolean(int arg0) throws SQLException {
		return rowSet.getBoolean(arg0);
	}

	public byte getByte(String arg0) throws SQLException {
		return rowSet.getByte(arg0);
	}

	public byte getByte(int arg0) throws SQLException {
		return rowSet.getByte(arg0);
	}

	public short getShort(String arg0) throws SQLException {
		return rowSet.getShort(arg0);
	}

	public short getShort(int arg0) throws SQLException {
		return rowSet.getShort(arg0);
	}

	public int getInt(int arg0) throws SQLException {
		return rowSet.getInt(arg0);
	}

	public int getInt(String arg0) throws SQLException {
		return rowSet.getInt(arg0);
	}

	public long getLong(String arg0) throws SQLException {
		return rowSet.getLong(arg0);
	}

	public long getLong(int arg0) throws SQLException {
		return rowSet.getLong(arg0);
	}

	public float getFloat(String arg0) throws SQLException {
		return rowSet.getFloat(arg0);
	}

	public float getFloat(int arg0) throws SQLException {
		return rowSet.getFloat(arg0);
	}

	public double getDouble(int arg0) throws SQLException {
		return rowSet.getDouble(arg0);
	}

	public double getDouble(String arg0) throws SQLException {
		return rowSet.getDouble(arg0);
	}

	public byte[] getBytes(String arg0) throws SQLException {
		return rowSet.getBytes(arg0);
	}

	public byte[] getBytes(int arg0) throws SQLException {
		return rowSet.getBytes(arg0);
	}

	public boolean next() throws SQLException {
		return rowSet.next();
	}

	public boolean last() throws SQLException {
		return rowSet.last();
	}

	public boolean first() throws SQLException {
		return rowSet.first();
	}

	public void close() throws SQLException {
		rowSet.close();
	}

	public Object getObject(int arg0) throws SQLException {
		return rowSet.getObject(arg0);
	}

	public Object getObject(String arg0) throws SQLException {
		return rowSet.getObject(arg0);
	}

	public <T> T getObject(String arg0, Class<T> arg1) throws SQLException {
		return rowSet.getObject(arg0, arg1);
	}

	public Object getObject(int arg0, java.util.Map<String, Class<?>> arg1) throws SQLException {
		return rowSet.getObject(arg0, arg1);
	}

	public Object getObject(String arg0, java.util.Map<String, Class<?>> arg1) throws SQLException {
		return rowSet.getObject(arg0, arg1);
	}

	public <T> T getObject(int arg0, Class<T> arg1) throws SQLException {
		return rowSet.getObject(arg0, arg1);
	}

	public java.sql.Ref getRef(int arg0) throws SQLException {
		return rowSet.getRef(arg0);
	}

	public java.sql.Ref getRef(String arg0) throws SQLException {
		return rowSet.getRef(arg0);
	}

	public boolean previous() throws SQLException {
		return rowSet.previous();
	}

	public java.sql.Array getArray(String arg0) throws SQLException {
		return rowSet.getArray(arg0);
	}

	public java.sql.Array getArray(int arg0) throws SQLException {
		return rowSet.getArray(arg0);
	}

	public boolean absolute(int arg0) throws SQLException {
		return rowSet.absolute(arg0);
	}

	public java.sql.Timestamp getTimestamp(int arg0, java.util.Calendar arg1) throws SQLException {
		return rowSet.getTimestamp(arg0, arg1);
	}

	public java.sql.Timestamp getTimestamp(int arg0) throws SQLException {
		return rowSet.getTimestamp(arg0);
	}

	public java.sql.Timestamp getTimestamp(String arg0, java.util.Calendar arg1) throws SQLException {
		return rowSet.getTimestamp(arg0, arg1);
	}

	public java.sql.Timestamp getTimestamp(String arg0) throws SQLException {
		return rowSet.getTimestamp(arg0);
	}

	public String getString(String arg0) throws SQLException {
		return rowSet.getString(arg0);
	}

	public String getString(int arg0) throws SQLException {
		return rowSet.getString(arg0);
	}

	public java.math.BigDecimal getBigDecimal(int arg0) throws SQLException {
		return rowSet.getBigDecimal(arg0);
	}

	public java.math.BigDecimal getBigDecimal(String arg0) throws SQLException {
		return rowSet.getBigDecimal(arg0);
	}

	public java.math.BigDecimal getBigDecimal(int arg0, int arg1) throws SQLException {
		return rowSet.getBigDecimal(arg0, arg1);
	}

	public java.math.BigDecimal getBigDecimal(String arg0, int arg1) throws SQLException {
		return rowSet.getBigDecimal(arg0, arg1);
	}

	public java.sql.Time getTime(int arg0) throws SQLException {
		return rowSet.getTime(arg0);
	}

	public java.sql.Time getTime(String arg0) throws SQLException {
		return rowSet.getTime(arg0);
	}

	public java.sql.Time getTime(String arg0, java.util.Calendar arg1) throws SQLException {
		return rowSet.getTime(arg0, arg1);
	}

	public java.sql.Time getTime(int arg0, java.util.Calendar arg1) throws SQLException {
		return rowSet.getTime(arg0, arg1);
	}

	public void updateTime(String arg0, java.sql.Time arg1) throws SQLException {
		rowSet.updateTime(arg0, arg1);
	}

	public void updateTime(int arg0, java.sql.Time arg1) throws SQLException {
		rowSet.updateTime(arg0, arg1);
	}

	public java.sql.Date getDate(int arg0, java.util.Calendar arg1) throws SQLException {
		return rowSet.getDate(arg0, arg1);
	}

	public java.sql.Date getDate(String arg0, java.util.Calendar arg1) throws SQLException {
		return rowSet.getDate(arg0, arg1);
	}

	public java.sql.Date getDate(String arg0) throws SQLException {
		return rowSet.getDate(arg0);
	}

	public java.sql.Date getDate(int arg0) throws SQLException {
		return rowSet.getDate(arg0);
	}

	public java.net.URL getURL(String arg0) throws SQLException {
		return rowSet.getURL(arg0);
	}

	public java.net.URL getURL(int arg0) throws SQLException {
		return rowSet.getURL(arg0);
	}

	public boolean relative(int arg0) throws SQLException {
		return rowSet.relative(arg0);
	}

	public java.sql.Statement getStatement() throws SQLException {
		return rowSet.getStatement();
	}

	public boolean isFirst() throws SQLException {
		return rowSet.isFirst();
	}

	public boolean wasNull() throws SQLException {
		return rowSet.wasNull();
	}

	public java.io.InputStream getAsciiStream(int arg0) throws SQLException {
		return rowSet.getAsciiStream(arg0);
	}

	public java.io.InputStream getAsciiStream(String arg0) throws SQLException {
		return rowSet.getAsciiStream(arg0);
	}

	public java.io.InputStream getUnicodeStream(int arg0) throws SQLException {
		return rowSet.getUnicodeStream(arg0);
	}

	public java.io.InputStream getUnicodeStream(String arg0) throws SQLException {
		return rowSet.getUnicodeStream(arg0);
	}

	public java.io.InputStream getBinaryStream(int arg0) throws SQLException {
		return rowSet.getBinaryStream(arg0);
	}

	public java.io.InputStream getBinaryStream(String arg0) throws SQLException {
		return rowSet.getBinaryStream(arg0);
	}

	public java.sql.SQLWarning getWarnings() throws SQLException {
		return rowSet.getWarnings();
	}

	public void clearWarnings() throws SQLException {
		rowSet.clearWarnings();
	}

	public String getCursorName() throws SQLException {
		return rowSet.getCursorName();
	}

	public java.sql.ResultSetMetaData getMetaData() throws SQLException {
		return rowSet.getMetaData();
	}

	public int findColumn(String arg0) throws SQLException {
		return rowSet.findColumn(arg0);
	}

	public java.io.Reader getCharacterStream(String arg0) throws SQLException {
		return rowSet.getCharacterStream(arg0);
	}

	public java.io.Reader getCharacterStream(int arg0) throws SQLException {
		return rowSet.getCharacterStream(arg0);
	}

	public boolean isBeforeFirst() throws SQLException {
		return rowSet.isBeforeFirst();
	}

	public boolean isAfterLast() throws SQLException {
		return rowSet.isAfterLast();
	}

	public boolean isLast() throws SQLException {
		return rowSet.isLast();
	}

	public void beforeFirst() throws SQLException {
		rowSet.beforeFirst();
	}

	public void afterLast() throws SQLException {
		rowSet.afterLast();
	}

	public int getRow() throws SQLException {
		return rowSet.getRow();
	}

	public boolean rowUpdated() throws SQLException {
		return rowSet.rowUpdated();
	}

	public boolean rowInserted() throws SQLException {
		return rowSet.rowInserted();
	}

	public boolean rowDeleted() throws SQLException {
		return rowSet.rowDeleted();
	}

	public void updateNull(int arg0) throws SQLException {
		rowSet.updateNull(arg0);
	}

	public void updateNull(String arg0) throws SQLException {
		rowSet.updateNull(arg0);
	}

	public void updateBoolean(String arg0, boolean arg1) throws SQLException {
		rowSet.updateBoolean(arg0, arg1);
	}

	public void updateBoolean(int arg0, boolean arg1) throws SQLException {
		rowSet.updateBoolean(arg0, arg1);
	}

	public void updateByte(int arg0, byte arg1) throws SQLException {
		rowSet.updateByte(arg0, arg1);
	}

	public void updateByte(String arg0, byte arg1) throws SQLException {
		rowSet.updateByte(arg0, arg1);
	}

	public void updateShort(int arg0, short arg1) throws SQLException {
		rowSet.updateShort(arg0, arg1);
	}

	public void updateShort(String arg0, short arg1) throws SQLException {
		rowSet.updateShort(arg0, arg1);
	}

	public void updateInt(String arg0, int arg1) throws SQLException {
		rowSet.updateInt(arg0, arg1);
	}

	public void updateInt(int arg0, int arg1) throws SQLException {
		rowSet.updateInt(arg0, arg1);
	}

	public void updateLong(String arg0, long arg1) throws SQLException {
		rowSet.updateLong(arg0, arg1);
	}

	public void updateLong(int arg0, long arg1) throws SQLException {
		rowSet.updateLong(arg0, arg1);
	}

	public void updateFloat(int arg0, float arg1) throws SQLException {
		rowSet.updateFloat(arg0, arg1);
	}

	public void updateFloat(String arg0, float arg1) throws SQLException {
		rowSet.updateFloat(arg0, arg1);
	}

	public void updateDouble(int arg0, double arg1) throws SQLException {
		rowSet.updateDouble(arg0, arg1);
	}

	public void updateDouble(String arg0, double arg1) throws SQLException {
		rowSet.updateDouble(arg0, arg1);
	}

	public void updateBigDecimal(int arg0, java.math.BigDecimal arg1) throws SQLException {
		rowSet.updateBigDecimal(arg0, arg1);
	}

	public void updateBigDecimal(String arg0, java.math.BigDecimal arg1) throws SQLException {
		rowSet.updateBigDecimal(arg0, arg1);
	}

	public void updateString(String arg0, String arg1) throws SQLException {
		rowSet.updateString(arg0, arg1);
	}

	public void updateString(int arg0, String arg1) throws SQLException {
		rowSet.updateString(arg0, arg1);
	}

	public void updateDate(String arg0, java.sql.Date arg1) throws SQLException {
		rowSet.updateDate(arg0, arg1);
	}

	public void updateDate(int arg0, java.sql.Date arg1) throws SQLException {
		rowSet.updateDate(arg0, arg1);
	}

	public void updateTimestamp(String arg0, java.sql.Timestamp arg1) throws SQLException {
		rowSet.updateTimestamp(arg0, arg1);
	}

	public void updateTimestamp(int arg0, java.sql.Timestamp arg1) throws SQLException {
		rowSet.updateTimestamp(arg0, arg1);
	}

	public void updateAsciiStream(String arg0, java.io.InputStream arg1, int arg2) throws SQLException {
		rowSet.updateAsciiStream(arg0, arg1, arg2);
	}

	public void updateAsciiStream(int arg0, java.io.InputStream arg1, long arg2) throws SQLException {
		rowSet.updateAsciiStream(arg0, arg1, arg2);
	}

	public void updateAsciiStream(String arg0, java.io.InputStream arg1, long arg2) throws SQLException {
		rowSet.updateAsciiStream(arg0, arg1, arg2);
	}

	public void updateAsciiStream(int arg0, java.io.InputStream arg1, int arg2) throws SQLException {
		rowSet.updateAsciiStream(arg0, arg1, arg2);
	}

	public void updateAsciiStream(String arg0, java.io.InputStream arg1) throws SQLException {
		rowSet.updateAsciiStream(arg0, arg1);
	}

	public void updateAsciiStream(int arg0, java.io.InputStream arg1) throws SQLException {
		rowSet.updateAsciiStream(arg0, arg1);
	}

	public void updateBinaryStream(String arg0, java.io.InputStream arg1, long arg2) throws SQLException {
		rowSet.updateBinaryStream(arg0, arg1, arg2);
	}

	public void updateBinaryStream(int arg0, java.io.InputStream arg1) throws SQLException {
		rowSet.updateBinaryStream(arg0, arg1);
	}

	public void updateBinaryStream(int arg0, java.io.InputStream arg1, int arg2) throws SQLException {
		rowSet.updateBinaryStream(arg0, arg1, arg2);
	}

	public void updateBinaryStream(int arg0, java.io.InputStream arg1, long arg2) throws SQLException {
		rowSet.updateBinaryStream(arg0, arg1, arg2);
	}

	public void updateBinaryStream(String arg0, java.io.InputStream arg1) throws SQLException {
		rowSet.updateBinaryStream(arg0, arg1);
	}

	public void updateBinaryStream(String arg0, java.io.InputStream arg1, int arg2) throws SQLException {
		rowSet.updateBinaryStream(arg0, arg1, arg2);
	}

	public void updateCharacterStream(int arg0, java.io.Reader arg1, int arg2) throws SQLException {
		rowSet.updateCharacterStream(arg0, arg1, arg2);
	}

	public void updateCharacterStream(int arg0, java.io.Reader arg1) throws SQLException {
		rowSet.updateCharacterStream(arg0, arg1);
	}

	public void updateCharacterStream(String arg0, java.io.Reader arg1, int arg2) throws SQLException {
		rowSet.updateCharacterStream(arg0, arg1, arg2);
	}

	public void updateCharacterStream(String arg0, java.io.Reader arg1, long arg2) throws SQLException {
		rowSet.updateCharacterStream(arg0, arg1, arg2);
	}

	public void updateCharacterStream(int arg0, java.io.Reader arg1, long arg2) throws SQLException {
		rowSet.updateCharacterStream(arg0, arg1, arg2);
	}

	public void updateCharacterStream(String arg0, java.io.Reader arg1) throws SQLException {
		rowSet.updateCharacterStream(arg0, arg1);
	}

	public void updateObject(String arg0, Object arg1, int arg2) throws SQLException {
		rowSet.updateObject(arg0, arg1, arg2);
	}

	public void updateObject(int arg0, Object arg1) throws SQLException {
		rowSet.updateObject(arg0, arg1);
	}

	public void updateObject(int arg0, Object arg1, int arg2) throws SQLException {
		rowSet.updateObject(arg0, arg1, arg2);
	}

	public void updateObject(String arg0, Object arg1) throws SQLException {
		rowSet.updateObject(arg0, arg1);
	}

	public void insertRow() throws SQLException {
		rowSet.insertRow();
	}

	public void updateRow() throws SQLException {
		rowSet.updateRow();
	}

	public void deleteRow() throws SQLException {
		rowSet.deleteRow();
	}

	public void refreshRow() throws SQLException {
		rowSet.refreshRow();
	}

	public void cancelRowUpdates() throws SQLException {
		rowSet.cancelRowUpdates();
	}

	public void moveToInsertRow() throws SQLException {
		rowSet.moveToInsertRow();
	}

	public void moveToCurrentRow() throws SQLException {
		rowSet.moveToCurrentRow();
	}

	public java.sql.Blob getBlob(String arg0) throws SQLException {
		return rowSet.getBlob(arg0);
	}

	public java.sql.Blob getBlob(int arg0) throws SQLException {
		return rowSet.getBlob(arg0);
	}

	public java.sql.Clob getClob(int arg0) throws SQLException {
		return rowSet.getClob(arg0);
	}

	public java.sql.Clob getClob(String arg0) throws SQLException {
		return rowSet.getClob(arg0);
	}

	public void updateRef(int arg0, java.sql.Ref arg1) throws SQLException {
		rowSet.updateRef(arg0, arg1);
	}

	public void updateRef(String arg0, java.sql.Ref arg1) throws SQLException {
		rowSet.updateRef(arg0, arg1);
	}

	public void updateBlob(int arg0, java.sql.Blob arg1) throws SQLException {
		rowSet.updateBlob(arg0, arg1);
	}

	public void updateBlob(String arg0, java.io.InputStream arg1) throws SQLException {
		rowSet.updateBlob(arg0, arg1);
	}

	public void updateBlob(int arg0, java.io.InputStream arg1) throws SQLException {
		rowSet.updateBlob(arg0, arg1);
	}

	public void updateBlob(int arg0, java.io.InputStream arg1, long arg2) throws SQLException {
		rowSet.updateBlob(arg0, arg1, arg2);
	}

	public void updateBlob(String arg0, java.io.InputStream arg1, long arg2) throws SQLException {
		rowSet.updateBlob(arg0, arg1, arg2);
	}

	public void updateBlob(String arg0, java.sql.Blob arg1) throws SQLException {
		rowSet.updateBlob(arg0, arg1);
	}

	public void updateClob(int arg0, java.sql.Clob arg1) throws SQLException {
		rowSet.updateClob(arg0, arg1);
	}

	public void updateClob(String arg0, java.io.Reader arg1, long arg2) throws SQLException {
		rowSet.updateClob(arg0, arg1, arg2);
	}

	public void updateClob(String arg0, java.sql.Clob arg1) throws SQLException {
		rowSet.updateClob(arg0, arg1);
	}

	public void updateClob(int arg0, java.io.Reader arg1, long arg2) throws SQLException {
		rowSet.updateClob(arg0, arg1, arg2);
	}

	public void updateClob(String arg0, java.io.Reader arg1) throws SQLException {
		rowSet.updateClob(arg0, arg1);
	}

	public void updateClob(int arg0, java.io.Reader arg1) throws SQLException {
		rowSet.updateClob(arg0, arg1);
	}

	public void updateArray(int arg0, java.sql.Array arg1) throws SQLException {
		rowSet.updateArray(arg0, arg1);
	}

	public void updateArray(String arg0, java.sql.Array arg1) throws SQLException {
		rowSet.updateArray(arg0, arg1);
	}

	public java.sql.RowId getRowId(int arg0) throws SQLException {
		return rowSet.getRowId(arg0);
	}

	public java.sql.RowId getRowId(String arg0) throws SQLException {
		return rowSet.getRowId(arg0);
	}

	public void updateRowId(String arg0, java.sql.RowId arg1) throws SQLException {
		rowSet.updateRowId(arg0, arg1);
	}

	public void updateRowId(int arg0, java.sql.RowId arg1) throws SQLException {
		rowSet.updateRowId(arg0, arg1);
	}

	public int getHoldability() throws SQLException {
		return rowSet.getHoldability();
	}

	public void updateNString(int arg0, String arg1) throws SQLException {
		rowSet.updateNString(arg0, arg1);
	}

	public void updateNString(String arg0, String arg1) throws SQLException {
		rowSet.updateNString(arg0, arg1);
	}

	public void updateNClob(int arg0, java.io.Reader arg1) throws SQLException {
		rowSet.updateNClob(arg0, arg1);
	}

	public void updateNClob(String arg0, java.io.Reader arg1) throws SQLException {
		rowSet.updateNClob(arg0, arg1);
	}

	public void updateNClob(int arg0, java.io.Reader arg1, long arg2) throws SQLException {
		rowSet.updateNClob(arg0, arg1, arg2);
	}

	public void updateNClob(String arg0, java.io.Reader arg1, long arg2) throws SQLException {
		rowSet.updateNClob(arg0, arg1, arg2);
	}

	public void updateNClob(int arg0, java.sql.NClob arg1) throws SQLException {
		rowSet.updateNClob(arg0, arg1);
	}

	public void updateNClob(String arg0, java.sql.NClob arg1) throws SQLException {
		rowSet.updateNClob(arg0, arg1);
	}

	public java.sql.NClob getNClob(int arg0) throws SQLException {
		return rowSet.getNClob(arg0);
	}

	public java.sql.NClob getNClob(String arg0) throws SQLException {
		return rowSet.getNClob(arg0);
	}

	public java.sql.SQLXML getSQLXML(String arg0) throws SQLException {
		return rowSet.getSQLXML(arg0);
	}

	public java.sql.SQLXML getSQLXML(int arg0) throws SQLException {
		return rowSet.getSQLXML(arg0);
	}

	public void updateSQLXML(String arg0, java.sql.SQLXML arg1) throws SQLException {
		rowSet.updateSQLXML(arg0, arg1);
	}

	public void updateSQLXML(int arg0, java.sql.SQLXML arg1) throws SQLException {
		rowSet.updateSQLXML(arg0, arg1);
	}

	public String getNString(int arg0) throws SQLException {
		return rowSet.getNString(arg0);
	}

	public String getNString(String arg0) throws SQLException {
		return rowSet.getNString(arg0);
	}

	public java.io.Reader getNCharacterStream(int arg0) throws SQLException {
		return rowSet.getNCharacterStream(arg0);
	}

	public java.io.Reader getNCharacterStream(String arg0) throws SQLException {
		return rowSet.getNCharacterStream(arg0);
	}

	public void updateNCharacterStream(int arg0, java.io.Reader arg1) throws SQLException {
		rowSet.updateNCharacterStream(arg0, arg1);
	}

	public void updateNCharacterStream(String arg0, java.io.Reader arg1) throws SQLException {
		rowSet.updateNCharacterStream(arg0, arg1);
	}

	public void updateNCharacterStream(String arg0, java.io.Reader arg1, long arg2) throws SQLException {
		rowSet.updateNCharacterStream(arg0, arg1, arg2);
	}

	public void updateNCharacterStream(int arg0, java.io.Reader arg1, long arg2) throws SQLException {
		rowSet.updateNCharacterStream(arg0, arg1, arg2);
	}

	public boolean isClosed() throws SQLException {
		return rowSet.isClosed();
	}

	public <T> T unwrap(Class<T> arg0) throws SQLException {
		return rowSet.unwrap(arg0);
	}

	public boolean isWrapperFor(Class<?> arg0) throws SQLException {
		return rowSet.isWrapperFor(arg0);
	}
}
