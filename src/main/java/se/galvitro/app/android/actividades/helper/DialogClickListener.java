package se.galvitro.app.android.actividades.helper;

import android.content.DialogInterface;

import app.premium.ui.DeleteAccountResponseHandler2;
import se.galvitro.app.android.actividades.HomeActivity;

/**
 * Dialog button listener shared by several screens; kind picks the action and target must match
 * it. Kind 1: the account was deleted (DeleteAccountResponseHandler2), so the code dialog closes
 * and the premium session ends.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (this.kind) {
            case 1: {
                final DeleteAccountResponseHandler2 handler = (DeleteAccountResponseHandler2) this.target;
                handler.owner.dismiss();
                ((HomeActivity) handler.owner.activity).savePremiumPreferencesAndLogout();
                break;
            }
        }
    }
}
