/*
 * Reacts to the outcome of sending a stored document to Google Drive. An accepted result logs an
 * analytics event, then deletes the local record or marks it sent, depending on the
 * delete-after-send setting. A rejected result notifies the main service of the pending document
 * and, if notifications are enabled, shows an error notification.
 */
package app.util;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Objects;

import se.galvitro.app.android.business.premium.database.entity.DocumentEntry;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

import app.google.sheets.ResourceText;
import app.services.AnalyticsTracker;

public final class DriveSendSuccessListener implements OnSuccessListener {
    public final DocumentEntry document;

    @Override
    public void onSuccess(Object result) {
        // The result must be a non-null Boolean; otherwise the cast or the unboxing in the if
        // throws.
        Boolean was_accepted = (Boolean) result;
        if (was_accepted) {
            GlobalApplication globalApplication = (GlobalApplication) GlobalApplication.appContext;
            // Throws NullPointerException when the application has no analytics tracker, so the
            // event is not logged and the document is left as it was.
            Objects.requireNonNull(globalApplication.getAnalyticsTracker());
            AnalyticsTracker.logCategorizedEvent("envio_exitoso_doc_mi_almacenamiento_prem", null, "Se envía exitosamente documento a Google Drive", null);
            if ("enabled".equals(UserPreferences.getDeleteRegistryPreference().getValue())) {
                this.document.delete();
            } else {
                document.setDocumentWasSent("true");
                this.document.save();
            }
        } else {
            PendingDocumentNotifier.notifyMainService();
            if ("enabled".equals(UserPreferences.getNotificationActivatedPreference().getValue())) {
                NotificationHelper.showNotification(ResourceText.getString(R.string.msg_ticker_text_error_send_cloud_notification), ResourceText.getString(R.string.msg_content_title_error_send_cloud_notification), ResourceText.getString(R.string.msg_content_error_send_cloud_error_headers_google_sheet_notification), 1);
            }
        }
    }

    public DriveSendSuccessListener(DocumentEntry document) {
        this.document = document;
    }
}
