package app.lookup;

import app.request.LookupRequest;
import app.util.SettingsManager;
import se.galvitro.vo.DianRutVO;
import se.galvitro.vo.NombreCompletoVO;

/**
 * Name source of the Colombian race (PersonLookup): the DIAN RUT record of the request's
 * document. It stores the "DIAN-RUT" name, or null, in the shared result.
 */
public final class DianRutLookupTask implements Runnable {
    public final PersonLookup coordinator;

    @Override
    public final void run() {
        LookupRequest request = coordinator.request;
        PersonLookup.service = new CountryRecordLookup();
        NombreCompletoVO dianRut;

        try {
            int timeout = SettingsManager.getTimeout(1012);
            DianRutVO dianRutInfo = PersonLookup.service.lookupDianRut(timeout, request.secondaryId, request.documentNumber);
            if (dianRutInfo.getPersonaVO() != null) {
                dianRut = (NombreCompletoVO) dianRutInfo.getPersonaVO().getNombres().get("DIAN-RUT");
            } else {
                dianRut = null;
            }
        } catch (Exception ex) {
            dianRut = null;
        }

        PersonLookup.result = dianRut;
    }

    public DianRutLookupTask(PersonLookup coordinator) {
        this.coordinator = coordinator;
    }
}
