/*
 * Holds one billing result code constant, set to 0 in a static initializer.
 */
package app.util;

public final class BillingConstants {
    public static final int RESULT_OK;

    static {
        RESULT_OK = 0;
    }
}
