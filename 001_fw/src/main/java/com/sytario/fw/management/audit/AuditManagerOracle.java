package com.sytario.fw.management.audit;

import com.sytario.fw.business.entities.User;
import com.sytario.fw.data.ConnectionFactory;
import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.FwHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

public class AuditManagerOracle{
	
	String actionTableName=null;
	String auditAction=null;
	String actionAppno = null;  
	ArrayList auditDataMaps=null;
	String actionQuery=null;
	String actionUserId=null;
	String actionQueryClause=null;
	ArrayList actionQueryValues=null;
	Hashtable presentationMasterMap=null;
	Connection dbConn=null;
	String dataMapDelimiter="|";
	String columnValueDelimiter="=";

	String SELECT_ACTION="SELECT ";
	String INSERT_ACTION="INSERT ";
	String UPDATE_ACTION="UPDATE ";
	String DELETE_ACTION="DELETE ";
	String WHERE_KEYWORD="WHERE ";
	String FROM_KEYWORD=" FROM ";
	String INTO_KEYWORD=" INTO ";
	String VALUES_KEYWORD="VALUES";
	String TODATE_KEYWORD="TO_DATE(";
	String SYSDATE_KEYWORD="SYSDATE";
	String VARCHAR_KEYWORD="VARCHAR(";
	String USER_ID_KEY="strUserId";
	String todaysDate="";
	
	
	// method to initialize data 
	private void initializeAuditData() throws Exception{
		actionTableName=null;
		auditAction=null;
		actionAppno = null;  
		actionQuery=null;
		actionQueryValues=null;
		actionUserId=null;
		dbConn=null;
		actionQueryClause=null;
		auditDataMaps=new ArrayList();
		presentationMasterMap=null;
		
		Date tDate=new Date();
		Timestamp ts = new Timestamp(tDate.getTime());
		todaysDate=ts.toString();
		
	}    

	// method to get the query and initiate parsing and creating auditcargoes
	public void processDataForAudit(String aQuery, ArrayList actionData, Hashtable presMasterMapObj, ArrayList accumulatedAuditQueries, ArrayList accumulatedDataList) throws Exception  {
		
		try{
			// Initializing all Audit Data
			initializeAuditData();

			// check for null and empty space for incoming string
			if(aQuery==null || aQuery.trim().equals("")){
				return ;
			}

			// assign query string
			actionQuery=aQuery;
			
			// assign placeholder values
			actionQueryValues=actionData;

			//getting connection
			dbConn=ConnectionFactory.getConnection();

			presentationMasterMap=presMasterMapObj;
			
			// replace line feed and tab characters from query with spaces
			actionQuery=actionQuery.trim().replace('\r',' ');
			actionQuery=actionQuery.trim().replace('\t',' ');
			actionQuery=actionQuery.trim().replace('\n',' ');
			
			if(presentationMasterMap!=null && presentationMasterMap.get(USER_ID_KEY)!=null){
				actionUserId=(String)presentationMasterMap.get(USER_ID_KEY);
			}
			else{
				// follow the default
				LogWriter.log("AuditManager---WARNING!! USER ID NOT AVAILABLE IN REQUEST FOR DATA LAYER");
				actionUserId="admin";
			}

			// set the action flag
			setActionFlag();
			setTableName();
			if(isAuditRequired()){
				//bind query values-this is done, so that that values are enclosed in '' so that
				//select query can be executed for deletes and updates
				bindQueryValues();
				actionQuery= AuditHelper.removeCarriageReturn(actionQuery);
				// parse the query
				processActionQuery();
				
				// process the action query and store data
				storeDataForAudit(accumulatedAuditQueries);
			}
		}
		catch(Exception e){
			LogWriter.log("Error in "+"AuditManager.processDataForAudit()"+e.getMessage());
			throw e;
		}
		finally{
			try{
				// close connection
				if(dbConn!=null){
					dbConn.close();
				}
			}
			catch(Exception cf){
				throw new Exception("Error closing AuditManager.connection "+cf.getMessage());
			}
		}
		
	} 
	
