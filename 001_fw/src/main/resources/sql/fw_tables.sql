-- Tables of the framework (H2, MODE=MSSQLServer): run before the application's own rows.
CREATE TABLE IF NOT EXISTS application_config (
	param_id INT IDENTITY PRIMARY KEY,
	param_name VARCHAR(100) NOT NULL,
	param_value VARCHAR(1000),
	param_type VARCHAR(50)
);

CREATE SCHEMA IF NOT EXISTS dbo;

CREATE TABLE IF NOT EXISTS dbo.laps_ref_fields (
	ref_field_id INT PRIMARY KEY,
	ref_field_desc VARCHAR(100) NOT NULL,
	ref_default_flag VARCHAR(100),
	ref_isEmpty_flag VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS dbo.laps_ref_field_codes (
	ref_field_id INT NOT NULL REFERENCES dbo.laps_ref_fields(ref_field_id),
	ref_field_seq_id INT NOT NULL,
	ref_field_code VARCHAR(100) NOT NULL,
	ref_field_description VARCHAR(1000),
	PRIMARY KEY (ref_field_id, ref_field_seq_id)
);
