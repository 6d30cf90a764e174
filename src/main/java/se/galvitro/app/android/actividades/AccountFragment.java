/*
 * Shows the home list of query sources for one country as an expandable list, grouped by category
 * with a favorites group on top, and runs the source the user picks. populateList and filterList
 * build the groups from the application's menu loader and the stored favorites JSON; when the menu
 * has not loaded, loadDefaultList builds a small fixed list of local document actions instead.
 * onSourceSelected maps the source type to one of four paths: a local action, a web view fragment,
 * the external browser or a cached HTML template. Report queries run in a DocumentTask, and
 * openReport turns their outcome into a result code. The public fields hold the shared state:
 * person, countryCode, selectedSource, sourceAdapter, documentTask and selectedFileUri. The
 * lifecycle sets the order: onCreateView inflates rootView, onActivityCreated binds the child
 * views, onStart subscribes to menu loading events, and onResume either starts LoadMenuTask or
 * populates the list, then runs any source passed in the arguments.
 */
package se.galvitro.app.android.actividades;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.AdHelper;
import app.services.AnalyticsTracker;
import common.FunctionCache;
import app.util.NetworkUtils;
import app.util.PreferenceStore;
import app.util.UrlStatusCheckTask;
import app.util.UserPreferences;
import app.util.AppUtils;
import app.core.LocaleHelper;
import app.menu.CountryAdapter;
import app.menu.DialogOption;
import app.menu.MenuLoader;
import se.galvitro.app.android.actividades.helper.CountrySelectionListener;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.actividades.helper.DocumentHelper;
import se.galvitro.app.android.actividades.helper.NavigationHelper;
import se.galvitro.app.android.data.documents.ar.CedulaArgentinaDocument;
import se.galvitro.app.android.data.documents.ar.LicenciaConduccionArgentinaDocument;
import se.galvitro.app.android.data.person.Person;
import se.galvitro.app.android.data.publicInformation.PublicInformationNode;
import se.galvitro.app.android.data.vo.Country;
import se.galvitro.app.android.data.vo.FunctionVO;
import se.galvitro.app.android.data.vo.Settings;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.android.util.AnimatedExpandableListView;
import se.galvitro.app.cedula.R;
import tools.DefaultUrls;
import tools.DocumentTask;
import app.google.sheets.ResourceText;
import app.google.sheets.TemplateFiller;
import app.google.sheets.TextHelper;

/**
 * Listeners built below (dialog buttons, list clicks, menu items, search) receive this fragment as
 * a constructor argument and call back into it. The view fields stay null until onActivityCreated
 * binds them, so any method that touches views must run after it.
 */
public final class AccountFragment extends BaseHomeFragment implements ActionHandler {

    public static final int REQUEST_NONE = 0;

    /**
     * Cast once from the static application context. The menu loader, analytics tracker, session
     * flag, token and deep link are all read and written through this shared application instance.
     * Values written here, such as sessionActive, token and deepLink, therefore outlive this
     * fragment.
     */
    public final GlobalApplication app = (GlobalApplication) GlobalApplication.appContext;
    /**
     * Inflated in onCreateView; onActivityCreated looks up every child view from it, so it must be
     * set before that callback runs.
     */
    public View rootView;

    /**
     * Numeric code of the selected source, parsed in onSourceSelected. A code that fails to parse
     * leaves the previous value in place. It picks the local action in onSourceSelected and is the
     * only parameter handed to DocumentTask in startReport. Codes 1035 and 1036 also make
     * onCreateOptionsMenu show the loading view.
     */
    public int requestCode;
    /**
     * Bound in onActivityCreated. populateList, filterList and loadDefaultList replace its
     * adapter, and setErrorState, setEmptyState and setLoading toggle its visibility.
     */
    public AnimatedExpandableListView listView;
    public RelativeLayout countryFilterLayout;
    public Spinner countrySpinner;
    public FrameLayout contentFrame;
    public LinearLayout adContainer;
    public Country selectedCountry;
    public View loginStatusView;
    public TextView loginStatusText;
    public View resultFilterView;
    public ImageView resultFilterIcon;
    public TextView resultFilterText;
    /**
     * Connection error dialog, built by populateList the first time it is needed and reused after
     * that; onResume dismisses it before starting the menu load.
     */
    public AlertDialog errorDialog;
    /**
     * Message passed in the arguments. onActivityCreated shows it unless it is "MESSAGE_NADA", and
     * onSaveInstanceState saves it.
     */
    public String message;
    /**
     * Person whose document feeds the queries. When set, its document country decides countryCode
     * and the adapter is built with the flag false. When null, the flag is true and
     * loadDefaultList shows nothing. onResume overwrites it from the arguments on each resume
     * whenever arguments exist.
     */
    public Person person;
    /**
     * Country whose categories are listed: the person's document country, else the saved selected
     * country, else "CO". It is recomputed at the start of populateList and filterList.
     */
    public String countryCode;
    /**
     * Parsed with Gson from the stored "settings" JSON once, when the fragment object is
     * constructed, not on each resume.
     */
    public final Settings settings = new Gson().fromJson(PreferenceStore.getPreference("settings"), Settings.class);
    /**
     * Document the user picked for a report, from a request 1340 result or from a deep link. It is
     * passed to DocumentTask. openReport and cancelPendingLoad open or delete it and then clear
     * the field.
     */
    public Uri selectedFileUri;
    /**
     * Source that onActivityResult runs again once a file has been picked; while it is null, a
     * picked file is ignored.
     */
    public DialogOption reportSource;
    /**
     * Adapter currently on listView. It is rebuilt whole on each populateList, filterList and
     * loadDefaultList call, and setLoading and onCreateOptionsMenu read its group count.
     */
    public ExpandableResultsAdapter sourceAdapter;
    /**
     * Source chosen in onSourceSelected. openSelectedSource and startReport read it instead of
     * taking a parameter, so it must be set before either runs.
     */
    public DialogOption selectedSource;
    public AdView adView;
    /**
     * Report task in flight. While it is non-null, onSourceSelected ignores every selection.
     * resetDocumentTask and cancelPendingLoad set it back to null.
     */
    public DocumentTask documentTask = null;
    /**
     * Labels of the single-choice sex dialog shown for source 4003; index 0 is male and index 1 is
     * female.
     */
    public CharSequence[] optionItems;
    /**
     * Menu captured in onCreateOptionsMenu. It is null until then, and while it is null
     * setSearchVisible does nothing.
     */
    public Menu optionsMenu;
    /**
     * Service error dialog; once this holds a dialog, showServiceError builds no new one.
     */
    public AlertDialog serviceErrorDialog = null;
    /**
     * Menu loading task. Once onResume creates it, this fragment instance starts no second load.
     */
    public LoadMenuTask loadMenuTask;

    /**
     * Expande las categorías guardadas como expandidas en las preferencias
     */
    public static void expandFavoriteGroups(final ExpandableResultsAdapter sourceAdapter, final AnimatedExpandableListView listView) {

        // The group count is read from the adapter, so the adapter must be built before this runs.
        // Each group then ends up either expanded or collapsed; none keeps its previous state.
        final int groupCount = sourceAdapter.getGroupCount();
        // Stored as a JSON array of objects with "category" and "pais" keys, for example
        // [{"category":"Salud","pais":"CO"}].
        final String expandedGroups = PreferenceStore.getPreference("EXPAND");

        for (int i = 0; i < groupCount; i++) {

            // An empty stored value collapses every group.
            if (!expandedGroups.equals("") && expandedGroups != "[]") {

                // A group is identified by its first child: that child's subItem is compared with
                // "category" and its country with "pais".
                final DialogOption child = (DialogOption) sourceAdapter.getChild(i, 0);
                boolean expand = false;

                // The array is parsed again for each group. A parse error or a missing key is
                // swallowed and leaves expand false, so the group collapses. With the example
                // above, a group whose first child has subItem Salud and country CO expands, and
                // every other group collapses.
                try {
                    final JSONArray jsonExpand = new JSONArray(expandedGroups);
                    for (int j = 0; j < jsonExpand.length(); j++) {
                        if (child.subItem.equals(jsonExpand.getJSONObject(j).get("category"))
                                && child.country.equals(jsonExpand.getJSONObject(j).get("pais"))) {
                            expand = true;
                        }
                    }
                } catch (final Throwable ignore) {
                }

                if (expand) {
                    listView.expandGroup(i);
                } else {
                    listView.collapseGroup(i);
                }
            } else {
                listView.collapseGroup(i);
            }
        }
    }

    /**
     * Indica si la fuente del país dado está en la lista de favoritos del usuario
     */
    public static boolean isFavorite(String source, String country) {

        // Favorites are a JSON array of objects with "source" and "country" keys; populateList
        // matches "source" against an item's description.
        final String misFavoritos = UserPreferences.getFavorites();

        // No stored favorites means nothing is a favorite.
        if (misFavoritos.equals("")) {
            return false;
        }

        final JSONArray jsonFavoritos;
        try {
            // A value that is not a JSON array counts as no favorites rather than raising an
            // error.
            jsonFavoritos = new JSONArray(misFavoritos);
        } catch (final Throwable e) {
            return false;
        }

        boolean found = false;
        // The loop does not stop at a match. An entry missing a key throws; the exception is
        // swallowed, and the result reflects only the entries checked before it. Example: with
        // [{"source":"X","country":"CO"}], source "X" and country "CO" return true, while country
        // "PE" returns false.
        try {
            for (int j = 0; j < jsonFavoritos.length(); j++) {
                if (source.equals(jsonFavoritos.getJSONObject(j).get("source"))
                        && country.equals(jsonFavoritos.getJSONObject(j).get("country"))) {
                    found = true;
                }
            }
        } catch (final Throwable ignore) {
        }

        return found;
    }

    /**
     * Cancela el task document activo y deja el sistema en
     * un estado estable despues de la cancelacion
     */
    public final void cancelPendingLoad() {

        // Only a task in RUNNING state is cancelled, with interruption, and then dropped. In any
        // other state, documentTask keeps its reference.
        if (documentTask != null && documentTask.getStatus() == AsyncTask.Status.RUNNING) {
            documentTask.cancel(true);
            documentTask = null;
        }

        // The picked document is deleted and forgotten, so the next report does not reuse it.
        if (selectedFileUri != null) {
            DocumentHelper.deleteDocument(homeActivity, selectedFileUri);
            selectedFileUri = null;
        }

        // Hides the loading view and shows the list again, even when nothing was cancelled.
        setLoading(false);
    }

