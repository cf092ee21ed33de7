/*
 * Reads XML configuration files into DOM documents and turns them into the lookup maps and context
 * settings the framework runs on. Each map loader takes its file names from ApplicationContext or
 * from its arguments, parses each file through getXMLDocument, walks the elements of one tag name
 * and fills a fresh HashMap that it returns; when files repeat a key, the file read last wins.
 * loadDataSourceXML instead writes the matched database URL, driver, user and password into
 * ApplicationContext. Nothing is kept between calls, so every call rereads its files.
 */
package com.sytario.fw.management.utils;

import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.management.log.LogWriter;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * <p>Title: GlobalXMLLoader</p>
 * <p>Description: This class is responsible for Reading and Loading of Global XML's and returns Global HashMaps
 */
public class GlobalXMLLoader {

  
/**
 * 
 * @param packageName
 * @param fileNameWithExtension
 * @throws Exception - Catches errors Loading and reading XML
 * @see IOException
 * @return Document
 */
  public static Document getXMLDocument(String packageName , String fileNameWithExtension) throws Exception {
    // Declared outside the try so the finally block can close whatever stream was opened, whether
    // parsing succeeds or fails.
    InputStream iStr = null;

    Document doc = null;
    try {
      DocumentBuilderFactory  dbf = DocumentBuilderFactory.newInstance();

      // No DTD validation and no namespace handling, so callers look elements up by their literal
      // tag names such as "PAGEMAP" or "query".
      dbf.setValidating(false);

      dbf.setNamespaceAware(false);

      // do not resolve external entities
      dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
      // With both SAX features off, the parser does not fetch the content of external general or
      // parameter entities referenced in the file.
      dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

      DocumentBuilder db = dbf.newDocumentBuilder();
      iStr = FileLoader.loadFile(packageName,fileNameWithExtension);

      doc = db.parse(iStr);


    }
    catch (Exception e) {
      // The exception is passed on unchanged; the finally block still closes the stream first.
      throw e;
    }
    finally {
      if (iStr != null)iStr.close();
    }

    return doc;
  }

