package app.lookup;

import app.request.LookupRequest;
import app.util.SettingsManager;
import se.galvitro.vo.NombreCompletoVO;
import se.galvitro.vo.ProcuraduriaVO;

/**
 * Name source of the Colombian race (PersonLookup): the Procuraduría record of the request's
 * document. It stores the "PROCURADURIA" name, or null, in the shared result.
 */
public final class ProcuraduriaLookupTask implements Runnable {
    public final PersonLookup coordinator;

    @Override
    public final void run() {
        LookupRequest request = coordinator.request;
        PersonLookup.service = new CountryRecordLookup();
        NombreCompletoVO procuraduria;

        try {
            int timeout = SettingsManager.getTimeout(1011);
            ProcuraduriaVO procuraduriaInfo = PersonLookup.service.lookupProcuraduria(timeout, request.secondaryId, request.documentNumber);
            if (procuraduriaInfo.getPersonaVO() != null) {
                procuraduria = (NombreCompletoVO) procuraduriaInfo.getPersonaVO().getNombres().get("PROCURADURIA");
            } else {
                procuraduria = null;
            }
        } catch (Exception ex) {
            procuraduria = null;
        }

        PersonLookup.result = procuraduria;
    }

    public ProcuraduriaLookupTask(PersonLookup coordinator) {
        this.coordinator = coordinator;
    }
}
