// Stand-in for Firebase Crashlytics (not available here): keeps the recorded exceptions in memory
// and in the log, sends nothing.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static final int MAX_KEPT = 64;
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<Throwable> recorded = new ArrayList<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.");
            return;
        }
        Log.w("FirebaseCrashlytics", "Non-fatal exception recorded", throwable);
        synchronized (recorded) {
            if (recorded.size() == MAX_KEPT) {
                recorded.remove(0);
            }
            recorded.add(throwable);
        }
    }
}
