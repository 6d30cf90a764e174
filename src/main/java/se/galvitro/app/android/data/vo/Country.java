/*
 * Mutable bean pairing a country string and countryName with an int flag, set and read through
 * final accessors with no validation.
 */
package se.galvitro.app.android.data.vo;

public class Country {

    private String country;
    private String countryName;
    /**
     * A primitive int, so an unset flag reads as 0; the setter stores the value unchanged.
     */
    private int flag;

    public final String getCountry() {
        return country;
    }

    public final String getCountryName() {
        return countryName;
    }

    public final int getFlag() {
        return flag;
    }

    public final void setCountry(final String country) {
        this.country = country;
    }

    public final void setCountryName(final String countryName) {
        this.countryName = countryName;
    }

    public final void setFlag(final int flag) {
        this.flag = flag;
    }
}
