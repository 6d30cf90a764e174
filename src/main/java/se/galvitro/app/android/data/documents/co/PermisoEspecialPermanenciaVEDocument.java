/*
 * Holds the data read from a permiso especial de permanencia and turns it into readable text. The
 * setters fill the fields one at a time. getDetails then builds one "label + value" line for each
 * field that has a value, and takes each label from the app's string resources through
 * GlobalApplication.appContext. Every field carries @Expose, so a Gson instance built to honor
 * that annotation includes it. The two clear methods reset a value so that it drops out of the
 * details text, or goes back to the default an int field holds.
 */
package se.galvitro.app.android.data.documents.co;

import com.google.gson.annotations.Expose;

import se.galvitro.app.android.data.documents.Document;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import se.galvitro.vo.PersonaVO;

public class PermisoEspecialPermanenciaVEDocument extends Document{

    // Constantes
    public static final int BARCODE_TYPE_CO_QR = 1;

    /**
     * Atributos del documento.
     *
     *   barcodeType;  //Referencia al tipo de barcode usado.
     *   birthDay;  //Campo de fecha de nacimiento.
     * 	 expeditionDate;  //Campo de fecha de expedicion.
     *   gender;     //Campo para el genero del cedulado.
     *   nationality; //Nacionalidad del cedulado
     * 	 numberCI;  //Número de identificación.
     * 	 stateDocument; //Indica el estado del documento
     * 	 personaVO; //Persona asociada.
     */
    @Expose
    private int PEPType;
    @Expose
    private String numberSerie;
    @Expose
    private int barcodeType;
    @Expose
    private String birthDay;
    @Expose
    private String expeditionDate;
    @Expose
    private String gender;
    @Expose
    private String nationality;
    @Expose
    private String numberCI;
    @Expose
    private String fuenteFallo;
    @Expose
    private String stateDocument;
    @Expose
    private String urlValidation;
    @Expose
    private PersonaVO personaVO;

    /**
     * Appends one line for each field that is neither null nor empty, in a fixed order: ID number,
     * gender, nationality, birth date, expedition date, document state, serial number. For
     * example, with only numberCI = "123" and gender set, the result is two lines, each ending in
     * "\n". PEPType, barcodeType, fuenteFallo, urlValidation and personaVO never appear. Each
     * label lookup casts appContext to GlobalApplication, so that context must be set, and be of
     * that type, before this runs.
     */
    @Override
    public String getDetails() {
        final StringBuilder datos = new StringBuilder();

        // The labels come from resources, so the text follows the app's locale. The value is
        // appended right after the label, and no separator is added here.
        if (this.numberCI != null && !"".equals(this.numberCI))
            datos.append(((GlobalApplication) GlobalApplication.appContext).getString(R.string.texto_numero_cedula))
                    .append(this.numberCI)
                    .append("\n");

        if (this.gender != null && !"".equals(this.gender))
            datos.append(((GlobalApplication) GlobalApplication.appContext).getString(R.string.texto_sexo))
                    .append(this.gender)
                    .append("\n");

        if (this.nationality != null && !"".equals(this.nationality))
            datos.append(((GlobalApplication) GlobalApplication.appContext).getString(R.string.texto_nacionalidad))
                    .append(this.nationality)
                    .append("\n");

        if (this.birthDay != null && !"".equals(this.birthDay))
            datos.append(((GlobalApplication) GlobalApplication.appContext).getString(R.string.texto_fecha_nacimiento))
                    .append(this.birthDay)
                    .append("\n");

        if (this.expeditionDate != null && !"".equals(this.expeditionDate))
            datos.append(((GlobalApplication) GlobalApplication.appContext).getString(R.string.texto_fecha_expedicion))
                    .append(this.expeditionDate)
                    .append("\n");

        if (this.stateDocument != null && !"".equals(this.stateDocument))
            datos.append(((GlobalApplication) GlobalApplication.appContext).getString(R.string.texto_estado_documento))
                    .append(this.stateDocument)
                    .append("\n");

        if (this.numberSerie != null && !"".equals(this.numberSerie))
            datos.append(((GlobalApplication) GlobalApplication.appContext).getString(R.string.texto_numero_serie))
                    .append(this.numberSerie)
                    .append("\n");

        return datos.toString();
    }

    /**
     * Resets the serial number to the empty string, which getDetails treats like null and leaves
     * out of the text.
     */
    public void clearNumberSerie(String numberSerie) {
        this.numberSerie = "";
    }

    public PersonaVO getPersonaVO() {
        return personaVO;
    }

    /**
     * Resets barcodeType to 0, the same value an int field holds before any assignment.
     */
    public void clearBarcodeType(int barcodeType) {
        this.barcodeType = 0;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setExpeditionDate(String expeditionDate) {
        this.expeditionDate = expeditionDate;
    }

    public void setFuenteFallo(String fuenteFallo) {
        this.fuenteFallo = fuenteFallo;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNumberCI(String numberCI) {
        this.numberCI = numberCI;
    }

    public void setPEPType(int PEPType) {
        this.PEPType = PEPType;
    }

    public void setPersonaVO(PersonaVO personaVO) {
        this.personaVO = personaVO;
    }

    public void setStateDocument(String stateDocument) {
        this.stateDocument = stateDocument;
    }

    public void setUrlValidation(String urlValidation) {
        this.urlValidation = urlValidation;
    }
}
