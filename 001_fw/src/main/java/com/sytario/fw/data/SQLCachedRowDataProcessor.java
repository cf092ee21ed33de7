/*
 * Runs one SQL statement per call on a fresh connection from ConnectionFactory.getConnection and
 * returns the results in an SQLCachedRowSet. The SQL comes either from SQLManager by query id or
 * from the row set's own command and params. Statements starting with SELECT fill the row set;
 * UPDATE, INSERT and DELETE are executed and, when the row set names an audit table, followed by
 * performAudit inherited from AbstractDAO; any other statement throws. Each call closes its own
 * statement, result set and connection in finally.
 */
package com.sytario.fw.data;

import com.sytario.fw.data.persistence.AbstractDAO;
import com.sytario.fw.management.log.LogWriter;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

public class SQLCachedRowDataProcessor extends AbstractDAO {

	public SQLCachedRowDataProcessor() {
		super();
	}

	public SQLCachedRowSet getResults(String strQueryId) throws Exception {

		Connection conn = null;
		PreparedStatement statement = null;
		ResultSet resultset = null;
		SQLCachedRowSet crs =null;
		
		try {
		
		     try
		      {
		        // If the first factory call fails it is tried once more; a second failure reaches
		        // the outer catch and is rethrown.
		        crs = SQLCachedRowSetFactory.getCachedRowSet();
		      }
		      catch(Exception e)
		      {
		        crs = SQLCachedRowSetFactory.getCachedRowSet();
		      }
			//setup connection instance
			conn = ConnectionFactory.getConnection();

			//using Query Id retrieve the Query
			String strQuery = SQLManager.getSqlQuery(strQueryId);

			//process with the execution of the query
			statement = conn.prepareStatement(strQuery);

			// The check runs on trimmed, upper-cased text, so leading whitespace and lower-case
			// keywords still match; a query that begins with anything else, such as WITH, is
			// rejected below.
			if (strQuery.trim().toUpperCase().indexOf("SELECT") == 0) {
   
				resultset = statement.executeQuery();
				
                crs.populate(resultset);
                
			} else if (strQuery.trim().toUpperCase().startsWith("UPDATE")
					|| strQuery.trim().toUpperCase().startsWith("INSERT")
					|| strQuery.trim().toUpperCase().startsWith("DELETE")) {
                 
				
				// The update count is discarded and the empty row set from the factory is
				// returned.
				statement.executeUpdate();
				
			} else {
				throw new Exception("No action performed on given query");
			}

		} catch (Exception e) {

			LogWriter.log("Exception in ShareControllerServlet.getResults(String strQueryId)"
					+ e.getMessage());
			throw e;
		} finally {
			// An exception from any close here replaces whatever exception was already
			// propagating, and carries only the message; a failure closing the statement also
			// skips closing the result set and connection.
			try {
				if (statement != null) {
					statement.close();
				}
			} catch (SQLException se) {
				throw new Exception(se.getMessage());

			}
			try {
				if (resultset != null) {
					resultset.close();
				}
			} catch (SQLException se) {
				throw new Exception(se.getMessage());

			}
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException se) {
				throw new Exception(se.getMessage());

			}
		}
		return crs;

	}

	public SQLCachedRowSet getResults(SQLCachedRowSet cRow, String strQueryId,
			ArrayList params) throws Exception {

		Connection conn = null;
		PreparedStatement statement = null;
		ResultSet resultset = null;
        
		try {

			// Passing null lets the caller get a new row set from the factory instead of filling
			// one it already holds.
			if (cRow == null) {
				cRow = SQLCachedRowSetFactory.getCachedRowSet();
			}

			//setup connection instance
			conn = ConnectionFactory.getConnection();
			
			//using Query Id retrieve the Query
			String strQuery = SQLManager.getSqlQuery(strQueryId);

			//process with the execution of the query
			statement = conn.prepareStatement(strQuery);
			if (params != null) {

				// JDBC parameter indexes are 1-based, so list element j binds to placeholder j+1.
				for (int j = 0; j < params.size(); j++) {
					if(params.get(j)!=null &&  params.get(j) instanceof byte[])
	                {
						// Byte arrays are bound through the inherited setBlobImageIntoStatement.
						setBlobImageIntoStatement((byte[])params.get(j), statement, j+1);	
                    }
					else if(params.get(j)!=null &&  params.get(j) instanceof Timestamp)
					{
					    statement.setTimestamp(j + 1,(Timestamp)params.get(j));
					
					}
					else{
					
						// Every other value, null included, is cast to String, so a non-null
						// Integer here would throw ClassCastException.
						statement.setString(j + 1, (String) params.get(j));

					}
				}
			}

			if (strQuery.trim().toUpperCase().indexOf("SELECT") == 0) {
				resultset = statement.executeQuery();
                
				cRow.populate(resultset);

			} else if (strQuery.trim().toUpperCase().startsWith("UPDATE")
					|| strQuery.trim().toUpperCase().startsWith("INSERT")
					|| strQuery.trim().toUpperCase().startsWith("DELETE")) {
                
				
				statement.executeUpdate();
				 // Audit runs only after a data-changing statement succeeds and only when the
				 // audit table is non-blank, using the action, data map and user object stored on
				 // the row set.
				 if(cRow.getAuditTable()!=null && !cRow.getAuditTable().trim().equals(""))
					 performAudit(cRow.getAuditAction(), cRow.getAuditTable(), cRow.getAuditDataMap(), cRow.getAuditUserObject());
				           
			} else
				throw new Exception("No action performed on given query");

		} catch (Exception e) {
			LogWriter.log("Exception in ShareControllerServlet.getResults(SQLCachedRowSet cRow,String strQueryId, ArrayList params)"
					+ e.getMessage());
			throw e;
		} finally {
			try {
				if (statement != null) {
					statement.close();
				}
			} catch (SQLException se) {
				throw new Exception(se.getMessage());

			}
			try {
				if (resultset != null) {
					resultset.close();
				}
			} catch (SQLException se) {
				throw new Exception(se.getMessage());

			}
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException se) {
				throw new Exception(se.getMessage());

			}
		}
		return cRow;
	}

	public SQLCachedRowSet getResults(SQLCachedRowSet crs) throws Exception {

		Connection conn = null;
		PreparedStatement statement = null;
		ResultSet resultset = null;
		
		
		try {

			// The SQL and its parameters travel on the row set itself rather than being looked up
			// by query id.
			String strQuery = crs.getCommand();
			Object[] params = crs.getParams();

			//setup connection instance
			conn = ConnectionFactory.getConnection();

			//process with the execution of the query
			statement = conn.prepareStatement(strQuery);
			if (params != null) {

				for (int j = 0; j < params.length; j++) {
					if(params[j]!=null &&  params[j] instanceof byte[])
	                {
						setBlobImageIntoStatement((byte[])params[j], statement, j+1);	
                    }
					else if(params[j]!=null &&  params[j] instanceof Timestamp)
	                {
		                    
										statement.setTimestamp(
												j + 1,
												(Timestamp) params[j]);
					
					}
					else statement.setString(j + 1, params[j] == null ? null : params[j].toString());
					
					
				}
			}

			if (strQuery.trim().toUpperCase().indexOf("SELECT") == 0) {
				resultset = statement.executeQuery();

				crs.populate(resultset);

			} else if (strQuery.trim().toUpperCase().startsWith("UPDATE")
					|| strQuery.trim().toUpperCase().startsWith("INSERT")
					|| strQuery.trim().toUpperCase().startsWith("DELETE")) {
		
				
				statement.executeUpdate();
				if(crs.getAuditTable()!=null && !crs.getAuditTable().trim().equals(""))
			    {
					 performAudit(crs.getAuditAction(), crs.getAuditTable(), crs.getAuditDataMap(), crs.getAuditUserObject());
			
			    }		
			} else
				throw new Exception("No action performed on given query");

		} catch (Exception e) {
			LogWriter.log("Exception in ShareControllerServlet.getResults(SQLCachedRowSet crs)"
					+ e.getMessage());
			throw e;
		} finally {
			try {
				if (statement != null) {
					statement.close();
				}
			} catch (SQLException se) {
				throw new Exception(se.getMessage());

			}
			try {
				if (resultset != null) {
					resultset.close();
				}
			} catch (SQLException se) {
				throw new Exception(se.getMessage());

			}
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException se) {
				throw new Exception(se.getMessage());

			}
		}
		return crs;
	}

	/**
	 * Delegates to getResults(SQLCachedRowSet); the end message is logged on success and on
	 * failure alike.
	 */
	public SQLCachedRowSet getResultsForCachedRow(SQLCachedRowSet cRow)
			throws Exception {

		try {

			return this.getResults(cRow);

		} catch (Exception e) {
			LogWriter.log("Exception in ShareControllerServlet.getResultsForCachedRow()"
					+ e.getMessage());
			throw e;
		} finally {

			LogWriter.log("End of ShareControllerServlet.getResultsForCachedRow()");
		}

	}

}
