/*
 * Reads and writes rows of the application_config table, mapping its param_name, param_value,
 * param_id and param_type columns to and from ApplicationConfigValueObject. Lookups go through
 * findByPrimaryKey, which fills a fresh value object per row via getRowsFromResultSet. Writes come
 * in single-object and collection forms of update, delete and insert. Each write method takes a
 * connection from the inherited getConnection and records an audit entry through performAudit on
 * that same connection before its SQL runs. It then closes the statement before the connection in
 * its finally block. Collection forms prepare one statement, rebind its parameters for each
 * element and send everything as one JDBC batch.
 */
package com.sytario.fw.data.system;

import com.sytario.fw.business.entities.AbstractCollection;
import com.sytario.fw.business.entities.AbstractValueObject;
import com.sytario.fw.business.entities.ApplicationConfigCollection;
import com.sytario.fw.business.entities.ApplicationConfigValueObject;
import com.sytario.fw.business.entities.User;
import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.data.persistence.AbstractDAO;
import com.sytario.fw.management.log.LogWriter;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * <p> Data access object for the application_config table. </p>
 *
 */
public class ApplicationConfigDAO extends AbstractDAO implements Serializable {
    /**
     * Fixed identifier string that getTYPE hands back to callers.
     */
    private static final String TYPE = "com.sytario.fw.data.system.ApplicationConfig";
    public String getTYPE() {return TYPE;}

    /**
     * default constructor
     */
    public ApplicationConfigDAO(){
    }

    /**
     * constructor
     */
    public ApplicationConfigDAO(Connection conn){
        // Hands the supplied connection to AbstractDAO; the no-argument constructor leaves
        // connection handling entirely to the superclass.
        super(conn);
    }

/**
 * Identity short-circuits first; otherwise equality holds only for another ApplicationConfigDAO
 * that AbstractDAO.equals also accepts, so the decision is delegated to the superclass state.
 */
public boolean equals(Object obj)
{
  if (obj == this)
      return true;
  if (obj instanceof ApplicationConfigDAO)
  {
      ApplicationConfigDAO otherKey = (ApplicationConfigDAO)obj;
      if(super.equals(obj))
          return true;
  }

  return false;
}

    /**
     * This method copies the current row of the resultset into a ValueObject
     *
     *@param row the value object to fill
     *@param rs the resultset positioned on the row
     *
     */
    public void getRowsFromResultSet(ApplicationConfigValueObject row, ResultSet rs) throws SQLException
    {
        // Columns are read by label, not position, so the SELECT * column order does not matter.
        // The cursor is not moved here, so the caller must already have called next(). Per JDBC,
        // getLong yields 0 for a SQL NULL param_id.
        row.setParam_name(rs.getString("param_name"));
        row.setParam_value(rs.getString("param_value"));
        row.setParam_id(rs.getLong("param_id"));
        row.setParam_type(rs.getString("param_type"));
    }


    /**
     * Only param_id of vObj is used as the key; the other fields are ignored. The result is a new
     * array holding every matching row in driver order, and its length is 0 when nothing matches.
     */
    public ApplicationConfigValueObject[] findByPrimaryKey(ApplicationConfigValueObject vObj) throws Exception
    {
        ArrayList rowList = new ArrayList();
        Connection conn = null;
        PreparedStatement statement = null;
        ResultSet resultset = null;
        ApplicationConfigValueObject[] rows = null;

        try {
            conn = getConnection();
           String SELECT_SQL = "SELECT * FROM application_config";
           StringBuffer clause = new StringBuffer();

            int idx=1;
            clause.append(SELECT_SQL);
            // The single placeholder is bound below with idx starting at 1, which is why idx is
            // incremented after use.
            clause.append("  WHERE param_id=?  ");

            statement = conn.prepareStatement(clause.toString());

            statement.setLong(idx++, vObj.getParam_id());

            resultset = statement.executeQuery();

        while (resultset.next())
        {
            ApplicationConfigValueObject row=new ApplicationConfigValueObject();
            getRowsFromResultSet(row, resultset);
            rowList.add(row);
        }

        // Copying into a correctly sized typed array lets toArray fill it in place rather than
        // allocate an Object[].
        rows = new ApplicationConfigValueObject[rowList.size()];
        rowList.toArray(rows);
        return rows;
} catch (SQLException se) { LogWriter.log("SQL Exception in ApplicationConfigDAO"+se.getMessage());
            throw new Exception(se.getMessage());
        } catch (Exception e) { LogWriter.log("Exception in ApplicationConfigDAO"+e.getMessage());
            throw e;
        }
      finally
      {
        // Runs on success and on failure alike; this method and its name are passed so the shared
        // release routine can identify the caller.
        releaseResources(this, "findByPrimaryKey", conn, statement, resultset);
      }
    }

