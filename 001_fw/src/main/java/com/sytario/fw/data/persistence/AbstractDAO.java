package com.sytario.fw.data.persistence;

import com.sytario.fw.business.entities.User;
import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.data.ConnectionFactory;
import com.sytario.fw.management.audit.AuditManager;
import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.FwConstants;

import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Abstract data access object.
 * 
 */
public class AbstractDAO {

	protected Connection connection = null;
	protected Connection offlineConnection = null;
	protected Connection lapsConnection = null;
	protected Connection loanTraderConnection = null;

	private Map statementCache = new HashMap();
	private Method getRowMethod = null;

	/**
	 * The abstract data access object constructor.  The connection will not be
	 * initialized until the first call to one of the getConnection() methods
	 */
	public AbstractDAO(){
		this.connection = null;
		this.offlineConnection = null;
	}

	/**
	 * The abstract data access object constructor. The connection will used and reused 
	 * while the instance of this object is alive.
	 * @param conn
	 */
	public AbstractDAO(Connection conn){
		this();
		// The given connection serves both the online and offline getters.
		this.connection = conn;
		this.offlineConnection = conn;
	}

	/**
	 * Gets the online transactional database connection. If the connection is
	 * already open, it is simply returned.
	 * 
	 * @return Connection object.
	 * @throws SQLException
	 * @throws ClassNotFoundException
	 * @throws Exception
	 */
	public Connection getConnection() throws Exception {
		try {
			if (connection == null) {
				// The connection is opened lazily and reused while open. If isClosed itself fails,
				// one fresh connection is tried, and a second failure propagates.
				connection = ConnectionFactory.getConnection();
			} else if (connection.isClosed()) {
        connection = ConnectionFactory.getConnection();
      }
		} catch (Exception e) {
			try {
				connection = ConnectionFactory.getConnection();
			} catch (Exception ee) {
				throw ee;
			}
		}
		return connection;
	}

	/**
	 * Gets a connection to the named data source.
	 * 
	 * @param dataSourceName
	 *            name of the data source
	 * @return Connection object.
	 * @throws SQLException
	 * @throws ClassNotFoundException
	 * @throws Exception
	 */
	public Connection getConnection(String dataSourceName) throws Exception {
		// Each call returns a new connection that is not stored, so the caller must close it.
		return ConnectionFactory.getConnection( dataSourceName );
    
	}

	/**
	 * Gets the offline database connection.
	 * 
	 * @return Connection object.
	 * @throws SQLException
	 * @throws ClassNotFoundException
	 * @throws Exception
	 */
	public Connection getOfflineConnection() throws Exception {
		try {
			// Same lazy reuse and single retry as getConnection().
			if (offlineConnection == null) {
				offlineConnection = ConnectionFactory.getOfflineConnection();
			}
			else if (offlineConnection.isClosed()) {
				offlineConnection = ConnectionFactory.getOfflineConnection();
			}
		} catch (Exception e) {
			try {
				offlineConnection = ConnectionFactory.getOfflineConnection();
			} catch (Exception ee) {
				throw ee;
			}
		}
		return offlineConnection;
	}

	/**
	 * Returns the database connection.
	 * 
	 * @return Connection object
	 * @throws SQLException
	 * @throws ClassNotFoundException
	 * @throws Exception
	 */
	public Connection connect() throws SQLException, ClassNotFoundException,
			Exception {
		// This always opens a new connection and never updates the cached field.
		return ConnectionFactory.getConnection();
	}

	/**
	 * Perform audit.
	 * 
	 * @param Connection
	 * @param String
	 * @param String
	 * @param String
	 * @param User
	 * @throws Exception
	 */
	public void performAudit(Connection conn, String auditAction,
			String tableName, String auditDataMap, User usr) throws Exception {
		// The connection argument is not used; the audit entry is only queued.
		AuditManager.addToAuditQueue(auditAction, tableName, auditDataMap, usr);
	}

	/**
	 * Perform audit.
	 * 
	 * @param String
	 * @param String
	 * @param String
	 * @param User
	 * @throws Exception
	 */
	public void performAudit(String auditAction, String tableName,
			String auditDataMap, User usr) throws Exception {
		AuditManager.addToAuditQueue(auditAction, tableName, auditDataMap, usr);
	}

