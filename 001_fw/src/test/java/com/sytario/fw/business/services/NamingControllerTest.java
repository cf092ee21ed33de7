/*
 * Checks that NamingController, once DataTestSupport has bound the shared test resources, reads
 * the naming tree and maps a bare name to its prefixed bound name, and returns an unknown name
 * unchanged.
 */
package com.sytario.fw.business.services;

import static org.junit.Assert.assertEquals;

import com.sytario.datatest.DataTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

public class NamingControllerTest {

	@BeforeClass
	public static void setUp() throws Exception {
		DataTestSupport.setUp();
	}

	@Test
	public void listsBoundNamesWithTheirPrefixes() throws Exception {
		// The tree has to be read first, because the lookups below answer only from what this call
		// collected.
		NamingController.retriveObjectsFromJNDITree();
		assertEquals("jdbc/lapsDS0", NamingController.resolveJNDIName("lapsDS0"));
		assertEquals("jdbc/lapsDS1", NamingController.getObjectFromJNDIMap("lapsDS1"));
		assertEquals("noSuchName", NamingController.resolveJNDIName("noSuchName"));
	}
}