 /**
  * getXMLDocument(URL url)
  * @param url URL of resource to be loaded
  * @throws Exception
  */
  public static Document getXMLDocument(URL url) throws Exception {
    InputStream iStr = null;

    Document doc = null;
    try {
      // The stream is opened before the parser is built, so a failure in factory setup still
      // reaches the finally block with a stream to close.
      iStr = url.openStream();
      DocumentBuilderFactory  dbf = DocumentBuilderFactory.newInstance();

      dbf.setValidating(false);

      dbf.setNamespaceAware(false);

      // do not resolve external entities
      dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
      dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

      DocumentBuilder db = dbf.newDocumentBuilder();
      doc = db.parse(iStr);


    }
    catch (Exception e) {
      throw e;
    }
    finally {
      if (iStr != null)iStr.close();
    }

    return doc;
  }
  
  
 /**
  * Finds the data source config file on the context class path and copies the connection settings
  * of the entry whose name equals ApplicationContext.getDataSource() into ApplicationContext. Two
  * layouts are read: data-source elements holding the settings as attributes, otherwise
  * local-tx-datasource elements holding them as child elements. It never passes an exception on:
  * every failure, including a missing or blank file name, is only logged, and the context keeps
  * whatever values it had.
  */
 public static void loadDataSourceXML() throws Exception{
             Document doc = null;
             URL resURL = null;
             try {
                  if(ApplicationContext.getDataSourceConfigFileName() != null && !ApplicationContext.getDataSourceConfigFileName().trim().equals("")){
                     ClassLoader loader = Thread.currentThread().getContextClassLoader();
                     // getResource returns null when no resource of that name is on the class
                     // path, which leads to the "doc=null" warning below.
                     resURL = loader.getResource( ApplicationContext.getDataSourceConfigFileName() );
                     if(resURL != null){
                        doc = getXMLDocument( resURL );
                     }else{
                        LogWriter.log("Warning!!! Unable to Load/Read DataSource XML Config Document - loader.getResource(ApplicationContext.getDataSourceConfigFileName())=null");
                     }
                     if(doc != null){
                        NodeList  dsList = doc.getElementsByTagName("data-source");
                        if(dsList != null && dsList.getLength()>0){
                           // The loop does not stop on a match, so when several data-source
                           // elements carry the same name, the last one's attributes are the ones
                           // left in the context.
                           for(int i=0;i< dsList.getLength(); i++){
                              Element dsElem = (Element) dsList.item(i);
                              String jndiname =  dsElem.getAttribute("name");
                              if(jndiname.equals(ApplicationContext.getDataSource())){
                                 String driverClass =  dsElem.getAttribute("connection-driver");
                                 String uname =  dsElem.getAttribute("username");
                                 String upwd =  dsElem.getAttribute("password");
                                 String dburl =  dsElem.getAttribute("url");
                                 
                                 ApplicationContext.setDBURL(dburl);
                                 ApplicationContext.setDBDriver(driverClass);
                                 ApplicationContext.setDBUser(uname);
                                 ApplicationContext.setDBPwd(upwd);
                                }
                                
                              }
                              // Once any data-source element exists, the method returns here even
                              // when none matched, so local-tx-datasource entries in the same file
                              // are never read.
                              return;
                           }
                        
                        dsList = doc.getElementsByTagName("local-tx-datasource");
                        if(dsList != null && dsList.getLength()>0){
                           for(int i=0;i< dsList.getLength(); i++){
                           
                              Element dsElem = (Element) dsList.item(i);
                              // Each child element is one property: its tag name is the property
                              // name and the text of its first child is the value, "" when there
                              // is none.
                              if( dsElem.hasChildNodes() ){
                                          NodeList cElems = dsElem.getChildNodes();
                                          for( int j=0;j < cElems.getLength();j++ ){
                                              Node childNode = cElems.item(j);
                                              // Comment nodes are skipped, and whitespace text
                                              // nodes match neither branch, so only element
                                              // children are read.
                                              if(childNode.getNodeType()==Node.COMMENT_NODE){

                                 }else 
                                           if(childNode.getNodeType() == Node.ELEMENT_NODE){
                                          String propertyName = childNode.getNodeName();
                                          String propertyValue = "";
                                          if(childNode.getFirstChild() != null && childNode.getFirstChild().getNodeValue() != null){
                                             propertyValue = childNode.getFirstChild().getNodeValue();
                                          }
                                          if(propertyName.equals("jndi-name")){
                                             if(!propertyValue.equals(ApplicationContext.getDataSource())){
                                                // A jndi-name that differs from the configured data
                                                // source stops reading this element's remaining
                                                // children and moves on to the next
                                                // local-tx-datasource.
                                                break;
                                             }
                                          }
                                          
                                          // Blank values are ignored, so an empty connection-url
                                          // leaves the previously set URL in the context.
                                          if(propertyName.equals("connection-url") && propertyValue != null && !propertyValue.trim().equals("")){
                                             ApplicationContext.setDBURL(propertyValue);
                                          }
                                          if(propertyName.equals("driver-class") && propertyValue != null && !propertyValue.trim().equals("")){
                                             ApplicationContext.setDBDriver(propertyValue);
                                          }
                                          if(propertyName.equals("user-name") && propertyValue != null && !propertyValue.trim().equals("")){
                                             ApplicationContext.setDBUser(propertyValue);
                                          }
                                          if(propertyName.equals("password") && propertyValue != null && !propertyValue.trim().equals("")){
                                             ApplicationContext.setDBPwd(propertyValue);
                                          }
                                       }
                             }
                           }
                           
                         }
                           return;
                          }
                     }else{
                        LogWriter.log("Warning!!! Unable to Load/Read DataSource XML Config Document - doc=null");
                     }
                
                  }else{
                      LogWriter.log("Warning!!! Unable to Load/Read DataSource XML Config  - Parameter not available from Application Configuration/Context");
                  }
             }catch(Exception e){
                 LogWriter.log(new StringBuffer("Warning!!! Unable to Load/Read DataSource XML Config Document - ").append(e.getMessage()).toString());
                 LogWriter.log(new StringBuffer("Unable to Load Datasource Properties..").append(e.getMessage()).toString());
    
              }finally{LogWriter.log("loadDataSourceXML END....");}
 }

