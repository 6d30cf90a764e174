/*
 * Builds and posts a JSON report about a failing data source, tagged with tipo "fuente". It
 * includes the app version, device build, memory, error code, the source's country and
 * description, and the query country. The post goes through ApiClient with a handler that ignores
 * the reply. run prepares a Looper and then loops, so the task needs a thread with no Looper yet,
 * such as a new worker thread.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Looper;

import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.message.AbstractHttpMessage;

import org.json.JSONObject;

import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

import app.menu.DialogOption;

public final class SourceFailureReportTask implements Runnable {

    public final String url;
    public final Activity activity;
    public final int errorCode;
    public final DialogOption source;

    public SourceFailureReportTask(String url, Activity act, int errorCode, DialogOption source) {
        this.url = url;
        this.activity = act;
        this.errorCode = errorCode;
        this.source = source;
    }

    @Override
    public final void run() {
        // Sends device details along with the failing source to the server (URL)

        final Activity context = activity;
        final DialogOption source = this.source;

        String url = this.url;

        AbstractHttpMessage httppost = new HttpPost(url);

        // Any exception here, including a null source, drops the report without notice.
        try {
            // Looper.prepare throws on a thread that already has a Looper, such as the main
            // thread. The catch below would then drop the report.
            Looper.prepare(); //For Preparing Message Pool for the child Thread
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Without an ActivityManager, mi keeps its zero defaults, so both memory fields are
            // reported as 0.
            if (activityManager != null)
                activityManager.getMemoryInfo(mi);

            String country = null;
            // When the GPS-country preference is unset, country stays null. org.json's put then
            // removes the mapping, so paisConsulta is left out of the report.
            if (PreferenceStore.getPreference("userPref_countryGPS") != null) {
                country = ((GlobalApplication) GlobalApplication.appContext).getLocationTracker(activity).countryCode;
                if (country == null) {
                    // A tracker without a country code falls back to "CO", which is also saved as
                    // the GPS country.
                    country = "CO";
                }
                UserPreferences.setCountryGps(country);
            }

            JSONObject reportData = new JSONObject();
            reportData.put("VFQCC.Version", context.getString(R.string.version));
            reportData.put("Android.VERSION.RELAEASE", Build.VERSION.RELEASE);
            reportData.put("Build.BRAND", Build.BRAND);
            reportData.put("Build.MODEL", Build.MODEL);
            reportData.put("Build.HARDWARE", Build.HARDWARE);
            reportData.put("Memoria Total", mi.totalMem);
            reportData.put("Memoria Disponible", mi.availMem);

            // A fixed marker fills the Stacktrace key because no exception accompanies this
            // report.
            reportData.put("Stacktrace", "fuente fallando");
            reportData.put("codigoError", errorCode);
            reportData.put("paisFuente", source.country);
            reportData.put("nombreFuente", source.description);
            reportData.put("paisConsulta", country);
            reportData.put("tipo", "fuente");

            String body = reportData.toString();
            httppost.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");

            SilentSourceReportResponseHandler silentResponseHandler = new SilentSourceReportResponseHandler();
            ApiClient.post(context, url, body, silentResponseHandler);

            Looper.loop(); //Loop in the message queue
        } catch (Exception e) {
        }
    }
}
