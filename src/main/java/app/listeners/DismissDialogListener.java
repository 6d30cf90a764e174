/*
 * Dialog button handler that, by type, either runs the capture activity's back-press handling or
 * dismisses the dialog and reloads the purchase-plan fragment's products for the saved country.
 */
package app.listeners;

import android.content.DialogInterface;

import com.manateeworks.cameraDemo.ActivityCapture;

import app.premium.ui.PurchasePlanHuaweiFragment;

import app.util.UserPreferences;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
   // selects which action this listener performs
   public final int type;
   public final Object target;

   public DismissDialogListener(Object target, int type) {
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
            capture.onBackPressed();
            break;
         default:
            // Any type other than 0 lands here, so the target must then be a
            // PurchasePlanHuaweiFragment.
            PurchasePlanHuaweiFragment fragment = (PurchasePlanHuaweiFragment)target;
            dialog.dismiss();
            // Loading is skipped when no country is saved or the saved value is empty, so the
            // fragment's current list stays as it is.
            if(UserPreferences.getSelectedCountry()!=null){
                if(!UserPreferences.getSelectedCountry().equals("")){
                    fragment.loadSkusForCountry(UserPreferences.getSelectedCountry());
                }
            }

      }

   }
}
