/*
 * Provides static helpers of three kinds. One group tracks a single shared ProgressDialog. Another
 * builds AlertDialogs of several shapes, each guarded by an isFinishing check on the activity. The
 * third swaps fragments in the R.id.llContenedor container. The fragment helpers share one
 * pattern: return if the same fragment is already on top, otherwise ask findBackStackEntry for a
 * 1-based position of a back-stack entry with the same name. If one exists, they pop back to it so
 * it becomes the top again; if not, they replace the container and push a new entry named by the
 * tag or the canonical class name. ProgressDismissListener reaches the shared progress dialog
 * through dismissProgressDialog.
 */
package se.galvitro.app.android.actividades.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.manateeworks.cameraDemo.ActivityCapture;

import java.util.Calendar;
import java.util.Objects;

import se.galvitro.app.android.actividades.BaseHomeFragment;
import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.actividades.AccountFragment;
import se.galvitro.app.android.actividades.WebViewFragment;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

import app.google.sheets.AppUtils;
import app.google.sheets.ResourceText;

import app.premium.ui.PurchasePlanFragment;
import app.premium.ui.PurchasePlanHuaweiFragment;

/**
 * Utilidades para mostrar cuadros de diálogo y cambiar los fragmentos del
 * contenedor principal.
 */
public final class DialogUtils {

	private static GlobalApplication appContext = (GlobalApplication)GlobalApplication.appContext;

	/**
	 * Holds the most recently created progress dialog. dismissProgressDialog dismisses and clears
	 * it, and list dialogs trigger that through ProgressDismissListener when they close.
	 */
	public static ProgressDialog progressDialog;

	public static ProgressDialog showProgressDialog(final Activity p_activity) {
		// The dialog is created and stored before the finishing check, so a finishing activity
		// still gets a non-null dialog back that was never shown.
		progressDialog = new ProgressDialog(p_activity);

		if (!p_activity.isFinishing()) {
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setIndeterminate(false);
			// Only outside touches are blocked; the dialog stays cancelable, so the back key can
			// still close it.
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		}

		return progressDialog;
	}	


	public static void showProgressDialogWithMessage(Activity p_activity, String p_mensaje) {

		// Unlike showProgressDialog, nothing is created here while finishing, so the field keeps
		// pointing at whatever dialog was stored before.
		if (!p_activity.isFinishing()) {
			progressDialog = new ProgressDialog(p_activity);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(p_mensaje);			
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		}
	}	

	/**
	 * The plain alert of app.util.DialogUtils, for callers that import this class (and whose own
	 * field "app" hides that package).
	 */
	public static android.app.AlertDialog showAlert(Activity p_activity, String p_message) {
		return app.util.DialogUtils.showAlert(p_activity, p_message);
	}

	public static void replaceFragmentByTag(final FragmentManager p_manager, final WebViewFragment p_newFragment, final String p_newFragmentTag, final Bundle p_bundle) {

		// Arguments are set before the duplicate check, so they are applied even when the method
		// returns without showing this fragment.
		p_newFragment.setArguments(p_bundle);

		Fragment currentFragment = p_manager.findFragmentById(R.id.llContenedor);

		// Fragments are matched by tag here, not by class as in the other helpers.
		if (currentFragment != null && p_newFragmentTag.equals(currentFragment.getTag())) {
			return;
		}

		// Returns 0 when no entry has this name, otherwise the entry's index plus one.
		int id = findBackStackEntry(p_manager, p_newFragmentTag);

		if (id > 0) {
			// Example: back-stack names [A, B, C] with tag B give id 2, and entry 1 is B. Popping
			// to B's id with flags 0 removes C and leaves B on top. The passed fragment and bundle
			// go unused in this case.
			p_manager.popBackStack(p_manager.getBackStackEntryAt(id - 1).getId(), 0);
		} else {
			FragmentTransaction transaction = p_manager.beginTransaction();
			transaction.replace(R.id.llContenedor, p_newFragment, p_newFragmentTag);
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			// The entry is named after the tag so that a later call with the same tag finds it and
			// pops back instead of stacking a duplicate.
			transaction.addToBackStack(p_newFragmentTag);
			transaction.commit();
		}
	}

