/*
 * Models a Colombian tarjeta de identidad and renders its fields as labelled text. The setters
 * fill the fields. getDetails writes one Spanish-labelled line for each non-empty birth date,
 * blood type, gender, department, municipality, AFIS code and decadactilar card.
 * getFormattedBirthDay reshapes the stored birth date into year-month-day form. The @Expose marks
 * let a Gson instance configured for that annotation serialize these fields.
 */
package se.galvitro.app.android.data.documents.co;

import com.google.gson.annotations.Expose;

import se.galvitro.app.android.data.documents.Document;

/**
 * Clase modelo para los documentos del tipo tarjeta de identidad de Colombia.
 *
 */
public class TarjetaIdentidadColombiaDocument extends Document {

    @Expose
    private String bloodType; //Tipo de sangre.
    @Expose
    private String birthDay;  //Campo de fecha de nacimiento: AAAAMMDD
    @Expose
    private String birthDayFormat2;
    @Expose
    private String gender;    //Campo para el sexo.
    @Expose
    private int tarjetaIdentidadType;  //Tipo de tarjeta de identidad para Colombia
    @Expose
    private String department;  //Departamento.
    @Expose
    private String Municipality;  //Municipio.
    @Expose
    private String afisCode;  //Código Afis.
    @Expose
    private String decadentCard;  //Tarjeta decadactilar.

    /**
     * The labels here are fixed Spanish strings, not resources, and birthDay is printed raw rather
     * than through getFormattedBirthDay. The type code and birthDayFormat2 are left out. If every
     * field is null or empty, the result is the empty string.
     */
    @Override
    public String getDetails() {
        final StringBuilder datos = new StringBuilder();

        if (this.birthDay != null && !"".equals(this.birthDay)) {
            datos.append("Fecha Nacimiento: ")
                    .append(this.birthDay)
                    .append("\n");
        }

        if (this.getBloodType() != null && !"".equals(this.getBloodType())) {
            datos.append("Tipo de Sangre: ")
                    .append(this.getBloodType())
                    .append("\n");
        }

        if (this.getGender() != null && !"".equals(this.getGender())) {
            datos.append("Sexo: ")
                    .append(this.getGender())
                    .append("\n");
        }

        if (this.department != null && !"".equals(this.department)) {
            datos.append("Departamento: ")
                    .append(this.department)
                    .append("\n");
        }

        if (this.Municipality != null && !"".equals(this.Municipality)) {
            datos.append("Municipio: ")
                    .append(this.Municipality)
                    .append("\n");
        }

        if (this.afisCode != null && !"".equals(this.afisCode)) {
            datos.append("Código Afis: ")
                    .append(this.afisCode)
                    .append("\n");
        }

        if (this.decadentCard != null && !"".equals(this.decadentCard)) {
            datos.append("Tarjeta decadactilar: ")
                    .append(this.decadentCard)
                    .append("\n");
        }

        return datos.toString();
    }

    /**
     * Reads the first eight characters as AAAAMMDD: for "20051231" it returns "2005-12-31".
     * birthDay must be non-null and at least eight characters long, otherwise substring throws.
     * Characters past the eighth are ignored, and nothing checks that they are digits.
     */
    public String getFormattedBirthDay() {
        String year = birthDay.substring(0, 4);
        String month = birthDay.substring(4, 6);
        String day = birthDay.substring(6, 8);

        return year + "-" + month + "-" + day;
    }

    public String getBloodType() {
        return bloodType;
    }

    public String getGender() {
        return gender;
    }

    public int getTarjetaIdentidadType() {
        return tarjetaIdentidadType;
    }

    public void setAfisCode(String afisCode) {
        this.afisCode = afisCode;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setBirthDayFormat2(String birthDayFormat2) {
        this.birthDayFormat2 = birthDayFormat2;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public void setDecadentCard(String decadentCard) {
        this.decadentCard = decadentCard;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * The backing field is spelled with a capital M, so no "this." prefix is needed to tell it
     * apart from the lowercase parameter.
     */
    public void setMunicipality(String municipality) {
        Municipality = municipality;
    }

    public void setTarjetaIdentidadType(int tarjetaIdentidadType) {
        this.tarjetaIdentidadType = tarjetaIdentidadType;
    }
}
