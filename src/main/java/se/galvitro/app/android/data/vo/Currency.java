/*
 * Mutable bean for a currency string, currencyName and int icon, linked to one Country object held
 * by reference, so later edits to that Country show through this Currency.
 */
package se.galvitro.app.android.data.vo;

public class Currency {

    private String currency;
    private String currencyName;
    private int icon;
    /**
     * Null until setCountry is called; the getter returns the very instance that was passed in.
     */
    private Country country;

    public final Country getCountry() {
        return country;
    }

    public final String getCurrency() {
        return currency;
    }

    public final String getCurrencyName() {
        return currencyName;
    }

    public final int getIcon() {
        return icon;
    }

    public final void setCountry(final Country country) {
        this.country = country;
    }

    public final void setCurrency(final String currency) {
        this.currency = currency;
    }

    public final void setCurrencyName(final String currencyName) {
        this.currencyName = currencyName;
    }

    public final void setIcon(final int icon) {
        this.icon = icon;
    }
}
