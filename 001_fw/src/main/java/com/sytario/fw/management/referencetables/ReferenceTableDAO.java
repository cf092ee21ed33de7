package com.sytario.fw.management.referencetables;

import com.sytario.fw.data.SQLManager;
import com.sytario.fw.data.persistence.AbstractDAO;
import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.FwHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * This is <code>ReferenceTableDAO<code> class, This file interacts with the database. This class provides the interface
 * for different reference table functionality.
 */
public class ReferenceTableDAO extends AbstractDAO {

	/**  Description
	 * Constructor of ReferenceTabledDAO.
	 */
	public ReferenceTableDAO(){
	}

	/**  Description
	 * Constructor of ReferenceTabledDAO.
	 * @param connection Represents connection object
	 */
	public ReferenceTableDAO(Connection connection) {
		super(connection);
	}

	/** Description
	 * This method is used to fetch the reference data
	 * based on query and parameters.
	 *
	 * @param strQueryId Holds querid of sqlxml
	 * @param strParameter Holds parameters of request.
	 * @return this method returns the type of hashmap
	 * @throws Exception
	 */
	public HashMap findByReferenceKeyParameter(String strQueryId,
			String strParameter) throws Exception {
		Connection conn = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;

		ArrayList arrCode = null;
		ArrayList arrDescription = null;
		HashMap hshMap = new HashMap();

		String strQuery = "";

		try {
			conn = getConnection();
			arrCode = new ArrayList();
			arrDescription = new ArrayList();

			// A blank query id returns an empty map with neither the "Code" nor the "Description"
			// key.
			if (!strQueryId.trim().equalsIgnoreCase("")) {

				// get the appropriate query from sqlxml file
				strQuery = SQLManager.getSqlQuery(strQueryId);

				// A blank query skips execution, but both keys are still put, holding empty lists.
				if (!strQuery.trim().equals("")) {
					statement = conn.prepareStatement(strQuery);

					if (strParameter != null && !strParameter.trim().equals("")) {
						// Parameters are split on '^' and bound to placeholders 1..n in order:
						// "A^B" binds A to 1 and B to 2. StringTokenizer drops empty tokens, so
						// "A^^B" also binds only two values.
						StringTokenizer paramToken = new StringTokenizer(
								strParameter, "^");
						int idx = 1;
						while (paramToken.hasMoreElements()) {
							statement.setString(idx++, paramToken.nextToken());
						}
					}else{
						// The query then runs with nothing bound.
						LogWriter.log("ReferenceTableDAO.fineByReferenceKeyParameter()...strParameter is Null....");
					}

					resultSet = statement.executeQuery();

					while (resultSet.next()) {
						// Column 1 is the code and column 2 the description; the two lists are
						// parallel, so index i in one pairs with index i in the other.
						arrCode.add(resultSet.getString(1));
						arrDescription.add(resultSet.getString(2));
					}
				}

				hshMap.put("Code", arrCode);
				hshMap.put("Description", arrDescription);

			}
		} catch (Exception e) {
			LogWriter.log(e);
			throw e;
		} finally {
			// Runs on success and on failure alike.
			releaseResources(this, "findByReferenceKeyParameter", conn, statement, resultSet);
		}
		return hshMap;
	}

	/** Description
	 * This method is used to fetch all RefTables object based on query
	 * it fetches all the data from RefTable table.
	 * @return ArrayList
	 * @throws Exception
	 */
	public ArrayList getCodeAndDescription(String fieldname) throws Exception {
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		RefTable refTable = null;
		ArrayList refTableList = null;
		String strQuery = "";
		try {

			connection = getConnection();
			strQuery = SQLManager.getSqlQuery("getReferenceTableData");
			statement = connection.prepareStatement(strQuery);
			// The "getReferenceTableData" query takes the field name as its only parameter and
			// must return code then description.
			statement.setString(1, fieldname);
			resultSet = statement.executeQuery();

			refTableList = new ArrayList();

			while (resultSet.next()) {

				refTable = new RefTable();
				String fcode = resultSet.getString(1);
				String fdescription = resultSet.getString(2);

				refTable.setCode(fcode);
				refTable.setDescription(fdescription);

				refTableList.add(refTable);
			}
		} catch (Exception ce) {
			LogWriter.log(ce);
			throw ce;
		} finally {
			releaseResources(this, "getCodeAndDescription", connection, statement, resultSet);
		}
		return refTableList;
	}

	/**
	 * This method is used to fetch the field descriptor based on the code
	 * and the table name
	 * @param fieldname String
	 * @param code String
	 * @return String
	 * @throws Exception
	 */
	public String getDescription(String fieldname, String code)
			throws Exception {
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		RefTable refTable = null;
		ArrayList refTableList = null;
		String strQuery = "";
		String fdescription = "";
		try {

			connection = getConnection();
			strQuery = SQLManager.getSqlQuery("getReferenceFieldDesc");
			statement = connection.prepareStatement(strQuery);
			statement.setString(1, fieldname);
			statement.setString(2, code);
			resultSet = statement.executeQuery();
			refTableList = new ArrayList();
			// Only the first row is used; no match gives "".
			if (resultSet.next()) {
				fdescription = resultSet.getString(1);
			}
		} catch (Exception ce) {
			LogWriter.log(ce);
			throw ce;
		} finally {
			releaseResources(this, "getDescription", connection, statement, resultSet);
		}
		return fdescription;
	}

