/*
 * Handles the plans response for PurchasePlanFragment. On success it parses the data into SkuVO
 * objects, stores them on the fragment, rebuilds pendingPurchases from their codes and saves a
 * code-to-SKU JSON map under HASH_SKUS. It then asks the fragment to query Play for those codes
 * and binds a SkuAdapter to the list. A missing or empty list, or any failure, ends in the
 * fragment's empty-state message, and the loading dialog is closed on every path.
 */
package app.premium.ui;

import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.google.sheets.ApiResponseHandler;
import app.google.sheets.ResourceText;
import app.util.ApiClient;
import app.util.PreferenceStore;
import app.util.SkuMapToken;
import app.ui.adapters.SkuAdapter;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.ApiResponse;
import se.galvitro.app.android.business.premium.SkuVO;
import se.galvitro.app.cedula.R;

public final class PlansResponseHandler extends ApiResponseHandler {

    public static final int DEFAULT_CODE = 0;

    public final PurchasePlanFragment fragment;
    public final String tag;

    @Override
    public final boolean getUseSynchronousMode() { return false; }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, ApiResponse response) {
        final Type listType = new SkuListTypeToken().getType();
        final String skusJson = response.getData();
        // Gson returns null for null or empty data, so fragment.skus can become null; the check
        // below treats that like an empty list.
        final List<SkuVO> skuVOList = ApiClient.gson.fromJson(skusJson, listType);
        fragment.skus = skuVOList;

        // We have retrieved values
        if (skuVOList != null && !skuVOList.isEmpty()) {
            // Mapeando los skus para guardarlos en un preference store
            final Map<String, SkuVO> skuMap = new HashMap<>();

            // Cleared before refilling so that codes from an earlier response are not queried
            // again alongside the new ones.
            if (fragment.pendingPurchases.size()>0){
                fragment.pendingPurchases.clear();
            }
            // A duplicate SKU code keeps only the last SkuVO in the map, but it is added to
            // pendingPurchases once per item.
            for (SkuVO item : fragment.skus) {
                // The map is keyed by the SKU code, the key PendingPurchaseRecovery.findSku reads
                // HASH_SKUS back with.
                skuMap.put(item.getSkuCode(), item);
                fragment.pendingPurchases.add(item.getSkuCode());
            }

            // Generar el mapa de los skus
            Type skuMapType = new SkuMapToken().getType();
            Gson gson = new Gson();
            String hashSkus = null;
            // If serialization throws, null is saved under HASH_SKUS and the rest of the success
            // path still runs.
            try {
                hashSkus = gson.toJson(skuMap, skuMapType);
            } catch (Exception e) {
                // hashSkus stays null
            }
            PreferenceStore.savePreference("HASH_SKUS", hashSkus);

            // We query Google Play for available items
            fragment.querySkus(fragment.pendingPurchases);

            final SkuAdapter skuAdapter = new SkuAdapter(fragment.homeActivity, fragment.skus, tag);
            fragment.skuList.setAdapter(skuAdapter);
            skuAdapter.skus = fragment.skus;
            skuAdapter.notifyDataSetChanged();
            // Item clicks are wired only when plans exist; the empty branch leaves any earlier
            // listener in place.
            fragment.skuList.setOnItemClickListener(new PlanItemClickListener(fragment));

            // Hide loading dialog
            DialogUtils.dismissDialogSafely(fragment.loadingDialog, fragment.homeActivity);
            fragment.showEmptyState(false);
        } else {
            // No items available, we display a message
            DialogUtils.dismissDialogSafely(fragment.loadingDialog, fragment.homeActivity);
            // Example: data "[]" parses to an empty list and lands here, and pendingPurchases
            // keeps its previous contents because it is only cleared in the branch above.
            fragment.setEmptyMessage(fragment.getString(R.string.plans_purchase_empty_list_message));
            fragment.showEmptyState(true);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString) { // Hide loading dialog
        DialogUtils.dismissDialogSafely(fragment.loadingDialog, fragment.homeActivity);
        // Only SKM01 gets the extra info dialog; the general error empty state below is set for
        // every failure, including SKM01.
        if (responseString.equals("SKM01")) {
            DialogUtils.showInfoDialog(fragment.homeActivity,
                    ResourceText.getString(R.string.AdminDatosLocalesFragment_informacion),
                    ResourceText.getString(R.string.PurchasePlanActivity_servicio_mantenimiento),
                    new NoOpClickListener2());
        }

        // Display error
        fragment.setEmptyMessage(fragment.getString(R.string.PurchasePlanActivity_general_error));
        fragment.showEmptyState(true);
    }

    public PlansResponseHandler(PurchasePlanFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }
}
