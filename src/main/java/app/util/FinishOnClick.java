/*
 * Dialog listener that finishes its activity only when shouldFinish is true; the only constructor
 * sets the flag to false.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishOnClick implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final boolean shouldFinish;

    public FinishOnClick(Activity activity) {
        this.activity = activity;
        this.shouldFinish = false;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (shouldFinish) activity.finish();
    }
}
