/*
 * Tests how FwDynamicMethodInvoker maps com.sytario.laps class names onto the configured base
 * package, keeps one instance per class, and calls methods by reflection with and without
 * arguments.
 */
package com.sytario.fw.business.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sytario.datatest.DataTestSupport;
import com.sytario.datatest.context.ApplicationProperties;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

public class FwDynamicMethodInvokerTest {

	private static final String NAME = "com.sytario.laps.context.ApplicationProperties";

	@BeforeClass
	public static void setUp() throws Exception {
		DataTestSupport.setUp();
	}

	@Test
	public void namesMapOntoTheBasePackage() throws Exception {
		// The com.sytario.laps prefix is replaced by the BASEPACKAGENAME row that DataTestSupport
		// writes, com.sytario.datatest.
		assertEquals("com.sytario.datatest.context.ApplicationProperties",
			FwDynamicMethodInvoker.getFullClassNameinCurrentContext(NAME));
		Object props = FwDynamicMethodInvoker.getInstance(NAME);
		assertTrue(props instanceof ApplicationProperties);
		// The mapped name and the full name return the same object, so instances are shared per
		// resolved class.
		assertSame(props, FwDynamicMethodInvoker.getInstance("com.sytario.datatest.context.ApplicationProperties"));
		assertEquals("jdbc/lapsDS1", FwDynamicMethodInvoker.invokeMethod(NAME, "getLAPSDataSource"));
		HashMap map = new HashMap();
		FwDynamicMethodInvoker.invokeMethod(NAME, "initialize", new Object[] {map});
		assertSame(map, ApplicationProperties.props);
		// names outside com.sytario are used as given
		assertTrue(FwDynamicMethodInvoker.getInstance("java.util.ArrayList") instanceof ArrayList);
	}

	@Test
	public void missingClassOrMethod() throws Exception {
		// An unknown class gives null instead of an exception, while an unknown method on a known
		// class throws NoSuchMethodException.
		assertNull(FwDynamicMethodInvoker.getInstance("com.sytario.laps.context.NoSuchProperties"));
		try {
			FwDynamicMethodInvoker.invokeMethod(NAME, "getNoSuchDataSource");
			fail();
		} catch (NoSuchMethodException e) {
		}
	}
}
