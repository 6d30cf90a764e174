/*
 * Click handler whose type picks an action on its target. It either toggles the capture activity's
 * h flag and calls e(), submits a device-change request from a confirmation dialog, or loads the
 * spreadsheet in the drive settings fragment.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.manateeworks.cameraDemo.ActivityCapture;

import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.PostParams;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

import app.services.AnalyticsTracker;
import app.util.ApiClient;
import app.premium.ui.ChangeDeviceDialog;
import app.premium.ui.CambiarDeviceResponseHandler;
import app.premium.ui.ConfigGoogleDriveFragment;

public final class MultiActionClickListener implements View.OnClickListener {
   // selects which action this listener performs
   public final int type;
   /**
    * Typed as View.OnCreateContextMenuListener, which activities, fragments and dialogs all
    * implement, so one field can hold each target kind; each branch casts it to the class it
    * needs.
    */
   public final View.OnCreateContextMenuListener target;

   public MultiActionClickListener(View.OnCreateContextMenuListener target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onClick(View v) {
      int type = this.type;
      Object target = this.target;

      switch (type) {
         case 0:
            ActivityCapture capture = (ActivityCapture) target;
            capture.h = !capture.h;
            capture.e();
            break;
         case 1:
            GlobalApplication globalApp;
            ChangeDeviceDialog dialog = (ChangeDeviceDialog) target;
            // The code the user typed is trimmed of surrounding whitespace before it is sent.
            String validationToken = dialog.confirmationCode.getText().toString().trim();

            globalApp = (GlobalApplication) GlobalApplication.appContext;
            AnalyticsTracker tracker = globalApp.getAnalyticsTracker();
            Activity activity = dialog.activity;
            // Logs a screen view against the dialog's activity on every press.
            tracker.logScreenView(activity, "CambiarDeviceDialog Premium Screen");

            PostParams params = new PostParams();
            params.addPostParam("validationToken", validationToken);

            // A progress dialog is shown before the request starts; CambiarDeviceResponseHandler
            // is given the dialog and handles the server's reply.
            DialogUtils.showProgressDialogWithMessage(dialog.activity, dialog.getContext().getResources().getString(R.string.CambiarDeviceDialog_cambiar_cambiando_dispositivo));

            // The token is sent as the only POST parameter, validationToken.
            ApiClient.post(dialog.activity, "https://premium.app.example/PremiumService/API/v1/deviceIdChange", params, new CambiarDeviceResponseHandler(dialog));
            break;
         default:
                // Any type other than 0 or 1 lands here, so the target must then be a
                // ConfigGoogleDriveFragment.
                ConfigGoogleDriveFragment driveFragment = (ConfigGoogleDriveFragment)target;
                driveFragment.loadSpreadsheet();
      }

   }
}
