package se.galvitro.app.android.data.documents.ni;

import com.google.gson.annotations.Expose;

import se.galvitro.app.android.data.documents.Document;

/**
 * Clase modelo para los documentos del tipo Cedula de Nicaragua.
 *
 */
public class CedulaNicaraguaDocument extends Document {

    @Expose
    private String birthDay;  //Campo de fecha de nacimiento.
    @Expose
    private int barcodeType;  //Referencia al tipo de barcode usado.
    @Expose
    private String municipalityCode;  //Campo de código de municipio.

    /**
     * The municipality code comes first, then the birth date, each only when non-null and
     * non-empty. barcodeType is never shown. If neither field is set, the result is an empty
     * string.
     */
    @Override
    public String getDetails() {
        final StringBuilder datos = new StringBuilder();

        if (this.municipalityCode != null && !"".equals(this.municipalityCode)) {
            datos.append("Código de Municipio: ")
                    .append(this.municipalityCode)
                    .append("\n");
        }

        if (this.birthDay != null && !"".equals(this.birthDay)) {
            datos.append("Fecha de nacimiento: ")
                    .append(this.birthDay)
                    .append("\n");
        }

        return datos.toString();
    }

    public void setBarcodeType(int barcodeType) {
        this.barcodeType = barcodeType;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setMunicipalityCode(String municipalityCode) {
        this.municipalityCode = municipalityCode;
    }
}
