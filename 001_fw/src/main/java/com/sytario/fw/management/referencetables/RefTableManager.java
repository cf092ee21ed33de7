package com.sytario.fw.management.referencetables;

import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.FwHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Every instance reads the same static cache; each lookup checks refInit to choose between the
 * cache and a ReferenceTableDAO query.
 */
public class RefTableManager implements Serializable{
	/**
	 * Maps field description to a Map of code to description, plus the keys "RT_DEFAULT_VALUE" and
	 * "RT_EMPTY_FLAG", which map field description to flag value.
	 */
	public static Map referenceData = new HashMap();;
		
	/**
	 * True only after a full load has succeeded; while false, every lookup queries the database
	 * instead.
	 */
	public static boolean refInit=false;
	
	/**
	 * Loads all reference data into the cache; on failure the cache is disabled and lookups go to the database
	 */
	public static void initializeRefTableManager() throws Exception{
		ReferenceTableDAO rtDAO = null;
		try{
			rtDAO = new ReferenceTableDAO();
			// Assigned only once the load returns, so a failed load leaves the previous map in
			// place, but refInit=false stops it being read.
			referenceData = rtDAO.getAllReferenceData();
			refInit=true;
		}catch(Exception e){
			refInit=false;
    		// Load failures are logged, not rethrown, so callers never see them from this method.
    		LogWriter.log("Warning!!!Unable to initializeReferenceTableDataCaching->" + e.getMessage());	
    	}
	}
	
	/**
	 * Method used to get all RefTable object attributes of table RefTables and the respective objects are stored Arraylist
	 */
	public ArrayList getCodeAndDescription(String fieldname) throws Exception{
		Map refTableRows;
		ArrayList refTableList = new ArrayList();
		ReferenceTableDAO rtDAO = new ReferenceTableDAO();
		try {
			if(refInit){
				refTableRows = (Map)referenceData.get(fieldname);
				// With the cache on, an unknown field returns an empty list without querying the
				// database.
				if(refTableRows != null){
					// Cached rows come back in the order FwHelper.getSortedHashtableEntries gives;
					// the database path keeps query order.
					Map.Entry[] entry = FwHelper.getSortedHashtableEntries(refTableRows);
					RefTable refTable = null;
	 				for (int i=0; i < entry.length; i++){
	 					refTable = new RefTable();
	 					refTable.setCode((String)entry[i].getKey());
	 					// Descriptions go through correctNull here; the database path stores them
	 					// as read.
	 					refTable.setDescription(FwHelper.correctNull((String)entry[i].getValue()));
	 					refTableList.add(refTable);
	 				}
	 				return refTableList;
				}				
				
			}else{
				refTableList = rtDAO.getCodeAndDescription(fieldname);
			}
			
		}catch(Exception ce) {
			throw ce;
		}
		return refTableList;
	}

	
	/**
	 * Go to the appropriate map & retrieve the value of the respective fieldName & return it
	 */
	public String getDefaultValue(String fieldName) throws Exception {	
		
		String strDefaultValue="";
		ReferenceTableDAO rtDAO = new ReferenceTableDAO();
		
		try{
			
			if(refInit){
				Map refTableRows = (Map)referenceData.get("RT_DEFAULT_VALUE");
				if(refTableRows != null){
					// A field with no default flag passes null to correctNull.
					strDefaultValue = FwHelper.correctNull((String)refTableRows.get(fieldName));
				}
			}else
				strDefaultValue = rtDAO.getDefaultValue(fieldName);
			
		}catch(Exception ce){
			throw ce;
		}
		return strDefaultValue;
	}
	
	
	/** Description
	 * This method id used to verify weather the passed field is empty Flag is checked
	 * in case of book marked search queries, this flag enforces search result 
	 * 
	 * @param fieldName String field name
	 * @return true when isEmpty flag is true else false
	 * @throws Exception
	 */
	public boolean isEmptyFlag(String fieldName) throws Exception {	
		
		String strDefaultValue="";
		ReferenceTableDAO rtDAO = new ReferenceTableDAO();
		boolean isEmptyFlag = false;
		
		
		try{
			
			if(refInit){
				Map refTableRows = (Map)referenceData.get("RT_EMPTY_FLAG");
				if(refTableRows != null){
					strDefaultValue = FwHelper.correctNull((String)refTableRows.get(fieldName));
				}
			}else
				strDefaultValue = FwHelper.correctNull(rtDAO.getIsEmptyFlag(fieldName));
			
		}catch(Exception ce){
			throw ce;
		}
		// Only "Y" or "YES" count, in any case and ignoring surrounding spaces: " yes " gives
		// true, "1" gives false.
		if(strDefaultValue.trim().equalsIgnoreCase("Y") || strDefaultValue.trim().equalsIgnoreCase("YES") ) 
			isEmptyFlag = true;
		
		return isEmptyFlag;
	}
	
	/**
	 * Method used to search Description based code. if code is null returns ""
	 * @param fieldname SqlQuery Parameter
	 * @param code SqlQuery Parameter
	 */
	public String getDescription(String fieldname,String code) throws Exception {
		Map refTableRows;
		ReferenceTableDAO rtDAO = new ReferenceTableDAO();
		
		try{
			
			if(refInit){
				refTableRows = (Map)referenceData.get(fieldname);
				if(refTableRows != null){
					return FwHelper.correctNull((String)refTableRows.get(code));
				}	
				// With the cache on, an unknown field gives "" without querying the database.
				return "";
			}else
				return rtDAO.getDescription(fieldname,code);
			
		}catch(Exception ce) {
			throw ce;
		}
	}
	
	/** Description
	 * Method used to search code for corresponding description.
	 * @param fieldname of referencedata
	 * @param strDescription description of type String
	 */
	public String getCode(String fieldname,String strDescription)throws Exception
	{
		Map refTableRows;
		ReferenceTableDAO rtDAO = new ReferenceTableDAO();
		
		try{
			
			if(refInit){
				refTableRows = (Map)referenceData.get(fieldname);
				if(refTableRows == null){
					return "";
				}
				
				// Linear scan over every code of the field.
				Set set = refTableRows.entrySet();
				Map.Entry[] entry = (Map.Entry[])set.toArray(new Map.Entry[set.size()]);
				
				for (int i=0; i < entry.length; i++){
					String code = (String)entry[i].getKey();
					String desc = FwHelper.correctNull((String)entry[i].getValue());
					
					// strDescription must not be null. The match ignores case, and if several
					// codes share a description, whichever the HashMap yields first is returned.
					if(strDescription.equalsIgnoreCase(desc)){
						return code;
					}
				}
				
				return "";
			}else
				return rtDAO.getCode(fieldname,strDescription);
			
		}catch(Exception ce){
			throw ce;
		}
	}
}
