/*
 * A result handler that saves the user's full name and shows it in the given TextView. A failed
 * request writes the session file and forgets the stored name.
 */
package app.util;

import android.widget.TextView;

import cz.msebera.android.httpclient.Header;

import se.galvitro.app.android.business.premium.ApiResponse;

import app.google.sheets.ApiResponseHandler;

public final class UserNameTextHandler extends ApiResponseHandler {

    /**
     * This view receives the name on success.
     */
    public final TextView textView;

    public UserNameTextHandler(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, ApiResponse response) {
        // The name is saved before the view is set, so the preference holds it independently of
        // the view.
        PreferenceStore.savePreference("userFullName", response.getStringData());
        textView.setText(response.getStringData());
        response.getStringData();
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String content) {
        if(content.equals("TKM01")) {
            SessionStore.writeSessionFile();
            PreferenceStore.removePreference("userFullName");
        }
        // These steps run on every failure, so the stored name is removed whatever the error
        // content.
        SessionStore.writeSessionFile();
        PreferenceStore.removePreference("userFullName");
    }

}
