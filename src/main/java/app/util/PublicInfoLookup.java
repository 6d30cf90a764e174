/*
 * Fetches public-record information about a person, either from country lookup classes or by
 * posting a form to the Colpensiones site. The four name methods share one pattern: wrap the
 * person's document number in a LookupRequest, hand it to a lookup object through its request
 * field, run it, and return the full name. They return an empty string when there is no result or
 * any exception. getPublicInformation picks the document number, reads a timeout for the event
 * code, and then branches on that code to build a PublicInformation subtype. Unknown codes, and
 * branches that end without a result and without throwing, return null.
 */
package app.util;

import android.net.Uri;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

import app.core.SecureConfig;
import app.logging.AppLogger;
import app.lookup.CostaRicaLookup;
import app.lookup.CountryChecks;
import app.lookup.CountryRecordLookup;
import app.lookup.GuatemalaLookup;
import app.lookup.PeruLookup;
import app.lookup.EcuadorLookup;
import app.net.RestServiceClient;
import app.request.LookupRequest;
import se.galvitro.app.android.data.documents.cl.CedulaChileDocument;
import se.galvitro.app.android.data.person.Person;
import se.galvitro.app.android.data.publicInformation.PublicInformation;
import se.galvitro.app.android.data.publicInformation.cl.EstadoDocumentoChilePublicInformation;
import se.galvitro.app.android.data.publicInformation.co.ColpensionesAfiliadoPublicInformation;
import se.galvitro.app.android.data.publicInformation.co.ColpensionesNoPensionPublicInformation;
import se.galvitro.app.android.data.publicInformation.co.RuesPublicInformation;
import se.galvitro.app.android.data.vo.Settings;
import se.galvitro.app.android.datos.Persona;
import se.galvitro.app.android.exception.VerifiqueseException;
import se.galvitro.vo.EstadoCedulaChileVO;
import se.galvitro.vo.NombreCompletoVO;
import se.galvitro.vo.RuesVO;

/**
 * Holds only static methods with no shared state; each call builds its own request and lookup
 * object.
 */
public final class PublicInfoLookup {




    /**
     * The request must be set on the lookup before runLookups, which takes no arguments. A null
     * result or any exception thrown by the lookup gives an empty string, so an empty string
     * covers both no match and a failed lookup.
     */
    public static String lookupFullNameCostaRica(Person personArg) {
        LookupRequest request;
        request = new LookupRequest(personArg.getDocumentNumber());
        CostaRicaLookup parallelLookup = new CostaRicaLookup();
        try {
            parallelLookup.request = request;
            NombreCompletoVO nombreCompletoVO = parallelLookup.runLookups();
            if (null != nombreCompletoVO) {
                return nombreCompletoVO.getNombreCompleto();
            }
        } catch (Exception ignored) {
        }
        return "";
    }


    /**
     * Same steps as the Costa Rica method, using EcuadorLookup; failures return an empty string
     * instead of throwing.
     */
    public static String lookupFullNameEcuador(Person personArg) {
        LookupRequest request;
        request = new LookupRequest(personArg.getDocumentNumber());
        EcuadorLookup parallelLookup = new EcuadorLookup();
        try {
            parallelLookup.request = request;
            NombreCompletoVO nombreCompletoVO = parallelLookup.runLookups();
            if (null != nombreCompletoVO) {
                return nombreCompletoVO.getNombreCompleto();
            }
        } catch (Exception ignored) {
        }
        return "";
    }


    /**
     * Same steps as the Costa Rica method, using GuatemalaLookup; failures return an empty string.
     */
    public static String lookupFullNameGuatemala(Person personArg) {
        LookupRequest request;
        request = new LookupRequest(personArg.getDocumentNumber());
        GuatemalaLookup parallelLookup = new GuatemalaLookup();

        try {
            parallelLookup.request = request;
            NombreCompletoVO nombreCompletoVO = parallelLookup.runLookups();
            if (null != nombreCompletoVO) {
                return nombreCompletoVO.getNombreCompleto();
            }
        } catch (Exception ignored) {
        }
        return "";
    }


