package io.channels;

import cz.msebera.android.httpclient.io.HttpTransportMetrics;

import cz.msebera.android.httpclient.util.CharArrayBuffer;

import java.io.IOException;

public interface OutputChannel {

    void writeRecord(CharArrayBuffer bbufs) throws IOException;

    HttpTransportMetrics getMetrics();
    /**
     * Kept separate from the write methods, so callers decide when written data is pushed out.
     */
    void flush() throws IOException;
    void write(int b) throws IOException;
    void write(byte[] b, int off, int len) throws IOException;
    void writeLine(String s) throws IOException;

}
