/*
 * Shows purchasable subscription plans for a country, priced in a chosen currency. onCreateView
 * binds the toolbar and views, fills the currency spinner from GlobalApplication.currencies, may
 * explain the location permission, and creates the loading dialog. onResume then chooses the
 * country. Without location permission it uses the stored selected country. With permission it
 * asks for location to be enabled when it is off, and otherwise uses the stored GPS country, or
 * starts PeJneOrSunatTask when that is empty. loadSkusForCountry stores a currency and requests
 * the plan list. The spinner listener either re-renders the loaded plans in a new currency or
 * triggers a load.
 */
package app.premium.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import app.core.LocaleHelper;
import app.google.sheets.ResourceText;
import app.google.sheets.TemplateFiller;
import app.listeners.DismissDialogListener;
import app.listeners.PermissionDialogListener;
import app.lookup.PeJneOrSunatTask;
import app.menu.CurrencyAdapter;
import app.ui.adapters.SkuAdapter;
import app.util.ApiClient;
import app.util.AppUtils;
import app.util.NetworkUtils;
import app.util.PreferenceStore;
import app.util.UserPreferences;
import se.galvitro.app.android.actividades.BaseHomeFragment;
import se.galvitro.app.android.actividades.StaticRefDialogListener;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.SkuVO;
import se.galvitro.app.android.data.vo.Currency;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

/**
 * Fragment that displays the subscription plans for the Huawei flavor.
 */
public final class PurchasePlanHuaweiFragment extends BaseHomeFragment {

    public static final int DEFAULT_INDEX = 0;

    public View rootView;
    public Currency selectedCurrency;
    public Spinner currencySpinner;
    public RelativeLayout spinnerContainer;
    public ListView skuList;

    /**
     * The available subscriptions.
     */
    public List<SkuVO> skus;

    /**
     * Progress dialog shown while the plans are loading.
     */
    public ProgressDialog loadingDialog;

    /**
     * Both dialogs are kept so later resumes or loads show the same dialog again instead of
     * creating another one.
     */
    public AlertDialog gpsDialog;
    public AlertDialog networkDialog;
    /**
     * The country last requested here, or taken from the selected currency in the spinner
     * listener.
     */
    public String countryCode;

    public LinearLayout emptyListContainer;
    public TextView emptyListText;
    public final Bundle extras = new Bundle();