    /**
     * Same steps as the Costa Rica method, using PeruLookup; the caught exception is discarded and
     * an empty string is returned.
     */
    public static String lookupFullNamePeru(Person personArg) {
        LookupRequest request;
        request = new LookupRequest(personArg.getDocumentNumber());


        PeruLookup parallelLookup = new PeruLookup();


        try {
            parallelLookup.request = request;
            NombreCompletoVO nombreCompletoVO = parallelLookup.runLookups();
            if (null != nombreCompletoVO) {
                return nombreCompletoVO.getNombreCompleto();
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Returns null for any event code other than 3001, 1025, 1035 and 1036, and also when those
     * branches produce nothing to return. The two Colpensiones branches throw VerifiqueseException
     * directly when their normalized reply is an error.
     */
    public static PublicInformation getPublicInformation(Person person, Integer downloadEvent, Uri pathbase) throws VerifiqueseException {
        Persona persona = new Persona();
        String cedula;
        // Prefers the number AppUtils derives from the person, and falls back to the person's raw
        // document number only when that is null or empty. All branches below read the chosen
        // value.
        String documentNumber = AppUtils.getDocumentNumber(person);
        if (documentNumber == null || "".equals(documentNumber)) {
            cedula = person.getDocumentNumber();
        } else {
            cedula = documentNumber;
        }
        persona.setNumeroCedula(cedula);
        CountryRecordLookup countryRecordLookup = new CountryRecordLookup();


        // The timeout depends on the event code and is passed to the Chilean and RUES lookups; the
        // Colpensiones branches do not use it.
        int timeOut = SettingsManager.getTimeout(downloadEvent);


        switch (downloadEvent) {

            case 3001:
                // For any other document type this branch is skipped, and the method returns null.
                if (person.getDocument() instanceof CedulaChileDocument) {
                    CedulaChileDocument cedulaChileDocument = (CedulaChileDocument) person.getDocument();
                    EstadoCedulaChileVO estadoCedulaChileVO = new EstadoCedulaChileVO();
                    // A PDF417 barcode is checked with the document id, serial number and
                    // nationality. A QR barcode with a non-empty validation URL is checked by that
                    // URL alone. Any other combination keeps the VO created just above.
                    if (cedulaChileDocument.getBarcodeType() == CedulaChileDocument.BARCODE_TYPE_CL_PDF417) {
                        estadoCedulaChileVO = countryRecordLookup.lookupEstadoCedulaChile(timeOut, person.getDocument().getDocumentId(), cedulaChileDocument.getNumberSerie(), cedulaChileDocument.getNationality(), null);
                    } else if (cedulaChileDocument.getBarcodeType() == CedulaChileDocument.BARCODE_TYPE_CL_QR &&
                            cedulaChileDocument.getUrlValidation() != null && !cedulaChileDocument.getUrlValidation().equals("")) {
                        estadoCedulaChileVO = countryRecordLookup.lookupEstadoCedulaChile(timeOut, null, null, null, cedulaChileDocument.getUrlValidation());
                    }
                    EstadoDocumentoChilePublicInformation estadoDocumentoChilePublicInformation = new EstadoDocumentoChilePublicInformation();
                    // For a Chilean document the result object is always returned. It carries the
                    // status VO only when fuenteFallo is non-null and not "SI".
                    if (estadoCedulaChileVO.getFuenteFallo() != null && !estadoCedulaChileVO.getFuenteFallo().equals("SI")) {
                        estadoDocumentoChilePublicInformation.setEstadoCedulaChileVO(estadoCedulaChileVO);
                    }
                    return estadoDocumentoChilePublicInformation;
                }
                break;

            case 1025:
                String nui = persona.getNumeroCedula();
                CountryChecks countryChecks = new CountryChecks(0);
                RuesVO ruesVO;
                LookupRequest request = new LookupRequest(nui);
                try {
                    // A successful query is marked "NO" so the check below passes. A
                    // VerifiqueseException is logged and replaced by an empty VO marked "SI",
                    // which makes the branch fall through to null instead of throwing.
                    ruesVO = countryChecks.queryRues(request, timeOut);

                    ruesVO.setFuenteFallo("NO");
                } catch (VerifiqueseException e) {
                    AppLogger.getLogger(CountryRecordLookup.class).warn();

                    ruesVO = new RuesVO();
                    ruesVO.clearRows();
                    ruesVO.setFuenteFallo("SI");
                }
                if (!ruesVO.getFuenteFallo().equals("SI")) {
                    RuesPublicInformation ruesPublicInformation = new RuesPublicInformation();
                    ruesPublicInformation.setRuesVO(ruesVO);
                    return ruesPublicInformation;
                }
                break;

            case 1035: {
                // The document type code for this service is sent as a form field, together with
                // the chosen number.
                String typedocument = AppUtils.getDocumentTypeCode(person.getDocument(), "CO_COLPENSIONES_AFILIADO");

                String numeroCedula = persona.getNumeroCedula();

                // These default length bounds are kept when the settings cannot be read.
                int lengthMin = 2;
                int lengthMax = 15;
                String endsWith;

                Settings settings = SettingsManager.getSettings();


                List<NameValuePair> post = new ArrayList<>();
                // The token and the bounds come from base64-decoded entries of the settings map.
                // If any decode or parse throws, the catch resets the token and both bounds
                // together, so they are never left half-updated.
                try {
                    endsWith = SecureConfig.decodeBase64((String) settings.getStringMap1035().get(""));
                    lengthMin = Integer.parseInt(SecureConfig.decodeBase64((String) settings.getStringMap1035().get("")));
                    lengthMax = Integer.parseInt(SecureConfig.decodeBase64((String) settings.getStringMap1035().get("")));
                    SecureConfig.decodeBase64((String) settings.getStringMap1035().get(""));
                } catch (Exception ignorada) {
                    endsWith = SecureConfig.decodeBase64("");
                    SecureConfig.decodeBase64("");

                    lengthMin = 2;
                    lengthMax = 15;
                }
                // An out-of-range number skips the request. For example, a 16-character number
                // with the default maximum of 15 sets "ERROR2". That value neither throws nor is
                // empty, so it is returned as the file name.
                if (numeroCedula.length() < lengthMin || numeroCedula.length() > lengthMax) {
                    endsWith = "ERROR2";
                } else {
                    post.add(new BasicNameValuePair("tokencargapost", endsWith));
                    post.add(new BasicNameValuePair("fieldFrm514", typedocument));
                    post.add(new BasicNameValuePair("fieldFrm515", numeroCedula));
                    post.add(new BasicNameValuePair("fieldFrm1032", "1478"));

                    post.add(new BasicNameValuePair("idNodo", "302"));
                    post.add(new BasicNameValuePair("idTramite", "64"));


                    post.add(new BasicNameValuePair("continuar", "Consultar certificado"));
                    // The form is posted with pathbase handed to the client. A reply containing
                    // ".pdf" or equal to "OK" is kept as is; anything else becomes "ERROR", which
                    // the check below turns into an exception.
                    endsWith = RestServiceClient.execute("https://www.colpensiones.gov.co/pensiones/loader.php?lServicio=Se&lFuncion=process", 2, post, null, null, null, false, null, true, pathbase);
                    if (!endsWith.contains(".pdf") && !endsWith.equals("OK")) {
                        endsWith = "ERROR";
                    }
                }

                if ("VFQ-TO".equals(endsWith) || "ERROR".equals(endsWith)) {
                    throw new VerifiqueseException(endsWith);
                }

                // Any non-empty value, whether a file reference, "OK" or "ERROR2", becomes the
                // file name of the result.
                if (!endsWith.equals("")) {
                    ColpensionesAfiliadoPublicInformation colpensionesAfiliadoPublicInformation = new ColpensionesAfiliadoPublicInformation();
                    colpensionesAfiliadoPublicInformation.setFileName(endsWith);
                    return colpensionesAfiliadoPublicInformation;
                }
                break;
            }

            // Follows the same flow as 1035 with this service's form fields. Two more configured
            // markers split failed replies into separate codes.
            case 1036: {
                String typedocument = AppUtils.getDocumentTypeCode(person.getDocument(), "CO_COLPENSIONES_NO_PENSION");
                String numeroCedula = persona.getNumeroCedula();
                List<NameValuePair> post = new ArrayList<>();
                String contains;
                String contains1;
                String contains3;

                int lengthMin = 2;
                int lengthMax = 15;




                Settings settings = SettingsManager.getSettings();


                // As in 1035, a failure anywhere while reading settings resets the markers and
                // both bounds together.
                try {

                    contains = SecureConfig.decodeBase64((String) settings.getStringMap1036().get(""));
                    lengthMin = Integer.parseInt(SecureConfig.decodeBase64((String) settings.getStringMap1036().get("")));
                    lengthMax = Integer.parseInt(SecureConfig.decodeBase64((String) settings.getStringMap1036().get("")));
                    contains1 = SecureConfig.decodeBase64((String) settings.getStringMap1036().get(""));

                    SecureConfig.decodeBase64((String) settings.getStringMap1036().get(""));
                    contains3 = SecureConfig.decodeBase64((String) settings.getStringMap1036().get(""));
                    SecureConfig.decodeBase64((String) settings.getStringMap1036().get(""));
                } catch (Exception ignorada) {
                    contains = SecureConfig.decodeBase64("");
                    contains1 = SecureConfig.decodeBase64("");
                    SecureConfig.decodeBase64("");
                    contains3 = SecureConfig.decodeBase64("");
                    SecureConfig.decodeBase64("");

                    lengthMax = 15;
                    lengthMin = 2;
                }

                // An out-of-range number gives "ERROR2" without sending a request, and that value
                // is returned rather than thrown.
                if (numeroCedula.length() < lengthMin || numeroCedula.length() > lengthMax) {
                    contains = "ERROR2";
                } else {
                    post.add(new BasicNameValuePair("tokencargapost", contains));
                    post.add(new BasicNameValuePair("fieldFrm734", typedocument));
                    post.add(new BasicNameValuePair("fieldFrm735", numeroCedula));
                    post.add(new BasicNameValuePair("fieldFrm1030", "1476"));
                    post.add(new BasicNameValuePair("idNodo", "361"));
                    post.add(new BasicNameValuePair("idTramite", "71"));

                    post.add(new BasicNameValuePair("continuar", "Enviar Información"));
                    contains = RestServiceClient.execute("https://www.colpensiones.gov.co/pensiones/loader.php?lServicio=Se&lFuncion=process", 2, post, null, null, null, false, null, true, pathbase);
                    // Failed replies are classified in order: containing contains1 gives "ERROR3",
                    // otherwise containing contains3 gives "ERROR2", otherwise "ERROR". A reply
                    // holding both markers therefore reports "ERROR3".
                    if (!contains.contains(".pdf") && !contains.equals("OK")) {
                        if (!contains.contains(contains1)) {
                            if (!contains.contains(contains3)) {
                                contains = "ERROR";
                            } else {
                                contains = "ERROR2";
                            }
                        } else {
                            contains = "ERROR3";
                        }
                    }
                }


                // Only "ERROR" or "VFQ-TO" throws here; "ERROR2" and "ERROR3" reach the caller as
                // the file name of the result.
                if ("VFQ-TO".equals(contains) || "ERROR".equals(contains)) {
                    throw new VerifiqueseException(contains);
                }
                if (!contains.equals("")) {
                    ColpensionesNoPensionPublicInformation colpensionesNoPensionPublicInformation = new ColpensionesNoPensionPublicInformation();
                    colpensionesNoPensionPublicInformation.setFileName(contains);
                    return colpensionesNoPensionPublicInformation;
                }
                break;
            }

        }
        // Reached by unknown event codes and by branches that produced nothing to return.
        return null;
    }
}
