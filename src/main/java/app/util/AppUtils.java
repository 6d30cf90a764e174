/*
 * Static helpers with no state of their own. They read app-wide data from GlobalApplication,
 * UserPreferences and PreferenceStore, and use the system services of the context or activity
 * passed in. Some turn stored or document data into what a caller needs: an index into a list, a
 * formatted identifier, a document number, or a code for each external source. Others act on the
 * device: they open an email chooser, delete a file tree, check location providers, or start a
 * background thread that sends a report. No method depends on another having been called first.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.File;
import java.io.StringWriter;
import java.text.DecimalFormat;
import java.util.List;

import app.menu.DialogOption;
import se.galvitro.app.android.actividades.DocumentTypeMatcher;
import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.data.documents.Document;
import se.galvitro.app.android.data.documents.co.LicenciaConduccionColombiaDocument;
import se.galvitro.app.android.data.documents.co.LicenciaTransitoColombiaDocument;
import se.galvitro.app.android.data.person.Person;
import se.galvitro.app.android.data.vo.Country;
import se.galvitro.app.android.data.vo.Settings;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public final class AppUtils {

    /**
     * Opens a chooser of apps that handle mailto intents, filled in with the fixed support
     * recipient, the subject and the body. If no app can handle it, a short toast is shown instead
     * of letting the exception escape.
     */
    public static void sendSupportEmail(Activity activity, String subject, String message) {
        Intent sendIntent =  new Intent(Intent.ACTION_SENDTO);
        // A bare "mailto:" URI with ACTION_SENDTO limits the choice to email apps, and the
        // recipient goes in EXTRA_EMAIL instead.
        Uri data = Uri.parse("mailto:");
        sendIntent.setData(data);
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "soporte@mail.example" });
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        try {
            // createChooser shows the picker even when the user has set a default app.
            // startActivity throws ActivityNotFoundException when nothing matches, and that case
            // is caught below.
            activity.startActivity(Intent.createChooser(sendIntent ,
                    activity.getString(R.string.send_message)));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(activity, R.string.message_not_client_email,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes depth-first, children before the node itself. It stops at the first child that fails
     * and returns false, leaving that child's later siblings and the parent in place. A path that
     * does not exist returns false because File.delete fails.
     */
    public static boolean deleteRecursive(File f) {
        // file or directory
        if (f.isDirectory()) {
            // A directory must be emptied first because File.delete fails on a non-empty
            // directory.
            for (String file : f.list()) {
                 boolean deleted = deleteRecursive(new File(f, file));
                 if (!deleted) return false;
            }
        }
        return f.delete();
    }

    /**
     * Only the "CL_NOMBRE_RUT" format type is reformatted; any other type returns the input
     * unchanged. Example: "12345678-9" splits into "12345678" and "9", the number part formats as
     * "12,345,678" (the separator follows the default locale), and the result is "12,345,678-9".
     */
    public static String formatRut(String rut, String formatType) {
        if (formatType.equals("CL_NOMBRE_RUT")) {
            try {
                // Input with no dash gives a one-element array, so cpRut[1] throws and the catch
                // returns "ERROR".
                String[] cpRut = rut.split("-");//arreglo con parte del rut (0) y parte digito verificador (1)
                // Parsing as a double drops leading zeros, so "0123-4" formats as "123-4". A part
                // that is not numeric throws NumberFormatException.
                double rut2 = Double.parseDouble(cpRut[0]);
                String dv = cpRut[1]; // dígito verificador
                DecimalFormat formatter = new DecimalFormat("###,###");
                String formateado = formatter.format((rut2));

                return formateado + "-" + dv;
            } catch (Exception e) {
                String mensajeError = e.getMessage();
                return "ERROR";
            }
        }
        return rut;
    }

    /**
     * Picks the identity-card number carried inside a driving or transit licence document when the
     * rules allow it; otherwise returns the person's own document number.
     */
    public static String getDocumentNumber(Person person) {
        if (person.getDocument() != null && person.getDocument() instanceof LicenciaConduccionColombiaDocument ) {
            LicenciaConduccionColombiaDocument document = (LicenciaConduccionColombiaDocument)person.getDocument();
            // For a driving licence, only tipoLicencia 2 uses the embedded card's id. Every other
            // value falls back to the person's number.
            if (document != null && document.getTipoLicencia() == 2) {
                return document.getCedulaColombiaDocument().getDocumentId();
            } else {
                return person.getDocumentNumber();
            }
        }
        else if (person.getDocument() != null && person.getDocument() instanceof LicenciaTransitoColombiaDocument ){
            LicenciaTransitoColombiaDocument document = (LicenciaTransitoColombiaDocument)person.getDocument();
            // A transit licence uses the embedded card whenever one is present, whatever its type.
            if (document != null && document.getCedulaColombiaDocument() != null) {
                return document.getCedulaColombiaDocument().getDocumentId();
            } else {
                return person.getDocumentNumber();
            }
        }else {
                return person.getDocumentNumber();
        }
    }

    /**
     * Returns the index in the localized country list whose country equals the saved selection. It
     * returns 0 when nothing is saved, the value is empty or nothing matches, so 0 cannot be told
     * apart from a match on the first entry.
     */
    public static int findCountryIndex() {
        List<Country> countryList = GlobalApplication.localizeCountries();
        int countryListSize = countryList.size();

        int selectedCountryIndex = 0;

        if (UserPreferences.getSelectedCountry() != null && !UserPreferences.getSelectedCountry().equals("")) {
            // There is no break, so if the list holds duplicates the last matching index wins.
            for (int i = 0; i < countryListSize; i++) {
                if (UserPreferences.getSelectedCountry().equals(((Country) GlobalApplication.localizeCountries().get(i)).getCountry())) {
                    selectedCountryIndex = i;
                }
            }
        }

        return selectedCountryIndex;
    }

    /**
     * Same search as findCountryIndex, but over GlobalApplication.currencies and the
     * "userPref_selected_currency" preference; it returns 0 when unset or unmatched.
     */
    public static int findCurrencyIndex() {
        int currencyListSize = GlobalApplication.currencies.size();
        boolean isVerificationFlowActive = UserPreferences.sendEnabledFlag;
        int selectedCurrencyIndex = 0;

            if (PreferenceStore.getPreference("userPref_selected_currency") != null && !PreferenceStore.getPreference("userPref_selected_currency").equals("")) {
                for (int i = 0; i < currencyListSize; i++) {
                    if (PreferenceStore.getPreference("userPref_selected_currency").equals(GlobalApplication.currencies.get(i).getCurrency())) {
                        selectedCurrencyIndex = i;
                    }
                }
            }

        return selectedCurrencyIndex;
    }

    // maps the document type to the code the given source expects
    public static String getDocumentTypeCode(Document document, String source) {
        // Each source checks the type codes in the same order, "1001", "1002", "1005", "1003",
        // "1004", "1006", and returns the first match. A document matching none of them breaks out
        // to the empty-string return. A null source throws NullPointerException, as any switch on
        // a null String does.
        switch (source) {
            // Here, as in most sources, "1001", "1003" and "1004" all map to the same value
            // ("CC").
            case "CO_BDUA":
                if (DocumentTypeMatcher.matchesType(document, "1001")) {
                    return "CC";
                } else if (DocumentTypeMatcher.matchesType(document, "1002")) {
                    return "CE";
                } else if (DocumentTypeMatcher.matchesType(document, "1005")) {
                    return "PE";
                } else if (DocumentTypeMatcher.matchesType(document, "1003")) {
                    return "CC";
                } else if (DocumentTypeMatcher.matchesType(document, "1004")){
                    return "CC";
                } else if (DocumentTypeMatcher.matchesType(document, "1006")) {
                    return "TI";
                }
                break;
            case "CO_SIMIT":
                if (DocumentTypeMatcher.matchesType(document, "1001")) {
                    return "1";
                } else if (DocumentTypeMatcher.matchesType(document, "1002")) {
                    return "3";
                } else if (DocumentTypeMatcher.matchesType(document, "1005")) {
                    return "3";
                } else if (DocumentTypeMatcher.matchesType(document, "1003")) {
                    return "1";
                } else if (DocumentTypeMatcher.matchesType(document, "1004")){
                    return "1";
                } else if (DocumentTypeMatcher.matchesType(document, "1006")) {
                    return "2";
                }
            break;
            case "CO_SISBEN":
                if (DocumentTypeMatcher.matchesType(document, "1001")) {
                    return "3";
                } else if (DocumentTypeMatcher.matchesType(document, "1002")) {
                    return "4";
                } else if (DocumentTypeMatcher.matchesType(document, "1005")) {
                    return "8";
                } else if (DocumentTypeMatcher.matchesType(document, "1003")) {
                    return "3";
                } else if (DocumentTypeMatcher.matchesType(document, "1004")){
                    return "3";
                } else if (DocumentTypeMatcher.matchesType(document, "1006")) {
                    return "2";
                }
            break;
            case "CO_ASOPAGOS":
                if (DocumentTypeMatcher.matchesType(document, "1001")) {
                    return "CC";
                } else if (DocumentTypeMatcher.matchesType(document, "1002")) {
                    return "CE";
                } else if (DocumentTypeMatcher.matchesType(document, "1005")) {
                    return "PE";
                } else if (DocumentTypeMatcher.matchesType(document, "1003")) {
                    return "CC";
                } else if (DocumentTypeMatcher.matchesType(document, "1004")){
                    return "CC";
                } else if (DocumentTypeMatcher.matchesType(document, "1006")) {
                    return "TI";
                }
                break;
            case "CO_ICFES_SABER_PRO":
                if (DocumentTypeMatcher.matchesType(document, "1001")) {
                    return "1";
                } else if (DocumentTypeMatcher.matchesType(document, "1002")) {
                    return "2";
                } else if (DocumentTypeMatcher.matchesType(document, "1005")) {
                    return "2";
                } else if (DocumentTypeMatcher.matchesType(document, "1003")) {
                    return "1";
                } else if (DocumentTypeMatcher.matchesType(document, "1004")){
                    return "1";
                } else if (DocumentTypeMatcher.matchesType(document, "1006")) {
                    return "6";
                }
                break;
            case "CO_ICFES_C1":
                if (DocumentTypeMatcher.matchesType(document, "1001")) {
                    return "C";
                } else if (DocumentTypeMatcher.matchesType(document, "1002")) {
                    return "E";
                } else if (DocumentTypeMatcher.matchesType(document, "1005")) {
                    return "E";
                } else if (DocumentTypeMatcher.matchesType(document, "1003")) {
                    return "C";
                } else if (DocumentTypeMatcher.matchesType(document, "1004")){
                    return "C";
                } else if (DocumentTypeMatcher.matchesType(document, "1006")) {
                    return "T";
                }
                break;
            case "CO_ICFES_C2":
                if (DocumentTypeMatcher.matchesType(document, "1001")) {
                    return "CEDULA_CIUDADANIA";
                } else if (DocumentTypeMatcher.matchesType(document, "1002")) {
                    return "CEDULA_EXTRANJERIA";
                } else if (DocumentTypeMatcher.matchesType(document, "1005")) {
                    return "PERMISO_ESPECIAL_PERMANENCIA";
                } else if (DocumentTypeMatcher.matchesType(document, "1003")) {
                    return "CEDULA_CIUDADANIA";
                } else if (DocumentTypeMatcher.matchesType(document, "1004")){
                    return "CEDULA_CIUDADANIA";
                } else if (DocumentTypeMatcher.matchesType(document, "1006")) {
                    return "TARJETA_IDENTIDAD";
                }
                break;
            case "CO_CONTRALORIA":
                if (DocumentTypeMatcher.matchesType(document, "1001")) {
                    return "1";
                } else if (DocumentTypeMatcher.matchesType(document, "1002")) {
                    return "2";
                } else if (DocumentTypeMatcher.matchesType(document, "1005")) {
                    return "6";
                } else if (DocumentTypeMatcher.matchesType(document, "1003")) {
                    return "1";
                } else if (DocumentTypeMatcher.matchesType(document, "1004")){
                    return "1";
                } else if (DocumentTypeMatcher.matchesType(document, "1006")) {
                    return "3";
                }
                break;
            // This source returns two codes in one string, joined by "|"; for example, "1002"
            // gives "4|CE".
            case "CO_RUAF":
                if (DocumentTypeMatcher.matchesType(document, "1001")) {
                    return "5" + "|" + "CC";
                } else if (DocumentTypeMatcher.matchesType(document, "1002")) {
                    return "4" + "|" + "CE";
                } else if (DocumentTypeMatcher.matchesType(document, "1005")) {
                    return "14" + "|" + "PE";
                } else if (DocumentTypeMatcher.matchesType(document, "1003")) {
                    return "5" + "|" + "CC";
                } else if (DocumentTypeMatcher.matchesType(document, "1004")){
                    return "5" + "|" + "CC";
                } else if (DocumentTypeMatcher.matchesType(document, "1006")) {
                    return "3" + "|" + "TI";
                }
                break;
            // Both Colpensiones sources share this mapping. "1005" yields "CE" here, not the "PE"
            // that BDUA and Asopagos return.
            case "CO_COLPENSIONES_NO_PENSION":
            case "CO_COLPENSIONES_AFILIADO":
                if (DocumentTypeMatcher.matchesType(document, "1001")) {
                    return "CC";
                } else if (DocumentTypeMatcher.matchesType(document, "1002")) {
                    return "CE";
                } else if (DocumentTypeMatcher.matchesType(document, "1005")) {
                    return "CE";
                } else if (DocumentTypeMatcher.matchesType(document, "1003")) {
                    return "CC";
                } else if (DocumentTypeMatcher.matchesType(document, "1004")){
                    return "CC";
                } else if (DocumentTypeMatcher.matchesType(document, "1006")) {
                    return "TI";
                }
                break;
            // The output uses the same "100x" form as the input but different values: "1002"
            // becomes "1003", "1005" becomes "1009", and "1006" becomes "1002".
            case "CO_SENA":
                if (DocumentTypeMatcher.matchesType(document, "1001")) {
                        return "1001";
                    } else if (DocumentTypeMatcher.matchesType(document, "1002")) {
                        return "1003";
                    } else if (DocumentTypeMatcher.matchesType(document, "1005")) {
                        return "1009";
                    } else if (DocumentTypeMatcher.matchesType(document, "1003")) {
                    return "1001";
                } else if (DocumentTypeMatcher.matchesType(document, "1004")){
                    return "1001";
                } else if (DocumentTypeMatcher.matchesType(document, "1006")) {
                    return "1002";
                }
                break;
            // Any source not listed above gets this mapping, which mixes numeric codes with "PE"
            // for "1005".
            default:
                if (DocumentTypeMatcher.matchesType(document, "1001")) {
                    return "1";
                } else if (DocumentTypeMatcher.matchesType(document, "1002")) {
                    return "3";
                } else if (DocumentTypeMatcher.matchesType(document, "1005")) {
                    return "PE";
                } else if (DocumentTypeMatcher.matchesType(document, "1003")) {
                    return "1";
                } else if (DocumentTypeMatcher.matchesType(document, "1004")){
                    return "1";
                } else if (DocumentTypeMatcher.matchesType(document, "1006")) {
                    return "2";
                }
            break;
        }

        // Reached only after a break, meaning the document matched none of the six type codes for
        // its source.
        return "";
    }

    /**
     * Returns true when either the GPS or the network provider is enabled; the passive provider
     * alone does not count. Any exception during the lookup returns false.
     */
    public static boolean isLocationEnabled(HomeActivity homeActivity) {
        try {
            LocationManager l =
                    (LocationManager) homeActivity.getSystemService(Context.LOCATION_SERVICE);
            // Obtenemos el estado de si el GPS esta activado o no
            if (l != null &&
                    (l.isProviderEnabled(LocationManager.GPS_PROVIDER)
                            || l.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
                boolean isGPSEnabled = l.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean isNetworkEnabled = l.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                boolean isPassiveEnabled = l.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            String mensajeError = ex.getMessage();
            return false;
        }
    }

    /**
     * With errors given, this sends a crash report; otherwise it sends a font failure report built
     * from errorCode and dialogCategory. The URL comes from the saved settings JSON. The built-in URL
     * is used when the settings are absent, unreadable or carry no URL.
     */
    public static void sendHalconRequest(Context appContext, DialogOption dialogCategory, StringWriter errors, int errorCode) {
        // This outer catch discards every failure, including a ClassCastException when appContext
        // is not an Activity, so in that case no report is sent and the caller is not told.
        try {
            String savedUrl = "https://reports.example:31518/halcon/r";

            // Report senders take an Activity, so the context passed in must be one.
            Activity mainActivity = (Activity) appContext;
            Settings settings = null;

            try {
                Gson gson = new Gson();
                settings = gson.fromJson(PreferenceStore.getPreference("settings"), Settings.class);
                savedUrl = settings.getUrlReport();
            } catch (Exception ex) {
                savedUrl = "https://reports.example:31518/halcon/r";
            }

            final String url = (null == savedUrl)? "https://reports.example:31518/halcon/r" : savedUrl;
            Thread thread = null;
            // Whether errors is null decides the report kind. For a crash report, errorCode and
            // dialogCategory are not passed on.
            if (errors != null) {
                thread = new Thread(new CrashReportSender(url, mainActivity, errors));
            } else {
                thread = new Thread(new SourceFailureReportTask(url, mainActivity, errorCode, dialogCategory));
            }
            // The sender runs on its own thread, so this method returns at once and gets back no
            // result or error from it.
            thread.start();
        } catch (Exception ex) {
            String message = ex.getMessage();
        }

    }
}
