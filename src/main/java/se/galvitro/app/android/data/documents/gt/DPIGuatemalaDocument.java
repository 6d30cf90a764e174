/*
 * Models a Guatemalan DPI as twelve @Expose text fields, none of which has a setter in this class.
 * Its details text shows only the expedition date.
 */
package se.galvitro.app.android.data.documents.gt;

import com.google.gson.annotations.Expose;

import se.galvitro.app.android.data.documents.Document;

public class DPIGuatemalaDocument extends Document {


    @Expose
    private String serialNumber;
    @Expose
    private String regularName;
    @Expose
    private String placeBirth;
    @Expose
    private String district;
    @Expose
    private String countryBirth;
    @Expose
    private String gender;
    @Expose
    private String civilStatus;
    @Expose
    private String nationality;
    @Expose
    private String linguisticCommunity;
    @Expose
    private String village;
    @Expose
    private String expeditionDate;
    @Expose
    private String birthDay;

    /**
     * Returns one line for the expedition date when it is neither null nor empty, and the empty
     * string otherwise. No space follows the colon in the label.
     */
    @Override
    public String getDetails() {
        final StringBuilder datos = new StringBuilder();
        if (this.expeditionDate != null && !"".equals(this.expeditionDate)) {
            datos.append("Fecha de expedici\u00f3n:")
                    .append(this.expeditionDate)
                    .append("\n");
        }

        return datos.toString();
    }
}
