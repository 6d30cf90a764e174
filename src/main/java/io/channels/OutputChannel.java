package io.channels;

import app.http.core.StreamMetrics;

import app.http.util.Buffer;

import java.io.IOException;

public interface OutputChannel {

    void writeRecord(Buffer bbufs) throws IOException;

    StreamMetrics getMetrics();
    /**
     * Kept separate from the write methods, so callers decide when written data is pushed out.
     */
    void flush() throws IOException;
    void write(int b) throws IOException;
    void write(byte[] b, int off, int len) throws IOException;
    void writeLine(String s) throws IOException;

}