 /**
  * loadPageAndServiceMappings
  * @throws Exception
  */
  public static HashMap loadPageAndServiceMappings() throws Exception {

    // Result maps PAGE_ID to a map with PAGE_ID, PAGE_URL, SERVICE_ID, SERVICE_TYPE and
    // PAGE_ACTIONS_MAP.
    HashMap pageManager = new HashMap();

    try {
      int iLen = 0;
      // A null file list throws inside the try, so it is caught below and the method returns an
      // empty map instead of failing.
      if(ApplicationContext.getPageActionsManagerFile() != null)iLen = ApplicationContext.getPageActionsManagerFile().length;
      else throw new Exception("Exception in GlobalXMLLoader.loadPageAndServiceMappings()==>PageActionsManagerFile value is Empty");
      
      for (int f=0;f< iLen;f++) {
        Document doc = getXMLDocument(ApplicationContext.getXMLPackage(),ApplicationContext.getPageActionsManagerFile()[f]);

        LogWriter.log("loadPageAndServiceMappings Document Opened");
        NodeList  pageMapList = doc.getElementsByTagName("PAGEMAP");
        for (int i=0;i< pageMapList.getLength();i++) {

          HashMap pageMapper =new HashMap();
          Element pageElem = (Element) pageMapList.item(i);

          pageMapper.put("PAGE_ID",pageElem.getAttribute("PAGE_ID"));
          pageMapper.put("PAGE_URL",pageElem.getAttribute("PAGE_URL"));
          pageMapper.put (  "SERVICE_ID" , pageElem.getAttribute("SERVICE_ID"));
          pageMapper.put (  "SERVICE_TYPE" , pageElem.getAttribute("SERVICE_TYPE"));

          HashMap actionMapper = new HashMap();
          // Matches ACTION elements at any depth under this PAGEMAP, not only its direct children.
          NodeList actionMaps = pageElem.getElementsByTagName("ACTION");
          for (int j=0;j < actionMaps.getLength();j++) {
            HashMap actionSCS = new HashMap();

            Element actionElem = (Element) actionMaps.item(j);
            // JSP_ACTION maps to SERVICE_ACTION, for example "save" to "saveCustomer"; a repeated
            // JSP_ACTION in the same page replaces the earlier one.
            actionMapper.put(actionElem.getAttribute("JSP_ACTION"),actionElem.getAttribute("SERVICE_ACTION"));

          }
          pageMapper.put("PAGE_ACTIONS_MAP" , actionMapper);

          // A PAGE_ID repeated in the same or a later file replaces the earlier page map.
          pageManager.put(pageElem.getAttribute("PAGE_ID"),pageMapper);
        }
      }
      LogWriter.log("loadPageAndServiceMappings Loading Completed...");
    }

    catch (Exception e) {
        // The error is logged and not rethrown, so callers get the pages collected before the
        // failure and never see the exception in the throws clause.
        LogWriter.log(new StringBuffer("Exception in GlobalXMLLoader.loadPageAndServiceMappings()").append(e.getMessage()).toString());
    }
    finally {
      LogWriter.log("End loadPageAndServiceMappings Loading ...");
    }
    return pageManager;
  }