	public static void replaceFragment(final FragmentManager p_manager, final Fragment p_newFragment, final Bundle p_bundle) {

		// Arguments are only set while the fragment is not attached; an attached instance keeps
		// its existing arguments.
		if (!p_newFragment.isAdded()) {
			p_newFragment.setArguments(p_bundle);
		}

		Fragment currentFragment = p_manager.findFragmentById(R.id.llContenedor);

		// Comparing classes means any instance of the same class on top counts as already shown.
		if (currentFragment != null && currentFragment.getClass().equals(p_newFragment.getClass())) {
			return;
		}

		// The canonical class name serves as both tag and back-stack name, so each fragment class
		// has at most one reusable entry added by this method.
		int id = findBackStackEntry(p_manager, p_newFragment.getClass().getCanonicalName());

		if (id > 0) {
			p_manager.popBackStack(p_manager.getBackStackEntryAt(id - 1).getId(), 0);
		} else {
			FragmentTransaction transaction = p_manager.beginTransaction();
			transaction.replace(R.id.llContenedor, p_newFragment, p_newFragment.getClass().getCanonicalName());
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			transaction.addToBackStack(p_newFragment.getClass().getCanonicalName());
			transaction.commit();
		}
	}

	/**
	 * Works like replaceFragment but sets no arguments and lets free users commit after state is
	 * saved.
	 */
	public static void replaceMainFragment(final BaseHomeFragment p_newFragment, final FragmentManager p_manager, boolean p_isFreeUser) {

		Fragment currentFragment = p_manager.findFragmentById(R.id.llContenedor);

		if (currentFragment != null && currentFragment.getClass().equals(p_newFragment.getClass())) {
			return;
		}

		int id = findBackStackEntry(p_manager, p_newFragment.getClass().getCanonicalName());

		if (id > 0) {
			p_manager.popBackStack(p_manager.getBackStackEntryAt(id - 1).getId(), 0);
		} else {
			FragmentTransaction transaction = p_manager.beginTransaction();
			transaction.replace(R.id.llContenedor, p_newFragment, p_newFragment.getClass().getCanonicalName());
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			transaction.addToBackStack(p_newFragment.getClass().getCanonicalName());
			if (p_isFreeUser){				
				// commitAllowingStateLoss does not throw if the activity has already saved its
				// state, but the change may be lost if that state is restored.
				transaction.commitAllowingStateLoss();	
			} else {
				transaction.commit();
			}

		}
	}

