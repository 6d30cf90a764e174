/*
 * Turns text templates that hold (%name%) placeholders into request URLs, query strings, form
 * parameters and filled text. Values come from a stored DocumentEntry, from a scanned Person and
 * its Document, from saved preferences (user name, decrypted password, date pattern), from the
 * session store, or from the device location. The URL, query and params builders share one
 * pipeline: placeholders are replaced one after another in a fixed order with URL-encoded values,
 * Gson parses the result as a JSON array of "key=value" strings, and those pairs are joined into a
 * query or put into a RequestParams. The class keeps no state of its own.
 */
package app.google.sheets;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import app.util.SessionStore;
import app.util.UserPreferences;
import app.util.AppUtils;
import app.util.PreferenceStore;
import app.util.SessionIdStore;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.business.premium.database.entity.DocumentEntry;
import se.galvitro.app.android.data.documents.Document;
import se.galvitro.app.android.data.documents.ar.CedulaArgentinaDocument;
import se.galvitro.app.android.data.documents.ar.LicenciaConduccionArgentinaDocument;
import se.galvitro.app.android.data.documents.co.CedulaColombiaDocument;
import se.galvitro.app.android.data.documents.co.TarjetaIdentidadColombiaDocument;
import se.galvitro.app.android.data.person.Person;
import se.galvitro.app.android.services.util.GlobalApplication;

/**
 * Fills the (%...%) placeholders of request templates and builds request URLs and parameters.
 */
