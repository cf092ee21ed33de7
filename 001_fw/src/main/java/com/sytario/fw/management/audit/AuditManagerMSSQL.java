package com.sytario.fw.management.audit;

import com.sytario.fw.business.entities.User;
import com.sytario.fw.data.ConnectionFactory;
import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.FwHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;

/*
 * Audit Manager is a manager class that manages the job of auditing any data change
 * to the Database.
 * The action queries passed to this class will be processed and data needed to audit
 * the action will be derived and saved.
 * This data will always be saved as an AuditCargo object.
 * Audit data is accumulated as a part of this manager class's helper methods, and the calling method
 * persists the data maps built, to the db
 */


public class AuditManagerMSSQL{
    String actionTableName       = null;
    String auditAction           = null;
    String actionAppno           = null;
    ArrayList auditDataMaps      = null;

    String actionQuery           = null;
    String unboundActionQuery    = null;
    String actionUserId          = null;
    String actionQueryClause     = null;
    ArrayList actionQueryValues  = null;
    Hashtable presentationMasterMap = null;
    Connection dbConn            = null;

    /**
     * Audit maps take the form |COL=value|COL=value|.
     */
    String dataMapDelimiter      = "|";
    String columnValueDelimiter   = "=";

    String SELECT_ACTION         = "SELECT ";
    String INSERT_ACTION         = "INSERT ";
    String UPDATE_ACTION         = "UPDATE ";
    String DELETE_ACTION         = "DELETE ";

    /**
     * These keywords carry spaces: " FROM " and " INTO " only match as separate words, and "WHERE
     * " needs a following space.
     */
    String WHERE_KEYWORD         = "WHERE ";
    String FROM_KEYWORD          = " FROM ";
    String INTO_KEYWORD          = " INTO ";
    String VALUES_KEYWORD        = "VALUES";

    String CONVERT_KEYWORD       = "CONVERT(";
    String GETDATE_KEYWORD       = "GETDATE()";

    String USER_ID_KEY           = "strUserId";
    String todaysDate            = "";

    /*
     * initialize all class level variables.
     */
    private void initializeAuditData() throws Exception{
        actionTableName       = null;
        auditAction           = null;
        actionAppno           = null;
        actionQuery           = null;
        unboundActionQuery    = null;
        actionQueryValues     = null;
        actionUserId          = null;
        dbConn                = null;
        actionQueryClause     = null;
        auditDataMaps         = new ArrayList();
        presentationMasterMap 	= null;

        java.util.Date tDate = new java.util.Date();
        java.sql.Timestamp ts = new java.sql.Timestamp(tDate.getTime());

        todaysDate = ts.toString();
    }

    /**
     * This method takes an action SQL and data for the action and decides whether
     * that action needs to be audited or not, and if the action needs an audit,
     * prepares audit data to be stored. The data prepared by this class will be
     * saved as a Cargo in the AccumulatedAuditQueries object that is passed.
     */
    public void processDataForAudit(String aQuery,
    		ArrayList actionData,Hashtable presMasterMapObj,
    		ArrayList accumulatedAuditQueries,ArrayList accumulatedDataList)throws Exception{
    		  try{
    		  	// All per-call state lives in instance fields and is reset here, so one instance
    		  	// must not serve two calls at once. todaysDate is also refreshed for each call.
    		  	initializeAuditData();
                
    		  	//if query is blank
    		  	if ((aQuery == null) || aQuery.trim().equals("")){
    		  		// A blank query returns before any connection is opened.
    		  		return;
    		  	}

    		  	actionQuery           = aQuery;
    		  	actionQueryValues     = actionData;
    		  	// The connection is opened before the audit check. It is closed in finally,
    		  	// including on the early return when no audit is needed.
    		  	dbConn                = ConnectionFactory.getConnection();
    		  	presentationMasterMap  = presMasterMapObj;

    		  	//cleanup the action query
    		  	actionQuery = actionQuery.trim().replace('\r',' ');
    		  	actionQuery = actionQuery.trim().replace('\t',' ');
    		  	actionQuery = actionQuery.trim().replace('\n',' ');

    		  	//get user id from presentationMasterMap
    		  	if ((presentationMasterMap!= null) && (presentationMasterMap.get(USER_ID_KEY) != null)) {
    		  		actionUserId = (String)presentationMasterMap.get(USER_ID_KEY);
    		  	}
    		  	else {
    		    	LogWriter.log("AuditManager---WARNING!! USER ID NOT AVAILABLE IN REQUEST FOR DATA LAYER");
    		    	// When strUserId is missing from the map, the user id falls back to "admin"
    		    	// and a warning is logged.
    		    	actionUserId = "admin";
    		  	}

    		  	//set action flag
    		  	setActionFlag();

    		  	//set table name
    		  	setTableName();

    		  	//decide if action needs to be audited
    		  	boolean auditRequired = isAuditRequired();
    		  	if (auditRequired==false){
    		  		return;
    		  	}

    		  	//bind values with place holders
    		  	bindQueryValues();

    		  	//process action query
    		  	processActionQuery();

    		  	//store audit data
    		  	storeDataForAudit(accumulatedAuditQueries);

    		  }
            catch (Exception e){
                LogWriter.log(e);
                throw e;
            }
            finally{
            	try{
            		//close Connection
            		if (dbConn!=null){
            			dbConn.close();
            		}
            	}
            	catch(Exception cne){
                   // An exception thrown here replaces any exception already leaving the try
                   // block.
                   throw new Exception("Error closing AuditManager.connection "+cne.getMessage()); 
                }
            	
            }
    }


