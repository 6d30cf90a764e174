package app.premium.tasks;


import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import app.google.sheets.ApiResponseHandler;
import app.google.sheets.ResourceText;
import app.util.ApiClient;
import app.util.NetworkUtils;
import app.util.NotificationHelper;
import app.util.SessionStore;

import java.util.HashMap;

import se.galvitro.app.android.actividades.MessageTextBuilder;
import se.galvitro.app.android.business.premium.ApiResponse;
import se.galvitro.app.android.business.premium.PendingPurchaseVO;
import se.galvitro.app.android.business.premium.PostParams;
import se.galvitro.app.android.business.premium.PurchaseRecoveryStatus;
import se.galvitro.app.android.business.premium.SkuVO;
import se.galvitro.app.android.business.premium.database.query.PendingPurchaseQuery;
import se.galvitro.app.android.exception.TokenNotFoundException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

/**
 * Handles the server's answer to one purchase recovery request and notifies the user of the
 * outcome.
 */
public final class PurchaseRecoveryHandler extends ApiResponseHandler {
    public final PendingPurchaseVO purchaseVo;
    public final PendingPurchaseRecovery recovery;

    public PurchaseRecoveryHandler(PendingPurchaseRecovery recovery, PendingPurchaseVO purchaseVo) {
        this.recovery = recovery;
        this.purchaseVo = purchaseVo;
    }

    @Override
    public final boolean getUseSynchronousMode() {
        return false;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String response) {
        // A null failure body is ignored; any other body produces an error notification.
        if (response != null) {
            int code = PendingPurchaseRecovery.DEFAULT_CODE;
            boolean tokenMissing = response.equals("TKM01");
            PendingPurchaseRecovery recovery = this.recovery;

            // TKM01 finishes the task with code 1, but the error notification below is still
            // shown.
            if (tokenMissing) {
                SessionStore.writeSessionFile();
                recovery.finish(1);
            }

            SkuVO sku = PendingPurchaseRecovery.findSku(recovery, this.purchaseVo.getSkuId());
            // The description always starts with a space. With no SKU it is two spaces (" " + "
            // ").
            String description = " " + (sku != null ? sku.getDescription() : " ");

            HashMap<String, String> extras = new HashMap<>();
            extras.put("extra_parameter_title",
                    ResourceText.getString(R.string.notification_title_recovery_purchase_error));
            // The support mailto target travels in the notification extras.
            extras.put("extra_parameter_url", "mailto:soporte@app.example");
            extras.put("extra_parameters_send_method", "get");

            NotificationHelper.extras = extras;
            String url = extras.get("extra_parameter_url");

            NotificationHelper.showNotification(ResourceText.getString(R.string.notification_title_recovery_purchase_error),
                    MessageTextBuilder.build(R.string.notification_title_recovery_purchase_error,
                            new StringBuilder(), description),
                    ResourceText.getString(R.string.notification_msg_recovery_purchase_error),
                    3);
        } else {
            int code = PendingPurchaseRecovery.DEFAULT_CODE;
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, ApiResponse response) {
        // The data payload is parsed as a recovery status. Both "success" and "done" remove the
        // local row by token and mark the user premium.
        PurchaseRecoveryStatus status = (PurchaseRecoveryStatus) ApiClient.gson.fromJson(response.getData(), PurchaseRecoveryStatus.class);
        boolean recovered;
        String message;
        // On "success" the purchase was recovered now, and a purchase mail is requested when the
        // SKU is known.
        if (status.getStatus().equals("success")) {
            if (!GlobalApplication.isVerticalLayout()) {
                GlobalApplication.setVerticalLayout(true);
            }

            PendingPurchaseQuery.deleteByKey(status.getPurchaseToken());
            SkuVO purchasedSku = PendingPurchaseRecovery.findSku(this.recovery, this.purchaseVo.getSkuId());
            if (purchasedSku != null) {
                String skuCode = purchasedSku.getSkuCode();
                PostParams purchaseMail = new PostParams();
                purchaseMail.addPostParam("skuCode", skuCode);
                String url = "https://premium.app.example/PremiumApi/API/v1/sendSuccessfulPurchaseMail";
                try {
                    SuccessMailHandler mailHandler = new SuccessMailHandler(this.recovery);
                    AsyncHttpClient client = new AsyncHttpClient();
                    ApiClient.setTimeouts(client);
                    ApiClient.addBearerToken(client);
                    StringEntity jsonEntity = ApiClient.toJsonEntity(purchaseMail);
                    String contentType = "application/json";
                    // Offline, the mail request is skipped without notice.
                    if (NetworkUtils.isNetworkAvailable()) {
                        client.post(GlobalApplication.appContext, url, jsonEntity, contentType, mailHandler);
                    }
                } catch (TokenNotFoundException exception) {
                    message = exception.getMessage();
                    SessionStore.writeSessionFile();
                    this.recovery.finish(1);
                }
            }

            int code = PendingPurchaseRecovery.DEFAULT_CODE;
            message = status.getPurchaseToken();
            recovered = true;
        } else {
            // Any status other than "success" shows the "exists" notification. Only "done" also
            // removes the row and sets premium.
            if (status.getStatus().equals("done")) {
                PendingPurchaseQuery.deleteByKey(status.getPurchaseToken());

                if (!GlobalApplication.isVerticalLayout()) {
                    GlobalApplication.setVerticalLayout(true);
                }

                int code = PendingPurchaseRecovery.DEFAULT_CODE;
                String token = status.getPurchaseToken();
            }
            recovered = false;
        }
        SkuVO sku = PendingPurchaseRecovery.findSku(this.recovery, this.purchaseVo.getSkuId());
        String description = " " + (sku != null ? sku.getDescription() : " ");

        // Title and text come from the same string resource; only the message differs between
        // outcomes.
        String localizedTitle = recovered ? ResourceText.getString(R.string.notification_title_recovery_purchase_ok)
                : ResourceText.getString(R.string.notification_title_recovery_purchase_exist);

        String localizedText = recovered ? ResourceText.getString(R.string.notification_title_recovery_purchase_ok)
                : ResourceText.getString(R.string.notification_title_recovery_purchase_exist);

        message = recovered ? MessageTextBuilder.build(R.string.notification_msg_recovery_purchase_ok,
                new StringBuilder(), description) : MessageTextBuilder.build(
                R.string.notification_msg_recovery_purchase_exist, new StringBuilder(), description);

        NotificationHelper.showNotification(localizedTitle, localizedText,
                message, 1);
    }
}
