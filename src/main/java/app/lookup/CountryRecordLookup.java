/*
 * Wraps one remote record check per country or registry source behind a uniform call. Each public
 * method packs its arguments into a LookupRequest (or passes them straight through), runs the
 * matching CountryChecks query with the caller's timeout, and returns the value object that query
 * produces. The class has no fields, and each call builds its own checker, so lookups share no
 * state. Most successes are stamped with fuenteFallo "NO". A VerifiqueseException is caught and
 * turned into a placeholder stamped "SI", built inline or through FallbackFactory, whose PersonaVO
 * usually carries the requested document number and an empty name filed under the source's key.
 */
package app.lookup;

import se.galvitro.app.android.exception.VerifiqueseException;

import java.util.ArrayList;

import fallback.FallbackFactory;
import app.logging.AppLogger;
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
import se.galvitro.vo.AnecVO;
import se.galvitro.vo.ArgentinaInfoVO;
import se.galvitro.vo.ChileRutificadorVO;
import se.galvitro.vo.CopniaVO;
import se.galvitro.vo.CostaRicaInfoVO;
import se.galvitro.vo.CpaeVO;
import se.galvitro.vo.DianRutVO;
import se.galvitro.vo.EcuadorInfoVO;
import se.galvitro.vo.EstadoCedulaChileVO;
import se.galvitro.vo.NombreCompletoVO;
import se.galvitro.vo.PersonaVO;
import se.galvitro.vo.ProcuraduriaVO;
import se.galvitro.vo.SisbenPuntajeVO;

/**
 * Within this class, lookupSisben reads fuenteFallo "SI" as a failed query. BackgroundTask creates
 * an instance, calls lookupEcuadorPenalRecords and reads the name stored under
 * EC_ANTECEDENTES_PENALES.
 */
public final class CountryRecordLookup {

    static {
        ArrayList<String> sourceNames = new ArrayList<>();
        sourceNames.add("BDUA");
        sourceNames.add("RUAF");
        sourceNames.add("SIMIT");
        sourceNames.add("PROCURADURIA");
    }

    /**
     * There are no fields to initialise; every lookup method creates its own CountryChecks on each
     * call.
     */
    public CountryRecordLookup() {
    }

    /**
     * Builds the request with the one-argument LookupRequest constructor and runs the
     * cédula-expiry query. On failure it hands the placeholder to FallbackFactory with the key
     * CR_VENCIMIENTO_CEDULAR_TSE. The FODESAF, morosidad, voting-place and rights-validation
     * lookups follow the same pattern with other keys.
     */
    public final CostaRicaInfoVO lookupCostaRicaCedulaExpiry(int timeoutMs, String id) {
        LookupRequest request = new LookupRequest(id);
        CountryChecks checks = new CountryChecks();
        try {
            CostaRicaInfoVO response = checks.queryCostaRicaVencimiento(request, timeoutMs);
            // Marks a real answer as not failed, overwriting whatever flag the checker set, so
            // callers can tell it apart from an "SI" placeholder.
            response.setFuenteFallo("NO");
            return response;
        } catch (VerifiqueseException e) {
            // Logs a warning with no message or exception detail, then degrades to a placeholder
            // instead of rethrowing. A VerifiqueseException therefore never reaches the caller,
            // but any other exception still propagates.
            AppLogger.getLogger(CountryRecordLookup.class).warn();
            return FallbackFactory.costaRicaFallback(request, "CR_VENCIMIENTO_CEDULAR_TSE");
        }
    }

    /**
     * Unlike the id-based lookups, this one fills documentNumber on an empty LookupRequest and
     * builds its checker with CountryChecks(0). CPAE, COPNIA, Procuraduria and SISBEN use the same
     * form.
     */
    public final AnecVO lookupAnec(int timeoutMs, String documentNumber) {
        LookupRequest request = new LookupRequest();
        request.documentNumber = documentNumber;
        CountryChecks checks = new CountryChecks(0);
        try {
            AnecVO response = checks.queryAnec(request, timeoutMs);
            response.setFuenteFallo("NO");
            return response;
        } catch (VerifiqueseException e) {
            AppLogger.getLogger(CountryRecordLookup.class).warn();
            // The placeholder comes from anecFallback, which receives the whole request; unlike
            // costaRicaFallback, no source key is passed.
            return FallbackFactory.anecFallback(request);
        }
    }