    /*
     * This method sets the tableName in the action query
     */
    private void setTableName() throws Exception{
        boolean valuesKeywordinTableName = false;
        try
        {
            if (auditAction.equalsIgnoreCase("I")){
                //for tablenames like VALUES_TAB
                if ((actionQuery.trim().toUpperCase().indexOf(VALUES_KEYWORD) > 0 )  &&
                (actionQuery.trim().toUpperCase().indexOf(VALUES_KEYWORD) <
                        actionQuery.trim().indexOf("(")))
                {
                    // This looks at VALUES with 3 characters on either side. If no parenthesis
                    // comes before it in that window, VALUES is taken as part of the table name,
                    // as in INSERT INTO VALUES_TAB VALUES ('a'), and the name runs to the last
                    // VALUES.
                    String temp = actionQuery.trim().substring(
                            actionQuery.trim().toUpperCase().indexOf(VALUES_KEYWORD)-3,
                            actionQuery.trim().toUpperCase().indexOf(VALUES_KEYWORD) +
                            VALUES_KEYWORD.length()+3).trim();
                    int idx =  temp.toUpperCase().indexOf(VALUES_KEYWORD);
                    if (idx > 0)
                    {
                        String temp1 = temp.substring(0,idx);
                        if ((temp1.indexOf("(") < 0) && (temp1.indexOf(")") < 0))
                            valuesKeywordinTableName = true;
                    }
                    // Positions are found on an upper-cased copy and cut from the trimmed
                    // original, so the table name keeps its case. INSERT queries are expected to
                    // contain " INTO " with spaces around it.
                    if (valuesKeywordinTableName)
                        actionTableName = actionQuery.trim().substring(actionQuery.trim().toUpperCase().indexOf(INTO_KEYWORD)+
                                INTO_KEYWORD.length(),actionQuery.trim().toUpperCase().lastIndexOf(VALUES_KEYWORD)).trim();
                    else
                        actionTableName = actionQuery.trim().substring(actionQuery.trim().toUpperCase().indexOf(INTO_KEYWORD)+
                                INTO_KEYWORD.length(),actionQuery.trim().toUpperCase().indexOf(VALUES_KEYWORD)).trim();
                }
                else
                {
                    // With a column list, the name ends at the first "(". INSERT INTO T (A,B)
                    // VALUES (...) gives T.
                    actionTableName = actionQuery.trim().substring(actionQuery.trim().toUpperCase().indexOf(INTO_KEYWORD)+
                            INTO_KEYWORD.length(),actionQuery.trim().indexOf("(")).trim();
                }
            }

            else if (auditAction.equalsIgnoreCase("U"))
            {
                // The name is everything between UPDATE and the first SET keyword, trimmed. SET is
                // looked for as a word, so a name such as ASSET_LIST is kept whole.
                actionTableName = actionQuery.trim().substring(actionQuery.trim().toUpperCase().indexOf("UPDATE")+
                        UPDATE_ACTION.length(),actionQuery.trim().toUpperCase().indexOf(" SET ")).trim();
            }

            else if (auditAction.equalsIgnoreCase("D"))
            {

                // WHERE_KEYWORD carries a trailing space, so "WHERE(" is not seen as a clause. An
                // index of 0 does not count as a clause either.
                if (actionQuery.trim().toUpperCase().indexOf(WHERE_KEYWORD) <= 0)
                {
                    // A FROM within the first 15 characters is the DELETE's own. A later FROM, as
                    // in a subquery, is not used for the name. In DELETE FROM T, FROM is at index
                    // 6.
                    if ((actionQuery.trim().toUpperCase().indexOf(FROM_KEYWORD)>0) &&
                            (actionQuery.trim().toUpperCase().indexOf(FROM_KEYWORD)<15))
                    {
                        //if delete query with no clause and with keyword from Eg:DELETE FROM MYTABLE
                        actionTableName = actionQuery.trim().substring(actionQuery.trim().toUpperCase().indexOf(FROM_KEYWORD)+
                                FROM_KEYWORD.length(),actionQuery.trim().length()).trim();

                    }
                    else
                    {
                        //if delete query with no clause and without keyword  from Eg:DELETE MYTABLE
                        actionTableName = actionQuery.substring(actionQuery.trim().toUpperCase().indexOf(DELETE_ACTION)+
                                DELETE_ACTION.length(),actionQuery.trim().length()).trim();

                    }
                }
                else // if delete query with clause
                {
                    if (actionQuery.trim().toUpperCase().indexOf(FROM_KEYWORD)>0 &&
                            (actionQuery.trim().toUpperCase().indexOf(FROM_KEYWORD)<15))
                    {
                        // if delete query with from clause from Eg:DELETE FROM MYTABLE where a = 1
                        actionTableName = actionQuery.trim().substring(actionQuery.trim().toUpperCase().indexOf(FROM_KEYWORD)+
                                +FROM_KEYWORD.length(),actionQuery.trim().toUpperCase().indexOf(WHERE_KEYWORD)).trim();
                    }
                    else
                    {
                        //if delete query with no from clause from Eg:DELETE  MYTABLE where a = 1
                        actionTableName = actionQuery.trim().substring(actionQuery.trim().toUpperCase().indexOf(DELETE_ACTION)+
                                +DELETE_ACTION.length(),actionQuery.trim().toUpperCase().indexOf(WHERE_KEYWORD)).trim();

                    }
                }
            }
            // Lets make sure tableName is trimmed , just in case.
            if (actionTableName != null)
                actionTableName = actionTableName.trim();

        }
        catch (Exception e){
            LogWriter.log(e);
            throw e;
        }
    }