    /**
     * Initialize and load list of available products for a given country.
     *
     * @param countryCode ISO 3166-1 standard country code
     */
    public final void loadSkusForCountry(String countryCode) {

        // The currency follows the country: "CO" gives COP, any other non-null code gives USD (for
        // example "PE" gives USD), and null keeps COP.
        this.countryCode = countryCode;
        String currencyCode = "COP";

        if (countryCode != null && !countryCode.equals("CO"))
            currencyCode = "USD";

        PreferenceStore.savePreference("userPref_selected_currency", currencyCode);
        // Resets the spinner to the index from AppUtils.findCurrencyIndex without animation. A
        // changed selection can fire the onItemSelected listener set in onCreateView.
        if (currencySpinner != null)
            currencySpinner.setSelection(AppUtils.findCurrencyIndex(), false);
        // loadingDialog is null until onCreateView creates it. It is shown only if it is not
        // already showing.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        try {
            // When online, any network-error dialog is dismissed and the plan list for the
            // "huawei_services" product is requested. The response goes to SkuListResponseHandler
            // with this fragment and the chosen currency code.
            if (NetworkUtils.isNetworkAvailable()) {
                DialogUtils.dismissDialogSafely(networkDialog, homeActivity);
                String productId = "huawei_services";
                String url = TemplateFiller.buildSkusUrl(productId);
                ApiClient.get(homeActivity, url, new SkuListResponseHandler(this, currencyCode));
            } else {
                // When offline, loading stops and the network-error dialog is created the first
                // time, then reshown on later calls if it is hidden.
                DialogUtils.dismissDialogSafely(loadingDialog, homeActivity);
                if (networkDialog == null) {
                    String dialogTitle = ResourceText.getString(R.string.error_network_not_found_dialog_title);
                    String dialogMessage = ResourceText.getString(R.string.error_network_not_found_dialog_msg);
                    networkDialog = DialogUtils.showErrorDialog(homeActivity, dialogTitle, dialogMessage);
                } else if (!networkDialog.isShowing()) {
                    networkDialog.show();
                }
            }

        } catch (Exception e) {
            // Any exception hides the loading dialog, shows a maintenance notice, and switches to
            // the empty view with the general error text.
            DialogUtils.dismissDialogSafely(loadingDialog, homeActivity);
            String dialogTitle = ResourceText.getString(R.string.AdminDatosLocalesFragment_informacion);
            String dialogMessage = ResourceText.getString(R.string.PurchasePlanActivity_servicio_mantenimiento);
            DialogUtils.showInfoDialog(homeActivity, dialogTitle, dialogMessage, new StaticRefDialogListener(1));
            showEmptyMessage(getString(R.string.PurchasePlanActivity_general_error));
            setEmptyVisible(true);
            e.getMessage();
        }
    }

    /**
     * Switch visibility from the main views (spinner and list of available products)
     * to the empty list view container.
     *
     * @param isEmpty <code>true</code> if plan list is empty, <code>false</code> otherwise
     */
    public final void setEmptyVisible(boolean isEmpty) {

        // true hides the currency spinner and the plan list and shows the empty-list container;
        // false does the reverse. The views come from onCreateView, so calling this earlier fails
        // on null.
        spinnerContainer.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        skuList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyListContainer.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LocaleHelper.setLocale(homeActivity);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_purchase_plan_huawei, container, false);

        final Toolbar toolbar = homeActivity.toolbar;

        toolbar.setTitle(ResourceText.getString(R.string.title_purchase));
        toolbar.setSubtitle("");

        homeActivity.refreshNavigation();
        homeActivity.updateAdMargin(true);
        homeActivity.setFabContainerVisible(true);

        spinnerContainer = (RelativeLayout) rootView.findViewById(R.id.rlspinnerCurrency);
        skuList = (ListView) rootView.findViewById(R.id.listView_skuList);
        currencySpinner = (Spinner) rootView.findViewById(R.id.spinnerCurrency);
        emptyListContainer = (LinearLayout) rootView.findViewById(R.id.ll_container_empty_list);
        emptyListText = (TextView) rootView.findViewById(R.id.tv_empty_list);
        // The empty view starts with the default no-plans text, which the error path in
        // loadSkusForCountry replaces.
        showEmptyMessage(getString(R.string.plans_purchase_empty_list_message));
        final ArrayList<Currency> currencies = GlobalApplication.currencies;
        final CurrencyAdapter adapter = new CurrencyAdapter(homeActivity, currencies);
        currencySpinner.setAdapter(adapter);
        if (currencySpinner != null) {
            currencySpinner.setSelection(AppUtils.findCurrencyIndex(), false);
            currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {

                    // Selecting a currency stores its code. When plans are already loaded, they
                    // are only re-rendered with a new SkuAdapter in that currency, with no new
                    // request. Otherwise the currency's country drives a load, and
                    // loadSkusForCountry then stores its own COP or USD choice. For example, a
                    // currency whose country is "ES" ends with "USD" stored.
                    selectedCurrency = (Currency) currencySpinner.getSelectedItem();
                    PreferenceStore.savePreference("userPref_selected_currency", selectedCurrency.getCurrency());

                    if (skus != null && skus.size() > 0) {
                        countryCode = selectedCurrency.getCountry().getCountry();
                        final SkuAdapter mSkuAdapter = new SkuAdapter(homeActivity, skus, selectedCurrency.getCurrency());
                        skuList.setAdapter(mSkuAdapter);
                    } else if (selectedCurrency != null && selectedCurrency.getCountry() != null && selectedCurrency.getCountry().getCountry() != null) {
                        loadSkusForCountry(selectedCurrency.getCountry().getCountry());
                    }
                }

                public void onNothingSelected(final AdapterView<?> parent) {
                }
            });
        }

        // Starts from the same index the spinner was set to, so currencies must not be empty.
        selectedCurrency = currencies.get(AppUtils.findCurrencyIndex());

        // The runtime permission check applies only from API 23. When fine location is not
        // granted, an info dialog explains why, and its button goes to ActionClickListener with
        // code 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                homeActivity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
            String msg1 = getString(R.string.message_inicial_location_permission_start);
            String msg2 = getString(R.string.message_location_permission_final_purchase);
            String message = msg1 + "\n" + msg2;
            DialogUtils.showInfoDialog(
                    homeActivity,
                    getString(R.string.title_location_permission),
                    message,
                    new ActionClickListener(this, 2)
            );
        }
        // The loading dialog is created here, so the load started from onResume, which runs after
        // onCreateView, finds it non-null.
        loadingDialog = DialogUtils.showProgressDialog(homeActivity);
        loadingDialog.setMessage(getString(R.string.loading));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        ((GlobalApplication) GlobalApplication.appContext)
                .getAnalyticsTracker()
                .logScreenView(homeActivity, "PurchasePlanHuaweiFragment");
        // Inicializar datos de acuerdo al país

        if (homeActivity == null || ContextCompat.checkSelfPermission(homeActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Plans load only when a non-empty selected country is stored. Otherwise no request is
            // made.
            if (UserPreferences.getSelectedCountry() != null && !UserPreferences.getSelectedCountry().equals(""))
                loadSkusForCountry(UserPreferences.getSelectedCountry());

        } else {
            if (!AppUtils.isLocationEnabled(homeActivity)) {
                // With location turned off, a confirm dialog offers the configuration action or
                // cancel. It is built once and reshown on later resumes.
                if (gpsDialog == null) {
                    gpsDialog = DialogUtils.showConfirmDialog(
                            homeActivity,
                            ResourceText.getString(R.string.AdminDatosLocalesFragment_informacion),
                            getString(R.string.message_status_gps),
                            getString(R.string.configuration),
                            new PermissionDialogListener(this, 1),
                            getString(R.string.info_dialog_cancel_button),
                            new DismissDialogListener(this, 1)
                    );
                } else if (!gpsDialog.isShowing()) {
                    gpsDialog.show();
                }
            } else {
                // An empty stored GPS country starts PeJneOrSunatTask on a new thread with this
                // fragment and code 2. A null value falls through to loadSkusForCountry(null),
                // which keeps COP.
                String countryCode = PreferenceStore.getPreference("userPref_countryGPS");
                if (countryCode != null && countryCode.isEmpty()) {
                    new Thread(new PeJneOrSunatTask(this, 2)).start();
                } else {
                    loadSkusForCountry(countryCode);
                }
            }
        }
    }

    public final void showEmptyMessage(String message) {
        // Appends a fixed support contact after the message, separated by one space.
        String text = String.format("%s %s", message, "soporte@app.example");
        emptyListText.setText(text);
    }
}
