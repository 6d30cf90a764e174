/*
 * Edits the settings for sending data to a user-defined URL: host, port, path, protocol, HTTP
 * method and a list of request parameters. onActivityCreated binds the views, seeds protocol and
 * method from stored preferences, with defaults from string arrays, and restores the fields and
 * parameters. Stored parameters arrive as a JSON string array of "key=value" entries. Each
 * parameter is held in rawParams as "name=value=flag"; addParam appends one, and refreshParamList
 * rebuilds the displayed rows and resizes the list. savePreferences posts the preference list to
 * the premium API. checkPremiumAccess shows a login or premium-plans dialog when access is not
 * granted.
 */
package app.premium.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;

import app.core.LocaleHelper;
import app.google.sheets.ApiResponseHandler;
import app.google.sheets.ExportParams;
import app.google.sheets.ResourceText;
import app.ui.adapters.ParamsAdapter;
import app.ui.adapters.UrlParamsAdapter;
import app.util.ApiClient;
import app.util.PreferenceStore;
import app.util.UserPreferences;
import se.galvitro.app.android.actividades.BaseHomeFragment;
import se.galvitro.app.android.actividades.DialogActionListener;
import se.galvitro.app.android.actividades.DialogClickDispatcher;
import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.actividades.PremiumOptionClickListener;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.ApiResponse;
import se.galvitro.app.android.business.premium.PreferenceVO;
import se.galvitro.app.android.data.vo.ParametrosPeticion;
import se.galvitro.app.android.exception.TokenNotFoundException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

/**
 * Configures the send URL, protocol, method and request parameters.
 */
public final class ConfigurarUrlFragment extends BaseHomeFragment {

    public static final int DEFAULT_INDEX = 0;
    public EditText urlField;
    public EditText portField;
    public EditText pathField;
    public Button saveUrlButton;
    public LinearLayout protocolContainer;
    public TextView protocolView;
    public LinearLayout methodContainer;
    public TextView methodView;
    public ParamsAdapter paramAdapter;
    public ListView userParamsGrid;
    public ListView urlParamsList;
    public String loadMethod = "";
    public String protocol = "";
    public String valueLabel = "";
    public View paramItemView;
    /**
     * Rows built from rawParams by refreshParamList. The list is created in onActivityCreated, so
     * refreshParamList and addParam must not run before then or clear() would hit null.
     */
    public ArrayList paramRows;
    /**
     * Each entry is "name=value=flag". addParam writes flag "0" when the value matches a
     * placeholder and "1" otherwise.
     */
    public final ArrayList rawParams = new ArrayList<>();