    /*
     * This method returns if the audit of the action  is required or not.
     * If the table on which the action is being performed is one of the tables
     * configured for auditing, the procedure returns true, else the procedure
     * returns false.
     */
    private boolean isAuditRequired() throws Exception{
        try{
            // The table name is upper-cased before the lookup, so AuditManager.auditRequiredTables
            // must hold upper-case names to match.
            if (AuditManager.auditRequiredTables.contains(actionTableName.trim().toUpperCase()))
                return true;
            else
                return false;
        }
        catch (Exception e){
            LogWriter.log(e);
            throw e;
        }
    }

    /*
     * Returns the type of SQL action for the query - Insert(I),
     * Delete(D), update(U)
     */
    public String getActionFlag(String aQuery) throws Exception{
        String tempQuery ="";

        try{
            // Returns "" for a blank query or one that starts with none of the three keywords, as
            // in setActionFlag.
            if ((aQuery == null) || aQuery.trim().equals("")){
                return "";
            }

            //cleanup
            aQuery.replace('\r',' ');
            aQuery.replace('\t',' ');
            
            tempQuery = aQuery.trim().toUpperCase();

            if (tempQuery.startsWith("INSERT")){
                return "I";
            }
            if (tempQuery.startsWith("UPDATE")){
                return "U";
            }
            if (tempQuery.startsWith("DELETE")){
                return "D";
            }
            return "";
        }
        catch (Exception e){
            LogWriter.log(e);
            throw e;
        }
    }


