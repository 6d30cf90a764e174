/*
 * Queries the CUIT online source for the document number of the owning PersonMapLookup. It
 * publishes the whole name map into PersonMapLookup.result, or null when the source reports
 * failure, lacks the AR_CUIT_ONLINE entry or throws.
 */
package app.lookup;

import java.util.Map;

import app.util.SettingsManager;
import se.galvitro.app.android.datos.ar.CuitOnlineVO;
import se.galvitro.vo.NombreCompletoVO;
import app.request.LookupRequest;

public final class CuitOnlineTask implements Runnable {
    public final PersonMapLookup lookup;

    public CuitOnlineTask(PersonMapLookup personMapLookup) {
        this.lookup = personMapLookup;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Map<String, NombreCompletoVO> map;
        LookupRequest request = this.lookup.request;
        // Other tasks also overwrite this static field; this works because the owner starts them
        // one at a time.
        PersonMapLookup.service = new CountryRecordLookup();
        try {
            int timeout = SettingsManager.getTimeout(4013);
            CuitOnlineVO lookupCuitOnline = PersonMapLookup.service.lookupCuitOnline(timeout, request.documentNumber);
            map = (lookupCuitOnline.getFuenteFallo().equals("SI") || lookupCuitOnline.getPersonaVO().getNombres().get("AR_CUIT_ONLINE") == null) ? null : lookupCuitOnline.getPersonaVO().getNombres();
        } catch (Exception e) {
            map = null;
        }
        // A null here keeps the owner's loop going on to the next source.
        PersonMapLookup.result = map;
        Map<String, NombreCompletoVO> map2 = PersonMapLookup.result;
        if (map2 != null) {
            map2.get("AR_CUIT_ONLINE").getNombreCompleto();
        }
    }
}
