/*
 * Dialog button handler whose type, fixed at construction, picks one of several unrelated actions
 * on the target. These are finishing the capture activity, opening a supported-documents web view,
 * re-enabling a save button, returning to the login screen, or letting a permission request
 * continue.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.karumi.dexter.PermissionToken;
import com.manateeworks.cameraDemo.ActivityCapture;

import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.actividades.WebViewFragment;

import app.premium.ui.LoginFragment;
import app.premium.ui.ConfigGoogleDriveFragment;
import app.premium.ui.SecretAnswerResponseHandler;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
   // selects which action this listener performs
   public final int type;
   /**
    * Its runtime class must match type, since each branch casts it and a mismatch throws
    * ClassCastException.
    */
   public final Object target;

   public ConfirmDialogListener(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int type = this.type;
      Object target = this.target;

      switch (type) {
      case 0:
         Activity capture = (ActivityCapture)target;
         capture.finish();
         break;
      case 1:
         HomeActivity homeActivity = (HomeActivity)target;
         Bundle args = new Bundle();
         args.putString("extra_parameter_title", "Documentos Soportados");

         String url;
            // If the settings lookup throws, a fixed fallback address is used instead, so the web
            // view still opens.
            try {
               url = homeActivity.settings.getLinkDocumentosSoportados();
            } catch (Exception e) {
               url = e.getMessage();
               url = "https://www.app.example/#caracApp";
            }

         args.putString("extra_parameter_url", url);
         FragmentManager fragmentManager = homeActivity.getSupportFragmentManager();
         WebViewFragment webView = new WebViewFragment();
         // The fragment is placed by tag and gets the title and address through the arguments
         // bundle.
         DialogUtils.replaceFragmentByTag(fragmentManager, webView, "documentos_soportados_web_view", args);
         break;
      case 2:
         ConfigGoogleDriveFragment driveFragment = (ConfigGoogleDriveFragment) target;
         // Re-enables the drive settings fragment's save button.
         driveFragment.btnGuardar.setEnabled(true);
         break;
      case 3:
         SecretAnswerResponseHandler secretAnswerResponseHandler = (SecretAnswerResponseHandler) target;
         FragmentManager mainFragmentManager = secretAnswerResponseHandler.fragment.homeActivity.getSupportFragmentManager();
         // Swaps the main fragment for a new LoginFragment, reaching the fragment manager through
         // the response handler's fragment and its home activity.
         DialogUtils.replaceMainFragment(new LoginFragment(), mainFragmentManager, true);
         break;
         // Any type above 3, or a negative type, lands here, so the target must then be a Dexter
         // PermissionToken; continuing it lets the library go on to the system permission prompt.
         default:
            ((PermissionToken)target).continuePermissionRequest();
      }

   }
}