 /**
  * loadOldBeanMappings
  * @return
  * @throws Exception
**/
  public static HashMap loadOldBeanMappings() throws Exception {

    HashMap mapPageBean = new HashMap();

    try {
      int iLen = 0;
      // Unlike the page mappings, a null file list is not an error here: it is logged and an empty
      // map is returned.
      if(ApplicationContext.getJspMAPSFile() != null)iLen = ApplicationContext.getJspMAPSFile().length;
      else {LogWriter.log("loadOldBeanMappings()==>getJspMAPSFile value is Empty");return mapPageBean;}

      for (int f=0;f< iLen;f++) {
        Document doc = getXMLDocument(ApplicationContext.getXMLPackage(),ApplicationContext.getJspMAPSFile()[f]);
        NodeList  mapList = doc.getElementsByTagName("MapJsp");
        for (int i=0;i< mapList.getLength();i++) {
          Element mapElem = (Element) mapList.item(i);

          String strPage = mapElem.getAttribute("Page");
          String strBean = mapElem.getAttribute("BeanId");
          String strPath = mapElem.getAttribute("Path");

          if(strBean == null)strBean = " ";

          // Stores "Path:BeanId" under the page name, e.g. Page="home", Path="/jsp/home.jsp",
          // BeanId="hb" gives "home" mapped to "/jsp/home.jsp:hb".
          mapPageBean.put(strPage,new StringBuffer(String.valueOf(strPath)).append(":").append(strBean).toString());
        }
      }
      LogWriter.log("OldBeanMappings Loading Completed...");
    }

    catch (Exception e) {
    LogWriter.log(e);
    // Unlike loadPageAndServiceMappings, failures are logged and rethrown, so a single bad file
    // aborts the whole load.
    throw e;
    }
    finally {
      LogWriter.log("End OldBeanMappings Loading ");
    }

    return mapPageBean;
  }



 /**
  * loadBeanMetaData
  * @return
  * @throws IOException
  */
  public static HashMap loadBeanMetaData() throws IOException,Exception {
     
    HashMap mapPageBean = new HashMap();

    try {
      int iLen  = 0;
      // A null file list returns an empty map after a log entry; parse and read errors are logged
      // and rethrown.
      if(ApplicationContext.getBeanMAPSFile() != null)iLen = ApplicationContext.getBeanMAPSFile().length;
      else {LogWriter.log("loadBeanMetaData()==>getBeanMAPSFile value is Empty");return mapPageBean;}

      for (int f=0;f< iLen;f++) {
        Document doc = getXMLDocument(ApplicationContext.getXMLPackage(),ApplicationContext.getBeanMAPSFile()[f]);
        NodeList  mapList = doc.getElementsByTagName("MapBean");
        for (int i=0;i< mapList.getLength();i++) {
          Element mapElem = (Element) mapList.item(i);

          // Maps each PageID attribute to its JNDIName attribute; a repeated PageID keeps the
          // value read last.
          mapPageBean.put(mapElem.getAttribute("PageID"),mapElem.getAttribute("JNDIName"));
        }
      }
      LogWriter.log("Bean Mappings Loading Completed.... ");
    }
    catch (IOException ioe) {
      LogWriter.log(ioe);
      throw ioe;
    }
    catch (Exception e) {
        LogWriter.log(e);
        throw e;
    }
    finally {
      LogWriter.log("End Bean Mappings Loading");
    }
    return mapPageBean;
  }