    // ---- Argentina ----

    public final ArgentinaInfoVO lookupArgentinaInfo(int timeoutMs, String id) {
        LookupRequest request = new LookupRequest(id);
        CountryChecks checks = new CountryChecks();
        try {
            // Any ArgentinaInfoVO the AFIP query returns counts as a success. No warning is logged
            // on this method's failure path.
            ArgentinaInfoVO response = checks.queryArgentinaAfip(request, timeoutMs);
            response.setFuenteFallo("NO");
            return response;
        } catch (VerifiqueseException e) {
            // Fallback result with an empty name under the source key
            ArgentinaInfoVO result = new ArgentinaInfoVO();
            PersonaVO persona = new PersonaVO();
            // All four name parts are set to the empty string and tipoNombre to 4; every inline
            // placeholder in this class writes these same values.
            NombreCompletoVO name = new NombreCompletoVO();
            name.setPrimerApellido("");
            name.setPrimerNombre("");
            name.setSegundoApellido("");
            name.setSegundoNombre("");
            name.setTipoNombre(4);
            // The document number is copied from the request so the placeholder still identifies
            // who was looked up. Country "CO" and document type "01" are fixed values, identical
            // in every inline placeholder here.
            persona.setNumeroDocumento(request.documentNumber);
            persona.setPais("CO");
            persona.setTipoDocumento("01");
            // The empty name is filed under AR_RUTIFICADOR, so a caller that looks names up by
            // this key finds an entry rather than nothing.
            persona.getNombres().put("AR_RUTIFICADOR", name);
            result.setPersonaVO(persona);
            // The "SI" flag is what separates this from a real answer, whose flag is forced to
            // "NO" on the success path.
            result.setFuenteFallo("SI");
            return result;
        }
    }

    // ---- CPAE ----

    public final CpaeVO lookupCpae(int timeoutMs, String documentNumber) {
        LookupRequest request = new LookupRequest();
        request.documentNumber = documentNumber;
        CountryChecks checks = new CountryChecks(0);
        try {
            CpaeVO response = checks.queryCpae(request, timeoutMs);
            response.setFuenteFallo("NO");
            return response;
        } catch (VerifiqueseException e) {
            AppLogger.getLogger(CountryRecordLookup.class).warn();
            // Builds the CPAE placeholder inline, but takes its PersonaVO from
            // FallbackFactory.personaFallback with the source key CPAE. estado and registro are
            // set to empty strings.
            CpaeVO result = new CpaeVO();
            result.setEstado("");
            result.setFuenteFallo("SI");
            result.setPersonaVO(FallbackFactory.personaFallback(request, "CPAE"));
            result.setRegistro("");
            return result;
        }
    }

    // ---- Chile ----

    public final ChileRutificadorVO lookupChileRutificador(int timeoutMs, String id) {
        LookupRequest request = new LookupRequest(id);
        CountryChecks checks = new CountryChecks();
        try {
            ChileRutificadorVO response = checks.queryChileRutificador(request, timeoutMs);
            response.setFuenteFallo("NO");
            return response;
        } catch (VerifiqueseException e) {
            AppLogger.getLogger(CountryRecordLookup.class).warn();
            ChileRutificadorVO result = new ChileRutificadorVO();
            PersonaVO persona = new PersonaVO();
            NombreCompletoVO name = new NombreCompletoVO();
            name.setPrimerApellido("");
            name.setPrimerNombre("");
            name.setSegundoApellido("");
            name.setSegundoNombre("");
            name.setTipoNombre(4);
            persona.setNumeroDocumento(request.documentNumber);
            persona.setPais("CO");
            persona.setTipoDocumento("01");
            // Apart from this CL_RUTIFICADOR key, the placeholder matches the Argentina one field
            // for field; unlike that method, a warning is logged first.
            persona.getNombres().put("CL_RUTIFICADOR", name);
            result.setPersonaVO(persona);
            result.setFuenteFallo("SI");
            return result;
        }
    }

