package se.galvitro.app.android.actividades;

import android.app.AlertDialog;
import android.app.Dialog;

import java.util.Iterator;
import java.util.Map;

import se.galvitro.app.android.data.person.Name;
import se.galvitro.app.android.data.person.Person;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import se.galvitro.vo.NombreCompletoVO;

/**
 * The task that shows the person directly when only one name was found, or else a Dialog
 * to the user in order for him to select among the names found.
 */
public final class NameSelectionDialogTask implements Runnable {

	/** The presenter. */
	public final EscribirCedulaFragment.SearchTask presenter;

	/** The names. */
	public final Map<?, ?> names;

	/** The person. */
	public final Person person;

	/**
	 * Instantiates a new task.
	 *
	 * @param task the task
	 * @param names the names
	 * @param person the person
	 */
	public NameSelectionDialogTask(final EscribirCedulaFragment.SearchTask task, final Map<?, ?> names,
			final Person person) {
		this.presenter = task;
		this.names = names;
		this.person = person;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// With exactly one name the person is shown at once. Any other count builds a
		// single-choice dialog.
		int size = this.names.size();
		if (size == 1) {
			this.presenter.getFragment().setResultAndFinish(this.person);
		} else {
			EscribirCedulaFragment fragment = this.presenter.getFragment();
			Name name = new Name();
			name.setNameType(903);
			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.homeActivity);
			// The array follows the map's iteration order, which sets which name is item 0. Every
			// value must be a NombreCompletoVO, or the cast throws.
			CharSequence[] items = new CharSequence[this.names.size()];
			Iterator<?> iterator = this.names.entrySet().iterator();
			int i = 0;
			while (iterator.hasNext()) {
				items[i] = ((NombreCompletoVO) ((Map.Entry<?, ?>) iterator.next()).getValue()).getNombreCompleto();
				i++;
			}
			// The first name is selected until the user picks another one
			name.setFirstName(items[0].toString());
			// The person gets the preselected name now. Pressing OK without a tap keeps item 0,
			// which setSingleChoiceItems also marks as checked.
			this.person.getDocument().setName(name);
			// The dialog is not cancelable, so it closes only through OK or Cancel.
			builder.setTitle(fragment.getString(R.string.msg_title_dialg_names))
					.setSingleChoiceItems(items, 0, new NameChoiceListener(items, name, this.person)).setCancelable(false)
					.setCancelable(false).setIcon(R.drawable.ic_info)
					.setPositiveButton(fragment.getString(R.string.info_dialog_ok_button),
							new PersonActionListener(fragment, this.person))
					.setNegativeButton(fragment.getString(R.string.info_dialog_cancel_button), new ChoiceDialogListener2(0));
			Dialog dialog = builder.create();
			((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker().logCategorizedEvent("Mensaje", null, "Mostrar",
					"Mensaje # Mostrar popup nombres");
			// Showing a dialog on a finishing activity can fail with a bad window token. In that
			// case the dialog is dropped.
			if (!fragment.homeActivity.isFinishing()) {
				dialog.show();
			}
		}
	}
}
