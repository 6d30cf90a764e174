/*
 * Dialog click listener that leaves the account screen for home. It passes the stored extra string
 * and the chosen DialogOption as navigation extras through NavigationHelper.goHomeAndFinish.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;
import android.net.Uri;

import java.util.HashMap;

import app.menu.DialogOption;
import se.galvitro.app.android.actividades.helper.NavigationHelper;

public final class OpenOptionClickListener implements android.content.DialogInterface.OnClickListener {

    public final AccountFragment owner;
    public final String extraValue;
    public final DialogOption dialogOption;

    public OpenOptionClickListener(String extraParam, AccountFragment fragment, DialogOption dialogOption) {
        this.owner = fragment;
        this.extraValue = extraParam;
        this.dialogOption = dialogOption;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AccountFragment fragment = this.owner;
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("", this.extraValue);
        extras.put("extra_parameter_option", this.dialogOption);
        Uri uri = fragment.selectedFileUri;
        // If the fragment holds a picked file URI, it becomes the application's deepLink before
        // navigating. With none picked, any earlier deepLink is left as it was.
        if (uri != null) {
            fragment.app.deepLink = uri;
        }
        NavigationHelper.goHomeAndFinish(fragment.homeActivity, extras);
    }
}
