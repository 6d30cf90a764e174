/*
 * Stores identity card values for Gson serialization. Dates are kept exactly as set and are
 * reformatted year first only when read, by three getters that return the raw value when it cannot
 * be split. getDetails uses literal labels for birth day and blood type. The other labels come
 * from Android string resources, reached through the static GlobalApplication.appContext.
 * barcodeType has no accessor here.
 */
package se.galvitro.app.android.data.documents.co;

import com.google.gson.annotations.Expose;

import se.galvitro.app.android.data.documents.Document;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public class CedulaExtranjeriaColombiaDocument extends Document {


    // add as required more fields for serialization

    @Expose
    private String birthDay;
    @Expose
    private String bloodType;
    @Expose
    private String nationality;
    @Expose
    private String numberTramit;
    @Expose
    private String typeCedula;
    @Expose
    private String dueDate;
    @Expose
    private String gender;
    @Expose
    private String expeditionDate;
    @Expose
    private int barcodeType;

    public CedulaExtranjeriaColombiaDocument() {
        super();
    }

    /**
     * Lines follow the order birth day, blood type, process number, card type, gender, expedition
     * date, due date, nationality. Each date getter runs up to three times per date and recomputes
     * the same string each time.
     */
    @Override
    public final String getDetails() {
        StringBuilder details = new StringBuilder();
        // A null birthDay formats to null and an empty one falls back to "", so both skip the
        // line. A short value such as "1980" fails the split and is printed unchanged.
        if (this.getFormattedBirthDay() != null && !"".equals(getFormattedBirthDay())) {
            details.append("Fecha Nacimiento:").append(this.getFormattedBirthDay()).append("\n");
        }

        if (this.bloodType != null && !"".equals(this.bloodType)) {
            details.append("Tipo de Sangre: ").append(this.bloodType).append("\n");
        }

        if (this.numberTramit != null && !"".equals(this.numberTramit)) {
            // The value follows the resource text with no added separator. A null appContext makes
            // getString throw NullPointerException, but only when one of the resource-labelled
            // fields is non-empty.
            details.append(
                    ((GlobalApplication) GlobalApplication.appContext).getString(R.string.texto_numero_tramite)).append(this.numberTramit).append(
                    "\n");
        }

        if (this.typeCedula != null && !"".equals(this.typeCedula)) {
            details.append(
                    ((GlobalApplication) GlobalApplication.appContext).getString(R.string.texto_tipo_cedula)).append(this.typeCedula).append("\n");
        }

        if (this.gender != null && !"".equals(this.gender)) {
            details.append(
                    ((GlobalApplication) GlobalApplication.appContext).getString(R.string.texto_sexo)).append(this.gender).append("\n");
        }

        if (this.getFormattedExpeditionDate() != null && !"".equals(this.getFormattedExpeditionDate())) {
            details.append(
                    ((GlobalApplication) GlobalApplication.appContext).getString(R.string.texto_fecha_expedicion)).append(
                    this.getFormattedExpeditionDate()).append("\n");
        }

        if (this.getFormattedDueDate() != null && !"".equals(this.getFormattedDueDate())) {
            details.append(
                    ((GlobalApplication) GlobalApplication.appContext).getString(R.string.texto_fecha_vencimiento_2)).append(
                    this.getFormattedDueDate()).append("\n");
        }

        if (this.nationality != null && !"".equals(this.nationality)) {
            details.append(
                    ((GlobalApplication) GlobalApplication.appContext).getString(R.string.texto_nacionalidad)).append(this.nationality).append(
                    "\n");
        }

        return details.toString();
    }

    /**
     * @return the birth day as "yyyy-mm-dd", or unchanged if it is too short
     */
    public final String getFormattedBirthDay() {
        // Example: "19800215" gives "1980-02-15", and characters after the eighth are dropped. A
        // null value throws inside the try and is returned as null. Six or seven characters still
        // fail at the last substring and come back whole.
        try {
            return birthDay.substring(0, 4) + "-" + birthDay.substring(4, 6)
                    + "-" + birthDay.substring(6, 8);
        } catch (Exception e) {
            return this.birthDay;
        }
    }

    /**
     * @return the due date as "yyyy-mm-dd", or unchanged if it is too short
     */
    public final String getFormattedDueDate() {
        // Same rule as the birth day: "20301231" gives "2030-12-31", and null or shorter input
        // comes back unchanged.
        try {
            return dueDate.substring(0, 4) + "-" + dueDate.substring(4, 6)
                    + "-" + dueDate.substring(6, 8);
        } catch (Exception e) {
            return dueDate;
        }
    }

    /**
     * @return the expedition date as "yyyy-mm-dd", or unchanged if it is too short
     */
    public final String getFormattedExpeditionDate() {
        try {

            // Year first, like the other two dates: "20200315" gives "2020-03-15".
            return expeditionDate.substring(0, 4) + "-"
                    + expeditionDate.substring(4, 6) + "-"
                    + expeditionDate.substring(6, 8);
        } catch (Exception e) {
            return expeditionDate;
        }

    }

    /**
     * @param birthDay the birthDay to set
     */
    public final void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    /**
     * @param bloodType the bloodType to set
     */
    public final void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    /**
     * @param dueDate the dueDate to set
     */
    public final void setDueDate(String dueDate) {
        // Stores the raw value, so the serialized field keeps its undashed form; only
        // getFormattedDueDate adds dashes.
        this.dueDate = dueDate;
    }

    /**
     * @param expeditionDate the expeditionDate to set
     */
    public final void setExpeditionDate(String expeditionDate) {
        this.expeditionDate = expeditionDate;
    }

    /**
     * @param gender the gender to set
     */
    public final void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * @param nationality the nationality to set
     */
    public final void setNationality(String nationality) {
        this.nationality = nationality;
    }

    /**
     * @param numberTramit the numberTramit to set
     */
    public final void setNumberTramit(String numberTramit) {
        this.numberTramit = numberTramit;
    }

    /**
     * @param typeCedula the typeCedula to set
     */
    public final void setTypeCedula(String typeCedula) {
        this.typeCedula = typeCedula;
    }

}
