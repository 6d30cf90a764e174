/*
 * Edits the settings for an outgoing HTTP request: protocol, method, URL, path, port and a list of
 * request parameters, all prefilled from stored preferences in onActivityCreated. Parameters live
 * in rawParams as key=value=flag strings. addParam appends one and calls refreshParamList, which
 * re-parses every string into paramList, builds a new adapter and stretches the list so every row
 * shows. onCreateView must run first, since it inflates the row layout used to measure that
 * height. showPremiumDialog and sendPreferences handle the premium prompt and posting preferences
 * to the backend.
 */
package app.premium.ui;

import android.content.Context;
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

import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import se.galvitro.app.android.actividades.ActionClickListener2;
import se.galvitro.app.android.actividades.BaseHomeFragment;
import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.ApiResponse;
import se.galvitro.app.android.business.premium.PreferenceVO;
import se.galvitro.app.android.data.vo.ParametrosPeticion;
import se.galvitro.app.android.exception.TokenNotFoundException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import app.services.AnalyticsTracker;
import app.core.LocaleHelper;
import app.util.ApiClient;
import app.util.PreferenceStore;
import app.util.UserPreferences;
import app.google.sheets.ApiResponseHandler;
import app.google.sheets.ExportParams;
import app.google.sheets.ResourceText;
import app.ui.adapters.ParamsAdapter;
import app.ui.adapters.UrlParamsAdapter;

public final class UrlConfigFragment extends BaseHomeFragment {
    public EditText urlEdit;
    public EditText pathEdit;
    public EditText portEdit;
    /**
     * Row layout inflated in onCreateView but never attached; it is used only to read a row's
     * height when sizing the parameter list.
     */
    public View itemView;
    public ParamsAdapter paramAdapter;
    /**
     * Parsed rows shown by paramAdapter, cleared and rebuilt from rawParams on every refresh.
     */
    public ArrayList paramList;
    public ListView userParamsList;
    public String method = "";
    public String protocol = "";
    public Button saveButton;
    public LinearLayout protocolLayout;
    public LinearLayout methodLayout;
    public TextView protocolView;
    public TextView methodView;
    public ListView paramsList;
    public String valueHint = "";
    /**
     * Source for all parameter rows, in the form key=value=flag. Flag 0 marks a value equal to a
     * known placeholder; flag 1 marks any other value, including an empty one.
     */
    public final ArrayList rawParams = new ArrayList();


    public static final int NO_SELECTION = 0;

    // Método para agregar parámetros de usuario
    public final void addParam(String key, String value) {
        // Placeholders for the user name and password are rejected with an error dialog when the
        // matching stored preference is empty. A null value passes both checks but throws at the
        // equals below, and the catch drops it silently.
        boolean isEmptyValue;
        try {
            if ("(%nombreUsuario%)".equals(value) && PreferenceStore.getPreference("userPref_userNameAuthPref").equals("")) {
                String information = ResourceText.getString(R.string.information);
                String name = ResourceText.getString(R.string.parametro_no_definido);
                DialogUtils.showErrorDialog(homeActivity, information, name);
                return;
            }
            if ("(%contrasenaUsuario%)".equals(value) && PreferenceStore.getPreference("userPref_passwordAuthPref").equals("")) {
                String information = ResourceText.getString(R.string.information);
                String name = ResourceText.getString(R.string.parametro_no_definido);
                DialogUtils.showErrorDialog(homeActivity, information, name);
                return;
            }
            isEmptyValue = value.equals("");
        } catch (Exception exception) {
            String message = exception.getMessage();
            return;
        }

        try {
            // An empty value is stored with flag 1; for example, key token gives token==1.
            if (isEmptyValue) {
                rawParams.add(key + "=" + value + "=1");
            } else {
                // Values matching a known placeholder are flagged with 0, any other value with 1
                String[] placeholders = ExportParams.PLACEHOLDERS;
                boolean isCustomValue = true;
                // Scans a fixed 18 entries, so PLACEHOLDERS must hold at least that many. An
                // exception here is swallowed below and the parameter is not added. For example,
                // value abc matching no placeholder gives id=abc=1.
                for (int index = 0; index < 18; index++) {
                    if (placeholders[index].equals(value) && !value.isEmpty()) {
                        isCustomValue = false;
                    }
                }

                if (isCustomValue) {
                    rawParams.add(key + "=" + value + "=1");
                } else {
                    rawParams.add(key + "=" + value + "=0");
                }
            }
            // refreshParamList replaces paramAdapter, so this notifies the newly built adapter.
            refreshParamList();
            paramAdapter.notifyDataSetChanged();


        } catch (Exception exception) {
            String message = exception.getMessage();
        }
    }

