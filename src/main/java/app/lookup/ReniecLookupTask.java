/*
 * Kind 0 looks up the RENIEC name for a PeruLookup, using timeout key 7006, and stores it, or
 * null, in the static PeruLookup.result. Any other kind loads the plans for the fragment's
 * countryCode; PeJneOrSunatTask posts it this way on the UI thread.
 */
package app.lookup;

import app.premium.ui.PurchasePlanHuaweiFragment;
import app.request.LookupRequest;
import app.util.SettingsManager;
import se.galvitro.app.android.data.publicInformation.pe.ReniecVO;
import se.galvitro.vo.NombreCompletoVO;

/**
 * Esta tarea obtiene los datos de Reniec o carga los planes del país.
 */
public final class ReniecLookupTask implements Runnable {
    private final int kind;
    private final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                LookupRequest request = ((PeruLookup) this.target).request;
                PeruLookup.service = new CountryRecordLookup();
                NombreCompletoVO reniec;

                try {
                    int timeout = SettingsManager.getTimeout(7006);
                    ReniecVO reniecInfo = PeruLookup.service.lookupReniec(timeout, request.documentNumber);
                    // getPersonaVO is not null-checked; a null persona throws, and the catch
                    // stores null instead.
                    if (reniecInfo.getPersonaVO().getNombres().get("PE_RENIEC") != null) {
                        reniec = (NombreCompletoVO) reniecInfo.getPersonaVO().getNombres().get("PE_RENIEC");
                    } else {
                        reniec = null;
                    }
                } catch (Exception ex) {
                    reniec = null;
                }

                PeruLookup.result = reniec;

                if (reniec != null)
                    reniec.getNombreCompleto();

                return;
            }
            default: {
                PurchasePlanHuaweiFragment fragment = (PurchasePlanHuaweiFragment) this.target;
                // When posted by PeJneOrSunatTask, countryCode is already set, with "CO" as the
                // fallback.
                fragment.loadSkusForCountry(fragment.countryCode);
                return;
            }
        }
    }

    public ReniecLookupTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

}
