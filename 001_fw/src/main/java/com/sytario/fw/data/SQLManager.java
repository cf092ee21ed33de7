/*
 * Loads SQL query sets from XML into static maps keyed by query code, then turns a code string
 * into a ready-to-run query. buildDocument must run first: it always reloads the main set and,
 * depending on the deployment role, one of the offline, LAPS or LoanTrader sets. Until it has run,
 * every map is empty, so getSqlQuery throws and getSqlQueryByCode returns null. getSqlQuery splits
 * a caret-separated code into a query code and parameter values, and picks a map by file ID. It
 * fills each '^' placeholder in order, then swaps the current-date SQL token for a formatted
 * system timestamp. The role-specific accessors check the deployment role before delegating to it.
 */
package com.sytario.fw.data;

import com.sytario.fw.business.services.FwDynamicMethodInvoker;
import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.exceptions.LAPSValidationException;
import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.FwConstants;
import com.sytario.fw.management.utils.FwHelper;
import com.sytario.fw.management.utils.FwUtils;
import com.sytario.fw.management.utils.GlobalXMLLoader;

import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class loads all the sql queries from xml file defined. Maintains hashmap
 * of queries based on the query code used at business layer.
 */
public class SQLManager {
    /**
     * Main query set, keyed by query code; buildDocument replaces the whole map rather than adding
     * to it, and getSqlQuery also falls back to it for unknown file IDs.
     */
    private static HashMap hshQuery = new HashMap();

    /**
     * Filled only when the deployment role is one of FwConstants.offlineDeploymentModes; otherwise
     * stays empty.
     */
    private static HashMap hshOfflineQuery = new HashMap();

    /**
     * Filled only in the LOANTRADER_TO_LAPS role and read under LAPS_LOANTRADER_SERVICE_ID.
     */
    private static HashMap hshLAPSQuery = new HashMap();

    /**
     * Filled only in the LAPS_TO_LOANTRADER role and read under LOANTRADER_SERVICE_ID.
     */
    private static HashMap hshLoanTraderQuery = new HashMap();
    /**
     * Selector values for getSqlQuery's switch; this one picks hshQuery, the same map as the
     * default case.
     */
    public static final int LAPS_SERVICE_ID = 11111;

    public static final int OFFLINE_SERVICE_ID = 22222;

    public static final int LAPS_LOANTRADER_SERVICE_ID = 33333;

    public static final int LOANTRADER_SERVICE_ID = 44444;