    @SuppressLint("ClickableViewAccessibility")
    public final void refreshParamList() {
        paramRows.clear();
        for (String item : (ArrayList<String>) this.rawParams) {
            String[] parts = item.split("=");
            if (parts.length == 1) {
                paramRows.add(new ParametrosPeticion(" ", " ", parts[0]));
            } else if (parts.length == 2) {
                paramRows.add(new ParametrosPeticion(parts[0], parts[1], "1"));
            } else {
                paramRows.add(new ParametrosPeticion(parts[0], item.substring(item.indexOf('=') + 1, item.lastIndexOf('=')), item.substring(item.lastIndexOf('=') + 1)));
            }
        }
        paramAdapter = new ParamsAdapter(getContext(), paramRows);
        // paramItemView is the unattached row layout inflated in onCreateView. Only the declared
        // height of its linearLayout3 is read here, as the height of one row.
        LinearLayout layoutContainer = (LinearLayout) paramItemView.findViewById(R.id.linearLayout3);
        ViewGroup.LayoutParams layoutParams = layoutContainer.getLayoutParams();
        int defaultHeight = layoutParams.height;
        ViewGroup.LayoutParams listParams = userParamsGrid.getLayoutParams();
        double itemCount = paramAdapter.getCount();
        double layoutHeight = layoutParams.height;
        Double.isNaN(layoutHeight);
        Double.isNaN(layoutHeight);
        Double.isNaN(itemCount);
        Double.isNaN(itemCount);
        // Sets the list tall enough for all rows at once: row height plus 11.2, times the row
        // count. With a 100 px row and 3 rows, (100 + 11.2) * 3 = 333.6, which is cast to 333.
        listParams.height = (int) ((layoutHeight + 11.2d) * itemCount);
        userParamsGrid.setLayoutParams(listParams);
        userParamsGrid.setAdapter(paramAdapter);
        userParamsGrid.setOnTouchListener(new ParentTouchInterceptListener());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.urlField = (EditText) homeActivity.findViewById(R.id.editText_urlEdit);
        // Lista vaciada en refreshParamList()
        this.paramRows = new ArrayList();
        this.portField = (EditText) homeActivity.findViewById(R.id.editText_portEdit);
        this.pathField = (EditText) homeActivity.findViewById(R.id.editText_urlPath);
        this.pathField.addTextChangedListener(new SlashPrefixTextWatcher());
        this.saveUrlButton = (Button) homeActivity.findViewById(R.id.button_saveURL);
        this.protocolContainer = (LinearLayout) homeActivity.findViewById((int) R.id.protocol);
        this.protocolView = (TextView) homeActivity.findViewById((int) R.id.protocolView);
        this.methodContainer = (LinearLayout) homeActivity.findViewById((int) R.id.metodoEnvio);
        this.methodView = (TextView) homeActivity.findViewById((int) R.id.metodoEnvioView);
        Button deleteButt = (Button) homeActivity.findViewById(R.id.button_deleteParam);
        deleteButt.setOnClickListener(new ParamsClickListener(this, 1));
        this.userParamsGrid = (ListView) homeActivity.findViewById(R.id.grid_params_user);
        this.urlParamsList = (ListView) homeActivity.findViewById(R.id.listView_urlParams);
        // Lists the labels from ExportParams as the parameters the user can pick. Item clicks go
        // to ParamItemClickListener, which holds this fragment.
        this.urlParamsList.setAdapter(new UrlParamsAdapter(homeActivity, Arrays.asList(ExportParams.getParamLabels())));
        this.urlParamsList.setOnItemClickListener(new ParamItemClickListener(this));
        this.urlParamsList.setOnTouchListener(new TouchInterceptListener());
        this.valueLabel = ResourceText.getString(R.string.Valor_parametro);
        // One-element arrays hold the selected protocol and method indexes. The choice listeners
        // get the same arrays, so they can read and change the index after this method returns,
        // which a plain local int would not allow.
        final int[] newItemIndex = {0};
        final int[] selectionIndex = {0};
        // An empty stored string means nothing was saved, as the checks below treat it.
        this.protocol = PreferenceStore.getPreference("userPref_sendProtocolLoadUrlClient");
        this.loadMethod = PreferenceStore.getPreference("userPref_sendMethodLoadUrlClient");
        String[] protocolOptions = getResources().getStringArray(R.array.send_protocol);
        String[] methodOptions = getResources().getStringArray(R.array.send_method);
        final CharSequence[] seqProtocol = new CharSequence[protocolOptions.length];
        final CharSequence[] seqMethod = new CharSequence[methodOptions.length];
        for (int i = 0; i < protocolOptions.length; i++) {
            seqProtocol[i] = protocolOptions[i];
        }
        for (int i2 = 0; i2 < methodOptions.length; i2++) {
            seqMethod[i2] = methodOptions[i2];
        }
        // With no stored protocol, the first entry of send_protocol is used at index 0. "HTTPS"
        // selects index 1. Any other stored value keeps index 0 but is still shown as stored.
        if ("".equals(this.protocol)) {
            this.protocol = seqProtocol[newItemIndex[0]].toString();
        } else if ("HTTPS".equals(this.protocol)) {
            newItemIndex[0] = 1;
        }
        // Same rule for the method: empty takes the first entry of send_method, "POST" selects
        // index 1, and anything else, GET included, selects index 0.
        if ("".equals(this.loadMethod)) {
            this.loadMethod = seqMethod[selectionIndex[0]].toString();
        } else if ("POST".equals(this.loadMethod)) {
            selectionIndex[0] = 1;
        } else {
            selectionIndex[0] = 0;
        }
        this.protocolView.setText(this.protocol);
        this.methodView.setText(this.loadMethod);
        this.protocolContainer.setOnClickListener(new ProtocolChoiceListener(this, seqProtocol, newItemIndex));
        this.methodContainer.setOnClickListener(new ShippingMethodClickListener(this, seqMethod, selectionIndex));
        Button saveButton = this.saveUrlButton;
        // Save presses go to PremiumOptionClickListener with this fragment and action code 2.
        saveButton.setOnClickListener(new PremiumOptionClickListener(this, 2));
        // Fills the fields from stored preferences. Any exception in this block ends the restore,
        // and whatever was already filled in stays.
        try {
            String sendUrlPreference = PreferenceStore.getPreference("userPref_sendUrl");
            String sendPath = PreferenceStore.getPreference("userPref_sendPathLoadUrlClient");
            String sendPort = PreferenceStore.getPreference("userPref_sendPortLoadUrlClient");
            String sendParams = PreferenceStore.getPreference("userPref_sendParametersLoadUrlClient");
            this.urlField.setText(sendUrlPreference);
            this.pathField.setText(sendPath);
            this.portField.setText(sendPort);
            // An empty string means no parameters were saved. rawParams is cleared before
            // reloading, so running this again does not duplicate entries.
            if (!"".equals(sendParams)) {
                String[] params = new Gson().fromJson(sendParams, String[].class);
                this.rawParams.clear();
                for (String param : params) {
                    // The limit of 2 keeps every '=' after the first inside the value. An entry
                    // with no '=' throws at index 1, which ends the loop through the catch below;
                    // entries already added are kept.
                    String[] keyValuePair = param.split("=", 2);
                    String key = keyValuePair[0];
                    String value = keyValuePair[1];
                    // Each restored entry goes through addParam, so the placeholder checks and the
                    // list refresh run once per entry.
                    addParam(key, value);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Appends one parameter and redraws the list. The user-name and password placeholders are
     * refused, with an error dialog and nothing added, when the matching stored credential is
     * empty.
     */
    public final void addParam(String param, String value) {
        try {
            if ("(%nombreUsuario%)".equals(value)) {
                String userNamePref = PreferenceStore.getPreference("userPref_userNameAuthPref");
                if (userNamePref.equals("")) {
                    DialogUtils.showErrorDialog(homeActivity, ResourceText.getString(R.string.information), ResourceText.getString(R.string.parametro_no_definido));
                    return;
                }
            }
            if ("(%contrasenaUsuario%)".equals(value)) {
                String userPasswordPref = PreferenceStore.getPreference("userPref_passwordAuthPref");
                if (userPasswordPref.equals("")) {
                    DialogUtils.showErrorDialog(homeActivity, ResourceText.getString(R.string.information), ResourceText.getString(R.string.parametro_no_definido));
                    return;
                }
            }
            if (value == "") {
                this.rawParams.add(param + "=" + value + "=1");
            } else {
                // A value counts as a placeholder when it equals one of the first 18 entries of
                // ExportParams.PLACEHOLDERS. For example, addParam("id", "42") stores "id=42=1"
                // when "42" is not among them. With fewer than 18 entries the loop throws, the
                // catch swallows the exception, and nothing is added.
                String[] placeholders = ExportParams.PLACEHOLDERS;
                boolean isPlaceholder = false;
                for (int i = 0; i < 18; i++) {
                    if (placeholders[i].equals(value) && !value.isEmpty()) {
                        isPlaceholder = true;
                    }
                }
                if (!isPlaceholder) {
                    this.rawParams.add(param + "=" + value + "=1");
                } else {
                    this.rawParams.add(param + "=" + value + "=0");
                }
            }
            // refreshParamList replaces paramAdapter, so the notify call reaches the new adapter.
            refreshParamList();
            this.paramAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The row layout is inflated once and never attached. It exists only so refreshParamList
        // can read a row height, so it must be set before any parameter is added.
        this.paramItemView = inflater.inflate(R.layout.item_parametros_peticion, container, false);
        View fragmentView = inflater.inflate(R.layout.fragment_configurar_url, container, false);
        return fragmentView;
    }

    /**
     * Returns false only when the stored login flag is "true" and the layout is vertical. A
     * logged-in user in any other layout gets the premium-plans dialog, routed through
     * DialogClickDispatcher with code 3. A user who is not logged in gets the sign-in dialog,
     * routed through DialogActionListener with code 2. Both of those paths return true.
     */
    public final boolean checkPremiumAccess() {
        if ("true".equals(UserPreferences.getHasLogin())) {
            if (GlobalApplication.isVerticalLayout()) {
                return false;
            }
            HomeActivity homeActivity = this.homeActivity;
            String premiumTitle = homeActivity.getResources().getString(R.string.AdminDatosLocalesFragment_informacion);
            String premiumMessage = this.homeActivity.getResources().getString(R.string.preferencias_ver_planes_premium);
            String premiumCancelButtonText = this.homeActivity.getResources().getString(R.string.servicios_adicionales_btn_verPlanesPremium);
            DialogUtils.showCancelableDialog(homeActivity, new DialogClickDispatcher(this, 3), premiumTitle, premiumMessage, premiumCancelButtonText, true);
            return true;
        }
        HomeActivity homeActivity2 = this.homeActivity;
        String loginTitle = homeActivity2.getResources().getString(R.string.AdminDatosLocalesFragment_informacion);
        String loginMessage = this.homeActivity.getResources().getString(R.string.login_premium_iniciar_sesion);
        String loginCancelButtonText = this.homeActivity.getResources().getString(R.string.premium_activacion_btn_iniciar_sesion);
        DialogUtils.showCancelableDialog(homeActivity2, new DialogActionListener(this, 2), loginTitle, loginMessage, loginCancelButtonText, true);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        LocaleHelper.setLocale(this.homeActivity);
        ((GlobalApplication) GlobalApplication.appContext)
                .getAnalyticsTracker()
                .logScreenView(this.homeActivity, "ConfigurarURLFragment Premium Screen");
    }

    /**
     * Sends the full preference list to the premium API. TokenNotFoundException and
     * FileNotFoundException are declared, so callers must handle them.
     */
    public final void savePreferences() throws FileNotFoundException, TokenNotFoundException {
        ArrayList<PreferenceVO> preferences = UserPreferences.buildPreferenceList();
        for (PreferenceVO preference : preferences) {
            String name = preference.getName();
            String value = preference.getValue();
        }
        // A progress dialog is shown before the request. Both callbacks below dismiss it.
        DialogUtils.showProgressDialogWithMessage(this.homeActivity, ResourceText.getString(R.string.UserPreferencesService));
        ArrayList<PreferenceVO> preferenceVOList = UserPreferences.buildPreferenceList();
        String url = "https://premium.app.example/AppPremium/API/v1/setUserPreferences";
        ApiClient.postWithToken(this.homeActivity, url, preferenceVOList, new ApiResponseHandler() {

            @Override
            public boolean getUseSynchronousMode() {
                // Returning false tells the handler base not to use synchronous mode, so the
                // request runs asynchronously and these callbacks run after savePreferences has
                // returned.
                return false;
            }

            @Override
            public void onSuccess(int responseCode, Header[] headers, ApiResponse response) {
                DialogUtils.dismissProgressDialog();
                String analyticsId = "guardar_preferencias_premium";
                String analyticsTitle = "Se guardan exitosamente las Preferencias Premium";
                ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker().logCategorizedEvent(analyticsId, null, analyticsTitle, null);
                Activity activity = ConfigurarUrlFragment.this.homeActivity;
                // The response can arrive after the activity has gone or started finishing. The
                // toast is shown only when the activity is still present and not finishing.
                if (activity != null && !activity.isFinishing()) {
                    Toast.makeText(
                            ConfigurarUrlFragment.this.homeActivity,
                            "" + ResourceText.getString(R.string.UserPreferencesService_success),
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int responseCode, Header[] responseHeaders, String responseString) {
                // On failure the preferences are marked as not sent to the backend and
                // scheduleSync is called. No message is shown; the progress dialog is only
                // dismissed.
                UserPreferences.setPreferencesSendToBackendStatus(false);
                UserPreferences.scheduleSync();
                DialogUtils.dismissProgressDialog();
            }
        });
    }
}
