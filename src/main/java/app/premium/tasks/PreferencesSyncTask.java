package app.premium.tasks;

import app.util.SessionStore;
import android.os.Looper;


import app.google.sheets.ApiResponseHandler;
import scheduling.BaseTask;
import app.util.ApiClient;
import app.util.UserPreferences;
import app.util.NetworkUtils;
import app.util.PreferenceStore;

import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import se.galvitro.app.android.business.premium.ApiResponse;
import se.galvitro.app.android.exception.TokenNotFoundException;
import se.galvitro.app.android.services.util.GlobalApplication;

import java.util.ArrayList;

/**
 * Sends the user's preference list to the backend unless the stored status says it was already
 * sent.
 */
public final class PreferencesSyncTask extends BaseTask {

    @Override
    public final void run() {
        try {
            boolean sendEnabledFlag = UserPreferences.sendEnabledFlag;
            String storedStatus = PreferenceStore.getPreference("preferencesSendToBackendStatus");
            // An empty stored value means the status is unknown
            Boolean data = storedStatus.equals("") ? null : Boolean.parseBoolean(storedStatus);
            // An unknown status ends the task with code 3 and sends nothing.
            if (data == null) {
                finish(3);

            } else if (!data) {
                // Looper.prepare throws if the thread already has a Looper, so it is prepared only
                // when missing.
                if (Looper.myLooper() == null) {

                    Looper.prepare();

                }

                ArrayList list = UserPreferences.buildPreferenceList();
                PreferencesSyncHandler handler = new PreferencesSyncHandler();
                AsyncHttpClient client = ApiClient.syncClient;
                ApiClient.setTimeouts(client);
                ApiClient.addBearerToken(client);
                StringEntity jsonEntity = ApiClient.toJsonEntity(list);
                String url = "https://premium.app.example/PremiumApi/API/v1/setUserPreferences";
                String contentType = "application/json";
                // With no network the post is skipped and finish is not called here.
                if (NetworkUtils.isNetworkAvailable()) {
                    client.post(GlobalApplication.appContext, url, jsonEntity, contentType, handler);
                }
            } else {
                // A stored true means the list was already sent; this also finishes with code 3.
                finish(3);
            }
        } catch (TokenNotFoundException e) {
            // A missing token ends the task, type 3 like the other exits.
            SessionStore.writeSessionFile();
            finish(3);
        }

    }

    public static final class PreferencesSyncHandler extends ApiResponseHandler {
        @Override
        public final boolean getUseSynchronousMode() {
            return false;
        }

        @Override
        public final void onFailure(int statusCode, Header[] headers, String response) {
        }

        @Override
        public final void onSuccess(int statusCode, Header[] headers, ApiResponse response) {
            // Only a successful response sets the status to true; a failure leaves it false, so a
            // later run posts again.
            UserPreferences.setPreferencesSendToBackendStatus(Boolean.TRUE);
        }
    }
}
