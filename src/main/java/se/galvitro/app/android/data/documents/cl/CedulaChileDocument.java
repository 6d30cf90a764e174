/*
 * Stores identity card values for Gson serialization, and getDetails turns the non-empty ones into
 * text. Most labels come from Android string resources, reached by casting the static
 * GlobalApplication.appContext, so that context must be set before getDetails runs on a filled
 * document. The setters mostly store values as given. The exceptions are setDueDate, which inserts
 * dashes into the date on the way in, and setCedulaType, which ignores its argument.
 */
package se.galvitro.app.android.data.documents.cl;

import com.google.gson.annotations.Expose;

import se.galvitro.app.android.data.documents.Document;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

@SuppressWarnings("unused")
public class CedulaChileDocument extends Document {


    /**
     * These are the two barcode type codes; setBarcodeType accepts any int, so nothing here limits
     * barcodeType to these values.
     */
    public static final int BARCODE_TYPE_CL_QR = 1;

    public static final int BARCODE_TYPE_CL_PDF417 = 2;

    // add as required more fields for serialization
    @Expose
    private String nationality;
    @Expose
    private String numberSerie;
    @Expose
    private String stateDocument;
    @Expose
    private String dueDate;
    @Expose
    private String dueDateFormat;
    @Expose
    private String disability;
    @Expose
    private String urlValidation;
    @Expose
    private String numberRequest;
    @Expose
    private String birthDay;
    @Expose
    private int cedulaType;
    @Expose
    private int barcodeType;


    public CedulaChileDocument() {
        super();
    }

    /**
     * Appends one line per non-empty field in the order birth day, request number, nationality,
     * document state, due date, serial number, disability. urlValidation and the two int types are
     * never shown. An all-empty document yields an empty string, and no resource is looked up for
     * a field that is skipped.
     */
    @Override
    public final String getDetails() {

        StringBuilder details = new StringBuilder();

        // This label is a literal, so it is the only one here not read from resources.
        if (this.birthDay != null && !"".equals(this.birthDay)) {
            details.append("Fecha Nacimiento = ").append(this.birthDay).append("\n");
        }

        if (this.numberRequest != null && !"".equals(this.numberRequest)) {
            // The value follows the resource text directly, so any separator between label and
            // value must be part of the resource string. A null appContext makes getString throw
            // NullPointerException, and a context that is not a GlobalApplication makes the cast
            // throw ClassCastException.
            details.append(
                    ((GlobalApplication) GlobalApplication.appContext).getString(R.string.texto_numero_solicitud)).append(this.numberRequest).append(
                    "\n");
        }

        if (this.nationality != null && !"".equals(this.nationality)) {
            details.append(
                    ((GlobalApplication) GlobalApplication.appContext).getString(R.string.texto_nacionalidad)).append(this.nationality).append(
                    "\n");
        }

        if (this.stateDocument != null && !"".equals(this.stateDocument)) {
            details.append(
                    ((GlobalApplication) GlobalApplication.appContext).getString(R.string.texto_estado_documento)).append(this.stateDocument).append(
                    "\n");
        }

        // When the value was set through setDueDate, it already carries its dashes here.
        if (this.dueDate != null && !"".equals(this.dueDate)) {
            details.append(
                    ((GlobalApplication) GlobalApplication.appContext).getString(R.string.texto_fecha_vencimiento)).append(this.dueDate).append("\n");
        }

        if (this.numberSerie != null && !"".equals(this.numberSerie)) {
            details.append(
                    ((GlobalApplication) GlobalApplication.appContext).getString(R.string.texto_numero_serie)).append(this.numberSerie).append("\n");
        }

        if (this.disability != null && !"".equals(this.disability)) {
            details.append(
                    ((GlobalApplication) GlobalApplication.appContext).getString(R.string.texto_discapacidad)).append(this.disability).append("\n");
        }
        return details.toString();
    }

    public final int getBarcodeType() {
        return barcodeType;
    }

    public final void setBarcodeType(int barcodeType) {
        this.barcodeType = barcodeType;
    }

    public final String getNationality() {
        return nationality;
    }

    public final void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public final String getNumberSerie() {
        return numberSerie;
    }

    public final void setNumberSerie(String numberSerie) {
        this.numberSerie = numberSerie;
    }

    public final String getUrlValidation() {
        return urlValidation;
    }

    public final void setUrlValidation(String urlValidation) {
        this.urlValidation = urlValidation;
    }

    public final void setDisability(String disability) {
        this.disability = disability;
    }

    /**
     * Stores the due date as "xx-xx-xx", or unchanged if it is too short.
     */
    public final void setDueDate(String dueDate) {
        // Example: "251231" becomes "25-12-31"; anything after the sixth character is dropped, so
        // "25123199" also becomes "25-12-31".
        try {
            this.dueDate = dueDate.substring(0, 2) + "-"
                    + dueDate.substring(2, 4) + "-"
                    + dueDate.substring(4, 6);
        } catch (Exception e) {
            // A null input, or one shorter than six characters, makes substring throw, and the raw
            // input, null included, is stored as is.
            this.dueDate = dueDate;
        }

    }

    public final void setCedulaType(int cedulaType) {
        // The type is always stored as 1, whatever is passed
        this.cedulaType = 1;
    }

    public final void setNumberRequest(String numberRequest) {
        this.numberRequest = numberRequest;
    }

    public final void setStateDocument(String stateDocument) {
        this.stateDocument = stateDocument;
    }

}
