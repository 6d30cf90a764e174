/*
 * One Runnable whose kind picks one of three unrelated jobs on target. Kind 0 does the COPNIA name
 * lookup for a PersonLookup and stores it in the static PersonLookup.result. Kind 1 calls
 * AppStartTrace.a on a start trace. Any other kind loads account emails into a
 * RegisterUserFragment. The type of target must match the kind, or the cast throws
 * ClassCastException.
 */
package app.lookup;

import com.google.firebase.perf.metrics.AppStartTrace;

import app.premium.ui.RegisterUserFragment;
import app.request.LookupRequest;
import app.util.SettingsManager;
import se.galvitro.vo.CopniaVO;
import se.galvitro.vo.NombreCompletoVO;

/**
 * Tarea que consulta el COPNIA, ejecuta una tarea del AppStartTrace o carga
 * los correos de las cuentas.
 */
public final class CopniaLookupOrStartTask implements Runnable {
    /**
     * Set once in the constructor; it selects the branch of run and so the type that target is
     * cast to.
     */
    private final int kind;
    private final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                LookupRequest request = ((PersonLookup) this.target).request;
                PersonLookup.service = new CountryRecordLookup();
                NombreCompletoVO copnia;

                try {
                    // The timeout comes from settings key 1031. A null response, a missing person
                    // or any thrown exception all leave copnia null.
                    int timeout = SettingsManager.getTimeout(1031);
                    CopniaVO copniaInfo =
                    PersonLookup.service.lookupCopnia(timeout, request.documentNumber);

                    if (copniaInfo.getPersonaVO() != null) {
                        copnia = (NombreCompletoVO) copniaInfo.getPersonaVO().getNombres()
                                .get("COPNIA");
                    } else {
                        copnia = null;
                    }
                } catch (Exception ex) {
                    copnia = null;
                }

                PersonLookup.result = copnia;
                return;
            }
            case 1: {
                AppStartTrace startTrace = (AppStartTrace) this.target;
                AppStartTrace.a(startTrace);
                return;
            }
            // Every kind other than 0 or 1 lands here, e.g. the 2 that NetworkTask uses when it
            // posts this task to the UI thread.
            default: {
                RegisterUserFragment fragment = (RegisterUserFragment) this.target;
                fragment.loadAccountEmails();
                return;
            }

        }
    }

    public CopniaLookupOrStartTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

}
