/*
 * Runs one of two jobs, chosen by kind. Kind 0 does the Puesto-Votacion name lookup for a
 * CostaRicaLookup target and stores the record or null in CostaRicaLookup.result. Any other kind
 * makes a FirebaseInstallations call with the target cast to that type. The target must match the
 * kind, or the cast throws ClassCastException.
 */
package app.lookup;

import com.google.firebase.installations.FirebaseInstallations;

import app.util.SettingsManager;
import se.galvitro.vo.CostaRicaInfoVO;
import se.galvitro.vo.NombreCompletoVO;
import app.request.LookupRequest;

public final class VotingPlaceTask implements Runnable {
    public final Object target;
    public final int kind;

    public VotingPlaceTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Puts a fresh CountryRecordLookup in the shared static and uses the timeout SettingsManager
     * returns for 5004; any exception along the call chain yields null.
     */
    private void runVotingPlaceLookup() {
        NombreCompletoVO nombreCompletoVO;
        LookupRequest request = ((CostaRicaLookup) this.target).request;
        CostaRicaLookup.service = new CountryRecordLookup();
        try {
            int timeout = SettingsManager.getTimeout(5004);
            CostaRicaInfoVO lookupCostaRicaPuestoVotacion = CostaRicaLookup.service.lookupCostaRicaPuestoVotacion(timeout, request.documentNumber);
            nombreCompletoVO = lookupCostaRicaPuestoVotacion.getPersonaVO().getNombres().get("Puesto-Votacion") != null ? (NombreCompletoVO) lookupCostaRicaPuestoVotacion.getPersonaVO().getNombres().get("Puesto-Votacion") : null;
        } catch (Exception e) {
            nombreCompletoVO = null;
        }
        // Always overwrites the shared result, so the value read afterwards belongs to this task.
        CostaRicaLookup.result = nombreCompletoVO;
        if (CostaRicaLookup.result != null) {
            CostaRicaLookup.result.getNombreCompleto();
        }
    }

    private void runInstallationsTask() {
        FirebaseInstallations.b((FirebaseInstallations) this.target);
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Values other than 0 take the FirebaseInstallations branch.
        switch (this.kind) {
            case 0:
                runVotingPlaceLookup();
                return;
            default:
                runInstallationsTask();
                return;
        }
    }
}
