/*
 * Applies a choice from the font-size dialog for the sources list: it logs the change, stores the
 * index, shows the chosen label and closes the dialog.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

import se.galvitro.app.android.services.util.GlobalApplication;
import app.util.PreferenceStore;

public final class FontSizeListener implements DialogInterface.OnClickListener {

    public final GeneralSettingsFragment fragment;
    public final CharSequence[] items;
    public final int[] selectedIndex;

    public FontSizeListener(final GeneralSettingsFragment fragment, final CharSequence[] items, final int[] selectedIndex) {
        this.fragment = fragment;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker().logCategorizedEvent("cambiar_ajustes_generales_aplicacion", null, "Se cambia tamaño letra listado fuentes", null);
        // The index is stored as its decimal string; for example, which 2 becomes "2".
        String val = "" + which;
        PreferenceStore.savePreference("SIZE_SOURCES", val);
        this.fragment.dimensionsView.setText(this.items[which].toString());
        // selectedIndex is a one-element array shared with the creator, so the new index stays
        // visible to it after the dialog closes.
        selectedIndex[0] = which;
        dialog.dismiss();
    }
}
