/*
 * Dialog listener with four behaviours, selected by action, with holder cast to the type each
 * behaviour needs. Action 0 starts the scanner on a HomeActivity. Action 1 sets the gender on an
 * AccountFragment's current document. Action 2 saves premium preferences and logs out through a
 * ChangePasswordResponseHandler's fragment. Any other value clears the selected worksheet on a
 * ConfigGoogleDriveFragment.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

import app.google.sheets.ResourceText;
import app.premium.ui.ChangePasswordResponseHandler;
import app.premium.ui.ConfigGoogleDriveFragment;
import se.galvitro.app.android.data.documents.ar.CedulaArgentinaDocument;
import se.galvitro.app.android.data.documents.ar.LicenciaConduccionArgentinaDocument;
import se.galvitro.app.cedula.R;

public final class MultiActionDialogListener implements DialogInterface.OnClickListener {

    public final int action;
    /**
     * Its type must match the action, otherwise the cast in onClick throws ClassCastException.
     */
    public final Object holder;

    public MultiActionDialogListener(Object holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0 -> {
                HomeActivity activity = (HomeActivity) holder;
                activity.startScanner();
            }
            case 1 -> {
                AccountFragment owner = (AccountFragment) holder;
                // The first item is male, any other is female
                String gender = which == 0 ? "M" : "F";
                // Both type checks run independently. A document of neither type is left
                // unchanged. For a driving licence, the gender is set on its embedded
                // CedulaArgentinaDocument.
                if (owner.person.getDocument() instanceof CedulaArgentinaDocument) {
                    CedulaArgentinaDocument document = (CedulaArgentinaDocument) owner.person.getDocument();
                    document.setGender(gender);
                }

                if (owner.person.getDocument() instanceof LicenciaConduccionArgentinaDocument) {
                    LicenciaConduccionArgentinaDocument document = (LicenciaConduccionArgentinaDocument) owner.person.getDocument();
                    CedulaArgentinaDocument cedulaArgentinaDocument = document.getCedulaArgentinaDocument();
                    cedulaArgentinaDocument.setGender(gender);
                }
            }

            case 2 -> {
                ChangePasswordResponseHandler handler = (ChangePasswordResponseHandler) holder;
                handler.fragment.homeActivity.savePremiumPreferencesAndLogout();
            }

            default -> {
                ConfigGoogleDriveFragment configGoogleDriveFragment = (ConfigGoogleDriveFragment) holder;
                // An empty name resets the choice, and the label goes back to the select-sheet
                // prompt. Only this branch dismisses the dialog explicitly.
                configGoogleDriveFragment.worksheetName = "";
                configGoogleDriveFragment.tvWorksheet.setText(ResourceText.getString(R.string.selecciona_hoja));
                dialog.dismiss();
            }
        }
    }
}