    // ---- COPNIA ----

    public final CopniaVO lookupCopnia(int timeoutMs, String documentNumber) {
        LookupRequest request = new LookupRequest();
        request.documentNumber = documentNumber;
        CountryChecks checks = new CountryChecks(0);
        try {
            CopniaVO response = checks.queryCopnia(request, timeoutMs);
            response.setFuenteFallo("NO");
            return response;
        } catch (VerifiqueseException e) {
            AppLogger.getLogger(CountryRecordLookup.class).warn();
            // The placeholder is built by copniaFallback from the request alone.
            return FallbackFactory.copniaFallback(request);
        }
    }

    // ---- Argentina CUIT Online ----

    public final CuitOnlineVO lookupCuitOnline(int timeoutMs, String id) {
        LookupRequest request = new LookupRequest(id);
        CountryChecks checks = new CountryChecks();
        try {
            // The query's result is returned unchanged. fuenteFallo is not forced to "NO" here, so
            // it keeps whatever CountryChecks set.
            return checks.queryCuitOnline(request, timeoutMs);
        } catch (VerifiqueseException e) {
            // No warning is logged on this path. The empty name is keyed AR_CUIT_ONLINE.
            CuitOnlineVO result = new CuitOnlineVO();
            PersonaVO persona = new PersonaVO();
            NombreCompletoVO name = new NombreCompletoVO();
            name.setPrimerApellido("");
            name.setPrimerNombre("");
            name.setSegundoApellido("");
            name.setSegundoNombre("");
            name.setTipoNombre(4);
            persona.setNumeroDocumento(request.documentNumber);
            persona.setPais("CO");
            persona.setTipoDocumento("01");
            persona.getNombres().put("AR_CUIT_ONLINE", name);
            result.setPersonaVO(persona);
            result.setFuenteFallo("SI");
            return result;
        }
    }

    // ---- Argentina DATEAS ----

    public final DateasVO lookupDateas(int timeoutMs, String id) {
        LookupRequest request = new LookupRequest(id);
        CountryChecks checks = new CountryChecks();
        try {
            // As with CUIT Online, the result is returned without restamping fuenteFallo, and a
            // failure is not logged.
            return checks.queryDateas(request, timeoutMs);
        } catch (VerifiqueseException e) {
            DateasVO result = new DateasVO();
            PersonaVO persona = new PersonaVO();
            NombreCompletoVO name = new NombreCompletoVO();
            name.setPrimerApellido("");
            name.setPrimerNombre("");
            name.setSegundoApellido("");
            name.setSegundoNombre("");
            name.setTipoNombre(4);
            persona.setNumeroDocumento(request.documentNumber);
            persona.setPais("CO");
            persona.setTipoDocumento("01");
            persona.getNombres().put("AR_DATEAS", name);
            result.setPersonaVO(persona);
            // DATEAS results also carry a cuit field, which is emptied here in addition to the
            // name under AR_DATEAS.
            result.setCuit("");
            result.setFuenteFallo("SI");
            return result;
        }
    }

    // ---- DIAN RUT ----

    public final DianRutVO lookupDianRut(int timeoutMs, String secondaryId, String documentNumber) {
        CountryChecks checks = new CountryChecks();
        LookupRequest request = new LookupRequest();
        request.documentNumber = documentNumber;
        // This source takes secondaryId alongside the document number, and both travel on the same
        // request object.
        request.secondaryId = secondaryId;
        try {
            DianRutVO response = checks.queryDian(request, timeoutMs);
            response.setFuenteFallo("NO");
            return response;
        } catch (VerifiqueseException e) {
            AppLogger.getLogger(CountryRecordLookup.class).warn();
            DianRutVO result = new DianRutVO();
            // Empties the verification digit and estado, and files the name under DIAN-RUT.
            // Lookups by key must match exactly, hyphen included, as with MIGRACION-COLOMBIA and
            // SISBEN-PUNTAJE below.
            result.setDigitoVerificacion("");
            result.setEstado("");
            result.setFuenteFallo("SI");
            PersonaVO persona = new PersonaVO();
            NombreCompletoVO name = new NombreCompletoVO();
            name.setPrimerApellido("");
            name.setPrimerNombre("");
            name.setSegundoApellido("");
            name.setSegundoNombre("");
            name.setTipoNombre(4);
            persona.setNumeroDocumento(request.documentNumber);
            persona.setPais("CO");
            persona.setTipoDocumento("01");
            persona.getNombres().put("DIAN-RUT", name);
            result.setPersonaVO(persona);
            return result;
        }
    }

