/*
 * Chooses by kind between a Costa Rican identity-card expiry lookup and an error display. Kind 0
 * reads the CR_VENCIMIENTO_CEDULAR_TSE name record for a CostaRicaLookup target into
 * CostaRicaLookup.result. Any other kind treats the target as a FAQFragment, sets its result state
 * to 2 and opens a dialog with the generic premium error title and the HTTP 400 message on its
 * home activity.
 */
package app.lookup;

import app.google.sheets.ResourceText;
import app.util.SettingsManager;
import se.galvitro.app.android.actividades.FAQFragment;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.cedula.R;
import se.galvitro.vo.CostaRicaInfoVO;
import se.galvitro.vo.NombreCompletoVO;
import app.request.LookupRequest;

public final class LicenseExpiryTask implements Runnable {
    public final Object target;
    public final int kind;

    public LicenseExpiryTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Uses the timeout SettingsManager returns for 5020; a missing key and any thrown exception
     * both store null in the shared result.
     */
    private void runCedulaExpiryLookup() {
        NombreCompletoVO nombreCompletoVO;
        LookupRequest request = ((CostaRicaLookup) this.target).request;
        CostaRicaLookup.service = new CountryRecordLookup();
        try {
            int timeout = SettingsManager.getTimeout(5020);
            CostaRicaInfoVO lookupCostaRicaCedulaExpiry = CostaRicaLookup.service.lookupCostaRicaCedulaExpiry(timeout, request.documentNumber);
            nombreCompletoVO = lookupCostaRicaCedulaExpiry.getPersonaVO().getNombres().get("CR_VENCIMIENTO_CEDULAR_TSE") != null ? (NombreCompletoVO) lookupCostaRicaCedulaExpiry.getPersonaVO().getNombres().get("CR_VENCIMIENTO_CEDULAR_TSE") : null;
        } catch (Exception e) {
            nombreCompletoVO = null;
        }
        CostaRicaLookup.result = nombreCompletoVO;
        if (CostaRicaLookup.result != null) {
            CostaRicaLookup.result.getNombreCompleto();
        }
    }

    /**
     * Opens a dialog, so on Android it has to run on the UI thread.
     */
    private void showHttpError() {
        FAQFragment fAQFragment = (FAQFragment) this.target;
        int i = FAQFragment.DEFAULT_VALUE;
        fAQFragment.showResult(2, true);
        DialogUtils.showErrorDialogWithReport(
                fAQFragment.homeActivity,
                ResourceText.getString(R.string.error_premium_generic_title),
                ResourceText.getString(R.string.error_http400_msg));
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                runCedulaExpiryLookup();
                return;
            default:
                showHttpError();
                return;
        }
    }
}
