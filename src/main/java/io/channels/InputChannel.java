package io.channels;

import app.http.core.StreamMetrics;

import app.http.util.Buffer;

import java.io.IOException;

public interface InputChannel {

    int readRecord(Buffer sink) throws IOException;
    StreamMetrics getMetrics();
    int read() throws IOException;
    int read(byte[] b, int off, int len) throws IOException;

    /**
     * Deprecated; unlike the read methods, this check takes a timeout.
     */
    @Deprecated
    boolean isDataAvailable(int timeout) throws IOException;
}
