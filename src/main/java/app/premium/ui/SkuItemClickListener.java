/*
 * Starts a plan purchase on PurchasePlanHuaweiFragment when a list item is tapped. With a session,
 * it logs an analytics event, disables the plan list against further taps and shows a confirmation
 * dialog that must be answered with a button. Without a session, it shows a login prompt instead.
 */
package app.premium.ui;

import app.services.AnalyticsTracker;
import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.util.SessionStore;

import se.galvitro.app.android.actividades.DialogOptionListener;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.SkuVO;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

import app.google.sheets.ResourceText;

public final class SkuItemClickListener implements AdapterView.OnItemClickListener {

    public final PurchasePlanHuaweiFragment host;

    public SkuItemClickListener(PurchasePlanHuaweiFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (SessionStore.hasSession()) {
            // position indexes host.skus directly, so the list must show the SKUs in the same
            // order.
            SkuVO skuVO = host.skus.get(position);
            AnalyticsTracker.logCategorizedEvent("clic_comprar_plan_servicios_premium", null,
                    "Usuario da clic en alg\u00fan plan", null);
            // The list view is looked up from rootView and cached when it is not yet set. If
            // rootView is also null, nothing is disabled.
            if (host.skuList == null) {
                if (host.rootView != null) {
                    host.skuList = (ListView) host.rootView.findViewById(R.id.listView_skuList);
                    host.skuList.setEnabled(false);
                }
            } else {
                host.skuList.setEnabled(false);
            }
            // Buying goes to OriginArgumentsListener and cancelling to ClickActionListener action
            // 3. setCancelable(false) stops back presses and outside taps from closing the dialog.
            new AlertDialog.Builder(host.homeActivity)
                    .setIcon(R.drawable.ic_alert)
                    .setTitle(ResourceText.getString(R.string.PurchasePlanActivity_pregunta))
                    .setMessage(ResourceText.getString(R.string.PurchasePlanActivity_adquirir_subscripcion))
                    .setPositiveButton(ResourceText.getString(R.string.PurchasePlanActivity_comprar_subscripcion),
                            new OriginArgumentsListener(host))
                    .setNegativeButton(ResourceText.getString(R.string.PurchasePlanActivity_cancelar_compra),
                            new ClickActionListener(host, 3))
                    .setCancelable(false)
                    .show();
        } else {
            // The login dialog's choice is handled by DialogOptionListener action 4.
            DialogUtils.showLoginDialog(host.homeActivity, host.getString(R.string.msg_title_dialog_info),
                    host.getString(R.string.msg_content_dialog_information_planes),
                    new DialogOptionListener(host, 4));
        }
    }
}
