/*
 * Kind 0 runs PersonLookup.fetchFromService on its own request and stores the name, or null, in
 * the static PersonLookup.result. Any other kind shows the general error message with a support
 * contact on the search task's fragment, but only when the home activity is non-null.
 */
package app.lookup;

import app.google.sheets.ResourceText;
import se.galvitro.app.android.actividades.EscribirCedulaFragment;
import se.galvitro.app.cedula.R;
import se.galvitro.vo.NombreCompletoVO;

/**
 * Tarea que ejecuta la consulta general o muestra el mensaje de error general.
 */
public final class RegistryOrAlertTask implements Runnable {
	private final int kind;
	private final Object target;

	@Override
	public final void run() {
		switch (this.kind) {
			case 0: {
				// Ejecutar consulta
				PersonLookup lookup = (PersonLookup) this.target;
				// There is no try/catch here, unlike the other lookup tasks, so an exception from
				// fetchFromService leaves run.
				NombreCompletoVO found = lookup.fetchFromService(lookup.request);
				PersonLookup.result = found;

				if (found != null)
					found.getNombreCompleto();

				return;
			}
			default: {
				EscribirCedulaFragment.SearchTask searchTask = (EscribirCedulaFragment.SearchTask) this.target;
				if (searchTask.getHomeActivity() != null) {
					StringBuilder message = new StringBuilder();
					String errorText = ResourceText.getString(R.string.msg_error_general);
					message = (message.append(errorText).append(" soporte@mail.example"));
					EscribirCedulaFragment.showMessageDialog(searchTask.getFragment(), message.toString());
				}

				return;
			}
		}
	}

	public RegistryOrAlertTask(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

}