    public boolean update (AbstractValueObject aObj, User aUser) throws Exception {
        // The cast throws ClassCastException for any other value object type; that exception is
        // logged and rethrown by the generic catch.
        ApplicationConfigValueObject vObj = (ApplicationConfigValueObject)aObj;
        Connection conn = null;
        PreparedStatement statement = null;
        String query = null;
        int rowCount=0;
    try {
            // Builds a pipe-delimited audit snapshot. For example, name timeout, value 30, id 7
            // and type INT give "|param_name=timeout|param_value=30|param_id=7|param_type=INT|". A
            // null field appears as the text null.
            String strColMap="|param_name="+vObj.getParam_name()+"|param_value="+vObj.getParam_value()+"|param_id="+vObj.getParam_id()+"|param_type="+vObj.getParam_type()+"|";
            conn=getConnection();
            // The audit entry is written on the same connection before the UPDATE executes. "U"
            // marks an update.
            performAudit(conn, "U", "application_config", strColMap, aUser);
            int idx=1;
            // Placeholders 1 to 3 are the SET columns and placeholder 4 is the WHERE key, so the
            // binds below must follow this exact order.
            String UPDATE_SQL =  "UPDATE application_config SET param_name=?,param_value=?,param_type=? WHERE param_id=? ";
            statement = conn.prepareStatement(UPDATE_SQL);

            statement.setString(idx++, vObj.getParam_name());

            statement.setString(idx++, vObj.getParam_value());

            statement.setString(idx++, vObj.getParam_type());

            statement.setLong(idx++, vObj.getParam_id());
            // Zero matched rows is not an error here; the method still reaches its normal return.
            rowCount = statement.executeUpdate();
        } catch (SQLException se) { LogWriter.log("SQL Exception in ApplicationConfigDAO.update (ApplicationConfigValueObject aObj, User aUser) "+se.getMessage());
            throw new Exception(se.getMessage());
        } catch (Exception e) { LogWriter.log("Exception in ApplicationConfigDAO.update (ApplicationConfigValueObject aObj, User aUser) "+e.getMessage());
            throw e;
        }
        finally
        {
          // The statement is closed before its connection. A failure on either close is rethrown
          // as a plain Exception from the finally block.
          if (statement != null) {
          try {
              statement.close();
          } catch (SQLException se) {
              throw new Exception(se.getMessage());
          }
        }

        // Close connection
        if(conn != null) {
          try {
              conn.close();
          } catch (SQLException se) {
              throw new Exception(se.getMessage());
          }
        }
  }
        // Every normal return is true; any failure reaches the caller as an exception instead.
        return true;
    }

