/*
 * Mutable bean grouping language, termsVersion and faqsVersion strings with a Country reference;
 * it is unrelated to java.util.Locale and to SunatVO.Locale, so imports must name the right one.
 */
package se.galvitro.app.android.data.vo;

public class Locale {

    private String language;
    private String termsVersion;
    private String faqsVersion;
    /**
     * Held by reference and null until setCountry runs; the getter returns that same instance.
     */
    private Country country;

    public final Country getCountry() {
        return country;
    }

    public final String getFaqsVersion() {
        return faqsVersion;
    }

    public final String getLanguage() {
        return language;
    }

    public final String getTermsVersion() {
        return termsVersion;
    }

    public final void setCountry(final Country country) {
        this.country = country;
    }

    public final void setFaqsVersion(final String faqsVersion) {
        this.faqsVersion = faqsVersion;
    }

    public final void setLanguage(final String language) {
        this.language = language;
    }

    public final void setTermsVersion(final String termsVersion) {
        this.termsVersion = termsVersion;
    }
}