	/**
	 * Unlike the helpers above, this one targets any container id, and its transactions are never
	 * added to the back stack. The back-stack lookup therefore only finds entries that other
	 * helpers pushed.
	 */
	public static void replaceFragmentInContainer(final int p_layoutId, FragmentManager p_manager, final BaseHomeFragment p_newFragment, final Bundle p_bundle, boolean isFreeUser) {

		// A null bundle keeps whatever arguments the fragment already has.
		if (p_bundle != null) {
			p_newFragment.setArguments(p_bundle);
		}

		int id = findBackStackEntry(p_manager, p_newFragment.getClass().getCanonicalName());
		p_newFragment.isStateSaved();

		if (id > 0) {
			// This branch runs only when the fragment's "extra_parameter_origin" argument equals
			// ActivityCapture's canonical name and the fragment's class name is the
			// EscribirCedulaFragment string.
			if(p_newFragment.getArguments() != null && p_newFragment.getArguments().getString("extra_parameter_origin") != null && ActivityCapture.class.getCanonicalName().equals(p_newFragment.getArguments().get("extra_parameter_origin")) && "se.galvitro.app.android.actividades.EscribirCedulaFragment".equals(p_newFragment.getClass().getCanonicalName())) {
				// Si la actividad del último fragmento ya fue destruida, se saca la pila hasta esta entrada
				int cedulaFragmentIndex = p_manager.getFragments().size() - 1;
				// Checks the last fragment in the manager's list. Only when its activity is both
				// finishing and destroyed does the method pop; otherwise this branch ends without
				// any transaction.
				if (p_manager.getFragments().get(cedulaFragmentIndex) != null && ((Fragment)p_manager.getFragments().get(cedulaFragmentIndex)).getActivity() !=  null && ((Fragment)p_manager.getFragments().get(cedulaFragmentIndex)).getActivity().isFinishing() && ((Fragment)p_manager.getFragments().get(cedulaFragmentIndex)).getActivity().isDestroyed())
				{
					Objects.toString(((Fragment)p_manager.getFragments().get(cedulaFragmentIndex)).getActivity());
					if(id >= 0) {
						// The inclusive flag removes the matched entry as well, and the immediate
						// variant runs the pop before returning.
						p_manager.popBackStackImmediate(p_manager.getBackStackEntryAt(id - 1).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
						return;
					} else {
						throw new IllegalArgumentException("Bad id: " + id);
					}
				}
			} else {
				// With origin "source", the fragment is placed directly even though a back-stack
				// entry with its name exists.
				if(p_newFragment.getArguments() != null && p_newFragment.getArguments().getString("extra_parameter_origin") != null && ("source").equals(p_newFragment.getArguments().get("extra_parameter_origin"))) {
					FragmentTransaction transaction = p_manager.beginTransaction();
					transaction.replace(p_layoutId, p_newFragment, null);
					transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					if (isFreeUser){				
						transaction.commitAllowingStateLoss();	
					} else {
						transaction.commit();
					}
				} else {
					// For any other origin, popping back to the existing entry brings it to the
					// top instead of adding a new fragment.
					p_manager.popBackStack(p_manager.getBackStackEntryAt(id - 1).getId(), 0);
				}
			}
		} else {
			// No matching entry, so the fragment simply replaces the container content without a
			// back-stack entry.
			FragmentTransaction transaction = p_manager.beginTransaction();
			transaction.replace(p_layoutId, p_newFragment, null);
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			if (isFreeUser){				
				transaction.commitAllowingStateLoss();	
			} else {
				transaction.commit();
			}
		}
	}

	/**
	 * Scans entries in order and returns on the first match, comparing names case-insensitively
	 * and skipping null names. Example: names [null, "a.B"] with tag "a.b" return 2, and no match
	 * returns 0. The +1 keeps 0 free to mean absent, which is why callers test id > 0 and read
	 * index id - 1.
	 */
	public static int findBackStackEntry(final FragmentManager p_manager, final String p_fragmentTag) {
		for (int index = 0; index < p_manager.getBackStackEntryCount(); ++index) {
			String name = p_manager.getBackStackEntryAt(index).getName();
			if (name != null && name.equalsIgnoreCase(p_fragmentTag)) {
				return index + 1;
			}
		}

		return 0;
	}

	public static void showHomeFragment(final FragmentManager p_manager, final Bundle p_bundle) {
		Fragment currentFragment = p_manager.findFragmentById(R.id.llContenedor);
		// The new instance is built before the check, and its class is used for the comparison.
		AccountFragment fragmentHome = new AccountFragment();

		if (currentFragment != null && currentFragment.getClass().equals(fragmentHome.getClass())) {
			return;
		}
		// The home fragment is only shown when it is not already the one on top.
		showFragmentClearingStack(p_manager, fragmentHome, p_bundle);
	}

	public static void showStartFragment(final FragmentManager p_manager, boolean isFreeUser) {
		// Chooses between the two purchase-plan fragments based on AppUtils.isSyncEnabled.
		if(AppUtils.isSyncEnabled()) {
			replaceMainFragment(new PurchasePlanHuaweiFragment(), p_manager, isFreeUser);	
		} else {
			replaceMainFragment(new PurchasePlanFragment(), p_manager, isFreeUser);
		}
	}
	public static void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Clearing the field makes a second call do nothing.
			progressDialog = null;
		}
	}

	public static void showFragmentClearingStack(final FragmentManager p_manager, AccountFragment p_fragmentHome, final Bundle p_args) {
		// A null name with the inclusive flag pops every entry. The pop is queued, so it runs
		// before the transaction committed below.
		p_manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		if (p_args != null) {
			p_fragmentHome.setArguments(p_args);
		}

		FragmentTransaction transaction = p_manager.beginTransaction();
		// No addToBackStack here, so the home fragment becomes the root with no entry to pop back
		// to.
		transaction.replace(R.id.llContenedor, p_fragmentHome, null);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.commit();
	}

	public static void hideKeyboard(HomeActivity activity) {
		if (activity != null) {
			View view = activity.getCurrentFocus();
			// Without a focused view there is no window token to use, so nothing is hidden.
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * Elimina del administrador los fragmentos de la librería de Google APIs.
	 * @param p_manager administrador de fragmentos a limpiar.
	 */
	public static void removeGoogleApiFragments(FragmentManager p_manager) {
		// Each matching fragment is removed in its own committed transaction.
		if (p_manager.getFragments().size() > 0) {
			for (int i = 0; i < p_manager.getFragments().size(); i++) {
				Fragment fragment = (Fragment) p_manager.getFragments().get(i);
				if (fragment != null) {
					try {
						// getCanonicalName returns null for anonymous and local classes, so
						// startsWith would throw. The catch records that to Crashlytics and the
						// loop moves on.
						if (fragment.getClass().getCanonicalName().startsWith("com.google.android.gms.common.api")) {
							FragmentTransaction transaction = p_manager.beginTransaction();
							transaction.remove(fragment);
							transaction.commit();
						}
					} catch (NullPointerException e) {
						FirebaseCrashlytics.getInstance().recordException(e);
					}
				}
			}
		}
	}

	/**
	 * Returns null when the activity is finishing, so callers must check before using the result.
	 */
	public static AlertDialog showErrorDialog(final Activity p_activity, final String p_title, final String p_message) {		
		if (!p_activity.isFinishing()) {
			return new AlertDialog.Builder(p_activity)
			.setTitle(p_title)
			.setIcon(R.drawable.ic_error)
			.setMessage(p_message)
			.setPositiveButton(ResourceText.getString(R.string.error_premium_ok_bttn), new ProgressDialogClickListener())			
			.show();
		}

		return null;
	}

	/**
	 * Dismisses only while the activity is alive and the dialog is showing. Any exception is sent
	 * to Crashlytics instead of being thrown to the caller.
	 */
	public static void dismissDialogSafely(AlertDialog p_dialog, final Activity p_activity) {
		try {
			if (!p_activity.isFinishing() && !p_activity.isDestroyed()) {
				if (p_dialog != null && p_dialog.isShowing()) {
					p_dialog.dismiss();
				}
			}
		} catch (Exception e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}
	
	/**
	 * A null button label falls back to the standard OK text. The dialog is not cancelable, so
	 * only the button closes it.
	 */
	public static AlertDialog showDialogWithButton(final HomeActivity p_activity, final DialogInterface.OnClickListener p_onPositiveListener, final String p_title, final String p_message, final String p_button) {
		if (!p_activity.isFinishing()) {
			return new AlertDialog.Builder(p_activity)
					.setTitle(p_title)
					.setIcon(R.drawable.ic_error)
					.setMessage(p_message)
					.setCancelable(false)
					.setPositiveButton(p_button != null ? p_button : ResourceText.getString(R.string.error_premium_ok_bttn), p_onPositiveListener)
					.show();
		}
		return null;
	}

	public static void showErrorDialogWithListener(final Activity p_activity, final String p_title, final String p_message, final DialogInterface.OnClickListener p_onPositiveListener) {		
		if (!p_activity.isFinishing()) {
			new AlertDialog.Builder(p_activity)
			.setTitle(p_title)
			.setIcon(R.drawable.ic_error)
			.setMessage(p_message)			
			.setPositiveButton(ResourceText.getString(R.string.error_premium_ok_bttn), p_onPositiveListener)			
			.show();
		}
	}

	/**
	 * The positive button uses ErrorReportClickListener to build a problem report and send it as a
	 * support email; the negative button closes the dialog.
	 */
	public static void showErrorDialogWithReport(final Activity p_activity, final String p_title, final String p_message) {		
		if (!p_activity.isFinishing()) {
			new AlertDialog.Builder(p_activity)
			.setTitle(p_title)
			.setIcon(R.drawable.ic_error)
			.setMessage(p_message)
			.setPositiveButton(ResourceText.getString(R.string.error_premium_report_bttn), new ErrorReportClickListener(p_activity))
			.setNegativeButton(ResourceText.getString(R.string.error_premium_ok_bttn), new DialogClickListener2(0))
			.show();
		}
	}

	/**
	 * Not cancelable, so the user must pick one of the two buttons. Returns null when the activity
	 * is finishing.
	 */
	public static AlertDialog showConfirmDialog(final Activity p_activity, final String p_title, final String p_msg, final String p_yesButton, final DialogInterface.OnClickListener p_yesClickListener, final String p_noButton, final DialogInterface.OnClickListener p_noClickListener) {
		if (!p_activity.isFinishing()) {
			return new AlertDialog.Builder(p_activity)
					.setTitle(p_title)
					.setIcon(R.drawable.ic_info)
					.setMessage(p_msg)
					.setPositiveButton(p_yesButton, p_yesClickListener)
					.setNegativeButton(p_noButton, p_noClickListener)        
					.setCancelable(false)
					.show();
		}
		
		return null;
	}	

	/**
	 * Not cancelable, so the OK button is the only way out. A null listener just closes the
	 * dialog.
	 */
	public static void showInfoDialog(final Activity p_activity, final String p_title, final String p_msg, final DialogInterface.OnClickListener p_okClickListener) {
		if (!p_activity.isFinishing()) {
			new AlertDialog.Builder(p_activity)
			.setTitle(p_title)
			.setCancelable(false)
			.setIcon(R.drawable.ic_info)
			.setMessage(p_msg)
			.setPositiveButton(ResourceText.getString(R.string.info_dialog_ok_button), p_okClickListener)
			.show();
		}
	}

	public static void showAlertDialog(final Activity p_activity, final String p_title, final String p_msg, final DialogInterface.OnClickListener p_okClickListener, final DialogInterface.OnClickListener p_cancelClickListener) {
		if (!p_activity.isFinishing()) {
			new AlertDialog.Builder(p_activity)
			.setTitle(p_title)
			.setIcon(R.drawable.ic_alert)
			.setMessage(p_msg)
			.setCancelable(false)
			.setPositiveButton(ResourceText.getString(R.string.info_dialog_ok_button), p_okClickListener)
			.setNegativeButton(ResourceText.getString(R.string.info_dialog_cancel_button), p_cancelClickListener)
			.show();
		}
	}
	
	public static void showCancelableDialog(final HomeActivity p_activity, DialogInterface.OnClickListener p_okClickListener, final String p_title, final String p_msg, final String p_okButton, final boolean p_cancelable) {
		if (!p_activity.isFinishing()) {
			new AlertDialog.Builder(p_activity)
			.setTitle(p_title)
			.setCancelable(p_cancelable)
			.setIcon(R.drawable.ic_alert)
			.setMessage(p_msg)
			.setPositiveButton(p_okButton, p_okClickListener)
			.show();
		}
	}

	/**
	 * The message is given as a resource id so that links in the text are kept.
	 */
	public static void showLinkDialog(final Activity p_activity, final String p_title, final int p_msgResId, final DialogInterface.OnClickListener p_okClickListener) {
		// setMovementMethod must come after show(), because the message TextView only exists once
		// the dialog is built; it is what makes the links tappable.
		if (!p_activity.isFinishing()) {
			AlertDialog alert = new AlertDialog.Builder(p_activity)
					.setTitle(p_title)
					.setIcon(R.drawable.ic_alert)
					.setMessage(p_msgResId)
					.setPositiveButton(ResourceText.getString(R.string.info_dialog_ok_button), p_okClickListener)
					.show();

			((TextView)alert.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	/**
	 * setTextSize(16) uses scaled pixels by default, enlarging the body text for long messages.
	 */
	public static void showLargeTextDialog(final HomeActivity p_activity, final String p_title, final String p_msg) {
		if (!p_activity.isFinishing()) {
			AlertDialog alert = new AlertDialog.Builder(p_activity)
					.setTitle(p_title)
					.setIcon(R.drawable.ic_alert)
					.setMessage(p_msg)
					.setPositiveButton(ResourceText.getString(R.string.info_dialog_ok_button), null)
					.show();

			((TextView)alert.findViewById(android.R.id.message)).setTextSize(16);
		}
	}

	/**
	 * The cancel button has no listener, so it only closes the dialog.
	 */
	public static void showLoginDialog(final HomeActivity p_activity, final String p_title, final String p_msg, final DialogInterface.OnClickListener p_yesClickListener) {		
		if (!p_activity.isFinishing()) {
			new AlertDialog.Builder(p_activity)
			.setTitle(p_title)
			.setIcon(R.drawable.ic_alert)
			.setMessage(p_msg)
			.setCancelable(false)
			.setPositiveButton(ResourceText.getString(R.string.login_premium_btn_inicia_sesion), p_yesClickListener)
			.setNegativeButton(ResourceText.getString(R.string.info_dialog_cancel_button), null)
			.show();
		}
	}

	/**
	 * One listener serves both item taps and the positive button. For an item, which is its index;
	 * for the button, it is DialogInterface.BUTTON_POSITIVE.
	 */
	public static void showSingleChoiceDialog(final HomeActivity p_activity,  final String p_title, final CharSequence[] p_list, final DialogInterface.OnClickListener p_okClickListener, final int p_checkedItem) {
		if (!p_activity.isFinishing()) {
			new AlertDialog.Builder(p_activity)
			.setTitle(p_title)
			.setPositiveButton("", p_okClickListener)
			.setIcon(R.drawable.ic_info)
			.setCancelable(true)			
			.setSingleChoiceItems(p_list, p_checkedItem, p_okClickListener)
			.show();
		}
	}

	/**
	 * Same as showSingleChoiceDialog but takes a String array.
	 */
	public static void showStringChoiceDialog(final HomeActivity p_activity,  final String p_title, final String[] p_list, final DialogInterface.OnClickListener p_okClickListener, final int p_checkedItem) {
		if (!p_activity.isFinishing()) {
			new AlertDialog.Builder(p_activity)
			.setTitle(p_title)
			.setIcon(R.drawable.ic_info)
			.setPositiveButton("", p_okClickListener)
			.setCancelable(true)			
			.setOnCancelListener(null)
			.setSingleChoiceItems(p_list, p_checkedItem, p_okClickListener)			
			.show();
		}
	}

	/**
	 * Tapping an item closes the dialog, and closing it also dismisses the shared progress dialog
	 * through ProgressDismissListener. The listener is set between create() and show() so it is
	 * attached before the dialog appears.
	 */
	public static void showListDialog(final HomeActivity p_activity, final String p_title, final String[] p_items, final DialogInterface.OnClickListener p_okClickListener) {
		if (!p_activity.isFinishing()) {
			AlertDialog dialog = new AlertDialog.Builder(p_activity)
					.setTitle(p_title)
					.setIcon(R.drawable.ic_info)
					.setItems(p_items, p_okClickListener)			
					.create();

			dialog.setOnDismissListener(new ProgressDismissListener());
			dialog.show();
		}
	}

	/**
	 * Opens on today's date. The caller must set dateField and the static pickerMode before
	 * showing, because onDateSet reads both.
	 */
	public static final class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

		public TextView dateField;
		/**
		 * Static, so every picker instance shares the same mode, and it returns to 0 after each
		 * pick.
		 */
		public static int pickerMode = 0;

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {

			final Calendar calendar = Calendar.getInstance();
			final int year = calendar.get(Calendar.YEAR);
			final int month = calendar.get(Calendar.MONTH);
			final int day = calendar.get(Calendar.DAY_OF_MONTH);

			return new DatePickerDialog(getActivity(), this, year, month, day);
		}

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {

			switch (pickerMode) {
			case 1:
				// DatePicker months start at 0, hence the +1. Example: month 0 and day 5 produce
				// "-01-05" after the year, each part zero-padded to two digits.
				int newMonth = month + 1;
				dateField.setText(year + "-" + (newMonth < 10 ? "0" +  newMonth : newMonth) + "-" + (day < 10 ? "0" +  day : day));
				// Clears any validation error on the field once a date has been filled in.
				dateField.setError(null);
				break;
			// Mode 2 and any unknown mode leave the field unchanged.
			case 2:
				break;
			default:
			}

			pickerMode = 0;
		}
	}
}
