/*
 * Handles the server's reply to sending one stored document. A body of "OK" counts as accepted: an
 * analytics event is logged, and the document is then deleted or marked sent according to the
 * user's delete preference. Any other body, or a failed request, shows an optional error
 * notification. It then nudges the main service through PendingDocumentNotifier so that the
 * service can start its task again.
 */
package app.util;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import se.galvitro.app.android.business.premium.database.entity.DocumentEntry;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

import app.google.sheets.ResourceText;
import app.services.AnalyticsTracker;

public final class DocumentSendFallbackHandler extends TextHttpResponseHandler {
    /**
     * This is the row the reply belongs to. It is deleted or updated in place on success.
     */
    public final DocumentEntry document;

    public DocumentSendFallbackHandler(DocumentEntry document) {
        this.document = document;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String content) {
        // Line breaks are stripped so that a reply such as "OK\r\n" still equals "OK". A null body
        // skips this step and falls to the error branch.
        if (content != null) {
            content = content.replaceAll("\\n", "").replaceAll("\\r", "");
        }
        if ("OK".equals(content)) {
            GlobalApplication application = (GlobalApplication) GlobalApplication.appContext;
            application.getAnalyticsTracker();
            AnalyticsTracker.logCategorizedEvent("envio_exitoso_doc_mi_almacenamiento_prem", null,
                    "Se env\u00eda exitosamente documento a Mi Sistema", null);
            String deleteDocumentsAfterSending = UserPreferences.getDeleteRegistryPreference().getValue();
            // Only the exact value "enabled" deletes the row. Any other value, including null,
            // keeps the row with its sent flag set to the string "true".
            if ("enabled".equals(deleteDocumentsAfterSending)) {
                this.document.delete();
            } else {
                this.document.setDocumentWasSent("true");
                this.document.save();
            }
        } else {
            String notificationActivated = UserPreferences.getNotificationActivatedPreference().getValue();
            if ("enabled".equals(notificationActivated)) {
                // This branch uses the return-error text, which differs from the network-error
                // text shown in onFailure.
                NotificationHelper.showNotification(ResourceText.getString(R.string.msg_ticker_text_error_send_my_system_notification), ResourceText.getString(R.string.msg_content_title_error_my_system_notification), ResourceText.getString(R.string.msg_content_error_send_my_system_error_return_notification), 1);
            }

            PendingDocumentNotifier.notifyMainService();
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        String notificationActivated = UserPreferences.getNotificationActivatedPreference().getValue();
        if ("enabled".equals(notificationActivated)) {
            NotificationHelper.showNotification(ResourceText.getString(R.string.msg_ticker_text_error_send_my_system_notification), ResourceText.getString(R.string.msg_content_title_error_my_system_notification), ResourceText.getString(R.string.msg_content_error_send_my_system_error_network_notification), 1);
        }

        PendingDocumentNotifier.notifyMainService();
    }

    @Override
    public final boolean getUseSynchronousMode() {
        return false;
    }

}
