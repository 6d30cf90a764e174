/*
 * Runs one of two jobs, chosen by kind. Kind 0 does the CL_RUTIFICADOR name lookup for a
 * ChileLookup target and stores the record or null in ChileLookup.result. Any other kind calls
 * into FirebaseMessaging. ChileLookup creates it with kind 0 as one of its three sources.
 */
package app.lookup;

import com.google.firebase.messaging.FirebaseMessaging;

import app.util.SettingsManager;
import se.galvitro.vo.NombreCompletoVO;
import app.request.LookupRequest;

public final class MessagingTask implements Runnable {
    public final Object target;
    public final int kind;

    public MessagingTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Uses the timeout SettingsManager returns for 3012 and turns every exception into null, so a
     * failing source only moves the owner's loop on to the next task.
     */
    private void runRutificadorLookup() {
        NombreCompletoVO nombreCompletoVO;
        LookupRequest request = ((ChileLookup) this.target).request;
        ChileLookup.service = new CountryRecordLookup();
        try {
            int timeout = SettingsManager.getTimeout(3012);
            nombreCompletoVO = (NombreCompletoVO) ChileLookup.service.lookupChileRutificador(timeout, request.documentNumber).getPersonaVO().getNombres().get("CL_RUTIFICADOR");
        } catch (Exception e) {
            nombreCompletoVO = null;
        }
        ChileLookup.result = nombreCompletoVO;
        if (ChileLookup.result != null) {
            ChileLookup.result.getNombreCompleto();
        }
    }

    private void runMessagingTask() {
        FirebaseMessaging.h((FirebaseMessaging) this.target);
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                runRutificadorLookup();
                return;
            default:
                runMessagingTask();
                return;
        }
    }
}
