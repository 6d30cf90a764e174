/*
 * Stores identity card values, set through plain setters and marked @Expose for Gson. getDetails
 * turns the non-empty text values into Spanish-labelled lines. All labels are literals, so no
 * application context is needed. The birth day is kept as given and only reformatted, year first,
 * when getFormattedBirthDay is called. The license documents in this package embed an instance and
 * read its document id.
 */
package se.galvitro.app.android.data.documents.co;

import com.google.gson.annotations.Expose;

import se.galvitro.app.android.data.documents.Document;

public class CedulaColombiaDocument extends Document {

    // add as required more fields for serialization
    @Expose
    private String bloodType;
    @Expose
    private String gender;
    @Expose
    private String department;
    @Expose
    private String municipality;
    @Expose
    private String codeAfis;
    @Expose
    private String decadentCard;
    @Expose
    private int cedulaType;
    @Expose
    private String birthDay;
    @Expose
    private String birthDayFormat2;

    public CedulaColombiaDocument() {
        super();
    }

    /**
     * Lines follow the order birth day, blood type, gender, department, municipality, codeAfis,
     * decadentCard. cedulaType and birthDayFormat2 are not shown. The birth day is printed raw,
     * not through getFormattedBirthDay, and an all-empty document gives an empty string.
     */
    @Override
    public final String getDetails() {

        StringBuilder details = new StringBuilder();

        if (this.birthDay != null && !"".equals(this.birthDay)) {
            details.append("Fecha Nacimiento: ").append(this.birthDay).append("\n");
        }

        if (this.bloodType != null && !"".equals(this.bloodType)) {
            details.append("Tipo de Sangre: ").append(this.bloodType).append("\n");
        }

        if (this.gender != null && !"".equals(this.gender)) {
            details.append("Sexo: ").append(this.gender).append("\n");
        }

        if (this.department != null && !"".equals(this.department)) {
            details.append("Departamento: ").append(this.department).append("\n");
        }

        if (this.municipality != null && !"".equals(this.municipality)) {
            details.append("Municipio: ").append(this.municipality).append("\n");
        }

        if (this.codeAfis != null && !"".equals(this.codeAfis)) {
            details.append("Código Afis: ").append(this.codeAfis).append("\n");
        }

        if (this.decadentCard != null && !"".equals(this.decadentCard)) {
            details.append("Tarjeta decadactilar: ").append(this.decadentCard).append("\n");
        }

        return details.toString();
    }

    /**
     * @return the birth day as "yyyy-mm-dd"
     */
    public final String getFormattedBirthDay() {

        // Needs at least eight characters: "19800215" gives "1980-02-15". There is no fallback, so
        // a null birthDay throws NullPointerException and a shorter one throws
        // StringIndexOutOfBoundsException to the caller.
        return birthDay.substring(0, 4) + "-" + birthDay.substring(4, 6)
                + "-" + birthDay.substring(6, 8);
    }

    /**
     * @return the bloodType
     */
    public final String getBloodType() {
        return bloodType;
    }

    /**
     * @return the cedulaType
     */
    public final int getCedulaType() {
        // Returns 0 until a type is set, the default for an int field.
        return this.cedulaType;
    }

    /**
     * @return the gender
     */
    public final String getGender() {
        return gender;
    }

    /**
     * @param birthDay the birthDay to set
     */
    public final void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    /**
     * @param birthDayFormat2 the birthDayFormat2 to set
     */
    public final void setBirthDayFormat2(String birthDayFormat2) {
        this.birthDayFormat2 = birthDayFormat2;
    }

    /**
     * @param bloodType the bloodType to set
     */
    public final void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    /**
     * @param cedulaType the cedulaType to set
     */
    public final void setCedulaType(int cedulaType) {
        // Stores the value as passed, with no range check.
        this.cedulaType = cedulaType;
    }

    public final void setCodeAfis(String codeAfis) {
        this.codeAfis = codeAfis;
    }

    public final void setDecadentCard(String decadentCard) {
        this.decadentCard = decadentCard;
    }

    public final void setDepartment(String department) {
        this.department = department;
    }

    /**
     * @param gender the gender to set
     */
    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final void setMunicipality(String municipality) {
        this.municipality = municipality;
    }

}
