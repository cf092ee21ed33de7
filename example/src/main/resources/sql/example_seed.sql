-- Rows of the example application, run after sql/fw_tables.sql on every connection (jetty-env.xml):
-- each row is inserted only when it is not there yet. Paths are filled in by the Maven build.
INSERT INTO application_config (param_name, param_value, param_type)
SELECT v.n, v.val, v.t FROM (VALUES
	('BASEPACKAGENAME', 'com.sytario.example', 'WEB'),
	('APPURL', 'http://localhost:${example.port}/example/', 'WEB'),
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
	('REMOTESERVICEKEY', 'REMOTE_SERVICE_REQUEST_KEY', 'REMOTE'),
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

-- The value the settings page (PAGE_ID=CONFIG) edits; LapsAuditProcessor logs its changes.
INSERT INTO application_config (param_name, param_value, param_type)
SELECT 'EXAMPLENOTE', 'Change me on the settings page', 'EXAMPLE' WHERE NOT EXISTS (SELECT 1 FROM application_config WHERE param_name = 'EXAMPLENOTE');

-- Reference fields the tag library reads (ids 41-48): address (states, country), time (hours,
-- minutes, ampm), record lock (application_status, draw_status), and taglib, which maps each
-- DataSelect/PopupData/PopupSearch key of the tag pages to a query code of xml/ExampleSQL.xml.
INSERT INTO dbo.laps_ref_fields (ref_field_id, ref_field_desc, ref_default_flag, ref_isEmpty_flag)
SELECT v.id, v.descr, v.dflt, 'N' FROM (VALUES (41, 'states', 'TX'), (42, 'country', 'US'), (43, 'hours', '09'),
	(44, 'minutes', '00'), (45, 'ampm', 'AM'), (46, 'application_status', 'OP'), (47, 'draw_status', 'ND'), (48, 'taglib', NULL)) v(id, descr, dflt)
WHERE NOT EXISTS (SELECT 1 FROM dbo.laps_ref_fields f WHERE f.ref_field_id = v.id);
INSERT INTO dbo.laps_ref_field_codes (ref_field_id, ref_field_seq_id, ref_field_code, ref_field_description)
SELECT v.id, v.seq, v.code, v.descr FROM (VALUES (41, 1, 'CA', 'California'), (41, 2, 'NY', 'New York'), (41, 3, 'TX', 'Texas'),
	(42, 1, 'CA', 'Canada'), (42, 2, 'MX', 'Mexico'), (42, 3, 'US', 'United States'),
	(43, 1, '01', '01'), (43, 2, '02', '02'), (43, 3, '03', '03'), (43, 4, '04', '04'), (43, 5, '05', '05'), (43, 6, '06', '06'),
	(43, 7, '07', '07'), (43, 8, '08', '08'), (43, 9, '09', '09'), (43, 10, '10', '10'), (43, 11, '11', '11'), (43, 12, '12', '12'),
	(44, 1, '00', '00'), (44, 2, '15', '15'), (44, 3, '30', '30'), (44, 4, '45', '45'), (45, 1, 'AM', 'AM'), (45, 2, 'PM', 'PM'),
	(46, 1, 'OP', 'Open'), (46, 2, 'PA', 'Pending approval'), (46, 3, 'CL', 'Closed'), (47, 1, 'ND', 'Not drawn'), (47, 2, 'DR', 'Drawn'),
	(48, 1, 'stateList', 'tagRefCodes'), (48, 2, 'statusPopup', 'tagRefCodes'), (48, 3, 'countrySearch', 'tagRefCodes')) v(id, seq, code, descr)
WHERE NOT EXISTS (SELECT 1 FROM dbo.laps_ref_field_codes c WHERE c.ref_field_id = v.id AND c.ref_field_seq_id = v.seq);

-- EJB stand-in homes (jetty-env.xml) are looked up as JNDICONTEXTEJBPREFIX + SERVICE_ID or MapBean JNDIName.
INSERT INTO application_config (param_name, param_value, param_type)
SELECT 'JNDICONTEXTEJBPREFIX', 'ejb/', 'WEB' WHERE NOT EXISTS (SELECT 1 FROM application_config WHERE param_name = 'JNDICONTEXTEJBPREFIX');
