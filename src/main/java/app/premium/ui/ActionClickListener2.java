/*
 * Handles clicks for two screens, chosen by actionType. Action 0 checks the change-email form on a
 * CambiarEmailFragment and, only if every check passes, asks the user to confirm. Any other value
 * completes an AdditionalInfoDialog: it saves a document entry with the device location and any
 * typed extra text, then decides whether the reader activity keeps running. The same target field
 * is cast to whichever type the action needs, so each actionType must be paired with an object of
 * the matching type or the cast throws ClassCastException.
 */
package app.premium.ui;

import android.os.Handler;
import android.view.View;

import app.google.sheets.ResourceText;
import app.services.AnalyticsTracker;
import app.services.LocationTracker;
import app.util.DocumentEntrySaver;
import app.util.UserPreferences;

import se.galvitro.app.android.actividades.ActivityTaskRunnable;
import se.galvitro.app.android.actividades.ChoiceDialogListener;
import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.actividades.MultipleReaderActivity;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.actividades.helper.NavigationHelper;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Object the click acts on. onClick casts it to CambiarEmailFragment for action 0 and to
     * AdditionalInfoDialog for any other action.
     */
    public final View.OnCreateContextMenuListener target;
    public final int actionType;

    public ActionClickListener2(View.OnCreateContextMenuListener target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0: {
                CambiarEmailFragment fragment = (CambiarEmailFragment) target;
                // Every check below runs even after an earlier one fails, so all empty or
                // malformed fields get their error markers in the same click. This flag only
                // decides whether the confirmation dialog appears.
                boolean hasErrors = false;
                if (fragment.currentPasswordField.getText().toString().trim().length() == 0) {
                    fragment.currentPasswordField.setError(fragment.homeActivity.getResources().getString(R.string.CambiarEmailFragment_error_campo_vacio));
                    hasErrors = true;
                }
                if (fragment.newEmailField.getText().toString().trim().length() == 0 ||
                        !fragment.newEmailField.getText().toString().trim().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
                    fragment.newEmailField.setError(fragment.homeActivity.getResources().getString(R.string.CambiarEmailFragment_error_formato_incorrecto));
                    hasErrors = true;
                }
                if (fragment.repeatEmailField.getText().toString().trim().length() == 0) {
                    fragment.repeatEmailField.setError(fragment.homeActivity.getResources().getString(R.string.CambiarEmailFragment_error_campo_vacio));
                    hasErrors = true;
                }
                if (!fragment.newEmailField.getText().toString().trim().toLowerCase().equals(fragment.repeatEmailField.getText().toString().trim().toLowerCase())) {
                    hasErrors = true;
                    DialogUtils.showInfoDialog(fragment.homeActivity, fragment.homeActivity.getResources().getString(R.string.CambiarEmailFragment_aviso), fragment.homeActivity.getResources().getString(R.string.CambiarEmailFragment_error_emails_diferentes), null);
                }
                // Confirming runs ChoiceDialogListener with action 1 on the fragment. The negative
                // button's listener has an empty body.
                if (!hasErrors) {
                    DialogUtils.showAlertDialog(
                            fragment.homeActivity,
                            fragment.homeActivity.getResources().getString(R.string.CambiarEmailFragment_aviso),
                            fragment.homeActivity.getResources().getString(R.string.CambiarEmailFragment_cambiar_mensaje),
                            new ChoiceDialogListener(fragment, 1),
                            new NoOpDialogClickListener()
                    );
                }

                break;
            }
            default: {
                AdditionalInfoDialog dialog = (AdditionalInfoDialog) target;
                // Analytics is skipped when the dialog has no activity. In that case neither
                // instanceof test below matches either, so the click only dismisses the dialog.
                if (dialog.activity != null) {
                    AnalyticsTracker tracker = ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker();
                    tracker.logScreenView(dialog.activity, "CambiarDeviceDialog Premium Screen");
                }
                String additionalInfo = dialog.infoInput.getText().toString().trim();
                if (dialog.activity instanceof HomeActivity) {
                    // The read message screen is opened before the entry is saved, using mode 2
                    // and the fixed "MESSAGE_NADA" tag.
                    NavigationHelper.openReadMessage(dialog.activity, dialog.person, 2, "MESSAGE_NADA");
                    LocationTracker gps = ((GlobalApplication) GlobalApplication.appContext).getLocationTracker(dialog.activity);
                    // With extra text, the saved note is the document details, then a localized
                    // title, a colon and a newline, then the text. Empty input saves the details
                    // alone.
                    if (!"".equals(additionalInfo))
                        additionalInfo = dialog.person.getDocument().getDetails() + ResourceText.getString(R.string.titulo_dialogo_info_adicional) + ": \n" + additionalInfo;
                    else
                        additionalInfo = dialog.person.getDocument().getDetails();
                    // Coordinates become strings by concatenation with an empty string. They are
                    // whatever latitude and longitude the tracker holds at this moment.
                    DocumentEntrySaver.saveDocumentEntry(dialog.getContext(), dialog.person.getDocument(), "" + gps.latitude, "" + gps.longitude, additionalInfo);
                }
                // This branch builds and saves the same entry without opening the read message
                // screen. It then chooses between a delayed follow-up task and closing the
                // activity.
                if (dialog.activity instanceof MultipleReaderActivity) {
                    LocationTracker gps = ((GlobalApplication) GlobalApplication.appContext).getLocationTracker(dialog.activity);
                    if (!"".equals(additionalInfo))
                        additionalInfo = dialog.person.getDocument().getDetails() + ResourceText.getString(R.string.titulo_dialogo_info_adicional) + ": \n" + additionalInfo;
                    else
                        additionalInfo = dialog.person.getDocument().getDetails();
                    DocumentEntrySaver.saveDocumentEntry(dialog.getContext(), dialog.person.getDocument(), "" + gps.latitude, "" + gps.longitude, additionalInfo);
                    // In multiple-read mode, the follow-up task runs 500 ms later on this thread's
                    // Looper; a single read closes the reader, as MultipleReaderActivity does.
                    if ("read_multiple".equals(UserPreferences.getReadModePreference().getValue())) {
                        new Handler().postDelayed(new ActivityTaskRunnable(dialog, 1), 500L);
                    } else {
                        dialog.activity.finish();
                    }
                }
                // Runs for every activity type, including none, so the dialog is dismissed after
                // every click.
                dialog.dismiss();
            }
        }
    }
}
