/*
 * Turns the SKU list response for a PurchasePlanHuaweiFragment into its list view. On success the
 * JSON data is parsed into SkuVO objects and stored on the fragment. A non-empty list is also
 * cached as a map keyed by SKU code under HASH_SKUS, bound to a SkuAdapter that carries tag, and
 * made clickable through SkuItemClickListener. An empty result or a failure closes the loading
 * dialog and shows the empty-state message instead.
 */
package app.premium.ui;

import android.widget.ListView;

import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.google.sheets.ApiResponseHandler;
import app.google.sheets.ResourceText;
import app.ui.adapters.SkuAdapter;
import app.util.ApiClient;
import app.util.PreferenceStore;
import app.util.SkuMapToken;
import app.util.UserPreferences;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.ApiResponse;
import se.galvitro.app.android.business.premium.SkuVO;
import se.galvitro.app.cedula.R;

public final class SkuListResponseHandler extends ApiResponseHandler {
    public final PurchasePlanHuaweiFragment owner;
    public final String tag;
    public static final int DEFAULT_CODE = 0;

    public SkuListResponseHandler(PurchasePlanHuaweiFragment owner, String tag) {
        super();
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public boolean getUseSynchronousMode() {
        // Returning false keeps the HTTP client in asynchronous mode, so these callbacks are not
        // run synchronously on the request thread.
        return false;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content) {
        DialogUtils.dismissDialogSafely(owner.loadingDialog, owner.homeActivity);
        // content is the response code, and null content throws here. SKM01 adds an info dialog
        // and a maintenance message, but after this block every failure sets the general error
        // text and shows the empty view, so that text is what stays visible.
        if (content.equals("SKM01")) {
            String title = ResourceText.getString(R.string.AdminDatosLocalesFragment_informacion);
            String message = ResourceText.getString(R.string.PurchasePlanActivity_servicio_mantenimiento);
            DialogUtils.showInfoDialog(owner.homeActivity, title, message, new NoOpDialogListener());
            String emptyMessage = owner.getString(R.string.PurchasePlanActivity_servicio_mantenimiento) + owner.getString(R.string.PurchasePlanActivity_servicio_mantenimiento_report);
            owner.showEmptyMessage(emptyMessage);
        }

        String errorMessage = owner.getString(R.string.PurchasePlanActivity_general_error);
        owner.showEmptyMessage(errorMessage);
        owner.setEmptyVisible(true);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, ApiResponse response) {
        response.getData();
        Type type = new SkuListTypeToken().getType();
        // Parsing uses the shared ApiClient.gson, and owner.skus is replaced even when the result
        // is null or empty.
        List<SkuVO> skuList = (List<SkuVO>) ApiClient.gson.fromJson(response.getData(), type);

        owner.skus = skuList;

        if (skuList != null && !skuList.isEmpty()) {
            Map<String, SkuVO> skuMap = new HashMap<>();

            for (SkuVO prefsResponse : owner.skus) {
                // The map key is the SKU code; a repeated code keeps the last SKU.
                String skuCode = prefsResponse.getSkuCode();
                skuMap.put(skuCode, prefsResponse);
            }

            boolean hasAuth = UserPreferences.sendEnabledFlag;

            Type type2 = (new SkuMapToken()).getType();
            Gson gson = new Gson();
            // If serializing the map fails, stringMap stays null and that null is what gets saved.
            String stringMap = null;

            try {
                stringMap = gson.toJson(skuMap, type2);
            } catch (Exception ignored) {}
            PreferenceStore.savePreference("HASH_SKUS", stringMap);

            ListView skuListView = owner.skuList;
            List<SkuVO> skus = owner.skus;
            // The adapter gets the list both in its constructor and in its skus field, and
            // notifyDataSetChanged then redraws it.
            SkuAdapter adapter = new SkuAdapter(owner.homeActivity, skus, tag);

            skuListView.setAdapter(adapter);
            adapter.skus = skus;
            adapter.notifyDataSetChanged();
            owner.skuList.setOnItemClickListener(new SkuItemClickListener(owner));
            // On this path the loading dialog closes only after the list is bound; every path
            // closes it once.
            DialogUtils.dismissDialogSafely(owner.loadingDialog, owner.homeActivity);
            owner.setEmptyVisible(false);
        } else {
            DialogUtils.dismissDialogSafely(owner.loadingDialog, owner.homeActivity);
            String emptyMessage2 = owner.getString(R.string.plans_purchase_empty_list_message);
            owner.showEmptyMessage(emptyMessage2);
            owner.setEmptyVisible(true);
        }
    }
}
