/*
 * Applies a choice from the language dialog. When the picked index differs from the current one,
 * it updates the label and the shared AtomicInteger, switches the app locale, renames the
 * favorites entry in the stored EXPAND value and returns to the home screen.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

import app.core.LocaleHelper;
import se.galvitro.app.android.actividades.helper.NavigationHelper;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import app.util.PreferenceStore;

public final class LanguageChangeListener implements DialogInterface.OnClickListener {
    public final GeneralSettingsFragment fragment;
    public final AtomicInteger selection;
    public final TextView label;
    public final String[] languages;

    public LanguageChangeListener(final TextView lblLenguage, final AtomicInteger choice, final GeneralSettingsFragment generalSettingsFragment, final String[] languages) {
        this.fragment = generalSettingsFragment;
        this.selection = choice;
        this.label = lblLenguage;
        this.languages = languages;
    }

    @Override
    public void onClick(final DialogInterface dialog, int item) {
        ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker().logCategorizedEvent("cambiar_ajustes_generales_aplicacion", null, "Se cambia idioma de la app", null);
        // An index outside GlobalApplication.locales falls back to 0; for example, item 5 with
        // three locales becomes 0. The languages array must therefore be at least as long as that
        // list.
        if (item >= GlobalApplication.locales.size() || item < 0) {
            item = 0;
        }
        // Picking the current language only closes the dialog, with no locale change or
        // navigation.
        if (this.selection.get() == item) {
            dialog.dismiss();
        } else {
            final String selected = this.languages[item];
            this.label.setText(selected);
            this.selection.set(item);
            LocaleHelper.applyLocale(this.fragment.getActivity(), item);
            final String sources = PreferenceStore.getPreference("EXPAND");
            // The rename runs only when EXPAND is non-empty and contains the stored
            // favorite-category name, which is swapped for the fragment's msg_header_favorites
            // string.
            if (sources != null && !sources.equals("") && sources.contains(PreferenceStore.getPreference("name_category_favorite"))) {
                PreferenceStore.savePreference("EXPAND", sources.replace(PreferenceStore.getPreference("name_category_favorite"), this.fragment.getString(R.string.msg_header_favorites)));
            }
            NavigationHelper.goHome(this.fragment.homeActivity);
            dialog.dismiss();
        }
    }
}
