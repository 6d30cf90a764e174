package se.galvitro.app.android.actividades;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import se.galvitro.app.android.business.premium.ApiResponse;
import app.google.sheets.ApiResponseHandler;
import app.google.sheets.ResourceText;
import app.lookup.ChileLookup;
import app.lookup.PersonLookup;
import app.lookup.PersonMapLookup;
import app.lookup.RegistryOrAlertTask;
import app.lookup.DirMovTaskRunnable;
import app.menu.CountryAdapter;
import app.menu.DocumentTypeAdapter;
import app.request.LookupRequest;
import app.services.LocationTracker;
import app.util.ApiClient;
import app.util.DocumentEntrySaver;
import app.util.PreferenceStore;
import app.util.PublicInfoLookup;
import app.util.UserPreferences;
import cz.msebera.android.httpclient.Header;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.PreferenceVO;
import se.galvitro.app.android.data.documents.Document;
import se.galvitro.app.android.data.documents.DocumentType;
import se.galvitro.app.android.data.documents.ar.CedulaArgentinaDocument;
import se.galvitro.app.android.data.documents.ar.LicenciaConduccionArgentinaDocument;
import se.galvitro.app.android.data.documents.br.CadastroPessoasFisicasBrasilDocument;
import se.galvitro.app.android.data.documents.cl.CedulaChileDocument;
import se.galvitro.app.android.data.documents.co.CedulaColombiaDocument;
import se.galvitro.app.android.data.documents.co.CedulaExtranjeriaColombiaDocument;
import se.galvitro.app.android.data.documents.co.PermisoEspecialPermanenciaVEDocument;
import se.galvitro.app.android.data.documents.co.TarjetaIdentidadColombiaDocument;
import se.galvitro.app.android.data.documents.cr.CedulaCostaRicaDocument;
import se.galvitro.app.android.data.documents.ec.CedulaEcuadorDocument;
import se.galvitro.app.android.data.documents.gt.DPIGuatemalaDocument;
import se.galvitro.app.android.data.documents.ni.CedulaNicaraguaDocument;
import se.galvitro.app.android.data.documents.pa.CedulaPanamaDocument;
import se.galvitro.app.android.data.documents.pa.LicenciaConduccionPanamaDocument;
import se.galvitro.app.android.data.documents.pe.DNIPeruDocument;
import se.galvitro.app.android.data.documents.sv.CedulaElSalvadorDocument;
import se.galvitro.app.android.data.person.Name;
import se.galvitro.app.android.data.person.Person;
import se.galvitro.app.android.data.vo.Country;
import se.galvitro.app.android.exception.TokenNotFoundException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import se.galvitro.vo.NombreCompletoVO;

/**
 * The "type a document number" screen: the user picks a country and a document type, types the
 * number, and the country's public sources are searched for the holder's name. The person found
 * (or only the number, when no name is found) is then handed back to the home list.
 */
public class EscribirCedulaFragment extends BaseHomeFragment {

    /** Pages preloaded on search: the Procuraduría certificate page and the DIAN RUT state page. */
    public static WebView procuraduriaWebView;
    public WebView dianWebView;

    public GlobalApplication application;
    public Gson gson = GlobalApplication.gson;

    public Spinner countrySpinner;
    public Spinner documentTypeSpinner;
    public EditText cedulaInput;
    public CheckBox notSearchNameCheckBox;
    public LinearLayout notSearchNameLayout;

    public Country selectedCountry;
    /** Abbreviation of the chosen document type ("CC", "DNI"...), as the type spinner lists it. */
    public String selectedDocumentType;
    public String documentNumber;

