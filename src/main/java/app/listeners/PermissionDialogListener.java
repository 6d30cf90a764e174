/*
 * Dialog button handler that, by type, asks for camera permission on behalf of the capture
 * activity, or dismisses the dialog and opens the system location settings from the purchase-plan
 * fragment's home activity.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.core.app.ActivityCompat;

import com.manateeworks.cameraDemo.ActivityCapture;

import app.premium.ui.PurchasePlanHuaweiFragment;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
   // selects which action this listener performs
   public final int type;
   public final Object target;

   public PermissionDialogListener(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int type = this.type;
      Object target = this.target;

      switch (type) {
         case 0:
            ActivityCapture capture = (ActivityCapture)target;
            // The user's answer comes back to the activity's onRequestPermissionsResult tagged
            // with request code 12322.
            ActivityCompat.requestPermissions(capture, new String[]{"android.permission.CAMERA"}, 12322);
            break;
         default:
            PurchasePlanHuaweiFragment fragment = (PurchasePlanHuaweiFragment)target;
            dialog.dismiss();
            // Started through homeActivity, so its onActivityResult gets request code 999 when the
            // user returns from the settings screen.
            fragment.homeActivity.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 999);
      }

   }
}