	/**
	 * This method is used to fetch the field code based on the descpription
	 * and the table name
	 * @param fieldname String
	 * @param strDescription String
	 * @return String
	 * @throws Exception
	 */
	public String getCode(String fieldname, String strDescription)
			throws Exception {
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		String strQuery = "";
		String strCode = "";
		try {

			connection = getConnection();
			strQuery = SQLManager.getSqlQuery("getReferenceFieldCode");
			statement = connection.prepareStatement(strQuery);
			statement.setString(1, fieldname);
			statement.setString(2, strDescription);
			resultSet = statement.executeQuery();

			// Only the first row is used, so if several codes share the description, the first one
			// returned wins; no match gives "".
			if (resultSet.next()) {
				strCode = resultSet.getString(1);
			}
		} catch (Exception ce) {
			LogWriter.log(ce);
			throw ce;
		} finally {
			releaseResources(this, "getCode", connection, statement, resultSet);
		}
		return strCode;
	}

	/**
	 * This method is used to fetch the field default value based on the field name.
	 * the default flag shud be marked as 'Y'
	 * @param fieldname String
	 * @return String
	 * @throws Exception
	 */
	public String getDefaultValue(String fieldname) throws Exception {

		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		String strQuery = "";
		String strDefaultValue = "";
		try {

			connection = getConnection();

			// Keyed by ref_field_desc. "" is returned only when no row matches; a NULL column
			// comes back as null, since getString is not wrapped here.
			strQuery = "SELECT ref_default_flag from laps_ref_fields where ref_field_desc=?";
			statement = connection.prepareStatement(strQuery);
			statement.setString(1, fieldname);
			resultSet = statement.executeQuery();

			if (resultSet.next()) {
				strDefaultValue = resultSet.getString(1);
			}
		} catch (Exception ce) {
			LogWriter.log(ce);
			throw ce;
		} finally {
			releaseResources(this, "getDefaultValue", connection, statement, resultSet);
		}
		return strDefaultValue;
	}
	
	public String getIsEmptyFlag(String fieldname) throws Exception {

		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		String strQuery = "";
		String strIsEmptyFlag = "";
		try {

			connection = getConnection();

			// Same lookup for the isEmpty flag; RefTableManager wraps the result in correctNull.
			strQuery = "SELECT ref_isEmpty_flag from laps_ref_fields where ref_field_desc=?";
			statement = connection.prepareStatement(strQuery);
			statement.setString(1, fieldname);
			resultSet = statement.executeQuery();

			if (resultSet.next()) {
				strIsEmptyFlag = resultSet.getString(1);
			}
		} catch (Exception ce) {
			LogWriter.log(ce);
			throw ce;
		} finally {
			releaseResources(this, "getIsEmptyFlag", connection, statement, resultSet);
		}
		return strIsEmptyFlag;
	}

	
	/**
	 * This method is used to fetch ALl refData into a HashMap
	 * @return HashMap
	 * @throws Exception
	 */
	public Map getAllReferenceData() throws Exception {
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		RefTable refTable = null;
		ArrayList refTableList = null;
		Map refTables = new HashMap();
		Map refDefaultMap = new HashMap();	
		Map refIsEmptyMap = new HashMap();
		try {

			connection = getConnection();
			
			StringBuffer sbf = new StringBuffer();
			
			// The inner join drops fields that have no code rows, so such fields get neither a
			// code map nor a default or isEmpty entry.
			sbf.append(" SELECT reftbl.ref_field_id, reftbl.ref_field_desc, reftbl.ref_default_flag, reftbl.ref_isEmpty_flag, refdata.ref_field_seq_id, refdata.ref_field_code, refdata.ref_field_description");
			sbf.append(" FROM dbo.laps_ref_fields reftbl INNER JOIN dbo.laps_ref_field_codes refdata ON reftbl.ref_field_id = refdata.ref_field_id");
			
			statement = connection.prepareStatement(sbf.toString());
			resultSet = statement.executeQuery();

			long refFieldId=0;
			Map refTableRows = null;

			while (resultSet.next()) {
				
				refFieldId	 		= resultSet.getLong("ref_field_id");
				String tabledescription = FwHelper.correctNull(resultSet.getString("ref_field_desc"));
				String fieldcode 		= FwHelper.correctNull(resultSet.getString("ref_field_code"));
				String fielddescription = FwHelper.correctNull(resultSet.getString("ref_field_description"));
				String strDefaultValue 	= FwHelper.correctNull(resultSet.getString("ref_default_flag"));
				String strIsEmptyValue 	= FwHelper.correctNull(resultSet.getString("ref_isEmpty_flag"));
				
				// Blank flags are left out, so lookups for those fields find no entry and give "".
				if(!strDefaultValue.trim().equals("")){
					refDefaultMap.put(tabledescription,strDefaultValue);
				}
				
				if(!strIsEmptyValue.trim().equals("")){
					refIsEmptyMap.put(tabledescription,strIsEmptyValue);
				}

				// Rows are grouped by ref_field_desc, so fields with different ids but the same
				// description share one map. A repeated code keeps the last description read.
				if(refTables.get(tabledescription)!=null){
					try {
						refTableRows = (Map)refTables.get(tabledescription);
					} catch (Exception ee) {
						refTableRows = new HashMap();
					}
					if(refTableRows==null)
						refTableRows = new HashMap();
					refTableRows.put(fieldcode,fielddescription);
				}else{
					refTableRows = new HashMap();
					refTableRows.put(fieldcode,fielddescription);
				}

				refTables.put(tabledescription,refTableRows);
			}

			// These keys share the namespace of field descriptions and are written after the loop,
			// so they take precedence over any field described the same way.
			refTables.put("RT_DEFAULT_VALUE",refDefaultMap);
			refTables.put("RT_EMPTY_FLAG",refIsEmptyMap);
		} catch (Exception ce) {
			LogWriter.log(ce);
			// Rethrown so that RefTableManager.initializeRefTableManager can turn caching off.
			throw ce;
		} finally {
			releaseResources(this, "getAllReferenceData", connection, statement, resultSet);
		}
		return refTables;
	}

}