	// method to set the table name
	private void setTableName() throws Exception{
		boolean valuesKeywordinTableName=false;
		try{
			if(auditAction.equalsIgnoreCase("I")){
				if(actionQuery.trim().toUpperCase().indexOf(VALUES_KEYWORD)>0
				&& actionQuery.trim().toUpperCase().indexOf(VALUES_KEYWORD)<actionQuery.trim().indexOf("(")){
					String temp=actionQuery.substring(actionQuery.trim().toUpperCase().indexOf(VALUES_KEYWORD)-3,actionQuery.trim().toUpperCase().indexOf(VALUES_KEYWORD)+VALUES_KEYWORD.length()+3).trim();
					int idx=temp.toUpperCase().indexOf(VALUES_KEYWORD);
					if(idx>0){
						String temp1=temp.substring(0,idx);
						if(temp1.indexOf("(")<0 && temp1.indexOf(")")<0){
							valuesKeywordinTableName=true;
						}
					}
				
					if(valuesKeywordinTableName){
						actionTableName=actionQuery.substring(actionQuery.trim().toUpperCase().indexOf(INTO_KEYWORD)+INTO_KEYWORD.length(),actionQuery.trim().toUpperCase().lastIndexOf(VALUES_KEYWORD)).trim();
					}
					else{
						actionTableName=actionQuery.substring(actionQuery.trim().toUpperCase().indexOf(INTO_KEYWORD)+INTO_KEYWORD.length(),actionQuery.trim().toUpperCase().indexOf(VALUES_KEYWORD)).trim();
					}
				}
				else{
					actionTableName=actionQuery.substring(actionQuery.trim().toUpperCase().indexOf(INTO_KEYWORD)+INTO_KEYWORD.length(),actionQuery.trim().indexOf("(")).trim();
				}
			}
			else if(auditAction.equalsIgnoreCase("U")){
				// the name ends at the SET keyword, looked for as a word so ASSET_LIST is kept whole
				actionTableName=actionQuery.substring(actionQuery.trim().toUpperCase().indexOf("UPDATE")+UPDATE_ACTION.length(),actionQuery.trim().toUpperCase().indexOf(" SET ")).trim();
			}
			else if(auditAction.equalsIgnoreCase("D")){
			
				if(actionQuery.trim().toUpperCase().indexOf(WHERE_KEYWORD)<=0){
					if(actionQuery.trim().toUpperCase().indexOf(FROM_KEYWORD)>0 &&
					actionQuery.trim().toUpperCase().indexOf(FROM_KEYWORD)<15){
						actionTableName=actionQuery.substring(actionQuery.trim().toUpperCase().indexOf(FROM_KEYWORD)+FROM_KEYWORD.length(),actionQuery.trim().length()).trim();
					}
					else{
						actionTableName=actionQuery.substring(actionQuery.trim().toUpperCase().indexOf(DELETE_ACTION)+DELETE_ACTION.length(),actionQuery.trim().length()).trim();
					}
				}
				else{
					if(actionQuery.trim().toUpperCase().indexOf(FROM_KEYWORD)>0 &&
					actionQuery.trim().toUpperCase().indexOf(FROM_KEYWORD)<15){
						actionTableName=actionQuery.substring(actionQuery.trim().toUpperCase().indexOf(FROM_KEYWORD)+FROM_KEYWORD.length(),actionQuery.trim().toUpperCase().indexOf(WHERE_KEYWORD)).trim();
					}
					else{
						actionTableName=actionQuery.substring(actionQuery.trim().toUpperCase().indexOf(DELETE_ACTION)+DELETE_ACTION.length(),actionQuery.trim().toUpperCase().indexOf(WHERE_KEYWORD)).trim();
					}
				}
				
			}
		}
		catch(Exception e){
			LogWriter.log("AuditManager---"+"Error in "+"AuditManager.setTableName()"+e.getMessage());
			throw e;
		}
	}
	
	// method used to check if the action table is tracked for audit
	private boolean isAuditRequired() throws Exception{
		try{
			if (AuditManager.auditRequiredTables.contains(actionTableName.trim().toUpperCase())){
				return true;
			}
			return false;
		}
		catch(Exception e){
			LogWriter.log(e);
			throw e;
		}
	}
	