    // ---- Chile Estado Cedula ----

    public final EstadoCedulaChileVO lookupEstadoCedulaChile(int timeoutMs, String run, String serialNumber, String nationality, String validationUrl) {
        new CountryChecks();
        try {
            // The status query is called statically with the raw run, serial number, nationality
            // and validation URL, not through a LookupRequest.
            EstadoCedulaChileVO response = CountryChecks.queryChileCedulaStatus(timeoutMs, run, serialNumber, nationality, validationUrl);
            response.setFuenteFallo("NO");
            return response;
        } catch (VerifiqueseException e) {
            AppLogger.getLogger(CountryRecordLookup.class).warn();
            // This placeholder gets no PersonaVO and no name entry here, only empty estado, serial
            // number, run and document type alongside the "SI" flag.
            EstadoCedulaChileVO result = new EstadoCedulaChileVO();
            result.setEstado("");
            result.setNumeroSerie("");
            result.setRun("");
            result.setTipoDocumento("");
            result.setFuenteFallo("SI");
            return result;
        }
    }

    // ---- Costa Rica ----

    public final CostaRicaInfoVO lookupCostaRicaFodesafDebtors(int timeoutMs, String id) {
        LookupRequest request = new LookupRequest(id);
        CountryChecks checks = new CountryChecks();
        try {
            CostaRicaInfoVO response = checks.queryCostaRicaFodesaf(request, timeoutMs);
            response.setFuenteFallo("NO");
            return response;
        } catch (VerifiqueseException e) {
            AppLogger.getLogger(CountryRecordLookup.class).warn();
            // Same as the cédula-expiry fallback, but keyed CR_MOROSOS_FODESAF.
            return FallbackFactory.costaRicaFallback(request, "CR_MOROSOS_FODESAF");
        }
    }

    // ---- Chile Genealog ----

    public final GenealogVO lookupGenealog(int timeoutMs, String id) {
        LookupRequest request = new LookupRequest(id);
        CountryChecks checks = new CountryChecks();
        try {
            GenealogVO response = checks.queryChileGenealog(request, timeoutMs);
            response.setFuenteFallo("NO");
            return response;
        } catch (VerifiqueseException e) {
            // No warning is logged before building the CL_GENEALOG placeholder.
            GenealogVO result = new GenealogVO();
            PersonaVO persona = new PersonaVO();
            NombreCompletoVO name = new NombreCompletoVO();
            name.setPrimerApellido("");
            name.setPrimerNombre("");
            name.setSegundoApellido("");
            name.setSegundoNombre("");
            name.setTipoNombre(4);
            persona.setNumeroDocumento(request.documentNumber);
            persona.setPais("CO");
            persona.setTipoDocumento("01");
            persona.getNombres().put("CL_GENEALOG", name);
            result.setPersonaVO(persona);
            result.setFuenteFallo("SI");
            return result;
        }
    }

    // ---- Peru JNE ----

    public final PeruInfoVO lookupPeruJne(int timeoutMs, String id) {
        LookupRequest request = new LookupRequest(id);
        CountryChecks checks = new CountryChecks();
        try {
            // The result is returned as the checker produced it, without forcing fuenteFallo to
            // "NO".
            return checks.queryPeruJne(request, timeoutMs);
        } catch (VerifiqueseException e) {
            AppLogger.getLogger(CountryRecordLookup.class).warn();
            // A minimal placeholder: only the "SI" flag and a personaFallback persona keyed
            // PE_JNE.
            PeruInfoVO result = new PeruInfoVO();
            result.setFuenteFallo("SI");
            result.setPersonaVO(FallbackFactory.personaFallback(request, "PE_JNE"));
            return result;
        }
    }

    // ---- Peru Licencia Conducir ----

