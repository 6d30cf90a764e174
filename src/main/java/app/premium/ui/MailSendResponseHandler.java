/*
 * Receives the reply to the purchase-mail request. Success is ignored, and only the TKM01 error
 * code leads to a write of the session file through SessionStore.
 */
package app.premium.ui;

import app.util.SessionStore;
import cz.msebera.android.httpclient.Header;

import app.google.sheets.ApiResponseHandler;

import se.galvitro.app.android.business.premium.ApiResponse;

public final class MailSendResponseHandler extends ApiResponseHandler {
    @Override
    public void onSuccess(int code, Header[] headers, ApiResponse response) {
    }

    @Override
    public void onFailure(int code, Header[] headers, String errorCode) {
        if (errorCode.equals("TKM01")) {
            SessionStore.writeSessionFile();
        }
    }
}
