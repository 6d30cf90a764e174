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

/**
 * Click handler whose behaviour depends on actionType: 0 validates the change-email form, any
 * other value saves the read document from an AdditionalInfoDialog. target must be of the matching
 * type, or the cast throws ClassCastException.
 */
public final class ActionClickListener2 implements View.OnClickListener {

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
                CambiarEmailFragment obj = (CambiarEmailFragment) target;
                // Every check runs even after an earlier one fails, so each bad field gets its own
                // error marker at once.
                boolean HASERRORS = false;
                if (obj.currentPasswordField.getText().toString().trim().length() == 0) {
                    obj.currentPasswordField.setError(obj.homeActivity.getResources().getString(R.string.CambiarEmailFragment_error_campo_vacio));
                    HASERRORS = true;
                }
                if (obj.newEmailField.getText().toString().trim().length() == 0 ||
                        !obj.newEmailField.getText().toString().trim().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
                    obj.newEmailField.setError(obj.homeActivity.getResources().getString(R.string.CambiarEmailFragment_error_formato_incorrecto));
                    HASERRORS = true;
                }
                if (obj.repeatEmailField.getText().toString().trim().length() == 0) {
                    obj.repeatEmailField.setError(obj.homeActivity.getResources().getString(R.string.CambiarEmailFragment_error_campo_vacio));
                    HASERRORS = true;
                }
                if (!obj.newEmailField.getText().toString().trim().toLowerCase().equals(obj.repeatEmailField.getText().toString().trim().toLowerCase())) {
                    HASERRORS = true;
                    DialogUtils.showInfoDialog(obj.homeActivity, obj.homeActivity.getResources().getString(R.string.CambiarEmailFragment_aviso), obj.homeActivity.getResources().getString(R.string.CambiarEmailFragment_error_emails_diferentes), null);
                }
                // The change still needs confirming in a dialog. Its negative button only closes
                // it.
                if (!HASERRORS) {
                    DialogUtils.showAlertDialog(
                            obj.homeActivity,
                            obj.homeActivity.getResources().getString(R.string.CambiarEmailFragment_aviso),
                            obj.homeActivity.getResources().getString(R.string.CambiarEmailFragment_cambiar_mensaje),
                            new ChoiceDialogListener(obj, 1),
                            new NoOpDialogClickListener()
                    );
                }

                break;
            }
            default: {
                AdditionalInfoDialog obj0 = (AdditionalInfoDialog) target;
                if (obj0.activity != null) {
                    AnalyticsTracker googleAnalytics = ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker();
                    googleAnalytics.logScreenView(obj0.activity, "CambiarDeviceDialog Premium Screen");
                }
                String additional_information_text = obj0.infoInput.getText().toString().trim();
                if (obj0.activity instanceof HomeActivity) {
                    NavigationHelper.openReadMessage(obj0.activity, obj0.person, 2, "MESSAGE_NADA");
                    LocationTracker gps = ((GlobalApplication) GlobalApplication.appContext).getLocationTracker(obj0.activity);
                    // With extra text, the entry is the description, then the dialog title, then
                    // ": \n", then the text, with nothing between description and title. Empty
                    // input stores the description alone.
                    if (!"".equals(additional_information_text))
                        additional_information_text = obj0.person.getDocument().getDetails() + ResourceText.getString(R.string.titulo_dialogo_info_adicional) + ": \n" + additional_information_text;
                    else
                        additional_information_text = obj0.person.getDocument().getDetails();
                    // Coordinates are stored as their decimal string form.
                    DocumentEntrySaver.saveDocumentEntry(obj0.getContext(), obj0.person.getDocument(), "" + gps.latitude, "" + gps.longitude, additional_information_text);
                }
                if (obj0.activity instanceof MultipleReaderActivity) {
                    LocationTracker gps = ((GlobalApplication) GlobalApplication.appContext).getLocationTracker(obj0.activity);
                    if (!"".equals(additional_information_text))
                        additional_information_text = obj0.person.getDocument().getDetails() + ResourceText.getString(R.string.titulo_dialogo_info_adicional) + ": \n" + additional_information_text;
                    else
                        additional_information_text = obj0.person.getDocument().getDetails();
                    DocumentEntrySaver.saveDocumentEntry(obj0.getContext(), obj0.person.getDocument(), "" + gps.latitude, "" + gps.longitude, additional_information_text);
                    // In multiple-read mode, the follow-up task runs 500 ms later on this thread's
                    // Looper; a single read closes the reader, as MultipleReaderActivity does.
                    if ("read_multiple".equals(UserPreferences.getReadModePreference().getValue())) {
                        new Handler().postDelayed(new ActivityTaskRunnable(obj0, 1), 500L);
                    } else {
                        obj0.activity.finish();
                    }
                }
                // Runs for every activity type, including ones matching neither branch, where
                // nothing is saved.
                obj0.dismiss();
            }
        }
    }
}
