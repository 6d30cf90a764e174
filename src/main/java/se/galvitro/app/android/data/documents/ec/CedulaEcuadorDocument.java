package se.galvitro.app.android.data.documents.ec;

import com.google.gson.annotations.Expose;

import se.galvitro.app.android.data.documents.Document;

/**
 * Clase modelo para los documentos del tipo Cédula de Ecuador.
 *
 */
public class CedulaEcuadorDocument extends Document {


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

    @Override
    public String getDetails() {
        final StringBuilder datos = new StringBuilder();

        if (this.placeEmission != null && !"".equals(this.placeEmission)) {
            // The label has no trailing space, so the value follows the colon directly.
            datos.append("Lugar de emisión:")
                    .append(this.placeEmission)
                    .append("\n");
        }

        return datos.toString();
    }

    public void setPlaceEmission(String placeEmission) {
        this.placeEmission = placeEmission;
    }
}
