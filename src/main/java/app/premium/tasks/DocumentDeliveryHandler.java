package app.premium.tasks;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import app.google.sheets.ResourceText;
import app.services.AnalyticsTracker;
import app.util.UserPreferences;
import app.util.NotificationHelper;

import se.galvitro.app.android.business.premium.database.entity.DocumentEntry;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

/**
 * Handles the POST delivery of one document entry; success requires the body to be exactly OK.
 */
public final class DocumentDeliveryHandler extends TextHttpResponseHandler {
    public final DocumentEntry documentEntry;

    @Override
    public final boolean getUseSynchronousMode() {
        return false;
    }

    public DocumentDeliveryHandler(DocumentEntry documentEntry) {
        this.documentEntry = documentEntry;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String data) {
        // Unlike DocumentDeliveryQuietHandler, line breaks are not stripped here, so "OK\n" does
        // not count as success.
        if ("OK".equals(data)) {
            GlobalApplication context = (GlobalApplication) GlobalApplication.appContext;
            context.getAnalyticsTracker();
            AnalyticsTracker.logCategorizedEvent("envio_exitoso_doc_mi_almacenamiento_prem", null, "Se envía exitosamente documento a Mi Sistema", null);
            // When deletion is enabled the entry is removed; otherwise it is kept and marked as
            // sent.
            if ("enabled".equals(UserPreferences.getDeleteRegistryPreference().getValue())) {
                this.documentEntry.delete();
            } else {
                this.documentEntry.setDocumentWasSent("true");
                this.documentEntry.update();
            }

        } else {
            "ERROR".equals(data);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String data, Throwable throwable) {
        // Every transport failure notifies the user, while a non-OK body on success does not.
        NotificationHelper.showNotification(ResourceText.getString(R.string.msg_ticker_text_error_send_my_system_notification), ResourceText.getString(R.string.msg_content_title_error_my_system_notification), ResourceText.getString(R.string.msg_content_error_send_my_system_error_return_notification), 1);
    }
}
