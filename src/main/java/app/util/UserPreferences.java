/*
 * Keeps the user's app settings as strings in PreferenceStore under fixed keys, through static
 * setters, getters and a few derived helpers. loadUserPreferences fetches the settings list from
 * the premium API and maps each name to its value. It writes the values that are present into the
 * store, splitting full http URLs into host, port, protocol, path and query via applySendUrl and
 * applySendUrlServerClient, and then calls the caller's handler. buildPreferenceList reads stored
 * values back into PreferenceVO objects, choosing keys by the stored send method and
 * additional-info setting. Int settings are parsed on read, falling back to 0 or -1.
 */
package app.util;

import android.app.Activity;

import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.SecureConfig;
import app.google.sheets.ApiResponseHandler;
import app.google.sheets.AppUtils;
import app.purchases.PendingPurchaseRegistry;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.ApiResponse;
import se.galvitro.app.android.business.premium.PreferenceVO;
import se.galvitro.app.android.exception.TokenNotFoundException;
import se.galvitro.app.android.services.util.GlobalApplication;

public final class UserPreferences {
    private static final Map<String, String> preferencesFlags = new HashMap<>();
    public static boolean sendEnabledFlag = false;
    public static boolean cloudEnabledFlag = false;
    public static boolean scannerEnabledFlag = false;
    public static boolean debugEnabledFlag = false;
    /** Set while a report source (1035/1036) waits for its validation; the home list then shows its loading view. */
    public static boolean pendingValidation = false;
    /** Set when the camera is asked for with no source to read into. */
    public static boolean noSourceGiven = false;

    public static String getSizeSources() {
        return PreferenceStore.getPreference("SIZE_SOURCES");
    }