	// method to get the action flag(Insert, Update, Delete)
	public String getActionFlag(String aQuery) throws Exception {
		try{
			if(aQuery==null || aQuery.trim().equals("")){
				return "";
			}

			// replace line feed and tab characters from query with spaces
			aQuery=aQuery.replace('\r',' ');
			aQuery=aQuery.replace('\t',' ');

			String tempQuery=aQuery.trim().toUpperCase();

			// the keyword the statement starts with decides, as in setActionFlag
			if(tempQuery.startsWith("INSERT")){
				return "I";
			}
			else if(tempQuery.startsWith("UPDATE")){
				return "U";
			}
			else if(tempQuery.startsWith("DELETE")){
				return "D";
			}
			else{
				return "";
			}
		}
		catch(Exception e){
			LogWriter.log("AuditManager---"+"Error in "+"AuditManager.getActionFlag()"+e.getMessage());
			throw e;
		}
	}
	
	
	// method to set the action flag(Insert, Update, Delete)
	private void setActionFlag() throws Exception {

		try{

			if(actionQuery==null || actionQuery.trim().trim().equals("")){
				return ;
			}

			String tempQuery=actionQuery.trim().trim().toUpperCase();

			// the keyword the statement starts with decides, so a column such as UPDATED_BY
			// does not make a delete an update
			if(tempQuery.startsWith("INSERT")){
				auditAction="I";
			}
			else if(tempQuery.startsWith("UPDATE")){
				auditAction="U";
			}
			else if(tempQuery.startsWith("DELETE")){
				auditAction="D";
			}

		}
		catch(Exception e){
			LogWriter.log("AuditManager---"+"Error in "+"AuditManager.setActionFlag()"+e.getMessage());
			throw e;
		}
	}

	
	// method to process action query string
	private void processActionQuery() throws Exception{

		String tempQuery=null;
		
		try{
			tempQuery=actionQuery.trim().trim().toUpperCase();
			
			if(auditAction.equals("I")){
				// Process Insert Action
				processInsertQuery();
			}
			else if(auditAction.equals("U") || auditAction.equals("D")){
				// process Update/Delete Action
				processUpdateDeleteQueries();
			}
		}
		catch(Exception e){
			LogWriter.log("AuditManager---"+"Error in "+"AuditManager.parseQuery()"+e.getMessage());
			throw e;
		}
		
	}
	
	
	// method to process actionquery for insert type
	private void processInsertQuery() throws Exception {

		String tempMetaDataStr="";
		ArrayList metaDataList=new ArrayList();
		ArrayList valueList=new ArrayList();
		
		try{

			// a SELECT inside a quoted value (an odd number of quotes before it) does not count
			int selectIdx=actionQuery.trim().toUpperCase().indexOf(SELECT_ACTION.toUpperCase());
			if(actionQuery.trim().toUpperCase().indexOf(INSERT_ACTION.toUpperCase())>=0 && selectIdx>=0 &&
			FwHelper.getNumberOfOccurencesOfCharacter(actionQuery.trim().substring(0,selectIdx),'\'')%2==0){
				// insert...select statement: its rows are read through its own select
				processUpdateDeleteQueries();
				return ;
			}

			if(actionQuery.trim().toUpperCase().indexOf(VALUES_KEYWORD.toUpperCase())<=
			(actionQuery.trim().toUpperCase().indexOf(actionTableName.toUpperCase())+
			actionTableName.length())) {
				tempMetaDataStr=actionQuery.substring(actionQuery.trim().toUpperCase().indexOf(actionTableName.toUpperCase())+actionTableName.length(),actionQuery.trim().toUpperCase().lastIndexOf(VALUES_KEYWORD)).trim();
			}
			else{
				//getting the string between the table name and VALUES keyword
				tempMetaDataStr=actionQuery.substring(actionQuery.trim().toUpperCase().indexOf(actionTableName.toUpperCase())+actionTableName.length(),actionQuery.trim().toUpperCase().indexOf(VALUES_KEYWORD)).trim();
			}

			String tempValuesStr = actionQuery.substring(actionQuery.trim().toUpperCase().indexOf(VALUES_KEYWORD.toUpperCase())+VALUES_KEYWORD.length(),actionQuery.trim().toUpperCase().lastIndexOf(")")).trim();
			String valuesStr1 = tempValuesStr.substring(tempValuesStr.indexOf("(")+1,tempValuesStr.length());
			String valuesStr="";
			
			try{
				valuesStr=processValuesForDates(valuesStr1);
			}
			catch(Exception e){
			}

			valueList=createArrayListFromString(valuesStr,",");

			if(tempMetaDataStr.equals("")){
				// get the table meta data list in the absence of column names
				metaDataList=AuditHelper.getTableMetaData(actionTableName);
			}
			else{
				// get the columns, data types from meta string
				String metaDataStr=tempMetaDataStr.substring(tempMetaDataStr.indexOf("(")+1,tempMetaDataStr.indexOf(")"));
				metaDataList=createArrayListFromString(metaDataStr,",");
			}
			
			// create data buffer(column name and column value)
			StringBuffer auditDataMap=new StringBuffer();
			String valTemp="";
			
			// iterate through values to create dataMaps
			int j;
			for(j=0;j<metaDataList.size();j++){
				// get appno from insert values
				if((actionAppno==null || actionAppno.trim().equals("")) && 
				(((String)metaDataList.get(j)).toUpperCase().indexOf("APPNO")>=0 ||
				((String)metaDataList.get(j)).toUpperCase().indexOf("APP_NO")>=0 ||
				((String)metaDataList.get(j)).toUpperCase().indexOf("LOAN_NO")>=0)){
					actionAppno=(String)valueList.get(j);
				}

				auditDataMap=auditDataMap.append(dataMapDelimiter);
				valTemp=(String)valueList.get(j);
				try{
					double dbl=Double.parseDouble(valTemp);
					valTemp=new DecimalFormat("##0.00").format(dbl);
					if(valTemp.endsWith(".00") && valTemp.indexOf(".00")>0){
						valTemp=valTemp.substring(0,valTemp.indexOf(".00"));
					}
				}
				catch(Exception e){
				}
				auditDataMap=auditDataMap.append((String)metaDataList.get(j)+columnValueDelimiter+valTemp);
			}

			if(metaDataList.size()>0){
				auditDataMap=auditDataMap.append(dataMapDelimiter);
			}
			// store the data map
			auditDataMaps.add(AuditHelper.removeCarriageReturn(auditDataMap.toString()));
		}
		catch(Exception e){
			LogWriter.log("Error in "+"AuditManager.processInsertQuery()"+e.getMessage());
			throw e;
		}
	}
	
