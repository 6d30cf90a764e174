/*
 * Settings screen with two options: the app language and the font size of the sources list.
 * onCreateView sets up the activity's toolbar, reads the current choices from UserPreferences and
 * shows their labels. It wires each row to a click listener that receives a mutable holder for the
 * current index. onResume reapplies the locale and logs the screen view.
 */
package se.galvitro.app.android.actividades;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import java.util.concurrent.atomic.AtomicInteger;

import app.google.sheets.ResourceText;
import app.core.LocaleHelper;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import app.util.UserPreferences;

/**
 * Fragmento que muestra las opciones de cambiar el idioma y el tamaño en las preferencias de usuario.
 */
public final class GeneralSettingsFragment extends BaseHomeFragment {
    // The View
    public View rootView;
    public LinearLayout dimensionsLayout;
    /**
     * dimensionsView is also written by FontSizeListener when a size is picked.
     */
    public TextView dimensionsView;

    /**
     * Creates the view of this fragment,  identifying and inflating views and other graphical
     * components and configuring their onClick listeners.
     *
     * @param inflater           LayoutInflater.
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return The view.
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_ajustes_generales, container, false);
        final Toolbar toolbar = this.homeActivity.toolbar;
        toolbar.setTitle(ResourceText.getString(R.string.msg_ajustes_generales_toolbar_title));
        toolbar.setSubtitle("");
        this.homeActivity.refreshToolbar();
        this.homeActivity.updateAdMargin(true);
        this.homeActivity.setFabContainerVisible(true);
        final LinearLayout languageLayout = this.rootView.findViewById(R.id.llLenguageChange);
        final TextView lblLenguageChange = this.rootView.findViewById(R.id.tvLenguageChange);
        final String iniLenguage = ResourceText.getString(R.string.languages_array_es);
        final String iniEngLenguage = ResourceText.getString(R.string.languages_array_en);
        final String iniFrLenguage = ResourceText.getString(R.string.languages_array_pt);
        // The array order fixes the index: 0 is the languages_array_es string, 1 the _en one and 2
        // the _pt one. The stored selected language must fall in 0..2, or the label lookup below
        // throws.
        final String[] languages = {iniLenguage, iniEngLenguage, iniFrLenguage};
        // An AtomicInteger is a mutable holder, so a listener holding it can change the current
        // choice in place.
        final AtomicInteger choice = new AtomicInteger(UserPreferences.getSelectedLanguage());
        lblLenguageChange.setText(languages[choice.get()]);
        languageLayout.setOnClickListener(new ActionClickListener2(lblLenguageChange, choice, this, languages));

        this.dimensionsLayout = this.rootView.findViewById(R.id.cambiarDimensionesPU);
        this.dimensionsView = this.rootView.findViewById(R.id.cambiarDimensionesPUView);
        // A one-element array serves the same purpose: listeners update selectedIndex[0] in place.
        final int[] selectedIndex = new int[1];
        // Based on user preferences, select the font size used in the listing of the sources.
        final String[] dimensions = new String[3];
        dimensions[0] = ResourceText.getString(R.string.dimensions_array_big);
        dimensions[1] = ResourceText.getString(R.string.dimensions_array_medium);
        dimensions[2] = ResourceText.getString(R.string.dimensions_array_little);
        // The labels are copied into a CharSequence array, the item type the size listeners take.
        final CharSequence[] items = new CharSequence[dimensions.length];
        for (int i = 0; i < dimensions.length; i++) {
            items[i] = dimensions[i];
        }
        final String storedSizeSources = UserPreferences.getSizeSources();
        // An empty stored size defaults to index 2, the dimensions_array_little label. Otherwise
        // the value must parse as 0, 1 or 2; for example, "1" selects the medium label.
        if (!storedSizeSources.equals("")) {
            selectedIndex[0] = Integer.parseInt(UserPreferences.getSizeSources());
        } else {
            selectedIndex[0] = 2;
        }
        this.dimensionsView.setText(items[selectedIndex[0]]);
        this.dimensionsLayout.setOnClickListener(new FontSizeClickListener(this, items, selectedIndex));
        return this.rootView;
    }

    /**
     * Reapplies the locale and logs the screen view.
     */
    @Override
    public void onResume() {
        super.onResume();
        LocaleHelper.setLocale(this.homeActivity);
        ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker().logScreenView(this.homeActivity, "AjustesGenerales");
    }
}