	/**
	 * Compute batch count.
	 * 
	 * @param int[]
	 * @return int
	 */
	public int getBatchCount(int[] counts) {
		int cnt = 0;
		// A null array yields 0.
		if (counts == null) {
			return cnt;
		}
		for (int i = 0; i < counts.length; i++) {
			// These are counts from executeBatch. The negative JDBC codes lower the sum; for
			// example, {1, 1, -2} gives 0.
			cnt += counts[i];
		}
		return cnt;
	}

	/**
	 * Gets bytes from the given JDBC result set.
	 * 
	 * @param rs
	 *            the JDBC result set.
	 * @param columnName
	 *            the column name in the result set.
	 * @return bytes read from the result set.
	 * @throws SQLException
	 */
	public byte[] getBlobImageFromResultSet(ResultSet rs, String columnName)
			throws SQLException {
		try {
			if ("ORACLE".equals(ApplicationContext.getDatabaseType()
					.toUpperCase())) {
				java.sql.Blob b = rs.getBlob(columnName);
				// Blob offsets start at 1. The length is cast to int, so only blobs up to
				// Integer.MAX_VALUE bytes are read whole.
				return b == null ? null : b.getBytes(1,(int)b.length());

			} else {
				return rs.getBytes(columnName);
			}
		}
		catch(Exception e){
			// Only the message of the original exception is kept.
			throw new SQLException(e.getMessage());
		}
	}

	/**
	 * Gets bytes from the given JDBC result set.
	 * 
	 * @param rs
	 *            the JDBC result set.
	 * @param columnIndex
	 *            the column index in the result set.
	 * @return bytes read from the result set.
	 * @throws SQLException
	 */
	public byte[] getBlobImageFromResultSet(ResultSet rs, int columnIndex)
			throws SQLException {
		try {
			if ("ORACLE".equals(ApplicationContext.getDatabaseType()
					.toUpperCase())) {
				java.sql.Blob b = rs.getBlob(columnIndex);
				return b == null ? null : b.getBytes(1,(int)b.length());

			} else {
				return rs.getBytes(columnIndex);
			}
		}
		catch(Exception e){
			throw new SQLException(e.getMessage());
		}
	}

