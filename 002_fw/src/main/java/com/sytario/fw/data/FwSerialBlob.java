package com.sytario.fw.data;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.sql.Blob;
import java.sql.SQLException;

import javax.sql.rowset.serial.SerialException;

public class FwSerialBlob implements Blob, Serializable, Cloneable {
    static final long serialVersionUID = 295290146160453619L;

    /**
     * Array that holds the serialized Blob
     */
    byte[] buf = null;
    /**
     * Updated length of the array
     */
    long len = 0;

    /**
     * Original Length of the array.
     */
    long origLen = 0;

    /**
    * Constructs a serialized BLOB from a Blob value.
    *
    * <p><P>Throws SQLException, Note not needed to be thrown. This has been
     * retained to avoid changes where this class is used.
    */
    public FwSerialBlob(Blob blob) throws SerialException, SQLException {
        // Keeps the whole BLOB in memory in buf. len is the current length, and origLen is the
        // length fixed at construction, which caps setBytes.
        this.len = blob.length();
        this.origLen = this.len;
        // The length is cast to int, so the full value is read into one array. Blob positions
        // start at 1.
        this.buf = blob.getBytes(1, (int)len);
    }

    /**
     * Constructs a serialized BLOB from a byte[] value.
     *
     * <p><P>Throws SQLException, Note not needed to be thrown. This has been
     * retained to avoid changes where this class is used.
     */
     public FwSerialBlob(byte[] theBytes) throws SerialException, SQLException {
         this.len = theBytes.length;
         this.origLen = this.len;
         // The caller's array is kept, not copied, so writes through setBytes also change that
         // array.
         this.buf = theBytes;
     }

    /*
    * Returns a byte [] which contains the data
    */
    public byte[] getBytes() throws SQLException {
        if (buf == null) {
            // A null buffer is replaced once by an empty array, which is then kept.
            buf = new byte[0];
        }
        return buf;
    }

    public byte[] getBytes(long pos,int length) throws SerialException {
        // Returns buf from index pos up to index length, exclusive, with length capped at len. For
        // len 10, getBytes(2, 5) yields the 3 bytes at indexes 2 to 4.
        if (length > this.len) {
            length = (int)this.len;
        }
        if (pos < 0 || (length - pos) < 0) {
            throw new SerialException("Invalid Arguments in getBytes Call");
        }
        Class bufClass = buf.getClass();
        Class componentType = bufClass.getComponentType();
        Object slice = Array.newInstance(componentType,(int)(length - pos));
        System.arraycopy(buf, (int)pos, slice, 0, (int)(length - pos));
        return (byte[])slice;
    }

    /**
    * Gets length of the array
    */
    public long length() throws SerialException {
        return len;
    }

    /**
    * Returns inputstream pointing to the Blob
    */
    public InputStream getBinaryStream () throws SerialException {
        //Returns a new ArrayInputStream on array buf
        return new ByteArrayInputStream(buf);
    }

    /**
     * search if the given byte[] is available in Blob.
     *
     * @param pattern byte[] whose position has to be compared.
     * @param start position to begin search.
     * return the index of the pattern if found else -1.
     */
    public long position(byte[] pattern,long start) throws SerialException{
        // start is 1-based and so is the result: for buf {1,2,3} and pattern {2,3}, start 1
        // returns 2. A start outside 0 to len returns -1.
        int blobPos = (int)(start-1);
        long patternlen = pattern.length;
        if ((start >= 0) && (start <= len)) {
            NextStart: while(blobPos < len) {
                int patternPos=0;
                long newStart = blobPos+1;
                do {
                    if (blobPos >= len || pattern[patternPos++] != buf[blobPos++]) {
                        // restart the match one byte after the previous start
                        blobPos = (int)newStart;
                        continue NextStart;
                    }
                } while (patternPos != patternlen);
                return newStart;
            }
        }
        return -1;
    }

    /**
     * search if the given Blob is available in Blob.
     *
     * @param pattern Blob whose position has to be compared.
     * @param start position to begin search.
     * <p>return the index of the pattern if found else -1.
     */
    public long position (Blob pattern, long start)
    throws SerialException,SQLException {
        // The whole pattern Blob is read into memory before searching.
        byte[] patternbytes = pattern.getBytes(1,(int)pattern.length());
        return position(patternbytes,start);
    }

    /**
     * Writes the given array of bytes to the BLOB
     * value that this Blob object represents
     * @param pos bytes to begin the write.
     * <P>return number of bytes written. else throws a SQLException.
     */
    public int setBytes(long pos,byte[] theBytes)throws SerialException {
        return setBytes(pos,theBytes,0,theBytes.length);
    }

    /**
     * Writes the given bytes to the BLOB
     * value that this Blob object represents
     * @param pos bytes to begin the write.
     * @param offset position to begin the read.
     * @param len length of the array to be written.
     * <P>return number of bytes written or Exception.
     */
    public int setBytes(long pos, byte[] theBytes,int offset,int len)
    throws SerialException {
        // The parameter len hides the field. The limit is origLen, and writes begin at 0-based
        // index pos without changing len.
        int i = 0;
        if (len > origLen) {
            throw new SerialException ("Buffer is not sufficient to hold the value");
        }
        for (i =0;i<len;i++) {
            buf[(int)pos+i] = theBytes[offset+i];
        }
        return i;
    }

    /**
     * get stream to write bytes to Blob
     * @param pos index where writing of bytes need to begin.
     */
    public OutputStream setBinaryStream(final long pos) throws SerialException {
        // Bytes written to the stream go into buf from 0-based index pos on, as with setBytes.
        return new OutputStream() {
            int next = (int)pos;
            public void write(int b) {
                buf[next++] = (byte)b;
            }
        };
    }

    /*
    * function to truncate the blob byte[].
    * @param length max length of the byte[] retained
    */
    public void truncate(long length) throws SerialException {
        // Truncating to the current length is allowed and still copies the array.
        if (length > this.len) {
            throw new SerialException ("Length more than what can be truncated");
        }
        else {
            this.len = length;
            // Replaces buf with a new array of the first length bytes; origLen keeps its old
            // value.
            this.buf = getBytes(0,(int)len);
        }
    }


    /**
    * Returns inputstream over length bytes of the Blob from the 1-based position pos
    */
    public InputStream getBinaryStream(long pos, long length) throws SerialException {
        if (pos < 1 || length < 0 || pos - 1 + length > len) {
            throw new SerialException("Invalid Arguments in getBinaryStream Call");
        }
        return new ByteArrayInputStream(buf, (int)(pos - 1), (int)length);
    }

    /**
    * Releases the byte[] of the Blob
    */
    public void free() throws SerialException {
        buf = null;
        len = 0;
    }

}
