/*
 * Shows one person's document details as a list of text lines and lets the user export those same
 * lines. onCreateView builds items from the Person passed in the arguments and binds it to the
 * list; that list and the toolbar title are then reused by every export path. A menu choice may
 * first wait for an ad: the item is parked in pendingMenuItem and adListener runs it when the ad
 * closes, or it runs at once when no ad shows or the layout is vertical. The PDF choice opens a
 * document picker with request code 1340, and onActivityResult writes the export to the chosen
 * Uri.
 */
package se.galvitro.app.android.actividades;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;

import app.core.LocaleHelper;
import se.galvitro.app.android.actividades.helper.DocumentHelper;
import se.galvitro.app.android.data.person.Person;
import se.galvitro.app.android.data.vo.Country;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import app.google.sheets.ReportExportTask;
import app.google.sheets.ResourceText;

public final class DetailFragment extends BaseHomeFragment {
    /**
     * Text lines shown in the list, in display order; the same list object is handed to the export
     * tasks, so its contents are what gets written.
     */
    public ArrayList items;
    /**
     * Toolbar title, reused as the export title and, with spaces turned into underscores, as the
     * suggested PDF file name.
     */
    public String title = "";
    public GlobalApplication app = (GlobalApplication) GlobalApplication.appContext;
    public AdListener adListener;
    /**
     * Menu item held while an ad is on screen, so adListener can run it after the ad closes.
     */
    public MenuItem pendingMenuItem;
    public Person person;
    /**
     * Set the first time onResume tries an ad and never cleared, so a fragment instance tries at
     * most one such ad.
     */
    public boolean adShown = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_detalle, container, false);
        final Toolbar toolbar = getHomeActivity().getToolbar();
        title = ResourceText.getString(R.string.msg_detalle_fragment_toolbar_title);
        toolbar.setTitle(title);
        toolbar.setSubtitle("");
        setHasOptionsMenu(true);
        getHomeActivity().refreshToolbar();

        ListView listView = v.findViewById(R.id.listaDetalle);
        items = new ArrayList();

        // Without arguments the list stays empty and person stays null.
        if (getArguments() != null) {
            person = (Person) getArguments().get("extra_parameter_person");
            items.add(getString(R.string.msg_detalle_fragment_items_title));
            items.add(getString(R.string.texto_pais) + " \n"
                    + countryName(person.getDocument().getDocumentType().getCountry()));
            // Type code 1 reads as "Natural", 2 as "Juridica", and any other value as an empty
            // string.
            items.add(getString(R.string.texto_tipo_persona) + " \n"
                    + (person.getType() == 1 ? "Natural" : person.getType() == 2 ? "Juridica" : ""));
            items.add(getString(R.string.texto_tipo_documento) + " \n"
                    + person.getDocument().getDocumentType().getName());
            items.add(getString(R.string.texto_numero_documento) + " \n"
                    + person.getDocument().getDocumentId());
            // The name line uses getFullName first, then the holder's name, then a "not found"
            // message when both are null or empty.
            String name = person.getFullName();
            String fullName = person.getDocument().getName().getFullName();
            if (name == null || name.equals("")) {
                if (fullName == null || fullName.equals("")) {
                    name = ResourceText.getString(R.string.msg_name_not_found);
                } else {
                    name = fullName;
                }
            }
            items.add(getString(R.string.texto_nombre) + " \n" + name);
            items.add(getString(R.string.texto_informacion) + "\n" + person.getDocument().getDetails());
        }

        // If building or setting the adapter throws, the exception is dropped and the view is
        // still returned with no adapter on the list.
        try {
            ArrayAdapter arrayAdapter = new ArrayAdapter(getHomeActivity(), R.layout.row_layout, R.id.listText, items);
            listView.setAdapter(arrayAdapter);
        } catch (Exception ex) {
        }

        // Created on each view creation; closing the ad runs the parked item and clears the
        // session manager's ad view.
        adListener = new AdListener() {
            @Override
            public void onAdClosed() {
                handleMenuItem(pendingMenuItem);
                ((GlobalApplication) GlobalApplication.appContext).getSessionManager().adView = null;
            }
        };

        return v;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The open-with entry is always hidden on this screen.
        menu.findItem(R.id.action_open_with).setVisible(false);
    }

    /**
     * Releases the session manager before the superclass pause; onDestroyView does the same before
     * its super call.
     */
    @Override
    public void onPause() {
        ((GlobalApplication) GlobalApplication.appContext).getSessionManager().release();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        ((GlobalApplication) GlobalApplication.appContext).getSessionManager().release();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocaleHelper.setLocale(getHomeActivity());
        ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker().
                logScreenView(getHomeActivity(), "DetalleFragment");
        // An ad is tried only outside the vertical layout and only once per instance, with no
        // listener to run afterwards.
        if (!GlobalApplication.isVerticalLayout() && !adShown) {
            adShown = true;
            // app is read again from the global context when it is null.
            if (app == null) {
                app = (GlobalApplication) GlobalApplication.appContext;
            }
            app.getSessionManager().tryShowAd(getHomeActivity(), null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item pops the back stack. It then still goes through the ad and menu handling
        // below, which has no case for it.
        if (item.getItemId() == android.R.id.home) {
            getHomeActivity().getSupportFragmentManager().popBackStack();
        }
        // In a non-vertical layout the item waits behind an ad; tryShowAd returning false means no
        // ad will show, so the item runs at once.
        if (!GlobalApplication.isVerticalLayout()) {
            pendingMenuItem = item;
            if (!app.getSessionManager().tryShowAd(getHomeActivity(), adListener)) {
                handleMenuItem(item);
            }
        } else {
            handleMenuItem(item);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The localized name of the country with this code, from the app's country list; the code
     * itself when the list has no such country.
     */
    private static String countryName(String code) {
        for (Country country : GlobalApplication.localizeCountries()) {
            if (country.getCountry().equals(code)) {
                return country.getCountryName();
            }
        }
        return code;
    }

    /**
     * A null item does nothing, and item ids without a case are ignored.
     */
    public void handleMenuItem(MenuItem item) {
        if (item != null) {
            switch (item.getItemId()) {
                case R.id.action_settings_json:
                    // Export types 1 and 3 pair with the JSON and TXT entries and write the
                    // current items directly; type 2 is used only after the file picker returns.
                    new ReportExportTask(getHomeActivity(), 1, title, items, null)
                            .execute();
                    break;
                case R.id.action_settings_txt:
                    new ReportExportTask(getHomeActivity(), 3, title, items, null)
                            .execute();
                    break;
                case R.id.action_settings_pdf:
                    // Opens a document picker instead of exporting; request code 1340 is matched
                    // in onActivityResult.
                    DocumentHelper.createDocument(getHomeActivity(), "application/pdf", title.replace(" ", "_"),
                            person.getDocumentNumber(), 1340);
                    break;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_layout_export, menu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LocaleHelper.setLocale(getHomeActivity());
        // Only a successful result for request 1340 that carries a Uri leads to the type-2 export
        // of the same items to that Uri.
        if (requestCode == 1340 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                // Guardar el contenido únicamente cuando se ha seleccionado un archivo
                new ReportExportTask(getHomeActivity(), 2, title, items, data.getData())
                        .execute();
            }
        }
    }
}
