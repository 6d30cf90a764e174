/*
 * Describes a Peruvian identity document: nine optional text fields, each marked @Expose for Gson,
 * are rendered by getDetails into a Spanish, line-per-field summary. Values reach the fields
 * either through serialization or through the three setters shown here.
 */
package se.galvitro.app.android.data.documents.pe;

import com.google.gson.annotations.Expose;

import se.galvitro.app.android.data.documents.Document;

public class DNIPeruDocument extends Document {

    @Expose
    private String checkDigit;
    @Expose
    private String birthDay;
    @Expose
    private String placeBirth;
    @Expose
    private String gender;
    @Expose
    private String civilStatus;
    @Expose
    private String inscriptionDate;
    @Expose
    private String issueDate;
    @Expose
    private String expirationDate;
    @Expose
    private String controlNumber;

    /**
     * Builds the summary in a fixed order from check digit to control number, appending "label:
     * value" plus a newline only for fields that are neither null nor "". With every field empty
     * the result is "" rather than null. For example, checkDigit "7" and gender "M" with the rest
     * null yields "Documento con digíto de verificación: 7\nSexo: M\n".
     */
    @Override
    public final String getDetails() {
        StringBuilder detalle = new StringBuilder();
        if (checkDigit != null && !"".equals(checkDigit)) {
            detalle.append("Documento con digíto de verificación: ").append(checkDigit).append("\n");
        }

        if (birthDay != null && !"".equals(birthDay)) {
            detalle.append("Fecha de nacimiento: ").append(birthDay).append("\n");
        }

        if (placeBirth != null && !"".equals(placeBirth)) {
            detalle.append("Lugar de nacimiento:").append(placeBirth).append("\n");
        }

        if (gender != null && !"".equals(gender)) {
            detalle.append("Sexo: ").append(gender).append("\n");
        }

        if (civilStatus != null && !"".equals(civilStatus)) {
            detalle.append("Estado civil: ").append(civilStatus).append("\n");
        }

        if (inscriptionDate != null && !"".equals(inscriptionDate)) {
            detalle.append("Fecha de inscripción: ").append(inscriptionDate).append("\n");
        }

        if (issueDate != null && !"".equals(issueDate)) {
            detalle.append("Fecha de emisión: ").append(issueDate).append("\n");
        }

        if (expirationDate != null && !"".equals(expirationDate)) {
            detalle.append("Fecha de expiración: ").append(expirationDate).append("\n");
        }

        if (controlNumber != null && !"".equals(controlNumber)) {
            detalle.append("Números de control: ").append(controlNumber).append("\n");
        }

        return detalle.toString();
    }

    /**
     * Plain setters that overwrite the field as given, null or "" included; either value simply
     * drops that line from getDetails.
     */
    public final void setCheckDigit(String checkDigit) {
        this.checkDigit = checkDigit;
    }

    public final void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public final void setControlNumber(String controlNumber) {
        this.controlNumber = controlNumber;
    }
}