 /**
  * loadStandardSQLQueries 
  * Loads the standard and DB type specific queries
  * @param xmlPackage - XML Path of the Application
  * @param sqlFileNames - Requested SQL File to be Loaded
  * @param sqlDatabaseType - Database Type, the element name of the DB specific query
  * @return HashMap
  * @throws IOException
  */
  public static HashMap loadStandardSQLQueries(String xmlPackage, String [] sqlFileNames,String sqlDatabaseType) throws IOException,Exception {
    HashMap hshQuery = new HashMap();
    try {
      LogWriter.log(new StringBuffer("sqlDatabaseType ").append(sqlDatabaseType).toString());
      int iLen = 0;
      // A null file list is thrown as an error and rethrown to the caller after logging.
      if(sqlFileNames != null)iLen = sqlFileNames.length;
      else throw new Exception("Exception in GlobalXMLLoader.loadStandardSQLQueries()==>sqlFileNames value is Empty");

      for (int f=0;f< iLen;f++) {
        Document doc = getXMLDocument(xmlPackage,sqlFileNames[f]);
        NodeList  queryList = doc.getElementsByTagName("query");
        boolean sqlFileTypeWithOutDBType = false;
        for (int i=0;i< queryList.getLength();i++) {
          Element query = (Element) queryList.item(i);
          String strCode  =     query.getAttribute("code");

          if (query.hasChildNodes()){
            try{
              // More than one child node means the query holds per-database child elements: in
              // <query code="Q1"> <oracle>..</oracle> </query> the whitespace text nodes and the
              // element give three children, so the element named sqlDatabaseType is looked up.
              if(query.getChildNodes().getLength() > 1 ){
                NodeList subqueryList = query.getElementsByTagName(sqlDatabaseType);
                if (subqueryList != null ){
                  // item(0) returns null when the query has no element for this database type, and
                  // then nothing is stored for that code.
                  Element subquery = (Element)subqueryList.item(0);
                  if(subquery != null ){
                    // Only the first child's text is taken, so the SQL must be the first node
                    // inside the database-specific element.
                    String qryToBeLoaded  = subquery.getFirstChild().getNodeValue();
                    hshQuery.put(strCode,qryToBeLoaded);
                  }
                }

              }else {
                // A single child is taken as the query text itself, shared by all database types.
                sqlFileTypeWithOutDBType = true;
                String strQuery = query.getFirstChild().getNodeValue();
                hshQuery.put(strCode,strQuery);
              }
            }catch(Exception e){
              LogWriter.log(e);
             }
          }
        }
        if(sqlFileTypeWithOutDBType)LogWriter.log("SQL Query File Structure is only for a Single DB Type");
          // The count logged is the number of query elements in the file, including any skipped or
          // without a match for the database type.
          LogWriter.log(new StringBuffer("SQL QUERIES LOADED FROM ").append(sqlFileNames[f]).append(" XML FILE for ").append(sqlDatabaseType).append(":::").append(queryList.getLength()).toString());
      }

    }
    catch (IOException ioe) {
      LogWriter.log(ioe);
      throw ioe;
    }
    catch (Exception e) {
      LogWriter.log(e);
      throw e;
    }
    finally {
      LogWriter.log("loadSQLQueries Loading Completed.... ");
    }

    return hshQuery;
  }



