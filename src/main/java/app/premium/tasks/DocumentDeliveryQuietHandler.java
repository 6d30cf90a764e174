package app.premium.tasks;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import app.services.AnalyticsTracker;
import app.util.UserPreferences;

import se.galvitro.app.android.business.premium.database.entity.DocumentEntry;
import se.galvitro.app.android.services.util.GlobalApplication;

/**
 * Handles a GET delivery and never notifies; failures are dropped.
 */
public final class DocumentDeliveryQuietHandler extends TextHttpResponseHandler {
    public final DocumentEntry documentEntry;

    public DocumentDeliveryQuietHandler(DocumentEntry documentEntry) {
        this.documentEntry = documentEntry;
    }

    @Override
    public final boolean getUseSynchronousMode() {
        return false;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String data) {
        // Line breaks are removed first, so "OK\r\n" counts as success.
        if (data != null) {
            data = data.replaceAll("\\n", "");
            data = data.replaceAll("\\r", "");
        }

        // A null body stays null and is never treated as success.
        if ("OK".equals(data)) {
            GlobalApplication application = (GlobalApplication) GlobalApplication.appContext;
            application.getAnalyticsTracker();
            AnalyticsTracker.logCategorizedEvent("envio_exitoso_doc_mi_almacenamiento_prem", null, "Se envía exitosamente documento a Mi Sistema", null);
            if ("enabled".equals(UserPreferences.getDeleteRegistryPreference().getValue())) {

                this.documentEntry.delete();
            } else {
                this.documentEntry.setDocumentWasSent("true");
                this.documentEntry.update();
            }
        }

    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String data, Throwable throwable) {
    }
}