    public boolean update(AbstractCollection aColl, User aUser) throws Exception {
        ApplicationConfigCollection coll = (ApplicationConfigCollection)aColl;
        Connection conn = null;
        PreparedStatement statement = null;
        String query = null;
        int rowCount[]=null;
        try{
            // The size is read once before the loop, so the collection is expected not to change
            // while the batch is built.
            int vCollSize=coll.size();
            conn=getConnection();
            String UPDATE_SQL =  "UPDATE application_config SET param_name=?,param_value=?,param_type=? WHERE param_id=? ";
             // Prepared once outside the loop; each iteration overwrites all four parameters
             // before addBatch queues that row.
             statement = conn.prepareStatement(UPDATE_SQL);
        for(int k = 0; k<vCollSize; k++){

           ApplicationConfigValueObject vObj=coll.getResults(k);
           String strColMap="|param_name="+vObj.getParam_name()+"|param_value="+vObj.getParam_value()+"|param_id="+vObj.getParam_id()+"|param_type="+vObj.getParam_type()+"|";
           // All audit entries are written while the batch is being assembled, so each one
           // precedes every update in the batch.
           performAudit(conn, "U", "application_config", strColMap, aUser);
           int idx=1;
           statement.setString(idx++, vObj.getParam_name());
           statement.setString(idx++, vObj.getParam_value());
           statement.setString(idx++, vObj.getParam_type());
           statement.setLong(idx++, vObj.getParam_id());
            statement.addBatch();
           }

           // executeBatch returns one count per queued command, so the logged length equals the
           // number of batched rows, not the number of rows changed.
           rowCount = statement.executeBatch();
           LogWriter.log(" BATCH UPDATE "+"ApplicationConfigDAO"+": No of Records Updated = "+rowCount.length);
        } catch (SQLException se) { LogWriter.log("SQL Exception in ApplicationConfigDAO.update (ApplicationConfigCollection aColl, User aUser) "+se.getMessage());
            throw new Exception(se.getMessage());
        } catch (Exception e) { LogWriter.log("Exception in ApplicationConfigDAO.update (ApplicationConfigCollection aColl, User aUser) "+e.getMessage());
            throw e;
        }
        finally
        {
          if (statement != null) {
          try {
              statement.close();
          } catch (SQLException se) {
              throw new Exception(se.getMessage());
          }
        }

        // Close connection
        if(conn != null) {
          try {
              conn.close();
          } catch (SQLException se) {
              throw new Exception(se.getMessage());
          }
        }
  }
        return true;
    }

    /**
     * Deletion is keyed on param_id alone, but the audit snapshot still records all four fields as
     * the caller supplied them.
     */
    public boolean delete (AbstractValueObject aObj, User aUser) throws Exception {
        ApplicationConfigValueObject vObj = (ApplicationConfigValueObject)aObj;
        Connection conn = null;
        PreparedStatement statement = null;
        String query = null;
        int rowCount=0;
    try {
            String strColMap="|param_name="+vObj.getParam_name()+"|param_value="+vObj.getParam_value()+"|param_id="+vObj.getParam_id()+"|param_type="+vObj.getParam_type()+"|";
            conn=getConnection();
            // "D" marks a delete. The entry is written before the DELETE runs, on the connection
            // the DELETE then uses.
            performAudit(conn, "D", "application_config", strColMap, aUser);
            int idx=1;
            String DELETE_SQL =  "DELETE FROM application_config  WHERE param_id=?  ";
            statement = conn.prepareStatement(DELETE_SQL);

            statement.setLong(idx++, vObj.getParam_id());
            rowCount = statement.executeUpdate();

        } catch (SQLException se) { LogWriter.log("SQL Exception in ApplicationConfigDAO.delete (ApplicationConfigValueObject aObj, User aUser) "+se.getMessage());
            throw new Exception(se.getMessage());
        } catch (Exception e) { LogWriter.log("Exception in ApplicationConfigDAO.delete (ApplicationConfigValueObject aObj, User aUser) "+e.getMessage());
            throw e;
        }
        finally
        {
          if (statement != null) {
          try {
              statement.close();
          } catch (SQLException se) {
              throw new Exception(se.getMessage());
          }
        }

        // Close connection
        if(conn != null) {
          try {
              conn.close();
          } catch (SQLException se) {
              throw new Exception(se.getMessage());
          }
        }
  }
        return true;
    }

