package se.galvitro.app.android.actividades;

import android.view.View;

import app.google.sheets.ResourceText;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.cedula.R;

/**
 * Opens the dialog of the font size of the source list; a pick goes to FontSizeListener.
 */
public final class FontSizeClickListener implements View.OnClickListener {
    public final GeneralSettingsFragment fragment;
    public final CharSequence[] items;
    public final int[] selectedIndex;

    public FontSizeClickListener(final GeneralSettingsFragment fragment, final CharSequence[] items, final int[] selectedIndex) {
        this.fragment = fragment;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onClick(final View view) {
        DialogUtils.showSingleChoiceDialog(this.fragment.homeActivity, ResourceText.getString(R.string.title_font_size_dialog), this.items,
                new FontSizeListener(this.fragment, this.items, this.selectedIndex), this.selectedIndex[0]);
    }
}
