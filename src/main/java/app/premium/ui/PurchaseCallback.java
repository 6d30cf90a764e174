/*
 * Receives the outcome of BillingHelper.acknowledgePurchase for one purchase made on a
 * PurchasePlanFragment. With response code 0 it marks the stored pending row for the token and
 * logs an analytics event. It then shows a progress dialog on the fragment and posts the purchase
 * as a MobilePurchaseVO, and PurchaseVerifyResponseHandler takes the backend reply. Any other code
 * sends the purchase to the fragment's handlePendingPurchase, which stores it if needed and tells
 * the user it is pending.
 */
package app.premium.ui;

import app.services.AnalyticsTracker;
import app.util.SessionStore;
import android.app.Dialog;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import app.google.sheets.ResourceText;
import app.util.ApiClient;
import app.util.BillingHelper;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.MobilePurchaseVO;
import se.galvitro.app.android.business.premium.database.query.PendingPurchaseQuery;
import se.galvitro.app.android.exception.TokenNotFoundException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public final class PurchaseCallback implements ConsumeResponseListener {
    public final PurchasePlanFragment fragment;
    public final Purchase purchase;

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        PurchasePlanFragment planFragment = fragment;
        // Code 0 is BillingClient OK. Every other code, including a user cancel, takes the
        // pending-purchase branch below.
        int responseCode = billingResult.getResponseCode();
        Purchase currentPurchase = purchase;
        if (responseCode == 0) {
            String orderId = currentPurchase.getOrderId();
            // This marks the PendingPurchase row saved before acknowledgement, keyed by purchase
            // token. It runs before the network call, so it holds even if the post below cannot
            // start.
            PendingPurchaseQuery.updateStatus(purchaseToken, true);
            MobilePurchaseVO mobilePurchaseVO = BillingHelper.toMobilePurchase(currentPurchase, planFragment.userKey);
            AnalyticsTracker.logCategorizedEvent("compra_exitosa_servicios_premium", null, "Cliente compra paquete Premium", null);
            // The dialog is kept on the fragment so that the catch below, handlePendingPurchase
            // and the response handler reached through the fragment can all dismiss it.
            planFragment.purchaseDialog = DialogUtils.showProgressDialog(planFragment.homeActivity);
            planFragment.purchaseDialog.setMessage(ResourceText.getString(R.string.PurchasePlanActivity_creando_subscripcion));
            try {
                ApiClient.postWithToken(planFragment.homeActivity, "https://api.service.example/SubscriptionService/API/v2/savePurchase", mobilePurchaseVO, new PurchaseVerifyResponseHandler(planFragment, mobilePurchaseVO));
            } catch (TokenNotFoundException e) {
                // No request was sent, so this branch closes the dialog, writes the session file
                // and re-enables the SKU list so another plan can be tapped.
                Dialog dialog = planFragment.purchaseDialog;
                if (dialog != null && dialog.isShowing()) {
                    planFragment.purchaseDialog.dismiss();
                }
                SessionStore.writeSessionFile();
                planFragment.skuList.setEnabled(true);
            }
        } else {
            planFragment.handlePendingPurchase(BillingHelper.toMobilePurchase(currentPurchase, planFragment.userKey));
        }
    }

    public PurchaseCallback(PurchasePlanFragment purchasePlanFragment, Purchase purchase) {
        this.fragment = purchasePlanFragment;
        this.purchase = purchase;
    }
}
