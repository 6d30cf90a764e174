package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Looper;

import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.message.AbstractHttpMessage;

import java.io.StringWriter;

import org.json.JSONObject;

import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

/**
 * Posts a JSON report of device details and the given stack trace to url. Run it on a thread of
 * its own: run() prepares and then loops a Looper on the calling thread.
 */
public final class CrashReportSender implements Runnable {

    public final String url;
    public final Activity activity;
    public final StringWriter stackTrace;

    public CrashReportSender(String url, Activity act, StringWriter stacktrace) {
        this.url = url;
        activity = act;
        stackTrace = stacktrace;
    }

    @Override
    public final void run() {
        // Sends device details along with the stack trace to the server (URL)

        final Activity context = activity;
        final StringWriter errors = stackTrace;
        String url = this.url;

        AbstractHttpMessage httppost = new HttpPost(url);

        // Any exception in this block drops the report without notice. That includes
        // Looper.prepare() throwing on a thread that already has a Looper.
        try {
            // Must come before the response handler is created below, so that the handler finds a
            // Looper on this thread.
            Looper.prepare(); //For Preparing Message Pool for the child Thread
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // If the service is unavailable, mi keeps its default values, so both memory fields
            // are sent as 0.
            if (activityManager != null)
                activityManager.getMemoryInfo(mi);

            String country = null;
            // The country is only looked up when the GPS-country preference exists. Otherwise it
            // stays null, and org.json drops a null value, so "paisConsulta" is left out.
            if (PreferenceStore.getPreference("userPref_countryGPS") != null) {
                country = ((GlobalApplication) GlobalApplication.appContext).getLocationTracker(activity).countryCode;
                if (country == null) {
                    // Falls back to "CO" and writes that value back to the user preferences.
                    country = "CO";
                }
                UserPreferences.setCountryGps(country);
            }

            JSONObject reportData = new JSONObject();

            // Key names are kept exactly as written, spelling included. SourceFailureReportTask
            // sends the same key set, so change both together.
            reportData.put("VFQCC.Version", context.getString(R.string.version));

            reportData.put("Android.VERSION.RELAEASE", Build.VERSION.RELEASE);
            reportData.put("Build.BRAND", Build.BRAND);
            reportData.put("Build.MODEL", Build.MODEL);
            reportData.put("Build.HARDWARE", Build.HARDWARE);

            reportData.put("Memoria Total", mi.totalMem);
            reportData.put("Memoria Disponible", mi.availMem);

            reportData.put("Stacktrace", errors.toString());

            // Source fields are set to "NA" here. SourceFailureReportTask fills them with real values
            // and sends tipo "fuente" instead of "app".
            reportData.put("codigoError", "NA");
            reportData.put("paisFuente", "NA");
            reportData.put("nombreFuente", "NA");
            reportData.put("paisConsulta", country);
            reportData.put("tipo", "app");
            String body = reportData.toString();
            httppost.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");

            SilentResponseHandler silentResponseHandler = new SilentResponseHandler();
            ApiClient.post(context, url, body, silentResponseHandler);

            // Blocks until this thread's Looper is quit, so the thread stays alive after the post.
            Looper.loop(); //Loop in the message queue
        } catch (Exception e) {
        }
    }

}
