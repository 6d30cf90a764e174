package app.premium.tasks;

import cz.msebera.android.httpclient.Header;

import app.google.sheets.ApiResponseHandler;
import app.util.SessionStore;

import se.galvitro.app.android.business.premium.ApiResponse;

/**
 * Handles the purchase-mail response; only a TKM01 failure has any effect.
 */
public final class SuccessMailHandler extends ApiResponseHandler {
    public final PendingPurchaseRecovery recovery;

    public SuccessMailHandler(PendingPurchaseRecovery recovery) {
        this.recovery = recovery;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String data) {
        int codeResponse = PendingPurchaseRecovery.DEFAULT_CODE;
        // TKM01 writes the session file and finishes the recovery task with code 1, as
        // PurchaseRecoveryHandler does.
        if ("TKM01".equals(data)) {
            SessionStore.writeSessionFile();
            this.recovery.finish(1);
        }

    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, ApiResponse response) {

        int responseCode = PendingPurchaseRecovery.DEFAULT_CODE;

    }
}
