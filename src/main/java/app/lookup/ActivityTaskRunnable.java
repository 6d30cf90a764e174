/*
 * Runs one of three actions chosen by mode against a target object. One action is a country record
 * lookup whose name result lands in the static EcuadorLookup.result. Another shows a
 * connection-error dialog over a FAQFragment's HomeActivity. The third refreshes a HomeActivity's
 * navigation. Mode and target are fixed at construction, so each run of one instance repeats the
 * same action.
 */
package app.lookup;

import app.util.SettingsManager;
import se.galvitro.app.android.actividades.DismissDialogListener;
import se.galvitro.app.android.actividades.FAQFragment;
import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.cedula.R;
import se.galvitro.vo.EcuadorInfoVO;
import se.galvitro.vo.NombreCompletoVO;
import app.request.LookupRequest;
import app.google.sheets.ResourceText;

/**
 * Dispatches on mode, and the target's type must match it: mode 0 expects a EcuadorLookup,
 * mode 1 a FAQFragment, and any other mode a HomeActivity. A mismatch throws ClassCastException.
 */
public final class ActivityTaskRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public ActivityTaskRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:

                EcuadorLookup activity = (EcuadorLookup) target;
                LookupRequest request = activity.request;
                // A fresh CountryRecordLookup replaces the shared static service on every run, so
                // other code reading EcuadorLookup.service afterwards sees this instance.
                EcuadorLookup.service = new CountryRecordLookup();
                NombreCompletoVO e = null;
                try {
                    int timeout = SettingsManager.getTimeout(2019);
                    EcuadorInfoVO info = EcuadorLookup.service.lookupEcuadorAnt(timeout, request.documentNumber);
                    // The name is read under the key EC_ANT; if info, the person or the names map
                    // is null, the exception is caught below and e stays null.
                    NombreCompletoVO value = (NombreCompletoVO) info.getPersonaVO().getNombres().get("EC_ANT");
                    e = (value != null) ? value : null;
                } catch (Exception ex) {
                }
                // Assigned even when the lookup failed, so an earlier name is replaced by null
                // rather than kept.
                EcuadorLookup.result = e;

                if (e != null) {
                    e.getNombreCompleto();

                }
                break;
            case 1:
                final FAQFragment faqFragment = (FAQFragment) target;
                faqFragment.showResult(0, true);
                DismissDialogListener errorDialogListener = new DismissDialogListener(0);
                HomeActivity activityContext = faqFragment.homeActivity;
                String title = ResourceText.getString(R.string.error_conexion);
                String message = ResourceText.getString(R.string.mensaje_error_network_2);
                String errorDialog_ok_bttn = ResourceText.getString(R.string.error_conexion_ok_bttn);
                // The dialog is shown on the fragment's HomeActivity, not on the fragment, using
                // the three strings resolved just above.
                DialogUtils.showCancelableDialog(activityContext, errorDialogListener, title, message, errorDialog_ok_bttn,false);
                break;
            default:
                final HomeActivity homeActivity = (HomeActivity) target;
                homeActivity.refreshNavigation();
        }
    }
}
