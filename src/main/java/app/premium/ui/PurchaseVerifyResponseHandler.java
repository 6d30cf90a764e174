/*
 * Handles the server's verification reply for a Play purchase made in PurchasePlanFragment. A
 * success status clears the locally stored pending purchase, requests a confirmation mail, tells
 * the user and re-enables the plan list. Any other status, or an HTTP failure, hands the purchase
 * back to handlePendingPurchase. After any reply that reaches onSuccess, FCM topics are subscribed
 * and the session is reinitialised.
 */
package app.premium.ui;


import app.util.SessionStore;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import se.galvitro.app.android.business.premium.ApiResponse;
import se.galvitro.app.android.business.premium.MobilePurchaseVO;
import se.galvitro.app.android.business.premium.PostParams;
import se.galvitro.app.android.business.premium.database.query.PendingPurchaseQuery;
import se.galvitro.app.android.exception.TokenNotFoundException;
import se.galvitro.app.android.services.messages.FcmMessagingService;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

import app.google.sheets.ResourceText;
import app.util.ApiClient;

import se.galvitro.app.android.actividades.helper.DialogUtils;

public final class PurchaseVerifyResponseHandler extends TextHttpResponseHandler {

    public final MobilePurchaseVO purchase;
    public final PurchasePlanFragment owner;

    public PurchaseVerifyResponseHandler(PurchasePlanFragment owner, MobilePurchaseVO purchase) {
        super();
        this.owner = owner;
        this.purchase = purchase;
    }

    /**
     * Returning false keeps asynchronous mode, in which AsyncHttpClient posts these callbacks to
     * the Looper of the thread that created the handler.
     */
    @Override
    public boolean getUseSynchronousMode() {
        return false;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        // The body is parsed with the shared Gson instance, and the status must equal "success"
        // exactly.
        ApiResponse response = ApiClient.gson.fromJson(responseBody, ApiResponse.class);
        if (response.getStatus().equals("success")) {
            if (owner.purchaseDialog != null && owner.purchaseDialog.isShowing())
                owner.purchaseDialog.dismiss();
            // The pending record is keyed by the purchase token and is removed only after the
            // server accepts the purchase.
            PendingPurchaseQuery.deleteByKey(purchase.getPurchaseToken());
            sendMail(purchase.getPurchaseToken(),
                    purchase.getSkuCode());
            DialogUtils.showInfoDialog(owner.homeActivity,
                    ResourceText.getString(R.string.PurchasePlanActivity_compra_exitosa),
                    ResourceText.getString(R.string.PurchasePlanActivity_susbscripcion_adquirida), null);
            // Re-enables the plan list, and switches to the vertical layout only if it is not
            // already set.
            owner.skuList.setEnabled(true);
            if (!GlobalApplication.isVerticalLayout())
                GlobalApplication.setVerticalLayout(true);
        } else {
            owner.handlePendingPurchase(purchase);
            if (response.getErrorCode().equals("TKM01")) {
                SessionStore.writeSessionFile();
            }
        }
        // Runs on both the success and the error status paths, but not from onFailure.
        FcmMessagingService.subscribeTopics();
        GlobalApplication.initSession();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        // A transport or HTTP error only keeps the purchase pending through the owner; the session
        // is not touched.
        owner.handlePendingPurchase(purchase);
    }

    private void sendMail(String emailAddress, String tipoPlan) {
        PostParams postParams = new PostParams();
        postParams.addPostParam("skuCode", tipoPlan);
        // If no token is stored, the mail request is not sent and the session file is written
        // instead.
        try {
            ApiClient.postWithToken(owner.homeActivity,
                    "https://premium.app.example/PremiumService/API/v1/sendSuccessfulPurchaseMail", postParams, new MailSendResponseHandler());
        } catch (TokenNotFoundException dtnfe) {
            dtnfe.getMessage();
            SessionStore.writeSessionFile();
        }
    }

}