    public final PeruInfoVO lookupPeruLicenciaConducir(int timeoutMs, String id) {
        LookupRequest request = new LookupRequest(id);
        CountryChecks checks = new CountryChecks();
        try {
            // The success path returns the result as is, and the failure path mirrors the JNE
            // placeholder.
            return checks.queryPeruLicencia(request, timeoutMs);
        } catch (VerifiqueseException e) {
            AppLogger.getLogger(CountryRecordLookup.class).warn();
            PeruInfoVO result = new PeruInfoVO();
            result.setFuenteFallo("SI");
            // Same minimal shape as the JNE placeholder, keyed PE_LICENCIA_CONDUCIR_MTC.
            result.setPersonaVO(FallbackFactory.personaFallback(request, "PE_LICENCIA_CONDUCIR_MTC"));
            return result;
        }
    }

    // ---- Colombia migration ----

    public final PermisoEspecialPermanenciaVEDocument lookupColombiaMigration(int timeoutMs, String secondaryId, String documentNumber) {
        CountryChecks checks = new CountryChecks();
        LookupRequest request = new LookupRequest();
        request.documentNumber = documentNumber;
        request.secondaryId = secondaryId;
        try {
            PermisoEspecialPermanenciaVEDocument response = checks.queryColombiaMigracion(request, timeoutMs);
            response.setFuenteFallo("NO");
            return response;
        } catch (VerifiqueseException e) {
            AppLogger.getLogger(CountryRecordLookup.class).warn();
            PermisoEspecialPermanenciaVEDocument result = new PermisoEspecialPermanenciaVEDocument();
            // Each document field is reset before the persona is attached. Text fields become "",
            // and PEP type and barcode type become 0.
            result.setPEPType(0);
            result.setNumberCI("");
            result.setGender("");
            result.setNationality("");
            result.setBirthDay("");
            result.setExpeditionDate("");
            result.setStateDocument("");
            result.clearNumberSerie("");
            result.setUrlValidation("");
            result.clearBarcodeType(0);
            PersonaVO persona = new PersonaVO();
            NombreCompletoVO name = new NombreCompletoVO();
            name.setPrimerApellido("");
            name.setPrimerNombre("");
            name.setSegundoApellido("");
            name.setSegundoNombre("");
            name.setTipoNombre(4);
            persona.setNumeroDocumento(request.documentNumber);
            persona.setPais("CO");
            persona.setTipoDocumento("01");
            // The empty name is keyed MIGRACION-COLOMBIA; country and document type are the same
            // fixed values as elsewhere.
            persona.getNombres().put("MIGRACION-COLOMBIA", name);
            result.setPersonaVO(persona);
            result.setFuenteFallo("SI");
            return result;
        }
    }

    public final CostaRicaInfoVO lookupCostaRicaTseMorosidad(int timeoutMs, String id) {
        LookupRequest request = new LookupRequest(id);
        CountryChecks checks = new CountryChecks();
        try {
            // Runs the CCSS morosidad query. On failure, the placeholder key passed to
            // costaRicaFallback is MorosidadTse, which is mixed-case unlike most keys here.
            CostaRicaInfoVO response = checks.queryCcssMorosidad(request, timeoutMs);
            response.setFuenteFallo("NO");
            return response;
        } catch (VerifiqueseException e) {
            AppLogger.getLogger(CountryRecordLookup.class).warn();
            return FallbackFactory.costaRicaFallback(request, "MorosidadTse");
        }
    }

    public final EcuadorInfoVO lookupEcuadorAnt(int timeoutMs, String id) {
        LookupRequest request = new LookupRequest(id);
        CountryChecks checks = new CountryChecks();
        try {
            EcuadorInfoVO response = checks.queryEcuadorAnt(request, timeoutMs);
            response.setFuenteFallo("NO");
            return response;
        } catch (VerifiqueseException e) {
            AppLogger.getLogger(CountryRecordLookup.class).warn();
            EcuadorInfoVO result = new EcuadorInfoVO();
            result.setFuenteFallo("SI");
            // On failure only the flag and a personaFallback persona keyed EC_ANT are set.
            result.setPersonaVO(FallbackFactory.personaFallback(request, "EC_ANT"));
            return result;
        }
    }

