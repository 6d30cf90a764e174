package system;

import android.app.Activity;
import android.content.Intent;

/**
 * Restarts an activity as a fresh instance: the same intent is started again and the current one
 * finishes. The new instance is created without a saved state, so it runs its first-start work
 * again (MultipleReaderActivity starts the scanner again in "read_multiple" mode).
 */
public final class AppRestarter {

    private AppRestarter() {
    }

    public static void restart(Activity activity) {
        Intent intent = activity.getIntent();
        activity.finish();
        activity.startActivity(intent);
    }
}