    /**
     * Builds a raw ArrayList of PreferenceVO from the stored values in a fixed order: 17 common
     * entries first, then the entries for the stored send method, then the server-client URL and
     * add-button entries. Each VO is made fresh from the current store, so the list reflects the
     * latest saves, including those made by loadUserPreferences.
     */
    public static ArrayList buildPreferenceList() {
        ArrayList preferences = new ArrayList();

        PreferenceVO sendMethodPreference = getSendMethodPreference();
        preferences.add(sendMethodPreference);

        PreferenceVO mustToogleFlashPreference = new PreferenceVO("userPref_mustToogleFlash", PreferenceStore.getPreference("userPref_mustToogleFlash"));
        preferences.add(mustToogleFlashPreference);

        PreferenceVO soundScannerReaderPreference = new PreferenceVO("userPref_soundScannerReader", PreferenceStore.getPreference("userPref_soundScannerReader"));
        preferences.add(soundScannerReaderPreference);

        {
            PreferenceVO preference = new PreferenceVO("userPref_optimizedSacennerForPDF417", PreferenceStore.getPreference("userPref_optimizedSacennerForPDF417"));
            preferences.add(preference);
        }

        PreferenceVO readModePreference = getReadModePreference();
        preferences.add(readModePreference);

        PreferenceVO infoAdditionalPreference = getInfoAdditionalPreference();
        preferences.add(infoAdditionalPreference);

        PreferenceVO userNamePreference = new PreferenceVO("userPref_userNameAuthPref", PreferenceStore.getPreference("userPref_userNameAuthPref"));
        preferences.add(userNamePreference);

        PreferenceVO passwordPreference = new PreferenceVO("userPref_passwordAuthPref", PreferenceStore.getPreference("userPref_passwordAuthPref"));
        preferences.add(passwordPreference);

        PreferenceVO passwordEncryptVersion = new PreferenceVO("userPref_password_auth_encrypt_version", PreferenceStore.getPreference("userPref_password_auth_encrypt_version"));
        preferences.add(passwordEncryptVersion);

        PreferenceVO sendPathLoadFormClientPreference = new PreferenceVO("userPref_sendPathLoadFormClient", PreferenceStore.getPreference("userPref_sendPathLoadFormClient"));
        preferences.add(sendPathLoadFormClientPreference);

        PreferenceVO sendPortLoadFormClientPreference = new PreferenceVO("userPref_sendPortLoadFormClient", PreferenceStore.getPreference("userPref_sendPortLoadFormClient"));
        preferences.add(sendPortLoadFormClientPreference);

        PreferenceVO sendProtocolLoadFormClientPreference = new PreferenceVO("userPref_sendProtocolLoadFormClient", PreferenceStore.getPreference("userPref_sendProtocolLoadFormClient"));
        preferences.add(sendProtocolLoadFormClientPreference);

        PreferenceVO sendParametersLoadFormClientPreference = new PreferenceVO("userPref_sendParametersLoadFormClient", PreferenceStore.getPreference("userPref_sendParametersLoadFormClient"));
        preferences.add(sendParametersLoadFormClientPreference);

        PreferenceVO sendMethodLoadFormClientPreference = new PreferenceVO("userPref_sendMethodLoadFormClient", PreferenceStore.getPreference("userPref_sendMethodLoadFormClient"));
        preferences.add(sendMethodLoadFormClientPreference);

        PreferenceVO countryGPSPreference = new PreferenceVO("userPref_countryGPS", PreferenceStore.getPreference("userPref_countryGPS"));
        preferences.add(countryGPSPreference);

        PreferenceVO csvSeparateTypePreference = new PreferenceVO("userPref_csvSeparateType", PreferenceStore.getPreference("userPref_csvSeparateType"));
        preferences.add(csvSeparateTypePreference);

        PreferenceVO notSearchName = new PreferenceVO("userPref_notSearchName", PreferenceStore.getPreference("userPref_notSearchName"));
        preferences.add(notSearchName);


        // Only "url" and "cloud" add method-specific entries; any other stored method, such as
        // "only_local", adds none and goes straight to the additional-info check.
        String sendMethod = PreferenceStore.getPreference("userPref_sendMethod");

        // In "url" mode the list carries the host, path, port, protocol, HTTP method and
        // parameters that applySendUrl stores, plus the shared must-send, delete and notification
        // switches.
        if (sendMethod.equals("url")) {

            PreferenceVO sendUrlPreference = getSendUrlPreference();
            preferences.add(sendUrlPreference);

            PreferenceVO mustSendDataPreference = getMustSendDataPreference();
            preferences.add(mustSendDataPreference);


            // The delete-after-send and notification switches appear in both URL and cloud mode;
            // DriveSendSuccessListener reads both after a Drive send.
            PreferenceVO deleteRegistryPreference = getDeleteRegistryPreference();
            preferences.add(deleteRegistryPreference);

            PreferenceVO notificationActivatedPreference = getNotificationActivatedPreference();
            preferences.add(notificationActivatedPreference);

            PreferenceVO sendPathUrlPreference = getSendPathUrlPreference();
            preferences.add(sendPathUrlPreference);

            PreferenceVO sendPortUrlPreference = getSendPortUrlPreference();
            preferences.add(sendPortUrlPreference);

            PreferenceVO sendProtocolUrlPreference = getSendProtocolUrlPreference();
            preferences.add(sendProtocolUrlPreference);

            PreferenceVO sendMethodLoadUrlClientPreference = new PreferenceVO("userPref_sendMethodLoadUrlClient", PreferenceStore.getPreference("userPref_sendMethodLoadUrlClient"));
            preferences.add(sendMethodLoadUrlClientPreference);

            PreferenceVO sendParametersUrlPreference = getSendParametersUrlPreference();
            preferences.add(sendParametersUrlPreference);

            // The date format entry closes both the URL and the cloud lists but is left out for
            // every other send method.
            PreferenceVO sendDateFormatPreference = new PreferenceVO("userPref_sendDateFormat", PreferenceStore.getPreference("userPref_sendDateFormat"));
            preferences.add(sendDateFormatPreference);

        } else if (sendMethod.equals("cloud")) {

            // Cloud mode shares the must-send, delete-after-send and notification switches with
            // URL mode but has none of the URL parts.
            PreferenceVO mustSendDataPreference = getMustSendDataPreference();
            preferences.add(mustSendDataPreference);

            PreferenceVO cloudServicePreference = getCloudServicePreference();
            preferences.add(cloudServicePreference);


            PreferenceVO deleteRegistryPreference = getDeleteRegistryPreference();
            preferences.add(deleteRegistryPreference);

            PreferenceVO notificationActivatedPreference = getNotificationActivatedPreference();
            preferences.add(notificationActivatedPreference);

            // The five Drive fields are added only when the stored cloud service is "google";
            // other services list just the shared switches and the date format.
            if (getCloudServicePreference().getValue().equals("google")) {
                PreferenceVO gdriveEmailPreferenceVO = new PreferenceVO("userPref_gdriveEmail", PreferenceStore.getPreference("userPref_gdriveEmail"));
                preferences.add(gdriveEmailPreferenceVO);

                PreferenceVO gdriveSpreadsheetNamePreferenceVO = new PreferenceVO("userPref_gdriveSpreadsheetName", PreferenceStore.getPreference("userPref_gdriveSpreadsheetName"));
                preferences.add(gdriveSpreadsheetNamePreferenceVO);

                PreferenceVO gdriveWorksheetNamePreferenceVO = getGdriveWorksheetNamePreference();
                preferences.add(gdriveWorksheetNamePreferenceVO);

                PreferenceVO gdriveSpreadsheetIdPreferenceVO = getGdriveSpreadsheetIdPreference();
                preferences.add(gdriveSpreadsheetIdPreferenceVO);

                PreferenceVO gdriveStatusWorksheetVO = new PreferenceVO("userPref_gdriveStatusWorksheet", PreferenceStore.getPreference("userPref_gdriveStatusWorksheet"));
                preferences.add(gdriveStatusWorksheetVO);
            }

            PreferenceVO sendDateFormatPreference = new PreferenceVO("userPref_sendDateFormat", PreferenceStore.getPreference("userPref_sendDateFormat"));
            preferences.add(sendDateFormatPreference);

        }

        String preferenceinfoAdditional = PreferenceStore.getPreference("user_Pref_infoAdditional");
        // The combined condition reduces to one equality test: it is true only when the value is
        // "add_varios_dat". "not_add_info", "add_only_dat", an empty value or any other value
        // leaves out the server-client URL and add-button entries.
        if (((!preferenceinfoAdditional.equals("not_add_info")) &&
                ((!preferenceinfoAdditional.equals("add_only_dat")) && (preferenceinfoAdditional.equals("add_varios_dat"))))) {
            PreferenceVO sendURLServerClientPreference = getSendUrlServerClientPreference();
            preferences.add(sendURLServerClientPreference);

            PreferenceVO sendAddButtonLoadFormClientPreference = getSendAddButtonPreference();
            preferences.add(sendAddButtonLoadFormClientPreference);
        }
        return preferences;
    }

    public static String getAppLinkActive() {
        return PreferenceStore.getPreference("APPLINK_ACTIVE");
    }

    /**
     * Returns true if Google Drive is efectively activated
     */
    public static boolean isGoogleDriveEnabled() {
        // All three stored values must match exactly, so an empty value in any of them reads as
        // disabled. Unlike the check that sets googleDriveEnabled in loadUserPreferences, this one
        // does not also require AppUtils.isSyncEnabled().
        return getMustSendDataPreference().getValue().equals("enabled") &&
               getSendMethodPreference().getValue().equals("cloud") &&
               getCloudServicePreference().getValue().equals("google");
    }

