/*
 * Runs one SUNAT name lookup: it puts a new CountryRecordLookup into the static
 * PeruLookup.service, queries with the document number and the timeout for key 7005, and stores
 * the "PE_SUNAT" name in the static PeruLookup.result.
 */
package app.lookup;

import app.request.LookupRequest;
import app.util.SettingsManager;
import se.galvitro.app.android.data.publicInformation.pe.SunatVO;
import se.galvitro.vo.NombreCompletoVO;

/**
 * Esta tarea obtiene los datos de Sunat.
 */
public final class SunatLookupTask implements Runnable {
    public final PeruLookup coordinator;

    @Override
    public final void run() {
        LookupRequest request = coordinator.request;
        // The other Peru tasks also assign this static field, so it holds whichever instance was
        // assigned last.
        PeruLookup.service = new CountryRecordLookup();
        NombreCompletoVO sunat;

        try {
            int timeout = SettingsManager.getTimeout(7005);
            SunatVO sunatInfo = PeruLookup.service.lookupSunat(timeout, request.documentNumber);
            if (sunatInfo.getPersonaVO().getNombres().get("PE_SUNAT") != null) {
                sunat = (NombreCompletoVO) sunatInfo.getPersonaVO().getNombres()
                        .get("PE_SUNAT");
            } else {
                sunat = null;
            }
        } catch (Exception ex) {
            // A missing entry, a null persona and any other exception all give a null result.
            sunat = null;
        }

        PeruLookup.result = sunat;
        if (sunat != null)
            sunat.getNombreCompleto();
    }

    public SunatLookupTask(PeruLookup coordinator) {
        this.coordinator = coordinator;
    }

}
