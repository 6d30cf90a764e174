/*
 * Routes a click to one of four screens, chosen by the integer action, and casts the untyped
 * target to the type that branch needs. Action 0 opens the subscription screen from the home
 * activity and closes its drawer. Action 1 clears the checked rows of the local-data list and
 * reloads it, either in full or filtered by the search box. Action 2 asks the Drive config
 * fragment to load its sheet, and any other value shows a chooser dialog of cloud services. The
 * target must match the action, or the cast throws ClassCastException.
 */
package se.galvitro.app.android.actividades;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.ui.adapters.CloudTypeAdapter;
import app.premium.ui.AdminLocalDataFragment;
import app.premium.ui.ConfigGoogleDriveFragment;
import app.premium.ui.DialogResultClickListener;
import app.premium.ui.PremiumConfigFragment;
import app.premium.ui.SubscriptionFragment;
import app.google.sheets.ResourceText;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.actividades.helper.JsRut;
import se.galvitro.app.android.business.premium.database.query.DocumentEntryQuery;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public final class ActionClickListener4 implements View.OnClickListener {
    public final int action;
    /**
     * Held as Object because each action casts it to a different fragment or activity type.
     */
    public final Object target;

    public ActionClickListener4(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) this.target;
                JsRut jsRut = HomeActivity.jsRut;
                FragmentManager supportFragmentManager = homeActivity.getSupportFragmentManager();
                DialogUtils.replaceMainFragment(new SubscriptionFragment(), supportFragmentManager, false);
                homeActivity.drawerLayout.closeDrawers();
                return;
            case 1:
                AdminLocalDataFragment adminFragment = (AdminLocalDataFragment) this.target;
                SparseBooleanArray checkedItems = adminFragment.documentList.getCheckedItemPositions();
                // Walks only the entries the sparse array holds, and unchecks a position only when
                // its stored value is true.
                for (int i = 0; i < checkedItems.size(); i++) {
                    int position = checkedItems.keyAt(i);
                    if (checkedItems.valueAt(checkedItems.indexOfKey(position))) {
                        adminFragment.documentList.setItemChecked(position, false);
                    }
                }
                // Resets the list to every entry before the search, and the branch below then
                // overwrites it.
                adminFragment.adapter.setEntries(DocumentEntryQuery.findAll());
                String query = adminFragment.searchText.getText().toString();
                DocumentEntryQuery.initDatabase(adminFragment.homeActivity);
                ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker().logCategorizedEvent("buscar_datos_locales_premium", null, "Clic bot\u00f3n buscar datos Premium", null);
                // An empty box shows every entry, while any other text, including blanks, goes to
                // searchByText. Each query runs twice, once to fill the adapter and once for the
                // count, so a search matching 3 entries passes 3 to updateVisibility.
                if (query.equals("")) {
                    adminFragment.adapter.setEntries(DocumentEntryQuery.findAll());
                    adminFragment.updateVisibility(DocumentEntryQuery.findAll().size(), R.string.result_message);
                    return;
                } else {
                    adminFragment.adapter.setEntries(DocumentEntryQuery.searchByText(query));
                    adminFragment.updateVisibility(DocumentEntryQuery.searchByText(query).size(), R.string.result_message);
                    return;
                }
            case 2:
                ConfigGoogleDriveFragment driveFragment = (ConfigGoogleDriveFragment) this.target;
                driveFragment.loadSheet();
                return;
            // Covers every action other than 0, 1 and 2.
            default:
                PremiumConfigFragment premiumFragment = (PremiumConfigFragment) this.target;
                CloudTypeAdapter cloudAdapter = new CloudTypeAdapter(premiumFragment.homeActivity);
                Activity activity = premiumFragment.homeActivity;
                String title = ResourceText.getString(R.string.selecciona_servicio_nube);
                // Action 1 on this listener receives the row picked in the chooser dialog.
                DialogResultClickListener listener = new DialogResultClickListener(premiumFragment, 1);
                ProgressDialog progressDialog = DialogUtils.progressDialog;
                // Skips the dialog while the activity is finishing, because showing a window on an
                // activity being torn down can fail.
                if (!activity.isFinishing()) {
                    new AlertDialog.Builder(activity).setTitle(title).setIcon(R.drawable.ic_info).setAdapter(cloudAdapter, listener).show();
                }
                return;
        }
    }
}
