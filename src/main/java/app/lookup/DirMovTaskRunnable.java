/*
 * Depending on mode, either fetches a DirMov record name into the static EcuadorLookup.result, or
 * builds and starts a fresh search task for an EscribirCedulaFragment. The lookup branch follows
 * the same steps as the one in ActivityTaskRunnable. It differs only in the service call, the
 * timeout key and the map key EC_DIRMOV.
 */
package app.lookup;

import java.lang.ref.WeakReference;

import app.util.SettingsManager;
import se.galvitro.app.android.actividades.EscribirCedulaFragment;
import se.galvitro.app.android.datos.ec.DirMovVO;
import se.galvitro.vo.NombreCompletoVO;
import app.request.LookupRequest;

/**
 * Mode 0 runs the DirMov lookup for a EcuadorLookup target. Any other mode starts a search
 * for an EscribirCedulaFragment target.
 */
public final class DirMovTaskRunnable implements Runnable {
    public final Object target;
    public final int mode;

    public DirMovTaskRunnable(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                EcuadorLookup activity = (EcuadorLookup) target;
                LookupRequest request = activity.request;
                EcuadorLookup.service = new CountryRecordLookup();
                NombreCompletoVO e = null;
                try {
                    int timeout = SettingsManager.getTimeout(2006);
                    DirMovVO info = EcuadorLookup.service.lookupDirMov(timeout, request.documentNumber);
                    NombreCompletoVO value = (NombreCompletoVO) info.getPersonaVO().getNombres().get("EC_DIRMOV");
                    e = (value != null) ? value : null;
                } catch (Exception ex) {
                }
                // Always assigned, so a failed or empty lookup resets result to null instead of
                // leaving a previous name.
                EcuadorLookup.result = e;

                if (e != null) {
                    e.getNombreCompleto();
                }
                break;
            default:
                final EscribirCedulaFragment fragment = (EscribirCedulaFragment) target;
                // Each run replaces any earlier SearchTask stored on the fragment; the task
                // reaches the fragment only through a WeakReference, so it does not keep the
                // fragment reachable.
                fragment.searchTask = new EscribirCedulaFragment.SearchTask();
                fragment.searchTask.fragmentRef = new WeakReference<>(fragment);
                // Copied into the task before execute, so the search keeps the number present at
                // start even if the fragment's field is reassigned later.
                fragment.searchTask.documentNumber = fragment.documentNumber;
                fragment.searchTask.execute(fragment.selectedCountry.getCountry(), fragment.selectedDocumentType);
                break;
        }
    }

}