    /**
     * Carga la lista de fuentes agrupadas por categoria junto con los favoritos del usuario
     */
    public final void populateList() {

        // Country priority: the person's document country first, then the saved selected country,
        // then "CO".
        if (this.person != null) {
            this.countryCode = this.person.getDocument().getDocumentType().getCountry();
        } else if (!UserPreferences.getSelectedCountry().isEmpty()) {
            this.countryCode = UserPreferences.getSelectedCountry();
        } else {
            this.countryCode = "CO";
        }

        // Asks the host to build the options menu; onCreateOptionsMenu then stores optionsMenu,
        // which setSearchVisible needs.
        setHasOptionsMenu(true);

        app.getMenuLoader().entries.size();

        // More than one loader entry means the menu has loaded. With zero or one entry, the fixed
        // default list and the connection error handling below are used instead.
        if (app.getMenuLoader().entries.size() > 1) {

            // While a report session is active, the current error or loading state is left as it
            // is.
            if (!app.sessionActive) {
                setErrorState(false);
            }

            final String misFavoritos = UserPreferences.getFavorites();

            // parents collects the favorite copies, and childrenHash maps each category name to
            // its items; both feed the adapter.
            final ArrayList<DialogOption> parents = new ArrayList<>();
            final HashMap<String, ArrayList<DialogOption>> childrenHash = new HashMap<>();

            // Both branches build the same groups. Only the last adapter argument differs: false
            // with a person, true without one.
            if (this.person != null) {

                // Categories come from the loader for countryCode. Each one becomes a group, in
                // loader order, after the favorites group.
                for (final String subItem : app.getMenuLoader().subItemsFor(countryCode)) {

                    final ArrayList<DialogOption> childList = new ArrayList<>();

                    try {
                        final MenuLoader menuLoader = app.getMenuLoader();
                        menuLoader.itemsBySubItem.size();

                        // A category with no item list makes get return null, so the loop throws
                        // NullPointerException. The exception is reported to Crashlytics, and the
                        // category is still stored with the items gathered so far. A JSONException
                        // from the favorites string ends that category's loop in the same way.
                        for (final DialogOption item : menuLoader.itemsBySubItem.get(subItem)) {

                            childList.add(item);

                            if (!misFavoritos.equals("")) {
                                // The favorites string is parsed again for every item. "source" is
                                // matched against the description, and "country" against the
                                // item's country.
                                final JSONArray jsonFavoritos = new JSONArray(misFavoritos);
                                for (int j = 0; j < jsonFavoritos.length(); j++) {
                                    if (jsonFavoritos.getJSONObject(j).get("source").equals(item.description)
                                            && jsonFavoritos.getJSONObject(j).get("country").equals(item.country)) {

                                        // Each favorite match adds a copy under the favorites
                                        // header, so the item shows both in favorites and in its
                                        // own category. A favorite listed twice in the preference
                                        // is copied twice.
                                        final DialogOption elemento = new DialogOption();
                                        elemento.subItem = getString(R.string.msg_header_favorites);
                                        elemento.keys = item.keys;
                                        elemento.code = item.code;
                                        elemento.passesDocument = item.passesDocument;
                                        elemento.type = item.type;
                                        elemento.description = item.description;
                                        elemento.message = item.message;
                                        elemento.url = item.url;
                                        elemento.country = item.country;
                                        elemento.iconUrl = item.iconUrl;
                                        elemento.progressMessage = item.progressMessage;
                                        elemento.iconUrl = item.iconUrl;
                                        elemento.domainUrl = item.domainUrl;
                                        elemento.sourceUrl = item.sourceUrl;
                                        parents.add(elemento);
                                    }
                                }
                            }
                        }
                    } catch (NullPointerException | JSONException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    // The category is stored even when its loop stopped early, so the adapter
                    // still gets a group for it.
                    childrenHash.put(subItem, childList);
                }

                // Puts the favorites header first when favorites are stored, and the country's
                // categories follow it. Example: stored favorites with categories [A, B] give
                // groups [favorites header, A, B]; no favorites give [A, B].
                final ArrayList<String> firstParents = this.buildFavoritesGroup(misFavoritos, childrenHash, parents);
                firstParents.addAll(app.getMenuLoader().subItemsFor(countryCode));

                sourceAdapter = new ExpandableResultsAdapter(
                        homeActivity, this, firstParents,
                        childrenHash, countryCode, false);

            } else {

                // Same construction as the person branch, used when no person is loaded.
                for (final String subItem : app.getMenuLoader().subItemsFor(countryCode)) {

                    final ArrayList<DialogOption> childList = new ArrayList<>();

                    try {
                        final MenuLoader menuLoader = app.getMenuLoader();
                        menuLoader.itemsBySubItem.size();

                        for (final DialogOption item : menuLoader.itemsBySubItem.get(subItem)) {

                            childList.add(item);

                            if (!misFavoritos.equals("")) {
                                final JSONArray jsonFavoritos = new JSONArray(misFavoritos);
                                for (int j = 0; j < jsonFavoritos.length(); j++) {
                                    if (jsonFavoritos.getJSONObject(j).get("source").equals(item.description)
                                            && jsonFavoritos.getJSONObject(j).get("country").equals(item.country)) {

                                        final DialogOption elemento = new DialogOption();
                                        elemento.subItem = getString(R.string.msg_header_favorites);
                                        elemento.keys = item.keys;
                                        elemento.code = item.code;
                                        elemento.passesDocument = item.passesDocument;
                                        elemento.type = item.type;
                                        elemento.description = item.description;
                                        elemento.message = item.message;
                                        elemento.url = item.url;
                                        elemento.country = item.country;
                                        elemento.iconUrl = item.iconUrl;
                                        elemento.progressMessage = item.progressMessage;
                                        elemento.iconUrl = item.iconUrl;
                                        elemento.domainUrl = item.domainUrl;
                                        elemento.sourceUrl = item.sourceUrl;
                                        parents.add(elemento);
                                    }
                                }
                            }
                        }
                    } catch (NullPointerException | JSONException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    childrenHash.put(subItem, childList);
                }

                final ArrayList<String> firstParents = this.buildFavoritesGroup(misFavoritos, childrenHash, parents);
                firstParents.addAll(app.getMenuLoader().subItemsFor(countryCode));

                sourceAdapter = new ExpandableResultsAdapter(
                        homeActivity, this, firstParents,
                        childrenHash, countryCode, true);
            }

            // The adapter is set before expanding, because expandFavoriteGroups reads the group
            // count from it and expands groups on listView.
            listView.setAdapter(sourceAdapter);
            expandFavoriteGroups(sourceAdapter, listView);

            // Group and child clicks get fresh listeners bound to this fragment each time the list
            // is rebuilt.
            listView.setOnGroupClickListener(new GroupExpandClickListener(this));
            listView.setOnChildClickListener(new DocumentChildClickListener(this));

            // Search is offered only while the full menu is listed; the fallback below hides it.
            setSearchVisible(true);

        } else {

            // With no menu, online with a person shows the default list at once. Offline, or with
            // no person to list (the config host unreachable), first shows the error state and the
            // connection dialog.
            if (NetworkUtils.isNetworkAvailable() && this.person != null) {
                loadDefaultList();
            } else {

                // Swaps the list for the network error message before the dialog appears.
                setErrorState(true);

                // Se informa al usuario que no hay conexion
                final Dialog dialog = errorDialog;
                // The dialog is built once and then reused, and a hidden one is shown again. If
                // the activity is finishing, nothing is built and the field stays null, so a later
                // call tries again.
                if (dialog == null) {
                    final Activity activity = homeActivity;
                    final String title = ResourceText.getString(R.string.error_conexion);
                    final String text = ResourceText.getString(R.string.mensaje_error_network_3);
                    final String buttonText = ResourceText.getString(R.string.error_conexion_ok_bttn);
                    final DismissClickListener okListener = new DismissClickListener();

                    errorDialog = !activity.isFinishing()
                            ? new AlertDialog.Builder(activity)
                            .setTitle(title)
                            .setCancelable(false)
                            .setIcon(R.drawable.ic_alert)
                            .setMessage(text)
                            .setPositiveButton(buttonText, okListener)
                            .show()
                            : null;
                } else if (!dialog.isShowing()) {
                    errorDialog.show();
                }

                // Runs after the dialog as well. Without a person it does nothing, so only the
                // error state remains.
                loadDefaultList();
            }

            setSearchVisible(false);
        }
    }

    /**
     * Filtra el contenido de la lista
     *
     * @param query Es el criterio con el cual se filtra la lista
     */
    public final void filterList(final String query) {

        // Called on every change to the search text. With the menu loaded, the whole list is
        // rebuilt from the loader and the query is handed to the adapter.
        if (app.getMenuLoader().entries.size() > 1) {

            // Unlike populateList, this clears the error state even while a report session is
            // active.
            setErrorState(false);

            // Same country priority as populateList: the person's country, then the saved country,
            // then "CO".
            if (this.person != null) {
                this.countryCode = this.person.getDocument().getDocumentType().getCountry();
            } else {
                if (!UserPreferences.getSelectedCountry().isEmpty()) {
                    this.countryCode = UserPreferences.getSelectedCountry();
                } else {
                    this.countryCode = "CO";
                }
            }

            final String misFavoritos = UserPreferences.getFavorites();

            final ArrayList<DialogOption> parents = new ArrayList<>();
            final HashMap<String, ArrayList<DialogOption>> childrenHash = new HashMap<>();

            // Groups are built as in populateList, except that favorites errors are caught for
            // each item and swallowed.
            for (final String subItem : app.getMenuLoader().subItemsFor(countryCode)) {

                /*
                 * Carga la lista de items del dashboard indexados por grupo
                 * luego se cargan los favoritos
                 */
                final ArrayList<DialogOption> childList = new ArrayList<>();
                final MenuLoader menuLoader = app.getMenuLoader();
                menuLoader.itemsBySubItem.size();

                for (final DialogOption item : menuLoader.itemsBySubItem.get(subItem)) {

                    childList.add(item);

                    /*
                     * Verifica si el elemento actual esta
                     * en la lista de favoritos del usuario
                     */
                    try {
                        if (!misFavoritos.equals("")) {
                            final JSONArray jsonFavoritos = new JSONArray(misFavoritos);
                            for (int j = 0; j < jsonFavoritos.length(); j++) {
                                if (jsonFavoritos.getJSONObject(j)
                                        .get("source")
                                        .equals(item.description)
                                        && jsonFavoritos.getJSONObject(j)
                                        .get("country")
                                        .equals(item.country)) {

                                    final DialogOption elemento = new DialogOption();
                                    elemento.subItem = getString(R.string.msg_header_favorites);
                                    elemento.keys = item.keys;
                                    elemento.code = item.code;
                                    elemento.passesDocument = item.passesDocument;
                                    elemento.type = item.type;
                                    elemento.description = item.description;
                                    elemento.message = item.message;
                                    elemento.url = item.url;
                                    elemento.country = item.country;
                                    elemento.iconUrl = item.iconUrl;
                                    elemento.progressMessage = item.progressMessage;
                                    elemento.iconUrl = item.iconUrl;
                                    elemento.domainUrl = item.domainUrl;
                                    elemento.sourceUrl = item.sourceUrl;
                                    parents.add(elemento);

                                }
                            }
                        }
                    } catch (final Throwable e) {

                    }
                }

                childrenHash.put(subItem, childList);
            }

            // The favorites header comes first, followed by the country's categories, exactly as
            // in populateList.
            final ArrayList<String> firstParents = this.buildFavoritesGroup(misFavoritos, childrenHash, parents);
            firstParents.addAll(app.getMenuLoader().subItemsFor(countryCode));

            // The query goes to the adapter with the same person flag used by populateList.
            if (person != null) {
                sourceAdapter = new ExpandableResultsAdapter(
                        homeActivity, this, firstParents,
                        childrenHash, countryCode, false, query);
            } else {
                sourceAdapter = new ExpandableResultsAdapter(
                        homeActivity, this, firstParents,
                        childrenHash, countryCode, true, query);
            }

            listView.setAdapter(sourceAdapter);

            // When no group is left after filtering, the empty state is shown with its icon.
            if (sourceAdapter.getGroupCount() < 1) {
                setEmptyState(true);

            } else if (query != null && !query.equals("") || sourceAdapter.getGroupCount() > 0) {
                // Reached only when there is at least one group, where the right side of the
                // condition holds, so the saved expansion is reapplied on every non-empty result.
                expandFavoriteGroups(sourceAdapter, listView);
            }

        } else if (query.isEmpty()) {

            // Se muestran los documentos devueltos por el perfil

            if (person == null) {
                // Menu not loaded and query cleared: without a person, the country filter is
                // hidden and the error view shown; with a person, the fixed default list comes
                // back.
                countryFilterLayout.setVisibility(View.GONE);
                setErrorState(true);
            } else {
                setErrorState(false);
                loadDefaultList();
            }
        } else {
            // Menu not loaded and a non-empty query: there is nothing to search, so the error view
            // stays.
            setErrorState(true);
        }
    }

    /**
     * Construye el grupo de favoritos cuando el usuario tiene favoritos guardados
     *
     * @param misFavoritos Cadena JSON con los favoritos
     * @param childrenHash lista de items del dashboard indexados por grupo
     * @param parents Lista de elementos del grupo de favoritos
     */
    public final ArrayList<String> buildFavoritesGroup(String misFavoritos,
                                                       HashMap<String, ArrayList<DialogOption>> childrenHash, ArrayList<DialogOption> parents) {

        // Returns a new list so that callers can append the country's categories after the header.
        final ArrayList<String> firstParents = new ArrayList<>();
        // Any non-empty string adds the group. That includes a stored "[]", which yields a header
        // with no children.
        if (!"".equals(misFavoritos)) {
            firstParents.add(getString(R.string.msg_header_favorites));
            // Mutates the caller's map: the favorites header key now maps to the collected copies.
            childrenHash.put(getString(R.string.msg_header_favorites), parents);
            // Stores the header text under "name_category_favorite" on every call, so code that
            // reads that preference sees the header in the current language.
            PreferenceStore.savePreference("name_category_favorite", getString(R.string.msg_header_favorites));
        }
        return firstParents;
    }

    /**
     * Abre la fuente seleccionada en un webview; las fuentes tipo 5 usan
     * la plantilla HTML guardada o descargada segun su version
     */
    public final void openSelectedSource() {

        // One bundle is filled for the web view fragment. In the sex dialog path, the bundle is
        // handed to the positive button listener instead.
        final Bundle bundle = new Bundle();

        // Offline, nothing opens and the service error dialog is shown.
        if (!NetworkUtils.isNetworkAvailable()) {

            showServiceError();

        } else {

            final String sourceCode = this.selectedSource.code;

            // Only types "2" and "5" are handled; onSourceSelected routes both here, and any other
            // type does nothing.
            switch (this.selectedSource.type) {

                case "2":

                    // Each opening is reported through registerSourceHit before the fragment
                    // changes.
                    registerSourceHit(this.selectedSource);

                    // Source 4003 needs the person's sex for Argentine documents. This branch
                    // reads person without a null check, so it requires a loaded person.
                    if ("4003".equals(sourceCode)) {

                        // The sex is asked for in two cases: an Argentine cedula without gender,
                        // or a driving licence whose embedded cedula has no gender. Otherwise the
                        // URL is built straight away.
                        if (this.person.getDocument() instanceof CedulaArgentinaDocument
                                && ((CedulaArgentinaDocument) this.person.getDocument()).getGender() == null
                                || this.person.getDocument() instanceof LicenciaConduccionArgentinaDocument
                                && ((LicenciaConduccionArgentinaDocument) this.person.getDocument()).getCedulaArgentinaDocument().getGender() == null) {

                            // Se pide el sexo de la persona antes de consultar
                            this.optionItems = new CharSequence[2];
                            this.optionItems[0] = getString(R.string.item_male);
                            this.optionItems[1] = getString(R.string.item_female);

                            Activity activity = homeActivity;
                            String titleText = ResourceText.getString(R.string.message_sex_arg);
                            CharSequence[] items = this.optionItems;

                            // The positive button opens the URL with the bundle, and the negative
                            // button runs action 1. The list starts on index 0 (male), and its
                            // listener is also given action 1.
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                                    .setTitle(titleText)
                                    .setPositiveButton(ResourceText.getString(R.string.info_dialog_ok_button), new OpenUrlClickListener(this, bundle))
                                    .setNegativeButton(ResourceText.getString(R.string.info_dialog_cancel_button), new ActionClickListener(this, 1))
                                    .setIcon(R.drawable.ic_info)
                                    .setCancelable(false)
                                    .setSingleChoiceItems(items, 0, new MultiActionDialogListener(this, 1));

                            // When the activity is finishing, the dialog is skipped and nothing
                            // opens.
                            if (!activity.isFinishing()) builder.show();

                        } else {

                            bundle.putString("extra_parameter_title", this.selectedSource.description);

                            String selectedSourceUrl = this.selectedSource.url;
                            // TemplateFiller replaces the placeholders in the source URL with the
                            // person's data.
                            String urlWithContent = TemplateFiller.fillPersonPlaceholders(selectedSourceUrl, this.person, homeActivity);

                            bundle.putString("extra_parameter_url", urlWithContent);
                            bundle.putSerializable("extra_parameter_person", this.person);
                            bundle.putString("extra_parameter_domain_url", this.selectedSource.domainUrl);
                            bundle.putString("extra_parameter_source_url", this.selectedSource.sourceUrl);

                            DialogUtils.replaceFragment(homeActivity.getSupportFragmentManager(), new WebViewFragment(), bundle);
                        }

                    } else {

                        // Without a person, the raw URL is used and no person travels in the
                        // bundle.
                        if (this.person != null) {
                            bundle.putString("extra_parameter_url", TemplateFiller.fillPersonPlaceholders(this.selectedSource.url, this.person, homeActivity));
                            bundle.putSerializable("extra_parameter_person", this.person);
                        } else {
                            bundle.putString("extra_parameter_url", this.selectedSource.url);
                        }

                        bundle.putString("extra_parameter_title", this.selectedSource.description);
                        bundle.putString("extra_parameter_domain_url", this.selectedSource.domainUrl);
                        bundle.putString("extra_parameter_source_url", this.selectedSource.sourceUrl);

                        DialogUtils.replaceFragment(homeActivity.getSupportFragmentManager(), new WebViewFragment(), bundle);
                    }

                    break;

                // Type 5 opens an HTML template that is kept in preferences per source code and
                // refreshed when the server version differs.
                case "5":

                    registerSourceHit(this.selectedSource);

                    bundle.putString("extra_parameter_title", this.selectedSource.description);
                    bundle.putString("extra_parameter_url", this.selectedSource.url);

                    // The shared cache object is created lazily, so the steps below can store the
                    // template in it.
                    if (FunctionCache.current == null) {
                        FunctionCache.current = new FunctionVO();
                    }

                    String valor = this.selectedSource.code;

                    // The version text is fetched from a URL made by inserting the source code
                    // between a fixed prefix and suffix. The fetch happens on the calling thread.
                    String urlWebService = "https://xyz.example/app/tfuncion" + valor + "v.json";
                    // The local version lives under "funcion" + code + "Version"; for code 7 the
                    // key is "funcion7Version".
                    String localVersion = PreferenceStore.getPreference("funcion" + this.selectedSource.code + "Version");
                    String remoteVersion = TextHelper.fetchText(urlWebService);

                    String version = PreferenceStore.getPreference("funcion" + this.selectedSource.code + "Version");

                    // A labeled block, so that the no-version case can skip the comparison with
                    // break.
                    checkVersion:
                    {
                        // A missing or empty remote version falls back to the local one. When both
                        // are empty, the function is fetched fresh and the comparison is skipped.
                        if (remoteVersion == null || remoteVersion.equals("")) {
                            remoteVersion = localVersion;

                            if (remoteVersion.equals("")) {
                                FunctionCache.fetchFunction(this.selectedSource);
                                break checkVersion;
                            }
                        }

                        // Equal versions load the template stored locally.
                        if (localVersion.equals(remoteVersion)) {
                            FunctionCache.loadLocalFunction(this.selectedSource);

                        } else {

                            // When the versions differ, the template is downloaded from the source
                            // URL; an empty download keeps the local copy.
                            String html = TextHelper.fetchText(this.selectedSource.url);

                            if (html == null || html.equals("")) {
                                FunctionCache.loadLocalFunction(this.selectedSource);

                            } else {
                                // On success, the template goes into the cache and both template
                                // and version are saved. Example: code "7", local "3", remote "4"
                                // stores the HTML under "funcion7" and "4" under
                                // "funcion7Version". An exception falls back to the local copy.
                                try {

                                    FunctionCache.current.setHtmlTemplate(html);
                                    PreferenceStore.savePreference(new StringBuilder("funcion").append(this.selectedSource.code).toString(), html);
                                    PreferenceStore.savePreference(new StringBuilder("funcion").append(this.selectedSource.code).append("Version").toString(),
                                            remoteVersion);

                                } catch (Exception e) {
                                    FunctionCache.loadLocalFunction(this.selectedSource);
                                }
                            }
                        }
                    }

                    // The web view opens only with a person and a non-empty template; otherwise
                    // app.token is cleared and nothing is shown. The template travels
                    // through app.token, while the bundle carries only the type 5 flag and
                    // the code.
                    String htmlTemplate = FunctionCache.current.getHtmlTemplate();

                    if (this.person != null && htmlTemplate != null && !htmlTemplate.equals("")) {

                        app.token = htmlTemplate;
                        bundle.putBoolean("extra_parameter_is_type_5_source", true);
                        bundle.putString("extra_parameter_code", this.selectedSource.code);
                        bundle.putSerializable("extra_parameter_person", this.person);
                        bundle.putString("extra_parameter_domain_url", this.selectedSource.domainUrl);
                        bundle.putString("extra_parameter_source_url", this.selectedSource.sourceUrl);

                        DialogUtils.replaceFragment(homeActivity.getSupportFragmentManager(), new WebViewFragment(), bundle);

                    } else {
                        app.token = null;
                    }

                    break;
            }
        }
    }

    /**
     * Se ejecuta la fuente seleccionada por el usuario.
     * Según el valor de DialogOption.type se ejecuta la opción correspondiente:
     * tipo = 1, opciones locales del documento segun el codigo de la fuente.
     * tipo = 2, abre la consulta en un webview.
     * tipo = 3, abre el navegador externo por defecto.
     * tipo = 5, abre la consulta en un webview con la plantilla de la funcion.
     *
     * @param requestCodeText Codigo de la fuente seleccionada
     * @param sourceOption    Fuente seleccionada
     */
    public final void onSourceSelected(String requestCodeText, DialogOption sourceOption) {

        // A running report blocks any new selection. The call returns silently until
        // resetDocumentTask or cancelPendingLoad clears documentTask.
        if (this.documentTask == null) {

            // A non-numeric code leaves requestCode at its previous value, and that stale value
            // then drives the local action switch below.
            try {
                this.requestCode = Integer.parseInt(requestCodeText);
            } catch (NumberFormatException e) {
            }

            // Se obtiene cual es la fuente seleccionada
            this.selectedSource = sourceOption;

            // Every selection is logged with the source description and country, including ones
            // that stop at the dialog below.
            app.getAnalyticsTracker()
                    .logLabeledEvent("Consulta", this.selectedSource.description, this.selectedSource.country);

            // -1 means no action, and it stays -1 for unknown types.
            int action = -1;

            // A source that passes a document first asks whether to scan or type it, unless the
            // preference stored under the key "false" is "true". Then the method returns, and the
            // dialog listeners carry on with the same code and source.
            if (this.selectedSource.passesDocument && !PreferenceStore.getPreference("false").equals("true")) {

                this.app.getAnalyticsTracker()
                        .logLabeledEvent("abrir_consulta_sin_documento_error", this.selectedSource.description, this.selectedSource.country);

                final Activity activity = homeActivity;
                final String title = getString(R.string.title_user);
                final String message = getString(R.string.message_user);
                final String positiveButtonText = getString(R.string.action_scan);
                OpenOptionClickListener yesAction = new OpenOptionClickListener(requestCodeText, this, sourceOption);
                final String negativeButtonText = getString(R.string.action_write);
                SerializedOptionDialogListener noAction = new SerializedOptionDialogListener(requestCodeText, this, sourceOption);
                SourceCancelListener cancelAction = new SourceCancelListener(this);

                if (!activity.isFinishing())
                    new AlertDialog.Builder(activity)
                            .setTitle(title)
                            .setIcon(R.drawable.ic_info)
                            .setMessage(message)
                            .setPositiveButton(positiveButtonText, yesAction)
                            .setNegativeButton(negativeButtonText, noAction)
                            .setCancelable(true)
                            .setOnCancelListener(cancelAction)
                            .show();

                // Nothing below runs on this path, so the source is not opened here.
                return;

            } else if (!this.selectedSource.passesDocument) {

                // Only the analytics event differs between these two branches; both go on to run
                // the source.
                this.app.getAnalyticsTracker()
                        .logLabeledEvent("abrir_consulta_fuente_no_pasa_documento", this.selectedSource.description, this.selectedSource.country);

            } else {

                this.app.getAnalyticsTracker()
                        .logLabeledEvent("abrir_consulta_fuente_pasa_documento", this.selectedSource.description, this.selectedSource.country);
            }

            // Maps type to action: "1" to 0, "2" to 1, "3" to 2 and "5" to 3.
            switch (this.selectedSource.type) {

                case "1": {
                    action = 0;
                    break;
                }

                case "2": {
                    action = 1;
                    break;
                }

                case "3": {
                    action = 2;
                    break;
                }

                case "5": {
                    action = 3;
                    break;
                }

                default: {
                    break;
                }
            }

            switch (action) {

                case 0:

                    // serialized holds only the share text. smallerBundleCandidate is the argument
                    // bundle for whichever fragment is opened.
                    HashMap<String, String> serialized = new HashMap<>();
                    Bundle smallerBundleCandidate = new Bundle();

                    final String title = this.selectedSource.description;

                    // Local actions are chosen by numeric code. The fixed default list uses 1 or
                    // 3001 for document detail and 2 for sharing.
                    switch (this.requestCode) {

                        // Opens the detail fragment with the current person as its argument.
                        case 1:
                        case 3001:

                            smallerBundleCandidate.putSerializable("extra_parameter_person", this.person);
                            DialogUtils.replaceFragment(homeActivity.getSupportFragmentManager(), new DetailFragment(), smallerBundleCandidate);

                            break;

                        // Shares the person's description as plain text through the system
                        // chooser. This needs network and a non-null person.
                        case 2:

                            if (!NetworkUtils.isNetworkAvailable()) {
                                showServiceError();
                                break;
                            }

                            serialized.put("extra_parameter_person_text", this.person.toDescription());

                            Activity sendShareActivity = homeActivity;
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);

                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, serialized.get("extra_parameter_person_text"));

                            Intent chooserIntent = Intent.createChooser(sendIntent, GlobalApplication.appContext.getString(R.string.UseWith));
                            sendShareActivity.startActivity(chooserIntent);

                            break;

                        // Public information sources: the fragment comes from the node registered
                        // for this code, and it receives the domain URL, source URL and person.
                        case 1004:
                        case 1025:

                            if (!NetworkUtils.isNetworkAvailable()) {
                                showServiceError();
                                break;
                            }

                            smallerBundleCandidate.clear();
                            smallerBundleCandidate.putString("extra_parameter_domain_url", this.selectedSource.domainUrl);
                            smallerBundleCandidate.putString("extra_parameter_source_url", this.selectedSource.sourceUrl);
                            smallerBundleCandidate.putSerializable("extra_parameter_person", this.person);

                            FragmentManager fragmentManager = homeActivity.getSupportFragmentManager();
                            // A missing node makes requireNonNull throw NullPointerException
                            // instead of opening an empty fragment.
                            PublicInformationNode node = (PublicInformationNode) GlobalApplication.publicInformationNodes.get(this.requestCode);
                            Objects.requireNonNull(node);

                            DialogUtils.replaceFragment(fragmentManager, node.getFragment(), smallerBundleCandidate);
                            break;

                        case 1035:
                        case 1036:

                            // Codes 1035 and 1036 start a report only with a person, a document
                            // and a registered node; otherwise nothing happens.
                            PublicInformationNode faceNode = (PublicInformationNode) GlobalApplication.publicInformationNodes.get(this.requestCode);

                            if (this.person != null && this.person.getDocument() != null && faceNode != null) {
                                startReport(true);
                            }

                            break;

                        default:

                            // Unknown local code: an alert tells the user the option was not
                            // found, with a support address between two texts.
                            DialogUtils.showAlert(homeActivity, ResourceText.getString(R.string.error_option_not_found_start) + " soporte@mail.example " + ResourceText.getString(R.string.error_option_not_found_final));

                            break;
                    }

                    break;

                case 1:

                    // Types 2 and 5 both go to openSelectedSource, which branches on the type
                    // again.
                    openSelectedSource();
                    break;

                case 2:

                    // Type 3 opens the external browser, and only when a network is available.
                    if (!NetworkUtils.isNetworkAvailable()) {
                        showServiceError();
                    } else {

                        registerSourceHit(this.selectedSource);

                        // Codes 1000 and -1 replace the source URL with the default one. The
                        // shared DialogOption itself is changed, so the new URL stays on it for
                        // later selections.
                        if (this.requestCode == 1000 || this.requestCode == -1) {
                            this.selectedSource.url = DefaultUrls.get();
                        }

                        Toast.makeText(homeActivity, ResourceText.getString(R.string.message_opening_external_browser), Toast.LENGTH_LONG).show();

                        HomeActivity ac = homeActivity;
                        // Placeholders in the URL are filled from the person before opening.
                        String url = TemplateFiller.fillPersonPlaceholders(this.selectedSource.url, this.person, ac);

                        // viewUri returns false when no app handles the URI, and that case shows a
                        // no-browser toast.
                        if (!NavigationHelper.viewUri(ac, Uri.parse(url), MimeTypeMap.getSingleton().getMimeTypeFromExtension("html"))) {
                            Toast.makeText(homeActivity, ResourceText.getString(R.string.no_browser_found), Toast.LENGTH_LONG).show();
                        }
                    }

                    break;

                case 3:
                    openSelectedSource();
            }
        }
    }

