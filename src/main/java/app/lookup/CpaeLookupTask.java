/*
 * Runs one CPAE name lookup: it puts a new CountryRecordLookup into the static
 * PersonLookup.service, queries with the document number and the timeout for key 1033, and stores
 * the "CPAE" name, or null, in the static PersonLookup.result.
 */
package app.lookup;

import app.request.LookupRequest;
import app.util.SettingsManager;
import se.galvitro.vo.CpaeVO;
import se.galvitro.vo.NombreCompletoVO;

public final class CpaeLookupTask implements Runnable {
    public final PersonLookup coordinator;

    @Override
    public final void run() {
        LookupRequest request = coordinator.request;
        PersonLookup.service = new CountryRecordLookup();
        NombreCompletoVO cpae;

        try {
            int timeout = SettingsManager.getTimeout(1033);
            CpaeVO cpaeInfo = PersonLookup.service.lookupCpae(timeout, request.documentNumber);
            // Only a non-null person is read; a missing "CPAE" entry still gives null.
            if (cpaeInfo.getPersonaVO() != null) {
                cpae = (NombreCompletoVO) cpaeInfo.getPersonaVO().getNombres().get("CPAE");
            } else {
                cpae = null;
            }
        } catch (Exception ex) {
            cpae = null;
        }

        PersonLookup.result = cpae;
    }

    public CpaeLookupTask(PersonLookup coordinator) {
        this.coordinator = coordinator;
    }
}
