/*
 * Runs one of two jobs, chosen by kind. Kind 0 looks up the Validacion-TSE name record for a
 * CostaRicaLookup target and leaves it, or null, in CostaRicaLookup.result. Any other kind loads
 * purchase plans on a PurchasePlanFragment for its selectedCountry. LookupTask posts it with kind
 * 1 to the UI thread once that country is set.
 */
package app.lookup;

import app.premium.ui.PurchasePlanFragment;
import app.util.SettingsManager;
import se.galvitro.vo.CostaRicaInfoVO;
import se.galvitro.vo.NombreCompletoVO;
import app.request.LookupRequest;

public final class TseValidationTask implements Runnable {
    public final Object target;
    public final int kind;

    public TseValidationTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Uses the timeout SettingsManager returns for 5008; a missing key and any exception both give
     * null in the shared result.
     */
    private void runValidationLookup() {
        NombreCompletoVO nombreCompletoVO;
        LookupRequest request = ((CostaRicaLookup) this.target).request;
        CostaRicaLookup.service = new CountryRecordLookup();
        try {
            int timeout = SettingsManager.getTimeout(5008);
            CostaRicaInfoVO lookupCostaRicaValidacionDerechos = CostaRicaLookup.service.lookupCostaRicaValidacionDerechos(timeout, request.documentNumber);
            nombreCompletoVO = lookupCostaRicaValidacionDerechos.getPersonaVO().getNombres().get("Validacion-TSE") != null ? (NombreCompletoVO) lookupCostaRicaValidacionDerechos.getPersonaVO().getNombres().get("Validacion-TSE") : null;
        } catch (Exception e) {
            nombreCompletoVO = null;
        }
        CostaRicaLookup.result = nombreCompletoVO;
        if (CostaRicaLookup.result != null) {
            CostaRicaLookup.result.getNombreCompleto();
        }
    }

    /**
     * Reads selectedCountry when it runs, so it sees the value stored before this task was posted,
     * which may be the CO fallback.
     */
    private void loadPlans() {
        PurchasePlanFragment purchasePlanFragment = (PurchasePlanFragment) this.target;
        purchasePlanFragment.loadPlansForCountry(purchasePlanFragment.selectedCountry);
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                runValidationLookup();
                return;
            default:
                loadPlans();
                return;
        }
    }
}
