/*
 * Turns a Document into a DocumentEntry, stores it in the local database and, depending on user
 * preferences, forwards it to a user-configured URL or appends it to a Google spreadsheet. The
 * send-method preference is read twice. The first read stops everything on "dont_save". The second
 * read picks "url" or "cloud" as the transport. The entry is saved with documentWasSent "false"
 * before any send starts. The send handlers and the success listener receive that same entry
 * object. Requests are only started here; their results arrive through those handlers and
 * listeners.
 */
package app.util;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;
import com.loopj.android.http.RequestParams;

import java.util.Date;

import app.google.sheets.AppendDocumentRow;
import app.google.sheets.GoogleServices;
import app.google.sheets.ResourceText;
import app.google.sheets.TemplateFiller;
import se.galvitro.app.android.business.premium.PreferenceVO;
import se.galvitro.app.android.business.premium.database.entity.DocumentEntry;
import se.galvitro.app.android.business.premium.database.query.DocumentEntryQuery;
import se.galvitro.app.android.data.documents.Document;
import se.galvitro.app.android.data.documents.co.CedulaColombiaDocument;
import se.galvitro.app.android.data.documents.co.TarjetaIdentidadColombiaDocument;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public final class DocumentEntrySaver {

    public static final int defaultState = 0;

    /**
     * A null document yields no entry, so nothing is saved or sent. latitud, longitud and
     * documentExtra are copied onto the entry as given, including null.
     */
    public static void saveDocumentEntry(Context context, Document document, String latitud, String longitud, String documentExtra) {
        // Checked before anything is built, so with "dont_save" not even the local row is written.
        if ("dont_save".equals(UserPreferences.getSendMethodPreference().getValue())) {
            return; // Do not save.
        }

        DocumentEntry entry = null;
        if (document != null) {
            entry = new DocumentEntry();
            // A document without a type gets the same undefined message in both country and name.
            if (document.getDocumentType() != null) {
                entry.setDocumentCountry(document.getDocumentType().getCountry());
                entry.setDocumentName(document.getDocumentType().getName());
            } else {
                entry.setDocumentCountry(ResourceText.getString(R.string.msg_document_undefined));
                entry.setDocumentName(ResourceText.getString(R.string.msg_document_undefined));
            }

            // Without a name, the five name fields are simply not set on the entry.
            if (document.getName() != null) {
                entry.setFirstName(document.getName().getFirstName());
                entry.setSecondName(document.getName().getSecondName());
                entry.setSurename(document.getName().getSurename());
                entry.setSecondSurename(document.getName().getSecondSurename());
                entry.setFullName(document.getName().getFullName());
            }

            // Only these two document classes supply a formatted birth date; every other type
            // stores the literal "NotAvailable".
            if (document instanceof CedulaColombiaDocument) {
                entry.setBirthDate(((CedulaColombiaDocument) document).getFormattedBirthDay());
            } else if (document instanceof TarjetaIdentidadColombiaDocument) {
                entry.setBirthDate(((TarjetaIdentidadColombiaDocument) document).getFormattedBirthDay());
            } else {
                entry.setBirthDate("NotAvailable");
            }

            entry.setDocumentId(document.getDocumentId());
            // The entry date is the moment of saving, not of any later send.
            entry.setEntryDate(new Date());
            entry.setLatitud(latitud);
            entry.setLongitud(longitud);
            entry.setDocumentExtra(documentExtra);
        }

        // Saving and sending both require isVerticalLayout(); otherwise the entry built above is
        // discarded.
        if (entry != null && GlobalApplication.isVerticalLayout()) {
            // The database is initialised with the given context before save() writes the row.
            DocumentEntryQuery.initDatabase(context);
            // Stored as the string "false" before the row is saved and before any send begins.
            entry.setDocumentWasSent("false");
            entry.save();
            // The local row stays even when sending is not enabled.
            if ("enabled".equals(UserPreferences.getMustSendDataPreference().getValue())) {
                String extraPreferenceValue = UserPreferences.getSendMethodPreference().getValue();
                if ("url".equals(extraPreferenceValue)) {
                    // Read straight from the store, so a missing key gives "" and falls through to
                    // the GET branch. "POST" in any letter case is lowercased to "post" and takes
                    // the POST branch.
                    PreferenceVO sendMethodUrlPreference = new PreferenceVO("userPref_sendMethodLoadUrlClient", PreferenceStore.getPreference("userPref_sendMethodLoadUrlClient"));
                    String method = sendMethodUrlPreference.getValue().toLowerCase();
                    boolean isPost = "post".equals(method);
                    // The user's own URL gets no Authorization header that the premium calls left
                    // on the shared client.
                    ApiClient.asyncClient.removeHeader("Authorization");
                    try {
                        if (isPost) {
                            String protocol = UserPreferences.getSendProtocolUrlPreference().getValue().toLowerCase();
                            String host = UserPreferences.getSendUrlPreference().getValue();
                            String port = UserPreferences.getSendPortUrlPreference().getValue();
                            String path = UserPreferences.getSendPathUrlPreference().getValue();
                            String paramsTemplate = UserPreferences.getSendParametersUrlPreference().getValue();
                            // POST keeps the base URL and the filled parameter template apart: the
                            // parameters go in the request body, not the URL.
                            String url = TemplateFiller.buildBaseUrl(host, protocol, port, path);
                            RequestParams rp = TemplateFiller.buildEntryParams(paramsTemplate, entry);
                            DocumentSendHandler dsh = new DocumentSendHandler(entry);
                            // Timeouts are reapplied to the shared client right before each
                            // request.
                            ApiClient.setTimeouts(ApiClient.asyncClient);
                            ApiClient.asyncClient.post(url, rp, dsh);
                        } else {
                            String protocol = UserPreferences.getSendProtocolUrlPreference().getValue().toLowerCase();
                            // GET folds host, protocol, port, path and the parameter template,
                            // filled from the entry, into one URL.
                            String url = TemplateFiller.buildEntryUrl(UserPreferences.getSendUrlPreference().getValue(), protocol, UserPreferences.getSendPortUrlPreference().getValue(), UserPreferences.getSendPathUrlPreference().getValue(), UserPreferences.getSendParametersUrlPreference().getValue(), entry);
                            DocumentSendFallbackHandler dsfh = new DocumentSendFallbackHandler(entry);
                            ApiClient.setTimeouts(ApiClient.asyncClient);
                            // The GET uses the application context rather than the context passed
                            // in.
                            ApiClient.asyncClient.get(GlobalApplication.appContext, url, dsfh);
                        }
                    } catch (Exception ex) {
                        // Send failures are ignored.
                    }
                } else if ("cloud".equals(extraPreferenceValue)) {
                    String cloudType = UserPreferences.getCloudServicePreference().getValue();
                    if (cloudType.equals("google")) {
                        try {
                            DocumentEntryQuery.initDatabase(context);
                            String spreadSheetId = UserPreferences.getGdriveSpreadsheetIdPreference().getValue();
                            String sheetName = UserPreferences.getGdriveWorksheetNamePreference().getValue();
                            int numSheet = UserPreferences.getGdriveStatusWorksheet();
                            // Sends only when the worksheet status is 0 and both spreadsheet id
                            // and sheet name are non-empty; otherwise nothing is appended and no
                            // listener runs. Hence the numSheet handed to AppendDocumentRow is
                            // always 0.
                            if (numSheet == 0
                                    && spreadSheetId != null && !spreadSheetId.isEmpty()
                                    && sheetName != null && !sheetName.isEmpty()) {
                                GoogleServices services = GoogleServices.buildFromStoredCredential();
                                AppendDocumentRow entryTask = new AppendDocumentRow(numSheet, sheetName, spreadSheetId, entry);
                                // The append runs on the services executor. The success listener
                                // gets the entry; the failure listener gets the context.
                                Tasks.call(services.executor, entryTask)
                                        .addOnSuccessListener(new DriveSendSuccessListener(entry))
                                        .addOnFailureListener(new ConsentFailureListener(context));
                            }
                        } catch (Exception ex) {
                            // Any failure while building the services or scheduling the append is
                            // caught here and has no other effect.
                            ex.getMessage();
                        }
                    }
                }
            }
        }
    }

    public void a(okhttp3.Call call, okhttp3.Response response) {
        // The response is not used.
    }
}
