/*
 * Fetches the Morosidad-TSE name record for the document of its CostaRicaLookup owner when run and
 * leaves it, or null, in CostaRicaLookup.result.
 */
package app.lookup;

import app.util.SettingsManager;
import se.galvitro.vo.CostaRicaInfoVO;
import se.galvitro.vo.NombreCompletoVO;
import app.request.LookupRequest;

public final class MorosidadTask implements Runnable {
    public final CostaRicaLookup lookup;

    public MorosidadTask(CostaRicaLookup costaRicaLookup) {
        this.lookup = costaRicaLookup;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NombreCompletoVO nombreCompletoVO;
        LookupRequest request = this.lookup.request;
        // Each run replaces the static service, which other CostaRicaLookup tasks also set.
        CostaRicaLookup.service = new CountryRecordLookup();
        try {
            int timeout = SettingsManager.getTimeout(5005);
            CostaRicaInfoVO lookupCostaRicaTseMorosidad = CostaRicaLookup.service.lookupCostaRicaTseMorosidad(timeout, request.documentNumber);
            nombreCompletoVO = lookupCostaRicaTseMorosidad.getPersonaVO().getNombres().get("Morosidad-TSE") != null ? (NombreCompletoVO) lookupCostaRicaTseMorosidad.getPersonaVO().getNombres().get("Morosidad-TSE") : null;
        } catch (Exception e) {
            nombreCompletoVO = null;
        }
        // A missing key and a thrown exception both reach here as null, so the stored value cannot
        // tell them apart.
        CostaRicaLookup.result = nombreCompletoVO;
        if (CostaRicaLookup.result != null) {
            CostaRicaLookup.result.getNombreCompleto();
        }
    }
}