    /**
     * Se obtienen las preferencias del usuario
     */
    public static void loadUserPreferences(Activity activity, final ApiResponseHandler handler) {
        // Wraps the caller's handler, attaches the bearer token and issues a GET. On either
        // outcome the caller's handler is called only after the wrapper has finished its own saves
        // or resets.
        try {
            ApiResponseHandler checkoutSaveHandler = new ApiResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, ApiResponse apiResponse) {
                    try {
                        // The progress dialog is dismissed before parsing, so it closes even when
                        // the parsing below throws.
                        DialogUtils.dismissProgressDialog();
                        // The TypeToken subclass keeps the element type, so Gson builds
                        // PreferenceVO objects rather than generic maps.
                        Type preferencesListType = new PreferenceListToken().getType();

                        List<PreferenceVO> preferenceList = ApiClient.gson.fromJson(apiResponse.getData(), preferencesListType);

                        // A null list leaves every key untouched except send method and read mode,
                        // which the else branch sets to "only_local" and "read_single".
                        if (preferenceList != null) {
                            // Names become map keys, so when a name appears twice the value that
                            // comes last in the list wins.
                            HashMap<String, String> mapPreferences = new HashMap<String, String>();
                            for (PreferenceVO preferenceVO : preferenceList) {
                                mapPreferences.put(preferenceVO.getName(), preferenceVO.getValue());
                            }
                            // Each key below is written only when it is present with a non-null
                            // value, and absent keys keep what was stored before. The exceptions
                            // are the CSV separator type, spreadsheet id and status worksheet,
                            // which are reset to 0, "" and -1 when absent.
                            if (mapPreferences.get("userPref_sendMethod") != null) {
                                String sendMethod = mapPreferences.get("userPref_sendMethod");
                                setSendMethod(sendMethod);
                            }
                            if (mapPreferences.get("user_Pref_infoAdditional") != null) {
                                String infoAdditional = mapPreferences.get("user_Pref_infoAdditional");
                                PreferenceStore.savePreference("user_Pref_infoAdditional", infoAdditional);
                            }
                            // The whole map is passed so that a send URL without an http prefix
                            // can take its path, port, protocol, parameters and method from the
                            // separate keys in the same response.
                            if (mapPreferences.get("userPref_sendUrl") != null) {
                                String sendUrl = mapPreferences.get("userPref_sendUrl");
                                applySendUrl(sendUrl, mapPreferences);
                            }
                            if (mapPreferences.get("userPref_sendUrlServerClient") != null) {
                                String sendUrl = mapPreferences.get("userPref_sendUrlServerClient");
                                applySendUrlServerClient(sendUrl, mapPreferences);
                            }
                            if (mapPreferences.get("userPref_userNameAuthPref") != null) {
                                String userNameAuthPref = mapPreferences.get("userPref_userNameAuthPref");
                                PreferenceStore.savePreference("userPref_userNameAuthPref", userNameAuthPref);
                            }
                            // Username and password are saved as received;
                            // getDecryptedPasswordPreference is the reader that decrypts the
                            // stored password.
                            if (mapPreferences.get("userPref_passwordAuthPref") != null) {
                                String passwordAuthPref = mapPreferences.get("userPref_passwordAuthPref");
                                PreferenceStore.savePreference("userPref_passwordAuthPref", passwordAuthPref);
                            }
                            if (mapPreferences.get("userPref_readMode") != null) {
                                String readMode = mapPreferences.get("userPref_readMode");
                                setReadMode(readMode);
                            }

                            if (mapPreferences.get("userPref_countryGPS") != null) {
                                String userPreferenceCountryGPS = mapPreferences.get("userPref_countryGPS");
                                setCountryGps(userPreferenceCountryGPS);
                            }

                            if (mapPreferences.get("userPref_csvSeparateType") != null) {
                                // A non-numeric value such as "tab" makes parseInt throw and
                                // stores 0; "2" stores 2.
                                try {
                                    String userPreferenceCsvSP = mapPreferences.get("userPref_csvSeparateType");
                                    int csvSparate = Integer.parseInt(userPreferenceCsvSP);
                                    setCsvSeparateType(csvSparate);
                                    UserPreferences.getCsvSeparateType();
                                } catch (Exception e) {
                                    setCsvSeparateType(0);
                                }
                            } else {
                                setCsvSeparateType(0);
                            }

                            if (mapPreferences.get("userPref_sendDateFormat") != null) {
                                String userPreferenceSendDateFormat = mapPreferences.get("userPref_sendDateFormat");
                                PreferenceStore.savePreference("userPref_sendDateFormat", userPreferenceSendDateFormat);
                            }
                            if (mapPreferences.get("userPref_mustToogleFlash") != null) {
                                String userPreferencemustToogleFlash = mapPreferences.get("userPref_mustToogleFlash");
                                setMustToogleFlash(userPreferencemustToogleFlash);
                            }

                            if (mapPreferences.get("userPref_optimizedSacennerForPDF417") != null) {
                                String userPreferenceOptimizedSacennerForPDF417 = mapPreferences.get("userPref_optimizedSacennerForPDF417");
                                PreferenceStore.savePreference("userPref_optimizedSacennerForPDF417", userPreferenceOptimizedSacennerForPDF417);
                            }
                            if (mapPreferences.get("userPref_soundScannerReader") != null) {
                                String userPreferencesoundScannerReader = mapPreferences.get("userPref_soundScannerReader");
                                setSoundScannerReader(userPreferencesoundScannerReader);
                            }
                            if (mapPreferences.get("userPref_cloudService") != null) {
                                String cloudService = mapPreferences.get("userPref_cloudService");
                                PreferenceStore.savePreference("userPref_cloudService", cloudService);
                            }
                            if (mapPreferences.get("userPref_gdriveEmail") != null) {
                                String gdriveEmail = mapPreferences.get("userPref_gdriveEmail");
                                PreferenceStore.savePreference("userPref_gdriveEmail", gdriveEmail);
                            }
                            if (mapPreferences.get("userPref_gdriveSpreadsheetName") != null) {
                                String gdriveSpreadsheetName = mapPreferences.get("userPref_gdriveSpreadsheetName");
                                PreferenceStore.savePreference("userPref_gdriveSpreadsheetName", gdriveSpreadsheetName);
                            }
                            if (mapPreferences.get("userPref_gdriveWorksheetName") != null) {
                                String gdriveWorksheetName = mapPreferences.get("userPref_gdriveWorksheetName");
                                PreferenceStore.savePreference("userPref_gdriveWorksheetName", gdriveWorksheetName);
                            }
                            // Unlike most keys, a missing spreadsheet id is stored as "", so an id
                            // saved earlier does not survive a response that lacks one.
                            if (mapPreferences.get("userPref_gdriveSpreadsheetId") != null) {
                                String gdriveSpreadsheetId = mapPreferences.get("userPref_gdriveSpreadsheetId");
                                PreferenceStore.savePreference("userPref_gdriveSpreadsheetId", gdriveSpreadsheetId);
                            } else {
                                PreferenceStore.savePreference("userPref_gdriveSpreadsheetId", "");
                            }
                            if (mapPreferences.get("userPref_gdriveStatusWorksheet") != null) {
                                // Same pattern as the CSV type but with -1 as the fallback: "3"
                                // stores 3, while a missing or unparsable value stores -1, the
                                // default getGdriveStatusWorksheet also returns.
                                try {
                                    String userPreferenceGdriveStatusWorksheet = mapPreferences.get("userPref_gdriveStatusWorksheet");
                                    int gdriveStatusWorksheet = Integer.parseInt(userPreferenceGdriveStatusWorksheet);
                                    setGdriveStatusWorksheet(gdriveStatusWorksheet);
                                } catch (Exception e) {
                                    setGdriveStatusWorksheet(-1);
                                }
                            } else {
                                setGdriveStatusWorksheet(-1);
                            }
                            if (mapPreferences.get("userPref_mustSendData") != null) {
                                setMustSendData(mapPreferences.get("userPref_mustSendData"));
                            }
                            if (mapPreferences.get("userPref_deleteRegistryAfterSend") != null) {
                                setDeleteRegistryAfterSend(mapPreferences.get("userPref_deleteRegistryAfterSend"));
                            }
                            if (mapPreferences.get("userPref_notificationActivatedSend") != null) {
                                setNotificationActivatedSend(mapPreferences.get("userPref_notificationActivatedSend"));
                            }
                            if (mapPreferences.get("userPref_sendAddButtonLoadFormClient") != null) {
                                setSendAddButtonLoadFormClient(mapPreferences.get("userPref_sendAddButtonLoadFormClient"));
                            }

                            // Flag the application when sending to Google Drive is fully enabled.
                            if (AppUtils.isSyncEnabled() &&
                                    "cloud".equals(UserPreferences.getSendMethodPreference().getValue()) &&
                                    "google".equals(UserPreferences.getCloudServicePreference().getValue()) &&
                                    "enabled".equals(UserPreferences.getMustSendDataPreference().getValue())) {
                                // The three values are read back from the store, so this check
                                // must stay after the saves of send method, cloud service and
                                // must-send above. It only ever sets googleDriveEnabled to true;
                                // nothing here clears it when Drive is off.
                                GlobalApplication globalApplication = (GlobalApplication) GlobalApplication.appContext;
                                globalApplication.googleDriveEnabled = true;
                            }

                            if (mapPreferences.get("userPref_notSearchName") != null) {
                                String notSearchName = mapPreferences.get("userPref_notSearchName");
                                PreferenceStore.savePreference("userPref_notSearchName", notSearchName);
                            }
                        } else {
                            // Same fallbacks as applyDefaults, but stored unconditionally,
                            // replacing whatever was saved before.
                            setSendMethod("only_local");
                            setReadMode("read_single");
                        }
                    } finally {
                        // Runs only after all the saves, so the caller sees the updated store. It
                        // also runs when parsing or a save above throws; that exception still
                        // propagates once the handler returns.
                        handler.onSuccess(statusCode, headers, apiResponse);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String message) {

                    // message must be non-null for these checks. "PRM03" resets send method and
                    // read mode to the same fallbacks a null preference list gets, and also sets
                    // the CSV type to 0.
                    if (message.equals("PRM03")) {
                        UserPreferences.setSendMethod("only_local");
                        UserPreferences.setReadMode("read_single");
                        UserPreferences.setCsvSeparateType(0);
                    }

                    // "TKM01" rewrites the session file, the same step taken when the token is
                    // missing at request time; other codes reach the caller without any local
                    // change.
                    if (message.equals("TKM01")) {
                        SessionStore.writeSessionFile();
                    }

                    handler.onFailure(statusCode, headers, message);
                }

                @Override
                public boolean getUseSynchronousMode() {
                    return false;
                }
            };

            String action = "https://premium.app.example/AppPremium/API/v1/getUserPreferences";
            // The token is attached to the shared async client before the GET, so the request
            // carries it.
            ApiClient.addBearerToken(ApiClient.asyncClient);
            ApiClient.get(activity, action, checkoutSaveHandler);
        } catch (TokenNotFoundException e) {
            // Token failure path: the session file is rewritten, and the caller's onFailure
            // receives status 500, null headers and "APP02" directly from this call.
            SessionStore.writeSessionFile();
            handler.onFailure(500, null, "APP02");

        }
    }

    public static void setSendAddButtonLoadFormClient(String sendAddButtonLoadFormClientValue) {
        PreferenceStore.savePreference("userPref_sendAddButtonLoadFormClient", sendAddButtonLoadFormClientValue);
    }

    public static void setCountryGps(String countryGPSValue) {
        PreferenceStore.savePreference("userPref_countryGPS", countryGPSValue);
    }

    /**
     * If the save throws, a second save of "0" is attempted; an exception from that second save
     * propagates.
     */
    public static void setCsvSeparateType(int csvSeparateType) {
        try {
            PreferenceStore.savePreference("userPref_csvSeparateType", String.valueOf(csvSeparateType));
        } catch (Exception e) {
            String message = e.getMessage();
            PreferenceStore.savePreference("userPref_csvSeparateType", String.valueOf(0));
        }
    }

    public static void setDeleteRegistryAfterSend(String value) {
        PreferenceStore.savePreference("userPref_deleteRegistryAfterSend", value);
    }

    public static void setSendPreferences(String userPref_sendMethod) {
        PreferenceStore.savePreference("Envio_Preferencias", userPref_sendMethod);
    }

    /**
     * Appends to the stored error text with a newline separator: a stored "A" plus "B" gives
     * "A\nB", while an empty stored text gives just "B".
     */
    public static void appendRecognizerMessage(String msg) {
        String str = msg;
        if (!PreferenceStore.getPreference("ERROR_RECOGNIZER_MESSAGE").isEmpty()) {
            str = PreferenceStore.getPreference("ERROR_RECOGNIZER_MESSAGE") + "\n" + msg;
        }
        PreferenceStore.savePreference("ERROR_RECOGNIZER_MESSAGE", str);
    }

    /**
     * Stores value and value2 joined by "-", using a fixed default address when value2 is null.
     * For example, "x" and "y" store "x-y", while a null or empty value stores "" whatever value2
     * is.
     */
    public static void setFirebaseSpecialCase(String value, String value2) {
        if (value2 == null) {
            value2 = "https://applink.app.example";
        }
        String argumento;
        if (value == null || value.isEmpty()) {
            argumento = "";
        } else {
            argumento = value + "-" + value2;
        }
        PreferenceStore.savePreference("FIREBASE_ESPECIAL_CASE", argumento);
    }

    /**
     * Mirrors setCsvSeparateType, with -1 as the retry value.
     */
    public static void setGdriveStatusWorksheet(int simpleGdriveStatusWorksheet) {
        try {
            PreferenceStore.savePreference("userPref_gdriveStatusWorksheet", String.valueOf(simpleGdriveStatusWorksheet));
        } catch (Exception e) {
            String message = e.getMessage();
            PreferenceStore.savePreference("userPref_gdriveStatusWorksheet", String.valueOf(-1));
        }
    }

    public static void setFalseValue(String falseValue) {
        PreferenceStore.savePreference("false", falseValue);
    }

    public static void setLastDocument(String lastDocument) {
        PreferenceStore.savePreference("LAST_DOCUMENT", lastDocument);
    }
    // ========== LISTA DE IDs ==========

    /**
     * Guarda el último ID de lista seleccionado.
     */
    public static void setListIdSelected(String idLista) {
        PreferenceStore.savePreference("LIST_ID_SELECTED", idLista);
    }

    public static void setMustSendData(String mustSendData) {
        PreferenceStore.savePreference("userPref_mustSendData", mustSendData);
    }

    public static void setMustToogleFlash(String mustToogleFlash) {
        PreferenceStore.savePreference("userPref_mustToogleFlash", mustToogleFlash);
    }

    public static void setNotificationActivatedSend(String notificationActivatedSend) {
        PreferenceStore.savePreference("userPref_notificationActivatedSend", notificationActivatedSend);
    }

    /**
     * flagSend must be non-null, since the if unboxes it. The stored "true" or "false" is read
     * back by scheduleSyncIfUnsent, where "false" triggers a resend.
     */
    public static void setPreferencesSendToBackendStatus(Boolean flagSend) {
        if (flagSend) {
            PreferenceStore.savePreference("preferencesSendToBackendStatus", "true");
        } else {
            PreferenceStore.savePreference("preferencesSendToBackendStatus", "false");
        }
    }

    public static void setReadMode(String readModePreference) {
        PreferenceStore.savePreference("userPref_readMode", readModePreference);
    }

    public static void setSelectedCountry(String selectedCountry) {
        PreferenceStore.savePreference("userPref_selected_country", selectedCountry);
    }

    /**
     * First-run defaults (after the terms are accepted): the send method and read mode the code
     * falls back to elsewhere, each only when nothing is stored yet.
     */
    public static void applyDefaults() {
        if (PreferenceStore.getPreference("userPref_sendMethod").isEmpty()) {
            setSendMethod("only_local");
        }
        if (PreferenceStore.getPreference("userPref_readMode").isEmpty()) {
            setReadMode("read_single");
        }
    }

    /**
     * The selected country changed: the home list, subscribed to the menu events, is rebuilt for it.
     */
    public static void updateCountry() {
        se.galvitro.app.android.services.util.GlobalApplication.menuEvents.loading.get().onNext(Boolean.FALSE);
    }

    public static void setSendMethod(String sendMethod) {
        PreferenceStore.savePreference("userPref_sendMethod", sendMethod);
    }

    public static void setSoundScannerReader(String preference) {
        PreferenceStore.savePreference("userPref_soundScannerReader", preference);
    }

    /**
     * Registers callback on the app's preference store (the "Preferences" file that PreferenceStore uses).
     */
    public static void registerCallback(Activity activity, android.content.SharedPreferences.OnSharedPreferenceChangeListener callback) {
        // SharedPreferences holds change listeners only weakly, so the caller must keep its own
        // reference to callback or it may stop being called.
        activity.getSharedPreferences("Preferences", android.content.Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(callback);
    }

    public static void scheduleSync() {
        // Delegates to the shared PendingPurchaseRegistry instance; scheduleSyncIfUnsent is the
        // conditional caller.
        PendingPurchaseRegistry.instance.update(3);
    }

    /**
     * A value starting with "http" in any case is parsed with java.net.URL and split into parts.
     * For host h, port 8080, path /p and query a=1&b=2 it stores host "h", port "8080", protocol
     * "HTTP", path "/p", method "GET" and parameters as the JSON array ["a=1","b=2"]. Any other
     * non-empty value is stored as given, and its parts are copied from the map's separate keys
     * when present.
     */
    public static void applySendUrl(String sendUrl, HashMap<String, String> mapPreferences) {
        String sendUrlValue = sendUrl;
        if (!"".equals(sendUrlValue)) {
            try {
                if (sendUrlValue.toLowerCase().startsWith("http")) {
                    URL url = new URL(sendUrlValue);

                    PreferenceStore.savePreference("userPref_sendUrl", url.getHost());

                    int sendPortUrlValue = url.getPort();
                    // URL.getPort() returns -1 when the URL names no port, so the stored port
                    // keeps its previous value instead of becoming "-1".
                    if (sendPortUrlValue != -1) {
                        PreferenceStore.savePreference("userPref_sendPortLoadUrlClient", String.valueOf(sendPortUrlValue));
                    }

                    String sendProtocolUrlValue = url.getProtocol();
                    // The protocol is stored upper-cased, so "https" becomes "HTTPS"; for non-http
                    // values the protocol keeps whatever case the map's key had.
                    PreferenceStore.savePreference("userPref_sendProtocolLoadUrlClient", sendProtocolUrlValue.toUpperCase());

                    String sendPathUrlValue = url.getPath();
                    PreferenceStore.savePreference("userPref_sendPathLoadUrlClient", sendPathUrlValue);


                    // For a parsed URL the method is always "GET", overwriting any method stored
                    // before.
                    PreferenceStore.savePreference("userPref_sendMethodLoadUrlClient", "GET");

                    String parametersValues = url.getQuery();
                    // With no query the parameters are stored as "[]".
                    String[] sendParametersValues = parametersValues == null ? new String[0] : parametersValues.split("&");
                    Gson gson = new Gson();
                    String parametersValuesArray = gson.toJson(sendParametersValues);
                    PreferenceStore.savePreference("userPref_sendParametersLoadUrlClient", parametersValuesArray);
                } else {
                    PreferenceStore.savePreference("userPref_sendUrl", sendUrlValue);
                    if (mapPreferences.get("userPref_sendPathLoadUrlClient") != null) {
                        String sendPathUrlValue = mapPreferences.get("userPref_sendPathLoadUrlClient");
                        PreferenceStore.savePreference("userPref_sendPathLoadUrlClient", sendPathUrlValue);
                    }
                    if (mapPreferences.get("userPref_sendPortLoadUrlClient") != null) {
                        String sendPortUrlValue = mapPreferences.get("userPref_sendPortLoadUrlClient");
                        PreferenceStore.savePreference("userPref_sendPortLoadUrlClient", sendPortUrlValue);
                    }
                    if (mapPreferences.get("userPref_sendProtocolLoadUrlClient") != null) {
                        String sendProtocolUrlValue = mapPreferences.get("userPref_sendProtocolLoadUrlClient");
                        PreferenceStore.savePreference("userPref_sendProtocolLoadUrlClient", sendProtocolUrlValue);
                    }
                    if (mapPreferences.get("userPref_sendParametersLoadUrlClient") != null) {
                        String sendParametersUrlValue = mapPreferences.get("userPref_sendParametersLoadUrlClient");
                        PreferenceStore.savePreference("userPref_sendParametersLoadUrlClient", sendParametersUrlValue);
                    }
                    if (mapPreferences.get("userPref_sendMethodLoadUrlClient") != null) {
                        String sendMethodLoadUrlValue = mapPreferences.get("userPref_sendMethodLoadUrlClient");
                        PreferenceStore.savePreference("userPref_sendMethodLoadUrlClient", sendMethodLoadUrlValue);
                    }
                }
            } catch (Exception e) {
                // A failure partway through is swallowed, and saves made before it stay. A
                // malformed http value fails at the URL constructor, so in that case nothing is
                // saved.
                String message = e.getMessage();
            }
        }
    }

    /**
     * Limpia los campos de Google Drive.
     */
    public static void clearGdriveSettings() {
        // Empties the four Drive text fields and sets the status worksheet to -1, the same values
        // loadUserPreferences stores for a response without them. Send method, cloud service and
        // must-send are left alone, so isGoogleDriveEnabled can still return true afterwards.
        PreferenceStore.savePreference("userPref_gdriveEmail", "");
        PreferenceStore.savePreference("userPref_gdriveSpreadsheetName", "");
        PreferenceStore.savePreference("userPref_gdriveWorksheetName", "");
        PreferenceStore.savePreference("userPref_gdriveSpreadsheetId", "");
        setGdriveStatusWorksheet(-1);
    }

    /**
     * Same parsing as applySendUrl, but the results go to the server-client URL key and the
     * LoadFormClient keys. buildPreferenceList lists those parts among its common entries, and
     * lists the server-client URL only for "add_varios_dat". Exceptions are ignored here as well.
     */
    public static void applySendUrlServerClient(String sendUrl, HashMap<String, String> mapPreferences) {
        String sendUrlValue = sendUrl;
        if (!"".equals(sendUrlValue)) {
            try {
                if (sendUrlValue.toLowerCase().startsWith("http")) {
                    URL url = new URL(sendUrlValue);

                    PreferenceStore.savePreference("userPref_sendUrlServerClient", url.getHost());

                    int sendPortUrlValue = url.getPort();
                    if (sendPortUrlValue != -1) {
                        PreferenceStore.savePreference("userPref_sendPortLoadFormClient", String.valueOf(sendPortUrlValue));
                    }

                    String sendProtocolUrlValue = url.getProtocol();
                    PreferenceStore.savePreference("userPref_sendProtocolLoadFormClient", sendProtocolUrlValue.toUpperCase());

                    String sendPathUrlValue = url.getPath();
                    PreferenceStore.savePreference("userPref_sendPathLoadFormClient", sendPathUrlValue);


                    PreferenceStore.savePreference("userPref_sendMethodLoadFormClient", "GET");

                    String parametersValues = url.getQuery();
                    String[] sendParametersValues = parametersValues == null ? new String[0] : parametersValues.split("&");
                    Gson gson = new Gson();
                    String parametersValuesArray = gson.toJson(sendParametersValues);
                    PreferenceStore.savePreference("userPref_sendParametersLoadFormClient", parametersValuesArray);
                } else {
                    PreferenceStore.savePreference("userPref_sendUrlServerClient", sendUrlValue);
                    if (mapPreferences.get("userPref_sendPathLoadFormClient") != null) {
                        String sendPathUrlValue = mapPreferences.get("userPref_sendPathLoadFormClient");
                        PreferenceStore.savePreference("userPref_sendPathLoadFormClient", sendPathUrlValue);
                    }
                    if (mapPreferences.get("userPref_sendPortLoadFormClient") != null) {
                        String sendPortUrlValue = mapPreferences.get("userPref_sendPortLoadFormClient");
                        PreferenceStore.savePreference("userPref_sendPortLoadFormClient", sendPortUrlValue);
                    }
                    if (mapPreferences.get("userPref_sendProtocolLoadFormClient") != null) {
                        String sendProtocolUrlValue = mapPreferences.get("userPref_sendProtocolLoadFormClient");
                        PreferenceStore.savePreference("userPref_sendProtocolLoadFormClient", sendProtocolUrlValue);
                    }
                    if (mapPreferences.get("userPref_sendParametersLoadFormClient") != null) {
                        String sendParametersUrlValue = mapPreferences.get("userPref_sendParametersLoadFormClient");
                        PreferenceStore.savePreference("userPref_sendParametersLoadFormClient", sendParametersUrlValue);
                    }
                    if (mapPreferences.get("userPref_sendMethodLoadFormClient") != null) {
                        String sendMethodLoadFormValue = mapPreferences.get("userPref_sendMethodLoadFormClient");
                        PreferenceStore.savePreference("userPref_sendMethodLoadFormClient", sendMethodLoadFormValue);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Verifica y reintenta la sincronización de preferencias si la bandera es falsa.
     */
    public static void scheduleSyncIfUnsent() {
        // The stored status has three cases: "" means nothing was recorded and does nothing, and
        // "true" does nothing. Any other value parses as false, because Boolean.parseBoolean
        // accepts only "true" ignoring case, and that triggers scheduleSync.
        String preferencesSendToBackendStatus = PreferenceStore.getPreference("preferencesSendToBackendStatus");
        Boolean flagSend = preferencesSendToBackendStatus.equals("") ? null : Boolean.parseBoolean(preferencesSendToBackendStatus);
        if (flagSend != null && !flagSend) { // Si explícitamente es falso
            scheduleSync();
        }
    }

    /**
     * Returns 0 when the stored value is empty or not a number, the same fallback
     * loadUserPreferences stores.
     */
    public static int getCsvSeparateType() {
        int defaulPreference = 0;
        try {
            String preference = PreferenceStore.getPreference("userPref_csvSeparateType");
            defaulPreference = Integer.parseInt(preference);
        } catch (Exception e) {
            String message = e.getMessage();
        }

        return defaulPreference;
    }

    public static String getFavorites() {
        return PreferenceStore.getPreference("FAVORITES");
    }

    /**
     * Returns -1 for an empty or non-numeric value, the same default loadUserPreferences and
     * clearGdriveSettings store.
     */
    public static int getGdriveStatusWorksheet() {
        int defaulPreference = -1;
        try {
            String preference = PreferenceStore.getPreference("userPref_gdriveStatusWorksheet");
            defaulPreference = Integer.parseInt(preference);
        } catch (Exception e) {
            String message = e.getMessage();
        }
        return defaulPreference;
    }


    public static String getHasLogin() {
        return PreferenceStore.getPreference("HAS_LOGIN");
    }

    /**
     * Devuelve el último ID de lista seleccionado.
     */
    public static String getListIdSelected() {
        return PreferenceStore.getPreference("LIST_ID_SELECTED");
    }

    /**
     * Like the other PreferenceVO getters here, it builds a new VO on each call from the value
     * stored under the key the VO is named with. The URL parts it reads are those applySendUrl
     * writes.
     */
    public static PreferenceVO getSendParametersUrlPreference() {
        String preference = PreferenceStore.getPreference("userPref_sendParametersLoadUrlClient");
        PreferenceVO sendParametersUrlPreference = new PreferenceVO("userPref_sendParametersLoadUrlClient", preference);
        return sendParametersUrlPreference;
    }

    /**
     * Uses the same key as the raw password entry in buildPreferenceList, so it can replace that
     * entry; the VO itself does not show whether decryption succeeded.
     */
    public static PreferenceVO getDecryptedPasswordPreference() {
        String value = PreferenceStore.getPreference("userPref_passwordAuthPref");
        try {
            value = SecureConfig.decrypt(value);
        } catch (Exception e) {
            // Se conserva el valor almacenado si no se puede descifrar.
        }
        return new PreferenceVO("userPref_passwordAuthPref", value);
    }

    public static PreferenceVO getSendPathUrlPreference() {
        String preference = PreferenceStore.getPreference("userPref_sendPathLoadUrlClient");
        PreferenceVO sendPathUrlPreference = new PreferenceVO("userPref_sendPathLoadUrlClient", preference);
        return sendPathUrlPreference;
    }

    public static PreferenceVO getSendPortUrlPreference() {
        String preference = PreferenceStore.getPreference("userPref_sendPortLoadUrlClient");
        PreferenceVO sendPortUrlPreference = new PreferenceVO("userPref_sendPortLoadUrlClient", preference);
        return sendPortUrlPreference;
    }

    public static PreferenceVO getSendProtocolUrlPreference() {
        String preference = PreferenceStore.getPreference("userPref_sendProtocolLoadUrlClient");
        PreferenceVO sendProtocolUrlPreference = new PreferenceVO("userPref_sendProtocolLoadUrlClient", preference);
        return sendProtocolUrlPreference;
    }

    public static PreferenceVO getReadModePreference() {
        String preference = PreferenceStore.getPreference("userPref_readMode");
        PreferenceVO readModePreference = new PreferenceVO("userPref_readMode", preference);
        return readModePreference;
    }

    public static String getSelectedCountry() {
        return PreferenceStore.getPreference("userPref_selected_country");
    }

    /**
     * Returns 0 when "selected_language" is empty or not a number.
     */
    public static int getSelectedLanguage() {
        int ALACARTE_LANGUAGE_DEFAULT = 0;
        try {
            String value = PreferenceStore.getPreference("selected_language");
            ALACARTE_LANGUAGE_DEFAULT = Integer.parseInt(value);
        } catch (Exception e) {
            String message = e.getMessage();
        }
        return ALACARTE_LANGUAGE_DEFAULT;
    }

    public static PreferenceVO getSendUrlPreference() {
        String preference = PreferenceStore.getPreference("userPref_sendUrl");
        PreferenceVO sendUrlPreference = new PreferenceVO("userPref_sendUrl", preference);
        return sendUrlPreference;
    }

    public static PreferenceVO getSendAddButtonPreference() {
        String preference = PreferenceStore.getPreference("userPref_sendAddButtonLoadFormClient");
        PreferenceVO sendAddButtonLoadFormClientPreference = new PreferenceVO("userPref_sendAddButtonLoadFormClient", preference);
        return sendAddButtonLoadFormClientPreference;
    }

    /**
     * "google" is the value the Drive checks in buildPreferenceList, isGoogleDriveEnabled and
     * loadUserPreferences compare against.
     */
    public static PreferenceVO getCloudServicePreference() {
        String preference = PreferenceStore.getPreference("userPref_cloudService");
        PreferenceVO cloudServicePreference = new PreferenceVO("userPref_cloudService", preference);
        return cloudServicePreference;
    }

    /**
     * DriveSendSuccessListener deletes a sent document when this is "enabled" and otherwise marks
     * it sent and saves it.
     */
    public static PreferenceVO getDeleteRegistryPreference() {
        String preference = PreferenceStore.getPreference("userPref_deleteRegistryAfterSend");
        PreferenceVO deleteRegistryPreference = new PreferenceVO("userPref_deleteRegistryAfterSend", preference);
        return deleteRegistryPreference;
    }

    public static PreferenceVO getGdriveSpreadsheetIdPreference() {
        String preference = PreferenceStore.getPreference("userPref_gdriveSpreadsheetId");
        PreferenceVO gdriveSpreadsheetIdPreferenceVO = new PreferenceVO("userPref_gdriveSpreadsheetId", preference);
        return gdriveSpreadsheetIdPreferenceVO;
    }

    public static PreferenceVO getGdriveWorksheetNamePreference() {
        String preference = PreferenceStore.getPreference("userPref_gdriveWorksheetName");
        PreferenceVO gdriveWorksheetNamePreferenceVO = new PreferenceVO("userPref_gdriveWorksheetName", preference);
        return gdriveWorksheetNamePreferenceVO;
    }

    public static PreferenceVO getInfoAdditionalPreference() {
        String preference = PreferenceStore.getPreference("user_Pref_infoAdditional");
        PreferenceVO infoAdd = new PreferenceVO("user_Pref_infoAdditional", preference);
        return infoAdd;
    }

    /**
     * "enabled" is one of the three conditions for Drive sending, both in isGoogleDriveEnabled and
     * in the flag check of loadUserPreferences.
     */
    public static PreferenceVO getMustSendDataPreference() {
        String preference = PreferenceStore.getPreference("userPref_mustSendData");
        PreferenceVO mustSendDataPreference = new PreferenceVO("userPref_mustSendData", preference);
        return mustSendDataPreference;
    }

    /**
     * DriveSendSuccessListener shows its error notification after a rejected send only when this
     * is "enabled".
     */
    public static PreferenceVO getNotificationActivatedPreference() {
        String preference = PreferenceStore.getPreference("userPref_notificationActivatedSend");
        PreferenceVO notificationActivatedPreference = new PreferenceVO("userPref_notificationActivatedSend", preference);
        return notificationActivatedPreference;
    }

    /**
     * "url" and "cloud" choose the extra entries in buildPreferenceList, while applyDefaults and
     * the null-list path of loadUserPreferences store "only_local".
     */
    public static PreferenceVO getSendMethodPreference() {
        String preference = PreferenceStore.getPreference("userPref_sendMethod");
        PreferenceVO sendMethodPreference = new PreferenceVO("userPref_sendMethod", preference);
        return sendMethodPreference;
    }

    /**
     * Listed by buildPreferenceList only when the additional-info value is "add_varios_dat". Given
     * a full http URL, applySendUrlServerClient stores just the host under this key.
     */
    public static PreferenceVO getSendUrlServerClientPreference() {
        String preference = PreferenceStore.getPreference("userPref_sendUrlServerClient");
        PreferenceVO sendUrlServerClientPreference = new PreferenceVO("userPref_sendUrlServerClient", preference);
        return sendUrlServerClientPreference;
    }
}