	// method which parses the update or delete query to construct select query to get the unique data
	private void processUpdateDeleteQueries() throws Exception {

		try{

			// check if where clause exists in action query; a WHERE inside a quoted value (an odd
			// number of quotes before it) is skipped
			int whereIdx=actionQuery.trim().toUpperCase().indexOf(WHERE_KEYWORD);
			while(whereIdx>0 && FwHelper.getNumberOfOccurencesOfCharacter(actionQuery.trim().substring(0,whereIdx),'\'')%2==1){
				whereIdx=actionQuery.trim().toUpperCase().indexOf(WHERE_KEYWORD,whereIdx+1);
			}
			if(whereIdx>0){
				actionQueryClause=WHERE_KEYWORD+" "+actionQuery.substring(whereIdx+WHERE_KEYWORD.length(),actionQuery.trim().length()).trim();
			}

			// prepare datamap using select
			prepareDataMapUsingSelect();
		}
		catch(Exception e){
			LogWriter.log("Error in "+"AuditManager.processUpdateDeleteQueries()"+e.getMessage());
			throw e;
		}
		
	}	
	
	// bind query values with the place holders ?
	private void bindQueryValues() throws Exception{

		StringBuffer sbfQuery=new StringBuffer(actionQuery);
		String thisPlaceHolder=null;
		int bindInd=0;
		
		try{
			for(int g=0 ; g<actionQueryValues.size() ; g++){
			
				thisPlaceHolder=null;
				if(actionQueryValues.get(g)==null){
					//if it's null, bind an empty string
					thisPlaceHolder="''";
				}
				else{
					// quote the value, escaping embedded single quotes
					thisPlaceHolder="'"+((String)actionQueryValues.get(g)).replace("'","''")+"'";
				}

				bindInd=sbfQuery.toString().indexOf("?", bindInd);

				if(bindInd<0){
					break;
				}
			
				sbfQuery.replace(bindInd, bindInd+1, thisPlaceHolder);
				// continue searching after the inserted literal
				bindInd+=thisPlaceHolder.length();
			}

		}
		catch(Exception e){
			LogWriter.log("Error in "+"AuditManager.bindQueryValues()"+e.getMessage());
			throw e;
		}
		
		//overwrite the string passed with string buffer content
		actionQuery=sbfQuery.toString();
	}

