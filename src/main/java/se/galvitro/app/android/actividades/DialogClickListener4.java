package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

import app.premium.ui.PurchasePlanFragment;

/**
 * actionId 0 requires an AccountFragment target and restarts its document task. Any other value
 * requires a PurchasePlanFragment and re-enables its skuList.
 */
public final class DialogClickListener4 implements DialogInterface.OnClickListener {
    public final BaseHomeFragment target;
    public final int actionId;

    public DialogClickListener4(BaseHomeFragment target, int actionId) {
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (actionId){
            case 0:
                AccountFragment principalFragment = ((AccountFragment)target);
                principalFragment.resetDocumentTask();
                break;
            default:
                ((PurchasePlanFragment)target).skuList.setEnabled(true);
                break;
        }
    }
}
