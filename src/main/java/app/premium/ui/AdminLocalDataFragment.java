/*
 * Shows the locally stored document entries in a multi-select list, with buttons to select all,
 * search, export and delete, and a message layout that takes the list's place when there is
 * nothing to show. onCreateView sets up the toolbar and inflates the layout. onActivityCreated
 * then finds the views through the host activity, loads every entry and attaches listeners, each
 * given this fragment. updateVisibility keeps the list, the select button and the message
 * consistent with a row count. sendPreferences posts the user's preferences to the backend; on
 * failure it marks them unsent and schedules a sync.
 */
package app.premium.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import cz.msebera.android.httpclient.Header;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import se.galvitro.app.android.actividades.ActionClickListener4;
import se.galvitro.app.android.actividades.ActivityClickListener;
import se.galvitro.app.android.actividades.BaseHomeFragment;
import se.galvitro.app.android.actividades.ClickDispatcher;
import se.galvitro.app.android.business.premium.ApiResponse;
import se.galvitro.app.android.business.premium.PreferenceVO;
import se.galvitro.app.android.business.premium.database.entity.DocumentEntry;
import se.galvitro.app.android.business.premium.database.query.DocumentEntryQuery;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.exception.TokenNotFoundException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import app.services.AnalyticsTracker;
import app.core.LocaleHelper;
import app.util.ApiClient;
import app.util.UserPreferences;
import app.google.sheets.ApiResponseHandler;
import app.google.sheets.ResourceText;
import app.ui.adapters.DocumentEntryAdapter;

public final class AdminLocalDataFragment extends BaseHomeFragment {
    public static final int NO_SELECTION = 0;
    public ListView documentList;
    public Button selectButton;
    public EditText searchText;
    public DocumentEntryAdapter adapter;
    public LinearLayout filterLayout;
    public TextView filterMessage;
    public AtomicInteger counter;

