// Stand-in for Firebase Performance's URLConnection wrapper (not available here): hands the
// connection back as is, measures nothing.
package com.google.firebase.perf.network;

import java.io.IOException;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
