-- Reference rows the tags read (run after sql/fw_tables.sql).
INSERT INTO dbo.laps_ref_fields VALUES (1, 'states', 'TX', NULL), (2, 'country', 'US', NULL), (3, 'hours', NULL, NULL),
	(4, 'minutes', NULL, NULL), (5, 'ampm', 'AM', NULL), (6, 'application_status', NULL, NULL), (7, 'draw_status', NULL, NULL),
	(8, 'taglib', NULL, NULL);
INSERT INTO dbo.laps_ref_field_codes VALUES (1, 1, 'CA', 'California'), (1, 2, 'TX', 'Texas'), (2, 1, 'US', 'United States'),
	(2, 2, 'MX', 'Mexico'), (3, 1, '08', '08'), (3, 2, '09', '09'), (3, 3, '10', '10'), (4, 1, '00', '00'), (4, 2, '05', '05'),
	(5, 1, 'AM', 'AM'), (5, 2, 'PM', 'PM'), (6, 1, 'OP', 'Open'), (6, 2, 'CL', 'Closed'), (7, 1, 'DR', 'Drawn'),
	(8, 1, 'stateList', 'tagCodes'), (8, 2, 'countryPopup', 'tagCodes');
