package app.premium.tasks;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.tasks.Tasks;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import app.google.sheets.AppendDocumentRow;
import app.google.sheets.GoogleServices;
import app.google.sheets.TemplateFiller;
import scheduling.BaseTask;
import app.util.ApiClient;
import app.util.UserPreferences;
import app.util.NetworkUtils;
import app.util.PreferenceStore;
import app.util.DriveSendSuccessListener;

import org.apache.commons.validator.routines.UrlValidator;

import java.util.List;

import se.galvitro.app.android.business.premium.PreferenceVO;
import se.galvitro.app.android.business.premium.database.entity.DocumentEntry;
import se.galvitro.app.android.business.premium.database.query.DocumentEntryQuery;
import se.galvitro.app.android.services.util.GlobalApplication;

/**
 * Sends every document entry not yet sent, by the configured method: url or cloud.
 */
public final class DocumentDispatchTask extends BaseTask {
    public final Context context;

    public DocumentDispatchTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        DocumentEntryQuery.initDatabase(this.context);
        List<DocumentEntry> entries = DocumentEntryQuery.findNotSent();
        // finish(2) does not return, so execution continues; with an empty list the url loop sends
        // nothing.
        if (entries.size() == 0) {

            finish(2);
        }

        String sendMethod = UserPreferences.getSendMethodPreference().getValue();
        if (sendMethod.equals("url")) {
            PreferenceVO loadMethodPreference = new PreferenceVO("userPref_sendMethodLoadUrlClient", PreferenceStore.getPreference("userPref_sendMethodLoadUrlClient"));
            // The load method is lower-cased, so "POST" and "post" both take the post path. Any
            // other value sends by GET.
            String loadMethod = loadMethodPreference.getValue().toLowerCase();
            // Looper.prepare throws if the thread already has a Looper, so it is prepared only
            // when missing.
            if (Looper.myLooper() == null) {

                Looper.prepare();
            }

            for (DocumentEntry entry : entries) {
                if ("post".equals(loadMethod)) {
                    try {
                        // Settings are read again for every entry.
                        String protocol = UserPreferences.getSendProtocolUrlPreference().getValue().toLowerCase();
                        String host = UserPreferences.getSendUrlPreference().getValue();
                        String port = UserPreferences.getSendPortUrlPreference().getValue();
                        String path = UserPreferences.getSendPathUrlPreference().getValue();
                        String parameters = UserPreferences.getSendParametersUrlPreference().getValue();
                        String baseUrl = TemplateFiller.buildBaseUrl(host, protocol, port, path);
                        RequestParams entryParams = TemplateFiller.buildEntryParams(parameters, entry);
                        DocumentDeliveryHandler handler = new DocumentDeliveryHandler(entry);
                        AsyncHttpClient client = ApiClient.syncClient;
                        ApiClient.setTimeouts(client);
                        client.post(baseUrl, entryParams, handler);
                    } catch (Exception e) {
                        // A failed entry is skipped; the next one is still sent
                    }
                } else {
                    // The GET path builds one full URL per entry and skips any entry whose URL
                    // fails validation.
                    String protocol = UserPreferences.getSendProtocolUrlPreference().getValue().toLowerCase();
                    String entryUrl = TemplateFiller.buildEntryUrl(UserPreferences.getSendUrlPreference().getValue(), protocol,
                            UserPreferences.getSendPortUrlPreference().getValue(), UserPreferences.getSendPathUrlPreference().getValue(),
                            UserPreferences.getSendParametersUrlPreference().getValue(), entry);

                    if (UrlValidator.getInstance().isValid(entryUrl)) {
                        DocumentDeliveryQuietHandler handler = new DocumentDeliveryQuietHandler(entry);
                        AsyncHttpClient client = ApiClient.syncClient;
                        ApiClient.setTimeouts(client);
                        // Offline, the entry is not sent in this run.
                        if (NetworkUtils.isNetworkAvailable()) {
                            client.get(GlobalApplication.appContext, entryUrl, handler);
                        }
                    }
                }
            }
        } else if (sendMethod.equals("cloud")) {
            String cloudService = UserPreferences.getCloudServicePreference().getValue();
            String mustSendData = UserPreferences.getMustSendDataPreference().getValue();

            // Cloud delivery runs only for the google service with sending enabled, and on a
            // separate thread.
            if (cloudService.equals("google") && mustSendData.equals("enabled")) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Each entry is appended as a row of the configured sheet on the services
                        // executor; only a worksheet whose headers were verified (status 0) takes
                        // rows. A failure is reported by PurchaseErrorListener.
                        GoogleServices services = GoogleServices.buildFromStoredCredential();
                        String spreadsheetId = UserPreferences.getGdriveSpreadsheetIdPreference().getValue();
                        String worksheetName = UserPreferences.getGdriveWorksheetNamePreference().getValue();
                        int worksheetStatus = UserPreferences.getGdriveStatusWorksheet();
                        for (DocumentEntry entry : entries) {
                            Tasks.call(services.executor, new AppendDocumentRow(worksheetStatus, worksheetName, spreadsheetId, entry))
                                    .addOnSuccessListener(new DriveSendSuccessListener(entry))
                                    .addOnFailureListener(new PurchaseErrorListener());
                        }
                    }
                }).start();
            }
        }
    }
}