    public boolean delete(AbstractCollection aColl, User aUser) throws Exception {
        ApplicationConfigCollection coll = (ApplicationConfigCollection)aColl;
        Connection conn = null;
        PreparedStatement statement = null;
        String query = null;
        int rowCount[]=null;
        try{
            int vCollSize=coll.size();
            conn=getConnection();
            String DELETE_SQL =  "DELETE FROM application_config  WHERE param_id=?  ";
             statement = conn.prepareStatement(DELETE_SQL);
        // Each element contributes only its param_id to the batch, bound as the sole placeholder.
        for(int k = 0; k<vCollSize; k++){

           ApplicationConfigValueObject vObj=coll.getResults(k);
           String strColMap="|param_name="+vObj.getParam_name()+"|param_value="+vObj.getParam_value()+"|param_id="+vObj.getParam_id()+"|param_type="+vObj.getParam_type()+"|";
           performAudit(conn, "D", "application_config", strColMap, aUser);
           int idx=1;
           statement.setLong(idx++, vObj.getParam_id());
            statement.addBatch();
           }

           // As in the batch update, the logged figure is the number of queued deletes, one array
           // entry per element.
           rowCount = statement.executeBatch();
           LogWriter.log(" BATCH DELETE "+"ApplicationConfigDAO"+": No of Records Deleted = "+rowCount.length);
        } catch (SQLException se) { LogWriter.log("SQL Exception in ApplicationConfigDAO.delete (ApplicationConfigCollection aColl, User aUser) "+se.getMessage());
            throw new Exception(se.getMessage());
        } catch (Exception e) { LogWriter.log("Exception in ApplicationConfigDAO.delete (ApplicationConfigCollection aColl, User aUser) "+e.getMessage());
            throw e;
        }
        finally
        {
          if (statement != null) {
          try {
              statement.close();
          } catch (SQLException se) {
              throw new Exception(se.getMessage());
          }
        }

        // Close connection
        if(conn != null) {
          try {
              conn.close();
          } catch (SQLException se) {
              throw new Exception(se.getMessage());
          }
        }
  }
        return true;
    }

