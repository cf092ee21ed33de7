/*
 * Checks that TextFileDocument output builds up as text, and that dispose puts the stream, its
 * content type and its file name into the request map, with a generated name when none was set.
 */
package com.sytario.fw.data.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class TextFileWriterTest {

	/** The text written to the document is handed over as the file stream with its name. */
	@Test
	public void disposeHandsOverStreamTypeAndName() throws Exception {
		Map request = new HashMap();
		TextFileWriter writer = TextFileWriterFactory.getTextFileWriterInstance(request);
		TextFileDocument doc = writer.getDocumentInstance();
		doc.setDocumentTitle("Loans");
		doc.setDocumentFileName("loans.txt");
		doc.print("L-1,");
		// A number is printed as its digits right after the earlier text.
		doc.print(1000);
		writer.dispose(request);
		assertEquals("L-1,1000", ((ByteArrayOutputStream) request.get("FILE_STREAM")).toString());
		assertEquals("application/text", request.get("FILE_STREAM_TYPE"));
		assertEquals("loans.txt", request.get("FILE_STREAM_NAME"));

		Map untitled = new HashMap();
		new TextFileWriter(untitled).dispose(untitled);
		// No file name was set, so the name falls back to one starting with UnknownFile_.
		assertTrue((String) untitled.get("FILE_STREAM_NAME"), ((String) untitled.get("FILE_STREAM_NAME")).startsWith("UnknownFile_"));
	}
}
