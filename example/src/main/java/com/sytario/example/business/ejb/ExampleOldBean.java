package com.sytario.example.business.ejb;

import com.sytario.fw.management.utils.FwHelper;
import com.sytario.stubs.ejb.StubBean;

import java.util.HashMap;

/**
 * The bean of the old-notation page oldNotation.jsp (MapJsp bean id exampleOldBean, MapBean JNDI name
 * ExampleOldBean), created by the stand-in home bound as ejb/ExampleOldBean. EJBInvoker calls the
 * method named by hidBeanGetMethod (default getData), or on a non-JSP URL by hidBeanMethod, with the
 * request and session values; the result is the page's hshValues.
 */
public class ExampleOldBean extends StubBean {

	public HashMap getData(HashMap aValues) {
		HashMap values = new HashMap();
		values.put("USER", aValues.get("strUserId"));
		values.put("WORD", FwHelper.correctNull((String) aValues.get("word")).toUpperCase());
		return values;
	}

	public HashMap getReversed(HashMap aValues) {
		HashMap values = getData(aValues);
		values.put("WORD", new StringBuffer((String) values.get("WORD")).reverse().toString());
		return values;
	}

	/** A download through an old-notation call on a non-JSP URL (hidBeanMethod): the word as a text file. */
	public HashMap getWordFile(HashMap aValues) {
		HashMap values = getData(aValues);
		values.put("FILE_STREAM", ((String) values.get("WORD")).getBytes());
		values.put("FILE_STREAM_TYPE", "text/plain");
		values.put("FILE_STREAM_NAME", "word.txt");
		return values;
	}
}