    /**
     * Posts the current preference list to the backend with the session token. A progress dialog
     * stays up until one of the two callbacks closes it. Success logs an analytics event and shows
     * a short toast.
     */
    public final void sendPreferences() throws FileNotFoundException, TokenNotFoundException {
        List<PreferenceVO> preferences = UserPreferences.buildPreferenceList();
        for(PreferenceVO preference : preferences){
            String name = preference.getName();
            String value = preference.getValue();
        }
        // Show progress dialog
        final ProgressDialog progressDialog = DialogUtils.showProgressDialog(homeActivity);
        progressDialog.setMessage(ResourceText.getString(R.string.UserPreferencesService));

        // Send preferences
        String url = "https://premium.galvitro.se/VerifiquesePremium/API/v1/setUserPreferences";
        List<PreferenceVO> params = UserPreferences.buildPreferenceList();
        ApiClient.postWithToken(homeActivity, url, params, new ApiResponseHandler() {
            @Override
            public boolean getUseSynchronousMode() { return false; }

            @Override
            public void onSuccess(final int statusCode, final Header[] headers, final ApiResponse response) {
                // Dismiss progress dialog
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                // Analytics
                ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker().logCategorizedEvent("guardar_preferencias_premium", null,
                        "Se guardan exitosamente las Preferencias Premium", null);

                // Toast
                Toast.makeText(homeActivity, ResourceText.getString(R.string.UserPreferencesService_success), Toast.LENGTH_SHORT).show();
            }

            // Failure shows the user no message: it stores a not-sent status, schedules a sync and
            // then closes the dialog.
            @Override
            public void onFailure(final int statusCode, final Header[] headers, final String responseString) {
                // Mark that preferences could not be sent
                UserPreferences.setPreferencesSendToBackendStatus(false);

                // Schedule synchronization
                UserPreferences.scheduleSync();

                // Dismiss progress dialog
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up through the host activity rather than the fragment's own view, so
        // this has to run after the layout from onCreateView is attached.
        documentList = (ListView) homeActivity.findViewById(R.id.listView_documentEntries);
        selectButton = (Button) homeActivity.findViewById(R.id.button_select);
        Button exportButton = (Button) homeActivity.findViewById(R.id.button_exportDocumentEntries);
        Button deleteButton = (Button) homeActivity.findViewById(R.id.button_deleteDocumentEntries);
        ImageButton searchButton = (ImageButton) homeActivity.findViewById(R.id.imageButton_searchDocumentEntry);
        searchText = (EditText) homeActivity.findViewById(R.id.editText_searchDocumentEntryText);
        filterLayout = (LinearLayout) homeActivity.findViewById(R.id.llresult_Filter); //Layout con los mensajes de filtrado
        filterMessage = (TextView) homeActivity.findViewById(R.id.message_filter); //Mensajes de filtrado

        // Load document entries
        List<DocumentEntry> documentEntries = new ArrayList<>();
        // If findAll throws, the exception goes to Crashlytics and adapter stays null.
        // documentEntries then remains the empty list created above, so the select button is
        // hidden further down.
        try {
            documentEntries = DocumentEntryQuery.findAll();

            // Clear the selected items
            UserPreferences.setListIdSelected("");

            // Initialize adapter
            adapter = new DocumentEntryAdapter(homeActivity, documentEntries);
            documentList.setAdapter(adapter);
            documentList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

            // Mostrar mensaje especial si no hay datos
            updateVisibility(adapter.getCount(), R.string.result_message_sin_datos);

        } catch (Exception e) {
            // Log gracefully but don't set adapter (leaves list empty)
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Register adapter observer
        if (adapter != null) {
            // Skipped when loading failed, because no adapter was created.
            adapter.registerDataSetObserver(new SelectAllObserver(this));
        }

        // Set the ListView listener
        documentList.setOnItemLongClickListener(new LocationOpenListener(this));

        // Set the Delete button listener
        deleteButton.setOnClickListener(new ActivityClickListener(this, 1));

        // Set the Search button listener
        searchButton.setOnClickListener(new ActionClickListener4(this, 1));

        // Set the Export button listener
        exportButton.setOnClickListener(new ClickDispatcher(this, 2));

        // Set the Select selected Items button listener
        if (!UserPreferences.getListIdSelected().equals("")){
            selectButton.setText(ResourceText.getString(R.string.admin_datos_locales_btn_deselect_all));

        }


        // Checks the loaded list directly. This also covers the failure path, where
        // updateVisibility was never called.
        if(documentEntries.size() == 0){
            //Ocultar boton "Seleccionar todo" ya que no hay registros.
            selectButton.setVisibility(View.GONE);
        }
        // The listener receives the same list instance that was handed to the adapter.
        selectButton.setOnClickListener(new DocumentSelectAllClickListener(this, documentEntries));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Update screen title
        Toolbar toolbar = homeActivity.toolbar;
        // The toolbar is reset each time the view is created: the title is set, the subtitle is
        // emptied, and refreshToolbar runs after both changes.
        toolbar.setTitle(ResourceText.getString(R.string.string_administar_datos));
        toolbar.setSubtitle("");

        homeActivity.refreshToolbar();

        homeActivity.updateAdMargin(false);

        homeActivity.setFabContainerVisible(true);

        // Generate the fragment view
        return inflater.inflate(R.layout.fragment_admin_datos_locales2, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Aplicar idioma
        LocaleHelper.setLocale(homeActivity);

        AnalyticsTracker tracker = ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker();
        AnalyticsTracker.logScreenView(homeActivity, "AdminDatosLocalesFragment Premium Screen");

    }

    /**
     * Any positive count shows the list and the select button and hides the message layout; zero
     * does the opposite. The message text is set in both cases, even while it is hidden.
     */
    public final void updateVisibility(int count, int messageResId) {
        // Mostrar mensaje si no hay coincidencias
        filterLayout.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        documentList.setVisibility(count > 0 ? View.VISIBLE : View.GONE);

        // Ocultar el botón seleccionar todo si no hay coincidencias
        selectButton.setVisibility(count > 0 ? View.VISIBLE : View.GONE);

        filterMessage.setText(messageResId);

    }


}
