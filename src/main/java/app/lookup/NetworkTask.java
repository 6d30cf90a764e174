/*
 * Kind 0 looks up the Migración Colombia name for a PersonLookup, using its secondary ID and
 * document number, and stores it in the static PersonLookup.result. Kind 1 asks for Google account
 * access for a RegisterUserFragment. On success it posts CopniaLookupOrStartTask kind 2 to the UI
 * thread to load the account emails; on a recoverable error it launches the recovery intent. Any
 * other kind shows the network-not-found error dialog on an Activity.
 */
package app.lookup;

import android.app.Activity;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;

import java.io.IOException;

import app.google.sheets.ResourceText;
import app.premium.ui.RegisterUserFragment;
import app.request.LookupRequest;
import app.util.SettingsManager;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import se.galvitro.vo.NombreCompletoVO;

/**
 * Tarea que consulta Migración Colombia, solicita acceso a las cuentas de
 * Google o avisa que no hay red.
 */
public final class NetworkTask implements Runnable {
    private final int kind;
    private final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Ejecutar consulta
                PersonLookup lookup = (PersonLookup) this.target;
                LookupRequest request = lookup.request;
                PersonLookup.service = new CountryRecordLookup();

                NombreCompletoVO migracion = null;

                try {
                    int timeout = SettingsManager.getTimeout(1037);
                    // The whole chain is one expression, so a null response or persona throws
                    // inside the try and leaves migracion null. lookup.request is the same object
                    // as request.
                    migracion = (NombreCompletoVO) PersonLookup.service
                            .lookupColombiaMigration(timeout, lookup.request.secondaryId, request.documentNumber)
                            .getPersonaVO().getNombres().get("CO_MIGRACION_COLOMBIA");
                } catch (Exception ex) {
                    ;
                }

                PersonLookup.result = migracion;
                if (migracion != null)
                    migracion.getNombreCompleto();

                return;
            }
            case 1: {
                RegisterUserFragment fragment = (RegisterUserFragment) this.target;
                try {
                    // Only a true result posts the email loader; false does nothing.
                    if (GoogleAuthUtil.requestGoogleAccountsAccess((GlobalApplication) GlobalApplication.appContext)) {
                        fragment.activity.runOnUiThread(new CopniaLookupOrStartTask(fragment, 2));
                    }
                } catch (GoogleAuthException | IOException e) {
                    // Only a user-recoverable auth error is handled, by starting its intent with
                    // the fragment's requestCode. Other GoogleAuthException and IOException cases
                    // are dropped.
                    if (e instanceof UserRecoverableAuthException) {
                        fragment.startActivityForResult(((UserRecoverableAuthException) e).getIntent(), fragment.requestCode);
                    }
                }

                return;
            }
            default: {
                Activity activity = (Activity) this.target;
                DialogUtils.showErrorDialog(activity, ResourceText.getString(R.string.error_network_not_found_dialog_title), ResourceText.getString(R.string.error_network_not_found_dialog_msg));
                return;
            }
        }
    }

    public NetworkTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

}
