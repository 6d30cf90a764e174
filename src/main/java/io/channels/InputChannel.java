package io.channels;

import cz.msebera.android.httpclient.io.HttpTransportMetrics;

import cz.msebera.android.httpclient.util.CharArrayBuffer;

import java.io.IOException;

public interface InputChannel {

    int readRecord(CharArrayBuffer sink) throws IOException;
    HttpTransportMetrics getMetrics();
    int read() throws IOException;
    int read(byte[] b, int off, int len) throws IOException;

    /**
     * Deprecated; unlike the read methods, this check takes a timeout.
     */
    @Deprecated
    boolean isDataAvailable(int timeout) throws IOException;
}