    /**
     * Abre el reporte generado por la consulta o informa el error recibido
     *
     * @param path Ruta del reporte o codigo de error
     * @param uri  Documento seleccionado por el usuario
     * @return Codigo del resultado, 4 si no hay aplicacion para abrir el reporte
     */
    public final int openReport(String path, Uri uri) {

        // Result codes: 0 for opened, 1 to 3 for the error markers, 2 also for a missing file, and
        // 4 when no viewer app exists.
        int result;

        try {
            File file = new File(path.substring(7));
            String fileName = file.toString();
            result = 0;

            // The remaining string is compared whole, so an error marker must match exactly.
            switch (fileName) {

                // Each error marker deletes the picked document, if there is one, and returns the
                // marker's number.
                case "ERROR3":
                    if (uri != null) {
                        DocumentHelper.deleteDocument(homeActivity, uri);
                        selectedFileUri = null;
                    }
                    result = 3;
                    break;

                case "ERROR2":
                    if (uri != null) {
                        DocumentHelper.deleteDocument(homeActivity, uri);
                        selectedFileUri = null;
                    }
                    result = 2;
                    break;

                case "ERROR1":
                    if (uri != null) {
                        DocumentHelper.deleteDocument(homeActivity, uri);
                        selectedFileUri = null;
                    }
                    result = 1;
                    break;

                default:
                    // A picked document is opened as a PDF by its URI and the field is cleared.
                    // Otherwise the local file is opened if it exists.
                    if (uri != null) {
                        DocumentHelper.openUri(homeActivity, uri, "application/pdf");
                        selectedFileUri = null;
                    } else if (file.exists()) {
                        Uri fileUri;
                        // From Android N on, a file URI cannot be handed to another app, so a
                        // FileProvider content URI is used; older versions use the file URI
                        // directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            fileUri = FileProvider.getUriForFile(homeActivity, "se.galvitro.app.android.premium.fileprovider", file);
                            Objects.toString(fileUri);
                        } else {
                            fileUri = Uri.fromFile(file);
                        }
                        Objects.toString(fileUri);

                        // Without an activity no viewer starts, yet the result stays 0.
                        if (homeActivity != null) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(fileUri, "application/pdf");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            // NO_HISTORY keeps the viewer out of the back stack, and the read
                            // grant lets the viewer open the provider URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            homeActivity.startActivity(intent);
                        }
                    } else {
                        // A path with no file behind it counts as error 2.
                        result = 2;
                    }
                    break;
            }
        } catch (ActivityNotFoundException e) {
            e.getMessage();
            // startActivity found no app for a PDF, so the result is 4.
            result = 4;
        }

        // The deep link is cleared on every return, so the next onResume does not reuse it.
        app.deepLink = null;
        return result;
    }

    /**
     * Inicializa el proceso de reportar la fuente
     */
    public final void startReport(final boolean proceed) {

        // Offline, the service dialog is shown and no task starts.
        if (!NetworkUtils.isNetworkAvailable()) {
            showServiceError();
        } else {

            String progressMessage = selectedSource.progressMessage;

            // A task starts only with proceed true and the status text bound. startReport(false)
            // from onCreateView stops after the network check.
            if (loginStatusText != null && proceed) {

                setLoading(true);

                // The status text is the source's progress message, a blank line, then the wait
                // text.
                loginStatusText.setText(String.format("%s\n\n%s", progressMessage, getString(R.string.msg_few_moments)));

                /*
                 * Se crea la clase DocumentTask, objeto asincrono y se ejecuta el metodo execute
                 * para iniciar la ejecucion del proceso desde el metodo doInBackground
                 */
                DocumentTask task = documentTask = new DocumentTask(person, this, selectedFileUri);
                // Marks a report session. While it is set, populateList and loadDefaultList skip
                // setErrorState(false), and collapsing the search view cancels the load.
                app.sessionActive = true;

                // The numeric request code is the task's only execute parameter; person, fragment
                // and picked URI go through the constructor.
                task.execute(new Integer[]{this.requestCode});
            }
        }
    }

    /**
     * Runs UrlStatusCheckTask for the source with the current person. Any exception from starting
     * it is swallowed, so opening the source goes on regardless.
     */
    public final void registerSourceHit(final DialogOption sourceInfo) {
        try {
            new UrlStatusCheckTask(homeActivity, person).execute(new DialogOption[]{sourceInfo});
        } catch (final Exception e) {
            e.getMessage();
        }
    }

    /**
     * Muestra u oculta la opcion de busqueda del menu
     */
    public final void setSearchVisible(final boolean searchVisible) {

        // Does nothing until onCreateOptionsMenu has stored the menu, or when the menu has no
        // search item.
        if (optionsMenu != null) {

            if (optionsMenu.findItem(R.id.action_search) != null) {

                optionsMenu.findItem(R.id.action_search).setVisible(searchVisible);
            }
        }
    }

    /**
     * Establece el estado de error del fragmento
     */
    public final void setErrorState(final boolean error) {

        // Error state swaps the list for the message view; clearing it does the reverse.
        resultFilterView.setVisibility(error ? View.VISIBLE : View.GONE);
        listView.setVisibility(error ? View.GONE : View.VISIBLE);
        // The icon is hidden in both cases; only setEmptyState shows it.
        resultFilterIcon.setVisibility(View.GONE);

        // When the preference stored under "false" is "true", the country filter stays hidden, as
        // onActivityCreated set it.
        if (!"true".equals(PreferenceStore.getPreference("false"))) {
            countryFilterLayout.setVisibility(error ? View.GONE : View.VISIBLE);
        }

        // Offline, the banner hides together with the error; online, it stays visible either way.
        if (!NetworkUtils.isNetworkAvailable()) {
            adContainer.setVisibility(error ? View.GONE : View.VISIBLE);
        } else {
            adContainer.setVisibility(View.VISIBLE);
        }

        // The text is the network error message in error state and the result message otherwise.
        String errorMessage = ResourceText.getString(error ? R.string.mensaje_error_network_3 : R.string.result_message);
        resultFilterText.setText(errorMessage);

        // Without an error, the content sits above the banner. In error state the rule is removed,
        // so the content can use the banner's space.
        if (!error) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentFrame.getLayoutParams();

            layoutParams.addRule(RelativeLayout.ABOVE, R.id.bannerADS);
            contentFrame.setLayoutParams(layoutParams);

        } else {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentFrame.getLayoutParams();

            layoutParams.removeRule(RelativeLayout.ABOVE);
            contentFrame.setLayoutParams(layoutParams);
        }
    }

    /**
     * Despliega un mensaje informando sobre los problemas del servicio
     */
    public final void showServiceError() {

        // Only one dialog is built; while serviceErrorDialog holds it, calls return at once.
        if (serviceErrorDialog == null) {

            Activity activity = homeActivity;
            // The single button uses DialogClickListener3 with action 0.
            DialogClickListener3 retryListener = new DialogClickListener3(this, 0);

            final AlertDialog dialog;
            if (!activity.isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(ResourceText.getString(R.string.app_name))
                        .setMessage(ResourceText.getString(R.string.UIDialogService_mensaje_1) + "\n"
                                + ResourceText.getString(R.string.UIDialogService_mensaje_2) + "\n"
                                + ResourceText.getString(R.string.UIDialogService_mensaje_3))
                        .setCancelable(false)
                        .setIcon(R.drawable.ic_error)
                        .setNegativeButton(ResourceText.getString(R.string.error_conexion_ok_bttn), retryListener);
                dialog = builder.create();

                dialog.show();

            } else {
                // A finishing activity stores null, so the next call tries again.
                dialog = null;
            }
            serviceErrorDialog = dialog;
        }
    }

    /**
     * Configura la barra de herramientas, las vistas del fragmento
     * y el selector de países después que la actividad ya fue creada
     *
     * @param savedInstanceState Bundle con información histórica de la aplicación
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Titulo y subtitulo por defecto
        String title = getString(R.string.menu_home_drawer_item_fuentes);
        // Defaults: the sources title and no subtitle.
        String subtitle = "";

        // Si hay un documento guardado se configuran el título y el subtítulo
        // a partir de la persona recibida
        if (!"".equals(PreferenceStore.getPreference("LAST_DOCUMENT"))
                && "true".equals(PreferenceStore.getPreference("false"))) {

            // The person is read only when a last document is stored, the "false" preference is
            // "true" and the arguments carry a person (HomeActivity hands on the stored one).
            if (getArguments() != null && getArguments().get("extra_parameter_person") != null) {

                Bundle arguments = getArguments();

                person = (Person) arguments.get("extra_parameter_person");
                message = arguments.getString("extra_parameter_message");

                // The subtitle prefers the person's full name, then the document's name, then a
                // not-found text. Example: an empty person name with a non-empty document name
                // shows the document name.
                final String name = this.person.getFullName();
                subtitle = this.person.getDocument().getName().getFullName();

                if (name != null && !name.equals("")) {
                    subtitle = name;
                } else if (subtitle == null || subtitle.equals("")) {
                    subtitle = ResourceText.getString(R.string.msg_name_not_found);
                }

                // The title reads the document type name, " : ", then the document number.
                title = this.person.getDocument().getDocumentType().getName() + " : " + this.person.getDocumentNumber();
            }
        }

        /*
         * Se personalizan los elementos de la Toolbar
         */
        final Toolbar toolbar = homeActivity.toolbar;

        toolbar.setTitle(title);
        toolbar.setSubtitle(subtitle);

        // Progress is shown and hidden around the premium mode and navigation setup.
        homeActivity.showProgress();

        // Premium mode follows the vertical layout flag.
        homeActivity.setPremiumMode(GlobalApplication.isVerticalLayout());

        homeActivity.setNavigationEnabled(true);

        homeActivity.hideProgress();

        // Views are bound here, after inflation. onResume runs later, so by then populateList and
        // setErrorState can use them.
        listView = (AnimatedExpandableListView) rootView
                .findViewById(R.id.listview);

        countryFilterLayout = (RelativeLayout) rootView.findViewById(R.id.rlspinnerCountries);
        countrySpinner = (Spinner) rootView.findViewById(R.id.spinnerCountries);
        contentFrame = (FrameLayout) rootView.findViewById(R.id.cuerpo);
        adContainer = (LinearLayout) rootView.findViewById(R.id.bannerADS);

        loginStatusText = (TextView) rootView.findViewById(R.id.login_status_message);
        loginStatusView = rootView.findViewById(R.id.login_status);

        resultFilterView = rootView.findViewById(R.id.result_filter);
        resultFilterIcon = (ImageView) rootView.findViewById(R.id.imageViewresult_Filter);
        resultFilterText = (TextView) rootView.findViewById(R.id.message_filter);

        // When the "false" preference is "true", the country filter is hidden and the content is
        // aligned to the top. -1 is RelativeLayout.TRUE, and 0 clears the rule.
        if ("true".equals(PreferenceStore.getPreference("false"))) {

            countryFilterLayout.setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentFrame.getLayoutParams();

            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
            contentFrame.setLayoutParams(layoutParams);

        } else {

            countryFilterLayout.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentFrame.getLayoutParams();

            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            contentFrame.setLayoutParams(layoutParams);
        }

        // The spinner lists the global countries, starts on the index found by AppUtils, and
        // reacts to choices through CountrySelectionListener.
        CountryAdapter adapterCountries = new CountryAdapter(homeActivity, GlobalApplication.countries);
        countrySpinner.setAdapter(adapterCountries);

        if (countrySpinner != null) {
            countrySpinner.setSelection(AppUtils.findCountryIndex());
            countrySpinner.setOnItemSelectedListener(new CountrySelectionListener(countrySpinner));
        }

        // Si el acceso a la función trae un mensaje
        // se muestra al usuario el mensaje
        if (this.message != null && !"MESSAGE_NADA".equals(this.message)) {

            // Solo se muestra si aún no hay un código de país
            if (this.countryCode == null || this.countryCode.equals("")) {
                // On first creation populateList has not run yet, so countryCode is still null and
                // the message is shown.
                DialogUtils.showAlert(homeActivity, message);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // The locale is set again after returning from another activity.
        LocaleHelper.setLocale(homeActivity);

        // Only a successful result for request 1340 that carries data is handled. The picked URI
        // is saved and the same report source is run again with it.
        if ((requestCode == 1340) && (resultCode == Activity.RESULT_OK) && (data != null)) {
            // A data URI and a pending reportSource are both required; otherwise the result is
            // dropped.
            if ((data.getData() != null) & (reportSource != null)) {

                selectedFileUri = data.getData();
                // The URI is also saved under "uri_selected_source_report".
                PreferenceStore.savePreference("uri_selected_source_report", selectedFileUri.toString());

                // The code is turned into text because onSourceSelected parses it back.
                // documentTask must be null, or this call is ignored.
                onSourceSelected("" + reportSource.code, reportSource);
            }
        }
    }

    /**
     * Crea el objeto que se mostrará en el view del fragmento, infla el layout principal del activity
     *
     * @param inflater           Para inflar el layout principal
     * @param container          Para acceder al view
     * @param savedInstanceState Para obtener la información histórica del fragmento
     * @return La vista principal del fragmento
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_principal, container, false);

        DialogUtils.hideKeyboard(homeActivity);

        // Si hay una consulta en curso su resultado llega por DocumentTask.onPostExecute
        if (documentTask != null) {

            // With proceed false, no new task is started; this only runs the network check, which
            // may show the service dialog.
            startReport(false);
        }

        /*
         * Publicidad
         */
        if (!GlobalApplication.isVerticalLayout()) {
            try {
                app.getSessionManager();
                adView = AdHelper.createBanner(homeActivity);
            } catch (Exception e) {
                e.getMessage();
            }
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The banner is destroyed, and the session manager's reference to it is cleared along with
        // the view.
        if (adView != null) {
            adView.destroy();
            ((GlobalApplication) GlobalApplication.appContext).getSessionManager().adView = null;
        }

        onDestroy();
    }

    @Override
    public void onPause() {
        // The ad is paused before the fragment pauses.
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // The flag item shows only when the "false" preference is "true"; otherwise it is hidden.
        if ("true".equals(PreferenceStore.getPreference("false"))) {

            int flagCountryImage = 0;

            if (this.person != null && this.person.getDocument() != null
                    && this.person.getDocument().getDocumentType() != null
                    && this.person.getDocument().getDocumentType().getCountry() != null) {

                String countryCode = this.person.getDocument().getDocumentType().getCountry();

                // The last country whose code matches the person's and that has a flag wins; the
                // menu must contain the flag item.
                for (Country country : GlobalApplication.countries) {

                    if (country.getCountry().equals(countryCode)
                            && country.getFlag() != 0
                            && menu.findItem(R.id.iBandera) != null) {

                        flagCountryImage = country.getFlag();
                    }
                }
            }

            // Example: a person from PE, where PE has a flag, shows the PE flag. With no match,
            // the first country's flag is used if it has one.
            if (flagCountryImage != 0) {

                MenuItem flagMenuItem = menu.findItem(R.id.iBandera);
                flagMenuItem.setIcon(flagCountryImage);
                flagMenuItem.setVisible(true);

            } else if (GlobalApplication.countries.get(0) != null
                    && GlobalApplication.countries.get(0).getFlag() != 0
                    && menu.findItem(R.id.iBandera) != null) {

                flagCountryImage = GlobalApplication.countries.get(0).getFlag();

                MenuItem flagMenuItem = menu.findItem(R.id.iBandera);
                flagMenuItem.setIcon(flagCountryImage);
                flagMenuItem.setVisible(true);
            }
        } else {

            final MenuItem flagMenuItem = menu.findItem(R.id.iBandera);
            flagMenuItem.setVisible(false);
        }
    }

    /**
     * Se ejecuta cuando se vuelve a reanudar el fragmento.
     * Carga el menu de fuentes y ejecuta la fuente recibida en los argumentos
     */
    @Override
    public void onResume() {

        super.onResume();

        // The locale is reapplied on each resume.
        LocaleHelper.setLocale(homeActivity);

        // Fewer than two entries means the menu has not loaded; with two or more, the list is
        // rebuilt now.
        if (app.getMenuLoader().entries.size() < 2) {

            // Se inicia la carga del menu
            if (loadMenuTask == null && app.canLoadMenu) {

                DialogUtils.dismissDialogSafely(errorDialog, this.homeActivity);

                loadMenuTask = new LoadMenuTask();
                // A weak reference lets the task run on without keeping the activity alive.
                loadMenuTask.activityRef = new WeakReference<>(homeActivity);
                loadMenuTask.execute();

            } else {

                // Otherwise, when there are no entries at all, HomeActivity restarts the menu.
                if (app.getMenuLoader().entries.isEmpty()) {
                    if (homeActivity != null) {
                        HomeActivity.restartMenu(homeActivity);
                    }
                }
            }
        }

        else {
            populateList();
        }

        // Mide las pantallas visitadas en la aplicación
        final AnalyticsTracker tracker = ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker();
        // The screen view is logged under "PrincipalFragment".
        tracker.logScreenView(homeActivity, "PrincipalFragment");

        /*
         * Carga de la publicidad
         */
        adView = AdHelper.showBanner(this.homeActivity, adView);

        /*
         * Se obtiene la función a realizar
         */
        if (getArguments() != null) {

            Bundle arguments = getArguments();

            // The person is taken from the arguments on every resume, replacing the value
            // onActivityCreated set, even when the argument is null.
            this.person = (Person) arguments.get("extra_parameter_person");
            String requestCodeText = (String) arguments.get("");

            DialogOption selectedOption = (DialogOption) arguments.get("extra_parameter_option");

            // A pending deep link becomes the picked document once and is then cleared from the
            // application.
            if (app.deepLink != null) {
                selectedFileUri = app.deepLink;
                app.deepLink = null;
            }

            // A source passed in the arguments runs only when both the option and its request code
            // text are present.
            if ((selectedOption != null) && (requestCodeText != null) && !requestCodeText.equals("")) {

                onSourceSelected(requestCodeText, selectedOption);

                // Clearing the option stops the next resume from running it again.
                arguments.putSerializable("extra_parameter_option", null);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves under the same keys the arguments use, skipping null values.
        if (this.person != null) {
            outState.putSerializable("extra_parameter_person", this.person);
        }

        if (this.message != null) {
            outState.putString("extra_parameter_message", this.message);
        }
    }

    /**
     * Se suscribe al estado de carga del menu cuando el fragmento entra en estado started
     */
    @Override
    public void onStart() {

        super.onStart();

        // The subject on which LoadMenuTask signals the end of the menu load.
        final PublishSubject<Boolean> loadingSubject = GlobalApplication.menuEvents.loading.get();

        // These checks repeat the argument checks RxJava makes itself. The chain subscribes on the
        // io scheduler and delivers on the main thread, with errors not delayed and the default
        // buffer size.
        final Scheduler backgroundScheduler = Schedulers.io();
        if (backgroundScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        final Observable<Boolean> subscribeOn = loadingSubject.subscribeOn(backgroundScheduler);

        final Scheduler mainScheduler = AndroidSchedulers.mainThread();
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }

        final int bufferSize = Flowable.bufferSize();
        if (bufferSize <= 0) {
            throw new IllegalArgumentException("bufferSize > 0 required but it was " + bufferSize);
        }
        final Observable<Boolean> observeOn = subscribeOn.observeOn(mainScheduler, false, bufferSize);

        // DialogDismissConsumer receives each loading event on the main thread.
        final Disposable observer = observeOn.subscribe(new DialogDismissConsumer(this));

        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // created after a previous stop has disposed it.
        if (disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(observer);
    }

    /**
     * Se crea el menú del fragmento y asigna los listeners de la bandera y de la busqueda
     *
     * @param menu         El objeto layout donde se agregan los items del menu
     * @param menuInflater Para leer los layout xml y elaborar el objeto menu
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.actividad_principal_filtro, menu);

        // Kept so that setSearchVisible can toggle the search item later.
        optionsMenu = menu;

        final MenuItem itemFiltroBanderas = menu
                .findItem(R.id.iBandera);
        final MenuItem searchItem = menu.findItem(R.id.action_search);

        if (itemFiltroBanderas != null) {
            itemFiltroBanderas.setOnMenuItemClickListener(new FlagMenuClickListener(this));
        }

        // The findItem result is used without a null check, so the menu resource must contain
        // action_search.
        final SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        // Reiniciar el estado del filtrado al cerrar la vista de busqueda
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            // Collapsing search cancels an active report session, then restores the list state.
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {

                item.getItemId();

                if (app.sessionActive) {
                    app.sessionActive = false;
                    cancelPendingLoad();
                }

                // With the menu loaded, only the expansion is restored; the adapter left by the
                // last filterList call stays in place.
                if (app.getMenuLoader().entries.size() > 1) {
                    expandFavoriteGroups(sourceAdapter, listView);
                } else {
                    // Without a loaded menu, this matches filterList's handling of an empty query.
                    if (person == null) {
                        countryFilterLayout.setVisibility(View.GONE);
                        setErrorState(true);
                    } else {
                        setErrorState(false);
                        loadDefaultList();
                    }
                }

                return true;
            }

            // Returning true lets the search view expand.
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {

                item.getItemId();

                // Expande la vista de busqueda
                return true;
            }
        });

        // Returning false keeps SearchView's normal close handling.
        searchView.setOnCloseListener(() -> false);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // Each text change rebuilds the list through filterList. Submit returns false and adds
            // nothing.
            @Override
            public boolean onQueryTextChange(String newText) {
                filterList(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        // Codes 1035 and 1036 with a pending validation show the loading view when the menu is
        // recreated.
        boolean showLoading = (requestCode == 1035 || requestCode == 1036) && UserPreferences.pendingValidation;

        if (showLoading) {
            setLoading(true);
        }

        // Se oculta la busqueda cuando solo se muestra la lista por defecto o no hay grupos
        if (sourceAdapter != null && sourceAdapter.getGroupCount() == 1) {

            if (sourceAdapter.getChild(0, 0) != null) {

                // && binds tighter than ||. Search is hidden when the single group is "Usuario"
                // and its first child carries the offline keys and is the detail entry, or when
                // the first child is the share entry. A default list whose first child is the
                // detail entry matches.
                if (sourceAdapter != null
                        && sourceAdapter.getGroupCount() > 0
                        && sourceAdapter.getGroup(0) != null && !sourceAdapter.getGroup(0).toString().isEmpty()
                        && sourceAdapter.getGroup(0).toString().equals("Usuario")
                        && sourceAdapter.getChild(0, 0) != null
                        && ((DialogOption) sourceAdapter.getChild(0, 0)).keys != null
                        && !((DialogOption) sourceAdapter.getChild(0, 0)).keys.isEmpty()
                        && "Usuario sin internet".equals(((DialogOption) sourceAdapter.getChild(0, 0)).keys)
                        && ((DialogOption) sourceAdapter.getChild(0, 0)).description != null
                        && !((DialogOption) sourceAdapter.getChild(0, 0)).description.isEmpty()
                        && ((DialogOption) sourceAdapter.getChild(0, 0)).description.equals("Detalle documento")

                        || ((DialogOption) sourceAdapter.getChild(0, 0)).description.equals("Compartir datos documento")) {

                    setSearchVisible(false);
                }
            }
        } else if (sourceAdapter != null && sourceAdapter.getGroupCount() == 0) {
            // With no groups, search is hidden as well.
            setSearchVisible(false);
        }
    }

    /**
     * Establece el estado vacío del fragmento
     */
    public final void setEmptyState(final boolean empty) {
        // Unlike setErrorState, this shows the icon in the empty state and leaves the message text
        // as it is.
        resultFilterView.setVisibility(empty ? View.VISIBLE : View.GONE);
        resultFilterIcon.setVisibility(empty ? View.VISIBLE : View.GONE);
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * Muestra u oculta la vista de carga en lugar de la lista de fuentes
     *
     * @param loading El valor true mientras se muestra la vista de carga
     *                El valor false cuando se vuelve a mostrar la lista
     */
    public final void setLoading(final boolean loading) {

        // Any exception, such as views not yet bound or no adapter, is swallowed, and the steps
        // after it are skipped.
        try {
            this.loginStatusView.setVisibility(loading ? View.VISIBLE : View.GONE);
            this.listView.setVisibility(!loading ? View.VISIBLE : View.GONE);

            if (this.homeActivity != null) {

                // Search is toggled only with more than one group; a single group keeps its
                // current search state.
                if (this.sourceAdapter.getGroupCount() > 1) {
                    setSearchVisible(!loading);
                }

                if (loading) {
                    this.homeActivity.showProgress();
                } else {
                    this.homeActivity.hideProgress();
                }
            }
        } catch (final Exception ignore) {
        }
    }

    /**
     * Libera la tarea de documento y oculta la vista de carga
     */
    public final void resetDocumentTask() {
        // Clearing the task lets onSourceSelected accept selections again.
        this.documentTask = null;
        setLoading(false);
    }

    /**
     * Muestra la lista de fuentes por defecto del país de la persona
     */
    public final void loadDefaultList() {

        // Without a person, nothing changes on screen.
        if (this.person != null) {

            HashMap<String, ArrayList<DialogOption>> childrenHash = new HashMap<>();
            ArrayList<DialogOption> fuentes = new ArrayList<>();
            ArrayList<String> usuario = new ArrayList<>();

            try {

                // Fixed list of 22 entries, two for each of 11 countries, all in group "Usuario",
                // type 1 and passing a document. The first of each pair is "Detalle documento"
                // with code 1 (3001 for CL); the second is "Compartir datos documento" with code
                // 2. onSourceSelected routes these codes to detail and share.
                final JSONArray lstFuentes = new JSONArray("[\n" +
                        "   {\n" +
                        "      \"Indice menú\":1,\n" +
                        "      \"subItem\":\"Usuario\",\n" +
                        "      \"iconoSubitem\":\"https://xyz.example/m/img/ico_usuario.png\",\n" +
                        "      \"pasaDocumento\":\"true\",\n" +
                        "      \"codigo\":1,\n" +
                        "      \"tipo\":1,\n" +
                        "      \"descripcion\":\"Detalle documento\",\n" +
                        "      \"claves\":\"Usuario sin internet\",\n" +
                        "      \"error\":\"No se logró acceder a la información del documento\",\n" +
                        "      \"url\":\"\",\n" +
                        "      \"pais\":\"AR\",\n" +
                        "      \"icono\":\"\",\n" +
                        "      \"progressMessage\":\"\",\n" +
                        "      \"urlBinario\":\"\",\n" +
                        "      \"urlDominio\":\"\",\n" +
                        "      \"urlFuente\":\"\",\n" +
                        "      \"acronimoEntidad\":\"No Fuente\",\n" +
                        "      \"nombreEntidad\":\"No Fuente\"\n" +
                        "   },\n" +
                        "   {\n" +
                        "      \"Indice menú\":2,\n" +
                        "      \"subItem\":\"Usuario\",\n" +
                        "      \"iconoSubitem\":\"https://xyz.example/m/img/ico_usuario.png\",\n" +
                        "      \"pasaDocumento\":\"true\",\n" +
                        "      \"codigo\":2,\n" +
                        "      \"tipo\":1,\n" +
                        "      \"descripcion\":\"Compartir datos documento\",\n" +
                        "      \"claves\":\"Usuario sin internet\",\n" +
                        "      \"error\":\"No se logró acceder a la información del documento\",\n" +
                        "      \"url\":\"\",\n" +
                        "      \"pais\":\"AR\",\n" +
                        "      \"icono\":\"\",\n" +
                        "      \"progressMessage\":\"\",\n" +
                        "      \"urlBinario\":\"\",\n" +
                        "      \"urlDominio\":\"\",\n" +
                        "      \"urlFuente\":\"\",\n" +
                        "      \"acronimoEntidad\":\"No Fuente\",\n" +
                        "      \"nombreEntidad\":\"No Fuente\"\n" +
                        "   },\n" +
                        "   {\n" +
                        "      \"Indice menú\":3,\n" +
                        "      \"subItem\":\"Usuario\",\n" +
                        "      \"iconoSubitem\":\"https://xyz.example/m/img/ico_usuario.png\",\n" +
                        "      \"pasaDocumento\":\"true\",\n" +
                        "      \"codigo\":3001,\n" +
                        "      \"tipo\":1,\n" +
                        "      \"descripcion\":\"Detalle documento\",\n" +
                        "      \"claves\":\"Usuario sin internet\",\n" +
                        "      \"error\":\"No se logró acceder a la información del documento\",\n" +
                        "      \"url\":\"\",\n" +
                        "      \"pais\":\"CL\",\n" +
                        "      \"icono\":\"\",\n" +
                        "      \"progressMessage\":\"\",\n" +
                        "      \"urlBinario\":\"\",\n" +
                        "      \"urlDominio\":\"\",\n" +
                        "      \"urlFuente\":\"\",\n" +
                        "      \"acronimoEntidad\":\"No Fuente\",\n" +
                        "      \"nombreEntidad\":\"No Fuente\"\n" +
                        "   },\n" +
                        "   {\n" +
                        "      \"Indice menú\":4,\n" +
                        "      \"subItem\":\"Usuario\",\n" +
                        "      \"iconoSubitem\":\"https://xyz.example/m/img/ico_usuario.png\",\n" +
                        "      \"pasaDocumento\":\"true\",\n" +
                        "      \"codigo\":2,\n" +
                        "      \"tipo\":1,\n" +
                        "      \"descripcion\":\"Compartir datos documento\",\n" +
                        "      \"claves\":\"Usuario sin internet\",\n" +
                        "      \"error\":\"No se logró acceder a la información del documento\",\n" +
                        "      \"url\":\"\",\n" +
                        "      \"pais\":\"CL\",\n" +
                        "      \"icono\":\"\",\n" +
                        "      \"progressMessage\":\"\",\n" +
                        "      \"urlBinario\":\"\",\n" +
                        "      \"urlDominio\":\"\",\n" +
                        "      \"urlFuente\":\"\",\n" +
                        "      \"acronimoEntidad\":\"No Fuente\",\n" +
                        "      \"nombreEntidad\":\"No Fuente\"\n" +
                        "   },\n" +
                        "   {\n" +
                        "      \"Indice menú\":5,\n" +
                        "      \"subItem\":\"Usuario\",\n" +
                        "      \"iconoSubitem\":\"https://xyz.example/m/img/ico_usuario.png\",\n" +
                        "      \"pasaDocumento\":\"true\",\n" +
                        "      \"codigo\":1,\n" +
                        "      \"tipo\":1,\n" +
                        "      \"descripcion\":\"Detalle documento\",\n" +
                        "      \"claves\":\"Usuario sin internet\",\n" +
                        "      \"error\":\"No se logró acceder a la información del documento\",\n" +
                        "      \"url\":\"\",\n" +
                        "      \"pais\":\"CO\",\n" +
                        "      \"icono\":\"\",\n" +
                        "      \"progressMessage\":\"\",\n" +
                        "      \"urlBinario\":\"\",\n" +
                        "      \"urlDominio\":\"\",\n" +
                        "      \"urlFuente\":\"\",\n" +
                        "      \"acronimoEntidad\":\"No Fuente\",\n" +
                        "      \"nombreEntidad\":\"No Fuente\"\n" +
                        "   },\n" +
                        "   {\n" +
                        "      \"Indice menú\":6,\n" +
                        "      \"subItem\":\"Usuario\",\n" +
                        "      \"iconoSubitem\":\"https://xyz.example/m/img/ico_usuario.png\",\n" +
                        "      \"pasaDocumento\":\"true\",\n" +
                        "      \"codigo\":2,\n" +
                        "      \"tipo\":1,\n" +
                        "      \"descripcion\":\"Compartir datos documento\",\n" +
                        "      \"claves\":\"Usuario sin internet\",\n" +
                        "      \"error\":\"No se logró acceder a la información del documento\",\n" +
                        "      \"url\":\"\",\n" +
                        "      \"pais\":\"CO\",\n" +
                        "      \"icono\":\"\",\n" +
                        "      \"progressMessage\":\"\",\n" +
                        "      \"urlBinario\":\"\",\n" +
                        "      \"urlDominio\":\"\",\n" +
                        "      \"urlFuente\":\"\",\n" +
                        "      \"acronimoEntidad\":\"No Fuente\",\n" +
                        "      \"nombreEntidad\":\"No Fuente\"\n" +
                        "   },\n" +
                        "   {\n" +
                        "      \"Indice menú\":7,\n" +
                        "      \"subItem\":\"Usuario\",\n" +
                        "      \"iconoSubitem\":\"https://xyz.example/m/img/ico_usuario.png\",\n" +
                        "      \"pasaDocumento\":\"true\",\n" +
                        "      \"codigo\":1,\n" +
                        "      \"tipo\":1,\n" +
                        "      \"descripcion\":\"Detalle documento\",\n" +
                        "      \"claves\":\"Usuario sin internet\",\n" +
                        "      \"error\":\"No se logró acceder a la información del documento\",\n" +
                        "      \"url\":\"\",\n" +
                        "      \"pais\":\"CR\",\n" +
                        "      \"icono\":\"\",\n" +
                        "      \"progressMessage\":\"\",\n" +
                        "      \"urlBinario\":\"\",\n" +
                        "      \"urlDominio\":\"\",\n" +
                        "      \"urlFuente\":\"\",\n" +
                        "      \"acronimoEntidad\":\"No Fuente\",\n" +
                        "      \"nombreEntidad\":\"No Fuente\"\n" +
                        "   },\n" +
                        "   {\n" +
                        "      \"Indice menú\":8,\n" +
                        "      \"subItem\":\"Usuario\",\n" +
                        "      \"iconoSubitem\":\"https://xyz.example/m/img/ico_usuario.png\",\n" +
                        "      \"pasaDocumento\":\"true\",\n" +
                        "      \"codigo\":2,\n" +
                        "      \"tipo\":1,\n" +
                        "      \"descripcion\":\"Compartir datos documento\",\n" +
                        "      \"claves\":\"Usuario sin internet\",\n" +
                        "      \"error\":\"No se logró acceder a la información del documento\",\n" +
                        "      \"url\":\"\",\n" +
                        "      \"pais\":\"CR\",\n" +
                        "      \"icono\":\"\",\n" +
                        "      \"progressMessage\":\"\",\n" +
                        "      \"urlBinario\":\"\",\n" +
                        "      \"urlDominio\":\"\",\n" +
                        "      \"urlFuente\":\"\",\n" +
                        "      \"acronimoEntidad\":\"No Fuente\",\n" +
                        "      \"nombreEntidad\":\"No Fuente\"\n" +
                        "   },\n" +
                        "   {\n" +
                        "      \"Indice menú\":9,\n" +
                        "      \"subItem\":\"Usuario\",\n" +
                        "      \"iconoSubitem\":\"https://xyz.example/m/img/ico_usuario.png\",\n" +
                        "      \"pasaDocumento\":\"true\",\n" +
                        "      \"codigo\":1,\n" +
                        "      \"tipo\":1,\n" +
                        "      \"descripcion\":\"Detalle documento\",\n" +
                        "      \"claves\":\"Usuario sin internet\",\n" +
                        "      \"error\":\"No se logró acceder a la información del documento\",\n" +
                        "      \"url\":\"\",\n" +
                        "      \"pais\":\"EC\",\n" +
                        "      \"icono\":\"\",\n" +
                        "      \"progressMessage\":\"\",\n" +
                        "      \"urlBinario\":\"\",\n" +
                        "      \"urlDominio\":\"\",\n" +
                        "      \"urlFuente\":\"\",\n" +
                        "      \"acronimoEntidad\":\"No Fuente\",\n" +
                        "      \"nombreEntidad\":\"No Fuente\"\n" +
                        "   },\n" +
                        "   {\n" +
                        "      \"Indice menú\":10,\n" +
                        "      \"subItem\":\"Usuario\",\n" +
                        "      \"iconoSubitem\":\"https://xyz.example/m/img/ico_usuario.png\",\n" +
                        "      \"pasaDocumento\":\"true\",\n" +
                        "      \"codigo\":2,\n" +
                        "      \"tipo\":1,\n" +
                        "      \"descripcion\":\"Compartir datos documento\",\n" +
                        "      \"claves\":\"Usuario sin internet\",\n" +
                        "      \"error\":\"No se logró acceder a la información del documento\",\n" +
                        "      \"url\":\"\",\n" +
                        "      \"pais\":\"EC\",\n" +
                        "      \"icono\":\"\",\n" +
                        "      \"progressMessage\":\"\",\n" +
                        "      \"urlBinario\":\"\",\n" +
                        "      \"urlDominio\":\"\",\n" +
                        "      \"urlFuente\":\"\",\n" +
                        "      \"acronimoEntidad\":\"No Fuente\",\n" +
                        "      \"nombreEntidad\":\"No Fuente\"\n" +
                        "   },\n" +
                        "   {\n" +
                        "      \"Indice menú\":11,\n" +
                        "      \"subItem\":\"Usuario\",\n" +
                        "      \"iconoSubitem\":\"https://xyz.example/m/img/ico_usuario.png\",\n" +
                        "      \"pasaDocumento\":\"true\",\n" +
                        "      \"codigo\":1,\n" +
                        "      \"tipo\":1,\n" +
                        "      \"descripcion\":\"Detalle documento\",\n" +
                        "      \"claves\":\"Usuario sin internet\",\n" +
                        "      \"error\":\"No se logró acceder a la información del documento\",\n" +
                        "      \"url\":\"\",\n" +
                        "      \"pais\":\"SV\",\n" +
                        "      \"icono\":\"\",\n" +
                        "      \"progressMessage\":\"\",\n" +
                        "      \"urlBinario\":\"\",\n" +
                        "      \"urlDominio\":\"\",\n" +
                        "      \"urlFuente\":\"\",\n" +
                        "      \"acronimoEntidad\":\"No Fuente\",\n" +
                        "      \"nombreEntidad\":\"No Fuente\"\n" +
                        "   },\n" +
                        "   {\n" +
                        "      \"Indice menú\":12,\n" +
                        "      \"subItem\":\"Usuario\",\n" +
                        "      \"iconoSubitem\":\"https://xyz.example/m/img/ico_usuario.png\",\n" +
                        "      \"pasaDocumento\":\"true\",\n" +
                        "      \"codigo\":2,\n" +
                        "      \"tipo\":1,\n" +
                        "      \"descripcion\":\"Compartir datos documento\",\n" +
                        "      \"claves\":\"Usuario sin internet\",\n" +
                        "      \"error\":\"No se logró acceder a la información del documento\",\n" +
                        "      \"url\":\"\",\n" +
                        "      \"pais\":\"SV\",\n" +
                        "      \"icono\":\"\",\n" +
                        "      \"progressMessage\":\"\",\n" +
                        "      \"urlBinario\":\"\",\n" +
                        "      \"urlDominio\":\"\",\n" +
                        "      \"urlFuente\":\"\",\n" +
                        "      \"acronimoEntidad\":\"No Fuente\",\n" +
                        "      \"nombreEntidad\":\"No Fuente\"\n" +
                        "   },\n" +
                        "   {\n" +
                        "      \"Indice menú\":13,\n" +
                        "      \"subItem\":\"Usuario\",\n" +
                        "      \"iconoSubitem\":\"https://xyz.example/m/img/ico_usuario.png\",\n" +
                        "      \"pasaDocumento\":\"true\",\n" +
                        "      \"codigo\":1,\n" +
                        "      \"tipo\":1,\n" +
                        "      \"descripcion\":\"Detalle documento\",\n" +
                        "      \"claves\":\"Usuario sin internet\",\n" +
                        "      \"error\":\"No se logró acceder a la información del documento\",\n" +
                        "      \"url\":\"\",\n" +
                        "      \"pais\":\"GT\",\n" +
                        "      \"icono\":\"\",\n" +
                        "      \"progressMessage\":\"\",\n" +
                        "      \"urlBinario\":\"\",\n" +
                        "      \"urlDominio\":\"\",\n" +
                        "      \"urlFuente\":\"\",\n" +
                        "      \"acronimoEntidad\":\"No Fuente\",\n" +
                        "      \"nombreEntidad\":\"No Fuente\"\n" +
                        "   },\n" +
                        "   {\n" +
                        "      \"Indice menú\":14,\n" +
                        "      \"subItem\":\"Usuario\",\n" +
                        "      \"iconoSubitem\":\"https://xyz.example/m/img/ico_usuario.png\",\n" +
                        "      \"pasaDocumento\":\"true\",\n" +
                        "      \"codigo\":2,\n" +
                        "      \"tipo\":1,\n" +
                        "      \"descripcion\":\"Compartir datos documento\",\n" +
                        "      \"claves\":\"Usuario sin internet\",\n" +
                        "      \"error\":\"No se logró acceder a la información del documento\",\n" +
                        "      \"url\":\"\",\n" +
                        "      \"pais\":\"GT\",\n" +
                        "      \"icono\":\"\",\n" +
                        "      \"progressMessage\":\"\",\n" +
                        "      \"urlBinario\":\"\",\n" +
                        "      \"urlDominio\":\"\",\n" +
                        "      \"urlFuente\":\"\",\n" +
                        "      \"acronimoEntidad\":\"No Fuente\",\n" +
                        "      \"nombreEntidad\":\"No Fuente\"\n" +
                        "   },\n" +
                        "   {\n" +
                        "      \"Indice menú\":15,\n" +
                        "      \"subItem\":\"Usuario\",\n" +
                        "      \"iconoSubitem\":\"https://xyz.example/m/img/ico_usuario.png\",\n" +
                        "      \"pasaDocumento\":\"true\",\n" +
                        "      \"codigo\":1,\n" +
                        "      \"tipo\":1,\n" +
                        "      \"descripcion\":\"Detalle documento\",\n" +
                        "      \"claves\":\"Usuario sin internet\",\n" +
                        "      \"error\":\"No se logró acceder a la información del documento\",\n" +
                        "      \"url\":\"\",\n" +
                        "      \"pais\":\"NI\",\n" +
                        "      \"icono\":\"\",\n" +
                        "      \"progressMessage\":\"\",\n" +
                        "      \"urlBinario\":\"\",\n" +
                        "      \"urlDominio\":\"\",\n" +
                        "      \"urlFuente\":\"\",\n" +
                        "      \"acronimoEntidad\":\"No Fuente\",\n" +
                        "      \"nombreEntidad\":\"No Fuente\"\n" +
                        "   },\n" +
                        "   {\n" +
                        "      \"Indice menú\":16,\n" +
                        "      \"subItem\":\"Usuario\",\n" +
                        "      \"iconoSubitem\":\"https://xyz.example/m/img/ico_usuario.png\",\n" +
                        "      \"pasaDocumento\":\"true\",\n" +
                        "      \"codigo\":2,\n" +
                        "      \"tipo\":1,\n" +
                        "      \"descripcion\":\"Compartir datos documento\",\n" +
                        "      \"claves\":\"Usuario sin internet\",\n" +
                        "      \"error\":\"No se logró acceder a la información del documento\",\n" +
                        "      \"url\":\"\",\n" +
                        "      \"pais\":\"NI\",\n" +
                        "      \"icono\":\"\",\n" +
                        "      \"progressMessage\":\"\",\n" +
                        "      \"urlBinario\":\"\",\n" +
                        "      \"urlDominio\":\"\",\n" +
                        "      \"urlFuente\":\"\",\n" +
                        "      \"acronimoEntidad\":\"No Fuente\",\n" +
                        "      \"nombreEntidad\":\"No Fuente\"\n" +
                        "   },\n" +
                        "   {\n" +
                        "      \"Indice menú\":17,\n" +
                        "      \"subItem\":\"Usuario\",\n" +
                        "      \"iconoSubitem\":\"https://xyz.example/m/img/ico_usuario.png\",\n" +
                        "      \"pasaDocumento\":\"true\",\n" +
                        "      \"codigo\":1,\n" +
                        "      \"tipo\":1,\n" +
                        "      \"descripcion\":\"Detalle documento\",\n" +
                        "      \"claves\":\"Usuario sin internet\",\n" +
                        "      \"error\":\"No se logró acceder a la información del documento\",\n" +
                        "      \"url\":\"\",\n" +
                        "      \"pais\":\"PA\",\n" +
                        "      \"icono\":\"\",\n" +
                        "      \"progressMessage\":\"\",\n" +
                        "      \"urlBinario\":\"\",\n" +
                        "      \"urlDominio\":\"\",\n" +
                        "      \"urlFuente\":\"\",\n" +
                        "      \"acronimoEntidad\":\"No Fuente\",\n" +
                        "      \"nombreEntidad\":\"No Fuente\"\n" +
                        "   },\n" +
                        "   {\n" +
                        "      \"Indice menú\":18,\n" +
                        "      \"subItem\":\"Usuario\",\n" +
                        "      \"iconoSubitem\":\"https://xyz.example/m/img/ico_usuario.png\",\n" +
                        "      \"pasaDocumento\":\"true\",\n" +
                        "      \"codigo\":2,\n" +
                        "      \"tipo\":1,\n" +
                        "      \"descripcion\":\"Compartir datos documento\",\n" +
                        "      \"claves\":\"Usuario sin internet\",\n" +
                        "      \"error\":\"No se logró acceder a la información del documento\",\n" +
                        "      \"url\":\"\",\n" +
                        "      \"pais\":\"PA\",\n" +
                        "      \"icono\":\"\",\n" +
                        "      \"progressMessage\":\"\",\n" +
                        "      \"urlBinario\":\"\",\n" +
                        "      \"urlDominio\":\"\",\n" +
                        "      \"urlFuente\":\"\",\n" +
                        "      \"acronimoEntidad\":\"No Fuente\",\n" +
                        "      \"nombreEntidad\":\"No Fuente\"\n" +
                        "   },\n" +
                        "   {\n" +
                        "      \"Indice menú\":19,\n" +
                        "      \"subItem\":\"Usuario\",\n" +
                        "      \"iconoSubitem\":\"https://xyz.example/m/img/ico_usuario.png\",\n" +
                        "      \"pasaDocumento\":\"true\",\n" +
                        "      \"codigo\":1,\n" +
                        "      \"tipo\":1,\n" +
                        "      \"descripcion\":\"Detalle documento\",\n" +
                        "      \"claves\":\"Usuario sin internet\",\n" +
                        "      \"error\":\"No se logró acceder a la información del documento\",\n" +
                        "      \"url\":\"\",\n" +
                        "      \"pais\":\"PE\",\n" +
                        "      \"icono\":\"\",\n" +
                        "      \"progressMessage\":\"\",\n" +
                        "      \"urlBinario\":\"\",\n" +
                        "      \"urlDominio\":\"\",\n" +
                        "      \"urlFuente\":\"\",\n" +
                        "      \"acronimoEntidad\":\"No Fuente\",\n" +
                        "      \"nombreEntidad\":\"No Fuente\"\n" +
                        "   },\n" +
                        "   {\n" +
                        "      \"Indice menú\":20,\n" +
                        "      \"subItem\":\"Usuario\",\n" +
                        "      \"iconoSubitem\":\"https://xyz.example/m/img/ico_usuario.png\",\n" +
                        "      \"pasaDocumento\":\"true\",\n" +
                        "      \"codigo\":2,\n" +
                        "      \"tipo\":1,\n" +
                        "      \"descripcion\":\"Compartir datos documento\",\n" +
                        "      \"claves\":\"Usuario sin internet\",\n" +
                        "      \"error\":\"No se logró acceder a la información del documento\",\n" +
                        "      \"url\":\"\",\n" +
                        "      \"pais\":\"PE\",\n" +
                        "      \"icono\":\"\",\n" +
                        "      \"progressMessage\":\"\",\n" +
                        "      \"urlBinario\":\"\",\n" +
                        "      \"urlDominio\":\"\",\n" +
                        "      \"urlFuente\":\"\",\n" +
                        "      \"acronimoEntidad\":\"No Fuente\",\n" +
                        "      \"nombreEntidad\":\"No Fuente\"\n" +
                        "   },\n" +
                        "   {\n" +
                        "      \"Indice menú\":21,\n" +
                        "      \"subItem\":\"Usuario\",\n" +
                        "      \"iconoSubitem\":\"https://xyz.example/m/img/ico_usuario.png\",\n" +
                        "      \"pasaDocumento\":\"true\",\n" +
                        "      \"codigo\":1,\n" +
                        "      \"tipo\":1,\n" +
                        "      \"descripcion\":\"Detalle documento\",\n" +
                        "      \"claves\":\"Usuario sin internet\",\n" +
                        "      \"error\":\"No se logró acceder a la información del documento\",\n" +
                        "      \"url\":\"\",\n" +
                        "      \"pais\":\"BR\",\n" +
                        "      \"icono\":\"\",\n" +
                        "      \"progressMessage\":\"\",\n" +
                        "      \"urlBinario\":\"\",\n" +
                        "      \"urlDominio\":\"\",\n" +
                        "      \"urlFuente\":\"\",\n" +
                        "      \"acronimoEntidad\":\"No Fuente\",\n" +
                        "      \"nombreEntidad\":\"No Fuente\"\n" +
                        "   },\n" +
                        "   {\n" +
                        "      \"Indice menú\":22,\n" +
                        "      \"subItem\":\"Usuario\",\n" +
                        "      \"iconoSubitem\":\"https://xyz.example/m/img/ico_usuario.png\",\n" +
                        "      \"pasaDocumento\":\"true\",\n" +
                        "      \"codigo\":2,\n" +
                        "      \"tipo\":1,\n" +
                        "      \"descripcion\":\"Compartir datos documento\",\n" +
                        "      \"claves\":\"Usuario sin internet\",\n" +
                        "      \"error\":\"No se logró acceder a la información del documento\",\n" +
                        "      \"url\":\"\",\n" +
                        "      \"pais\":\"BR\",\n" +
                        "      \"icono\":\"\",\n" +
                        "      \"progressMessage\":\"\",\n" +
                        "      \"urlBinario\":\"\",\n" +
                        "      \"urlDominio\":\"\",\n" +
                        "      \"urlFuente\":\"\",\n" +
                        "      \"acronimoEntidad\":\"No Fuente\",\n" +
                        "      \"nombreEntidad\":\"No Fuente\"\n" +
                        "   }\n" +
                        "]");

                String claves = (String) lstFuentes.getJSONObject(1).get("claves");
                DialogOption documentos = new DialogOption();
                documentos.keys = claves;

                // Each entry becomes a DialogOption, and only entries whose "pais" equals
                // countryCode are kept. Example: CL keeps codes 3001 and 2, while a country not in
                // the list, such as MX, gets an empty group.
                for (int i = 0; i < lstFuentes.length(); i++) {

                    JSONObject item = lstFuentes.getJSONObject(i);

                    DialogOption fuente = new DialogOption();
                    fuente.subItem = item.getString("subItem");
                    fuente.code = item.getString("codigo");
                    // org.json's getBoolean accepts the string "true", so the quoted value parses.
                    fuente.passesDocument = item.getBoolean("pasaDocumento");
                    fuente.type = item.getString("tipo");
                    fuente.description = item.getString("descripcion");
                    fuente.keys = item.getString("claves");
                    String errorMessage = item.getString("error");
                    fuente.url = item.getString("url");
                    fuente.country = item.getString("pais");
                    String urlBinaryPath = item.getString("urlBinario");
                    String iconName = item.getString("icono");
                    fuente.iconUrl = item.getString("iconoSubitem");
                    fuente.progressMessage = item.getString("progressMessage");
                    fuente.iconUrl = item.getString("iconoSubitem");

                    if (countryCode.equals(item.getString("pais"))) {
                        fuentes.add(fuente);
                    }
                }

                // The group key is the "subItem" of entry 1, "Usuario", which all entries share.
                usuario.add((String) lstFuentes.getJSONObject(1).get("subItem"));
                childrenHash.put((String) lstFuentes.getJSONObject(1).get("subItem"), fuentes);

                // Built with the flag false, like the person branch of populateList.
                sourceAdapter = new ExpandableResultsAdapter(
                        homeActivity, this, usuario,
                        childrenHash, countryCode, false);

                listView.setAdapter(sourceAdapter);
                // Child clicks use ItemChildClickListener here instead of the full list's
                // DocumentChildClickListener, and no group click listener is set.
                listView.setOnChildClickListener(new ItemChildClickListener(this));

                // An active report session keeps its state; otherwise the list is shown.
                if (!app.sessionActive) {
                    setErrorState(false);
                }

            } catch (JSONException e) {
                // A JSON error leaves the previous adapter on screen.
                e.getMessage();
            }
        }
    }

    // Tarea asincrona que carga el menu de fuentes
    public static final class LoadMenuTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Progress dialog created in onPreExecute and dismissed in onPostExecute.
         */
        public ProgressDialog progressDialog;
        /**
         * Set by onResume before execute. It is a weak reference, so a finished activity can still
         * be collected.
         */
        public WeakReference<HomeActivity> activityRef;

        /**
         * refreshMenu runs on the background thread; onPostExecute does not read the returned
         * value.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            ((GlobalApplication) GlobalApplication.appContext).getMenuLoader().refreshMenu();
            // Always reports success, whatever refreshMenu did.
            return Boolean.TRUE;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The dialog is dismissed only if the activity is still alive.
            if (activityRef.get() != null) {
                DialogUtils.dismissDialogSafely(progressDialog, activityRef.get());
            }

            // Emits false on the global loading subject; the subscription made in onStart receives
            // it on the main thread.
            GlobalApplication.menuEvents.loading.get().onNext(Boolean.FALSE);
        }

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the main thread before doInBackground. With no activity, no
            // dialog is shown, and onPostExecute then has nothing to dismiss.
            if (activityRef.get() != null) {
                progressDialog = DialogUtils.showProgressDialog(activityRef.get());
                progressDialog.setMessage(
                        activityRef.get().getString(R.string.loading_menu));
            }
        }
    }
}
