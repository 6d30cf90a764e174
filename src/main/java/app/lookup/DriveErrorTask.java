/*
 * Runs one of two jobs on an untyped target, chosen by kind. Kind 0 treats the target as a
 * ChileLookup and fetches the CL_NOMBRE_RUT name record into ChileLookup.result. Any other kind
 * treats it as a HomeActivity and shows a drive-permission error dialog. The target must match the
 * kind, or the cast throws ClassCastException.
 */
package app.lookup;

import app.google.sheets.ResourceText;
import app.util.SettingsManager;
import se.galvitro.app.android.actividades.DialogClickDispatcher;
import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.actividades.helper.JsRut;
import se.galvitro.app.cedula.R;
import se.galvitro.vo.NombreCompletoVO;
import app.request.LookupRequest;

public final class DriveErrorTask implements Runnable {
    public final Object target;
    public final int kind;

    public DriveErrorTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Any exception along the call chain, including a null response or a missing persona, yields
     * null, so the owner moves on to the next source.
     */
    private void runNombreRutLookup() {
        NombreCompletoVO nombreCompletoVO;
        LookupRequest request = ((ChileLookup) this.target).request;
        ChileLookup.service = new CountryRecordLookup();
        try {
            int timeout = SettingsManager.getTimeout(3013);
            nombreCompletoVO = (NombreCompletoVO) ChileLookup.service.lookupChileNombreRut(timeout, request.documentNumber).getPersonaVO().getNombres().get("CL_NOMBRE_RUT");
        } catch (Exception e) {
            nombreCompletoVO = null;
        }
        // Written even when null, so a previous task's value never survives this one.
        ChileLookup.result = nombreCompletoVO;
        if (ChileLookup.result != null) {
            ChileLookup.result.getNombreCompleto();
        }
    }

    /**
     * Skips the dialog when the activity is finishing or already shows one. It stores the new
     * dialog in alertDialog, so a second call is also skipped.
     */
    private void showDriveError() {
        HomeActivity homeActivity = (HomeActivity) this.target;
        JsRut jsRut = HomeActivity.jsRut;
        if (homeActivity.isFinishing() || homeActivity.alertDialog != null) {
            return;
        }
        String title = ResourceText.getString(R.string.title_drive_error);
        String message = ResourceText.getString(R.string.msg_error_permission_drive);
        String button = ResourceText.getString(R.string.login_premium_btn_inicia_sesion);
        homeActivity.alertDialog = DialogUtils.showDialogWithButton(homeActivity,
                new DialogClickDispatcher(homeActivity, 0), title, message, button);
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                runNombreRutLookup();
                return;
            default:
                showDriveError();
                return;
        }
    }
}
