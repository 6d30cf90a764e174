/*
 * Dialog button handler whose kind picks one of four actions on a target of the matching type. The
 * actions are clearing local data from HomeActivity, deleting every listed document entry,
 * restarting Google sign-in, or picking a date format. The which argument is used only by the
 * date-format branch, where it is the index of the chosen item.
 */
package se.galvitro.app.android.actividades;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import java.util.List;

import app.google.sheets.ResourceText;
import app.premium.ui.AdminLocalDataFragment;
import app.premium.ui.ConfigGoogleDriveFragment;
import app.premium.ui.PremiumConfigFragment;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.database.entity.DocumentEntry;
import se.galvitro.app.android.business.premium.database.query.DocumentEntryQuery;
import se.galvitro.app.cedula.R;
import app.util.SessionStore;
import app.util.UserPreferences;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (this.kind) {
            case 0:
                final HomeActivity homeActivity = (HomeActivity) this.target;
                // The message dialog is shown and dismissed at once. The progress dialog created
                // afterwards is the one handed to the countdown timer.
                DialogUtils.showProgressDialogWithMessage(homeActivity, ResourceText.getString(R.string.HomeActivity_borrando_datos_locales));
                DialogUtils.dismissProgressDialog();
                // Sound and flash settings are reset and written to the session file before the
                // timer starts.
                UserPreferences.setSoundScannerReader("enabled");
                UserPreferences.setMustToogleFlash("disabled");
                SessionStore.writeSessionFile();
                final ProgressDialog progress = DialogUtils.showProgressDialog(homeActivity);
                new ClearDataCountDownTimer(homeActivity, progress).start();
                break;
            case 1:
                final AdminLocalDataFragment adminLocalDataFragment = (AdminLocalDataFragment) this.target;
                final List<DocumentEntry> all = adminLocalDataFragment.adapter.entries;
                // Deletes each entry the adapter currently holds, then reloads the list from the
                // database so that the adapter and the empty-state message reflect what remains.
                for (final DocumentEntry documentEntry : all) {
                    documentEntry.delete();
                }
                adminLocalDataFragment.adapter.setEntries(DocumentEntryQuery.findAll());
                adminLocalDataFragment.updateVisibility(DocumentEntryQuery.findAll().size(), R.string.result_message_sin_datos);
                break;
            case 2:
                final ConfigGoogleDriveFragment configGoogleDriveFragment = (ConfigGoogleDriveFragment) this.target;
                // An existing client is signed out first so that sign-in starts over; without one,
                // sign-in starts directly.
                if (configGoogleDriveFragment.signInClient != null) {
                    configGoogleDriveFragment.signOutGoogle(false);
                }
                configGoogleDriveFragment.startGoogleSignIn();
                break;
            default:
                final PremiumConfigFragment premiumConfigFragment = (PremiumConfigFragment) this.target;
                // which indexes dateFormats and must fall within that array; for example, 1 stores
                // index 1 and selects the second pattern. The config is then saved with the
                // fragment's current storage index.
                premiumConfigFragment.dateFormatIndex = which;
                premiumConfigFragment.dateFormat = premiumConfigFragment.dateFormats[which];
                premiumConfigFragment.dateFormatText.setText(premiumConfigFragment.dateFormat);
                dialog.dismiss();
                premiumConfigFragment.saveConfiguration(premiumConfigFragment.storageIndex);
                break;
        }
    }
}