    /*
     * Sets the type of SQL action for the class level actionQuery string - Insert(I),
     * Delete(D), update(U)
     */
    private void setActionFlag() throws Exception{
        String tempQuery ="";

        try{
            if ((actionQuery == null) || actionQuery.trim().equals("")){
                return;
            }

            tempQuery = actionQuery.trim().toUpperCase();

            // The keyword the statement starts with decides, so INSERT ... SELECT counts as an
            // insert and a column such as UPDATED_BY does not make a DELETE an update. If it
            // starts with none of them, auditAction stays null.
            if (tempQuery.startsWith("INSERT")){
                auditAction = "I";
            }
            else if (tempQuery.startsWith("UPDATE")){
                auditAction = "U";
            }
            else if (tempQuery.startsWith("DELETE")){

                auditAction = "D";
            }
        }
        catch (Exception e){
            LogWriter.log(e);
            throw e;
        }
    }

    /*
     * This method processes the action query - prepares for
     * update/delete query by selecting/storing the data being
     * updated or deleted.
     */
    private void processActionQuery()throws Exception{
        String tempQuery  = null;
        try{
            //parse query
            tempQuery = actionQuery.trim().toUpperCase();

            if (auditAction.equals("I")){
                processInsertQuery();
            }
            else if (auditAction.equals("U") || auditAction.equals("D")){
                processUpdateDeleteQueries();
            }
        }
        catch (Exception e){
            LogWriter.log(e);
            throw e;
        }
    }

    /*
     * This method processes the insert queries requiring auditing.
     * This method always builds a list of auditDataMap values - one entry for
     * each row in the original table/sql
     */
    private void processInsertQuery()throws Exception{
        String tempMetaDataStr  = "";
        String metaDataStr      = "";
        String valuesStr        = "";
        String valuesStr1		= "";
        String tempValuesStr    = "";
        ArrayList metaDataList  = new ArrayList();
        ArrayList valueList     = new ArrayList();

        try{
            //check if action query contains insert and select - if yes, read the rows its select gives.
            //SELECT is looked for before binding, so a value holding the word does not count.
            if (actionQuery.trim().toUpperCase().indexOf(INSERT_ACTION.toUpperCase())>= 0 &&
                unboundActionQuery.trim().toUpperCase().indexOf(SELECT_ACTION.toUpperCase())>= 0)
			{

            	processUpdateDeleteQueries();
            	return;
            }


            //if the columnnames are specified, then split them from values using the word values ---
            if (actionQuery.trim().toUpperCase().indexOf(VALUES_KEYWORD.toUpperCase()) <=
                    actionQuery.trim().toUpperCase().indexOf(actionTableName.toUpperCase())+ actionTableName.length())
                tempMetaDataStr = actionQuery.trim().substring(actionQuery.trim().toUpperCase().indexOf(actionTableName.toUpperCase())+
                        actionTableName.length(),actionQuery.trim().toUpperCase().lastIndexOf(VALUES_KEYWORD)).trim();
            else
                tempMetaDataStr = actionQuery.trim().substring(actionQuery.trim().toUpperCase().indexOf(actionTableName.toUpperCase())+
                        actionTableName.length(),actionQuery.trim().toUpperCase().indexOf(VALUES_KEYWORD)).trim();

            // get values - between values keyword and the last ")"
            tempValuesStr = actionQuery.trim().substring(actionQuery.trim().toUpperCase().indexOf(VALUES_KEYWORD.toUpperCase())+
                    VALUES_KEYWORD.length(),actionQuery.trim().toUpperCase().lastIndexOf(")")).trim();

            //remove the "(" from inputString - to get values
            valuesStr1 = tempValuesStr.substring(tempValuesStr.indexOf("(")+1,tempValuesStr.length());
            valuesStr = "";


            try {
            	// If date processing throws, valuesStr stays empty.
            	valuesStr = processValuesForDates(valuesStr1);
            }
            catch (Exception e){
            	//do nothing
            }


            // build arraylist of valuesProps
            valueList = createArrayListFromString(valuesStr,",");

            //--------------------------Processing MetaData Props-------------------------------------------------------
            if (tempMetaDataStr.equals("")){
                //retrieve table structure
                metaDataList = AuditHelper.getTableMetaData(actionTableName);
            }
            else{
                //remove the "(" and the ")" from metadata string - to get metaDataProps
                metaDataStr = tempMetaDataStr.substring(tempMetaDataStr.indexOf("(")+1, tempMetaDataStr.indexOf(")"));
                // build arraylist of metaDataProps
                metaDataList = createArrayListFromString(metaDataStr,",");
            }

            StringBuffer auditDataMap = new StringBuffer();
            //append properties to auditDataMap using metaDataProps array
            for (int j=0;j<metaDataList.size();j++){

                // The first column whose name contains APPNO, APP_NO or LOAN_NO supplies
                // actionAppno. The match is by substring, so OLD_APPNO also matches. Later matches
                // are ignored once actionAppno is non-blank.
                if (((actionAppno == null) || actionAppno.trim().equals("")) && 
                    ((((String)metaDataList.get(j)).toUpperCase().indexOf("APPNO")>=0) || 
                     (((String)metaDataList.get(j)).toUpperCase().indexOf("APP_NO")>=0) ||
                     (((String)metaDataList.get(j)).toUpperCase().indexOf("LOAN_NO")>=0))){
                    actionAppno = (String)valueList.get(j);
                }

                auditDataMap.append(dataMapDelimiter);
                String valTemp = (String)valueList.get(j);
                // Numeric values are rounded to two places and a trailing ".00" is dropped: 2
                // gives 2, 2.5 gives 2.50, and 1234.567 gives 1234.57. Non-numeric values stay as
                // they are.
                try {
                	double dbl = Double.parseDouble(valTemp);
                	valTemp = new DecimalFormat("##0.00").format(dbl);
                	if (valTemp.endsWith(".00") && valTemp.indexOf(".00")>0){
                		valTemp = valTemp.substring(0,valTemp.indexOf(".00"));
                	}
                }
                catch(Exception ne){
                	//do nothing
                }
                auditDataMap.append( (String)metaDataList.get(j)+ columnValueDelimiter +
                        valTemp);
            }
            if (metaDataList.size()>0){
                auditDataMap.append(dataMapDelimiter);
            }
            // One map is built per INSERT, in the form |A=x|B=2|. With no columns, an empty map is
            // still added.
            auditDataMaps.add(auditDataMap.toString());
        }
        catch (Exception e){
            LogWriter.log(e);
            throw e;
        }
    }


