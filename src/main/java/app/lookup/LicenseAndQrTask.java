/*
 * Kind 0 looks up the Peru driving licence name for a PeruLookup and stores it, or null, in the
 * static PeruLookup.result. Any other kind handles a scanned DIAN QR for an InfoPageWebViewClient.
 * It reads the static HomeActivity.jsRut and logs a failed or a successful scan event. On success
 * it builds a NIT document and a Person and, when the activity has dianQrFound set, dismisses the
 * progress dialog and shows a confirm dialog with the document's data.
 */
package app.lookup;

import se.galvitro.app.android.actividades.DialogChoiceListener;
import se.galvitro.app.android.actividades.DismissDialogListener;
import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.actividades.InfoPageWebViewClient;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.actividades.helper.JsRut;
import se.galvitro.app.android.data.documents.co.NitColombiaDocument;
import se.galvitro.app.android.data.person.Person;
import se.galvitro.app.android.data.publicInformation.pe.PeruInfoVO;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import se.galvitro.vo.NombreCompletoVO;

import app.request.LookupRequest;
import app.services.AnalyticsTracker;
import app.util.SettingsManager;

/**
 * Tarea que consulta la licencia de conducir de Perú o procesa el QR de la
 * DIAN escaneado.
 */
public final class LicenseAndQrTask implements Runnable {
    private final int kind;
    private final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                LookupRequest request = ((PeruLookup) this.target).request;
                PeruLookup.service = new CountryRecordLookup();
                // Starts as null, so both a missing entry and a thrown exception leave it null;
                // the empty catch depends on this.
                NombreCompletoVO licencia = null;

                try {
                    int timeout = SettingsManager.getTimeout(7003);
                    PeruInfoVO peInfo = PeruLookup.service.lookupPeruLicenciaConducir(timeout, request.documentNumber);
                    // getPersonaVO is not null-checked; a null persona throws, and the catch
                    // absorbs it.
                    if (peInfo.getPersonaVO().getNombres().get("PE_LICENCIA_CONDUCIR_MTC") != null) {
                        licencia = (NombreCompletoVO) peInfo.getPersonaVO().getNombres().get("PE_LICENCIA_CONDUCIR_MTC");
                    }
                } catch (Exception ex) {
                    ;
                }

                PeruLookup.result = licencia;

                if (licencia != null)
                    licencia.getNombreCompleto();

                return;
            }
            default: {
                InfoPageWebViewClient client = (InfoPageWebViewClient) this.target;
                JsRut rut = HomeActivity.jsRut;
                HomeActivity activity = client.activity;
                // A null jsRut means no parsed QR is stored, so only the failure event is logged
                // and no dialog is shown.
                if (rut == null) {
                    AnalyticsTracker.logCategorizedEvent("ESCANEAR QR DIAN",
                            null,
                            "Escanear QR DIAN",
                            "Mensaje # Escanear QR Fallido");
                } else {
                    rut.toString();
                    NitColombiaDocument document = new NitColombiaDocument(rut);
                    // populate runs before the document is attached to the Person and read for the
                    // dialog text.
                    document.populate();
                    ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker();
                    AnalyticsTracker.logCategorizedEvent("ESCANEAR QR DIAN",
                            null,
                            "Escanear QR DIAN",
                            "Mensaje # Escanear QR Exitoso");

                    document.toString();
                    Person person = new Person();
                    person.setDocument(document);
                    // Without dianQrFound, the document is still built and the success event
                    // logged, but no dialog appears and the progress dialog is not dismissed.
                    if (activity.dianQrFound) {
                        activity.progressDialog.dismiss();

                        // Example: type name "T" and number "123" give "T:123". The content joins
                        // this line, the "Razón Social:" line and getDetails with newlines.
                        String docNumber = String.format("%s:%s", new Object[]{person.getDocument().getDocumentType().getName(), person.getDocumentNumber()});
                        String razonSocial = String.format("Raz\u00f3n Social:%s", new Object[]{person.getFullName()});
                        String content = docNumber + "\n" + razonSocial + "\n" + person.getDocument().getDetails();
                        String title = activity.getString(R.string.title_message_not_found_doc);
                        String succDialogMsg = activity.getString(R.string.msg_vfq_web_view_client_dialog_error_ssl_ok);
                        String failDialogMsg = activity.getString(R.string.info_dialog_cancel_button);
                        // The positive button gets DismissDialogListener(1) and the negative
                        // button gets DialogChoiceListener(0).
                        DialogUtils.showConfirmDialog(activity,
                                title,
                                content,
                                succDialogMsg,
                                new DismissDialogListener(1),
                                failDialogMsg,
                                new DialogChoiceListener(0)
                        );
                    }
                }
                return;
            }
        }
    }

    public LicenseAndQrTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

}
