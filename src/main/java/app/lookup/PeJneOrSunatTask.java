/*
 * Kind 0 looks up the JNE name for a PeruLookup and stores it, or null, in the static
 * PeruLookup.result. Kind 1 calls TransportManager.d. Any other kind gets the location tracker and
 * waits 300 ms. It then copies the tracker's country code into the plan fragment, falling back to
 * "CO", and saves it in preferences. Last, it posts ReniecLookupTask kind 1 to the UI thread,
 * which loads the plans for that country.
 */
package app.lookup;

import com.google.firebase.perf.transport.TransportManager;

import app.premium.ui.PurchasePlanHuaweiFragment;
import app.request.LookupRequest;
import app.services.LocationTracker;
import app.util.SettingsManager;
import app.util.UserPreferences;
import se.galvitro.app.android.data.publicInformation.pe.PeruInfoVO;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.vo.NombreCompletoVO;

/**
 * Tarea que consulta el JNE de Perú, ejecuta una tarea del TransportManager
 * u obtiene el país para cargar los planes.
 */
public final class PeJneOrSunatTask implements Runnable {
    private final int kind;
    private final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                LookupRequest request = ((PeruLookup) this.target).request;
                PeruLookup.service = new CountryRecordLookup();
                NombreCompletoVO jne;
                try {
                    // The timeout comes from key 7004. A null persona throws, and the catch turns
                    // that into a null result, just as for a missing "PE_JNE" entry.
                    int timeout = SettingsManager.getTimeout(7004);
                    PeruInfoVO peInfo = PeruLookup.service.lookupPeruJne(timeout, request.documentNumber);
                    if (peInfo.getPersonaVO().getNombres().get("PE_JNE") != null) {
                        jne = (NombreCompletoVO) peInfo.getPersonaVO().getNombres().get("PE_JNE");
                    } else {
                        jne = null;
                    }
                } catch (Exception ex) {
                    jne = null;
                }
                PeruLookup.result = jne;

                if (jne != null)
                    jne.getNombreCompleto();

                return;
            }
            case 1: {
                TransportManager transportManager = (TransportManager) this.target;
                TransportManager.d(transportManager);
                return;
            }
            default: {
                PurchasePlanHuaweiFragment fragment = (PurchasePlanHuaweiFragment) this.target;
                LocationTracker tracker = ((GlobalApplication) GlobalApplication.appContext).getLocationTracker(fragment.homeActivity);
                try {
                    // The read of tracker.countryCode comes after this pause. A code that is still
                    // null after it takes the "CO" default below.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    // Restore the interrupted status
                    Thread.currentThread().interrupt();
                }
                fragment.countryCode = tracker.countryCode;
                if (fragment.countryCode == null) {
                    fragment.countryCode = "CO";
                }
                //Establecer en preferencias.
                UserPreferences.setCountryGps(fragment.countryCode);
                // This is posted only after countryCode is set, because ReniecLookupTask kind 1
                // reads fragment.countryCode to choose the plans to load.
                fragment.homeActivity.runOnUiThread(new ReniecLookupTask(fragment, 1));
                return;
            }
        }
    }

    public PeJneOrSunatTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

}