    /**
     * Same request as on the local data screen, but the progress dialog is shown and closed
     * through DialogUtils helpers instead of a local instance. Success shows a long toast; failure
     * stores a not-sent status, schedules a sync and closes the dialog.
     */
    public final void sendPreferences() throws FileNotFoundException, TokenNotFoundException {
        List<PreferenceVO> preferences = UserPreferences.buildPreferenceList();

        String url;
        for(PreferenceVO preference : preferences) {
            String name = preference.getName();
            String value = preference.getValue();
        }

        DialogUtils.showProgressDialogWithMessage(homeActivity, ResourceText.getString(R.string.UserPreferencesService));
        url = "https://premium.galvitro.se/VerifiquesePremium/API/v1/setUserPreferences";
        List<PreferenceVO> params = UserPreferences.buildPreferenceList();
        ApiResponseHandler apiResponseHandler = new ApiResponseHandler() {
            @Override
            public boolean getUseSynchronousMode() { return false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, ApiResponse response) {
                DialogUtils.dismissProgressDialog();
                AnalyticsTracker.logCategorizedEvent("guardar_preferencias_premium", null, "Se guardan exitosamente las Preferencias Premium", null);

                String message = "";
                Toast.makeText(homeActivity, message + ResourceText.getString(R.string.UserPreferencesService_success), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString) {
                UserPreferences.setPreferencesSendToBackendStatus(Boolean.FALSE);
                UserPreferences.scheduleSync();
                DialogUtils.dismissProgressDialog();
            }
        };
        ApiClient.postWithToken(homeActivity, url, params, apiResponseHandler);
    }

    /**
     * Rebuilds paramList from rawParams. With one part, key and value become blanks and the part
     * becomes the flag. With two parts the flag is "1". Otherwise the key ends at the first '='
     * and the flag follows the last '=', so a value may itself hold '='.
     */
    public final void refreshParamList() {
        // Cleared first so that each call rebuilds from rawParams without duplicating rows.
        this.paramList.clear();
        Iterator iterator = this.rawParams.iterator();

        while (iterator.hasNext()) {
            Object next = iterator.next();
            String entry = (String) next;
            // For example, id=a=b=1 splits into four parts: key id, value a=b taken between the
            // first and last '=', and flag 1. The empty-value form k==1 gives three parts, value
            // "" and flag 1.
            String[] parts = entry.split("=");
            int partCount = parts.length;
            if (partCount == 1) {
                paramList.add(new ParametrosPeticion(" ", " ", parts[0]));
            } else if (partCount == 2) {
                this.paramList.add(new ParametrosPeticion(parts[0], parts[1], "1"));
            } else {
                this.paramList.add(new ParametrosPeticion(parts[0], entry.substring(entry.indexOf('=') + 1, entry.lastIndexOf('=')), entry.substring(entry.lastIndexOf('=') + 1)));
            }
        }

        Context context = this.getContext();
        ArrayList paramList = this.paramList;
        // A new adapter is created on every refresh and replaces the previous one on the list.
        this.paramAdapter = new ParamsAdapter(context, (List) paramList);
        LinearLayout rowLayout = (LinearLayout) this.itemView.findViewById(R.id.linearLayout3);
        ViewGroup.LayoutParams params = rowLayout.getLayoutParams();
        int height = params.height;
        ViewGroup.LayoutParams gridParams = userParamsList.getLayoutParams();
        // Grow the list so that every row is shown without scrolling
        double count = (double) this.paramAdapter.getCount();
        double rowHeight = params.height;
        gridParams.height = (int) ((rowHeight + 11.2) * count);
        this.userParamsList.setLayoutParams(gridParams);
        userParamsList.setAdapter(this.paramAdapter);
        this.itemView.requestLayout();
        userParamsList.setOnTouchListener(new ParentTouchListener());
    }

    /**
     * Returns false only for a logged-in user on a vertical layout, and shows no dialog in that
     * case. Otherwise it shows a cancelable dialog, offering premium plans when logged in or
     * sign-in when not, and returns true. Login is tested against the exact string true.
     */
    public final boolean showPremiumDialog() {
        if ("true".equals(UserPreferences.getHasLogin())) {
            if (GlobalApplication.isVerticalLayout()) {
                return false;
            }
            HomeActivity activity = homeActivity;
            String information = homeActivity.getResources().getString(R.string.AdminDatosLocalesFragment_informacion);
            String goPremium = homeActivity.getResources().getString(R.string.preferencias_ver_planes_premium);
            String getView = homeActivity.getResources().getString(R.string.servicios_adicionales_btn_verPlanesPremium);

            DialogUtils.showCancelableDialog(activity, new DismissSendDialogListener(this), information, goPremium, getView, true);
        } else {
            HomeActivity activity = homeActivity;
            String information = homeActivity.getResources().getString(R.string.AdminDatosLocalesFragment_informacion);
            String settings = homeActivity.getResources().getString(R.string.login_premium_iniciar_sesion);
            String loading = homeActivity.getResources().getString(R.string.premium_activacion_btn_iniciar_sesion);
            DialogUtils.showCancelableDialog(activity, new DismissClickListener(this), information, settings, loading, true);

        }

        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // paramList is created here, before the stored parameters are replayed through addParam
        // below, because refreshParamList clears it and adds to it.
        super.onActivityCreated(savedInstanceState);
        this.urlEdit = (EditText) homeActivity.findViewById(R.id.editText_urlEdit);
        this.paramList = new ArrayList();
        this.portEdit = (EditText) homeActivity.findViewById(R.id.editText_portEdit);
        this.pathEdit = (EditText) homeActivity.findViewById(R.id.editText_urlPath);
        pathEdit.addTextChangedListener(new SlashPrefixWatcher());
        this.saveButton = (Button) homeActivity.findViewById(R.id.button_saveURL);
        this.protocolLayout = (LinearLayout) homeActivity.findViewById(R.id.protocol);
        this.protocolView = (TextView) homeActivity.findViewById(R.id.protocolView);
        this.methodLayout = (LinearLayout) homeActivity.findViewById(R.id.metodoEnvio);
        this.methodView = (TextView) homeActivity.findViewById(R.id.metodoEnvioView);
        TextView keyView = (TextView) homeActivity.findViewById(R.id.textProtocol);
        Button deleteButton = (Button) homeActivity.findViewById(R.id.button_deleteParam);
        deleteButton.setOnClickListener(new ParametersClickListener(this, 0));
        this.userParamsList = (ListView) homeActivity.findViewById(R.id.grid_params_user);
        this.paramsList = (ListView) homeActivity.findViewById(R.id.listView_urlParams);
        UrlParamsAdapter adapter = new UrlParamsAdapter(homeActivity, Arrays.asList(ExportParams.getParamLabels()));
        this.paramsList.setAdapter(adapter);
        this.paramsList.setOnItemClickListener(new ParameterItemClickListener(this));
        paramsList.setOnTouchListener(new NestedScrollTouchListener());
        this.valueHint = ResourceText.getString(R.string.Valor_parametro);
        // One-element arrays passed to the picker listeners, so this method and those listeners
        // share the same index cell; both start at index 0.
        final int[] protocolIndex = new int[]{NO_SELECTION};
        final int[] methodIndex = new int[]{NO_SELECTION};
        this.protocol = PreferenceStore.getPreference("userPref_sendProtocolLoadFormClient");
        this.method = PreferenceStore.getPreference("userPref_sendMethodLoadFormClient");
        String[] itemFPRA = this.getResources().getStringArray(R.array.send_protocol);
        String[] listFPRA = this.getResources().getStringArray(R.array.send_method);
        final CharSequence[] valuesArrayPA = new CharSequence[itemFPRA.length];
        final CharSequence[] methodArrayPA = new CharSequence[listFPRA.length];

        for (int i = 0; i < itemFPRA.length; ++i) {
            valuesArrayPA[i] = itemFPRA[i];
        }

        for (int i = 0; i < listFPRA.length; ++i) {
            methodArrayPA[i] = listFPRA[i];
        }

        // An empty stored protocol takes the label at index 0, HTTPS selects index 1, and any
        // other stored text keeps index 0 but is shown as stored. The method follows the same
        // rule, with POST at index 1.
        if ("".equals(this.protocol)) {
            this.protocol = valuesArrayPA[protocolIndex[0]].toString();
        } else if ("HTTPS".equals(protocol)) {
            protocolIndex[0] = 1;
        } else {
            protocolIndex[0] = NO_SELECTION;
        }

        if ("".equals(method)) {
            this.method = methodArrayPA[methodIndex[0]].toString();
        } else if ("POST".equals(this.method)) {
            methodIndex[0] = 1;
        } else {
            methodIndex[0] = NO_SELECTION;
        }

        this.protocolView.setText(this.protocol);
        this.methodView.setText(this.method);
        this.protocolLayout.setOnClickListener(new ProtocolPickerClickListener(this, valuesArrayPA, protocolIndex));
        this.methodLayout.setOnClickListener(new SendMethodClickListener(this, methodArrayPA, methodIndex));
        this.saveButton.setOnClickListener(new ActionClickListener2(this, 2));
        String url;
        String path;
        String port;
        String params;

        try {
            url = PreferenceStore.getPreference("userPref_sendUrlServerClient");
            path = PreferenceStore.getPreference("userPref_sendPathLoadFormClient");
            port = PreferenceStore.getPreference("userPref_sendPortLoadFormClient");
            params = PreferenceStore.getPreference("userPref_sendParametersLoadFormClient");
            this.urlEdit.setText(url);
            this.pathEdit.setText(path);
            this.portEdit.setText(port);
            if (!"".equals(params)) {
                Gson gson = new Gson();
                String array = params;

                // Saved parameters are a JSON array of key=value=flag strings. Each one is
                // replayed through addParam, which recomputes the flag instead of reading the
                // stored one.
                String[] cast = gson.fromJson(array, String[].class);
                this.rawParams.clear();

                for (String param : cast) {
                    String[] parts = param.split("=");
                    // With more than two parts, the value is taken between the first and last '=',
                    // as in refreshParamList. An entry that splits into a single part makes
                    // parts[1] throw, and the catch below stops loading the remaining entries; the
                    // fields already filled keep their text.
                    String value = parts.length > 2 ? param.substring(param.indexOf('=') + 1, param.lastIndexOf('=')) : parts[1];
                    this.addParam(parts[0], value);
                }
            }

        } catch (Exception exception) {
            String message = exception.getMessage();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false and kept only for measuring; the view returned below is
        // the screen itself.
        this.itemView = inflater.inflate(R.layout.item_parametros_peticion, container, false);
        return inflater.inflate(R.layout.fragment_configurar_url, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the locale on every resume, before the screen view is logged.
        LocaleHelper.setLocale(homeActivity);
        AnalyticsTracker tracker = ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker();
        AnalyticsTracker.logScreenView(homeActivity, "ConfigurarURLFormFragment Premium Screen");
    }
}