public final class TemplateFiller {
    /**
     * Builds a GET URL from the entry's stored fields. paramsTemplate must be a JSON array of
     * "key=value" strings such as ["doc=(%numeroDocumento%)","n=(%primerNombre%)"]. For document
     * id "123" and first name "José Luis" the result is the base URL plus
     * "?doc=123&n=Jos%C3%A9+Luis". A null entry gives "". An encoding failure before the base is
     * built also gives "". A full URL that java.net.URL rejects gives the base URL without a
     * query.
     */
    public static String buildEntryUrl(String host, String protocol, String port, String path, String paramsTemplate, DocumentEntry entry) {
        // result starts as the template so that every later step still has text to work on when an
        // earlier placeholder is absent. The first step reads paramsTemplate directly because
        // nothing has been replaced yet.
        String result = paramsTemplate;
        if (entry == null) return "";
        String url = "";
        try {
            // Each step replaces every occurrence of one placeholder with the URL-encoded field,
            // or with "" when the field is null. Encoding keeps quotes and commas in values from
            // breaking the JSON array, since they become %22 and %2C. It also keeps inserted text
            // from forming a placeholder for a later step: a name containing (%genero%) becomes
            // %28%25genero%25%29 and is left alone.
            if (paramsTemplate != null && paramsTemplate.contains("(%primerNombre%)")) {
                if (entry.getFirstName() != null) result = paramsTemplate.replace("(%primerNombre%)", URLEncoder.encode(entry.getFirstName(), "UTF-8"));
                else result = paramsTemplate.replace("(%primerNombre%)", URLEncoder.encode("", "UTF-8"));
            }
            if (result != null && result.contains("(%segundoNombre%)")) {
                if (entry.getSecondName() != null) result = result.replace("(%segundoNombre%)", URLEncoder.encode(entry.getSecondName(), "UTF-8"));
                else result = result.replace("(%segundoNombre%)", URLEncoder.encode("", "UTF-8"));
            }
            // Surname placeholders follow the same rule as the names: a null field sends an empty
            // value, not the placeholder text.
            if (result != null && result.contains("(%primerApellido%)")) {
                if (entry.getSurename() != null) result = result.replace("(%primerApellido%)", URLEncoder.encode(entry.getSurename(), "UTF-8"));
                else result = result.replace("(%primerApellido%)", URLEncoder.encode("", "UTF-8"));
            }
            if (result != null && result.contains("(%segundoApellido%)")) {
                if (entry.getSecondSurename() != null) result = result.replace("(%segundoApellido%)", URLEncoder.encode(entry.getSecondSurename(), "UTF-8"));
                else result = result.replace("(%segundoApellido%)", URLEncoder.encode("", "UTF-8"));
            }
            if (result != null && result.contains("(%nombreCompleto%)")) {
                if (entry.getFullName() != null) result = result.replace("(%nombreCompleto%)", URLEncoder.encode(entry.getFullName(), "UTF-8"));
                else result = result.replace("(%nombreCompleto%)", URLEncoder.encode("", "UTF-8"));
            }
            if (result != null && result.contains("(%paisDocumento%)")) {
                if (entry.getDocumentCountry() != null) result = result.replace("(%paisDocumento%)", URLEncoder.encode(entry.getDocumentCountry(), "UTF-8"));
                else result = result.replace("(%paisDocumento%)", URLEncoder.encode("", "UTF-8"));
            }
            if (result != null && result.contains("(%tipoDocumento%)")) {
                if (entry.getDocumentName() != null) result = result.replace("(%tipoDocumento%)", URLEncoder.encode(entry.getDocumentName(), "UTF-8"));
                else result = result.replace("(%tipoDocumento%)", URLEncoder.encode("", "UTF-8"));
            }
            if (result != null && result.contains("(%numeroDocumento%)")) {
                if (entry.getDocumentId() != null) result = result.replace("(%numeroDocumento%)", URLEncoder.encode(entry.getDocumentId(), "UTF-8"));
                else result = result.replace("(%numeroDocumento%)", URLEncoder.encode("", "UTF-8"));
            }
            // The literal "NotAvailable" is treated like null, so the placeholder becomes empty
            // rather than carrying that word.
            if (result != null && result.contains("(%fechaNacimiento%)")) {
                if ((entry.getBirthDate() != null) && (!("NotAvailable".equals(entry.getBirthDate())))) result = result.replace("(%fechaNacimiento%)", URLEncoder.encode(entry.getBirthDate(), "UTF-8"));
                else result = result.replace("(%fechaNacimiento%)", URLEncoder.encode("", "UTF-8"));
            }
            // Gender has no field of its own. It is read out of the free-text extra info, which is
            // expected to hold lines like "Sexo: F" ended by a newline. Missing or "NotAvailable"
            // extra info sends an empty value.
            if (result != null && result.contains("(%genero%)")) {
                if ((entry.getDocumentExtra() != null) && (!("NotAvailable".equals(entry.getDocumentExtra())))) {
                    String genero = "";
                    try{
                        // The lazy group stops at the first newline, so "Sexo: F\nTipo de Sangre:
                        // O+\n" gives "F". A "Sexo:" line that ends the text without a newline
                        // does not match, and the value stays empty.
                        Pattern pat = Pattern.compile("Sexo: (.*?)\n");
                        Matcher mat = pat.matcher(entry.getDocumentExtra());
                        if (mat.find()) {
                            genero = mat.group(1);
                        }

                    }catch(Exception ex){
                        // The message is not used, so a failure here leaves genero as "" and
                        // substitution carries on.
                        ex.getMessage();
                    }

                    result = result.replace("(%genero%)", URLEncoder.encode(genero, "UTF-8"));
                } else {
                    result = result.replace("(%genero%)", URLEncoder.encode("", "UTF-8")); 
                }
            }
            if (result != null && result.contains("(%tipoSangre%)")) {
                if ((entry.getDocumentExtra() != null) && (!("NotAvailable".equals(entry.getDocumentExtra())))) {
                    String sangre = "";
                    try{
                        // Blood type uses the same scheme. For the example above it gives "O+",
                        // which URLEncoder sends as O%2B so the plus is not read as a space.
                        Pattern pat = Pattern.compile("Tipo de Sangre: (.*?)\n");
                        Matcher mat = pat.matcher(entry.getDocumentExtra());
                        if (mat.find()) {
                            sangre = mat.group(1);
                        }

                    }catch(Exception ex){
                        ex.getMessage();
                    }

                    result = result.replace("(%tipoSangre%)", URLEncoder.encode(sangre, "UTF-8"));
                } else {
                    result = result.replace("(%tipoSangre%)", URLEncoder.encode("", "UTF-8")); 
                }
            }
            // The entry date is formatted with the pattern saved under userPref_sendDateFormat. A
            // pattern the SimpleDateFormat constructor rejects throws IllegalArgumentException.
            // That exception is not among this method's catch types, so it reaches the caller.
            if (result != null && result.contains("(%fechaInsercion%)")) {
                if (entry.getEntryDate() != null) result = result.replace("(%fechaInsercion%)", URLEncoder.encode((new SimpleDateFormat(PreferenceStore.getPreference("userPref_sendDateFormat"))).format(entry.getEntryDate()), "UTF-8"));
                else result = result.replace("(%fechaInsercion%)", URLEncoder.encode("", "UTF-8")); 
            }
            // Coordinates are stored on the entry as strings and are sent as they are, only
            // URL-encoded; "-74.08" stays unchanged because URLEncoder leaves '-' and '.' alone.
            if (result != null && result.contains("(%latitud%)")) {
                if (entry.getLatitud() != null) result = result.replace("(%latitud%)", URLEncoder.encode(entry.getLatitud(), "UTF-8"));
                else result = result.replace("(%latitud%)", URLEncoder.encode("", "UTF-8")); 
            }
            if (result != null && result.contains("(%longitud%)")) {
                if (entry.getLongitud() != null) result = result.replace("(%longitud%)", URLEncoder.encode(entry.getLongitud(), "UTF-8"));
                else result = result.replace("(%longitud%)", URLEncoder.encode("", "UTF-8")); 
            }
            // Unlike gender and blood type, the whole extra text is sent, including when it is the
            // literal "NotAvailable".
            if (result != null && result.contains("(%informacionExtra%)")) {
                if (entry.getDocumentExtra() != null) result = result.replace("(%informacionExtra%)", URLEncoder.encode(entry.getDocumentExtra(), "UTF-8"));
                else result = result.replace("(%informacionExtra%)", URLEncoder.encode("", "UTF-8")); 
            }
            // The user name and password come from the saved preferences rather than the entry.
            // Unlike the entry fields, they have no branch that substitutes "" for a null value.
            if (result != null && result.contains("(%nombreUsuario%)")) {
                String userName = PreferenceStore.getPreference("userPref_userNameAuthPref");
                result = result.replace("(%nombreUsuario%)", URLEncoder.encode(userName, "UTF-8"));
            }
            if (result != null && result.contains("(%contrasenaUsuario%)")) {
                // The password preference is decrypted on each call and ends up URL-encoded inside
                // the query string.
                String password = UserPreferences.getDecryptedPasswordPreference().getValue();
                result = result.replace("(%contrasenaUsuario%)", URLEncoder.encode(password, "UTF-8"));
            }

            // Gson parses the filled template as a JSON array of strings. A null template yields a
            // null array, and the query then stays a lone "?". Text that is not a JSON array makes
            // Gson throw JsonSyntaxException, which is not caught here.
            String[] parameters = new Gson().fromJson(result, String[].class);
            // The builder starts with "?" so the joined pairs can be appended straight after the
            // base URL.
            StringBuilder params = new StringBuilder("?");
            if (parameters != null) for (String s : parameters) {
                // The builder equals "?" only before the first pair, so "&" goes between pairs and
                // never right after the "?".
                if (!params.toString().equals("?")) params.append("&");
                // Splitting on "=" works because the values were encoded, so an "=" inside a value
                // is now %3D. "doc=123" splits in two and is copied as it is. "doc=" splits to
                // just "doc" because trailing empty strings are dropped, so only the key is
                // appended. A pair with two literal "=" also keeps only its key.
                String[] temp = s.split("=");
                if (temp.length == 2) {
                    params.append(temp[0]).append("=").append(temp[1]);
                } else {
                    params.append(temp[0]);
                }
            }
            // The base is built only after substitution succeeds, so an encoding failure returns
            // "" rather than a bare base URL.
            url = buildBaseUrl(host, protocol, port, path);
            result = url + params;
            // throws MalformedURLException if the result is not a valid URL
            new URL(result);
            return result;
        } catch (UnsupportedEncodingException | MalformedURLException ex) {
        }
        // Reached only through the catch. It returns "" if encoding failed, or the base URL if the
        // assembled URL was malformed.
        return url;
    }