	// method to prepare data map using a select query
	private void prepareDataMapUsingSelect() throws Exception {
		
		Statement pstmt=null;
		ResultSet rSet=null;
		String cValue="";
		SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
		String dType="";
		
		try{

			StringBuffer sbfSelectQry=new StringBuffer();
			
			sbfSelectQry.append(SELECT_ACTION+"* FROM ");
			sbfSelectQry.append(actionTableName);

			if(auditAction.equals("I")){
				// insert...select statement: the rows to be inserted are those its own select gives
				sbfSelectQry=new StringBuffer(actionQuery.substring(actionQuery.trim().toUpperCase().indexOf(SELECT_ACTION)));
			}
			else if(actionQueryClause!=null){
				// form the select query from original query
				sbfSelectQry.append(" ");
				sbfSelectQry.append(actionQueryClause);
			} 

			//create a statement object
			pstmt=dbConn.createStatement();
			//now use that statement to create a result set
			rSet=pstmt.executeQuery(sbfSelectQry.toString());
			
			//now using the result set create its result set meta object
			//iterate through this to get the names and values
			while(rSet.next()) {

				// creating string buffer
				StringBuffer auditDataMap=new StringBuffer();

				ResultSetMetaData rsetMeta=rSet.getMetaData();
				// iterate through the resultset metadata so that values can 
				//be extracted using the resultset
				int colCount=rsetMeta.getColumnCount();

				for(int j=0 ; j<colCount ; j++) { 

					// get appno from update values
					if((actionAppno==null || actionAppno.trim().equals("")) &&
					(rsetMeta.getColumnName(j+1).toUpperCase().indexOf("APPNO")>=0 || 
					rsetMeta.getColumnName(j+1).toUpperCase().indexOf("APP_NO")>=0 ||
					rsetMeta.getColumnName(j+1).toUpperCase().indexOf("LOAN_NO")>=0)){
						actionAppno=rSet.getString(rsetMeta.getColumnName(j+1));
					}	

					auditDataMap=auditDataMap.append(dataMapDelimiter);

					dType=rsetMeta.getColumnTypeName(j+1);
					cValue=rSet.getString(rsetMeta.getColumnName(j+1));

					if(dType.equalsIgnoreCase("DATETIME") && cValue!=null){
						cValue=dateFormatter.format(rSet.getTimestamp(rsetMeta.getColumnName(j+1)));
					}
					else if(dType.equalsIgnoreCase("DECIMAL") && cValue!=null){
						if(cValue.endsWith(".00") && cValue.indexOf(".00")>0){
							cValue=cValue.substring(0,cValue.indexOf(".00"));
						}
					}

					auditDataMap=auditDataMap.append(rsetMeta.getColumnName(j+1)+columnValueDelimiter+cValue);

				}

				if(colCount>0){
					auditDataMap=auditDataMap.append(dataMapDelimiter);
				}

				// iterated through all columns
				auditDataMaps.add(AuditHelper.removeCarriageReturn(auditDataMap.toString()));
			}
		}
		catch(Exception e){
			LogWriter.log("Error in "+"AuditManager.prepareDataMapUsingSelect()"+e.getMessage());
			throw e;
		}
		finally	{
			//nullify the object and deallocate system resources
			try{
				if(rSet!=null){
					rSet.close();
					rSet=null;
				}
				if(pstmt!=null){
					pstmt.close();
					pstmt=null;
				}
			}
			catch(Exception cf){
				throw new Exception("AuditManager.prepareDataMapUsingSelect()-Error closing db resources "+cf.getMessage());
			}
		}
	}
	
	
	// method to create an ArrayList from a string by splitting the string by the delimiter(",")
	private ArrayList createArrayListFromString(String inputVal, String delimiter) throws Exception {
		ArrayList retArrayList=new ArrayList();
		try{
			// split only at delimiters outside quotes (an even number of quotes follows), so 'a,b'
			// stays one value
			String[] tokens=inputVal.split(delimiter+"(?=(?:[^']*'[^']*')*[^']*$)");
 			String tempVal = "";

			for(int t=0 ; t<tokens.length ; t++){
				if(tokens[t].length()==0){
					// empty tokens are dropped
					continue;
				}
				tempVal=tokens[t];
				if(tempVal!=null){
					tempVal=tempVal.trim();
				}
				if(tempVal.indexOf("'")<0){
					retArrayList.add(tempVal);
					continue;
				}
				else if(tempVal.trim().equals("''")){
					retArrayList.add("");
					continue;
				}
				else if(tempVal.indexOf("'")==0){
					tempVal=tempVal.substring(1,tempVal.length()-1);
				}

				if(tempVal.lastIndexOf("'")==tempVal.length()-1){
					tempVal=tempVal.substring(0,tempVal.lastIndexOf("'"));
				}
				// collapse the quotes doubled when the value was bound
				retArrayList.add(tempVal.replace("''","'"));
			}
		}
		catch(Exception e){
			LogWriter.log("Error in "+"AuditManager.createArrayListFromString()"+e.getMessage());
			throw e;
		}

		return retArrayList;
	}
	
