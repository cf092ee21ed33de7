/*
 * Sends one Java object as a Commons HttpClient request body: the constructor stores it, and each
 * writeRequest call serializes it afresh onto the given stream, so the body can be sent again.
 */
package com.sytario.fw.management.utils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import org.apache.commons.httpclient.methods.RequestEntity;

public class FwRequestEntity  implements RequestEntity {

	private Object obj = null;
	private int len = 0;

	public FwRequestEntity(Object obj)
	{
		this.obj = obj;
	}

	public boolean isRepeatable() 
	{
		return true;
	}

	public String getContentType()
	{
		return "application/x-www-form-urlencoded";
	}

	public void writeRequest(OutputStream out) throws IOException   
	{	
		ObjectOutputStream objOutStream = null;
		DataOutputStream dOutStream = null;
		dOutStream = new DataOutputStream( out);
		objOutStream = new ObjectOutputStream( dOutStream );
		// Throws NotSerializableException unless obj and everything it references are
		// Serializable.
		objOutStream.writeObject(obj);
		objOutStream.flush();	
	}

	public long getContentLength()
	{	
		// Unknown before writeRequest serializes obj: the body is sent chunked.
		return -1;
	}
}