    public final EcuadorInfoVO lookupEcuadorPenalRecords(int timeoutMs, String id) {
        LookupRequest request = new LookupRequest(id);
        CountryChecks checks = new CountryChecks();
        try {
            EcuadorInfoVO response = checks.queryEcuadorAntecedentes(request, timeoutMs);
            response.setFuenteFallo("NO");
            return response;
        } catch (VerifiqueseException e) {
            AppLogger.getLogger(CountryRecordLookup.class).warn();
            EcuadorInfoVO result = new EcuadorInfoVO();
            result.setFuenteFallo("SI");
            // BackgroundTask reads the name under this same EC_ANTECEDENTES_PENALES key. After a
            // failed query it therefore gets the placeholder's empty name instead of null.
            result.setPersonaVO(FallbackFactory.personaFallback(request, "EC_ANTECEDENTES_PENALES"));
            return result;
        }
    }

    // ---- Ecuador ----

    public final DirMovVO lookupDirMov(int timeoutMs, String id) {
        LookupRequest request = new LookupRequest(id);
        CountryChecks checks = new CountryChecks();
        try {
            DirMovVO response = checks.queryEcuadorDirmov(request, timeoutMs);
            response.setFuenteFallo("NO");
            return response;
        } catch (VerifiqueseException e) {
            AppLogger.getLogger(CountryRecordLookup.class).warn();
            DirMovVO result = new DirMovVO();
            // The four name fields on the DirMovVO itself are cleared, as well as the empty
            // NombreCompletoVO filed under EC_DIRMOV below.
            result.clearApellidoMaterno();
            result.clearApellidoPaterno();
            result.clearPrimerNombre();
            result.clearSegundoNombre();
            PersonaVO persona = new PersonaVO();
            NombreCompletoVO name = new NombreCompletoVO();
            name.setPrimerApellido("");
            name.setPrimerNombre("");
            name.setSegundoApellido("");
            name.setSegundoNombre("");
            name.setTipoNombre(4);
            persona.setNumeroDocumento(request.documentNumber);
            persona.setPais("CO");
            persona.setTipoDocumento("01");
            persona.getNombres().put("EC_DIRMOV", name);
            result.setPersonaVO(persona);
            result.setFuenteFallo("SI");
            return result;
        }
    }

    // ---- Chile NombreRut ----

    public final NombreRutVO lookupChileNombreRut(int timeoutMs, String id) {
        LookupRequest request = new LookupRequest(id);
        CountryChecks checks = new CountryChecks();
        try {
            // Neither restamps fuenteFallo on success nor logs on failure; the placeholder is
            // keyed CL_NOMBRE_RUT.
            return checks.queryChileNombreRut(request, timeoutMs);
        } catch (VerifiqueseException e) {
            NombreRutVO result = new NombreRutVO();
            PersonaVO persona = new PersonaVO();
            NombreCompletoVO name = new NombreCompletoVO();
            name.setPrimerApellido("");
            name.setPrimerNombre("");
            name.setSegundoApellido("");
            name.setSegundoNombre("");
            name.setTipoNombre(4);
            persona.setNumeroDocumento(request.documentNumber);
            persona.setPais("CO");
            persona.setTipoDocumento("01");
            persona.getNombres().put("CL_NOMBRE_RUT", name);
            result.setPersonaVO(persona);
            result.setFuenteFallo("SI");
            return result;
        }
    }

    // ---- Government ----

    public final ProcuraduriaVO lookupProcuraduria(int timeoutMs, String secondaryId, String documentNumber) {
        CountryChecks checks = new CountryChecks(0);
        LookupRequest request = new LookupRequest();
        request.secondaryId = secondaryId;
        request.documentNumber = documentNumber;
        try {
            ProcuraduriaVO response = checks.queryProcuraduria(request, timeoutMs);
            response.setFuenteFallo("NO");
            return response;
        } catch (VerifiqueseException e) {
            AppLogger.getLogger(CountryRecordLookup.class).warn();
            ProcuraduriaVO result = new ProcuraduriaVO();
            // estado is emptied and the name is keyed PROCURADURIA. The document number comes from
            // the request, and secondaryId does not appear in the placeholder.
            result.setEstado("");
            result.setFuenteFallo("SI");
            PersonaVO persona = new PersonaVO();
            NombreCompletoVO name = new NombreCompletoVO();
            name.setPrimerApellido("");
            name.setPrimerNombre("");
            name.setSegundoApellido("");
            name.setSegundoNombre("");
            name.setTipoNombre(4);
            persona.setNumeroDocumento(request.documentNumber);
            persona.setPais("CO");
            persona.setTipoDocumento("01");
            persona.getNombres().put("PROCURADURIA", name);
            result.setPersonaVO(persona);
            return result;
        }
    }