    /**
     * This method loads the SQL Queries from the XML files defined. Additional
     * query sets are loaded depending on the deployment role.
     */
    public static void buildDocument() throws Exception {
        hshQuery = new HashMap();

        // Failures loading the main set are not caught here and propagate to the caller, unlike
        // the role-specific sets below, which only log.
        hshQuery = GlobalXMLLoader.loadStandardSQLQueries(ApplicationContext.getXMLPackage(), ApplicationContext
                .getSQLQueryFile(), ApplicationContext.getDatabaseType());
        LogWriter.log(new StringBuffer("Info!!.. SQL Queries LOADED... DEPLOYMENT ROLE IS ").append(
                ApplicationContext.getDeploymentRole()).toString());
        // The role is trimmed and upper-cased before the membership test, so surrounding
        // whitespace in the configured role does not matter.
        if (FwConstants.offlineDeploymentModes.contains(ApplicationContext.getDeploymentRole().trim().toUpperCase())) {
            try {
                // The map is reset before loading, so a skipped or failed load leaves it empty
                // rather than holding an earlier set.
                hshOfflineQuery = new HashMap();
                // The file list and database type are fetched by class and method name through
                // FwDynamicMethodInvoker; any exception here goes to the catch below, which logs
                // it and lets startup continue.
                String[] offlineSQLQueryFile = (String[]) FwDynamicMethodInvoker.invokeMethod(
                        "com.sytario.laps.context.ApplicationProperties", "getOfflineSQLQueriesFile");
                String offlineDatabaseType = (String) FwDynamicMethodInvoker.invokeMethod(
                        "com.sytario.laps.context.ApplicationProperties", "getOfflineDatabaseType");

                // Only the file array is checked; the database type is passed on as returned, even
                // when null.
                if (offlineSQLQueryFile != null) {
                    hshOfflineQuery = GlobalXMLLoader.loadStandardSQLQueries(ApplicationContext.getXMLPackage(),
                            offlineSQLQueryFile, offlineDatabaseType);
                } else {
                    LogWriter
                            .log(new StringBuffer(
                                    "Info!!..UNABLE TO LOAD OFFLINESQL QUERIES  either because the Offline DBtype  or Offline SQL or Both is(are) not specified  ... DEPLOYMENT ROLE IS ")
                                    .append(ApplicationContext.getDeploymentRole()).toString());
                }
                LogWriter.log(new StringBuffer("Info!!..OFFLINE SQL QUERIES LOADED... DEPLOYMENT ROLE IS ").append(
                        ApplicationContext.getDeploymentRole()).toString());
            } catch (Exception e) {
                LogWriter.log(new StringBuffer("Error!!..REQUIRED SQL XML RESOURCE IS NOT AVAILABLE FOR ").append(
                        ApplicationContext.getDeploymentRole()).toString());
            }

        }
        // The role must equal LAPS_TO_LOANTRADER apart from case and surrounding whitespace; a
        // role that is also an offline mode gets both sets loaded.
        if (ApplicationContext.getDeploymentRole().trim().toUpperCase().equalsIgnoreCase("LAPS_TO_LOANTRADER")) {
            try {
                hshLoanTraderQuery = new HashMap();
                String[] loanTraderSQLQueryFile = (String[]) FwDynamicMethodInvoker.invokeMethod(
                        "com.sytario.laps.context.ApplicationProperties", "getLoanTraderSQLQueriesFile");
                String loanTraderDatabaseType = (String) FwDynamicMethodInvoker.invokeMethod(
                        "com.sytario.laps.context.ApplicationProperties", "getLoanTraderDatabaseType");

                if (loanTraderSQLQueryFile != null) {
                    hshLoanTraderQuery = GlobalXMLLoader.loadStandardSQLQueries(ApplicationContext.getXMLPackage(),
                            loanTraderSQLQueryFile, loanTraderDatabaseType);
                } else {
                    LogWriter
                            .log(new StringBuffer(
                                    "Info!!..UNABLE TO LOAD LoanTrader QUERIES  either because the LoanTraderDBtype  or LoanTrader SQL or Both is(are) not specified  ... DEPLOYMENT ROLE IS ")
                                    .append(ApplicationContext.getDeploymentRole()).toString());
                }
                LogWriter.log(new StringBuffer("Info!!..LAPS SQL QUERIES LOADED... DEPLOYMENT ROLE IS ").append(
                        ApplicationContext.getDeploymentRole()).toString());
            } catch (Exception e) {
                LogWriter.log(new StringBuffer("Error!!..REQUIRED SQL XML RESOURCE IS NOT AVAILABLE FOR ").append(
                        ApplicationContext.getDeploymentRole()).toString());
            }

        }
        // Same matching as above for LOANTRADER_TO_LAPS, which fills hshLAPSQuery.
        if (ApplicationContext.getDeploymentRole().trim().toUpperCase().equalsIgnoreCase("LOANTRADER_TO_LAPS")) {
            try {
                hshLAPSQuery = new HashMap();
                String[] lapsSQLQueryFile = (String[]) FwDynamicMethodInvoker.invokeMethod(
                        "com.sytario.laps.context.ApplicationProperties", "getLAPSSQLQueriesFile");
                String lapsDatabaseType = (String) FwDynamicMethodInvoker.invokeMethod(
                        "com.sytario.laps.context.ApplicationProperties", "getLAPSDatabaseType");

                if (lapsSQLQueryFile != null) {
                    hshLAPSQuery = GlobalXMLLoader.loadStandardSQLQueries(ApplicationContext.getXMLPackage(),
                            lapsSQLQueryFile, lapsDatabaseType);
                } else {
                    LogWriter.log(new StringBuffer(
                            "Info!!..UNABLE TO LOAD LAPS QUERIES  either because the LAPS DBtype  or LAPS SQL or Both is(are) not specified  ... DEPLOYMENT ROLE IS ")
                            .append(ApplicationContext.getDeploymentRole()).toString());
                }
                LogWriter.log(new StringBuffer("Info!!..LAPS SQL QUERIES LOADED... DEPLOYMENT ROLE IS ").append(
                        ApplicationContext.getDeploymentRole()).toString());
            } catch (Exception e) {
                LogWriter.log(new StringBuffer("Error!!..REQUIRED SQL XML RESOURCE IS NOT AVAILABLE FOR ").append(
                        ApplicationContext.getDeploymentRole()).toString());
            }

        }

    }

