/*
 * Runs one of two jobs, chosen by kind. Kind 0 queries the Dateas source for a PersonMapLookup's
 * document and publishes the full name map into PersonMapLookup.result, or null when the source
 * flags failure, lacks AR_DATEAS or throws. Other kinds treat the target as a
 * PurchasePlanFragment: they read the country from the location tracker after a short wait, save
 * it to user preferences and post a TseValidationTask of kind 1 to the UI thread to load plans for
 * it.
 */
package app.lookup;

import java.util.Map;

import app.premium.ui.PurchasePlanFragment;
import app.services.LocationTracker;
import app.util.SettingsManager;
import app.util.UserPreferences;
import se.galvitro.app.android.datos.ar.DateasVO;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.vo.NombreCompletoVO;
import app.request.LookupRequest;

public final class LookupTask implements Runnable {
    public final Object target;
    public final int kind;

    public LookupTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The getFuenteFallo check runs first, so a failure flag of SI discards the map even when it
     * holds the AR_DATEAS entry.
     */
    private void runDateasLookup() {
        Map<String, NombreCompletoVO> map;
        LookupRequest request = ((PersonMapLookup) this.target).request;
        PersonMapLookup.service = new CountryRecordLookup();
        try {
            int timeout = SettingsManager.getTimeout(4014);
            DateasVO lookupDateas = PersonMapLookup.service.lookupDateas(timeout, request.documentNumber);
            map = (lookupDateas.getFuenteFallo().equals("SI") || lookupDateas.getPersonaVO().getNombres().get("AR_DATEAS") == null) ? null : lookupDateas.getPersonaVO().getNombres();
        } catch (Exception e) {
            map = null;
        }
        PersonMapLookup.result = map;
        Map<String, NombreCompletoVO> map2 = PersonMapLookup.result;
        if (map2 != null) {
            map2.get("AR_DATEAS").getNombreCompleto();
        }
    }

    /**
     * Reads countryCode only after a 300 ms sleep on the calling thread; if it is still null, the
     * plan country falls back to CO.
     */
    private void detectCountry() {
        PurchasePlanFragment purchasePlanFragment = (PurchasePlanFragment) this.target;
        int i = PurchasePlanFragment.INITIAL_STATE;
        LocationTracker locationTracker = ((GlobalApplication) GlobalApplication.appContext).getLocationTracker(purchasePlanFragment.homeActivity);
        try {
            Thread.sleep(300L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        purchasePlanFragment.selectedCountry = locationTracker.countryCode;
        if (purchasePlanFragment.selectedCountry == null) {
            purchasePlanFragment.selectedCountry = "CO";
        }
        UserPreferences.setCountryGps(purchasePlanFragment.selectedCountry);
        // Plan loading is posted to the UI thread through TseValidationTask kind 1, which reads
        // the selectedCountry set above.
        purchasePlanFragment.homeActivity.runOnUiThread(new TseValidationTask(purchasePlanFragment, 1));
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                runDateasLookup();
                return;
            default:
                detectCountry();
                return;
        }
    }
}
