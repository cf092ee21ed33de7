/*
 * Tests how AbstractServiceBase binds request maps into value objects through the DataTestConfig
 * mapping, on the H2 configuration that DataTestSupport loads once per class. It covers objects
 * built from a class name or filled in place, collections built from parallel String arrays,
 * message lists that grow across calls, wrapper-type parsing, and failures for an unknown class or
 * mapping.
 */
package com.sytario.fw.business.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.sytario.datatest.DataTestSupport;
import com.sytario.fw.business.entities.ApplicationConfigCollection;
import com.sytario.fw.business.entities.ApplicationConfigValueObject;
import com.sytario.fw.business.entities.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

public class AbstractServiceBaseTest {

	private static final String MAPPING = "DataTestConfig";
	private final AbstractServiceBase service = new AbstractServiceBase();

	@BeforeClass
	public static void setUp() throws Exception {
		DataTestSupport.setUp();
	}

	@Test
	public void bindsRequestIntoValueObjectAndCollection() throws Exception {
		HashMap request = new HashMap();
		User user = new User();
		user.setUserId("u1");
		request.put("LAPS_USER", user);
		request.put("param_id", "7");
		request.put("param_name", "LOGLEVEL");
		request.put("param_value", "3");
		ApplicationConfigValueObject vo = (ApplicationConfigValueObject) service.initialize(request, MAPPING,
			ApplicationConfigValueObject.class.getName());
		// param_type is absent from the request and stays null, while the user id comes from the
		// User stored under LAPS_USER.
		assertEquals("7 LOGLEVEL 3 null appConfig u1", vo.getParam_id() + " " + vo.getParam_name() + " "
			+ vo.getParam_value() + " " + vo.getParam_type() + " " + vo.getOID() + " " + vo.getUser());

		ApplicationConfigValueObject given = new ApplicationConfigValueObject();
		given.setParam_type("KEPT");
		// A given object is filled in place and returned itself; its param_type survives because
		// the request holds no value for it.
		assertSame(given, service.initialize(request, MAPPING, given));
		assertEquals("LOGLEVEL KEPT", given.getParam_name() + " " + given.getParam_type());

		request.remove("param_id");
		// Two-element arrays for each field yield two collection entries, the entry at index 1
		// taking the second values, B and 2.
		request.put("param_value", new String[] {"1", "2"});
		request.put("param_name", new String[] {"A", "B"});
		ApplicationConfigCollection coll = (ApplicationConfigCollection) service.initializeCollection(request, MAPPING,
			ApplicationConfigCollection.class.getName());
		assertEquals(2, coll.size());
		assertEquals("B=2", coll.getResults(1).getParam_name() + "=" + coll.getResults(1).getParam_value());

		service.setMessages(new ArrayList(Arrays.asList(new String[] {"M1"})), new ArrayList(Arrays.asList(new String[] {"P1"})), request);
		// The second call adds to the lists already in the request instead of replacing them.
		service.setMessages(new ArrayList(Arrays.asList(new String[] {"M2"})), new ArrayList(Arrays.asList(new String[] {"P2"})), request);
		assertEquals("[M1, M2] [P1, P2]", request.get("MESSAGE") + " " + request.get("PLACEVALUE"));
	}

	@Test
	public void wrapperTypesAreParsedLikeTheirPrimitives() throws Exception {
		assertEquals(Long.valueOf(5), service.makeParameter("java.lang.Long", "5"));
		assertEquals(Boolean.TRUE, service.makeParameter("java.lang.Boolean", "true"));
	}

	@Test
	public void missingValueObjectClassOrMappingFileFails() throws Exception {
		HashMap request = new HashMap();
		request.put("param_name", "X");
		try {
			// An unknown value-object class surfaces as ClassNotFoundException; an unknown mapping
			// only needs to throw some Exception.
			service.initialize(request, MAPPING, "com.sytario.fw.business.entities.NoSuchValueObject");
			fail();
		} catch (ClassNotFoundException e) {
		}
		try {
			service.initialize(request, "NoSuchMapping", ApplicationConfigValueObject.class.getName());
			fail();
		} catch (Exception e) {
		}
	}
}