	public void setBlobImageIntoStatement(byte[] data, PreparedStatement pstmt,int index) throws Exception{
	  try{
		if ("ORACLE".equals(ApplicationContext.getDatabaseType()
				.toUpperCase())) {

	      //get the oracle.sql.BLOB class
	    	Class oracleBlobClass = Class.forName("oracle.sql.BLOB");

	    	DatabaseMetaData dbMetaData = pstmt.getConnection().getMetaData();

	    	//make sure that it's indeed an oracle connection
	    	Class oracleConnectionClass = Class.forName("oracle.jdbc.OracleConnection");

	    	//get the createTemp method.
	    	//public static BLOB oracle.sql.BLOB.createTemporary(Connection,boolean,int)
	    	Class[] partypes = new Class[3];
				partypes[0] = Connection.class;
	    	partypes[1] = Boolean.TYPE;
	    	partypes[2] = Integer.TYPE;
	    	Method createTemporaryMethod = oracleBlobClass.getDeclaredMethod("createTemporary", partypes);

	    	//the 3rd parameter is required by the createTemporary method - DURATION_SESSION is
	    	//a public static field in the oracle.sql.BLOB class
	    	Field durationSessionField = oracleBlobClass.getField("DURATION_SESSION");

	    	Object[] arglist = new Object[3];

	    	Connection conn = dbMetaData.getConnection();
	    	// createTemporary needs the native driver connection, so a wrapped connection of
	    	// another class is rejected here.
	    	if (oracleConnectionClass.isAssignableFrom(conn.getClass())) {
	    	  arglist[0] = conn;
	    	} else {
	    	  throw new Exception("JDBC connection object must be a oracle.jdbc.OracleConnection " +
	          "Current Connection class is "+conn.getClass().getName());
	    	}

	    	// The arguments are cache true and session duration. The temporary BLOB outlives this
	    	// call and stays valid until it is bound and executed.
	    	arglist[1] = Boolean.TRUE;
	    	arglist[2] = durationSessionField.get(null);

	    	//create a temporary blob
	    	Object tempBlob = createTemporaryMethod.invoke(null, arglist);

	    	partypes = new Class[1];
	    	partypes[0] = Integer.TYPE;
	    	Method openMethod = oracleBlobClass.getDeclaredMethod("open", partypes);

	    	Field modeReadWriteField = oracleBlobClass.getField("MODE_READWRITE");

	    	arglist = new Object[1];
	    	arglist[0] = modeReadWriteField.get(null);

	    	//open the temp blob
	    	openMethod.invoke(tempBlob,arglist);

	    	//get the temp blob outputsream.
	    	Method getBinaryOutputStream = oracleBlobClass.getDeclaredMethod("getBinaryOutputStream",null);
	    	OutputStream tempBlobOutputStream = (OutputStream) getBinaryOutputStream.invoke(tempBlob,null);


	    	//write to the outputstream the bytes of our image
	    	tempBlobOutputStream.write(data);

	    	tempBlobOutputStream.flush();

	    	//close the stream.
	    	tempBlobOutputStream.close();

	    	//close the oracle.sql.BLOB
	    	Method closeMethod = oracleBlobClass.getDeclaredMethod("close", null);
	    	// The stream and the BLOB are both closed before binding, so the data is complete when
	    	// the statement executes.
	    	closeMethod.invoke(tempBlob,null);

	    	//finally, add the temp blob to the prepared statement.
	    	pstmt.setBlob(index,(java.sql.Blob)tempBlob);
	    } else if ("DB2".equals(ApplicationContext.getDatabaseType()
				.toUpperCase())) {

	    	//write to db2 a byte array stream
	    	java.io.ByteArrayInputStream bais = new java.io.ByteArrayInputStream(data);
	    	// The explicit length lets the driver stream exactly data.length bytes. On this path
	    	// and the Oracle path, data must not be null.
	    	pstmt.setBinaryStream(index, bais, data.length);
	    } else {
	    	//write to anything else as a normal byte[]
			pstmt.setBytes(index, data);
		}
  }
	catch(Exception e){
		LogWriter.log("Exception occurred in AbstractDAO.setBlobImageIntoStatement()" +
              e.getMessage());
		throw e;
	}
	}

	private Method findGetRow(){
		// The lookup is cached per instance, so subclasses must not change the method at runtime.
		if (getRowMethod == null) {
			Method[] methods = getClass().getMethods();
			for (int i = 0; i < methods.length; i++) {
				// The last public method with this name wins. If the name is overloaded, the
				// choice depends on the order of getMethods. If there is no such method, this
				// returns null and next() fails.
				if (methods[i].getName().equals("getRowsFromResultSet")) {
					getRowMethod = methods[i];
				}
			}
		}
		return getRowMethod;
	}

	/**
	 * Caches the PreparedStatement under the method name instead of closing it.
	 * 
	 * @param methodName
	 *            the method from the interface.
	 * @param pStmnt
	 *            the PreparedStatement to cache.
	 * @throws SQLException
	 */
	public void closeStatement(String methodName, PreparedStatement pStmnt)
			throws SQLException {
		if (pStmnt != null){
		  // An entry already cached under this name is replaced without being closed. Null is
		  // stored as well.
		  statementCache.put(methodName, pStmnt);
		}
		else{
		  statementCache.put(methodName, pStmnt);
		}
	}

	/**
	 * Remove the statement from the cache.
	 * 
	 * @param methodName
	 *            the method from the interface.
	 * @throws SQLException
	 */
	public void removeStatementFromCache(String methodName) throws SQLException {
		if(statementCache.containsKey(methodName)) {
			statementCache.remove(methodName);
		}
	}

	/**
	 * Return the cached statement associated with the interface method name.
	 * 
	 * @param methodName
	 *            a method from the interface.
	 * @return Statement
	 */
	public PreparedStatement getStatement(String methodName) {
		return (PreparedStatement) statementCache.get(methodName);
	}

	/**
	 * Close the connection.
	 * 
	 * @param conn
	 *            the JDBC connection.
	 * @throws Exception
	 */
	public void closeConnection(Connection conn) throws Exception {
		if (conn!=null) conn.close();
	}

