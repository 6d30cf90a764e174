/*
 * Click handler whose type picks an action: nothing, finishing an interstitial, or, for any other
 * type, showing a country picker dialog that cannot be cancelled from the terms fragment's splash
 * activity. The picker is a spinner backed by the localized country list. A selection listener is
 * set on the spinner, and separate OK and cancel listeners each receive the fragment.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import se.galvitro.app.android.actividades.InterstitialActivity;
import se.galvitro.app.android.actividades.SplashActivityLite;
import se.galvitro.app.android.actividades.helper.CountrySelectionListener;
import se.galvitro.app.android.actividades.ChoiceDialogListener;
import se.galvitro.app.android.actividades.UnbindAndFinishListener;
import se.galvitro.app.android.actividades.TermsAndConditionsFragment;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

import app.google.sheets.ResourceText;
import app.menu.CountryAdapter;

public final class DialogClickListener implements View.OnClickListener {
   // selects which action this listener performs
   public final int type;
   /**
    * Must be the class the chosen branch casts to, or the click throws ClassCastException.
    */
   public final Object target;

   public DialogClickListener(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onClick(View v) {
      int type = this.type;
      Object target = this.target;

      switch (type) {
         case 0:
            break;
         case 1:
            InterstitialActivity interstitial = (InterstitialActivity)target;
            interstitial.finish();
            break;
         default:
            // Every type other than 0 and 1 lands here, so the target must then be a
            // TermsAndConditionsFragment.
            TermsAndConditionsFragment fragment = (TermsAndConditionsFragment)target;
            SplashActivityLite splashActivity = fragment.splashActivity;
            LayoutInflater inflater = splashActivity.getLayoutInflater();
            String title = fragment.getString(R.string.title_dialog_country);
            DialogInterface.OnClickListener positiveListener = new ChoiceDialogListener(fragment, 0);
            DialogInterface.OnClickListener negativeListener = new UnbindAndFinishListener(fragment, 0);
            // Inflating with a null parent is enough here because the dialog hosts the view
            // through setView.
            View dialogView = inflater.inflate(R.layout.dialog_spinner_countries, null);
            Spinner spinner = (Spinner)dialogView.findViewById(R.id.spCountries);
            CountryAdapter adapter = new CountryAdapter(splashActivity, GlobalApplication.localizeCountries());
            // The adapter, listener and dialog are set up only while the activity is not
            // finishing, since a dialog tied to a closing window can fail with a bad-token error.
            if(!splashActivity.isFinishing()) {
               spinner.setAdapter(adapter);
               AdapterView.OnItemSelectedListener selectionListener = new CountrySelectionListener(spinner);
               spinner.setOnItemSelectedListener(selectionListener);

               (new AlertDialog.Builder(splashActivity))
                   .setTitle(title).setIcon(R.drawable.ic_alert)
                   .setCancelable(false).setPositiveButton(ResourceText.getString(R.string.info_dialog_ok_button), positiveListener)
                   .setNegativeButton(ResourceText.getString(R.string.info_dialog_cancel_button), negativeListener)
                   .setView(dialogView)
                   .create().show();
            }
      }

   }
}