    public final CostaRicaInfoVO lookupCostaRicaPuestoVotacion(int timeoutMs, String id) {
        LookupRequest request = new LookupRequest(id);
        CountryChecks checks = new CountryChecks();
        try {
            CostaRicaInfoVO response = checks.queryCostaRicaPuesto(request, timeoutMs);
            response.setFuenteFallo("NO");
            return response;
        } catch (VerifiqueseException e) {
            AppLogger.getLogger(CountryRecordLookup.class).warn();
            // Same delegation to costaRicaFallback, with the voting-place source key as its label.
            return FallbackFactory.costaRicaFallback(request, "PuestoVotacionCostaRica2018");
        }
    }

    public final ReniecVO lookupReniec(int timeoutMs, String id) {
        LookupRequest request = new LookupRequest(id);
        CountryChecks checks = new CountryChecks();
        try {
            ReniecVO response = checks.queryPeruReniec(request, timeoutMs);
            // Success is returned without setting fuenteFallo.
            return response;
        } catch (VerifiqueseException e) {
            AppLogger.getLogger(CountryRecordLookup.class).warn();
            ReniecVO result = new ReniecVO();
            // dni, cui, both surnames and nombres are cleared on the result before the "SI" flag
            // and the PE_RENIEC name are set.
            result.clearDni();
            result.clearCui();
            result.clearApellidoPaterno();
            result.clearApellidoMaterno();
            result.clearNombres();
            result.setFuenteFallo("SI");
            PersonaVO persona = new PersonaVO();
            NombreCompletoVO name = new NombreCompletoVO();
            name.setPrimerApellido("");
            name.setPrimerNombre("");
            name.setSegundoApellido("");
            name.setSegundoNombre("");
            name.setTipoNombre(4);
            persona.setNumeroDocumento(request.documentNumber);
            persona.setPais("CO");
            persona.setTipoDocumento("01");
            persona.getNombres().put("PE_RENIEC", name);
            result.setPersonaVO(persona);
            return result;
        }
    }

    public final SisbenPuntajeVO lookupSisben(int timeoutMs, String secondaryId, String documentNumber) {
        CountryChecks checks = new CountryChecks(0);
        LookupRequest request = new LookupRequest();
        request.documentNumber = documentNumber;
        request.secondaryId = secondaryId;
        try {
            SisbenPuntajeVO response = checks.querySisben(request, timeoutMs);
            // Only a successful response that carries a SISBEN name is returned
            if (response.getFuenteFallo().equals("SI") || response.getPersonaVO().getNombres().get("CO_SISBEN") == null) {
                // A null here means the query ran but gave a failed or nameless result. For
                // example, a response flagged "NO" whose names map lacks CO_SISBEN returns null. A
                // thrown VerifiqueseException yields a filled placeholder instead, so callers must
                // handle both outcomes.
                return null;
            }
            return response;
        } catch (VerifiqueseException e) {
            AppLogger.getLogger(CountryRecordLookup.class).warn();
            SisbenPuntajeVO result = new SisbenPuntajeVO();
            // All text fields of the result are set to "" and the flag to "SI". The placeholder
            // files its name under SISBEN-PUNTAJE, not CO_SISBEN.
            result.setArea("");
            result.setDepartamento("");
            result.setEstado("");
            result.setFechaModificacionEncuesta("");
            result.setFechaModificacionPersona("");
            result.setFicha("");
            result.setFuenteFallo("SI");
            result.setMunicipio("");
            PersonaVO persona = new PersonaVO();
            NombreCompletoVO name = new NombreCompletoVO();
            name.setPrimerApellido("");
            name.setPrimerNombre("");
            name.setSegundoApellido("");
            name.setSegundoNombre("");
            name.setTipoNombre(4);
            persona.setNumeroDocumento(request.documentNumber);
            persona.setPais("CO");
            persona.setTipoDocumento("01");
            persona.getNombres().put("SISBEN-PUNTAJE", name);
            result.setPersonaVO(persona);
            result.setPuntaje("");
            return result;
        }
    }

