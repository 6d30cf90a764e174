package app.premium.ui;

import app.services.AnalyticsTracker;
import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;


import app.google.sheets.ResourceText;
import app.util.SessionStore;

import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.actividades.DialogClickListener4;
import se.galvitro.app.android.actividades.DialogClickListener2;
import se.galvitro.app.android.business.premium.SkuVO;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

/**
 * Used when the client tries to buy a subscription.
 *
 */
public final class PlanItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The fragment containing the view to use during processing.
     */
    public final PurchasePlanFragment owner;

    /**
     * Construct an instance that assigns the owner.
     *
     * @param owner Fragment containing the view needed during processing of click.
     */
    public PlanItemClickListener(PurchasePlanFragment owner) {
        this.owner = owner;
    }

    /**
     * Callback method to be invoked when an item in this AdapterView has been clicked.
     *
     * @param parent   The AdapterView where the click happened.
     * @param v        The view within the AdapterView that was clicked (this will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
        // Without a premium session a login prompt is shown instead of the purchase dialog.
        if (SessionStore.hasSession()) {
            // position indexes owner.skus directly, so that list must stay in step with the
            // adapter.
            final SkuVO selectedSku = owner.skus.get(position);
            AnalyticsTracker.logCategorizedEvent("clic_comprar_plan_servicios_premium", null,
                    "Usuario da clic en algún plan", null);
            // The list is disabled while the purchase dialog is open so a second tap cannot open
            // another. Nothing here enables it again.
            owner.skuList.setEnabled(false);
            // The dialog cannot be cancelled, so the user must pick one of the two buttons and one
            // of their listeners always runs.
            new AlertDialog.Builder(owner.homeActivity)
                    .setIcon(R.drawable.ic_alert)
                    .setTitle(ResourceText.getString(R.string.PurchasePlanActivity_pregunta))
                    .setMessage(ResourceText.getString(R.string.PurchasePlanActivity_adquirir_subscripcion))
                    .setPositiveButton(ResourceText.getString(R.string.PurchasePlanActivity_comprar_subscripcion), new BuyClickListener(owner, selectedSku))
                    .setNegativeButton(ResourceText.getString(R.string.PurchasePlanActivity_cancelar_compra), new DialogClickListener4(this.owner, 1))
                    .setCancelable(false)
                    .show();
        } else {
            String titleDialog = owner.getString(R.string.msg_title_dialog_info);
            String contentDialog = owner.getString(R.string.msg_content_dialog_information_planes);
            DialogUtils.showLoginDialog(owner.homeActivity, titleDialog, contentDialog, new DialogClickListener2(owner, 2));
        }
    }
}