    /** The running search; null when none runs. */
    public SearchTask searchTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_escribir_cedula, container, false);
        application = homeActivity.app;

        homeActivity.toolbar.setTitle(ResourceText.getString(R.string.title_escribir_cedula_fragment));
        homeActivity.toolbar.setSubtitle("");
        homeActivity.refreshToolbar();

        // The two pages load out of sight, as HomeActivity does with its own RUT page.
        procuraduriaWebView = new WebView(homeActivity);
        procuraduriaWebView.getSettings().setJavaScriptEnabled(true);
        procuraduriaWebView.setWebViewClient(new WebViewClient());
        dianWebView = new WebView(homeActivity);
        dianWebView.getSettings().setJavaScriptEnabled(true);
        dianWebView.setWebViewClient(new WebViewClient());

        cedulaInput = v.findViewById(R.id.editText_escribir_cedula_number);
        documentTypeSpinner = v.findViewById(R.id.spinner_escribir_cedula_document_type);
        countrySpinner = v.findViewById(R.id.spinner_escribir_cedula_country);
        final ArrayList<Country> countries = GlobalApplication.localizeCountries();
        countrySpinner.setAdapter(new CountryAdapter(homeActivity, countries));
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getCountry().equals(UserPreferences.getSelectedCountry())) {
                countrySpinner.setSelection(i);
            }
        }
        // The document types follow the chosen country.
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedCountry = countries.get(position);
                documentTypeSpinner.setAdapter(new DocumentTypeAdapter(homeActivity, documentTypesOf(selectedCountry.getCountry())));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        notSearchNameLayout = v.findViewById(R.id.llnotSearchNamePreference);
        notSearchNameCheckBox = v.findViewById(R.id.checkBox_notSearchNamePreference);
        // Only the vertical layout offers the "do not search name" preference.
        if (GlobalApplication.isVerticalLayout()) {
            notSearchNameLayout.setVisibility(View.VISIBLE);
            notSearchNameCheckBox.setChecked("enabled".equals(new PreferenceVO("userPref_notSearchName", PreferenceStore.getPreference("userPref_notSearchName")).getValue()));
            notSearchNameCheckBox.setOnCheckedChangeListener(new NotSearchNameCheckListener(this));
            notSearchNameLayout.setOnClickListener(new PremiumOptionClickListener(this, 0));
        } else {
            notSearchNameLayout.setVisibility(View.GONE);
        }

        Button searchButton = v.findViewById(R.id.button_escribir_cedula_search);
        searchButton.setOnClickListener(new ClickDispatcher(this, 0));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker().logScreenView(homeActivity, "EscribirCedulaFragment");
    }

    @Override
    public void onDestroyView() {
        if (procuraduriaWebView != null) {
            procuraduriaWebView.destroy();
            procuraduriaWebView = null;
        }
        if (dianWebView != null) {
            dianWebView.destroy();
            dianWebView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
        procuraduriaWebView = null;
        super.onDestroy();
    }

    /** The distinct abbreviations of the country's document types, in code order (Colombia: personal documents only). */
    private static ArrayList<String> documentTypesOf(String country) {
        ArrayList<DocumentType> types = new ArrayList<>();
        for (DocumentType type : GlobalApplication.documentTypesByCode.values()) {
            if (type.getCountry().equals(country) && (!"CO".equals(country) || GlobalApplication.personalDocumentCodes.contains(type.getAbreviature()))) {
                types.add(type);
            }
        }
        types.sort((a, b) -> Integer.compare(Integer.parseInt(a.getId()), Integer.parseInt(b.getId())));
        ArrayList<String> abbreviations = new ArrayList<>();
        for (DocumentType type : types) {
            if (!abbreviations.contains(type.getAbreviature())) {
                abbreviations.add(type.getAbreviature());
            }
        }
        return abbreviations;
    }

    /** The country's document type with that abbreviation (the lowest code when several share it), or null. */
    private static DocumentType findDocumentType(String country, String abbreviation) {
        DocumentType found = null;
        for (DocumentType type : GlobalApplication.documentTypesByCode.values()) {
            if (type.getCountry().equals(country) && type.getAbreviature().equals(abbreviation)
                    && (found == null || Integer.parseInt(type.getId()) < Integer.parseInt(found.getId()))) {
                found = type;
            }
        }
        return found;
    }

    /** A person holding only the typed number, in the document of the country and type. */
    private static Person newPerson(String country, String abbreviation, String number) {
        Document document;
        switch (country) {
            case "AR":
                document = "LC".equals(abbreviation) ? new LicenciaConduccionArgentinaDocument() : new CedulaArgentinaDocument();
                break;
            case "BR":
                document = new CadastroPessoasFisicasBrasilDocument();
                break;
            case "CL":
                document = new CedulaChileDocument();
                break;
            case "CR":
                document = new CedulaCostaRicaDocument();
                break;
            case "EC":
                document = new CedulaEcuadorDocument();
                break;
            case "GT":
                document = new DPIGuatemalaDocument();
                break;
            case "NI":
                document = new CedulaNicaraguaDocument();
                break;
            case "PA":
                document = "LC".equals(abbreviation) ? new LicenciaConduccionPanamaDocument() : new CedulaPanamaDocument();
                break;
            case "PE":
                document = new DNIPeruDocument();
                break;
            case "SV":
                document = new CedulaElSalvadorDocument();
                break;
            default:
                if ("CE".equals(abbreviation)) {
                    document = new CedulaExtranjeriaColombiaDocument();
                } else if ("PEP".equals(abbreviation)) {
                    document = new PermisoEspecialPermanenciaVEDocument();
                } else if ("TI".equals(abbreviation)) {
                    document = new TarjetaIdentidadColombiaDocument();
                } else {
                    document = new CedulaColombiaDocument();
                }
                break;
        }
        document.setDocumentType(findDocumentType(country, abbreviation));
        document.setDocumentId(number);
        Person person = new Person();
        person.setDocument(document);
        return person;
    }

    /**
     * The typed number is valid when it is all digits; a Chilean RUN may end in a check digit
     * (0-9 or K) after an optional dash. An empty number is left to the caller's required check.
     */
    public final boolean isValidDocumentNumber() {
        if (TextUtils.isEmpty(documentNumber)) {
            return false;
        }
        String pattern = selectedCountry != null && "CL".equals(selectedCountry.getCountry()) ? "[0-9]{1,8}-?[0-9kK]" : "[0-9]+";
        if (!documentNumber.matches(pattern)) {
            cedulaInput.setError(getString(R.string.error_invalid_document_number));
            return false;
        }
        return true;
    }

    /** Starts the name search for the typed number with the chosen document type. */
    public final void startSigningIn() {
        selectedDocumentType = (String) documentTypeSpinner.getSelectedItem();
        DialogUtils.hideKeyboard(homeActivity);
        new DirMovTaskRunnable(this, 1).run();
    }

    /** Takes the typed number as it is, without searching any name, and shows its data. */
    public final void searchDocument(String country) {
        cedulaInput.setError(null);
        documentNumber = cedulaInput.getText().toString();
        if (TextUtils.isEmpty(documentNumber)) {
            cedulaInput.setError(getString(R.string.error_field_required));
            cedulaInput.requestFocus();
            return;
        }
        selectedDocumentType = (String) documentTypeSpinner.getSelectedItem();
        showNotFoundDocumentDialog(this, newPerson(country, selectedDocumentType, documentNumber));
    }

    /** Stores the person as the last document read and shows it on the home list. */
    public final void setResultAndFinish(Person person) {
        GlobalApplication.sendPerson(person);
        Bundle arguments = new Bundle();
        arguments.putSerializable("extra_parameter_person", person);
        arguments.putString("", "2");
        arguments.putString("extra_parameter_message", "MESSAGE_NADA");
        DialogUtils.showHomeFragment(homeActivity.getSupportFragmentManager(), arguments);
    }

    /** Adds the person's document to the local data, with the current position, then shows it. */
    public final void returnResult(Person person) {
        LocationTracker tracker = application.getLocationTracker(homeActivity);
        Document document = person.getDocument();
        DocumentEntrySaver.saveDocumentEntry(homeActivity, document, tracker.latitude + "", tracker.longitude + "", document.getDetails());
        setResultAndFinish(person);
    }

    /** Sends the user's preferences to the premium server; a failure leaves them for the next sync. */
    public final void savePremiumPreferences() throws FileNotFoundException, TokenNotFoundException {
        DialogUtils.showProgressDialogWithMessage(homeActivity, ResourceText.getString(R.string.UserPreferencesService));
        ApiClient.postWithToken(homeActivity, "https://premium.app.example/AppPremium/API/v1/setUserPreferences", UserPreferences.buildPreferenceList(), new ApiResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, ApiResponse response) {
                DialogUtils.dismissProgressDialog();
                ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker().logCategorizedEvent("guardar_preferencias_premium", null, "Se guardan exitosamente las Preferencias Premium", null);
                if (homeActivity != null && !homeActivity.isFinishing()) {
                    Toast.makeText(homeActivity, ResourceText.getString(R.string.UserPreferencesService_success), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorCode) {
                UserPreferences.setPreferencesSendToBackendStatus(false);
                UserPreferences.scheduleSync();
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    /** Shows the document's data; accepting hands the person on. */
    public static void showNotFoundDocumentDialog(EscribirCedulaFragment fragment, Person person) {
        if (fragment == null || fragment.homeActivity == null || fragment.homeActivity.isFinishing()) {
            return;
        }
        Document document = person.getDocument();
        String typeName = document.getDocumentType() != null ? document.getDocumentType().getName() : "";
        String fullName = document.getName().getFullName();
        String content = typeName + ": " + person.getDocumentNumber() + "\n"
                + (TextUtils.isEmpty(fullName) ? fragment.getString(R.string.msg_name_not_found) : fullName);
        DialogUtils.showConfirmDialog(fragment.homeActivity, fragment.getString(R.string.title_message_not_found_doc), content,
                fragment.getString(R.string.info_dialog_ok_button), new SavePersonDialogListener(fragment, person),
                fragment.getString(R.string.info_dialog_cancel_button), new EmptyDialogClickListener());
    }

    /** No name was found for the number: asks whether to go on with the number only. */
    public static void showNotFoundNameDialog(EscribirCedulaFragment fragment, Person person) {
        if (fragment == null || fragment.homeActivity == null || fragment.homeActivity.isFinishing()) {
            return;
        }
        DialogUtils.showConfirmDialog(fragment.homeActivity, fragment.getString(R.string.msg_name_not_found),
                fragment.getString(R.string.msg_name_not_found_continue),
                fragment.getString(R.string.info_dialog_ok_button), new PersonSaveListener(fragment, person),
                fragment.getString(R.string.info_dialog_cancel_button), new EmptyDialogClickListener());
    }

    public static void showMessageDialog(EscribirCedulaFragment fragment, String message) {
        if (fragment == null || fragment.homeActivity == null || fragment.homeActivity.isFinishing()) {
            return;
        }
        DialogUtils.showInfoDialog(fragment.homeActivity, fragment.getString(R.string.information), message, null);
    }

    /** Anything that hands back the fragment it works for, read when needed. */
    public interface FragmentHolder {
        EscribirCedulaFragment getFragment();
    }

    /**
     * Searches the name of documentNumber (the typed number) in the public sources of the country
     * (params: country code, document type abbreviation), then shows the document's data, the
     * name-not-found dialog, a choice among several names, or the general error.
     */
    public static final class SearchTask extends AsyncTask<String, Void, Void> implements FragmentHolder {
        public WeakReference<EscribirCedulaFragment> fragmentRef;
        public String documentNumber;

        public SearchTask() {
        }

        @Override
        public EscribirCedulaFragment getFragment() {
            return fragmentRef == null ? null : fragmentRef.get();
        }

        public HomeActivity getHomeActivity() {
            EscribirCedulaFragment fragment = getFragment();
            return fragment == null ? null : fragment.homeActivity;
        }

        @Override
        protected void onPreExecute() {
            if (getHomeActivity() != null) {
                DialogUtils.showProgressDialogWithMessage(getHomeActivity(), ResourceText.getString(R.string.realizando_operacion));
            }
        }

        @Override
        protected Void doInBackground(String... params) {
            String country = params[0];
            try {
                Person person = newPerson(country, params[1], documentNumber);
                LookupRequest request = new LookupRequest(documentNumber);
                DocumentType type = person.getDocument().getDocumentType();
                request.secondaryId = type != null ? type.getId() : "";
                String fullName = null;
                switch (country) {
                    case "CO":
                        try {
                            fullName = new PersonLookup().fetchPerson(request);
                        } catch (NullPointerException noSource) {
                            // PersonLookup throws when no source gave a name.
                            fullName = null;
                        }
                        break;
                    case "AR":
                        Map<String, NombreCompletoVO> names = new PersonMapLookup().fetchMap(request);
                        if (names != null && names.size() > 1) {
                            post(new NameSelectionDialogTask(this, names, person));
                            return null;
                        }
                        if (names != null && names.size() == 1) {
                            fullName = names.values().iterator().next().getNombreCompleto();
                        }
                        break;
                    case "CL":
                        ChileLookup chileLookup = new ChileLookup();
                        chileLookup.request = request;
                        NombreCompletoVO chileName = chileLookup.fetchChile();
                        fullName = chileName != null ? chileName.getNombreCompleto() : null;
                        break;
                    case "CR":
                        fullName = PublicInfoLookup.lookupFullNameCostaRica(person);
                        break;
                    case "EC":
                        fullName = PublicInfoLookup.lookupFullNameEcuador(person);
                        break;
                    case "PE":
                        fullName = PublicInfoLookup.lookupFullNamePeru(person);
                        break;
                    case "GT":
                        fullName = PublicInfoLookup.lookupFullNameGuatemala(person);
                        break;
                    default:
                        break;
                }
                // A source that found nobody leaves its blank name, which reads "**ERROR**" (tipoNombre 4).
                if (fullName == null || fullName.trim().isEmpty() || "**ERROR**".equals(fullName)) {
                    post(new ShowPersonRunnable(this, person));
                } else {
                    // The whole name goes in the first name, as the names dialog does (type 903).
                    Name name = new Name();
                    name.setNameType(903);
                    name.setFirstName(fullName.trim());
                    person.getDocument().setName(name);
                    post(new PersonCheckRunnable(this, person));
                }
            } catch (Exception e) {
                post(new RegistryOrAlertTask(this, 1));
            }
            return null;
        }

        private void post(Runnable runnable) {
            HomeActivity activity = getHomeActivity();
            if (activity != null) {
                activity.runOnUiThread(runnable);
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            DialogUtils.dismissProgressDialog();
            EscribirCedulaFragment fragment = getFragment();
            if (fragment != null) {
                fragment.searchTask = null;
            }
        }

        @Override
        protected void onCancelled() {
            DialogUtils.dismissProgressDialog();
        }
    }
}
