package com.sytario.fw.management.referencetables;

import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.FwHelper;

import java.io.Serializable;
import java.util.HashMap;

/** Description
 * This class is used to perform business logic relevant to 
 * ReferenceData.  
 *
 */
public class ReferenceDataManager implements Serializable{
	
	
	
	 /**  Description
	 * This method is used to fetch the reference data
	 * based on query and parameters.
	 * @param querykey It holds query name
	 * @param strParameter It holds parameter of request
	 * @return a HashMap holding the "Code" and "Description" lists
	 * @throws Exception
	 */
	public HashMap getTagData(String querykey,String strParameter)
	throws Exception {
		// The key is resolved through the "taglib" reference field to a query id. An unknown key
		// gives "", and the DAO then returns a map without "Code" or "Description".
		String strQueryId = "";
		ReferenceTableDAO rtDAO = new ReferenceTableDAO();
		HashMap hshMap = null;
		try {
			RefTableManager refManager = new RefTableManager();
			strQueryId = FwHelper.correctNull(refManager.getDescription("taglib", querykey));
			hshMap = rtDAO.findByReferenceKeyParameter(strQueryId,strParameter);
		} catch (Exception ce) {
			LogWriter.log(this,2,"Error in ReferenceDataManager-" + ce.getMessage());
			throw ce;
		}
		return hshMap;
	}



}
