/*
 * Shows the RUES lookup for a person as a plain list of text lines and lets the user export it or
 * open the source. onCreateView reads the person, source URL and domain from the arguments. It
 * starts a worker thread that fetches the public information and turns each RUES row into labeled
 * lines, then swaps the list in on the UI thread and hides the loading view. The same lines feed
 * every export option. In non-vertical layouts a menu action may wait behind an ad, and adListener
 * runs it when the ad closes.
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;
import java.util.List;

import app.google.sheets.ReportExportTask;
import app.google.sheets.ResourceText;
import app.core.LocaleHelper;
import se.galvitro.app.android.actividades.helper.DocumentHelper;
import se.galvitro.app.android.actividades.helper.NavigationHelper;
import se.galvitro.app.android.data.person.Person;
import se.galvitro.app.android.data.publicInformation.PublicInformation;
import se.galvitro.app.android.data.publicInformation.co.RuesPublicInformation;
import se.galvitro.app.android.exception.VerifiqueseException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import se.galvitro.vo.RuesVO;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.NetworkUtils;
import app.util.PublicInfoLookup;
import org.apache.commons.validator.routines.UrlValidator;

/**
 * Class that allows to view the RUES query
 */
public final class RuesFragment extends BaseHomeFragment {
    /**
     * Application instance, set in onCreateView. onOptionsItemSelected and handleMenuItem use it,
     * so they rely on the view having been created.
     */
    public GlobalApplication app;
    public ListView listView;
    /**
     * Text lines shown in the list and passed to every export; the worker replaces this list with
     * the found lines on the UI thread.
     */
    public ArrayList lines;
    public Person person;
    /**
     * Four parallel lists filled from each accepted row's enlaceVer parts, with one entry per
     * accepted row at the same index in each list.
     */
    public final ArrayList<String> ruesCodes = new ArrayList<>();
    public final ArrayList<String> ruesNames = new ArrayList<>();
    public final ArrayList<String> ruesCategories = new ArrayList<>();
    public final ArrayList<String> ruesStatuses = new ArrayList<>();
    /**
     * Defaults to empty, which keeps the open-with action hidden.
     */
    public String sourceUrl;
    public LinearLayout loadingLayout;
    /**
     * Set on the first ad attempt in onResume, so an ad is tried only once per fragment instance.
     */
    public boolean adShown = false;
    public AdListener adListener;
    public MenuItem pendingMenuItem;

