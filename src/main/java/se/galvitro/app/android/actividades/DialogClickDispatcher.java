/*
 * Handles dialog button clicks for four screens, chosen by actionId; which button was pressed (i)
 * is ignored. Id 0 records a forced Google logout, clears the signed-in account, logs an analytics
 * event and opens the Drive settings. Id 1 deletes every selected local entry, clears the
 * selection and refreshes the list. Id 2 re-enables sign-in and saving on the Drive settings
 * fragment and pops the back stack. Any other id pops the back stack from a ConfigurarUrlFragment.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

import app.services.AnalyticsTracker;
import app.premium.ui.AdminLocalDataFragment;
import app.premium.ui.ConfigGoogleDriveFragment;
import app.premium.ui.ConfigurarUrlFragment;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.From;
import app.util.PreferenceStore;
import app.util.UserPreferences;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.database.entity.DocumentEntry;
import se.galvitro.app.android.business.premium.database.entity.DocumentEntry$Table;
import se.galvitro.app.android.business.premium.database.query.DocumentEntryQuery;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {

    public final int actionId;

    public final Object target;

    public DialogClickDispatcher(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (actionId) {
            case 0: {
                HomeActivity homeActivity = (HomeActivity) target;
                // The key and the value are the same string, and the preference is stored before
                // the account is cleared and the settings open.
                PreferenceStore.savePreference("LOGOUT_OF_GOOGLE_FORCED", "LOGOUT_OF_GOOGLE_FORCED");
                homeActivity.signedInAccount = null;
                ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker();
                // The event is logged through the static method, and the tracker fetched on the
                // line above is not used.
                AnalyticsTracker.logCategorizedEvent("abrir_preferencias_google_drive_prem", null, "abrir Google Drive Configuraci\u00f3n", null);
                homeActivity.openGoogleDriveSettings();
                break;
            }
            case 1: {
                AdminLocalDataFragment fragment = (AdminLocalDataFragment) target;
                // delete every selected entry from the local database
                String[] ids = UserPreferences.getListIdSelected().split(",");
                for (String id : ids) {
                    long entryId = Long.parseLong(id);
                    Delete deleteQuery = new Delete();
                    new From<>(deleteQuery, DocumentEntry.class).where(DocumentEntry$Table.id.eq(entryId)).execute();
                }
                // The selection is cleared once the rows are gone, so later export or delete
                // actions find nothing selected.
                UserPreferences.setListIdSelected("");
                // The list is re-queried after the deletes, once for the adapter and once for the
                // count that updateVisibility uses with the "no data" message.
                fragment.adapter.setEntries(DocumentEntryQuery.findAll());
                fragment.updateVisibility(DocumentEntryQuery.findAll().size(), R.string.result_message_sin_datos);
                break;
            }
            case 2: {
                ConfigGoogleDriveFragment fragment = (ConfigGoogleDriveFragment) target;
                // Action 2 enables sign-in and save again before popping the fragment.
                fragment.setSignInEnabled(true);
                fragment.setSaveEnabled(true);
                fragment.homeActivity.getSupportFragmentManager().popBackStack();
                break;
            }
            default: {
                // The target must be a ConfigurarUrlFragment, or the cast throws.
                BaseHomeFragment fragment = (ConfigurarUrlFragment) target;
                fragment.homeActivity.getSupportFragmentManager().popBackStack();
            }
        }
    }
}
