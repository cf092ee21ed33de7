-- Rows of the example application, run after sql/fw_tables.sql on every connection (jetty-env.xml):
-- each row is inserted only when it is not there yet. Paths are filled in by the Maven build.
INSERT INTO application_config (param_name, param_value, param_type)
SELECT v.n, v.val, v.t FROM (VALUES
	('BASEPACKAGENAME', 'com.sytario.example', 'WEB'),
	('APPURL', 'http://localhost:${example.port}/example', 'WEB'),
	('DATASOURCE', 'jdbc/lapsDS0', 'WEB'),
	('DATABASETYPE', 'MSSQL', 'WEB'),
	('INITIALCONTEXT', 'org.eclipse.jetty.jndi.InitialContextFactory', 'WEB'),
	('DEPLOYMENTROLE', 'LAPS_LOANSHARING_PARTICIPANT', 'WEB'),
	('XMLPACKAGE', 'xml/', 'WEB'),
	('PROPERTIESPACKAGE', 'properties/', 'WEB'),
	('SQLQUERYFILE', 'FwReferenceSQL.xml,ExampleSQL.xml', 'WEB'),
	('PAGEACTIONSMANAGERFILE', 'ExamplePageMap.xml', 'WEB'),
	('JSPMAPSFILE', 'ExampleMapJsp.xml', 'WEB'),
	('BEANMAPSFILE', 'ExampleMapBean.xml', 'WEB'),
	('DRIVERNAVIGATIONFILE', 'ExampleNavigation.xml', 'WEB'),
	('DRIVERPAGESFILE', 'ExampleDriverPages.xml', 'WEB'),
	('REMOTESERVICEURL', 'http://localhost:${example.port}/example/share', 'WEB'),
	('AUDITCHUNKSIZE', '1', 'WEB'),
	('AUDITINTERVAL', '60000', 'WEB'),
	('PRODUCTIONMODE', 'NO', 'WEB'),
	('LOGLEVEL', '1', 'WEB'),
	('LOGFILEPATH', '${project.build.directory}/logs', 'WEB'),
	('BATCHLOGLEVEL', '1', 'BATCH'),
	('BATCHLOGFILEPATH', '${project.build.directory}/batch/logs', 'BATCH'),
	('BATCHHOMEPATH', '${project.build.directory}/batch', 'BATCH'),
	('BATCHPRINTFILESPATH', '${project.build.directory}/batch/print', 'BATCH'),
	('LIBRARYPATH', '${project.build.directory}/${project.build.finalName}/WEB-INF/lib', 'BATCH'),
	('APPLICATIONLIBRARYPATH', '${project.build.directory}/batch/lib', 'BATCH'),
	('JAVAHOMEPATH', '${java.home}', 'BATCH'),
	('DBDRIVER', 'org.h2.Driver', 'BATCH'),
	('DBURL', 'jdbc:h2:file:${example.db};MODE=MSSQLServer;AUTO_SERVER=TRUE', 'BATCH'),
	('DBUSER', 'sa', 'BATCH')
) v(n, val, t) WHERE NOT EXISTS (SELECT 1 FROM application_config c WHERE c.param_name = v.n);

-- Reference data (RefTableManager caches it at start-up): the greetings of the home page.
INSERT INTO dbo.laps_ref_fields (ref_field_id, ref_field_desc, ref_default_flag, ref_isEmpty_flag)
SELECT 1, 'GREETING', 'HI', 'N' WHERE NOT EXISTS (SELECT 1 FROM dbo.laps_ref_fields WHERE ref_field_id = 1);
INSERT INTO dbo.laps_ref_field_codes (ref_field_id, ref_field_seq_id, ref_field_code, ref_field_description)
SELECT v.id, v.seq, v.code, v.descr FROM (VALUES (1, 1, 'HI', 'Hello'), (1, 2, 'BYE', 'Goodbye')) v(id, seq, code, descr)
WHERE NOT EXISTS (SELECT 1 FROM dbo.laps_ref_field_codes c WHERE c.ref_field_id = v.id AND c.ref_field_seq_id = v.seq);

-- EJB stand-in homes (jetty-env.xml) are looked up as JNDICONTEXTEJBPREFIX + SERVICE_ID or MapBean JNDIName.
INSERT INTO application_config (param_name, param_value, param_type)
SELECT 'JNDICONTEXTEJBPREFIX', 'ejb/', 'WEB' WHERE NOT EXISTS (SELECT 1 FROM application_config WHERE param_name = 'JNDICONTEXTEJBPREFIX');