  /**
  * loadNavigationData:- This method Loads Navigation Information of Pages of the DRIVER
  * @return HashMap navManager
  * @throws IOException
  */
  public static HashMap loadNavigationData(
                                           String xmlPackage,
                                           String[] driverNavigationFileNames
                                          ) throws IOException,Exception {
    try {
      // Result maps each UCASEID to a map of four maps: PAGE_SEQUENCE_MAP (page to sequence),
      // SEQUENCE_PAGE_MAP (sequence to page, sorted), IMG_MAP and GRAY_IMG_MAP (sequence to image
      // name).
      HashMap navManager = new HashMap();


      int iLen = 0;
      if(driverNavigationFileNames != null)iLen = driverNavigationFileNames.length;
      else {
             LogWriter.log("Warning...GlobalXMLLoader.loadNavigationData()==>driverNavigationFileNames value is Empty");
             // A null file list returns an empty map after a warning; parse errors are logged and
             // rethrown.
             return navManager;
           }
      for (int f=0;f< iLen;f++) {
        Document doc = getXMLDocument(xmlPackage,driverNavigationFileNames[f]);
        LogWriter.log("DriverNavigation Document Opened");
        NodeList  queueList = doc.getElementsByTagName("QUEUE");
        for (int i=0;i< queueList.getLength();i++) {
          HashMap data = new HashMap();
          Element queueElem = (Element) queueList.item(i);
          String  uCase       = queueElem.getAttribute("UCASEID");
          String  seq         = queueElem.getAttribute("SEQUENCE");
          Integer iSeq        = new Integer(FwHelper.parseInt(seq));
          String  page        = queueElem.getAttribute("PAGEID");
          String  img         = queueElem.getAttribute("IMG");
          String  grayImg     = queueElem.getAttribute("GRAY_IMG");
          HashMap  navMap     = new HashMap();

          // QUEUE entries of one use case can be spread over several files; the maps built so far
          // for that UCASEID are fetched and extended rather than replaced.
          if(navManager.containsKey(uCase)){
            navMap            = (HashMap)navManager.get(uCase);
           }else{
            navMap            = new HashMap();
           }
          HashMap pageSequenceMap =  new HashMap();
          if(navMap.containsKey("PAGE_SEQUENCE_MAP")){
            pageSequenceMap =   (HashMap)navMap.get("PAGE_SEQUENCE_MAP");
          }
          TreeMap sequencePageMap =  new TreeMap();
          if(navMap.containsKey("SEQUENCE_PAGE_MAP")){
            sequencePageMap =   (TreeMap)navMap.get("SEQUENCE_PAGE_MAP");
          }
          HashMap imageMap =  new HashMap();
          HashMap grayImageMap =  new HashMap();
          if(navMap.containsKey("IMG_MAP")){
            imageMap =   (HashMap)navMap.get("IMG_MAP");
          }
          if(navMap.containsKey("GRAY_IMG_MAP")){
            grayImageMap =   (HashMap)navMap.get("GRAY_IMG_MAP");
          }
          pageSequenceMap.put(page,iSeq);
          // The TreeMap keeps pages ordered by numeric sequence: entries A/2/P2 then A/1/P1 give
          // SEQUENCE_PAGE_MAP {1=P1, 2=P2} whatever their order in the file.
          sequencePageMap.put(iSeq,page);
          // Images are keyed by sequence number, so a repeated sequence in one use case overwrites
          // the page and both images, while PAGE_SEQUENCE_MAP still holds both pages pointing to
          // that number.
          imageMap.put(iSeq,img);
          grayImageMap.put(iSeq,grayImg);
          navMap.put("PAGE_SEQUENCE_MAP",pageSequenceMap);
          navMap.put("SEQUENCE_PAGE_MAP",sequencePageMap);
          navMap.put("IMG_MAP",imageMap);
          navMap.put("GRAY_IMG_MAP",grayImageMap);
          navManager.put(uCase,navMap);
        }
      }
      return navManager;
    }
    catch (IOException ioe) {
      LogWriter.log(ioe);
      throw ioe;
    }
    catch (Exception e) {
      LogWriter.log(e);
      throw e;
    }
    finally {
      LogWriter.log("loadNavigationData Loading Completed.... ");
    }
  }


 /**
  * loadDriverPageActionMetaData
  * @return HashMap
  * @throws IOException
  */
  public static HashMap loadDriverPageActionMetaData(
                                                     String xmlPackage,
                                                     String[] driverPagesFileNames
                                                    ) throws IOException,Exception {
    try {
      HashMap pageDetailsManager = new HashMap();

      
      int iLen = 0;
      // A null file list returns an empty map after a warning; parse errors are logged and
      // rethrown.
      if(driverPagesFileNames!=null)iLen = driverPagesFileNames.length;
      else{
            LogWriter.log("Warning...GlobalXMLLoader.loadDriverPageActionMetaData()==>driverPagesFileNames value is Empty");
            return pageDetailsManager;
          }
      for (int f=0;f< iLen;f++) {
        Document doc = getXMLDocument(xmlPackage,driverPagesFileNames[f]);
        NodeList  queueList = doc.getElementsByTagName("QUEUE");
        for (int i=0;i< queueList.getLength();i++) {
          HashMap data = new HashMap();
          Element queueElem = (Element) queueList.item(i);
          String  pageId       = queueElem.getAttribute("PAGEID");
          String  pageActionUrl         = queueElem.getAttribute("PAGEACTIONURL");
          // Maps each QUEUE's PAGEID to its PAGEACTIONURL; a PAGEID repeated across QUEUE elements
          // or files keeps the last URL read.
          pageDetailsManager.put(pageId,pageActionUrl);
        }
      }
      return pageDetailsManager;
    }
    catch (IOException ioe) {
      LogWriter.log(ioe);
      throw ioe;
    }
    catch (Exception e) {
      LogWriter.log(e);
      throw e;
    }
    finally {
      LogWriter.log("loadDriverPageActionMetaData Loading Completed.... ");
    }
  }


}
