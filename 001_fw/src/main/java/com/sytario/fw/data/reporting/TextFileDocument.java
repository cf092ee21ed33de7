/*
 * Wraps a PrintWriter over a buffered byte stream so callers can write plain text, and carries the
 * title and file name that TextFileWriter uses to name the download. Every write, print and
 * println call goes to the same PrintWriter. Its BufferedWriter holds the text until flush or
 * close pushes it to the stream.
 */
package com.sytario.fw.data.reporting;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public class TextFileDocument {
 
  private String docTitle = "";
  private String docFileName = "";
  private String docUserId = ""; 
  private BufferedOutputStream bfs = null;
  private PrintWriter out = null;

  /**
   * The text goes to a private in-memory buffer that can be reached only through the
   * BufferedOutputStream returned by getOutputStream.
   */
  public TextFileDocument () {
    ByteArrayOutputStream bas = new ByteArrayOutputStream();
    bfs   = new BufferedOutputStream(bas);    
    init();
  }
  /**
   * TextFileWriter passes its own stream here, so the text lands in the byte buffer it publishes;
   * a null stream falls back to a private buffer in init.
   */
  public TextFileDocument (BufferedOutputStream bfs) {
    this.bfs = bfs;
    init();
  }

  private void init() {
    if (bfs == null) {
      ByteArrayOutputStream bas = new ByteArrayOutputStream();
      bfs   = new BufferedOutputStream(bas);    
    }
    // OutputStreamWriter without a charset encodes with the platform default.
    out = new PrintWriter (new BufferedWriter (new OutputStreamWriter(bfs)));
  }
  
//  PrintWriter'S METHOD SIGNATURES.

  public void write (int c) {
    out.write (c);
  }

  public void write (char[] buf, int off, int len) {
    out.write (buf, off, len);
  }

  public void write (char[] buf) {
    out.write (buf);    
  }

  public void write (String s, int off, int len) {
    out.write (s, off, len);
  }

  public void write (String s) {
      out.write (s);
  }

  public void print (boolean b) {
    out.print (b);
  }

  public void print (char c) {
      out.print (c);
  }

  public void print (int i) {
    out.print (i);
  }

  public void print (long l) {
    out.print (l);
  }

  public void print (float f) {
    out.print (f);
  }

  public void print (double d) {
    out.print (d);
  }

  public void print (char[] s) {
      out.print (s);
  }

  public void print (String s) {
    out.print (s);    
  }

  public void print (Object obj) {
    out.print(obj);
  }

  public void println () {
      out.println ();
  }

  public void println (boolean x) {
      out.println (x);
  }

  public void println (char x) {
    out.println (x);
  }

  public void println (int x) {
    out.println (x);
  }

  public void println (long x) {
    out.println (x);
  }

  public void println (float x) {
    out.println (x);
  }

  public void println (double x) {
    out.println (x);
  }

  public void println (char[] x) {
    out.println (x);
  }

  public void println (String x) {
    out.println (x);
  }

  public void println (Object x) {
    out.println (x);
  }

  /**
   * Closing the PrintWriter flushes it and closes the whole chain down to the byte buffer;
   * ByteArrayOutputStream ignores close, so its bytes stay readable.
   */
  public void close () throws IOException {
    if (out == null) {
      init();
    }
    out.close();
  }

  public void flush () throws IOException {
    if (out != null) {
      out.flush();
    }
  }
  
//  APPLICATION SPECIFIC
  
  public void setDocumentTitle (String title) {
    docTitle = title;
  }

  public String getDocumentTitle () {
    return docTitle;
  }
  
  public void setDocumentFileName (String fileName) {
    docFileName = fileName;
  }
  
  public String getDocumentFileName () {
    return docFileName;
  }
  
  /**
   * Only bfs is replaced; out stays bound to the stream it was built on, so later writes still go
   * there.
   */
  public void setOutputStream (BufferedOutputStream stream) {
    bfs = stream;
  }
  
  public BufferedOutputStream getOutputStream () {
    return bfs;
  }
}
