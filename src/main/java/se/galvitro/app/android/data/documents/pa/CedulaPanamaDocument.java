package se.galvitro.app.android.data.documents.pa;

import com.google.gson.annotations.Expose;

import se.galvitro.app.android.data.documents.Document;

/**
 * Clase modelo para los documentos del tipo Cédula de Panamá.
 *
 */
public class CedulaPanamaDocument extends Document {

    /**
     * Only birthDay and dateEmission have setters in this class; the remaining fields cannot be
     * assigned through its methods.
     */
    @Expose
    private String gender; //Campo para el sexo.
    @Expose
    private String birthDay; //Campo de fecha de nacimiento.
    @Expose
    private String civilStatus; //Campo de estado civil
    @Expose
    private String bloodType; //Campo tipo de sangre
    @Expose
    private String instruction; //Instruccion
    @Expose
    private String nationality; //Nacionalidad
    @Expose
    private String nameMother; //Nombre de la madre
    @Expose
    private String nameFather;//Nombre del padre
    @Expose
    private String nameSpouse; //Nombre de conyuge
    @Expose
    private String dateEmission; //Campo de fecha de emisión
    @Expose
    private String placeEmission; //Campo de lugar de emisión
    @Expose
    private String placeBirth; //Campo de lugar de nacimiento
    @Expose
    private String profession; //Profesión

    /**
     * Only placeEmission is displayed; the other twelve fields are serialized but never shown. The
     * label lacks a trailing space, and the result is empty when placeEmission is null or empty.
     */
    @Override
    public String getDetails() {
        final StringBuilder datos = new StringBuilder();

        if (this.placeEmission != null && !"".equals(this.placeEmission)) {
            datos.append("Lugar de emisión:")
                    .append(this.placeEmission)
                    .append("\n");
        }

        return datos.toString();
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setDateEmission(String dateEmission) {
        this.dateEmission = dateEmission;
    }
}
