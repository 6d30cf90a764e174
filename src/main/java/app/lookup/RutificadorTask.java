/*
 * Chooses by kind. Kind 0 treats the target as a PersonMapLookup, queries the rutificador source
 * for its document and stores the whole name map in PersonMapLookup.result. It stores null instead
 * when the source reports failure, lacks AR_RUTIFICADOR or throws. Any other kind passes the
 * target to a WorkInitializer method. PersonMapLookup creates it with kind 0.
 */
package app.lookup;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;

import java.util.Map;
import java.util.Objects;

import app.util.SettingsManager;
import se.galvitro.vo.ArgentinaInfoVO;
import se.galvitro.vo.NombreCompletoVO;
import app.request.LookupRequest;

public final class RutificadorTask implements Runnable {
    public final Object target;
    public final int kind;

    public RutificadorTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Uses the timeout SettingsManager gives for 4012. The failure flag is tested before the key,
     * so a flag of SI drops a map that holds the entry.
     */
    private void runRutificadorLookup() {
        Map<String, NombreCompletoVO> map;
        LookupRequest request = ((PersonMapLookup) this.target).request;
        PersonMapLookup.service = new CountryRecordLookup();
        try {
            int timeout = SettingsManager.getTimeout(4012);
            ArgentinaInfoVO lookupArgentinaInfo = PersonMapLookup.service.lookupArgentinaInfo(timeout, request.documentNumber);
            map = (lookupArgentinaInfo.getFuenteFallo().equals("SI") || lookupArgentinaInfo.getPersonaVO().getNombres().get("AR_RUTIFICADOR") == null) ? null : lookupArgentinaInfo.getPersonaVO().getNombres();
        } catch (Exception e) {
            map = null;
        }
        PersonMapLookup.result = map;
        if (PersonMapLookup.result != null && PersonMapLookup.result.get("AR_RUTIFICADOR") != null) {
            NombreCompletoVO nombreCompletoVO = PersonMapLookup.result.get("AR_RUTIFICADOR");
            Objects.requireNonNull(nombreCompletoVO);
            nombreCompletoVO.getNombreCompleto();
        }
    }

    private void runWorkInitializer() {
        WorkInitializer.b((WorkInitializer) this.target);
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 selects the lookup; every other value, negatives included, goes to the
        // WorkInitializer branch.
        switch (this.kind) {
            case 0:
                runRutificadorLookup();
                return;
            default:
                runWorkInitializer();
                return;
        }
    }
}