    /*
     * This method processes the update/delete queries for auditing the current
     * values for the selection criteria before the updates/deletes are applied.
     */
    private void processUpdateDeleteQueries() throws Exception{
        try{
            //find where clause words
            if (actionQuery.trim().toUpperCase().indexOf(WHERE_KEYWORD)> 0){
                // This clause holds the bound values inline and is only logged. The SELECT is
                // built from the unbound text.
                actionQueryClause = WHERE_KEYWORD +" "+
                actionQuery.trim().substring(actionQuery.trim().toUpperCase().indexOf(WHERE_KEYWORD)+
                WHERE_KEYWORD.length(),actionQuery.trim().length()).trim();
            }
            LogWriter.log("actionQueryClausein processUpdateDeleteQueries"+ actionQueryClause);
            //using where clause and given table name, prepare data map with column=value pairs
            prepareDataMapUsingSelect();

        }
        catch (Exception e){
            LogWriter.log(e);
            throw e;
        }
    }

    /*
     * This method replaces the place holders with values in the action query
     * String.
     */
    private void bindQueryValues() throws Exception {

      // The unbound text is kept for prepareDataMapUsingSelect, which needs the "?" marks.
      // actionQuery itself gets the values inlined.
      unboundActionQuery = actionQuery;
      StringBuffer sbfQuery = new StringBuffer(actionQuery);
      try{
         int bindInd = 0;
         for (int g=0;g<actionQueryValues.size();g++){
         	String thisPlaceHolder = null;
         	// A null value becomes the empty literal ''. Other values are quoted with embedded
         	// quotes doubled, so it's becomes 'it''s'. actionQueryValues must be non-null here.
         	if (actionQueryValues.get(g)==null){
          	    thisPlaceHolder = "''";
            }
            else{
               //escape quotes so the value stays a single literal
               thisPlaceHolder = "'" + ((String)actionQueryValues.get(g)).replace("'", "''") + "'";
            }
            // The search resumes after the last inserted literal, because bindInd is advanced past
            // it below. So a "?" inside a bound value is never taken for a place holder.
            bindInd = sbfQuery.toString().indexOf("?",bindInd);
            // When there are more values than place holders, the rest are ignored.
            if (bindInd < 0){
                break;
            }
            sbfQuery.replace(bindInd, bindInd + 1, thisPlaceHolder);
            //continue searching after the inserted value
            bindInd += thisPlaceHolder.length();
         }
      }
      catch(Exception e){
              LogWriter.log(e);
              throw e;
      }
      LogWriter.log("actionQuery in bindQueryValues=" + sbfQuery.toString());
      actionQuery = sbfQuery.toString();
    }