    public boolean insert (AbstractValueObject aObj, User aUser) throws Exception {
        ApplicationConfigValueObject vObj = (ApplicationConfigValueObject)aObj;
        Connection conn = null;
        PreparedStatement statement = null;
        String query = null;
        int rowCount=0;
       try {
                // The snapshot's param_id is the value already held by vObj, not a key the
                // database assigns during this insert.
                String strColMap="|param_name="+vObj.getParam_name()+"|param_value="+vObj.getParam_value()+"|param_id="+vObj.getParam_id()+"|param_type="+vObj.getParam_type()+"|";
                conn=getConnection();
                performAudit(conn, "I", "application_config", strColMap, aUser);
            int idx=1;
            String INSERT_SQL="";
                // Oracle takes param_id from a sequence; other databases generate it themselves
                if(ApplicationContext.getDatabaseType().trim().equalsIgnoreCase("ORACLE")){
                    INSERT_SQL =  "INSERT INTO application_config ( param_name,param_value,param_id,param_type ) VALUES (?,?,APP_CON_SEQ_1.NEXTVAL,?)";
                }else{
                INSERT_SQL =  "INSERT INTO application_config ( param_name,param_value,param_type ) VALUES (?,?,?)";
                }
            // In both SQL variants param_type is the third placeholder: in the Oracle form the
            // sequence call fills the param_id slot, so it takes no bind. The same three binds
            // below therefore fit either statement.
            statement = conn.prepareStatement(INSERT_SQL);

            statement.setString(idx++, vObj.getParam_name());

            statement.setString(idx++, vObj.getParam_value());

            statement.setString(idx++, vObj.getParam_type());


            // No generated key is read back, so vObj's param_id is left as it was.
            rowCount = statement.executeUpdate();
        } catch (SQLException se) { LogWriter.log("SQL Exception in ApplicationConfigDAO.insert (ApplicationConfigValueObject aObj, User aUser) "+se.getMessage());
            throw new Exception(se.getMessage());
        } catch (Exception e) { LogWriter.log("Exception in ApplicationConfigDAO.insert (ApplicationConfigValueObject aObj, User aUser) "+e.getMessage());
            throw e;
        }
        finally
        {
          if (statement != null) {
          try {
              statement.close();
          } catch (SQLException se) {
              throw new Exception(se.getMessage());
          }
        }

        // Close connection
        if(conn != null) {
          try {
              conn.close();
          } catch (SQLException se) {
              throw new Exception(se.getMessage());
          }
        }
  }
        return true;
    }


/**
 * Chooses the SQL once for the whole batch and then queues one insert per element of the
 * collection.
 */
public boolean insert(AbstractCollection aColl, User aUser) throws Exception {
        ApplicationConfigCollection coll = (ApplicationConfigCollection)aColl;
        Connection conn = null;
        PreparedStatement statement = null;
        String query = null;
        int rowCount[]=null;
            try {
            int vCollSize=coll.size();
            conn=getConnection();
            String INSERT_SQL="";
            // The database type is trimmed and compared without regard to case, so a value such as
            // " oracle " also selects the sequence-based statement.
            if(ApplicationContext.getDatabaseType().trim().equalsIgnoreCase("ORACLE")){
                INSERT_SQL =  "INSERT INTO application_config ( param_name,param_value,param_id,param_type ) VALUES (?,?,APP_CON_SEQ_1.NEXTVAL,?)";
                }
            else{
             INSERT_SQL =  "INSERT INTO application_config ( param_name,param_value,param_type ) VALUES (?,?,?)";
            }
            statement = conn.prepareStatement(INSERT_SQL);
            for(int k = 0; k<vCollSize; k++){
                ApplicationConfigValueObject vObj=coll.getResults(k);
            String strColMap="|param_name="+vObj.getParam_name()+"|param_value="+vObj.getParam_value()+"|param_id="+vObj.getParam_id()+"|param_type="+vObj.getParam_type()+"|";
            // "I" marks an insert. Each element is audited as it is added, before any row is
            // written.
            performAudit(conn, "I", "application_config", strColMap, aUser);
            int idx=1;
            statement.setString(idx++, vObj.getParam_name());
            statement.setString(idx++, vObj.getParam_value());

            statement.setString(idx++, vObj.getParam_type());
            statement.addBatch();
             }
            // Every queued row goes to the database in one executeBatch call, and the logged count
            // is the length of the returned array.
            rowCount = statement.executeBatch();
            LogWriter.log(" BATCH INSERT "+"ApplicationConfigDAO"+": No of Records Inserted = "+rowCount.length);
        } catch (SQLException se) { LogWriter.log("SQL Exception in ApplicationConfigDAO.insert (ApplicationConfigCollection aColl, User aUser) "+se.getMessage());
            throw new Exception(se.getMessage());
        } catch (Exception e) { LogWriter.log("Exception in ApplicationConfigDAO.insert (ApplicationConfigCollection aColl, User aUser) "+e.getMessage());
            throw e;
        }
        finally
        {
          // The same close order and rethrow rules as the other write methods apply. A close
          // failure here replaces any exception already propagating from the try block.
          if (statement != null) {
          try {
              statement.close();
          } catch (SQLException se) {
              throw new Exception(se.getMessage());
          }
        }

        // Close connection
        if(conn != null) {
          try {
              conn.close();
          } catch (SQLException se) {
              throw new Exception(se.getMessage());
          }
        }
  }
        // Returns true after the batch runs and both resources close without error.
        return true;
    }
}
