package se.galvitro.app.android.actividades;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Map;
import java.util.function.Consumer;

import app.lookup.ActivityTaskRunnable;
import app.premium.ui.ConfigGoogleDriveFragment;
import app.premium.ui.OptionSelectListener;
import app.google.sheets.ResourceText;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.cedula.R;

/**
 * One class serves two owners. As a Consumer the owner must be a HomeActivity, and as a
 * success listener a ConfigGoogleDriveFragment. The wrong owner fails the cast.
 */
public final class SheetsListCallback implements Consumer<Object>, OnSuccessListener {

    private final Object owner;

    public SheetsListCallback(Object obj) {
        this.owner = obj;
    }

    @Override
    public final void accept(Object obj) {
        HomeActivity homeActivity = (HomeActivity) this.owner;
        // The follow-up work is posted to the UI thread.
        homeActivity.runOnUiThread(new ActivityTaskRunnable(homeActivity, 2));
    }

    @Override
    public final void onSuccess(Object obj) {
        ConfigGoogleDriveFragment context = (ConfigGoogleDriveFragment) this.owner;
        Map<String, String> values = (Map<String, String>) obj;
        // The progress dialog is closed before any outcome dialog is shown.
        context.dismissProgress();
        if (values == null) {
            DialogUtils.showDialogWithButton(context.homeActivity, null, ResourceText.getString(R.string.title_drive_error),
                    ResourceText.getString(R.string.msg_drive_list_worksheets_error), null);
        } else {
            // A null map means listing failed. An empty map gets an info dialog with the support
            // contact and stops here.
            if (values.size() < 1) {
                DialogUtils.showInfoDialog(context.homeActivity, ResourceText.getString(R.string.information),
                        ResourceText.getString(R.string.string_spreadsheet_not_found_sheet_list_empty_msg)
                                + " soporte@ejemplo.example", null);
                return;
            }
            // Only the map values become choices, in the map's iteration order. The listener gets
            // the same array, so a tapped index maps back to the shown name.
            final String[] sheetsNames = new String[values.size()];
            int i = 0;
            for (Map.Entry<String, String> entry : values.entrySet()) {
                sheetsNames[i] = entry.getValue();
                i++;
            }
            DialogUtils.showListDialog(context.homeActivity, ResourceText.getString(R.string.selecciona_hoja), sheetsNames,
                    new OptionSelectListener(context, sheetsNames));
        }
    }
}
