/*
 * Wraps print data as a javax.print Doc by copying the whole given stream into a byte array when
 * it is built. Every later call to getPrintData, getStreamForBytes or getReaderForText then works
 * on those same bytes and can be repeated.
 */
package com.sytario.fw.business.batch.print;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.attribute.DocAttributeSet;

/**
 * A print document over the bytes of an InputStream or a ByteArrayOutputStream. The bytes are
 * read once and kept, so the print data matches a BYTE_ARRAY flavor.
 */
public class FwSimpleDoc implements Doc {

	private DocFlavor flavor;

	private DocAttributeSet attributes;

	private byte[] bytes;

	/**
	 * The data must be a ByteArrayOutputStream or an InputStream, and any other type fails the
	 * cast with ClassCastException. An InputStream is read to its end and closed here, so the
	 * caller cannot read it again.
	 */
	public FwSimpleDoc(Object data, DocFlavor aFlavor, DocAttributeSet aAttributes) throws IOException {
		flavor = aFlavor;
		attributes = aAttributes;
		if (data instanceof ByteArrayOutputStream) {
			bytes = ((ByteArrayOutputStream) data).toByteArray();
		} else {
			InputStream is = (InputStream) data;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			// Only the count returned by each read is written, so a short final chunk adds no
			// stray bytes.
			while ((read = is.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			is.close();
			bytes = out.toByteArray();
		}
	}

	public DocFlavor getDocFlavor() {
		return flavor;
	}

	public Object getPrintData() throws IOException {
		return bytes;
	}

	public DocAttributeSet getAttributes() {
		return attributes;
	}

	public Reader getReaderForText() throws IOException {
		return new InputStreamReader(getStreamForBytes());
	}

	public InputStream getStreamForBytes() throws IOException {
		return new ByteArrayInputStream(bytes);
	}
}
