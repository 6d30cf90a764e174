/*
 * Click handler whose type picks one of two paths. It either closes the capture activity with an
 * open-form result, or, on the premium settings screen, warns the user or opens the drive
 * configuration fragment, depending on whether sync is enabled.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.manateeworks.cameraDemo.ActivityCapture;

import se.galvitro.app.android.actividades.helper.DialogUtils;

import app.google.sheets.AppUtils;
import app.premium.ui.ConfigGoogleDriveFragment;
import app.premium.ui.PremiumConfigFragment;

public final class ResultOrDialogClickListener implements View.OnClickListener {
   // selects which action this listener performs
   public final int type;
   public final Object target;

   public ResultOrDialogClickListener(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onClick(View v) {
      int type = this.type;
      Object target = this.target;

      switch (type) {
         case 0:
            Activity activity = (ActivityCapture)target;
            Intent intent = activity.getIntent();
            // The caller receives "AbrirFormulario" set to "OK" plus the origin class name, both
            // added to the intent that launched the capture activity.
            intent.putExtra("AbrirFormulario", "OK");
            intent.putExtra("extra_parameter_origin", ActivityCapture.class.getCanonicalName());
            // When embedded in a parent activity, the result goes to the parent; -1 is
            // Activity.RESULT_OK.
            if(activity.getParent() == null) {
               activity.setResult(-1, intent);
            } else {
               activity.getParent().setResult(-1, intent);
            }

            activity.finish();
            break;
         default:
                PremiumConfigFragment configFragment = (PremiumConfigFragment)target;

                // While sync is enabled, only the warning is shown and the drive configuration
                // screen is not opened.
                if(AppUtils.isSyncEnabled()){
                    configFragment.showHuaweiWarning();
                }else{
                    FragmentManager fragmentManager = configFragment.homeActivity.getSupportFragmentManager();
                    ConfigGoogleDriveFragment driveFragment = new ConfigGoogleDriveFragment();
                    // Replaces the main fragment with a new drive configuration fragment.
                    DialogUtils.replaceMainFragment(driveFragment, fragmentManager, false);
                }
      }

   }
}
