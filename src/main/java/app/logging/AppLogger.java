package app.logging;

import android.util.Log;

/**
 * The app's class-tagged logger. Each call writes one logcat line under the simple name of the
 * class it was made for, naming the method and line that logged.
 */
public final class AppLogger {

    private final String tag;

    private AppLogger(String tag) {
        this.tag = tag;
    }

    /** The logger for the given class. */
    public static AppLogger getLogger(Class<?> type) {
        return new AppLogger(type.getSimpleName());
    }

    public void log() {
        write(Log.INFO);
    }

    public void debug() {
        write(Log.DEBUG);
    }

    public void error() {
        write(Log.ERROR);
    }

    public void warn() {
        write(Log.WARN);
    }

    private void write(int priority) {
        // [0] is write, [1] the level method, [2] the caller.
        StackTraceElement[] trace = new Throwable().getStackTrace();
        String where = trace.length > 2 ? trace[2].getMethodName() + ":" + trace[2].getLineNumber() : tag;
        Log.println(priority, tag, where);
    }
}