    /*
     * This method prepares the dataMap for update/delete queries by
     * selecting the rows of the table affected by the action query.
     * The dataMaps prepared are stored in the auditDataMaps field.
     */
    private void prepareDataMapUsingSelect() throws Exception{

      PreparedStatement pstmt         = null;
      ResultSet rSet                  = null;
      SimpleDateFormat dateFormatter  = new SimpleDateFormat ("MM/dd/yyyy");

      try{
            StringBuffer sbfSelectQry   = new StringBuffer();
            sbfSelectQry.append("SELECT * FROM ");
            sbfSelectQry.append(actionTableName);

            // The SELECT is built from the query text as it was before binding, so its "?" marks
            // still line up with the caller's values. The bound text has the values inlined and
            // could hold a "?" inside a value.
            String srcQuery = (unboundActionQuery != null) ? unboundActionQuery.trim() : actionQuery.trim();
            int whereIdx = srcQuery.toUpperCase().indexOf(WHERE_KEYWORD);
            int skipCount = 0;
            int clauseCount = 0;

            if (auditAction.equals("I")){
                // INSERT ... SELECT: the rows to be inserted are those its own SELECT gives, under
                // that SELECT's column names. Its place holders take the values after those before it.
                int selectIdx = srcQuery.toUpperCase().indexOf(SELECT_ACTION);
                sbfSelectQry = new StringBuffer(srcQuery.substring(selectIdx));
                skipCount = countPlaceHolders(srcQuery.substring(0, selectIdx));
                clauseCount = countPlaceHolders(sbfSelectQry.toString());
            }
            //append the where clause only if the action query has one
            else if (whereIdx > 0){
                String selectClause = WHERE_KEYWORD + " " +
                        srcQuery.substring(whereIdx + WHERE_KEYWORD.length()).trim();
                // Place holders before WHERE, such as the SET values of an UPDATE, are skipped, so
                // clause place holder p takes value skipCount+p. For "UPDATE T SET A=?, B=? WHERE
                // ID=?", skipCount is 2, clauseCount is 1, and parameter 1 gets value index 2.
                skipCount = countPlaceHolders(srcQuery.substring(0, whereIdx));
                clauseCount = countPlaceHolders(selectClause);
                sbfSelectQry.append(" ");
                sbfSelectQry.append(selectClause);
            }

            pstmt             = dbConn.prepareStatement(sbfSelectQry.toString());
            for (int p = 0; p < clauseCount; p++){
                int valIdx = skipCount + p;
                // A place holder with no matching value is left unbound. A null value is bound as
                // an empty string.
                if ((actionQueryValues != null) && (valIdx < actionQueryValues.size())){
                    Object val = actionQueryValues.get(valIdx);
                    pstmt.setString(p + 1, (val == null) ? "" : (String)val);
                }
            }
            rSet              = pstmt.executeQuery();

            ResultSetMetaData rsetMeta    = rSet.getMetaData();
            while (rSet.next()){
                StringBuffer auditDataMap = new StringBuffer();

                //go column by column and append to the strbuffer
                int colCount = rsetMeta.getColumnCount();
                for (int j=0; j < colCount ; j++ ){
                   if ( ((actionAppno == null) || actionAppno.trim().equals("")) && 
                        ((rsetMeta.getColumnName(j+1).toUpperCase().indexOf("APPNO") >= 0) ||
                         (rsetMeta.getColumnName(j+1).toUpperCase().indexOf("APP_NO") >= 0) ||
                         (rsetMeta.getColumnName(j+1).toUpperCase().indexOf("LOAN_NO") >= 0))){
                        actionAppno = rSet.getString(rsetMeta.getColumnName(j+1));
                   }

                   auditDataMap.append(dataMapDelimiter);
                   String dType   = rsetMeta.getColumnTypeName(j+1);
                   String cValue  = rSet.getString(rsetMeta.getColumnName(j+1));
                   
                   // DATETIME values are written as MM/dd/yyyy, so the time of day is not kept in
                   // the audit map.
                   if ((dType.equalsIgnoreCase("DATETIME")) && (cValue != null)){
                       cValue = dateFormatter.format(rSet.getTimestamp(rsetMeta.getColumnName(j+1)));
                   }
                   else if (dType.equalsIgnoreCase("DECIMAL") && (cValue != null)){
                   		// DECIMAL values lose a trailing ".00", so 12.00 becomes 12 while 12.50
                   		// stays.
                   		if (cValue.endsWith(".00") && cValue.indexOf(".00")>0){
                   			cValue = cValue.substring(0,cValue.indexOf(".00"));
                   		}
                   }

                   auditDataMap.append(rsetMeta.getColumnName(j+1)+ columnValueDelimiter + cValue);
                }
                if (colCount>0){
                    auditDataMap.append(dataMapDelimiter);
                }
                // One map is added per selected row. Without a WHERE clause, every row of the
                // table is captured.
                auditDataMaps.add(auditDataMap.toString());
            }
      }
      catch(Exception e){
          LogWriter.log(e);
          throw e;
      }
      finally{
         try{
            if (rSet != null){
                rSet.close();
                rSet = null;
            }
            if (pstmt != null){
                pstmt.close();
                pstmt= null;
            }
         }
         catch(Exception ex){
         	throw new Exception("AuditManager.prepareDataMapUsingSelect()-Error closing db resources "+ex.getMessage());
         }
      }

    }

