/*
 * Lists the in-app plans the user can buy and takes a purchase from the billing result to
 * registration with the backend. onCreateView builds a new BillingClient whose purchase updates go
 * to handlePurchaseResult. onResume chooses a country from location settings or the saved
 * selection and calls loadPlansForCountry, which fixes the currency and fetches plans through
 * PlansResponseHandler. Purchased items are saved as PendingPurchase rows and acknowledged with
 * PurchaseCallback, while failed registrations and already-owned items go through
 * handlePendingPurchase. The public fields are state shared with these helper listeners, and
 * skuList is enabled again on every result path.
 */
package app.premium.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import androidx.core.content.ContextCompat;
import app.core.LocaleHelper;
import app.google.sheets.ResourceText;
import app.google.sheets.TemplateFiller;
import app.lookup.LookupTask;
import app.menu.CurrencyAdapter;
import app.purchases.PendingPurchaseRegistry;
import app.ui.adapters.SkuAdapter;
import app.util.ApiClient;
import app.util.AppUtils;
import app.util.BillingHelper;
import app.util.NetworkUtils;
import app.util.PreferenceStore;
import app.util.UserPreferences;
import se.galvitro.app.android.actividades.ActionClickListener;
import se.galvitro.app.android.actividades.DeleteAccountDialogListener;
import se.galvitro.app.android.actividades.BaseHomeFragment;
import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.MobilePurchaseVO;
import se.galvitro.app.android.business.premium.SkuVO;
import se.galvitro.app.android.business.premium.database.entity.PendingPurchase;
import se.galvitro.app.android.business.premium.database.query.PendingPurchaseQuery;
import se.galvitro.app.android.data.vo.Currency;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public final class PurchasePlanFragment extends BaseHomeFragment {
    public static final int INITIAL_STATE = 0;
    /**
     * Replaced in each onCreateView and rebuilt in handlePurchaseResult when null. querySkus needs
     * it to be non-null.
     */
    public BillingClient billingClient;
    public LinearLayout emptyContainer;
    public TextView emptyText;
    /**
     * Created on first need and only shown again afterwards, so repeated resumes reuse a single
     * GPS prompt.
     */
    public AlertDialog gpsDialog;
    /**
     * Created at the end of onCreateView. loadPlansForCountry shows it and dismisses it on the
     * offline and exception paths.
     */
    public ProgressDialog loadingDialog;
    /**
     * Built on the first offline load and only shown again after that. The next online load
     * dismisses it.
     */
    public AlertDialog networkDialog;
    public Spinner currencySpinner;
    public RelativeLayout currencyContainer;
    /**
     * Set by loadPlansForCountry, and also by the currency spinner when plans are already loaded.
     */
    public String selectedCountry;
    public Currency selectedCurrency;
    public ListView skuList;
    /**
     * When non-empty, a currency change reuses these plans in a new adapter instead of fetching
     * them again.
     */
    public List<SkuVO> skus;
    /**
     * Progress dialog for backend registration. PurchaseCallback opens it, and
     * handlePendingPurchase or PurchaseCallback's catch closes it.
     */
    public ProgressDialog purchaseDialog;
    public List<SkuDetails> skuDetails;
    /**
     * Passed to BillingHelper.toMobilePurchase for every purchase turned into a MobilePurchaseVO.
     * It starts empty.
     */
    public String userKey = "";
    public final ArrayList pendingPurchases = new ArrayList();
    public final Bundle extras = new Bundle();

    /**
     * Purchase-update callback, bound to a fragment by the lambdas given to initBillingClient.
     * Codes follow BillingClient: 0 is OK, 1 is user cancelled and shows nothing, 6 is error and 7
     * is item already owned. Any other code gets the same error dialog as 6.
     */
    public static void handlePurchaseResult(PurchasePlanFragment purchasePlanFragment, BillingResult billingResult, List list) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            // Code 0 with a null or empty list does nothing except the list re-enable at the end.
            if (list != null && !list.isEmpty()) {
                list.size();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Purchase purchase = (Purchase) it.next();
                    // Only purchases in state 1 (PURCHASED) are stored and acknowledged. The rest
                    // are skipped.
                    if (purchase.getPurchaseState() == 1) {
                        MobilePurchaseVO vo = BillingHelper.toMobilePurchase(purchase, purchasePlanFragment.userKey);
                        purchase.getPurchaseState();
                        vo.getPurchaseToken();
                        // The row is saved before acknowledgement, so a purchase whose
                        // acknowledgement or backend post fails still has a local record.
                        new PendingPurchase(vo).save();
                        // When no client is held, a new one is built here whose later updates come
                        // back to this method, before the purchase is acknowledged.
                        if (purchasePlanFragment.billingClient == null) {
                            BillingClient createClient = BillingHelper.initBillingClient(purchasePlanFragment.homeActivity,
                                    (updateResult, purchases) -> handlePurchaseResult(purchasePlanFragment, updateResult, purchases));
                            purchasePlanFragment.billingClient = createClient;
                        }
                        // Each purchased item gets its own PurchaseCallback, which registers that
                        // purchase with the backend once the acknowledgement returns code 0.
                        BillingHelper.acknowledgePurchase(purchase, new PurchaseCallback(purchasePlanFragment, purchase));
                    } else {
                        purchase.getPurchaseState();
                    }
                }
            }
        } else if (responseCode != 1) {
            if (responseCode == 7) {
                // Code 7 means the user already owns the item. After the notice, every owned
                // in-app purchase returned by queryInAppPurchases goes through
                // handlePendingPurchase, so each one is stored if its row is missing or
                // incomplete. A null or empty result skips the loop.
                DialogUtils.showInfoDialog(purchasePlanFragment.homeActivity, purchasePlanFragment.getString(R.string.info_dialog_title), purchasePlanFragment.getString(R.string.msg_item_already_owned_pending_ack) + " help@service.example", null);
                ArrayList queryInAppPurchases = BillingHelper.queryInAppPurchases();
                if (queryInAppPurchases != null && !queryInAppPurchases.isEmpty()) {
                    queryInAppPurchases.size();
                    Iterator it2 = queryInAppPurchases.iterator();
                    while (it2.hasNext()) {
                        purchasePlanFragment.handlePendingPurchase(BillingHelper.toMobilePurchase((Purchase) it2.next(), purchasePlanFragment.userKey));
                    }
                }
            } else if (responseCode == 6) {
                DialogUtils.showErrorDialogWithListener(purchasePlanFragment.homeActivity, purchasePlanFragment.getString(R.string.title_purchase_error), purchasePlanFragment.getString(R.string.msg_purchase_error), null);
            } else {
                DialogUtils.showErrorDialogWithListener(purchasePlanFragment.homeActivity, purchasePlanFragment.getString(R.string.title_purchase_error), purchasePlanFragment.getString(R.string.msg_purchase_error), null);
            }
        }
        // Runs after every branch, including a user cancel, so the plan list can be tapped again
        // whatever the outcome.
        if (!purchasePlanFragment.skuList.isEnabled()) {
            purchasePlanFragment.skuList.setEnabled(true);
        }
    }

    // Queries the in-app SKU details on the billing client.
    public final void querySkus(ArrayList arrayList) {
        // When the client is not ready the method returns without calling the listener at all.
        if (this.billingClient.isReady()) {
            // The ids are copied into a new list before the asynchronous query.
            // SkuDetailsResponseListener receives the details for this fragment.
            ArrayList skuIds = new ArrayList(arrayList);
            BillingClient client = this.billingClient;
            SkuDetailsResponseListener listener = new SkuDetailsResponseListener(this);
            client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuIds).setType("inapp").build(), listener);
        }
    }

    /**
     * Picks the currency from the country, saves it as the currency preference, moves the spinner,
     * and then fetches plans or reports why it cannot. For example, "CO" or null gives "COP", and
     * "MX" gives "USD".
     */
    public final void loadPlansForCountry(String countryCode) {
        String currencyPref;
        this.selectedCountry = countryCode;
        if (countryCode != null && !countryCode.equals("CO")) {
            currencyPref = "USD";
        } else {
            currencyPref = "COP";
        }
        PreferenceStore.savePreference("userPref_selected_currency", currencyPref);
        Spinner spinner = this.currencySpinner;
        if (spinner != null) {
            // The spinner is moved to the index AppUtils.findCurrencyIndex returns, right after
            // the preference is saved. The false argument means no animation.
            spinner.setSelection(AppUtils.findCurrencyIndex(), false);
        }
        ProgressDialog progressDialog = this.loadingDialog;
        // Shows the loading dialog only if it already exists and is hidden, so a second load does
        // not open another one.
        if (progressDialog != null && !progressDialog.isShowing()) {
            this.loadingDialog.show();
        }
        try {
            // Offline, the method closes the loading dialog and shows the network error, creating
            // it on first use. No request is made.
            if (!NetworkUtils.isNetworkAvailable()) {
                DialogUtils.dismissDialogSafely(this.loadingDialog, this.homeActivity);
                AlertDialog alertDialog = this.networkDialog;
                if (alertDialog == null) {
                    this.networkDialog = DialogUtils.showErrorDialog(this.homeActivity, ResourceText.getString(R.string.error_network_not_found_dialog_title), ResourceText.getString(R.string.error_network_not_found_dialog_msg));
                } else if (!alertDialog.isShowing()) {
                    this.networkDialog.show();
                }
            } else {
                // Online, any earlier network dialog is closed and the plan list URL built for
                // "google_play" is fetched. PlansResponseHandler gets the chosen currency code.
                DialogUtils.dismissDialogSafely(this.networkDialog, this.homeActivity);
                String plansUrl = TemplateFiller.buildSkusUrl("google_play");
                ApiClient.get(this.homeActivity, plansUrl, new PlansResponseHandler(this, currencyPref));
            }
        } catch (Exception e) {
            DialogUtils.dismissDialogSafely(this.loadingDialog, this.homeActivity);
            DialogUtils.showInfoDialog(this.homeActivity, ResourceText.getString(R.string.AdminDatosLocalesFragment_informacion), ResourceText.getString(R.string.PurchasePlanActivity_servicio_mantenimiento), new NoOpClickListener());
            setEmptyMessage(getString(R.string.PurchasePlanActivity_general_error));
            showEmptyState(true);
            e.getMessage();
        }
    }

    /**
     * Ends a purchase that could not be registered: stores it locally, clears the busy state and
     * shows the pending notice with the support address.
     */
    public final void handlePendingPurchase(MobilePurchaseVO mobilePurchaseVO) {
        PendingPurchase findByKey = PendingPurchaseQuery.findByKey(mobilePurchaseVO.getPurchaseToken());
        // A stored row is rewritten only when it is missing or its order id or payload is empty.
        if (findByKey == null || findByKey.getOrderId().isEmpty() || findByKey.getPayload().isEmpty()) {
            new PendingPurchase(mobilePurchaseVO).save();
        }
        // Removes the entry under key 1 from PendingPurchaseRegistry's pending map and then calls
        // release(1) on it.
        Objects.toString(PendingPurchaseRegistry.instance.pending.remove(Integer.valueOf(1)));
        PendingPurchaseRegistry.instance.release(1);
        // Re-enables the plan list and closes any registration dialog before the notice, so the
        // user is not left behind a spinner.
        this.skuList.setEnabled(true);
        ProgressDialog progressDialog = this.purchaseDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            this.purchaseDialog.dismiss();
        }
        DialogUtils.showInfoDialog(this.homeActivity, ResourceText.getString(R.string.AdminDatosLocalesFragment_informacion), ResourceText.getString(R.string.PurchasePlanActivity_info_pending_purchase) + " help@service.example", null);
    }

    public final void setEmptyMessage(String str) {
        // Adds the support address after a single space. For example, the message "No plans"
        // becomes "No plans" followed by the address.
        this.emptyText.setText(String.format("%s %s", new Object[]{str, "help@service.example"}));
    }

    public final void showEmptyState(boolean z) {
        // The value 8 is View.GONE and 0 is View.VISIBLE. true hides the currency row and the list
        // and shows the empty container, and false does the reverse.
        int i = 8;
        this.currencyContainer.setVisibility(z ? 8 : 0);
        this.skuList.setVisibility(z ? 8 : 0);
        LinearLayout linearLayout = this.emptyContainer;
        if (z) {
            i = 0;
        }
        linearLayout.setVisibility(i);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only reapplies the app locale on return from another activity. The request and result
        // codes are ignored.
        LocaleHelper.setLocale(this.homeActivity);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_purchase_plan2, viewGroup, false);
        Toolbar toolbar = this.homeActivity.toolbar;
        toolbar.setTitle(ResourceText.getString(R.string.title_purchase));
        toolbar.setSubtitle("");
        this.homeActivity.refreshNavigation();
        this.homeActivity.updateAdMargin(true);
        this.homeActivity.setFabContainerVisible(true);
        // Ends the connection BillingHelper holds and then builds a client whose purchase updates
        // go to handlePurchaseResult for this fragment. BillingSetupListener handles the setup
        // result.
        BillingHelper.endConnection();
        this.billingClient = BillingHelper.initBillingClient(this.homeActivity, (updateResult, purchases) -> handlePurchaseResult(this, updateResult, purchases));
        BillingHelper.startConnection(new BillingSetupListener(this));
        this.currencyContainer = (RelativeLayout) inflate.findViewById(R.id.rlspinnerCurrency);
        this.skuList = (ListView) inflate.findViewById(R.id.listView_skuList);
        this.currencySpinner = (Spinner) inflate.findViewById(R.id.spinnerCurrency);
        this.emptyContainer = (LinearLayout) inflate.findViewById(R.id.ll_container_empty_list);
        this.emptyText = (TextView) inflate.findViewById(R.id.tv_empty_list);
        // Default text for an empty plan list. A failed load replaces it with a general error.
        setEmptyMessage(getString(R.string.plans_purchase_empty_list_message));
        ArrayList<Currency> currencies = GlobalApplication.currencies;
        CurrencyAdapter currencyAdapter = new CurrencyAdapter(this.homeActivity, currencies);
        this.currencySpinner.setAdapter(currencyAdapter);
        Spinner spinner = this.currencySpinner;
        if (spinner != null) {
            spinner.setSelection(AppUtils.findCurrencyIndex(), false);
            this.currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                    PurchasePlanFragment purchasePlanFragment = PurchasePlanFragment.this;
                    purchasePlanFragment.selectedCurrency = (Currency) purchasePlanFragment.currencySpinner.getSelectedItem();
                    String currencySelectedPref = PurchasePlanFragment.this.selectedCurrency.getCurrency();
                    PreferenceStore.savePreference("userPref_selected_currency", currencySelectedPref);
                    // With plans loaded, a currency change only rebuilds the SKU adapter in that
                    // currency and updates the country. With none loaded, it fetches plans for the
                    // currency's country, and only when that country is set.
                    if (PurchasePlanFragment.this.skus != null && PurchasePlanFragment.this.skus.size() > 0) {
                        PurchasePlanFragment.this.selectedCountry = PurchasePlanFragment.this.selectedCurrency.getCountry().getCountry();
                        SkuAdapter skuAdapter = new SkuAdapter(PurchasePlanFragment.this.homeActivity, PurchasePlanFragment.this.skus, PurchasePlanFragment.this.selectedCurrency.getCurrency());
                        PurchasePlanFragment.this.skuList.setAdapter(skuAdapter);
                    } else if (PurchasePlanFragment.this.selectedCurrency != null && PurchasePlanFragment.this.selectedCurrency.getCountry() != null && PurchasePlanFragment.this.selectedCurrency.getCountry().getCountry() != null) {
                        PurchasePlanFragment.this.loadPlansForCountry(PurchasePlanFragment.this.selectedCurrency.getCountry().getCountry());
                    }
                }

                @Override
                public final void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
        // Uses the same index the spinner was moved to, so selectedCurrency is set before any
        // selection event fires.
        this.selectedCurrency = currencies.get(AppUtils.findCurrencyIndex());
        // Runtime permissions start at API 23. Without fine location, the user is told why it is
        // needed, and DialogClickListener with code 1 handles the answer.
        if (Build.VERSION.SDK_INT >= 23 && this.homeActivity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != 0) {
            DialogUtils.showInfoDialog(this.homeActivity, getString(R.string.title_location_permission), getString(R.string.message_inicial_location_permission_start) + "\n" + getString(R.string.message_location_permission_final_purchase), new DialogClickListener(this, 1));
        }
        // Created last so that loadPlansForCountry, called from onResume, finds it and can show or
        // dismiss it.
        this.loadingDialog = DialogUtils.showProgressDialog(this.homeActivity);
        this.loadingDialog.setMessage(getString(R.string.loading));
        return inflate;
    }

    @Override
    public final void onDestroy() {
        // Closes the billing connection opened in onCreateView.
        BillingHelper.endConnection();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker().logScreenView(this.homeActivity, "PurchasePlanFragment");
        HomeActivity homeActivity2 = this.homeActivity;
        // With fine location granted, a disabled location service brings up the settings prompt,
        // and otherwise the stored GPS country is used. Without the permission, the user's saved
        // country is used if it is non-empty, and otherwise no plans load.
        if (homeActivity2 != null && ContextCompat.checkSelfPermission(homeActivity2, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            if (!AppUtils.isLocationEnabled(this.homeActivity)) {
                AlertDialog alertDialog = this.gpsDialog;
                if (alertDialog == null) {
                    this.gpsDialog = DialogUtils.showConfirmDialog(this.homeActivity, ResourceText.getString(R.string.AdminDatosLocalesFragment_informacion), getString(R.string.message_status_gps), getString(R.string.configuration), new DeleteAccountDialogListener(this, 1), getString(R.string.info_dialog_cancel_button), new ActionClickListener(this, 2));
                } else if (!alertDialog.isShowing()) {
                    this.gpsDialog.show();
                }
            } else {
                String countryCode = PreferenceStore.getPreference("userPref_countryGPS");
                // An empty stored country starts LookupTask on a new thread to resolve it. A null
                // one reaches loadPlansForCountry(null), which chooses COP.
                if (countryCode != null && countryCode.isEmpty()) {
                    new Thread(new LookupTask(this, 1)).start();
                } else {
                    loadPlansForCountry(countryCode);
                }
            }
        } else if (UserPreferences.getSelectedCountry() != null && !UserPreferences.getSelectedCountry().equals("")) {
            loadPlansForCountry(UserPreferences.getSelectedCountry());
        }
    }
}
