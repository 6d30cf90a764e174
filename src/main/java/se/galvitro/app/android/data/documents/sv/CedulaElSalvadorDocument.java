/*
 * Describes a Salvadoran identity card: Gson-exposed text fields plus an int barcode type, with
 * setters for each, summarized by getDetails as Spanish "label: value" lines. Callers fill the
 * object through the setters or by deserialization, then read the text from getDetails.
 */
package se.galvitro.app.android.data.documents.sv;

import com.google.gson.annotations.Expose;

import se.galvitro.app.android.data.documents.Document;

public class CedulaElSalvadorDocument extends Document {

    @Expose
    private String department;
    @Expose
    private String municipality;
    @Expose
    private String gender;
    @Expose
    private String birthDay;
    @Expose
    private String expirationDate;
    @Expose
    private String zipCode;
    @Expose
    private String bloodType;
    /**
     * Only int field here and the only one getDetails never shows; it starts at 0 until
     * setBarcodeType runs.
     */
    @Expose
    private int barcodeType;
    @Expose
    private String nit;
    @Expose
    private String civilStatus;

    public CedulaElSalvadorDocument() {
    }

    /**
     * Appends each non-null, non-empty field in this order: department, municipality, blood type,
     * gender, birth date, expiration, zip code, NIT, civil status. That order differs from field
     * declaration order, so reordering lines changes the output. If every field is empty it
     * returns "".
     */
    @Override
    public final String getDetails() {
        StringBuilder detalle = new StringBuilder();
        if(department != null && !"".equals(department)) {
            detalle.append("Departamento: ").append(department).append("\n");
        }

        if(municipality != null && !"".equals(municipality)) {
            detalle.append("Municipio: ").append(municipality).append("\n");
        }

        if(bloodType != null && !"".equals(bloodType)) {
            detalle.append("Tipo de Sangre: ").append(bloodType).append("\n");
        }

        if(gender != null && !"".equals(gender)) {
            detalle.append("Sexo: ").append(gender).append("\n");
        }

        if(birthDay != null && !"".equals(birthDay)) {
            detalle.append("Fecha de nacimiento: ").append(birthDay).append("\n");
        }

        if(expirationDate != null && !"".equals(expirationDate)) {
            detalle.append("Fecha de expiración: ").append(expirationDate).append("\n");
        }

        if(zipCode != null && !"".equals(zipCode)) {
            detalle.append("Código de zona: ").append(zipCode).append("\n");
        }

        if(nit != null && !"".equals(nit)) {
            detalle.append("Nit: ").append(nit).append("\n");
        }

        if(civilStatus != null && !"".equals(civilStatus)) {
            detalle.append("Estado civil: ").append(civilStatus).append("\n");
        }

        return detalle.toString();
    }

    // The argument is ignored; the type is always set to 1.
    public final void setBarcodeType(int barcodeType) {
        this.barcodeType = 1;
    }

    public final void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public final void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public final void setCivilStatus(String civilStatus) {
        this.civilStatus = civilStatus;
    }

    public final void setDepartment(String department) {
        this.department = department;
    }

    public final void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final void setMunicipality(String municipality) {
        this.municipality = municipality;
    }

    /**
     * Like the other setters, this stores the value unchecked; null or "" hides the NIT line in
     * getDetails.
     */
    public final void setNit(String nit) { this.nit = nit; }

    public final void setZipCode(String zipCode) { this.zipCode = zipCode; }
}