	// method to loop through each data map and store it as an audit cargo
	private void storeDataForAudit(ArrayList auditCargos) throws Exception {

		try{
			AuditCargo aCargo;
			for(int h=0 ; h<auditDataMaps.size() ; h++){ 
				// store the action and data map
				if(auditDataMaps.get(h)!=null){
					aCargo=new AuditCargo();
					aCargo.setAuditAction(auditAction);
					aCargo.setAuditDataMap((String)auditDataMaps.get(h));
					aCargo.setTableName(actionTableName);
					// the user who acted
					User usr=new User();
					usr.setUserId(actionUserId);
					aCargo.setUserObject(usr);
					auditCargos.add(aCargo);
				}
			}
		}
		catch(Exception e){
			LogWriter.log("Error in "+"AuditManager.storeDataForOtherAudit()"+e.getMessage());
			throw e;
		}
	}
	
	// method used for process date values in query string
	private String processValuesForDates(String inputString) throws Exception {
		String returnString="";
		String convertString="";
		
		try{
			returnString=inputString;
			if(inputString.toUpperCase().indexOf(SYSDATE_KEYWORD)>=0){
				while(inputString.toUpperCase().indexOf(SYSDATE_KEYWORD)>=0){
					StringBuffer sbfTemp=new StringBuffer(inputString);
					try{
						sbfTemp.replace(sbfTemp.toString().
						toUpperCase().indexOf(SYSDATE_KEYWORD),sbfTemp.toString().
						toUpperCase().indexOf(SYSDATE_KEYWORD)+SYSDATE_KEYWORD.length(),
						"'"+todaysDate+"'");
					}
					catch(Exception e){
					}
					inputString=sbfTemp.toString();
				}
			}
			
			convertString=inputString;
			if(convertString.toUpperCase().indexOf(TODATE_KEYWORD)>=0){
				while(convertString.toUpperCase().indexOf(TODATE_KEYWORD)>=0){
					String tempStr1=convertString.substring(convertString.toUpperCase().indexOf(TODATE_KEYWORD),convertString.length());
					String tempStr2="";
					if(tempStr1.toUpperCase().indexOf(VARCHAR_KEYWORD)>0 && tempStr1.toUpperCase().indexOf(VARCHAR_KEYWORD)<=10){
						tempStr2=tempStr1.substring(0,FwHelper.getIndexBasedOnOccurences(tempStr1,')',2)+1);
					}
					else{
						tempStr2=tempStr1.substring(0,tempStr1.indexOf(")")+1);
					}
					StringBuffer sbfTemp=new StringBuffer(convertString);
					try{
						// the value runs to the first comma, or to the ")" of a one-argument call
						int valueEnd=tempStr2.indexOf(",")>0 ? tempStr2.indexOf(",") : tempStr2.length()-1;
						String tempStr3=tempStr2.substring(tempStr2.indexOf(TODATE_KEYWORD)+TODATE_KEYWORD.length(),valueEnd);
						sbfTemp.replace(sbfTemp.toString().indexOf(tempStr2),sbfTemp.toString().indexOf(tempStr2)+tempStr2.length(),tempStr3);
					}
					catch(Exception e){
					}
					convertString=sbfTemp.toString();
				}
				returnString=convertString;
			}
		}
		catch(Exception e){
			LogWriter.log("Error in "+"AuditManager.processValuesForDates()"+e.getMessage());
			throw e;
		}
		
		return returnString;
	}
	
	// method to check if the first stored audit query contains the given query
	private int checkIfDeleteQryExistsForInsUpd(String qryString, ArrayList auditQrys) throws Exception {
		
		int idx=-1;
		String strExQry="";
		
		try{
			int j=0;
			if(j<auditQrys.size()){
				strExQry=(String)auditQrys.get(j);
				if(strExQry.trim().indexOf(qryString.trim())>=0){
					idx=j;
				}
			}
		}
		catch(Exception e){
			LogWriter.log("Error in "+"AuditManager.checkIfDeleteQryExistsForInsUpd()"+e.getMessage());
			throw e;
		}
		
		return idx;
	}
	
	
	
}
