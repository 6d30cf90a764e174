/*
 * Processes the HTTP reply after a stored document is sent. Success requires the body, once
 * carriage returns and newlines are removed, to equal "OK". An analytics event is then logged, and
 * the row is removed or flagged as sent depending on the delete-after-send preference. Every other
 * outcome shows an error notification when notifications are enabled and asks the main service to
 * start its task again.
 */
package app.util;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import se.galvitro.app.android.business.premium.database.entity.DocumentEntry;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

import app.google.sheets.ResourceText;
import app.services.AnalyticsTracker;

public final class DocumentSendHandler extends TextHttpResponseHandler {
    public final DocumentEntry document;

    public DocumentSendHandler(DocumentEntry document) {
        this.document = document;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String content) {
        if (content != null) {
            // Removing CR and LF lets "OK\n" match. A null body is left as is, and
            // "OK".equals(null) sends it to the error branch.
            content = content.replaceAll("\\n", "").replaceAll("\\r", "");
        }
        if ("OK".equals(content)) {
            GlobalApplication application = (GlobalApplication) GlobalApplication.appContext;
            application.getAnalyticsTracker();
            AnalyticsTracker.logCategorizedEvent("envio_exitoso_doc_mi_almacenamiento_prem", null,
                    "Se env\u00eda exitosamente documento a Mi Sistema", null);
            String deleteDocumentsAfterSending = UserPreferences.getDeleteRegistryPreference().getValue();
            if ("enabled".equals(deleteDocumentsAfterSending)) {
                // delete() and save() both act on the entry passed to the constructor, so one
                // handler serves exactly one document.
                this.document.delete();
            } else {
                this.document.setDocumentWasSent("true");
                this.document.save();
            }
        } else {
            String notificationActivated = UserPreferences.getNotificationActivatedPreference().getValue();
            if ("enabled".equals(notificationActivated)) {
                NotificationHelper.showNotification(ResourceText.getString(R.string.msg_ticker_text_error_send_my_system_notification), ResourceText.getString(R.string.msg_content_title_error_my_system_notification), ResourceText.getString(R.string.msg_content_error_send_my_system_error_return_notification), 1);
            }

            PendingDocumentNotifier.notifyMainService();
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        String notificationActivated = UserPreferences.getNotificationActivatedPreference().getValue();
        if ("enabled".equals(notificationActivated)) {
            // HTTP and connection failures reach this method, so the network-error text is shown
            // instead of the return-error text.
            NotificationHelper.showNotification(ResourceText.getString(R.string.msg_ticker_text_error_send_my_system_notification), ResourceText.getString(R.string.msg_content_title_error_my_system_notification), ResourceText.getString(R.string.msg_content_error_send_my_system_error_network_notification), 1);
        }

        PendingDocumentNotifier.notifyMainService();
    }

    @Override
    public final boolean getUseSynchronousMode() {
        return false;
    }

}
