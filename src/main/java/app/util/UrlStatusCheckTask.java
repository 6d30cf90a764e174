/*
 * Checks in the background which HTTP status a source's URL returns for a person. Back on the UI
 * thread, it shows an information dialog when settings enable messages for that status class.
 * doInBackground fills the URL and records the source, which onPostExecute reads afterwards, so
 * the option must be passed as the first parameter. showStatusDialog also reports the source and
 * status through AppUtils before showing the dialog.
 */
package app.util;

import android.app.AlertDialog;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import app.google.sheets.TemplateFiller;
import app.menu.DialogOption;
import app.premium.ui.DialogDismissListener;
import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.data.person.Person;
import se.galvitro.app.cedula.R;

/**
 * As with any AsyncTask, each instance can be executed only once.
 */
public final class UrlStatusCheckTask extends AsyncTask<DialogOption, Void, Integer> {
    /**
     * Means no result: a null from the background step maps to it and suppresses any dialog.
     */
    public static final int NO_STATUS = 0;
    public final FragmentActivity activity;
    public final Person person;
    /**
     * Set in the background step and read after it in onPostExecute; it is null before the task
     * runs.
     */
    public DialogOption source;

    /**
     * The activity arrives as a HomeActivity, which the cast in the background step relies on.
     */
    public UrlStatusCheckTask(HomeActivity activityArg, Person person) {
        this.activity = activityArg;
        this.person = person;
    }

    @Override
    public final Integer doInBackground(DialogOption... params) {
        // Only the first option is checked and further parameters are ignored; calling with none
        // throws outside the try.
        DialogOption dialogOption = params[0];
        this.source = dialogOption;
        try {
            // The source's URL as it opens for the person (a URL with person placeholders and no
            // person fails here and shows nothing).
            URL url = new URL(TemplateFiller.fillPersonPlaceholders(dialogOption.url, person, (HomeActivity) activity));
            // The connection is wrapped for Firebase Performance monitoring. getResponseCode
            // performs the request and returns -1 when the reply is not valid HTTP, which later
            // matches no range.
            HttpURLConnection urlc = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            int resc = urlc.getResponseCode();
            return resc;
        } catch (MalformedURLException e) {
            e.getMessage();
        } catch (IOException e2) {
            e2.getMessage();
            // An untrusted certificate chain is reported as status 600
            if (e2.getMessage() != null) {
                if (e2.getMessage().contains("Trust anchor for certification path not found")) {
                    return 600;
                }
            }
        } catch (Exception e3) {
            e3.getMessage();
        }
        // A malformed URL or any other failure returns null, which means no dialog.
        return null;
    }

    @Override
    public final void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    public final void onPostExecute(Integer result) {
        String mensaje;
        super.onPostExecute(result);
        int status = result != null ? result : NO_STATUS;

        if (status != NO_STATUS) {
            try {
                // The message places the source description between two resource strings. It
                // overwrites the builder's initial message in showStatusDialog.
                mensaje = this.activity.getString(R.string.message_response_general) + " " + this.source.description + this.activity.getString(R.string.message_response_general2);
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(R.string.status_source)).setIcon(R.drawable.ic_info).setMessage(this.activity.getString(R.string.message_loading)).setCancelable(true).setPositiveButton(this.activity.getString(R.string.action_continuar), new DialogDismissListener(1));

                // Each range shows a dialog only when its settings flag is exactly TRUE. Missing
                // or false flags, and codes outside the listed ranges such as 207 or 525, show
                // nothing.
                if (status >= 100 && status <= 103 && Boolean.TRUE.equals(SettingsManager.getSettings().getStatusCodeMessage().get("1xx"))) {
                    showStatusDialog(this.activity, builder, mensaje, this.source, status);
                } else if (status >= 200 && status <= 206 && Boolean.TRUE.equals(SettingsManager.getSettings().getStatusCodeMessage().get("2xx"))) {
                    showStatusDialog(this.activity, builder, mensaje, this.source, status);
                } else if (status >= 300 && status <= 308 && Boolean.TRUE.equals(SettingsManager.getSettings().getStatusCodeMessage().get("3xx"))) {
                    showStatusDialog(this.activity, builder, mensaje, this.source, status);
                } else if (status >= 400 && status <= 451 && Boolean.TRUE.equals(SettingsManager.getSettings().getStatusCodeMessage().get("4xx"))) {
                    showStatusDialog(this.activity, builder, mensaje, this.source, status);
                } else if (status >= 500 && status <= 524 && Boolean.TRUE.equals(SettingsManager.getSettings().getStatusCodeMessage().get("5xx"))) {
                    showStatusDialog(this.activity, builder, mensaje, this.source, status);
                } else if (status == 600 && Boolean.TRUE.equals(SettingsManager.getSettings().getStatusCodeMessage().get("6xx"))) {
                    showStatusDialog(this.activity, builder, mensaje, this.source, status);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Sets the final message, reports the source and status through AppUtils, and then shows the
     * dialog, so the report always happens first.
     */
    public static void showStatusDialog(FragmentActivity activity, AlertDialog.Builder builder, String mensaje, DialogOption source, int status) {
        builder.setMessage(mensaje);
        AppUtils.sendHalconRequest(activity, source, null, status);
        builder.show();
    }

    @Override
    public final void onCancelled(Integer result) {
        super.onCancelled(result);
    }
}
