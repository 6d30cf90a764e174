/*
 * Counts down six seconds while a progress dialog shows the seconds left. Then it resets two
 * scanner preferences, writes the session file, deletes the cache directory, closes the dialog and
 * asks the system to clear all of the application's user data. The activity and dialog are passed
 * in by the caller, and the timer only updates and dismisses the dialog; it never creates or shows
 * it.
 */
package se.galvitro.app.android.actividades;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.CountDownTimer;

import java.io.File;

import app.google.sheets.ResourceText;
import app.util.AppUtils;
import app.util.SessionStore;
import app.util.UserPreferences;
import se.galvitro.app.cedula.R;

public final class ClearDataCountDownTimer extends CountDownTimer {

    public final HomeActivity activity;
    public final ProgressDialog progressDialog;

    public ClearDataCountDownTimer(HomeActivity activity, ProgressDialog progressDialog) {
        // Six seconds in all with a one-second interval, so onTick fires about once per second.
        super(6000L, 1000L);
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        StringBuilder msg = new StringBuilder(ResourceText.getString(R.string.HomeActivity_borrando_datos_locales_cierre));
        // Remaining time is truncated to whole seconds, e.g. 4300 ms shows as 4.
        msg.append(" ").append(millisUntilFinished / 1000L).append(" ").append(activity.getString(R.string.secounds));
        progressDialog.setMessage(msg.toString());
    }

    @Override
    public void onFinish() {
        UserPreferences.setSoundScannerReader("enabled");
        UserPreferences.setMustToogleFlash("disabled");

        SessionStore.writeSessionFile();
        // Delete cache and clear the application data
        Context context = activity;

        // Any failure while deleting the cache is swallowed, so the dialog is still dismissed and
        // the data clear still runs.
        try {
            File dir = context.getCacheDir();
            if ( dir != null && dir.isDirectory() ) {
                AppUtils.deleteRecursive(dir);
            }

        } catch ( Exception e ) {
            e.getMessage();
        }

        // Dismissed before clearApplicationUserData, because that call wipes the app's data and
        // ends its process.
        progressDialog.dismiss();

        try {
            ActivityManager am = ( (ActivityManager) (context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)) );
            am.clearApplicationUserData();
        } catch ( Exception e ) {
            e.getMessage();
        }
    }

}
