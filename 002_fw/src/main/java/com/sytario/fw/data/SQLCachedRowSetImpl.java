/*
 * Makes the framework's row type usable anywhere a javax.sql.RowSet is expected by joining two
 * pieces. The superclass BaseRowSet holds the command, parameter and listener settings. Every
 * cursor move, column read and column update is handed straight to one inner CachedRowSet created
 * in the constructor. Rows normally arrive through populate, which copies a ResultSet into memory;
 * from then on all cursor methods, getters and updaters act on that one in-memory copy. A new
 * instance holds no rows until populate or execute fills the inner CachedRowSet.
 */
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

	/**
	 * BaseRowSet implements Serializable, so this id is fixed here; serialized instances then keep
	 * the same stream class id when the class is recompiled.
	 */
	static final long serialVersionUID = 1L;

	/**
	 * The rows of this RowSet
	 */
	private CachedRowSet rowSet;

	/**
	 * Sets up the inherited BaseRowSet storage first, then creates the inner row set. The
	 * SQLException in the signature comes from RowSetProvider when no factory or CachedRowSet can
	 * be created.
	 */
	public SQLCachedRowSetImpl() throws SQLException {
		super();
		// The no-argument BaseRowSet constructor does not prepare the parameter table; without
		// this call the inherited parameter setters would have nowhere to store values.
		initParams();
		// The only assignment of the private rowSet field, so each instance keeps the same inner
		// CachedRowSet for its whole life, including after close.
		rowSet = RowSetProvider.newFactory().createCachedRowSet();
	}

	/**
	 * Fills this RowSet with the rows of the given ResultSet
	 */
	public void populate(ResultSet rs) throws SQLException {
		// Reads the rows of rs into memory, so rs and its connection can be closed afterwards
		// while the rows stay readable here. Example: a fresh ResultSet holding 3 rows leaves 3
		// rows in this copy with the cursor before the first one, so the first next() lands on row
		// 1.
		rowSet.populate(rs);
	}

	public void execute() throws SQLException {
		// Runs on the inner CachedRowSet, which uses the command, data source or URL set on that
		// inner object and replaces its rows with the new result.
		rowSet.execute();
	}

	/**
	 * Like every updateXxx method in this class, this changes only the current row or the insert
	 * row of the in-memory copy. The change becomes part of the row after updateRow or insertRow.
	 * Writing rows back to the database is a CachedRowSet.acceptChanges step that this class does
	 * not call.
	 */
	public void updateBytes(int columnIndex, byte[] x) throws SQLException {
		rowSet.updateBytes(columnIndex, x);
	}

	public void updateBytes(String columnLabel, byte[] x) throws SQLException {
		rowSet.updateBytes(columnLabel, x);
	}

	/**
	 * Across all getters and updaters, column indexes are 1-based and labels are matched against
	 * the columns of the copied result; getBoolean(1) reads the first column, and an index of 0 is
	 * out of range.
	 */
	public boolean getBoolean(String columnLabel) throws SQLException {
		return rowSet.getBoolean(columnLabel);
	}

	public boolean getBoolean(int columnIndex) throws SQLException {
		return rowSet.getBoolean(columnIndex);
	}

	public byte getByte(String columnLabel) throws SQLException {
		return rowSet.getByte(columnLabel);
	}

	public byte getByte(int columnIndex) throws SQLException {
		return rowSet.getByte(columnIndex);
	}

	public short getShort(String columnLabel) throws SQLException {
		return rowSet.getShort(columnLabel);
	}

	public short getShort(int columnIndex) throws SQLException {
		return rowSet.getShort(columnIndex);
	}

	/**
	 * Primitive getters return 0 or false for SQL NULL. For a NULL column, getInt returns 0 and
	 * the following wasNull returns true; for a stored 0, wasNull returns false.
	 */
	public int getInt(int columnIndex) throws SQLException {
		return rowSet.getInt(columnIndex);
	}

	public int getInt(String columnLabel) throws SQLException {
		return rowSet.getInt(columnLabel);
	}

	public long getLong(String columnLabel) throws SQLException {
		return rowSet.getLong(columnLabel);
	}

	public long getLong(int columnIndex) throws SQLException {
		return rowSet.getLong(columnIndex);
	}

	public float getFloat(String columnLabel) throws SQLException {
		return rowSet.getFloat(columnLabel);
	}

	public float getFloat(int columnIndex) throws SQLException {
		return rowSet.getFloat(columnIndex);
	}

	public double getDouble(int columnIndex) throws SQLException {
		return rowSet.getDouble(columnIndex);
	}

	public double getDouble(String columnLabel) throws SQLException {
		return rowSet.getDouble(columnLabel);
	}

	public byte[] getBytes(String columnLabel) throws SQLException {
		return rowSet.getBytes(columnLabel);
	}

	public byte[] getBytes(int columnIndex) throws SQLException {
		return rowSet.getBytes(columnIndex);
	}

	/**
	 * Moves one row forward and returns false once the cursor passes the last row, so on an empty
	 * copy the very first call already returns false.
	 */
	public boolean next() throws SQLException {
		return rowSet.next();
	}

	/**
	 * The rows are held in memory, so last, first, previous, absolute and relative work even when
	 * the source query was forward-only.
	 */
	public boolean last() throws SQLException {
		return rowSet.last();
	}

	public boolean first() throws SQLException {
		return rowSet.first();
	}

	/**
	 * Closes only the inner CachedRowSet; the command and parameters kept by BaseRowSet on this
	 * object are left as they are.
	 */
	public void close() throws SQLException {
		rowSet.close();
	}

	public Object getObject(int columnIndex) throws SQLException {
		return rowSet.getObject(columnIndex);
	}

	public Object getObject(String columnLabel) throws SQLException {
		return rowSet.getObject(columnLabel);
	}

	/**
	 * The conversion to the requested class is done by the inner row set, so which target types
	 * are accepted depends on that implementation.
	 */
	public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
		return rowSet.getObject(columnLabel, type);
	}

	/**
	 * The map names the Java class to build for SQL user-defined types in this column, in place of
	 * the connection's default type map.
	 */
	public Object getObject(int columnIndex, java.util.Map<String, Class<?>> map) throws SQLException {
		return rowSet.getObject(columnIndex, map);
	}

	public Object getObject(String columnLabel, java.util.Map<String, Class<?>> map) throws SQLException {
		return rowSet.getObject(columnLabel, map);
	}

	public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
		return rowSet.getObject(columnIndex, type);
	}

	public java.sql.Ref getRef(int columnIndex) throws SQLException {
		return rowSet.getRef(columnIndex);
	}

	public java.sql.Ref getRef(String columnLabel) throws SQLException {
		return rowSet.getRef(columnLabel);
	}

	/**
	 * Moves back one row; called on the first row, it returns false and leaves the cursor before
	 * the first row.
	 */
	public boolean previous() throws SQLException {
		return rowSet.previous();
	}

	public java.sql.Array getArray(String columnLabel) throws SQLException {
		return rowSet.getArray(columnLabel);
	}

	public java.sql.Array getArray(int columnIndex) throws SQLException {
		return rowSet.getArray(columnIndex);
	}

	/**
	 * Positive numbers count from the start and negative ones from the end, both 1-based. With 3
	 * rows, absolute(2) lands on row 2 and absolute(-1) on row 3, while absolute(4) leaves the
	 * cursor after the last row and returns false.
	 */
	public boolean absolute(int row) throws SQLException {
		return rowSet.absolute(row);
	}

	/**
	 * The Calendar supplies the time zone used to build the value when the column stores none of
	 * its own; the variants without a Calendar use the JVM's default zone.
	 */
	public java.sql.Timestamp getTimestamp(int columnIndex, java.util.Calendar cal) throws SQLException {
		return rowSet.getTimestamp(columnIndex, cal);
	}

	public java.sql.Timestamp getTimestamp(int columnIndex) throws SQLException {
		return rowSet.getTimestamp(columnIndex);
	}

	public java.sql.Timestamp getTimestamp(String columnLabel, java.util.Calendar cal) throws SQLException {
		return rowSet.getTimestamp(columnLabel, cal);
	}

	public java.sql.Timestamp getTimestamp(String columnLabel) throws SQLException {
		return rowSet.getTimestamp(columnLabel);
	}

	public String getString(String columnLabel) throws SQLException {
		return rowSet.getString(columnLabel);
	}

	public String getString(int columnIndex) throws SQLException {
		return rowSet.getString(columnIndex);
	}

	public java.math.BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		return rowSet.getBigDecimal(columnIndex);
	}

	public java.math.BigDecimal getBigDecimal(String columnLabel) throws SQLException {
		return rowSet.getBigDecimal(columnLabel);
	}

	public java.math.BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
		return rowSet.getBigDecimal(columnIndex, scale);
	}

	public java.math.BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
		return rowSet.getBigDecimal(columnLabel, scale);
	}

	public java.sql.Time getTime(int columnIndex) throws SQLException {
		return rowSet.getTime(columnIndex);
	}

	public java.sql.Time getTime(String columnLabel) throws SQLException {
		return rowSet.getTime(columnLabel);
	}

	public java.sql.Time getTime(String columnLabel, java.util.Calendar cal) throws SQLException {
		return rowSet.getTime(columnLabel, cal);
	}

	public java.sql.Time getTime(int columnIndex, java.util.Calendar cal) throws SQLException {
		return rowSet.getTime(columnIndex, cal);
	}

	public void updateTime(String columnLabel, java.sql.Time x) throws SQLException {
		rowSet.updateTime(columnLabel, x);
	}

	public void updateTime(int columnIndex, java.sql.Time x) throws SQLException {
		rowSet.updateTime(columnIndex, x);
	}

	public java.sql.Date getDate(int columnIndex, java.util.Calendar cal) throws SQLException {
		return rowSet.getDate(columnIndex, cal);
	}

	public java.sql.Date getDate(String columnLabel, java.util.Calendar cal) throws SQLException {
		return rowSet.getDate(columnLabel, cal);
	}

	public java.sql.Date getDate(String columnLabel) throws SQLException {
		return rowSet.getDate(columnLabel);
	}

	public java.sql.Date getDate(int columnIndex) throws SQLException {
		return rowSet.getDate(columnIndex);
	}

	public java.net.URL getURL(String columnLabel) throws SQLException {
		return rowSet.getURL(columnLabel);
	}

	public java.net.URL getURL(int columnIndex) throws SQLException {
		return rowSet.getURL(columnIndex);
	}

	/**
	 * Moves by a count from the current row, backward when the count is negative. From row 2 of 3,
	 * relative(1) reaches row 3, while relative(2) passes the end and returns false.
	 */
	public boolean relative(int rows) throws SQLException {
		return rowSet.relative(rows);
	}

	public java.sql.Statement getStatement() throws SQLException {
		return rowSet.getStatement();
	}

	public boolean isFirst() throws SQLException {
		return rowSet.isFirst();
	}

	/**
	 * Reports only on the getter called just before, so it must follow that read directly, before
	 * any other column is read.
	 */
	public boolean wasNull() throws SQLException {
		return rowSet.wasNull();
	}

	/**
	 * Stream getters give a stream over the value of the current row; read it fully before moving
	 * the cursor or reading another column, since the ResultSet contract does not promise it stays
	 * readable after that.
	 */
	public java.io.InputStream getAsciiStream(int columnIndex) throws SQLException {
		return rowSet.getAsciiStream(columnIndex);
	}

	public java.io.InputStream getAsciiStream(String columnLabel) throws SQLException {
		return rowSet.getAsciiStream(columnLabel);
	}

	public java.io.InputStream getUnicodeStream(int columnIndex) throws SQLException {
		return rowSet.getUnicodeStream(columnIndex);
	}

	public java.io.InputStream getUnicodeStream(String columnLabel) throws SQLException {
		return rowSet.getUnicodeStream(columnLabel);
	}

	public java.io.InputStream getBinaryStream(int columnIndex) throws SQLException {
		return rowSet.getBinaryStream(columnIndex);
	}

	public java.io.InputStream getBinaryStream(String columnLabel) throws SQLException {
		return rowSet.getBinaryStream(columnLabel);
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

	/**
	 * Describes the columns brought in by populate or execute, so it is only meaningful once rows
	 * have been loaded.
	 */
	public java.sql.ResultSetMetaData getMetaData() throws SQLException {
		return rowSet.getMetaData();
	}

	/**
	 * Maps a label to the 1-based index that the int-based methods take; an unknown label throws
	 * SQLException instead of returning a sentinel.
	 */
	public int findColumn(String columnLabel) throws SQLException {
		return rowSet.findColumn(columnLabel);
	}

	public java.io.Reader getCharacterStream(String columnLabel) throws SQLException {
		return rowSet.getCharacterStream(columnLabel);
	}

	public java.io.Reader getCharacterStream(int columnIndex) throws SQLException {
		return rowSet.getCharacterStream(columnIndex);
	}

	/**
	 * Returns false when the copy has no rows at all, so on its own it cannot tell an empty copy
	 * from a cursor that has already moved.
	 */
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

	/**
	 * Returns the 1-based number of the current row, or 0 when there is no current row, such as
	 * before the first row or after the last.
	 */
	public int getRow() throws SQLException {
		return rowSet.getRow();
	}

	/**
	 * This flag and the two after it describe the current row of the in-memory copy, telling
	 * whether it was changed, added or marked deleted since the rows were loaded.
	 */
	public boolean rowUpdated() throws SQLException {
		return rowSet.rowUpdated();
	}

	public boolean rowInserted() throws SQLException {
		return rowSet.rowInserted();
	}

	public boolean rowDeleted() throws SQLException {
		return rowSet.rowDeleted();
	}

	/**
	 * Sets the column to SQL NULL in memory; this is the only way to store NULL in a column whose
	 * typed updater takes a primitive.
	 */
	public void updateNull(int columnIndex) throws SQLException {
		rowSet.updateNull(columnIndex);
	}

	public void updateNull(String columnLabel) throws SQLException {
		rowSet.updateNull(columnLabel);
	}

	public void updateBoolean(String columnLabel, boolean x) throws SQLException {
		rowSet.updateBoolean(columnLabel, x);
	}

	public void updateBoolean(int columnIndex, boolean x) throws SQLException {
		rowSet.updateBoolean(columnIndex, x);
	}

	public void updateByte(int columnIndex, byte x) throws SQLException {
		rowSet.updateByte(columnIndex, x);
	}

	public void updateByte(String columnLabel, byte x) throws SQLException {
		rowSet.updateByte(columnLabel, x);
	}

	public void updateShort(int columnIndex, short x) throws SQLException {
		rowSet.updateShort(columnIndex, x);
	}

	public void updateShort(String columnLabel, short x) throws SQLException {
		rowSet.updateShort(columnLabel, x);
	}

	public void updateInt(String columnLabel, int x) throws SQLException {
		rowSet.updateInt(columnLabel, x);
	}

	public void updateInt(int columnIndex, int x) throws SQLException {
		rowSet.updateInt(columnIndex, x);
	}

	public void updateLong(String columnLabel, long x) throws SQLException {
		rowSet.updateLong(columnLabel, x);
	}

	public void updateLong(int columnIndex, long x) throws SQLException {
		rowSet.updateLong(columnIndex, x);
	}

	public void updateFloat(int columnIndex, float x) throws SQLException {
		rowSet.updateFloat(columnIndex, x);
	}

	public void updateFloat(String columnLabel, float x) throws SQLException {
		rowSet.updateFloat(columnLabel, x);
	}

	public void updateDouble(int columnIndex, double x) throws SQLException {
		rowSet.updateDouble(columnIndex, x);
	}

	public void updateDouble(String columnLabel, double x) throws SQLException {
		rowSet.updateDouble(columnLabel, x);
	}

	public void updateBigDecimal(int columnIndex, java.math.BigDecimal x) throws SQLException {
		rowSet.updateBigDecimal(columnIndex, x);
	}

	public void updateBigDecimal(String columnLabel, java.math.BigDecimal x) throws SQLException {
		rowSet.updateBigDecimal(columnLabel, x);
	}

	public void updateString(String columnLabel, String x) throws SQLException {
		rowSet.updateString(columnLabel, x);
	}

	public void updateString(int columnIndex, String x) throws SQLException {
		rowSet.updateString(columnIndex, x);
	}

	public void updateDate(String columnLabel, java.sql.Date x) throws SQLException {
		rowSet.updateDate(columnLabel, x);
	}

	public void updateDate(int columnIndex, java.sql.Date x) throws SQLException {
		rowSet.updateDate(columnIndex, x);
	}

	public void updateTimestamp(String columnLabel, java.sql.Timestamp x) throws SQLException {
		rowSet.updateTimestamp(columnLabel, x);
	}

	public void updateTimestamp(int columnIndex, java.sql.Timestamp x) throws SQLException {
		rowSet.updateTimestamp(columnIndex, x);
	}

	/**
	 * The int and long length variants all pass through unchanged; length is the number of bytes
	 * the stream is expected to supply for the column.
	 */
	public void updateAsciiStream(String columnLabel, java.io.InputStream x, int length) throws SQLException {
		rowSet.updateAsciiStream(columnLabel, x, length);
	}

	public void updateAsciiStream(int columnIndex, java.io.InputStream x, long length) throws SQLException {
		rowSet.updateAsciiStream(columnIndex, x, length);
	}

	public void updateAsciiStream(String columnLabel, java.io.InputStream x, long length) throws SQLException {
		rowSet.updateAsciiStream(columnLabel, x, length);
	}

	public void updateAsciiStream(int columnIndex, java.io.InputStream x, int length) throws SQLException {
		rowSet.updateAsciiStream(columnIndex, x, length);
	}

	public void updateAsciiStream(String columnLabel, java.io.InputStream x) throws SQLException {
		rowSet.updateAsciiStream(columnLabel, x);
	}

	public void updateAsciiStream(int columnIndex, java.io.InputStream x) throws SQLException {
		rowSet.updateAsciiStream(columnIndex, x);
	}

	public void updateBinaryStream(String columnLabel, java.io.InputStream x, long length) throws SQLException {
		rowSet.updateBinaryStream(columnLabel, x, length);
	}

	public void updateBinaryStream(int columnIndex, java.io.InputStream x) throws SQLException {
		rowSet.updateBinaryStream(columnIndex, x);
	}

	public void updateBinaryStream(int columnIndex, java.io.InputStream x, int length) throws SQLException {
		rowSet.updateBinaryStream(columnIndex, x, length);
	}

	public void updateBinaryStream(int columnIndex, java.io.InputStream x, long length) throws SQLException {
		rowSet.updateBinaryStream(columnIndex, x, length);
	}

	public void updateBinaryStream(String columnLabel, java.io.InputStream x) throws SQLException {
		rowSet.updateBinaryStream(columnLabel, x);
	}

	public void updateBinaryStream(String columnLabel, java.io.InputStream x, int length) throws SQLException {
		rowSet.updateBinaryStream(columnLabel, x, length);
	}

	public void updateCharacterStream(int columnIndex, java.io.Reader x, int length) throws SQLException {
		rowSet.updateCharacterStream(columnIndex, x, length);
	}

	public void updateCharacterStream(int columnIndex, java.io.Reader x) throws SQLException {
		rowSet.updateCharacterStream(columnIndex, x);
	}

	public void updateCharacterStream(String columnLabel, java.io.Reader reader, int length) throws SQLException {
		rowSet.updateCharacterStream(columnLabel, reader, length);
	}

	public void updateCharacterStream(String columnLabel, java.io.Reader reader, long length) throws SQLException {
		rowSet.updateCharacterStream(columnLabel, reader, length);
	}

	public void updateCharacterStream(int columnIndex, java.io.Reader x, long length) throws SQLException {
		rowSet.updateCharacterStream(columnIndex, x, length);
	}

	public void updateCharacterStream(String columnLabel, java.io.Reader reader) throws SQLException {
		rowSet.updateCharacterStream(columnLabel, reader);
	}

	/**
	 * For DECIMAL or NUMERIC values, scaleOrLength is the number of digits after the decimal
	 * point; for InputStream or Reader values it is the data length. Other types ignore it.
	 */
	public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException {
		rowSet.updateObject(columnLabel, x, scaleOrLength);
	}

	public void updateObject(int columnIndex, Object x) throws SQLException {
		rowSet.updateObject(columnIndex, x);
	}

	public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException {
		rowSet.updateObject(columnIndex, x, scaleOrLength);
	}

	public void updateObject(String columnLabel, Object x) throws SQLException {
		rowSet.updateObject(columnLabel, x);
	}

	/**
	 * Only valid while the cursor is on the insert row. The required order is moveToInsertRow, the
	 * updateXxx calls for the columns, insertRow, then moveToCurrentRow to go back to the row the
	 * cursor was on before.
	 */
	public void insertRow() throws SQLException {
		rowSet.insertRow();
	}

	/**
	 * Stores the pending column updates of the current row in the in-memory copy; if the cursor
	 * moves to another row before this call, those updates are lost.
	 */
	public void updateRow() throws SQLException {
		rowSet.updateRow();
	}

	/**
	 * Marks the current row deleted in the in-memory copy; like the other row changes, it does not
	 * reach the database through this class.
	 */
	public void deleteRow() throws SQLException {
		rowSet.deleteRow();
	}

	public void refreshRow() throws SQLException {
		rowSet.refreshRow();
	}

	/**
	 * Discards column updates made to the current row since the last updateRow; once updateRow has
	 * run, there is nothing left for it to undo.
	 */
	public void cancelRowUpdates() throws SQLException {
		rowSet.cancelRowUpdates();
	}

	/**
	 * The position held before this call is what moveToCurrentRow returns to, so the two calls
	 * bracket the building of a new row.
	 */
	public void moveToInsertRow() throws SQLException {
		rowSet.moveToInsertRow();
	}

	public void moveToCurrentRow() throws SQLException {
		rowSet.moveToCurrentRow();
	}

	public java.sql.Blob getBlob(String columnLabel) throws SQLException {
		return rowSet.getBlob(columnLabel);
	}

	public java.sql.Blob getBlob(int columnIndex) throws SQLException {
		return rowSet.getBlob(columnIndex);
	}

	public java.sql.Clob getClob(int columnIndex) throws SQLException {
		return rowSet.getClob(columnIndex);
	}

	public java.sql.Clob getClob(String columnLabel) throws SQLException {
		return rowSet.getClob(columnLabel);
	}

	public void updateRef(int columnIndex, java.sql.Ref x) throws SQLException {
		rowSet.updateRef(columnIndex, x);
	}

	public void updateRef(String columnLabel, java.sql.Ref x) throws SQLException {
		rowSet.updateRef(columnLabel, x);
	}

	public void updateBlob(int columnIndex, java.sql.Blob x) throws SQLException {
		rowSet.updateBlob(columnIndex, x);
	}

	public void updateBlob(String columnLabel, java.io.InputStream inputStream) throws SQLException {
		rowSet.updateBlob(columnLabel, inputStream);
	}

	public void updateBlob(int columnIndex, java.io.InputStream inputStream) throws SQLException {
		rowSet.updateBlob(columnIndex, inputStream);
	}

	public void updateBlob(int columnIndex, java.io.InputStream inputStream, long length) throws SQLException {
		rowSet.updateBlob(columnIndex, inputStream, length);
	}

	public void updateBlob(String columnLabel, java.io.InputStream inputStream, long length) throws SQLException {
		rowSet.updateBlob(columnLabel, inputStream, length);
	}

	public void updateBlob(String columnLabel, java.sql.Blob x) throws SQLException {
		rowSet.updateBlob(columnLabel, x);
	}

	public void updateClob(int columnIndex, java.sql.Clob x) throws SQLException {
		rowSet.updateClob(columnIndex, x);
	}

	public void updateClob(String columnLabel, java.io.Reader reader, long length) throws SQLException {
		rowSet.updateClob(columnLabel, reader, length);
	}

	public void updateClob(String columnLabel, java.sql.Clob x) throws SQLException {
		rowSet.updateClob(columnLabel, x);
	}

	public void updateClob(int columnIndex, java.io.Reader reader, long length) throws SQLException {
		rowSet.updateClob(columnIndex, reader, length);
	}

	public void updateClob(String columnLabel, java.io.Reader reader) throws SQLException {
		rowSet.updateClob(columnLabel, reader);
	}

	public void updateClob(int columnIndex, java.io.Reader reader) throws SQLException {
		rowSet.updateClob(columnIndex, reader);
	}

	public void updateArray(int columnIndex, java.sql.Array x) throws SQLException {
		rowSet.updateArray(columnIndex, x);
	}

	public void updateArray(String columnLabel, java.sql.Array x) throws SQLException {
		rowSet.updateArray(columnLabel, x);
	}

	public java.sql.RowId getRowId(int columnIndex) throws SQLException {
		return rowSet.getRowId(columnIndex);
	}

	public java.sql.RowId getRowId(String columnLabel) throws SQLException {
		return rowSet.getRowId(columnLabel);
	}

	public void updateRowId(String columnLabel, java.sql.RowId x) throws SQLException {
		rowSet.updateRowId(columnLabel, x);
	}

	public void updateRowId(int columnIndex, java.sql.RowId x) throws SQLException {
		rowSet.updateRowId(columnIndex, x);
	}

	public int getHoldability() throws SQLException {
		return rowSet.getHoldability();
	}

	public void updateNString(int columnIndex, String nString) throws SQLException {
		rowSet.updateNString(columnIndex, nString);
	}

	public void updateNString(String columnLabel, String nString) throws SQLException {
		rowSet.updateNString(columnLabel, nString);
	}

	public void updateNClob(int columnIndex, java.io.Reader reader) throws SQLException {
		rowSet.updateNClob(columnIndex, reader);
	}

	public void updateNClob(String columnLabel, java.io.Reader reader) throws SQLException {
		rowSet.updateNClob(columnLabel, reader);
	}

	public void updateNClob(int columnIndex, java.io.Reader reader, long length) throws SQLException {
		rowSet.updateNClob(columnIndex, reader, length);
	}

	public void updateNClob(String columnLabel, java.io.Reader reader, long length) throws SQLException {
		rowSet.updateNClob(columnLabel, reader, length);
	}

	public void updateNClob(int columnIndex, java.sql.NClob nClob) throws SQLException {
		rowSet.updateNClob(columnIndex, nClob);
	}

	public void updateNClob(String columnLabel, java.sql.NClob nClob) throws SQLException {
		rowSet.updateNClob(columnLabel, nClob);
	}

	public java.sql.NClob getNClob(int columnIndex) throws SQLException {
		return rowSet.getNClob(columnIndex);
	}

	public java.sql.NClob getNClob(String columnLabel) throws SQLException {
		return rowSet.getNClob(columnLabel);
	}

	public java.sql.SQLXML getSQLXML(String columnLabel) throws SQLException {
		return rowSet.getSQLXML(columnLabel);
	}

	public java.sql.SQLXML getSQLXML(int columnIndex) throws SQLException {
		return rowSet.getSQLXML(columnIndex);
	}

	public void updateSQLXML(String columnLabel, java.sql.SQLXML xmlObject) throws SQLException {
		rowSet.updateSQLXML(columnLabel, xmlObject);
	}

	public void updateSQLXML(int columnIndex, java.sql.SQLXML xmlObject) throws SQLException {
		rowSet.updateSQLXML(columnIndex, xmlObject);
	}

	public String getNString(int columnIndex) throws SQLException {
		return rowSet.getNString(columnIndex);
	}

	public String getNString(String columnLabel) throws SQLException {
		return rowSet.getNString(columnLabel);
	}

	public java.io.Reader getNCharacterStream(int columnIndex) throws SQLException {
		return rowSet.getNCharacterStream(columnIndex);
	}

	public java.io.Reader getNCharacterStream(String columnLabel) throws SQLException {
		return rowSet.getNCharacterStream(columnLabel);
	}

	public void updateNCharacterStream(int columnIndex, java.io.Reader x) throws SQLException {
		rowSet.updateNCharacterStream(columnIndex, x);
	}

	public void updateNCharacterStream(String columnLabel, java.io.Reader reader) throws SQLException {
		rowSet.updateNCharacterStream(columnLabel, reader);
	}

	public void updateNCharacterStream(String columnLabel, java.io.Reader reader, long length) throws SQLException {
		rowSet.updateNCharacterStream(columnLabel, reader, length);
	}

	public void updateNCharacterStream(int columnIndex, java.io.Reader x, long length) throws SQLException {
		rowSet.updateNCharacterStream(columnIndex, x, length);
	}

	/**
	 * Reports the state of the inner CachedRowSet, which the close method above changes.
	 */
	public boolean isClosed() throws SQLException {
		return rowSet.isClosed();
	}

	/**
	 * Both wrapper checks are answered by the inner CachedRowSet, so the interfaces they recognise
	 * and the object unwrap returns come from that inner object, not from this class.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException {
		return rowSet.unwrap(iface);
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return rowSet.isWrapperFor(iface);
	}
}
