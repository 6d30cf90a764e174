/*
 * Handles view clicks for four screens, chosen by the actionId given at construction. Id 0 starts
 * a document lookup on EscribirCedulaFragment: it reads the chosen country, may skip straight to
 * the search, otherwise loads two web pages, checks the input and starts signing in (in the
 * horizontal layout, possibly after an ad). Id 1 swaps the main fragment for preferences and
 * closes the drawer. Id 2 collects the selected local entries and asks for a CSV separator before
 * exporting. Any other id opens the storage method choice on PremiumConfigFragment. target is an
 * Object and is cast separately in each branch.
 */
package se.galvitro.app.android.actividades;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.google.sheets.ResourceText;
import app.premium.ui.ActionClickListener;
import app.premium.ui.AdminLocalDataFragment;
import app.premium.ui.ExportCsvClickListener;
import app.premium.ui.PremiumConfigFragment;
import app.util.NetworkUtils;
import app.util.PreferenceStore;
import app.util.UserPreferences;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.PreferenceVO;
import se.galvitro.app.android.business.premium.database.entity.DocumentEntry;
import se.galvitro.app.android.business.premium.database.query.DocumentEntryQuery;
import se.galvitro.app.android.data.vo.Country;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public final class ClickDispatcher implements View.OnClickListener {

    public final int actionId;

    /**
     * Its runtime type must be the one the actionId's branch casts to, or onClick throws
     * ClassCastException.
     */
    public final Object target;

    public ClickDispatcher(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: {
                EscribirCedulaFragment fragment = (EscribirCedulaFragment) target;
                // The country is read from the spinner at click time and stored on the fragment,
                // so later steps in this branch use it.
                fragment.selectedCountry = (Country) fragment.countrySpinner.getSelectedItem();

                // In the vertical layout, the checkbox and its layout are looked up in the clicked
                // view's subtree, and only when they are not cached on the fragment yet.
                if (GlobalApplication.isVerticalLayout()) {
                    if (fragment.notSearchNameCheckBox == null) {
                        fragment.notSearchNameCheckBox = (CheckBox) v.findViewById(R.id.checkBox_notSearchNamePreference);
                    }
                    if (fragment.notSearchNameLayout == null) {
                        fragment.notSearchNameLayout = (LinearLayout) v.findViewById(R.id.llnotSearchNamePreference);
                    }

                    PreferenceVO notSearchNamePreference = new PreferenceVO("userPref_notSearchName", PreferenceStore.getPreference("userPref_notSearchName"));
                    // When the user has asked not to search names ("enabled"), the search starts
                    // at once. It skips the country list, the network check and the input checks
                    // below.
                    if (notSearchNamePreference.getValue().equals("enabled")) {
                        fragment.searchDocument(fragment.selectedCountry.getCountry());
                        return;
                    }
                }
                // these countries are searched directly, without loading the WebViews
                if (fragment.selectedCountry.getCountry().equals("BR") || fragment.selectedCountry.getCountry().equals("SV") || fragment.selectedCountry.getCountry().equals("NI") || fragment.selectedCountry.getCountry().equals("PA")) {
                    fragment.searchDocument(fragment.selectedCountry.getCountry());
                } else {
                    // Every other country needs the network: both pages are loaded first, and
                    // without a connection only the connection error dialog is shown.
                    if (NetworkUtils.isNetworkAvailable()) {
                        fragment.procuraduriaWebView.loadUrl("https://apps.procuraduria.gov.co/webcert/inicio.aspx?tpo=1");
                        fragment.dianWebView.loadUrl("https://muisca.dian.gov.co/WebRutMuisca/DefConsultaEstadoRUT.faces");
                        // A non-null searchTask means a search is already running, so this click
                        // only reloads the pages.
                        if (fragment.searchTask == null) {
                            // Reset errors
                            fragment.cedulaInput.setError(null);
                            // Store the entered document number
                            fragment.documentNumber = fragment.cedulaInput.getText().toString();
                            boolean cancel = false;
                            View focusView = null;
                            // Check if the user entered a cedula
                            if (TextUtils.isEmpty(fragment.documentNumber)) {
                                fragment.cedulaInput.setError(fragment.getString(R.string.error_field_required));
                                focusView = fragment.cedulaInput;
                                cancel = true;
                            }

                            // Check for a valid document number
                            if (!fragment.isValidDocumentNumber()) {
                                focusView = fragment.cedulaInput;
                                cancel = true;
                            }
                            if (cancel) {
                                // There was an error; don't attempt the search and focus the field with one
                                focusView.requestFocus();
                            } else {
                                // The vertical layout starts signing in directly, with no ad step.
                                if (GlobalApplication.isVerticalLayout()) {
                                    fragment.startSigningIn();
                                } else {
                                    // In the horizontal layout the session store goes first. When
                                    // tryShowAd returns true the AdClosedListener is handed over
                                    // and startSigningIn is not called here.
                                    if (fragment.application.getSessionManager().tryShowAd(fragment.homeActivity, new AdClosedListener(fragment))) {
                                        return;
                                    } else {
                                        fragment.startSigningIn();
                                    }
                                }
                            }
                        }
                    } else {
                        app.util.DialogUtils.showConnectionError(fragment.homeActivity);
                    }
                }
                break;
            }
            case 1: {
                HomeActivity homeActivity = (HomeActivity) target;
                FragmentManager fragmentManager = homeActivity.getSupportFragmentManager();
                DialogUtils.replaceMainFragment(new PreferencesFragment(), fragmentManager, false);
                homeActivity.drawerLayout.closeDrawers();
                break;
            }
            case 2: {// if there is data in the list
                AdminLocalDataFragment fragment = (AdminLocalDataFragment) target;
                // The selection is a comma-separated id string, and an empty string means nothing
                // is selected, which leads to the info dialog below.
                if (!UserPreferences.getListIdSelected().equals("")) {
                    ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker().logCategorizedEvent("exportar_datos_locales_premium", null, "Clic bot\u00f3n exportar datos Premium", null);
                    try {
                        // For example "3,7,12" gives three ids. Each id is looked up, and ids with
                        // no stored entry are left out of the export.
                        String[] cadenas = UserPreferences.getListIdSelected()
                                .split(",");
                        ArrayList<DocumentEntry> listDocSelected = new ArrayList<DocumentEntry>();
                        for (String cadena : cadenas) {
                            // Any exception in this block, such as NumberFormatException from an
                            // id that is not numeric, ends the action without showing a dialog.
                            if (DocumentEntryQuery.findById(Long.parseLong(cadena)) != null) {
                                listDocSelected.add(DocumentEntryQuery.findById(Long.parseLong(cadena)));
                            }
                        }
                        CharSequence[] items = {fragment.getString(R.string.item_dialog_separate_csv_comma), fragment.getString(R.string.item_dialog_separate_csv_point_and_comma)};

                        // A new counter is seeded from the stored separator type, with any value
                        // of zero or less becoming 0. A stored 1 therefore preselects the second
                        // item, the point-and-comma separator, and the counter's value becomes the
                        // dialog's checked item.
                        fragment.counter = new AtomicInteger();
                        if (UserPreferences.getCsvSeparateType() > 0) {
                            fragment.counter.set(UserPreferences.getCsvSeparateType());
                        } else {
                            fragment.counter.set(0);
                        }

                        Activity activity = fragment.homeActivity;
                        String title = fragment.getString(R.string.title_delimiter_fileds_csv);
                        ActionClickListener choiceListener = new ActionClickListener(fragment, 0);
                        ExportCsvClickListener exportListener = new ExportCsvClickListener(fragment, listDocSelected);
                        CloseDialogListener cancelListener = new CloseDialogListener(1);
                        int checkedItem = fragment.counter.get();
                        // The dialog is only built when the activity is not finishing, so it is
                        // never attached to an activity that is closing.
                        if (!activity.isFinishing()) {
                            // The dialog cannot be cancelled, so it closes only through its
                            // buttons. OK exports the collected entries through
                            // ExportCsvClickListener, and Cancel goes to CloseDialogListener with
                            // id 1.
                            new AlertDialog.Builder(activity).setTitle(title)
                                    .setPositiveButton(ResourceText.getString(R.string.info_dialog_ok_button), exportListener)
                                    .setNegativeButton(ResourceText.getString(R.string.info_dialog_cancel_button), cancelListener)
                                    .setIcon(R.drawable.ic_info).setCancelable(false)
                                    .setSingleChoiceItems(items, checkedItem, choiceListener).show();
                        }
                    } catch (Exception ex) {
                        ex.getMessage();
                    }
                } else {
                    DialogUtils.showInfoDialog(fragment.homeActivity, ResourceText.getString(R.string.information), ResourceText.getString(R.string.string_no_hay_exportar), null);
                }
                break;
            }
            default: { // to configure sending method
                PremiumConfigFragment fragment = (PremiumConfigFragment) target;

                // The send-preferences flag is set to the string "true" before the dialog opens.
                UserPreferences.setSendPreferences(true + "");

                // The current storageIndex is preselected. A pick goes to ChoiceDialogListener
                // with id 2, which falls into its default storage branch.
                DialogUtils.showStringChoiceDialog(fragment.homeActivity, fragment.getResources().getString(R.string.configurar_premium_txt_metodo_envio), fragment.storageOptions, new ChoiceDialogListener(fragment, 2), fragment.storageIndex);
                break;
            }
        }
    }
}
