package util;

import se.galvitro.app.android.services.util.GlobalApplication;

/**
 * Whether the app's preference store can be used: the application has set its context.
 */
public final class Availability {

    private Availability() {
    }

    public static boolean isAvailable() {
        return GlobalApplication.appContext != null;
    }
}
