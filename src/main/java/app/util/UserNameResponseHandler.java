/*
 * Stores the user's full name from a successful API reply. On any failure, it writes the session
 * file and removes the stored name.
 */
package app.util;

import cz.msebera.android.httpclient.Header;

import se.galvitro.app.android.business.premium.ApiResponse;

import app.google.sheets.ApiResponseHandler;

public final class UserNameResponseHandler extends ApiResponseHandler {

    @Override
    public final void onSuccess(int statusCode, Header[] headers, ApiResponse response) {
        PreferenceStore.savePreference("userFullName", response.getStringData());
        response.getStringData();
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String content) {
        if(content != null && content.equals("TKM01")) {
            SessionStore.writeSessionFile();
            PreferenceStore.removePreference("userFullName");
        }
        // These steps run for every failure, "TKM01" or not, so the stored name is always cleared.
        SessionStore.writeSessionFile();
        PreferenceStore.removePreference("userFullName");
    }

}
