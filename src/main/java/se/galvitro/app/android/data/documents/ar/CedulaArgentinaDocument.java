/*
 * Holds the extra fields of one document kind and renders them as Spanish label lines for display.
 * Values arrive through setters as ready-made strings. getDetails joins only the ones that are set
 * and non-empty. LicenciaConduccionArgentinaDocument can embed an instance and prints its details
 * as part of its own.
 */
package se.galvitro.app.android.data.documents.ar;

import com.google.gson.annotations.Expose;

import se.galvitro.app.android.data.documents.Document;

public class CedulaArgentinaDocument extends Document {

    @Expose
    private String numberTramit;
    @Expose
    private String exemplar;
    @Expose
    private String gender;
    @Expose
    private String birthDay;
    @Expose
    private String expeditionDate;
    @Expose
    private int barcodeType;

    public final String getGender() {
        return gender;
    }

    public final void setBarcodeType(int barcodeType) {
        this.barcodeType = LicenciaConduccionArgentinaDocument.BARCODE_TYPE_CH_PDF417;
    }

    public final void setNumberTramit(String numberTramit) {
        this.numberTramit = numberTramit;
    }

    public final void setExemplar(String exemplar) {
        this.exemplar = exemplar;
    }

    public final void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public final void setExpeditionDate(String expeditionDate) {
        this.expeditionDate = expeditionDate;
    }

    public final void setGender(final String gender) {
        this.gender = gender;
    }


    /**
     * Appends one "Label: value\n" line per field in a fixed order: trámite number, exemplar, sex,
     * birth date, expedition date. barcodeType and the base-class fields are not printed. With
     * only gender set to "F", the result is "Sexo: F\n". With nothing set, it is the empty string.
     */
    @Override
    public final String getDetails() {
        final StringBuilder stringBuilder = new StringBuilder();
        // Null and empty strings are both skipped. A string of spaces is not empty, so it is still
        // printed.
        if (numberTramit != null && !"".equals(numberTramit)) {
            stringBuilder.append("Número trámite: ");
            stringBuilder.append(numberTramit);
            stringBuilder.append("\n");
        }
        if (exemplar != null && !"".equals(exemplar)) {
            stringBuilder.append("Ejemplar: ");
            stringBuilder.append(exemplar);
            stringBuilder.append("\n");
        }
        if (gender != null && !"".equals(gender)) {
            stringBuilder.append("Sexo: ");
            stringBuilder.append(gender);
            stringBuilder.append("\n");
        }
        if (birthDay != null && !"".equals(birthDay)) {
            stringBuilder.append("Fecha de nacimiento: ");
            stringBuilder.append(birthDay);
            stringBuilder.append("\n");
        }
        if (expeditionDate != null && !"".equals(expeditionDate)) {
            stringBuilder.append("Fecha de expedición: ");
            stringBuilder.append(expeditionDate);
            stringBuilder.append("\n");
        }

        return stringBuilder.toString();
    }
}