    /*
     * Returns the number of "?" place holders in the given query text.
     */
    private int countPlaceHolders(String text){
        int count = 0;
        // Every "?" counts, including one inside a quoted literal, so A=? AND B='?' gives 2.
        int idx = text.indexOf("?");
        while (idx >= 0){
            count++;
            idx = text.indexOf("?", idx + 1);
        }
        return count;
    }

    /*
    * creates arraylist out of comma delimited string - and also handles
    * quotes - the quotes are never included as part of the value
    * Returns the arraylist.
    */
    private ArrayList createArrayListFromString(String inputVal, String delimiter) throws Exception{
        ArrayList retArrayList = new ArrayList();
        try{
         // Only delimiters outside quotes split (an even number of quotes follows them), so
         // 'a,b' stays one value. Empty tokens are dropped, so "a,,b" yields two entries.
         String[] tokens = inputVal.split(delimiter + "(?=(?:[^']*'[^']*')*[^']*$)");
         for (int t = 0; t < tokens.length; t++){
             if (tokens[t].length() == 0){
                continue;
             }
             String tempVal = tokens[t].trim();
             if (tempVal.indexOf("'")<0){
                retArrayList.add(tempVal);
             }
             else{
                // A bare '' is kept with its quotes; this is how a null or empty bound value
                // appears.
                if (tempVal.trim().equals("''")){
                    retArrayList.add(tempVal);
                }
                else{
                    // A leading quote removes both the first and the last character. Doubled inner
                    // quotes are collapsed, so 'it''s' becomes it's.
                    if (tempVal.indexOf("'")==0){
                        tempVal = tempVal.substring(1,tempVal.length()-1);
                    }
                    if (tempVal.lastIndexOf("'") == tempVal.length()-1){
                        tempVal = tempVal.substring(0,tempVal.lastIndexOf("'"));
                    }
                    retArrayList.add(tempVal.replace("''", "'"));
                }
             }
         }
         return retArrayList;
        }
        catch(Exception e){
            LogWriter.log(e);
            throw e;
        }
    }


    /*
     * This method stores the accumulated data for audit in the list passed in.
     * Audit data is being stored in a single map field of AuditCargo.
     * The separate members contained in the map field are delimited by "|"
     */
    private void storeDataForAudit(ArrayList auditCargos)throws Exception{
        AuditCargo aCargo;
        try{
            for (int h=0;h<auditDataMaps.size();h++){
            	if (auditDataMaps.get(h)!=null){
            		aCargo = new AuditCargo();
            		aCargo.setAuditAction(auditAction);
            		aCargo.setAuditDataMap((String)auditDataMaps.get(h));
            		aCargo.setTableName(actionTableName);
            		// Each cargo gets a new User carrying actionUserId.
            		User usr = new User();
            		usr.setUserId(actionUserId);
            		aCargo.setUserObject(usr);

            		//add auditmanager cargo in the auditmanager cargo arraylist
            		auditCargos.add(aCargo);
            	}
            }
        }
        catch(Exception e){
            LogWriter.log("Error in AuditManager.storeDataForOtherAudit()"+e.getMessage());
            throw e;
        }
    }

