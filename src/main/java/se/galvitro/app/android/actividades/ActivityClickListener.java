/*
 * Handles a button click for one of three targets chosen by kind. Kind 0 closes a
 * CrashReportActivity. Kind 1 runs the delete-local-premium-data action of an
 * AdminLocalDataFragment. Any other kind replaces the main fragment of a PremiumConfigFragment's
 * activity with a UrlConfigFragment. The target is a plain Object cast in each branch, so the
 * caller must pair each kind with the matching type or the cast throws.
 */
package se.galvitro.app.android.actividades;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.services.AnalyticsTracker;
import app.util.UserPreferences;
import app.premium.ui.AdminLocalDataFragment;
import app.premium.ui.PremiumConfigFragment;
import app.premium.ui.SimpleDialogClickListener;
import app.premium.ui.UrlConfigFragment;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.database.query.DocumentEntryQuery;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import app.google.sheets.ResourceText;

public final class ActivityClickListener implements View.OnClickListener {

    /** The kind. */
    public final int kind;

    /** The target. */
    public final Object target;

    /**
     * Instantiates a new activity click listener.
     *
     * @param target the target
     * @param kind the kind
     */
    public ActivityClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                CrashReportActivity activity = (CrashReportActivity) this.target;
                activity.finish();
                break;
            case 1:
                FragmentManager fragmentManager;
                AdminLocalDataFragment adminDataFragment = (AdminLocalDataFragment) this.target;
                // The database is initialised first because findAll is used further down in the
                // branch where there is nothing to delete.
                DocumentEntryQuery.initDatabase(adminDataFragment.getHomeActivity());
                GlobalApplication app = (GlobalApplication) GlobalApplication.appContext;
                app.getAnalyticsTracker();
                // This event is logged on every click in this branch, whichever dialog follows.
                AnalyticsTracker.logCategorizedEvent("eliminar_datos_locales_premium", null,
                        "Clic botón eliminar datos Premium", null);
                // An empty list id means nothing is selected. When a selection exists, the dialog
                // asks to delete it through DialogClickDispatcher. Otherwise, if the adapter holds
                // entries, it asks to delete everything through DialogClickListener. Otherwise it
                // reports that there is nothing to delete.
                if (!UserPreferences.getListIdSelected().equals("")) {
                    DialogUtils.showAlertDialog(adminDataFragment.getHomeActivity(),
                            ResourceText.getString(R.string.string_advertencia),
                            ResourceText.getString(R.string.string_pregunta_eliminar),
                            new DialogClickDispatcher(adminDataFragment, 1),
                            new SimpleDialogClickListener());
                } else if (adminDataFragment.adapter.entries.size() > 0) {
                    DialogUtils.showAlertDialog(adminDataFragment.getHomeActivity(),
                            ResourceText.getString(R.string.string_advertencia),
                            ResourceText.getString(R.string.string_pregunta_eliminar_todos),
                            new DialogClickListener(adminDataFragment, 1),
                            new ChoiceDialogListener2(1));
                } else {
                    DialogUtils.showInfoDialog(adminDataFragment.getHomeActivity(),
                            ResourceText.getString(R.string.information),
                            ResourceText.getString(R.string.string_no_hay_eliminar), null);
                    // The visibility is refreshed with the current DocumentEntryQuery row count
                    // and the no-data message.
                    adminDataFragment.updateVisibility(DocumentEntryQuery.findAll().size(), R.string.result_message_sin_datos);
                }
                // The search box is cleared in all three outcomes, right after the dialog is
                // requested.
                adminDataFragment.searchText.setText("");
                break;
            default:
                PremiumConfigFragment premiumConfigFragment = (PremiumConfigFragment) this.target;
                // The fragment manager comes from the fragment's home activity, so that activity
                // must already be set through onAttach.
                fragmentManager = premiumConfigFragment.getHomeActivity().getSupportFragmentManager();
                DialogUtils.replaceMainFragment(new UrlConfigFragment(), fragmentManager, false);
                break;
        }
    }
}
