/*
 * Dialog button handler that dispatches on kind, a fixed code set at construction, and casts
 * target to the type that code expects; a mismatched pair throws ClassCastException on click. Kind
 * 0 closes a response handler's dialog, 1 signs out of Google when a sign-in client exists, 2
 * replaces the main fragment with the login screen, and any other value re-enables a purchase
 * screen's SKU list.
 */
package app.premium.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.cedula.R;

public final class ClickActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                ((CambiarDeviceResponseHandler) this.target).dialog.dismiss();
                return;
            }

            case 1: {
                ConfigGoogleDriveFragment fragment = (ConfigGoogleDriveFragment) target;
                // With no sign-in client there is nothing to sign out of, so the click does
                // nothing.
                if (fragment.signInClient != null) {
                    fragment.signOutGoogle(false);
                }
                return;
            }

            case 2: {
                SecretAnswerResponseHandler object = (SecretAnswerResponseHandler) target;
                FragmentManager fragmentManager = object.fragment.homeActivity.getSupportFragmentManager();
                DialogUtils.replaceMainFragment(new LoginFragment(), fragmentManager, true);
                return;
            }

            default: {
                PurchasePlanHuaweiFragment fragment = (PurchasePlanHuaweiFragment) target;
                // The list is looked up from rootView only on first use and then cached in the
                // fragment. With no root view the click is ignored.
                if (fragment.skuList == null) {
                    View rootView = fragment.rootView;
                    if (rootView == null) {
                        return;
                    }

                    fragment.skuList = (ListView) rootView.findViewById(R.id.listView_skuList);
                }

                fragment.skuList.setEnabled(true);
                return;
            }
        }

    }

    public ClickActionListener(Object target, int id) {
        this.kind = id;
        this.target = target;
    }
}
