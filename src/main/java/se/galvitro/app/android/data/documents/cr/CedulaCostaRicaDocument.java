package se.galvitro.app.android.data.documents.cr;

import com.google.gson.annotations.Expose;

import se.galvitro.app.android.data.documents.Document;

/**
 * Clase modelo para los documentos del tipo Cédula de Costa Rica.
 *
 */

public class CedulaCostaRicaDocument extends Document {



    @Expose
    private String gender;  //Campo para el sexo.
    @Expose
    private String birthDay;  //Campo de fecha de nacimiento.
    @Expose
    private String dueDate;  //Campo de fecha de vencimiento
    @Expose
    private int barcodeType;  //Referencia al tipo de barcode usado

    /**
     * Shows gender, birth date and due date in that order, each only when non-null and non-empty.
     * barcodeType is never shown. An empty string comes back when none of the three is set.
     */
    @Override
    public String getDetails() {
        final StringBuilder datos = new StringBuilder();

        if (this.gender != null && !"".equals(this.gender)) {
            datos.append("Sexo: ")
                    .append(this.gender)
                    .append("\n");
        }

        if (this.birthDay != null && !"".equals(this.birthDay)) {
            datos.append("Fecha de nacimiento: ")
                    .append(this.birthDay)
                    .append("\n");
        }

        if (this.dueDate != null && !"".equals(this.dueDate)) {
            datos.append("Fecha de vencimiento: ")
                    .append(this.dueDate)
                    .append("\n");
        }

        return datos.toString();
    }

    public void setBarcodeType(int barcodeType) {
        this.barcodeType = 2;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
