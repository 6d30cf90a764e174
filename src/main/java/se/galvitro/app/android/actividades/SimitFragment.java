/*
 * Looks up a person's SIMIT account in the background and shows the fines, resolutions and payment
 * agreements as numbered text lines. onCreateView shows the loading view and starts a thread that
 * calls loadSimitData, which queries the service, builds items, then returns to the UI thread to
 * bind the list and hide the loading view. The same items feed the JSON, TXT and PDF exports. Menu
 * choices may wait behind an ad through pendingMenuItem and adListener, and the open-with entry
 * opens sourceUrl in a browser when it is a valid URL.
 */
package se.galvitro.app.android.actividades;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.core.LocaleHelper;
import se.galvitro.app.android.actividades.helper.DocumentHelper;
import se.galvitro.app.android.actividades.helper.NavigationHelper;
import se.galvitro.app.android.data.person.Person;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import app.google.sheets.ReportExportTask;
import app.google.sheets.ResourceText;
import app.util.DialogUtils;
import app.util.AppUtils;
import app.util.NetworkUtils;
import org.apache.commons.validator.routines.UrlValidator;

public final class SimitFragment extends BaseHomeFragment {
    /**
     * Filled by the background thread, then bound by the UI thread; JSON and TXT exports read it
     * only once the loading view is gone.
     */
    public ArrayList items;
    public ListView listView;
    /**
     * URL opened by the open-with entry; empty when not passed, which hides that entry.
     */
    public String sourceUrl = "";
    public GlobalApplication app;
    public AdListener adListener;
    public MenuItem pendingMenuItem;
    public Person person;
    public LinearLayout loadingLayout;
    /**
     * Reset on every view creation, so a recreated view can try the resume ad again.
     */
    public boolean initialized = false;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_simit, container, false);
        app = (GlobalApplication) GlobalApplication.appContext;
        initialized = false;
        final Toolbar toolbar = getHomeActivity().getToolbar();
        toolbar.setTitle(ResourceText.getString(R.string.msg_simit_fragment_2_toolbar_title));
        getHomeActivity().refreshToolbar();
        setHasOptionsMenu(true);
        listView = v.findViewById(android.R.id.list);
        loadingLayout = v.findViewById(R.id.llCarga);

        items = new ArrayList();
        // Loading view on and list hidden until the background work posts its result.
        setLoading(true);
        Bundle extras = getArguments();
        if (extras != null) {
            String data = extras.getString("extra_parameter_domain_url", "");
            sourceUrl = extras.getString("extra_parameter_source_url", "");
            toolbar.setSubtitle(data);
            person = (Person) extras.get("extra_parameter_person");
            // Network work runs off the main thread; the thread writes straight into this
            // fragment's items.
            new Thread(() -> loadSimitData(this)).start();
        } else {
            // Without arguments nothing is fetched and an empty list shows.
            setLoading(false);
        }

        adListener = new AdListener() {
            @Override
            public void onAdClosed() {
                handleMenuItem(pendingMenuItem);
                ((GlobalApplication) GlobalApplication.appContext).getSessionManager().adView = null;
            }
        };

        return v;
    }

    /**
     * Runs on a worker thread. With no person only the error line is added; otherwise the account
     * JSON is fetched and its "multas", "cursos" and "acuerdosPago" arrays become three lists,
     * each turned into a section. An exception while fetching or building appends the error line
     * after whatever lines were already added. The adapter is set on the UI thread in every case.
     */
    public static void loadSimitData(SimitFragment fragment) {
        Person person = fragment.person;
        if (person != null) {
            try {
                // Las listas se llenan con la respuesta de la consulta
                List<Multa> multas = new ArrayList<>();
                List<CourseInfo> cursos = new ArrayList<>();
                List<PaymentAgreement> pagos = new ArrayList<>();
                try {
                    AppUtils.getDocumentTypeCode(person.getDocument(), "CO_SIMIT");
                    JsonObject cuenta = SimitQueryClient.postJson(person.getDocumentNumber());
                    Gson gson = new Gson();
                    // A missing key makes Gson return a null list, so the size check below throws
                    // and the outer catch adds the error line.
                    multas = gson.fromJson(cuenta.get("multas"), new TypeToken<List<Multa>>() {}.getType());
                    cursos = gson.fromJson(cuenta.get("cursos"), new TypeToken<List<CourseInfo>>() {}.getType());
                    pagos = gson.fromJson(cuenta.get("acuerdosPago"), new TypeToken<List<PaymentAgreement>>() {}.getType());
                } catch (Exception ex) {
                    // Fetch errors are logged and passed on, so the user is told that the lookup
                    // failed instead of seeing the "none found" lines.
                    Logger.getLogger(SimitFragment.class.getName()).log(Level.SEVERE, (String) null, ex);
                    throw ex;
                }

                // Each fine adds 9 lines: its number "1.n.", seven fields and a blank; two fines
                // give the header plus 18 lines.
                if (multas.size() > 0) {
                    fragment.items.add("1. COMPARENDOS EN EL SIMIT:");
                    int cont = 1;
                    for (Multa multa : multas) {
                        String contador = String.valueOf(cont);
                        fragment.items.add("1." + contador + ".");
                        fragment.items.add(" -Infractor:  " + multa.infractor);
                        String tipoVehiculo = " -Placa:  " + multa.placa;
                        fragment.items.add(tipoVehiculo);
                        String estadoComparendo = " -Estado comparendo: " + multa.estadoComparendo;
                        fragment.items.add(estadoComparendo);

                        String fechaComparendo = " -Fecha comparendo: " + multa.fechaComparendo;
                        fragment.items.add(fechaComparendo);

                        String secretariaTransito = " -Secretaría: " + multa.organismoTransito;
                        fragment.items.add(secretariaTransito);

                        String numComparendo = " -No. comparendo: " + multa.numeroComparendo;
                        fragment.items.add(numComparendo);

                        String totalPagar = " -Total a pagar: " + multa.valorPagar;
                        fragment.items.add(totalPagar);

                        cont++;
                        fragment.items.add("");
                    }

                } else {
                    // An empty section still adds a note and a blank line.
                    String cadena = "No se encontraron comparendos en el Simit";
                    fragment.items.add(cadena);
                    fragment.items.add("");
                }

                // Each resolution also adds 9 lines, numbered "2.n.".
                if (cursos.size() > 0) {
                    fragment.items.add("2. RESOLUCIONES DE COMPARENDOS EN EL SIMIT:");
                    int cont = 1;
                    for (CourseInfo curso : cursos) {
                        String contador = String.valueOf(cont);
                        fragment.items.add("2." + contador + ".");
                        fragment.items.add(" -Infractor:  " + curso.infractor);
                        String estadoCurso = "";
                        estadoCurso = " -Estado resolución: " + curso.estado;
                        fragment.items.add(estadoCurso);

                        String fechaComparendo = " -Fecha comparendo: " + curso.fechaComparendo;
                        fragment.items.add(fechaComparendo);
                        String noComparendo = " -No. comparendo: " + curso.numeroComparendo;
                        fragment.items.add(noComparendo);

                        String resolucion = " -Resolución: " + curso.numeroResolucion;
                        fragment.items.add(resolucion);

                        String secretariaTransito = " -Secretaría: " + curso.secretaria;
                        fragment.items.add(secretariaTransito);

                        String totalPagar = " -Total a pagar: " + curso.valorPagar;
                        fragment.items.add(totalPagar);

                        cont++;
                        fragment.items.add("");
                    }

                } else {
                    String cadena = "No se encontraron resoluciones de comparendos en el Simit";
                    fragment.items.add(cadena);
                    fragment.items.add("");
                }

                // Each payment agreement adds 11 lines, numbered "3.n.", with two more fields than
                // the other sections.
                if (pagos.size() > 0) {
                    fragment.items.add("3. ACUERDOS DE PAGO EN EL SIMIT:");
                    int cont = 1;
                    for (PaymentAgreement pago : pagos) {
                        String contador = String.valueOf(cont);
                        fragment.items.add("3." + contador + ".");
                        fragment.items.add(" -Infractor:  " + pago.infractor);
                        String estado = " -Estado de acuerdo: " + pago.estado;
                        fragment.items.add(estado);
                        String fechaMulta = " -Fecha de comparendo: " + pago.fechaComparendo;
                        fragment.items.add(fechaMulta);

                        String msgFechaReso = " -Fecha resolución: ";
                        // A date equal to the literal "FechaResolucion" prints as an empty value,
                        // so the line reads " -Fecha resolución: ".
                        String valorFechaReso = !"FechaResolucion".equals(pago.fechaResolucion) ? pago.fechaResolucion : "";
                        msgFechaReso += valorFechaReso;
                        fragment.items.add(msgFechaReso);

                        fragment.items.add(" -No. resolución: " + pago.numeroResolucion);

                        fragment.items.add(" -No. comparendo: " + pago.numeroComparendo);

                        String msgPermitePago = " -Permite pago: " + pago.permitePago;
                        fragment.items.add(msgPermitePago);

                        fragment.items.add(" -Secretaría: " + pago.secretaria);

                        String totalPagar = " -Total a pagar: " + pago.valorPagar;
                        fragment.items.add(totalPagar);

                        cont++;
                        fragment.items.add("");
                    }

                } else {
                    String cadena = "No se encontraron acuerdos de pago en el Simit";
                    fragment.items.add(cadena);
                    fragment.items.add("");
                }

            } catch (Exception e) {
                e.getMessage();
                // Sections built before the failure stay in the list, and the connection message
                // follows them.
                fragment.items.add("No se pudo ingresar al Simit, por favor verifique su conexión a internet, o la página del Simit esta en mantenimiento.");
            }
        } else {
            String cadena = "No se pudo ingresar al Simit, por favor verifique su conexión a internet, o la página del Simit esta en mantenimiento.";
            fragment.items.add(cadena);
        }
        // List views may only be touched on the UI thread, so binding and hiding the loading view
        // are posted there.
        fragment.getHomeActivity().runOnUiThread(() -> {
            try {
                ArrayAdapter arrayAdapter = new ArrayAdapter(fragment.getHomeActivity(), R.layout.row_layout, R.id.listText, fragment.items);
                fragment.listView.setAdapter(arrayAdapter);
            } catch (Exception e) {
                e.getMessage();
            }
            fragment.setLoading(false);
        });

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Open-with stays only for a non-empty sourceUrl that the validator accepts with its
        // default schemes (http, https, ftp).
        if (sourceUrl.isEmpty() || !new UrlValidator().isValid(sourceUrl)) {
            menu.findItem(R.id.action_open_with).setVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LocaleHelper.setLocale(getHomeActivity());
        ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker().
                logScreenView(getHomeActivity(), "SimitFragment");
        // initialized limits the resume ad to once per view creation, and only outside the
        // vertical layout.
        if (!GlobalApplication.isVerticalLayout() && !initialized) {
            initialized = true;
            app.getSessionManager().tryShowAd(getHomeActivity(), null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (!GlobalApplication.isVerticalLayout()) {
            pendingMenuItem = item;
            // A null app, or tryShowAd returning false, runs the item at once; otherwise
            // adListener runs it when the ad closes.
            if (app == null || !app.getSessionManager().tryShowAd(getHomeActivity(), adListener)) {
                handleMenuItem(item);
            }
        } else {
            handleMenuItem(item);
        }
        return super.onOptionsItemSelected(item);
    }

    public void handleMenuItem(MenuItem item) {
        final int itemId;
        if (item != null) {
            itemId = item.getItemId();
        } else {
            // A null item maps to id 0, which matches no case.
            itemId = 0;
        }

        switch (itemId) {
            case R.id.action_open_with:
                // With no network a connection error dialog shows instead of opening the browser.
                if (NetworkUtils.isNetworkAvailable()) {
                    Toast.makeText(app, ResourceText.getString(R.string.message_opening_external_browser), Toast.LENGTH_LONG).show();
                    app.getAnalyticsTracker().logCategorizedEvent("clic_opcion_abrir_con", null, null, null);
                    MimeTypeMap map = MimeTypeMap.getSingleton();
                    // The MIME type for the "html" extension is passed with the URI; a false
                    // result from viewUri means no app could open it.
                    String mimeType = map.getMimeTypeFromExtension("html");
                    if (!NavigationHelper.viewUri(getHomeActivity(), Uri.parse(sourceUrl), mimeType)) {
                        Toast.makeText(app, ResourceText.getString(R.string.no_browser_found), Toast.LENGTH_LONG).show();
                    }
                } else {
                    DialogUtils.showConnectionError(getHomeActivity());
                }
                break;
            case R.id.action_settings_json:
                // Export is skipped while the loading view is visible, so half-filled items are
                // never written.
                if (loadingLayout.getVisibility() != View.VISIBLE)
                new ReportExportTask(getHomeActivity(), 1, "Simit", items, null)
                        .execute();
                break;
            case R.id.action_settings_txt:
                if (loadingLayout.getVisibility() != View.VISIBLE)
                new ReportExportTask(getHomeActivity(), 3, "Simit", items, null)
                        .execute();
                break;
            case R.id.action_settings_pdf:
                // Request code 1340 must match the check in onActivityResult. Nothing happens
                // when no person was passed.
                if (person != null)
                DocumentHelper.createDocument(getHomeActivity(), "application/pdf", "Simit", person.getDocumentNumber(), 1340);
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_layout_export, menu);
    }

    /**
     * The loading view and the list are always shown opposite each other.
     */
    public void setLoading(boolean isLoading) {
        loadingLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        listView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LocaleHelper.setLocale(getHomeActivity());
        // The picker started by the PDF entry comes back here; only an OK result with a Uri runs
        // the type-2 export.
        if (requestCode == 1340 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                // Guardar el contenido únicamente cuando se ha seleccionado un archivo
                new ReportExportTask(getHomeActivity(), 2, "Simit", items, data.getData())
                        .execute();
            }
        }
    }
}
