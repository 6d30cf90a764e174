/*
 * Runs one of two jobs, chosen by kind. Kind 0 does the CL_GENEALOG name lookup for a ChileLookup
 * target and writes the record or null into ChileLookup.result. Any other kind calls into
 * FirebaseMessaging with the target cast to that type.
 */
package app.lookup;

import com.google.firebase.messaging.FirebaseMessaging;

import app.util.SettingsManager;
import se.galvitro.vo.NombreCompletoVO;
import app.request.LookupRequest;

public final class GenealogTask implements Runnable {
    public final Object target;
    public final int kind;

    public GenealogTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Fetches through a fresh CountryRecordLookup stored in the shared static, using the timeout
     * SettingsManager returns for 3014; any failure becomes null.
     */
    private void runGenealogLookup() {
        NombreCompletoVO nombreCompletoVO;
        LookupRequest request = ((ChileLookup) this.target).request;
        ChileLookup.service = new CountryRecordLookup();
        try {
            int timeout = SettingsManager.getTimeout(3014);
            nombreCompletoVO = (NombreCompletoVO) ChileLookup.service.lookupGenealog(timeout, request.documentNumber).getPersonaVO().getNombres().get("CL_GENEALOG");
        } catch (Exception e) {
            nombreCompletoVO = null;
        }
        ChileLookup.result = nombreCompletoVO;
        if (ChileLookup.result != null) {
            ChileLookup.result.getNombreCompleto();
        }
    }

    private void runMessagingTask() {
        FirebaseMessaging.c((FirebaseMessaging) this.target);
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 selects the lookup, and ChileLookup builds this task with 0.
        switch (this.kind) {
            case 0:
                runGenealogLookup();
                return;
            default:
                runMessagingTask();
                return;
        }
    }
}
