package se.galvitro.app.android.actividades;

import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import app.google.sheets.ResourceText;
import app.premium.ui.SubscriptionFragment;
import app.util.DialogUtils;
import app.util.NetworkUtils;
import app.util.SettingsManager;
import se.galvitro.app.android.actividades.helper.NavigationHelper;
import se.galvitro.app.cedula.R;

/**
 * Click handler chosen by kind: 2 opens the premium plans video of the subscription screen in the
 * browser.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MenuClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 2:
                SubscriptionFragment fragment = (SubscriptionFragment) this.target;
                // When offline, a connection error is shown and no link is opened.
                if (NetworkUtils.isNetworkAvailable()) {
                    Toast.makeText(fragment.homeActivity, ResourceText.getString(R.string.message_opening_external_browser),
                            Toast.LENGTH_LONG).show();
                    String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension("html");
                    Uri uri = Uri.parse(SettingsManager.getSettings().getLinkVideoPremiumPlanes());
                    if (!NavigationHelper.viewUri(fragment.homeActivity, uri, type)) {
                        Toast.makeText(fragment.homeActivity, ResourceText.getString(R.string.no_browser_found),
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    DialogUtils.showConnectionError(fragment.homeActivity);
                }
                break;
        }
    }
}
