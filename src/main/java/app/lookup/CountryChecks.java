package app.lookup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import app.request.LookupRequest;
import se.galvitro.app.android.data.documents.co.PermisoEspecialPermanenciaVEDocument;
import se.galvitro.app.android.data.publicInformation.gt.GuatemalaInfoVO;
import se.galvitro.app.android.data.publicInformation.pe.PeruInfoVO;
import se.galvitro.app.android.data.publicInformation.pe.ReniecVO;
import se.galvitro.app.android.data.publicInformation.pe.SunatVO;
import se.galvitro.app.android.datos.ar.CuitOnlineVO;
import se.galvitro.app.android.datos.ar.DateasVO;
import se.galvitro.app.android.datos.cl.GenealogVO;
import se.galvitro.app.android.datos.cl.NombreRutVO;
import se.galvitro.app.android.datos.ec.DirMovVO;
import se.galvitro.app.android.exception.VerifiqueseException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.vo.AnecVO;
import se.galvitro.vo.ArgentinaInfoVO;
import se.galvitro.vo.ChileRutificadorVO;
import se.galvitro.vo.CopniaVO;
import se.galvitro.vo.CostaRicaInfoVO;
import se.galvitro.vo.CpaeVO;
import se.galvitro.vo.DianRutVO;
import se.galvitro.vo.EcuadorInfoVO;
import se.galvitro.vo.EstadoCedulaChileVO;
import se.galvitro.vo.ProcuraduriaVO;
import se.galvitro.vo.RuesVO;
import se.galvitro.vo.SisbenPuntajeVO;

/**
 * The app's client of its registry service: each query asks one source with
 * GET &lt;registry.url&gt;/&lt;source&gt;?documentNumber=…[&amp;secondaryId=…] and maps the JSON answer onto
 * the source's VO. A found record comes back with fuenteFallo "NO" (unless the answer says
 * otherwise). A timeout throws VerifiqueseException("VFQ-TO"), an unknown number (404) or any
 * other failure VerifiqueseException("ERROR"), as CountryRecordLookup's placeholders expect.
 */
public final class CountryChecks {

    /** Key of the registry's base URL in the app's properties file. */
    public static final String REGISTRY_URL_KEY = "registry.url";
    private static final Gson GSON = new Gson();

    public CountryChecks() {
    }

    /** The value selects nothing in this client: every source goes through the same request. */
    public CountryChecks(int mode) {
        this();
    }

    public final CostaRicaInfoVO queryCostaRicaVencimiento(LookupRequest request, int timeoutMs) throws VerifiqueseException {
        return fetch("cr_vencimiento", params(request), timeoutMs, CostaRicaInfoVO.class);
    }

    public final AnecVO queryAnec(LookupRequest request, int timeoutMs) throws VerifiqueseException {
        return fetch("co_anec", params(request), timeoutMs, AnecVO.class);
    }

    public final ArgentinaInfoVO queryArgentinaAfip(LookupRequest request, int timeoutMs) throws VerifiqueseException {
        return fetch("ar_afip", params(request), timeoutMs, ArgentinaInfoVO.class);
    }

    public final CpaeVO queryCpae(LookupRequest request, int timeoutMs) throws VerifiqueseException {
        return fetch("co_cpae", params(request), timeoutMs, CpaeVO.class);
    }

    public final ChileRutificadorVO queryChileRutificador(LookupRequest request, int timeoutMs) throws VerifiqueseException {
        return fetch("cl_rutificador", params(request), timeoutMs, ChileRutificadorVO.class);
    }

    public final CopniaVO queryCopnia(LookupRequest request, int timeoutMs) throws VerifiqueseException {
        return fetch("co_copnia", params(request), timeoutMs, CopniaVO.class);
    }

    public final CuitOnlineVO queryCuitOnline(LookupRequest request, int timeoutMs) throws VerifiqueseException {
        return fetch("ar_cuit_online", params(request), timeoutMs, CuitOnlineVO.class);
    }

    public final DateasVO queryDateas(LookupRequest request, int timeoutMs) throws VerifiqueseException {
        return fetch("ar_dateas", params(request), timeoutMs, DateasVO.class);
    }

    public final DianRutVO queryDian(LookupRequest request, int timeoutMs) throws VerifiqueseException {
        return fetch("co_dian_rut", params(request), timeoutMs, DianRutVO.class);
    }

    public final CostaRicaInfoVO queryCostaRicaFodesaf(LookupRequest request, int timeoutMs) throws VerifiqueseException {
        return fetch("cr_fodesaf", params(request), timeoutMs, CostaRicaInfoVO.class);
    }

    public final GenealogVO queryChileGenealog(LookupRequest request, int timeoutMs) throws VerifiqueseException {
        return fetch("cl_genealog", params(request), timeoutMs, GenealogVO.class);
    }

    public final PeruInfoVO queryPeruJne(LookupRequest request, int timeoutMs) throws VerifiqueseException {
        return fetch("pe_jne", params(request), timeoutMs, PeruInfoVO.class);
    }

    public final PeruInfoVO queryPeruLicencia(LookupRequest request, int timeoutMs) throws VerifiqueseException {
        return fetch("pe_licencia", params(request), timeoutMs, PeruInfoVO.class);
    }

