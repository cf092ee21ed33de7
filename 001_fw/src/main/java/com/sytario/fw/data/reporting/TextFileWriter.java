/*
 * Collects text written through a TextFileDocument, created on first request, into an in-memory
 * byte buffer and publishes it in the request map for inline delivery as text. Callers take the
 * document from getDocumentInstance, write to it, and then call dispose once.
 */
package com.sytario.fw.data.reporting;

import com.sytario.fw.management.utils.FileHelper;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class TextFileWriter {
  ByteArrayOutputStream bas = null;
  BufferedOutputStream bfs   = null;
  Map requestObj = null;
  TextFileDocument tDoc = null;

  public TextFileWriter () {
    requestObj = new HashMap();
    bas = new ByteArrayOutputStream();
    bfs   = new BufferedOutputStream(bas);        
  }

  public TextFileWriter (Map request) {
    requestObj  = request;
    bas         = new ByteArrayOutputStream();
    bfs         = new BufferedOutputStream(bas);        
  }

  /**
   * Built on the first call and bound to this writer's stream; each later call returns the same
   * document.
   */
  public TextFileDocument getDocumentInstance () throws Exception {
    if(tDoc == null){
      tDoc = new TextFileDocument(bfs);
    }
    return tDoc;
  }

  public void dispose(Map request) throws Exception {
    if (bas == null ){
      throw new Exception("Stream is Empty");
    }
    request.put("FILE_STREAM_DISPOSITION_TYPE","inline");
    // Stored before closing, but it is the same object, so the text flushed below is present when
    // the caller reads it.
    request.put("FILE_STREAM",bas);
    request.put("FILE_STREAM_TYPE","application/text");
    // The file name comes from the first non-blank of the document's file name and its title, or
    // else "UnknownFile_" plus a time-based suffix.
    if (tDoc != null && tDoc.getDocumentFileName() != null && !tDoc.getDocumentFileName().trim().equals("")){
      request.put("FILE_STREAM_NAME",tDoc.getDocumentFileName());
    }
    else if(tDoc != null && tDoc.getDocumentTitle() != null && !tDoc.getDocumentTitle().trim().equals("")){
      request.put("FILE_STREAM_NAME",tDoc.getDocumentTitle());
    }
    else{
      request.put("FILE_STREAM_NAME",new StringBuffer("UnknownFile_").append(FileHelper.getDefaultFileSuffixUsingCurrentTime()).toString());
    }

    if (tDoc != null){
      // Closing flushes the document's PrintWriter through bfs into bas; the flush below covers
      // the case where no document was ever created.
      tDoc.close();
    }
    bfs.flush();
  }
}
