/*
 * Drives ControllerServlet.processStreamedObjects with a request-scope map and a proxy
 * HttpServletResponse that records every call. It checks that a file stream is written out, with
 * its content type, disposition and length, only once FILE_STREAM_NAME is set.
 */
package com.sytario.fw.presentation.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

public class FileStreamTest {

	/** A FILE_STREAM in the request scope goes to the response with its headers, only when named. */
	@Test
	public void namedFileStreamIsStreamedWithHeaders() throws Exception {
		final Map sent = new HashMap();
		final ByteArrayOutputStream body = new ByteArrayOutputStream();
		// The proxy routes getOutputStream to the body buffer. Every other call is recorded under
		// its method name, with the first argument appended when there are two or more arguments,
		// and the last argument as the value; so setHeader is stored as
		// setHeaderContent-Disposition.
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] {HttpServletResponse.class}, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("getOutputStream")) {
							return new ServletOutputStream() {
								public void write(int b) {
									body.write(b);
								}
							};
						}
						sent.put(method.getName() + (args.length > 1 ? args[0] : ""), args[args.length - 1]);
						return null;
					}
				});
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		pdf.write("%PDF-1.4".getBytes("US-ASCII"));
		Map requestScope = new HashMap();
		requestScope.put("FILE_STREAM", pdf);
		requestScope.put("FILE_STREAM_TYPE", "application/pdf");
		requestScope.put("FILE_STREAM_DISPOSITION_TYPE", "attachment");
		ControllerServlet servlet = new ControllerServlet();

		// Without a name the call returns false and does not touch the response at all.
		assertFalse(servlet.processStreamedObjects(requestScope, response));
		assertTrue(sent.isEmpty());

		requestScope.put("FILE_STREAM_NAME", "report.pdf");
		assertTrue(servlet.processStreamedObjects(requestScope, response));
		assertEquals("application/pdf", sent.get("setContentType"));
		// The disposition joins the disposition type and the quoted file name.
		assertEquals("attachment;filename=\"report.pdf\"", sent.get("setHeaderContent-Disposition"));
		// The length is the 8 bytes written to pdf.
		assertEquals(8, sent.get("setContentLength"));
		assertEquals("%PDF-1.4", body.toString("US-ASCII"));
	}
}
