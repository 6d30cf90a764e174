/*
 * Runs one ANEC name lookup: it puts a new CountryRecordLookup into the static
 * PersonLookup.service, queries it with the request's document number and a configured timeout,
 * and writes the "ANEC" name into the static PersonLookup.result.
 */
package app.lookup;

import app.request.LookupRequest;
import app.util.SettingsManager;
import se.galvitro.vo.AnecVO;
import se.galvitro.vo.NombreCompletoVO;

/**
 * Esta clase ejecuta una de las consultas del servicio para un hilo.
 *
 */
public final class AnecLookupTask implements Runnable {
	public final PersonLookup coordinator;

	@Override
	public final void run() {
		LookupRequest request = coordinator.request;
		PersonLookup.service = new CountryRecordLookup();
		NombreCompletoVO anec;

		try {
			int timeout = SettingsManager.getTimeout(1032);
			AnecVO anecInfo = PersonLookup.service.lookupAnec(timeout, request.documentNumber);
			if (anecInfo.getPersonaVO() != null) {
				anec = (NombreCompletoVO) anecInfo.getPersonaVO().getNombres().get("ANEC");
			} else {
				anec = null;
			}
		} catch (Exception ex) {
			// Any exception, including a null response from the service, ends as a null result
			// instead of escaping run.
			anec = null;
		}

		PersonLookup.result = anec;
	}

	public AnecLookupTask(PersonLookup coordinator) {
		this.coordinator = coordinator;
	}

}
