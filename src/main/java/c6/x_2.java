package c6;

import java.io.Closeable;
import java.io.IOException;

import org.apache.http.conn.HttpClientConnectionManager;

/**
 * Provides a Closeable reference to a connection manager in order to
 * shut it down on close.
 *
 */
public final class x_2 implements Closeable {

    public final HttpClientConnectionManager b;

    public x_2(
            final HttpClientConnectionManager manager) {
        b = manager;
    }

    /**
     * Every call shuts the wrapped manager down, so closing twice calls shutdown twice.
     */
    @Override
    public final void close() throws IOException {
        b.shutdown();
    }

}
