// Stand-in for Firebase Performance's AppStartTrace (not available here): keeps the first-draw time
// of the start, reports nothing.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

public class AppStartTrace {
    private long firstDrawTime;

    private AppStartTrace() {
    }

    /** Step of the library run when the first frame is drawn: records its time once. */
    public static void a(AppStartTrace trace) {
        synchronized (trace) {
            if (trace.firstDrawTime == 0) {
                trace.firstDrawTime = SystemClock.elapsedRealtime();
            }
        }
    }
}
