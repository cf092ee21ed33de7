/*
 * Declares the dotted property-key names for batch settings, all under the batch. prefix, as
 * compile-time constants.
 */
package com.sytario.fw.config;

public interface FwBatchConfig
{
	/**
	 * Boot settings: the library list, the server type and the batch home directory.
	 */
	public static final String BOOT_LIBRARY_LIST = "batch.library.list";
	public static final String SERVER_TYPE = "batch.server.type";
	public static final String BATCH_HOME_DIR = "batch.home.dir";
	
	public static final String HOME_URL = "batch.home.url";
	public static final String LIBRARY_URL = "batch.lib.url";
	public static final String PATCH_URL = "batch.patch.url";
	
	/**
	 * Per-server name and directories, followed by the matching base, home, config and library
	 * URLs.
	 */
	public static final String SERVER_NAME = "batch.server.name";
	public static final String SERVER_BASE_DIR = "batch.server.base.dir";
	public static final String SERVER_HOME_DIR = "batch.server.home.dir";
	public static final String SERVER_TEMP_DIR = "batch.server.temp.dir";
	
	public static final String SERVER_BASE_URL = "batch.server.base.url";
	public static final String SERVER_HOME_URL = "batch.server.home.url";
	public static final String SERVER_CONFIG_URL = "batch.server.config.url";
	public static final String SERVER_LIBRARY_URL = "batch.server.lib.url";
}
