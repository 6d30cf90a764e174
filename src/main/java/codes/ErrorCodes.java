package codes;

import android.util.Log;

/**
 * The logcat priority (android.util.Log) the HTTP helpers log their request and response details
 * at.
 */
public final class ErrorCodes {

    public static int LEVEL = Log.DEBUG;

    private ErrorCodes() {
    }
}
