package fallback;

import app.request.LookupRequest;
import se.galvitro.vo.AnecVO;
import se.galvitro.vo.CopniaVO;
import se.galvitro.vo.CostaRicaInfoVO;
import se.galvitro.vo.NombreCompletoVO;
import se.galvitro.vo.PersonaVO;

/**
 * Builds the placeholder results CountryRecordLookup returns when a source fails: a blank name
 * (tipoNombre 4) under the source key, the request's document number, country "CO", document type
 * "01", and fuenteFallo "SI".
 */
public final class FallbackFactory {

    private FallbackFactory() {
    }

    public static PersonaVO personaFallback(LookupRequest request, String key) {
        PersonaVO persona = new PersonaVO();
        NombreCompletoVO name = new NombreCompletoVO();
        name.setPrimerApellido("");
        name.setPrimerNombre("");
        name.setSegundoApellido("");
        name.setSegundoNombre("");
        name.setTipoNombre(NombreCompletoVO.VFQ_TIPO_NOMBRE_ERROR);
        persona.setNumeroDocumento(request.documentNumber);
        persona.setPais("CO");
        persona.setTipoDocumento("01");
        persona.getNombres().put(key, name);
        return persona;
    }

    public static CostaRicaInfoVO costaRicaFallback(LookupRequest request, String key) {
        CostaRicaInfoVO result = new CostaRicaInfoVO();
        result.setFuenteFallo("SI");
        result.setPersonaVO(personaFallback(request, key));
        return result;
    }

    public static AnecVO anecFallback(LookupRequest request) {
        AnecVO result = new AnecVO();
        result.setEstado("");
        result.setRegistro("");
        result.clearSeccional();
        result.clearUltimaActualizacion();
        result.setFuenteFallo("SI");
        result.setPersonaVO(personaFallback(request, "ANEC"));
        return result;
    }

    public static CopniaVO copniaFallback(LookupRequest request) {
        CopniaVO result = new CopniaVO();
        result.setEstado("");
        result.clearMatricula();
        result.clearRegistro();
        result.setFuenteFallo("SI");
        result.setPersonaVO(personaFallback(request, "COPNIA"));
        return result;
    }
}