    /**
     * This method returns the query stored under the given query code, without
     * any parameter substitution.
     * 
     * @param strCode
     *            Query code
     * @return String Query
     */
    public static String getSqlQueryByCode(String strCode) throws Exception {
        // Reads only the main map, with no tokenizing or substitution, and returns null for an
        // unknown code instead of throwing like getSqlQuery.
        String strQuery = "";

        // gets the query from the hashmap for the query code
        strQuery = (String) hshQuery.get(strCode);
        return strQuery;
    }

    /**
     * This method is used to get the required query based on the code received
     * from object layer. strCode param can have only query code or query code
     * with parameters. parameter place in query should be identified by '^' in
     * xml file in the query tags. Query code is seperated with param values
     * with '^'
     * 
     * @param strCode
     *            Query code
     * @return String Query
     */
    public static String getSqlQuery(String strCode, int fileID) throws Exception {
        String strQuery = "";
        Vector vecValues = new Vector();
        // StringTokenizer skips empty tokens, so "Q1^^x" yields ["Q1","x"]; an empty parameter
        // cannot be passed, and later values shift left. An empty strCode leaves the vector empty,
        // so elementAt(0) throws.
        StringTokenizer st = new StringTokenizer(strCode, "^");

        // get all query code and parameter values into the vector
        while (st.hasMoreElements())
            vecValues.addElement(st.nextElement());

        // gets the query code from the vector
        String strQcode = (String) vecValues.elementAt(0);

        // gets the query from the hashmap for the query code
        switch (fileID) {
        case LAPS_SERVICE_ID:
            strQuery = (String) hshQuery.get(strQcode);
            break;
        case OFFLINE_SERVICE_ID:
            strQuery = (String) hshOfflineQuery.get(strQcode);
            break;
        case LAPS_LOANTRADER_SERVICE_ID:
            strQuery = (String) hshLAPSQuery.get(strQcode);
            break;
        case LOANTRADER_SERVICE_ID:
            strQuery = (String) hshLoanTraderQuery.get(strQcode);
            break;
        // Any file ID not listed reads the main map.
        default:
            strQuery = (String) hshQuery.get(strQcode);
            break;
        }

        // if query is not found raise an exception
        if (strQuery == null) {
            // The message carries the whole strCode, parameters included, appended straight after
            // "ID" with no space.
            throw new Exception("Query not found in xml file for given ID" + strCode);
        }

        StringBuffer sbfQuery = new StringBuffer(strQuery);
        // replace each '^' placeholder (inside a quoted literal) with the next parameter value,
        // its single quotes doubled
        for (int i = 1; i < vecValues.size(); i++) {
            // Each pass searches from the start. Values cannot contain '^' because they came from
            // splitting on it, so each search finds the next untouched placeholder. Surplus values
            // are ignored, and missing ones leave '^' in the query. Example: query "WHERE a='^'
            // AND b='^'" with code "Q1^x^O'Neil" gives "WHERE a='x' AND b='O''Neil'".
            int intIndex = sbfQuery.toString().indexOf("^");
            if (intIndex != -1) {
                sbfQuery.deleteCharAt(intIndex);
                // Doubling single quotes keeps a value inside the quoted literal that the
                // placeholder sits in.
                sbfQuery.insert(intIndex, ((String) vecValues.elementAt(i)).replace("'", "''"));
            }
        }

        // if the query contains the current date call, replace it with the system timestamp
        LogWriter.log("***********************************************************");
        // Both log lines include the filled-in parameter values.
        LogWriter.log(new StringBuffer("QUERY ID IN SQL PARSER.. ").append(strCode).toString());
        LogWriter.log(new StringBuffer("QUERY IN SQL PARSER... ").append(sbfQuery.toString()).toString());
        // The token is looked for without regard to case; the replacement itself is done by
        // FwHelper.replaceAll, with its last argument set to false.
        if (sbfQuery.toString().toUpperCase().indexOf(ApplicationContext.getCurrentDateSQL().toUpperCase()) >= 0) {
            String sbfQueryRep = "";
            // Formatted once per call, so every occurrence of the token in this query gets the
            // same timestamp.
            String timeReplace = DataFormatter.formatTimeStamp(FwUtils.getSystemDate());
            timeReplace = parseQueryForCurrentDateFixes(sbfQuery.toString(), timeReplace);
            sbfQueryRep = FwHelper.replaceAll(sbfQuery.toString(), ApplicationContext.getCurrentDateSQL(), timeReplace,
                    false);
            LogWriter.log(new StringBuffer("QUERY IN SQL PARSER... sbfQueryRep").append(sbfQueryRep).toString());
            LogWriter.log("***********************************************************");
            return sbfQueryRep;
        } else {
            return sbfQuery.toString();
        }

    }