	/**
	 * Close the result set.
	 * 
	 * @param rs
	 *            the JDBC result set.
	 * @throws Exception
	 */
	public void closeResultSet(ResultSet rs)
			throws Exception {
		if (rs!=null) rs.close();
	}

	/**
	 * Close the statement.
	 * 
	 * @param pStmnt
	 *            the statement to close.
	 * @throws Exception
	 */
	public void closeStatement(PreparedStatement pStmnt) throws Exception {
		if (pStmnt!=null) pStmnt.close();
	}

	/**
	 * Close the statement.
	 * 
	 * @param pStmnt
	 *            the statement to close.
	 * @throws Exception
	 */
	public void closeStatement(Statement pStmnt) throws Exception {
		if (pStmnt!=null) pStmnt.close();
	}

	/**
	 * Resources cleanup.
	 * 
	 * @param obj
	 *            the parameter object.
	 * @param daoMethod
	 *            the data access method.
	 * @param conn
	 *            the connection to close.
	 * @param pStmnt
	 *            the statement to close.
	 * @throws Exception
	 */
	public void releaseResources(Object obj, String daoMethod, Connection conn,
			PreparedStatement pStmnt) throws Exception {
		// Mode 1 caches the statement under daoMethod and leaves the connection open. Any other
		// mode closes both.
		if (!getClose()) {
			closeStatement(daoMethod, pStmnt);
		} else {
			closeStatement(pStmnt);
			closeConnection(conn);
		}
	}

	/**
	 * Resources cleanup.
	 * 
	 * @param obj
	 *            the parameter object.
	 * @param daoMethod
	 *            the data access method.
	 * @param pStmnt
	 *            the statement to close.
	 * @throws Exception
	 */
	public void releaseResources(Object obj, String daoMethod, Connection conn,
			PreparedStatement pStmnt, ResultSet rs) throws Exception {
		// In runtime mode 1 the result set and connection stay open, because next() pages through
		// the result set of the cached statement.
		if (!getClose()) {
			closeStatement(daoMethod, pStmnt);
		} else {
			closeResultSet( rs);
			closeStatement(pStmnt);
			closeConnection(conn);
		}
	}

	/**
	 * Resources cleanup.
	 * 
	 * @param obj
	 *            the parameter object.
	 * @param daoMethod
	 *            the data access method.
	 * @param pStmnt
	 *            the statement to close.
	 * @throws Exception
	 */
	public void releaseResources(Object obj, String daoMethod, Connection conn,
			Statement pStmnt, ResultSet rs) throws Exception {
		// Plain Statements are never cached, so the result set and statement are closed in both
		// modes.
		if (!getClose()) {
			closeResultSet( rs);
			closeStatement(pStmnt);
		} else {
			closeResultSet( rs);
			closeStatement(pStmnt);
			closeConnection(conn);
		}
	}

	/**
	 * Resources cleanup.
	 * 
	 * @param obj
	 *            the parameter object.
	 * @param daoMethod
	 *            the data access method.
	 * @param rs
	 *            the result set to close.
	 * @throws Exception
	 */
	public void releaseResources(Object obj, String daoMethod, ResultSet rs)
			throws Exception {
		closeResultSet( rs);
	}

	/**
	 * Resources cleanup.
	 * 
	 * @param obj
	 *            the parameter object.
	 * @param daoMethod
	 *            the data access method.
	 * @throws Exception
	 */
	public void releaseResources(Object obj, String daoMethod)
			throws Exception {
	}

	/**
	 * Returns true if the connections should be closed; in runtime mode 1
	 * statements are cached instead.
	 * 
	 * @return boolean
	 */
	public boolean getClose() {
		// Mode 1 is the only value that keeps statements cached and connections open.
		if (ApplicationContext.getRuntimeMode() == FwConstants.RUNTIME_MODE_BATCH)
			return false;
		else
			return true;
	}

	/**
	 * Close all cached statements and their result sets.
	 * 
	 * @throws SQLException
	 */
	public void close() throws SQLException {
		// Entries stay in the cache after their statements are closed.
		Set keys = statementCache.keySet();
		Iterator it = keys.iterator();
		PreparedStatement stmnt = null;
		ResultSet rs = null;
		Object key;
		while (it.hasNext()) {
			key = it.next();
			stmnt = (PreparedStatement) statementCache.get(key);
			rs = stmnt.getResultSet();
			if (rs != null) {
				rs.close();
			}
			stmnt.close();
		}
	}

