package app.util;

import android.app.Activity;
import android.util.Base64;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.FileNotFoundException;
import java.nio.charset.UnsupportedCharsetException;

import app.google.sheets.ApiResponseHandler;
import app.google.sheets.ResourceText;
import app.lookup.NetworkTask;
import app.lookup.PatternUtil;
import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.LoginCredentials;
import se.galvitro.app.android.exception.TokenNotFoundException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

/**
 * Shared static clients, so headers and timeouts set on asyncClient apply to every later request
 * made through it.
 */
public final class ApiClient {

    /** Cliente HTTP asíncrono con configuración de timeout. */
    public static final AsyncHttpClient asyncClient = new AsyncHttpClient();

    /** Cliente HTTP síncrono. */
    public static final SyncHttpClient syncClient = new SyncHttpClient();

    /** Instancia de Gson para serialización JSON. */
    public static final Gson gson = new Gson();

    /**
     * Realiza una petición GET al servidor.
     *
     * @param activity        Actividad que origina la petición (para dialogs de error de red).
     * @param url             URL del recurso a consultar.
     * @param responseHandler Handler de respuesta del servidor.
     */
    public static void get(Activity activity, String url,
                           TextHttpResponseHandler responseHandler) {
        // Settings are applied again to the shared client on each call, so every request runs with
        // the same limits.
        AsyncHttpClient client = asyncClient;
        setTimeouts(client);

        // When offline, no request is sent and the handler is never called back.
        if (NetworkUtils.isNetworkAvailable()) {
            if (responseHandler instanceof ApiResponseHandler) {
                ApiResponseHandler apiResponse = (ApiResponseHandler) responseHandler;
                // The handler receives the calling activity before the request starts so it can
                // show network dialogs for it.
                apiResponse.activity = activity;
                client.get(GlobalApplication.appContext, url, apiResponse);
            } else {
                client.get(GlobalApplication.appContext, url, responseHandler);
            }
        } else {
            // Exceptions from dismissing or posting are swallowed so a missing connection never
            // crashes the caller.
            try{
                DialogUtils.dismissProgressDialog();
                if (activity != null) {
                    // NetworkTask touches the UI, so it is posted to the activity's UI thread;
                    // with a null activity only the progress dialog is dismissed.
                    activity.runOnUiThread(new NetworkTask(activity, 2));
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Realiza una petición GET autenticada con Basic Auth.
     *
     * @param loginCredentials Credenciales de autenticación.
     * @param activity         Actividad que origina la petición.
     * @param url              URL del recurso a consultar.
     * @param responseHandler  Handler de respuesta del servidor.
     */
    public static void getWithBasicAuth(LoginCredentials loginCredentials,
                                        HomeActivity activity, String url, ApiResponseHandler responseHandler) {
        // Three fields joined by colons, for example "mail:pass:device", encoded with the platform
        // default charset.
        String credentials = loginCredentials.getEmail()+":"+
                loginCredentials.getPassword()+":"+
                loginCredentials.getDeviceId();
        String encode = new String(Base64.encode(credentials.getBytes(), Base64.NO_WRAP));
        String basicauth = "Basic "+encode;
        // loopj keeps this header on the shared client, so later requests through asyncClient also
        // carry it until it is replaced.
        asyncClient.addHeader("Authorization", basicauth);
        get(activity, url, responseHandler);
    }

    /**
     * Realiza una petición POST al servidor.
     *
     * @param activity        Actividad que origina la petición (para dialogs de error de red).
     * @param url             URL del recurso destino.
     * @param payload         Objeto a serializar como JSON en el cuerpo de la petición.
     * @param responseHandler Handler de respuesta del servidor.
     */
    public static void post(Activity activity, String url, Object payload,
                            TextHttpResponseHandler responseHandler) {
        AsyncHttpClient client = asyncClient;
        setTimeouts(client);

        // The payload is serialized before the network check, so this runs even when offline; the
        // entity may be null.
        StringEntity stringEntity = toJsonEntity(payload);
        if (NetworkUtils.isNetworkAvailable()) {
            if (responseHandler instanceof ApiResponseHandler) {
                ApiResponseHandler apiResponse = (ApiResponseHandler) responseHandler;
                apiResponse.activity = activity;
                client.post(GlobalApplication.appContext, url, stringEntity, "application/json", apiResponse);
            } else {
                client.post(GlobalApplication.appContext, url, stringEntity, "application/json", responseHandler);
            }
        } else {
            // Logged-in users in vertical layout who were sending preferences get a different
            // message, and the send is marked pending and scheduled to retry.
            if (UserPreferences.getHasLogin().equals("true") &&
                    GlobalApplication.isVerticalLayout() &&
                    PreferenceStore.getPreference("Envio_Preferencias").equals("true")) {
                // The pending-preferences value is cleared before the sync is scheduled.
                UserPreferences.setSendPreferences("");
                DialogUtils.dismissProgressDialog();
                DialogUtils.showErrorDialog(activity,
                        ResourceText.getString(R.string.error_network_not_found_dialog_title),
                        ResourceText.getString(R.string.error_network_not_found_dialog_msg_mod));
                UserPreferences.setPreferencesSendToBackendStatus(false);
                UserPreferences.scheduleSync();
            } else {
                DialogUtils.dismissProgressDialog();
                DialogUtils.showErrorDialog(activity,
                        ResourceText.getString(R.string.error_network_not_found_dialog_title),
                        ResourceText.getString(R.string.error_network_not_found_dialog_msg));
            }
        }
    }

    /**
     * Realiza una petición POST autenticada con token de sesión.
     *
     * @param activity        Actividad que origina la petición.
     * @param url             URL del recurso destino.
     * @param payload         Objeto a serializar como JSON.
     * @param responseHandler Handler de respuesta del servidor.
     * @throws TokenNotFoundException Si no se encuentra el token de autenticación.
     */
    public static void postWithToken(Activity activity, String url, Object payload,
                                     TextHttpResponseHandler responseHandler) throws TokenNotFoundException {
        // The token header stays on the shared client after this call and also goes out with later
        // plain post or get calls.
        addBearerToken(asyncClient);
        post(activity, url, payload, responseHandler);
    }

    /**
     * Utilidad síncrona para obtener el body de una respuesta remota sin callback.
     *
     * @param url URL a consultar.
     * @return Body de la respuesta o null si falla.
     */
    public static String requestBody(String url) {
        try {
            // result[0] holds the body and result[1] the HTTP status as text.
            String[] result = PatternUtil.lookupLegacy(
                    url, 1, null, null, null, false, null, 12000);
            // A body is returned only with status "200" and when it is none of the three sentinel
            // bodies; anything else, including exceptions, yields null.
            if (result[1] != null && result[1].equals(Integer.toString(200)) &&
                    !"VFQ-TO".equals(result[0]) &&
                    !"ERROR".equals(result[0]) &&
                    !"{\"error\":{\"text\":No records found.}}".equals(result[0])) {
                return result[0];
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }


    /**
     * Serializa un objeto a StringEntity JSON.
     *
     * @param payload Objeto a serializar.
     * @return StringEntity con contenido JSON o null si falla la codificación.
     */
    public static StringEntity toJsonEntity(Object payload) {
        String json = gson.toJson(payload);
        // Stays null if UTF-8 is rejected, and callers then post a null entity.
        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(json, "UTF-8");
        } catch (UnsupportedCharsetException e) {
            e.getMessage();
        }
        if (stringEntity != null) {
            // Content type is set on the entity as well as passed to post, so both agree on JSON.
            stringEntity.setContentType("application/json");
        }
        return stringEntity;
    }

    /**
     * Lee el token de sesión local y lo agrega al header Authorization del cliente.
     *
     * @param client Cliente HTTP al que se aplica el token.
     * @throws TokenNotFoundException Si el token no existe o es null.
     */
    public static void addBearerToken(AsyncHttpClient client) throws TokenNotFoundException {
        String token;
        try {
            // A missing file gives APP03 and a null token gives APP02, so callers can tell the two
            // cases apart.
            token = SessionStore.readSessionFile();
        } catch (FileNotFoundException e) {
            throw new TokenNotFoundException("El token de autenticacion no existe APP03");
        }
        if (token == null) {
            throw new TokenNotFoundException("El token de autenticacion no existe APP02");
        }
        String authCode = token + ":" + SessionIdStore.getSessionId();
        // Encoded with the platform default charset before the "Bearer " prefix is added.
        authCode = new String(Base64.encode(authCode.getBytes(), Base64.NO_WRAP));
        authCode = "Bearer " + authCode;
        client.addHeader("Authorization", authCode);
    }

    /**
     * Aplica timeouts y parámetros de conexión al cliente HTTP.
     *
     * @param client Cliente HTTP asíncrono a configurar.
     */
    public static void setTimeouts(AsyncHttpClient client) {
        int timeoutConnection = 15000;
        int socketTimeout = 15000;
        client.setTimeout(socketTimeout);
        // Up to 5 retries with a 3000 ms pause between attempts, on top of the 15000 ms timeouts.
        client.setMaxRetriesAndTimeout(5, 3000);
        client.getHttpClient().getParams().setParameter("http.socket.timeout",
                socketTimeout);
        client.getHttpClient().getParams().setParameter("http.connection.timeout",
                timeoutConnection);
        // The same 15000 ms values are also written into the underlying HttpClient parameters.
        client.getHttpClient().getParams().setParameter("http.socket.keepalive", true);
    }
}