    public RuesFragment() {
        this.sourceUrl = "";
    }


    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_rues, container, false);
        final Toolbar toolbar = this.getHomeActivity().getToolbar();
        toolbar.setTitle("Rues");
        this.setHasOptionsMenu(true);
        this.app = (GlobalApplication) GlobalApplication.appContext;
        this.getHomeActivity().refreshToolbar();

        this.listView = view.findViewById(android.R.id.list);
        this.loadingLayout = view.findViewById(R.id.llCarga);
        this.lines = new ArrayList();

        setLoadingVisible(true);

        if (this.getArguments() != null) {
            final Bundle bundle = this.getArguments();

            final String domainUrl = bundle.getString("extra_parameter_domain_url", "");
            this.sourceUrl = bundle.getString("extra_parameter_source_url", "");

            toolbar.setSubtitle(domainUrl);
            this.person = (Person) bundle.get("extra_parameter_person");
            final Thread thread = new Thread(() -> {
                final ArrayList found = new ArrayList();
                try {
                    // A VerifiqueseException is swallowed, so the worker continues with whatever
                    // CO_RUES entry the person already holds. A new result is stored under its key
                    // and may set the document name.
                    final PublicInformation publicInformation = PublicInfoLookup.getPublicInformation(this.person, 1025, null);
                    if (publicInformation != null) {
                        this.person.getPublicInformations().put(publicInformation.getKey(), publicInformation);
                        if (publicInformation.hasName()) {
                            this.person.getDocument().setName(publicInformation.getName());
                        }
                    }
                } catch (VerifiqueseException ignored) {
                    // ignored
                }
                final RuesPublicInformation publicInformation = (RuesPublicInformation) this.person.getPublicInformations().get("CO_RUES");
                // A missing CO_RUES entry, or a fuenteFallo value of "SI", gives only the
                // access-failure line. Otherwise, a codigoError of "0000" lists the rows, and any
                // other code gives the not-found lines.
                if (publicInformation != null && !publicInformation.getRuesVO().getFuenteFallo().equals("SI")) {
                    if (publicInformation.getRuesVO().getCodigoError().equals("0000")) {
                        final List<RuesVO.rows> rows = publicInformation.getRuesVO().getRows();
                        // Each row adds six labeled lines and a dashed separator, so two rows give
                        // fourteen lines.
                        for (final RuesVO.rows row : rows) {
                            found.add("Razón social: " + row.getRazonSocial());
                            found.add("Ciudad Radicación: " + row.getNombreCamara());
                            found.add("Categoría: " + row.getCategoriaMatricula());
                            found.add("Matrícula: " + row.getMatricula());
                            found.add("Estado: " + row.getEstado());
                            found.add("Organización jurídica: " + row.getOrganizacionJuridica());
                            found.add("------------");

                            // Obtenemos los valores de la url para hacer la consulta
                            final String[] ruesVer = row.getEnlaceVer().split(";");
                            // String.split never yields null elements and drops trailing empty
                            // parts. A row is therefore rejected when it has fewer than four parts
                            // or its fourth part is empty. For example, "a;b;c;d" is accepted, but
                            // "a;b;c;" splits into three parts and is rejected.
                            if (ruesVer.length < 4 || ruesVer[0] == null || (ruesVer[0].isEmpty() && ruesVer[1] == null) || ((ruesVer[1].isEmpty() && ruesVer[2] == null) || (ruesVer[2].isEmpty() && ruesVer[3] == null) || ruesVer[3].isEmpty())) {
                                // A rejected row replaces everything gathered so far with a single
                                // message line; later rows still append after it.
                                found.clear();
                                found.add("No se pudo acceder al RUES");
                            } else {
                                this.ruesCodes.add(ruesVer[0]);
                                this.ruesNames.add(ruesVer[1]);
                                this.ruesCategories.add(ruesVer[2]);
                                this.ruesStatuses.add(ruesVer[3]);
                            }
                        }
                    } else {
                        found.add("NO SE ENCONTRARON DATOS EN RUES");
                        // The number comes from AppUtils first and falls back to the person's own
                        // document number when that is null or empty.
                        String documentNumber = AppUtils.getDocumentNumber(this.person);
                        if (documentNumber == null || "".equals(documentNumber)) {
                            documentNumber = this.person.getDocumentNumber();
                        }
                        found.add("Cédula No:" + documentNumber + " no encontrada.");
                    }
                } else {
                    found.add("No se pudo acceder al RUES");
                }
                // Views and the adapter are touched only on the UI thread. The adapter wraps the
                // new lines list, so any later export uses exactly the lines shown.
                this.getHomeActivity().runOnUiThread(() -> {
                        this.lines = found;
                        final ArrayAdapter adapterHeader = new ArrayAdapter(this.getHomeActivity(), R.layout.row_layout, R.id.listText, this.lines);
                        // Setting the Adapter with the ListView
                        this.listView.setAdapter(adapterHeader);
                    setLoadingVisible(false);
                });
            });
            thread.start();
        } else {
            // Without arguments, no lookup runs, and the list stays empty with the loading view
            // hidden.
            setLoadingVisible(false);
        }
        // Runs the pending menu item when an ad closes; pendingMenuItem is set just before the ad
        // attempt in onOptionsItemSelected.
        this.adListener = new AdListener() {
            @Override
            public void onAdClosed() {
                RuesFragment.this.handleMenuItem(RuesFragment.this.pendingMenuItem);
            }
        };
        return view;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LocaleHelper.setLocale(this.getHomeActivity());
        // Request code 1340 comes from the PDF menu action. Only a successful result carrying a
        // document URI starts the export, which uses code 2 and the current lines.
        if (requestCode == 1340 && resultCode == Activity.RESULT_OK && data != null) {
            // Export the lines to the document created by the user.
            if (data.getData() != null) {
                new ReportExportTask(this.getHomeActivity(), 2, "Rues", lines, data.getData()).execute();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // In non-vertical layouts, the item is remembered and an ad is tried first. If an ad
        // shows, the action runs from adListener when it closes; otherwise it runs now. Vertical
        // layouts run the action at once.
        if (!GlobalApplication.isVerticalLayout()) {
            this.pendingMenuItem = item;
            final boolean shown = this.app.getSessionManager().tryShowAd(getHomeActivity(), adListener);
            if (!shown) {
                handleMenuItem(item);
            }
        } else {
            handleMenuItem(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        final UrlValidator urlValidator = new UrlValidator();
        // The open-with item is hidden when sourceUrl is empty or fails UrlValidator's default
        // checks, for example a value without an http, https or ftp scheme.
        if (this.sourceUrl.isEmpty() || !urlValidator.isValid(this.sourceUrl)) {
            final MenuItem item = menu.findItem(R.id.action_open_with);
            item.setVisible(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_layout_export, menu);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocaleHelper.setLocale(this.getHomeActivity());
        ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker().logScreenView(this.getHomeActivity(), "RuesFragment");
        // Non-vertical layouts try one ad on the first resume only; later resumes skip it because
        // adShown stays true.
        if (!GlobalApplication.isVerticalLayout() && !this.adShown) {
            this.adShown = true;
            this.app.getSessionManager().tryShowAd(getHomeActivity(), null);
        }
    }

    public void handleMenuItem(final MenuItem item) {
        if (item != null) {
            switch (item.getItemId()) {
                case R.id.action_open_with: {
                    if (NetworkUtils.isNetworkAvailable()) {
                        Toast.makeText(this.app, ResourceText.getString(R.string.message_opening_external_browser), Toast.LENGTH_LONG).show();
                        this.app.getAnalyticsTracker().logCategorizedEvent("clic_opcion_abrir_con", null, null, null);
                        // The value named url is the MIME type registered for the html extension,
                        // passed with the source URI so a viewer app can be chosen. A false return
                        // means no app handled it.
                        final String url = MimeTypeMap.getSingleton().getMimeTypeFromExtension("html");
                        final boolean b = NavigationHelper.viewUri(this.getHomeActivity(), Uri.parse(this.sourceUrl), url);
                        if (!b) {
                            Toast.makeText(this.app, ResourceText.getString(R.string.no_browser_found), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        DialogUtils.showConnectionError(getHomeActivity());
                    }
                    break;
                }
                case R.id.action_settings_json: {
                    // The items named json and txt export the current lines directly, with codes 1
                    // and 3. The PDF item first asks the user to create a document and exports in
                    // onActivityResult.
                    new ReportExportTask(this.getHomeActivity(), 1, "Rues", this.lines, null).execute();
                    break;
                }
                case R.id.action_settings_pdf: {
                    // Request code 1340 must match the check in onActivityResult. Nothing happens
                    // when no person was passed.
                    if (this.person != null)
                    DocumentHelper.createDocument(this.getHomeActivity(), "application/pdf", "Rues", this.person.getDocumentNumber(), 1340);
                    break;
                }
                case R.id.action_settings_txt: {
                    new ReportExportTask(this.getHomeActivity(), 3, "Rues", this.lines, null).execute();
                    break;
                }
                default:
            }
        }
    }

    /**
     * Show or hide loading indicator
     *
     * @param visible True to show, false to hide
     */
    public void setLoadingVisible(final boolean visible) {
        // The loading view and the list are shown in turn, never both at once.
        this.loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.listView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}
