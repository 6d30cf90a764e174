/*
 * Response handler for ApiResponse requests that runs in asynchronous mode and takes no action on
 * either callback.
 */
package se.galvitro.app.android.services.util;

import cz.msebera.android.httpclient.Header;

import se.galvitro.app.android.business.premium.ApiResponse;

import app.google.sheets.ApiResponseHandler;

// Handler that ignores both outcomes of the request.
public final class PremiumResponseHandler extends ApiResponseHandler {

    /**
     * Returning false keeps the handler in the asynchronous mode of the HTTP client.
     */
    @Override
    public final boolean getUseSynchronousMode() {
        return false;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, ApiResponse responseObject) {
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString) {
    }
}