    /**
     * Chooses the text that replaces the current-date token. When the configured database type is
     * MSSQL and the trimmed query starts with INSERT or UPDATE (any case), the timestamp T becomes
     * "convert(datetime,T,101)". For every other statement or database type, T is returned
     * unchanged.
     */
    public static String parseQueryForCurrentDateFixes(String sqlQuery, String timeReplace) throws Exception {
        String strReplacement = "";
        if (ApplicationContext.getDatabaseType().equalsIgnoreCase("MSSQL")) {
            if (sqlQuery.trim().toUpperCase().startsWith("INSERT") || sqlQuery.trim().toUpperCase().startsWith("UPDATE")) {
                strReplacement = new StringBuffer("convert(datetime,").append(timeReplace).append(",101)").toString();
            } else {
                strReplacement = timeReplace;
            }
        } else {
            strReplacement = timeReplace;
        }
        return strReplacement;
    }

    /**
     * Shorthand that reads the main query set.
     */
    public static String getSqlQuery(String strCode) throws Exception {
        return getSqlQuery(strCode, LAPS_SERVICE_ID);
    }

    public static String getOfflineSqlQuery(String strCode) throws Exception {
        // Uses the same role test as buildDocument, so the offline set is only read in roles where
        // it could have been loaded; any other role gets a LAPSValidationException.
        if (!FwConstants.offlineDeploymentModes.contains(ApplicationContext.getDeploymentRole().trim().toUpperCase())) {
            throw new LAPSValidationException(
                    "Invalid Deployment Role or Requested Resource belongs to a Deployment Role that is not Configured for this Environment- Current Deployment Role is "
                            + ApplicationContext.getDeploymentRole());

        }
        return getSqlQuery(strCode, OFFLINE_SERVICE_ID);
    }

    public static String getLAPSSqlQuery(String strCode) throws Exception {
        // Allowed only in the LOANTRADER_TO_LAPS role, matching the role that loads hshLAPSQuery.
        if (!"LOANTRADER_TO_LAPS".trim().equalsIgnoreCase(
                ApplicationContext.getDeploymentRole().trim().toUpperCase())) {
            throw new LAPSValidationException(
                    "Invalid Deployment Role or Requested Resource belongs to a Deployment Role that is not Configured for this Environment- Current Deployment Role is "
                            + ApplicationContext.getDeploymentRole());

        }
        return getSqlQuery(strCode, LAPS_LOANTRADER_SERVICE_ID);
    }

    public static String getLoanTraderSqlQuery(String strCode) throws Exception {
        // Allowed only in the LAPS_TO_LOANTRADER role, matching the role that loads
        // hshLoanTraderQuery.
        if (!"LAPS_TO_LOANTRADER".trim().equalsIgnoreCase(
                ApplicationContext.getDeploymentRole().trim().toUpperCase())) {
            throw new LAPSValidationException(
                    "Invalid Deployment Role or Requested Resource belongs to a Deployment Role that is not Configured for this Environment- Current Deployment Role is "
                            + ApplicationContext.getDeploymentRole());

        }
        return getSqlQuery(strCode, LOANTRADER_SERVICE_ID);
    }

}