	/**
	 * Returns the next list of rows.
	 * 
	 * @param maxRows
	 *            the maximum number of rows to read.
	 * @param methodName
	 *            the method whose cached statement is read.
	 * @return a POJO list or an empty array depending on if there's data
	 *         available.
	 * @throws SQLException
	 * @throws Exception
	 */
	public Object next(long maxRows, String methodName) throws Exception {
		try {
			Object[] args = null;
			Method getRow = findGetRow();
			Class rowType = getRow.getParameterTypes()[0];
			PreparedStatement stmnt = null;
			ResultSet rs = null;
			ArrayList rowList = new ArrayList();
			int cnt;
			Object colrows = null;
			args = new Object[2];
			cnt = 0;
			stmnt = getStatement(methodName);

			if (stmnt != null) {
				rs = stmnt.getResultSet();
				args[1] = rs;
				// The batch is read only when the cursor already sits on a row. A cursor still
				// before the first row, or past the last, counts as finished: its statement is
				// closed and dropped from the cache.
				if (!rs.isAfterLast() && !rs.isBeforeFirst()) {
					// The row limit is checked before rs.next(), so the cursor never moves past
					// the last row returned. With maxRows 3 it reads at most three rows, and the
					// next call resumes at the fourth. Swapping the two tests would skip one row
					// per call.
					while (cnt++ < maxRows && rs.next()) {
						args[0] = rowType.newInstance();
						// The getRowsFromResultSet method is called with args as its argument list.
						// It must take two parameters: a row object of rowType to fill, and the
						// ResultSet from args[1]. rowType needs a public no-argument constructor for
						// newInstance.
						getRow.invoke(this, args);
						rowList.add(args[0]);
					}

					// The result is a typed array of rowType, never null. Callers may cast it to
					// the concrete row array type.
					colrows = Array.newInstance(rowType, rowList.size());
					rowList.toArray((Object[])colrows);

					// An empty batch closes the statement and removes it from the cache, so every
					// later call for this method name returns an empty array.
					if (rowList.size() == 0) {
						try {
							if (stmnt != null) {
								stmnt.close();
								removeStatementFromCache(methodName);
							}
						} catch (Exception ee) {
						}
					}
				} else {
					if (stmnt != null) {
						stmnt.close();
						removeStatementFromCache(methodName);
					}
				}
			}
			if (colrows == null)
				colrows = Array.newInstance(rowType, 0);

			return colrows;

		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Gets the LAPS database connection.
	 * 
	 * @return Connection object.
	 * @throws SQLException
	 * @throws ClassNotFoundException
	 * @throws Exception
	 */
	public Connection getLAPSConnection() throws Exception {
		try {
			if (lapsConnection == null) {
				// Same lazy reuse and single retry as getConnection().
				lapsConnection = ConnectionFactory
						.getLAPSConnection();
			} else if (lapsConnection.isClosed()) {
				lapsConnection = ConnectionFactory
						.getLAPSConnection();
			}
		} catch (Exception e) {
			try {
				lapsConnection = ConnectionFactory
						.getLAPSConnection();
			} catch (Exception ee) {
				throw ee;
			}
		}
		return lapsConnection;
	}

	/**
	 * Gets the LoanTrader database connection.
	 * 
	 * @return Connection object.
	 * @throws SQLException
	 * @throws ClassNotFoundException
	 * @throws Exception
	 */
	public Connection getLoanTraderConnection() throws Exception {
		try {
			if (loanTraderConnection == null) {
				// Same lazy reuse and single retry as getConnection().
				loanTraderConnection = ConnectionFactory
						.getLoanTraderConnection();
			} else if (loanTraderConnection.isClosed()) {
				loanTraderConnection = ConnectionFactory
						.getLoanTraderConnection();
			}
		} catch (Exception e) {
			try {
				loanTraderConnection = ConnectionFactory
						.getLoanTraderConnection();
			} catch (Exception ee) {
				throw ee;
			}
		}
		return loanTraderConnection;
	}
}