    public final PermisoEspecialPermanenciaVEDocument queryColombiaMigracion(LookupRequest request, int timeoutMs) throws VerifiqueseException {
        return fetch("co_migracion", params(request), timeoutMs, PermisoEspecialPermanenciaVEDocument.class);
    }

    public final CostaRicaInfoVO queryCcssMorosidad(LookupRequest request, int timeoutMs) throws VerifiqueseException {
        return fetch("cr_morosidad", params(request), timeoutMs, CostaRicaInfoVO.class);
    }

    public final EcuadorInfoVO queryEcuadorAnt(LookupRequest request, int timeoutMs) throws VerifiqueseException {
        return fetch("ec_ant", params(request), timeoutMs, EcuadorInfoVO.class);
    }

    public final EcuadorInfoVO queryEcuadorAntecedentes(LookupRequest request, int timeoutMs) throws VerifiqueseException {
        return fetch("ec_antecedentes", params(request), timeoutMs, EcuadorInfoVO.class);
    }

    public final DirMovVO queryEcuadorDirmov(LookupRequest request, int timeoutMs) throws VerifiqueseException {
        return fetch("ec_dirmov", params(request), timeoutMs, DirMovVO.class);
    }

    public final NombreRutVO queryChileNombreRut(LookupRequest request, int timeoutMs) throws VerifiqueseException {
        return fetch("cl_nombre_rut", params(request), timeoutMs, NombreRutVO.class);
    }

    public final ProcuraduriaVO queryProcuraduria(LookupRequest request, int timeoutMs) throws VerifiqueseException {
        return fetch("co_procuraduria", params(request), timeoutMs, ProcuraduriaVO.class);
    }

    public final CostaRicaInfoVO queryCostaRicaPuesto(LookupRequest request, int timeoutMs) throws VerifiqueseException {
        return fetch("cr_puesto", params(request), timeoutMs, CostaRicaInfoVO.class);
    }

    public final ReniecVO queryPeruReniec(LookupRequest request, int timeoutMs) throws VerifiqueseException {
        return fetch("pe_reniec", params(request), timeoutMs, ReniecVO.class);
    }

    public final SisbenPuntajeVO querySisben(LookupRequest request, int timeoutMs) throws VerifiqueseException {
        return fetch("co_sisben", params(request), timeoutMs, SisbenPuntajeVO.class);
    }

    public final SunatVO queryPeruSunat(LookupRequest request, int timeoutMs) throws VerifiqueseException {
        return fetch("pe_sunat", params(request), timeoutMs, SunatVO.class);
    }

    public final CostaRicaInfoVO queryCcssValidacion(LookupRequest request, int timeoutMs) throws VerifiqueseException {
        return fetch("cr_validacion", params(request), timeoutMs, CostaRicaInfoVO.class);
    }

    public final GuatemalaInfoVO queryGuatemalaValuador(LookupRequest request, int timeoutMs) throws VerifiqueseException {
        return fetch("gt_valuadores", params(request), timeoutMs, GuatemalaInfoVO.class);
    }

    public final RuesVO queryRues(LookupRequest request, int timeoutMs) throws VerifiqueseException {
        return fetch("co_rues", params(request), timeoutMs, RuesVO.class);
    }

    /**
     * Status of a Chilean cédula: from the PDF417 card (RUN, serial number, nationality) or from
     * the validation URL of the QR card; null values are not sent.
     */
    public static EstadoCedulaChileVO queryChileCedulaStatus(int timeoutMs, String run, String numeroSerie, String nacionalidad, String urlValidacion) throws VerifiqueseException {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("documentNumber", run);
        params.put("numeroSerie", numeroSerie);
        params.put("nacionalidad", nacionalidad);
        params.put("urlValidacion", urlValidacion);
        return fetch("cl_estado_cedula", params, timeoutMs, EstadoCedulaChileVO.class);
    }

    private static Map<String, String> params(LookupRequest request) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("documentNumber", request.documentNumber);
        params.put("secondaryId", request.secondaryId);
        return params;
    }

    /**
     * GETs one source of the registry and maps its JSON onto type. 200 → the record (fuenteFallo
     * "NO" unless the answer carries its own); anything else throws.
     */
    private static <T> T fetch(String source, Map<String, String> params, int timeoutMs, Class<T> type) throws VerifiqueseException {
        Properties properties = GlobalApplication.loadProperties();
        String base = properties == null ? null : properties.getProperty(REGISTRY_URL_KEY);
        if (base == null || base.isEmpty()) {
            throw new VerifiqueseException("ERROR");
        }
        HttpURLConnection connection = null;
        try {
            StringBuilder url = new StringBuilder(base).append('/').append(source);
            char separator = '?';
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    url.append(separator).append(param.getKey()).append('=')
                            .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                    separator = '&';
                }
            }
            connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setRequestProperty("Accept", "application/json");
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new VerifiqueseException("ERROR");
            }
            JsonObject record = JsonParser.parseString(readBody(connection.getInputStream())).getAsJsonObject();
            if (!record.has("fuenteFallo")) {
                record.addProperty("fuenteFallo", "NO");
            }
            return GSON.fromJson(record, type);
        } catch (SocketTimeoutException e) {
            throw new VerifiqueseException("VFQ-TO");
        } catch (VerifiqueseException e) {
            throw e;
        } catch (Exception e) {
            throw new VerifiqueseException("ERROR");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readBody(InputStream in) throws java.io.IOException {
        try (InputStream body = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = body.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