    // ---- Peru SUNAT ----

    public final SunatVO lookupSunat(int timeoutMs, String id) {
        LookupRequest request = new LookupRequest(id);
        CountryChecks checks = new CountryChecks();
        try {
            // The result is returned as produced; only the failure path sets a flag.
            return checks.queryPeruSunat(request, timeoutMs);
        } catch (VerifiqueseException e) {
            AppLogger.getLogger(CountryRecordLookup.class).warn();
            SunatVO result = new SunatVO();
            // Clears all sixteen SUNAT fields one by one before flagging "SI" and filing the empty
            // name under PE_SUNAT.
            result.clearRuc();
            result.clearRazonSocial();
            result.clearCiiu();
            result.clearFechaActividad();
            result.clearContribuyenteCondicion();
            result.clearContribuyenteTipo();
            result.clearContribuyenteEstado();
            result.clearNombreComercial();
            result.clearFechaInscripcion();
            result.clearDomicilioFiscal();
            result.clearSistemaEmision();
            result.clearSistemaContabilidad();
            result.clearActividadExterior();
            result.clearEmisionElectronica();
            result.clearFechaInscripcionPle();
            result.clearFechaBaja();
            result.setFuenteFallo("SI");
            PersonaVO persona = new PersonaVO();
            NombreCompletoVO name = new NombreCompletoVO();
            name.setPrimerApellido("");
            name.setPrimerNombre("");
            name.setSegundoApellido("");
            name.setSegundoNombre("");
            name.setTipoNombre(4);
            persona.setNumeroDocumento(request.documentNumber);
            persona.setPais("CO");
            persona.setTipoDocumento("01");
            persona.getNombres().put("PE_SUNAT", name);
            result.setPersonaVO(persona);
            return result;
        }
    }

    public final CostaRicaInfoVO lookupCostaRicaValidacionDerechos(int timeoutMs, String id) {
        LookupRequest request = new LookupRequest(id);
        CountryChecks checks = new CountryChecks();
        try {
            // Runs the CCSS validation query; on failure the placeholder key is
            // ValidacionDerechosTse.
            CostaRicaInfoVO response = checks.queryCcssValidacion(request, timeoutMs);
            response.setFuenteFallo("NO");
            return response;
        } catch (VerifiqueseException e) {
            AppLogger.getLogger(CountryRecordLookup.class).warn();
            return FallbackFactory.costaRicaFallback(request, "ValidacionDerechosTse");
        }
    }

    public final GuatemalaInfoVO lookupGuatemalaValuadores(int timeoutMs, String id) {
        LookupRequest request = new LookupRequest(id);
        CountryChecks checks = new CountryChecks();
        try {
            return checks.queryGuatemalaValuador(request, timeoutMs);
        } catch (VerifiqueseException e) {
            AppLogger.getLogger(CountryRecordLookup.class).warn();
            // Logs, flags "SI" and files the empty name under GT_VALUADORES_DICABI. A successful
            // result is returned without restamping its flag.
            GuatemalaInfoVO result = new GuatemalaInfoVO();
            result.setFuenteFallo("SI");
            PersonaVO persona = new PersonaVO();
            NombreCompletoVO name = new NombreCompletoVO();
            name.setPrimerApellido("");
            name.setPrimerNombre("");
            name.setSegundoApellido("");
            name.setSegundoNombre("");
            name.setTipoNombre(4);
            persona.setNumeroDocumento(request.documentNumber);
            persona.setPais("CO");
            persona.setTipoDocumento("01");
            persona.getNombres().put("GT_VALUADORES_DICABI", name);
            result.setPersonaVO(persona);
            return result;
        }
    }
}