    /*
     * Replaces GETDATE() with today's date literal and strips CONVERT(...) wrappers
     * from the values string.
     */
    private String processValuesForDates(String inputString) throws Exception{
    	String returnString  = "";
    	String convertString = "";

    	try{
    		returnString = inputString;

    		// Every GETDATE(), in any case, becomes the quoted timestamp taken in
    		// initializeAuditData, so all values of one call share that time. The loop ends
    		// because the inserted literal contains no GETDATE().
    		if (inputString.toUpperCase().indexOf(GETDATE_KEYWORD) >= 0) {
    			while (inputString.toUpperCase().indexOf(GETDATE_KEYWORD)>=0) {
    				StringBuffer sbfTemp = new StringBuffer(inputString);
    				try{
    					sbfTemp.replace(sbfTemp.toString().toUpperCase().indexOf(GETDATE_KEYWORD),
    							sbfTemp.toString().toUpperCase().indexOf(GETDATE_KEYWORD)+
    							GETDATE_KEYWORD.length(),"'" + todaysDate + "'");
    				}
    				catch(Exception e){//do nothing
    				}
    				inputString = sbfTemp.toString();
    			}
    		}

    		// GETDATE() has already been replaced at this point. Its own parentheses are therefore
    		// gone when the closing ")" of a CONVERT wrapper is counted.
    		convertString = inputString;
    		if (convertString.toUpperCase().indexOf(CONVERT_KEYWORD)>= 0) {
    			while (convertString.toUpperCase().indexOf(CONVERT_KEYWORD)>=0) {
    				String tempStr1 = convertString.substring(convertString.toUpperCase().indexOf(CONVERT_KEYWORD),convertString.length());
    				String tempStr2 = "";
    				// When a ")" comes before the first comma, the type has its own parentheses, as
    				// VARCHAR(10) or CHAR(8), so the wrapper ends at the second ")". Otherwise it ends
    				// at the first.
    				if (tempStr1.indexOf(")") < tempStr1.indexOf(",")) {
    					tempStr2 = tempStr1.substring(0,FwHelper.getIndexBasedOnOccurences(tempStr1,')',2)+1);
    				}
    				else {
    					tempStr2 = tempStr1.substring(0,tempStr1.indexOf(")")+1);
    				}
    				StringBuffer sbfTemp = new StringBuffer(convertString);
    				try{
    					// The wrapper is replaced by the text from its first comma up to its last
    					// comma, or up to its ")" when it has two arguments, leading comma included.
    					// CONVERT(DATETIME,'01/02/2000',101) and CONVERT(DATETIME,'01/02/2000') become
    					// ,'01/02/2000'. The extra comma yields an empty token, which is dropped when
    					// the values are split.
    					int valueEnd = (tempStr2.lastIndexOf(",") > tempStr2.indexOf(",")) ? tempStr2.lastIndexOf(",") : tempStr2.length()-1;
    					String tempStr3 = tempStr2.substring(tempStr2.indexOf(","),valueEnd);
    					sbfTemp.replace(sbfTemp.toString().indexOf(tempStr2),sbfTemp.toString().indexOf(tempStr2)+tempStr2.length(),tempStr3);
    				}
    				catch(Exception e){//do nothing
    				}
    				convertString = sbfTemp.toString();
    			}
    			returnString = convertString;
    		}
    	}
    	catch(Exception e)
    	{
    		LogWriter.log(e);
    		throw e;
    	}

    	return returnString;
    }


    /*
     * Returns the index of the first audit query containing the given query, or -1.
     */
    private int checkIfDeleteQryExistsForInsUpd(String qryString,ArrayList auditQrys)throws Exception{
        // The match is by containment, not equality, and the first match wins.
        int idx = -1;
        String strExQry = "";
        try{
            for (int j=0;j<auditQrys.size();j++){
                strExQry = (String)auditQrys.get(j);
                if (strExQry.trim().indexOf(qryString.trim())>= 0 ){
                    idx = j;
                    break;
                }
            }
            return idx;
        }
        catch (Exception e){
            LogWriter.log(e);
            throw e;
        }
    }
}