    /**
     * Fills free text rather than a JSON array and returns it without parsing or URL building. The
     * placeholder set differs from the URL builders: (%cedula%), (%sex%), (%nombrecompleto%) and
     * (%bearer%) exist only here. Those four are inserted without URL encoding, while the user
     * name, password, document type name and coordinates are encoded. A null text is returned as
     * null. The activity is only handed to the location tracker.
     */
    public static String fillPersonPlaceholders(String text, Person person, HomeActivity activity) {
        // The number comes from AppUtils.getDocumentNumber. When that returns null or "", the
        // person's own getDocumentNumber value is used instead.
        if (text != null && text.contains("(%cedula%)")) {
            String cedula = AppUtils.getDocumentNumber(person);
            text = text.replace("(%cedula%)", (cedula == null || "".equals(cedula)) ? person.getDocumentNumber() : cedula);
        }
        // The gender is taken from a CedulaArgentinaDocument directly, or from the
        // CedulaArgentinaDocument held by a LicenciaConduccionArgentinaDocument. Any other
        // document type, a null gender, or an exception during the lookup all give "M".
        if (text != null && text.contains("(%sex%)")) {
            String genero = null;
            try {
                if (person.getDocument() instanceof CedulaArgentinaDocument) {
                    genero = ((CedulaArgentinaDocument) person.getDocument()).getGender();
                } else if (person.getDocument() instanceof LicenciaConduccionArgentinaDocument) {
                    genero = ((LicenciaConduccionArgentinaDocument) person.getDocument()).getCedulaArgentinaDocument().getGender();
                }
            } catch (Exception ignore) {
            }
            text = text.replace("(%sex%)", (genero != null) ? genero : "M");
        }
        // A missing person or full name empties the placeholder. Matching is case-sensitive, so
        // (%nombreCompleto%) from the URL templates is not filled here.
        if (text != null && text.contains("(%nombrecompleto%)")) {
            if (person != null && person.getFullName() != null) text = text.replace("(%nombrecompleto%)", person.getFullName());
            else text = text.replace("(%nombrecompleto%)", "");
        }
        // Document type ids "3001" and "3002" send CEDULA, and "3003" and "3004" send CEDULA_EXT.
        // Any other id sends the URL-encoded type name. A missing person, document, type, id or
        // name leaves the placeholder empty.
        if (text != null && text.contains("(%tipoDocumento%)")) {
            if (person != null && person.getDocument() != null && person.getDocument().getDocumentType() != null && person.getDocument().getDocumentType().getId() != null) {
                if (!person.getDocument().getDocumentType().getId().equals("3001") && !person.getDocument().getDocumentType().getId().equals("3002")) {
                    if (person.getDocument().getDocumentType().getId().equals("3003") || person.getDocument().getDocumentType().getId().equals("3004")) text = text.replace("(%tipoDocumento%)", "CEDULA_EXT");
                    else if (person.getDocument().getDocumentType().getName() != null) {
                        try {
                            text = text.replace("(%tipoDocumento%)", URLEncoder.encode(person.getDocument().getDocumentType().getName(), "UTF-8"));
                        } catch (UnsupportedEncodingException ex) {
                            text = text.replace("(%tipoDocumento%)", "");
                        }
                    } else {
                        text = text.replace("(%tipoDocumento%)", "");
                    }
                } else {
                    text = text.replace("(%tipoDocumento%)", "CEDULA");
                }
            } else {
                text = text.replace("(%tipoDocumento%)", "");
            }
        }
        // The token is Base64 of the session file content, a ":" and the session id. NO_WRAP keeps
        // a line break from ending up in the header value. For content "abc" and id "42" the text
        // becomes "Bearer YWJjOjQy". With no session, or if reading it throws, the placeholder
        // becomes empty.
        if (text != null && text.contains("(%bearer%)")) {
            if (SessionStore.hasSession()) {
                try {
                    // getBytes() uses the platform default charset, which is UTF-8 on Android.
                    String token_input = SessionStore.readSessionFile() + ":" + SessionIdStore.getSessionId();
                    text = text.replace("(%bearer%)", "Bearer " + new String(Base64.encode(token_input.getBytes(), Base64.NO_WRAP)));
                } catch (Exception ex) {
                    text = text.replace("(%bearer%)", "");
                }
            } else {
                text = text.replace("(%bearer%)", "");
            }
        }
        // The user name and password sources match the URL builders. Here, though, an encoding
        // failure only empties the placeholder instead of ending the whole fill.
        if (text != null && text.contains("(%nombreUsuario%)")) {
            String userName = PreferenceStore.getPreference("userPref_userNameAuthPref");
            try {
                text = text.replace("(%nombreUsuario%)", URLEncoder.encode(userName, "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                text = text.replace("(%nombreUsuario%)", "");
            }
        }
        if (text != null && text.contains("(%contrasenaUsuario%)")) {
            String password = UserPreferences.getDecryptedPasswordPreference().getValue();
            try {
                text = text.replace("(%contrasenaUsuario%)", URLEncoder.encode(password, "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                text = text.replace("(%contrasenaUsuario%)", "");
            }
        }
        // Coordinates are read live from the application's location tracker, not passed in, and
        // each placeholder asks the tracker again. String.valueOf gives text such as "4.6097",
        // which URLEncoder leaves unchanged.
        if (text != null && text.contains("(%latitud%)")) {
            try {
                text = text.replace("(%latitud%)", URLEncoder.encode(String.valueOf(((GlobalApplication) GlobalApplication.appContext).getLocationTracker(activity).latitude), "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                text = text.replace("(%latitud%)", "");
            }
        }
        if (text != null && text.contains("(%longitud%)")) {
            try {
                text = text.replace("(%longitud%)", URLEncoder.encode(String.valueOf(((GlobalApplication) GlobalApplication.appContext).getLocationTracker(activity).longitude), "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                text = text.replace("(%longitud%)", "");
            }
        }
        return text;
    }

    /**
     * Uses the same substitution as buildEntryUrl, but puts the pairs into a RequestParams for a
     * form body instead of a query string. A null entry gives empty params. Any exception is
     * rethrown wrapped in a RuntimeException, including the loop's NullPointerException when a
     * null template leaves a null array, a date-pattern error, or a JSON parse error.
     */
    public static RequestParams buildEntryParams(String paramsTemplate, DocumentEntry entry) {
        String result = paramsTemplate;
        RequestParams params = new RequestParams();
        if (entry != null) {
            try {
                // These substitution steps match buildEntryUrl one for one. A placeholder added or
                // changed there needs the same change here to keep GET and form requests filling
                // alike.
                if (paramsTemplate != null && paramsTemplate.contains("(%primerNombre%)")) {
                    if (entry.getFirstName() != null) result = paramsTemplate.replace("(%primerNombre%)", URLEncoder.encode(entry.getFirstName(), "UTF-8"));
                    else result = paramsTemplate.replace("(%primerNombre%)", URLEncoder.encode("", "UTF-8"));
                }
                if (result != null && result.contains("(%segundoNombre%)")) {
                    if (entry.getSecondName() != null) result = result.replace("(%segundoNombre%)", URLEncoder.encode(entry.getSecondName(), "UTF-8"));
                    else result = result.replace("(%segundoNombre%)", URLEncoder.encode("", "UTF-8"));
                }
                if (result != null && result.contains("(%primerApellido%)")) {
                    if (entry.getSurename() != null) result = result.replace("(%primerApellido%)", URLEncoder.encode(entry.getSurename(), "UTF-8"));
                    else result = result.replace("(%primerApellido%)", URLEncoder.encode("", "UTF-8"));
                }
                if (result != null && result.contains("(%segundoApellido%)")) {
                    if (entry.getSecondSurename() != null) result = result.replace("(%segundoApellido%)", URLEncoder.encode(entry.getSecondSurename(), "UTF-8"));
                    else result = result.replace("(%segundoApellido%)", URLEncoder.encode("", "UTF-8"));
                }
                if (result != null && result.contains("(%nombreCompleto%)")) {
                    if (entry.getFullName() != null) result = result.replace("(%nombreCompleto%)", URLEncoder.encode(entry.getFullName(), "UTF-8"));
                    else result = result.replace("(%nombreCompleto%)", URLEncoder.encode("", "UTF-8"));
                }
                if (result != null && result.contains("(%paisDocumento%)")) {
                    if (entry.getDocumentCountry() != null) result = result.replace("(%paisDocumento%)", URLEncoder.encode(entry.getDocumentCountry(), "UTF-8"));
                    else result = result.replace("(%paisDocumento%)", URLEncoder.encode("", "UTF-8"));
                }
                if (result != null && result.contains("(%tipoDocumento%)")) {
                    if (entry.getDocumentName() != null) result = result.replace("(%tipoDocumento%)", URLEncoder.encode(entry.getDocumentName(), "UTF-8"));
                    else result = result.replace("(%tipoDocumento%)", URLEncoder.encode("", "UTF-8"));
                }
                if (result != null && result.contains("(%numeroDocumento%)")) {
                    if (entry.getDocumentId() != null) result = result.replace("(%numeroDocumento%)", URLEncoder.encode(entry.getDocumentId(), "UTF-8"));
                    else result = result.replace("(%numeroDocumento%)", URLEncoder.encode("", "UTF-8"));
                }
                if (result != null && result.contains("(%fechaNacimiento%)")) {
                    if ((entry.getBirthDate() != null) && (!("NotAvailable".equals(entry.getBirthDate())))) result = result.replace("(%fechaNacimiento%)", URLEncoder.encode(entry.getBirthDate(), "UTF-8"));
                    else result = result.replace("(%fechaNacimiento%)", URLEncoder.encode("", "UTF-8"));
                }
                if (result != null && result.contains("(%genero%)")) {
                    if ((entry.getDocumentExtra() != null) && (!("NotAvailable".equals(entry.getDocumentExtra())))) {
                        String genero = "";
                        try{
                            Pattern pat = Pattern.compile("Sexo: (.*?)\n");
                            Matcher mat = pat.matcher(entry.getDocumentExtra());
                            if (mat.find()) {
                                genero = mat.group(1);
                            }

                        }catch(Exception ex){
                            ex.getMessage();
                        }

                        result = result.replace("(%genero%)", URLEncoder.encode(genero, "UTF-8"));
                    } else {
                        result = result.replace("(%genero%)", URLEncoder.encode("", "UTF-8")); 
                    }
                }
                if (result != null && result.contains("(%tipoSangre%)")) {
                    if ((entry.getDocumentExtra() != null) && (!("NotAvailable".equals(entry.getDocumentExtra())))) {
                        String sangre = "";
                        try{
                            Pattern pat = Pattern.compile("Tipo de Sangre: (.*?)\n");
                            Matcher mat = pat.matcher(entry.getDocumentExtra());
                            if (mat.find()) {
                                sangre = mat.group(1);
                            }

                        }catch(Exception ex){
                            ex.getMessage();
                        }

                        result = result.replace("(%tipoSangre%)", URLEncoder.encode(sangre, "UTF-8"));
                    } else {
                        result = result.replace("(%tipoSangre%)", URLEncoder.encode("", "UTF-8")); 
                    }
                }
                if (result != null && result.contains("(%fechaInsercion%)")) {
                    if (entry.getEntryDate() != null) result = result.replace("(%fechaInsercion%)", URLEncoder.encode((new SimpleDateFormat(PreferenceStore.getPreference("userPref_sendDateFormat"))).format(entry.getEntryDate()), "UTF-8"));
                    else result = result.replace("(%fechaInsercion%)", URLEncoder.encode("", "UTF-8")); 
                }
                if (result != null && result.contains("(%latitud%)")) {
                    if (entry.getLatitud() != null) result = result.replace("(%latitud%)", URLEncoder.encode(entry.getLatitud(), "UTF-8"));
                    else result = result.replace("(%latitud%)", URLEncoder.encode("", "UTF-8")); 
                }
                if (result != null && result.contains("(%longitud%)")) {
                    if (entry.getLongitud() != null) result = result.replace("(%longitud%)", URLEncoder.encode(entry.getLongitud(), "UTF-8"));
                    else result = result.replace("(%longitud%)", URLEncoder.encode("", "UTF-8")); 
                }
                if (result != null && result.contains("(%informacionExtra%)")) {
                    if (entry.getDocumentExtra() != null) result = result.replace("(%informacionExtra%)", URLEncoder.encode(entry.getDocumentExtra(), "UTF-8"));
                    else result = result.replace("(%informacionExtra%)", URLEncoder.encode("", "UTF-8")); 
                }
                if (result != null && result.contains("(%nombreUsuario%)")) {
                    String userName = PreferenceStore.getPreference("userPref_userNameAuthPref");
                    result = result.replace("(%nombreUsuario%)", URLEncoder.encode(userName, "UTF-8"));
                }
                if (result != null && result.contains("(%contrasenaUsuario%)")) {
                    String password = UserPreferences.getDecryptedPasswordPreference().getValue();
                    result = result.replace("(%contrasenaUsuario%)", URLEncoder.encode(password, "UTF-8"));
                }

                // This array has no null guard, unlike the URL builders. A null template therefore
                // ends in the catch below.
                String[] parameters = new Gson().fromJson(result, String[].class);
                for (String s : parameters) {
                    // The split rule is the same as in the query builders: a two-part pair keeps
                    // its value, and anything else is stored under its first part with an empty
                    // value. For example, "doc=" splits to just "doc" and is stored as doc with
                    // value "".
                    String[] temp = s.split("=");
                    // Values were encoded only so the JSON and the split stay intact, and they are
                    // decoded back here: "n=Jos%C3%A9+Luis" is stored as key n with value "José
                    // Luis".
                    if (temp.length == 2) {
                        // RequestParams encodes the form again, so it gets the value as typed.
                        params.put(temp[0], URLDecoder.decode(temp[1], "UTF-8"));
                    } else {
                        params.put(temp[0], "");
                    }
                }
            } catch (Exception ex) {
                // Callers see every failure as one unchecked exception whose cause is the
                // original.
                throw new RuntimeException(ex);
            }
        }
        return params;
    }

    /**
     * Fills the template from a scanned Person's Document and returns only the joined
     * "key=value&..." text, with no "?" and no base URL. A null person or document returns the
     * template unchanged, with placeholders still in it. latitud and longitud come from the
     * caller, and the insertion date is the time of the call.
     */
    public static String buildPersonQuery(String paramsTemplate, Person person, Double latitud, Double longitud) {
        String result = paramsTemplate;
        if (person != null && person.getDocument() != null) {
            try {
                Document document = person.getDocument();
                // Names come from document.getName(). A null name object or a null part gives an
                // empty value. The first name has its own try, so a failure there also falls back
                // to empty.
                if (paramsTemplate != null && paramsTemplate.contains("(%primerNombre%)")) {
                    if (document.getName() != null && document.getName().getFirstName() != null) {
                        try {
                            result = paramsTemplate.replace("(%primerNombre%)", URLEncoder.encode(document.getName().getFirstName(), "UTF-8"));
                        } catch (Exception ex) {
                            result = paramsTemplate.replace("(%primerNombre%)", URLEncoder.encode("", "UTF-8"));
                        }
                    }
                    else result = paramsTemplate.replace("(%primerNombre%)", URLEncoder.encode("", "UTF-8"));
                }
                if (result != null && result.contains("(%segundoNombre%)")) {
                    if (document.getName() != null && document.getName().getSecondName() != null) result = result.replace("(%segundoNombre%)", URLEncoder.encode(document.getName().getSecondName(), "UTF-8"));
                    else result = result.replace("(%segundoNombre%)", URLEncoder.encode("", "UTF-8"));
                }
                if (result != null && result.contains("(%primerApellido%)")) {
                    if (document.getName() != null && document.getName().getSurename() != null) result = result.replace("(%primerApellido%)", URLEncoder.encode(document.getName().getSurename(), "UTF-8"));
                    else result = result.replace("(%primerApellido%)", URLEncoder.encode("", "UTF-8"));
                }
                if (result != null && result.contains("(%segundoApellido%)")) {
                    if (document.getName() != null && document.getName().getSecondSurename() != null) result = result.replace("(%segundoApellido%)", URLEncoder.encode(document.getName().getSecondSurename(), "UTF-8"));
                    else result = result.replace("(%segundoApellido%)", URLEncoder.encode("", "UTF-8"));
                }
                if (result != null && result.contains("(%nombreCompleto%)")) {
                    if (document.getName() != null && document.getName().getFullName() != null) result = result.replace("(%nombreCompleto%)", URLEncoder.encode(document.getName().getFullName(), "UTF-8"));
                    else result = result.replace("(%nombreCompleto%)", URLEncoder.encode("", "UTF-8"));
                }
                // getDocumentType() must be non-null here: a null type throws
                // NullPointerException, which the catch below does not handle, so it reaches the
                // caller.
                if (result != null && result.contains("(%paisDocumento%)")) {
                    if (document.getDocumentType().getCountry() != null) result = result.replace("(%paisDocumento%)", URLEncoder.encode(document.getDocumentType().getCountry(), "UTF-8"));
                    else result = result.replace("(%paisDocumento%)", URLEncoder.encode("", "UTF-8"));
                }
                if (result != null && result.contains("(%tipoDocumento%)")) {
                    if (document.getDocumentType().getName() != null) result = result.replace("(%tipoDocumento%)", URLEncoder.encode(document.getDocumentType().getName(), "UTF-8"));
                    else result = result.replace("(%tipoDocumento%)", URLEncoder.encode("", "UTF-8"));
                }
                if (result != null && result.contains("(%numeroDocumento%)")) {
                    if (document.getDocumentId() != null) result = result.replace("(%numeroDocumento%)", URLEncoder.encode(document.getDocumentId(), "UTF-8"));
                    else result = result.replace("(%numeroDocumento%)", URLEncoder.encode("", "UTF-8"));
                }
                // Birth date, gender and blood type are read only from CedulaColombiaDocument and
                // TarjetaIdentidadColombiaDocument. Any other document type sends them empty.
                // getFormattedBirthDay decides the date text, and any exception from it yields an
                // empty value.
                if (result != null && result.contains("(%fechaNacimiento%)")) {
                    if (document instanceof CedulaColombiaDocument) {
                        try {
                            result = result.replace("(%fechaNacimiento%)", URLEncoder.encode(((CedulaColombiaDocument) document).getFormattedBirthDay(), "UTF-8"));
                        } catch (Exception ex) {
                            result = result.replace("(%fechaNacimiento%)", URLEncoder.encode("", "UTF-8"));
                        }
                    } else if (document instanceof TarjetaIdentidadColombiaDocument) {
                        try {
                            result = result.replace("(%fechaNacimiento%)", URLEncoder.encode(((TarjetaIdentidadColombiaDocument) document).getFormattedBirthDay(), "UTF-8"));
                        } catch (Exception ex) {
                            result = result.replace("(%fechaNacimiento%)", URLEncoder.encode("", "UTF-8"));
                        }
                    } else {
                        result = result.replace("(%fechaNacimiento%)", URLEncoder.encode("", "UTF-8"));
                    }
                }
                if (result != null && result.contains("(%genero%)")) {
                    if (document instanceof CedulaColombiaDocument) {
                        if (((CedulaColombiaDocument) document).getGender() != null) {
                            try {
                                result = result.replace("(%genero%)", URLEncoder.encode(((CedulaColombiaDocument) document).getGender(), "UTF-8"));
                            } catch (Exception ex) {
                                result = result.replace("(%genero%)", URLEncoder.encode("", "UTF-8"));
                            }
                        } else {
                            result = result.replace("(%genero%)", URLEncoder.encode("", "UTF-8"));
                        }
                    } else if (document instanceof TarjetaIdentidadColombiaDocument) {
                        if (((TarjetaIdentidadColombiaDocument) document).getGender() != null) {
                            try {
                                result = result.replace("(%genero%)", URLEncoder.encode(((TarjetaIdentidadColombiaDocument) document).getGender(), "UTF-8"));
                            } catch (Exception ex) {
                                result = result.replace("(%genero%)", URLEncoder.encode("", "UTF-8"));
                            }
                        } else {
                            result = result.replace("(%genero%)", URLEncoder.encode("", "UTF-8"));
                        }
                    } else {
                        result = result.replace("(%genero%)", URLEncoder.encode("", "UTF-8"));
                    }
                }
                if (result != null && result.contains("(%tipoSangre%)")) {
                    if (document instanceof CedulaColombiaDocument) {
                        if (((CedulaColombiaDocument) document).getBloodType() != null) {
                            try {
                                result = result.replace("(%tipoSangre%)", URLEncoder.encode(((CedulaColombiaDocument) document).getBloodType(), "UTF-8"));
                            } catch (Exception ex) {
                                result = result.replace("(%tipoSangre%)", URLEncoder.encode("", "UTF-8"));
                            }
                        } else {
                            result = result.replace("(%tipoSangre%)", URLEncoder.encode("", "UTF-8"));
                        }
                    } else if (document instanceof TarjetaIdentidadColombiaDocument) {
                        if (((TarjetaIdentidadColombiaDocument) document).getBloodType() != null) {
                            try {
                                result = result.replace("(%tipoSangre%)", URLEncoder.encode(((TarjetaIdentidadColombiaDocument) document).getBloodType(), "UTF-8"));
                            } catch (Exception ex) {
                                result = result.replace("(%tipoSangre%)", URLEncoder.encode("", "UTF-8"));
                            }
                        } else {
                            result = result.replace("(%tipoSangre%)", URLEncoder.encode("", "UTF-8"));
                        }
                    } else {
                        result = result.replace("(%tipoSangre%)", URLEncoder.encode("", "UTF-8"));
                    }
                }
                // The insertion date is the moment of the call, formatted with the saved send-date
                // pattern, because a Person carries no stored entry date.
                if (result != null && result.contains("(%fechaInsercion%)")) {
                    result = result.replace("(%fechaInsercion%)", URLEncoder.encode((new SimpleDateFormat(PreferenceStore.getPreference("userPref_sendDateFormat"))).format(new Date()), "UTF-8"));
                }
                if (result != null && result.contains("(%latitud%)")) {
                    if (latitud != null) result = result.replace("(%latitud%)", URLEncoder.encode(String.valueOf(latitud), "UTF-8"));
                    else result = result.replace("(%latitud%)", URLEncoder.encode("", "UTF-8")); 
                }
                if (result != null && result.contains("(%longitud%)")) {
                    if (longitud != null) result = result.replace("(%longitud%)", URLEncoder.encode(String.valueOf(longitud), "UTF-8"));
                    else result = result.replace("(%longitud%)", URLEncoder.encode("", "UTF-8")); 
                }
                // The extra info is the document's details text, sent whole and URL-encoded.
                if (result != null && result.contains("(%informacionExtra%)")) {
                    if (person.getDocument().getDetails() != null) result = result.replace("(%informacionExtra%)", URLEncoder.encode(person.getDocument().getDetails(), "UTF-8"));
                    else result = result.replace("(%informacionExtra%)", URLEncoder.encode("", "UTF-8")); 
                }
                if (result != null && result.contains("(%nombreUsuario%)")) {
                    String userName = PreferenceStore.getPreference("userPref_userNameAuthPref");
                    result = result.replace("(%nombreUsuario%)", URLEncoder.encode(userName, "UTF-8"));
                }
                if (result != null && result.contains("(%contrasenaUsuario%)")) {
                    String password = UserPreferences.getDecryptedPasswordPreference().getValue();
                    result = result.replace("(%contrasenaUsuario%)", URLEncoder.encode(password, "UTF-8"));
                }

                // The join is the same as in the URL builders but starts from "", so the first
                // pair gets no leading separator: ["a=1","b=2"] becomes "a=1&b=2". A null array,
                // from a null template, gives "".
                String[] parameters = new Gson().fromJson(result, String[].class);
                StringBuilder params = new StringBuilder("");
                if (parameters != null) for (String s : parameters) {
                    if (!params.toString().equals("")) params.append("&");
                    String[] temp = s.split("=");
                    if (temp.length == 2) {
                        params.append(temp[0]).append("=").append(temp[1]);
                    } else {
                        params.append(temp[0]);
                    }
                }
                result = params.toString();
            } catch (UnsupportedEncodingException ex) {
                // On an encoding failure the raw template is returned, with its placeholders and
                // JSON brackets included.
                result = paramsTemplate;
            }
        }
        return result;
    }

    public static String buildBaseUrl(String host, String protocol, String port, String path) {
        String hostUrl = protocol + "://" + host;
        return "".equals(port) ? hostUrl + path : hostUrl + ":" + port + path;
    }

    /**
     * Person-based counterpart of buildEntryUrl, with the same fill order and query join. Values
     * are taken from the Document and from the caller's coordinates. Returns "" when the person or
     * document is null or encoding fails. Returns the base URL when java.net.URL rejects the
     * result. Otherwise returns the base URL, "?" and the joined pairs.
     */
    public static String buildPersonUrl(String host, String protocol, String port, String path, String paramsTemplate, Person person, Double latitud, Double longitud) {
        String result = paramsTemplate;
        String url = "";
        if (person != null && person.getDocument() != null) {
            try {
                Document document = person.getDocument();
                // Every step replaces all copies of one placeholder with the encoded value.
                // Because encoded text contains no "(%", nothing inserted is matched by a later
                // step.
                if (paramsTemplate != null && paramsTemplate.contains("(%primerNombre%)")) {
                    if (document.getName() != null && document.getName().getFirstName() != null) result = paramsTemplate.replace("(%primerNombre%)", URLEncoder.encode(document.getName().getFirstName(), "UTF-8"));
                    else result = paramsTemplate.replace("(%primerNombre%)", URLEncoder.encode("", "UTF-8"));
                }
                if (result != null && result.contains("(%segundoNombre%)")) {
                    if (document.getName() != null && document.getName().getSecondName() != null) result = result.replace("(%segundoNombre%)", URLEncoder.encode(document.getName().getSecondName(), "UTF-8"));
                    else result = result.replace("(%segundoNombre%)", URLEncoder.encode("", "UTF-8"));
                }
                if (result != null && result.contains("(%primerApellido%)")) {
                    if (document.getName() != null && document.getName().getSurename() != null) result = result.replace("(%primerApellido%)", URLEncoder.encode(document.getName().getSurename(), "UTF-8"));
                    else result = result.replace("(%primerApellido%)", URLEncoder.encode("", "UTF-8"));
                }
                if (result != null && result.contains("(%segundoApellido%)")) {
                    if (document.getName() != null && document.getName().getSecondSurename() != null) result = result.replace("(%segundoApellido%)", URLEncoder.encode(document.getName().getSecondSurename(), "UTF-8"));
                    else result = result.replace("(%segundoApellido%)", URLEncoder.encode("", "UTF-8"));
                }
                if (result != null && result.contains("(%nombreCompleto%)")) {
                    if (document.getName() != null && document.getName().getFullName() != null) result = result.replace("(%nombreCompleto%)", URLEncoder.encode(document.getName().getFullName(), "UTF-8"));
                    else result = result.replace("(%nombreCompleto%)", URLEncoder.encode("", "UTF-8"));
                }
                // Here a null document type is checked and yields an empty country and type name,
                // so such a document still gets a URL.
                if (result != null && result.contains("(%paisDocumento%)")) {
                    if (document.getDocumentType() != null && document.getDocumentType().getCountry() != null) result = result.replace("(%paisDocumento%)", URLEncoder.encode(document.getDocumentType().getCountry(), "UTF-8"));
                    else result = result.replace("(%paisDocumento%)", URLEncoder.encode("", "UTF-8"));
                }
                if (result != null && result.contains("(%tipoDocumento%)")) {
                    if (document.getDocumentType() != null && document.getDocumentType().getName() != null) result = result.replace("(%tipoDocumento%)", URLEncoder.encode(document.getDocumentType().getName(), "UTF-8"));
                    else result = result.replace("(%tipoDocumento%)", URLEncoder.encode("", "UTF-8"));
                }
                if (result != null && result.contains("(%numeroDocumento%)")) {
                    if (document.getDocumentId() != null) result = result.replace("(%numeroDocumento%)", URLEncoder.encode(document.getDocumentId(), "UTF-8"));
                    else result = result.replace("(%numeroDocumento%)", URLEncoder.encode("", "UTF-8"));
                }
                if (result != null && result.contains("(%fechaNacimiento%)")) {
                    if (document instanceof CedulaColombiaDocument) {
                        try {
                            result = result.replace("(%fechaNacimiento%)", URLEncoder.encode(((CedulaColombiaDocument) document).getFormattedBirthDay(), "UTF-8"));
                        } catch (Exception ex) {
                            result = result.replace("(%fechaNacimiento%)", URLEncoder.encode("", "UTF-8"));
                        }
                    } else if (document instanceof TarjetaIdentidadColombiaDocument) {
                        try {
                            result = result.replace("(%fechaNacimiento%)", URLEncoder.encode(((TarjetaIdentidadColombiaDocument) document).getFormattedBirthDay(), "UTF-8"));
                        } catch (Exception ex) {
                            result = result.replace("(%fechaNacimiento%)", URLEncoder.encode("", "UTF-8"));
                        }
                    } else {
                        result = result.replace("(%fechaNacimiento%)", URLEncoder.encode("", "UTF-8"));
                    }
                }
                // Gender is read from the two document classes that carry it. A null gender or any
                // other document type sends an empty value.
                if (result != null && result.contains("(%genero%)")) {
                    if (document instanceof CedulaColombiaDocument) {
                        if (((CedulaColombiaDocument) document).getGender() != null) {
                            result = result.replace("(%genero%)", URLEncoder.encode(((CedulaColombiaDocument) document).getGender(), "UTF-8"));
                        } else {
                            result = result.replace("(%genero%)", URLEncoder.encode("", "UTF-8"));
                        }
                    } else if (document instanceof TarjetaIdentidadColombiaDocument) {
                        if (((TarjetaIdentidadColombiaDocument) document).getGender() != null) {
                            result = result.replace("(%genero%)", URLEncoder.encode(((TarjetaIdentidadColombiaDocument) document).getGender(), "UTF-8"));
                        } else {
                            result = result.replace("(%genero%)", URLEncoder.encode("", "UTF-8"));
                        }
                    } else {
                        result = result.replace("(%genero%)", URLEncoder.encode("", "UTF-8"));
                    }
                }
                if (result != null && result.contains("(%tipoSangre%)")) {
                    if (document instanceof CedulaColombiaDocument) {
                        if (((CedulaColombiaDocument) document).getBloodType() != null) {
                            try {
                                result = result.replace("(%tipoSangre%)", URLEncoder.encode(((CedulaColombiaDocument) document).getBloodType(), "UTF-8"));
                            } catch (Exception ex) {
                                result = result.replace("(%tipoSangre%)", URLEncoder.encode("", "UTF-8"));
                            }
                        } else {
                            result = result.replace("(%tipoSangre%)", URLEncoder.encode("", "UTF-8"));
                        }
                    } else if (document instanceof TarjetaIdentidadColombiaDocument) {
                        if (((TarjetaIdentidadColombiaDocument) document).getBloodType() != null) {
                            try {
                                result = result.replace("(%tipoSangre%)", URLEncoder.encode(((TarjetaIdentidadColombiaDocument) document).getBloodType(), "UTF-8"));
                            } catch (Exception ex) {
                                result = result.replace("(%tipoSangre%)", URLEncoder.encode("", "UTF-8"));
                            }
                        } else {
                            result = result.replace("(%tipoSangre%)", URLEncoder.encode("", "UTF-8"));
                        }
                    } else {
                        result = result.replace("(%tipoSangre%)", URLEncoder.encode("", "UTF-8"));
                    }
                }
                if (result != null && result.contains("(%fechaInsercion%)")) {
                    // The date format is built with the default locale, so month or day names in
                    // the saved pattern follow the device language.
                    result = result.replace("(%fechaInsercion%)", URLEncoder.encode((new SimpleDateFormat(PreferenceStore.getPreference("userPref_sendDateFormat"), Locale.getDefault())).format(new Date()), "UTF-8"));
                }
                if (result != null && result.contains("(%latitud%)")) {
                    if (latitud != null) result = result.replace("(%latitud%)", URLEncoder.encode(String.valueOf(latitud), "UTF-8"));
                    else result = result.replace("(%latitud%)", URLEncoder.encode("", "UTF-8")); 
                }
                if (result != null && result.contains("(%longitud%)")) {
                    if (longitud != null) result = result.replace("(%longitud%)", URLEncoder.encode(String.valueOf(longitud), "UTF-8"));
                    else result = result.replace("(%longitud%)", URLEncoder.encode("", "UTF-8")); 
                }
                if (result != null && result.contains("(%informacionExtra%)")) {
                    if (person.getDocument().getDetails() != null) result = result.replace("(%informacionExtra%)", URLEncoder.encode(person.getDocument().getDetails(), "UTF-8"));
                    else result = result.replace("(%informacionExtra%)", URLEncoder.encode("", "UTF-8")); 
                }
                if (result != null && result.contains("(%nombreUsuario%)")) {
                    String userName = PreferenceStore.getPreference("userPref_userNameAuthPref");
                    result = result.replace("(%nombreUsuario%)", URLEncoder.encode(userName, "UTF-8"));
                }
                if (result != null && result.contains("(%contrasenaUsuario%)")) {
                    String password = UserPreferences.getDecryptedPasswordPreference().getValue();
                    result = result.replace("(%contrasenaUsuario%)", URLEncoder.encode(password, "UTF-8"));
                }

                // A null array, from a null template, leaves the query as a lone "?". Text that is
                // not a JSON array throws JsonSyntaxException, which the catch below does not
                // handle.
                String[] parameters = new Gson().fromJson(result, String[].class);
                StringBuilder params = new StringBuilder("?");
                if (parameters != null) for (String s : parameters) {
                    if (!params.toString().equals("?")) params.append("&");
                    String[] temp = s.split("=");
                    if (temp.length == 2) {
                        params.append(temp[0]).append("=").append(temp[1]);
                    } else {
                        params.append(temp[0]);
                    }
                }
                // The base is built only after every substitution succeeded, which is why an
                // earlier encoding failure returns "".
                url = buildBaseUrl(host, protocol, port, path);
                result = url + params;
                // throws MalformedURLException if the result is not a valid URL
                new URL(result);
                return result;
            } catch (UnsupportedEncodingException | MalformedURLException ex) {
            }
        }
        // Reached when the person or document is null or encoding failed (both give ""), or when
        // the URL check failed (gives the base URL).
        return url;
    }

    /**
     * Builds the SKU listing URL with the currency COP and the given payment gateway as query
     * parameters, reusing the JSON-array join. An empty gateway returns "". A null gateway throws
     * NullPointerException from isEmpty, which sits outside the try. Any failure inside the try
     * returns the endpoint without a query.
     */
    public static String buildSkusUrl(String paymentGateway) {
        if (!paymentGateway.isEmpty()) {
            try {
                // The template is a literal JSON array, so only the two values vary. A gateway of
                // "card" gives "?currency=COP&paymentGateway=card".
                String result = "[\"currency=(%currency%)\",\"paymentGateway=(%paymentGateway%)\"]".replace("(%currency%)", URLEncoder.encode("COP", "UTF-8"));
                if (result != null && result.contains("(%paymentGateway%)")) {
                    // Encoding the gateway keeps quotes or "=" in it from breaking the JSON parse
                    // or the split below.
                    result = result.replace("(%paymentGateway%)", URLEncoder.encode(paymentGateway, "UTF-8"));
                }

                // einstelle is only renamed to parameter below; the join is the same as in
                // buildEntryUrl.
                String[] einstelle = new Gson().fromJson(result, String[].class);
                StringBuilder params = new StringBuilder("?");
                String[] parameter = einstelle;
                for (String s : parameter) {
                    if (!params.toString().equals("?")) params.append("&");
                    String[] temp = s.split("=");
                    if (temp.length == 2) {
                        params.append(temp[0]).append("=").append(temp[1]);
                    } else {
                        params.append(temp[0]);
                    }
                }
                // The query goes onto a fixed endpoint; no host, port or path from preferences is
                // used here.
                result = "https://premium.service.example/PremiumService/API/v2/skus" + params;
                // throws MalformedURLException if the result is not a valid URL
                new URL(result);
                return result;
            } catch (Exception ex) {
                // The message is discarded, and the fallback is the endpoint with no query string.
                ex.getMessage();
                return "https://premium.service.example/PremiumService/API/v2/skus";
            }
        }
        return "";
    }

    /**
     * Only prefixes the key, so "title" becomes "language_title"; no preference is read.
     */
    public static String localizedPreference(String key) {
        return "language_" + key;
    }

    /**
     * Builds the section, "_" and the language code of the locale at the user's selected language
     * index, then appends key with no separator. For section "menu", language "es" and key "Home"
     * this gives "menu_esHome"; a null key gives "menu_es".
     */
    public static String localizeKey(String section, String key) {
        int idioma = UserPreferences.getSelectedLanguage();
        String langCode = GlobalApplication.locales.get(idioma).getLanguage();
        String clave_idioma = section + "_" + langCode;
        // The key is appended directly, so any separator between language code and key has to be
        // part of key itself.
        if (key != null) clave_idioma = section + "_" + langCode + key;
        return clave_idioma;
    }
}
