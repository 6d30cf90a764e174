/*
 * Holds one set of app configuration values: feature flags, counters, ad and poll weights, web
 * links, WebView scripts, and many keyed string maps. Each scalar value gets a fixed default from
 * its own setDefault method, while the maps, the opt and statusCodeMessage flags and the
 * restriction message come in through plain setters. Getters hand back the stored values, and maps
 * go back as the same references that were set. getPrivacyPolicyLink adapts the stored link to the
 * user's selected language through UserPreferences and GlobalApplication.locales, and toString
 * builds a one-line dump that includes that adapted link.
 */
package se.galvitro.app.android.data.vo;

import app.util.UserPreferences;

import java.util.HashMap;

import se.galvitro.app.android.services.util.GlobalApplication;

/**
 * No constructor is declared, so a new instance starts with Java defaults: false for the flags, 0
 * for the ints and null for the strings and maps. The one exception is next, which starts as "0".
 * A value only differs from these after its setDefault method or plain setter has run.
 */
public class Settings {

    /**
     * The only writers of these flags in this class are the setDefault methods. Until one runs,
     * its flag reads false.
     */
    private boolean activeAdMob;
    private boolean activePolls;
    private boolean activeRateUs;
    private boolean activeUrlQueryCoPEP;
    private boolean ruafImplementationOriginal;
    /**
     * These defaults are 3, 100, 0, 10 and 3, in field order. Each holds 0 until its setDefault
     * method runs.
     */
    private int adsQuantityBetweenShows;
    private int weightAdMob;
    private int weightPolls;
    private int day;
    private int lauch;
    private String linkConvenios;
    private String headerConvenios;
    private String headerPoliticas;
    /**
     * This is the only field with an initializer, so it holds the string "0" rather than null on a
     * fresh instance.
     */
    private String next = "0";
    private String linkPoliticaPrivacidad;
    private String linkTerminos;
    private String linkDocumentosSoportados;
    private String urlPolls;
    private String urlReport;
    private String urlQueryCoPEP;
    /**
     * Each F map has a setStringMapNNNN and getStringMapNNNN pair with the same digits. Each map
     * is null until its setter runs, and it stores the caller's map itself, not a copy.
     */
    private HashMap<String, String> F1001;
    private HashMap<String, String> F1003;
    private HashMap<String, String> F1007;
    private HashMap<String, String> F1011;
    private HashMap<String, String> F1012;
    private HashMap<String, String> F1025;
    private HashMap<String, String> F1031;
    private HashMap<String, String> F1032;
    private HashMap<String, String> F1033;
    private HashMap<String, String> F1034;
    private HashMap<String, String> F1035;
    private HashMap<String, String> F1036;
    private HashMap<String, String> F1037;
    private HashMap<String, String> F2001;
    private HashMap<String, String> F2006;
    private HashMap<String, String> F2019;
    private HashMap<String, String> F3001;
    private HashMap<String, String> F3012;
    private HashMap<String, String> F3013;
    private HashMap<String, String> F3014;
    private HashMap<String, String> F4012;
    private HashMap<String, String> F4013;
    private HashMap<String, String> F4014;
    private HashMap<String, String> F5004;
    private HashMap<String, String> F5005;
    private HashMap<String, String> F5008;
    private HashMap<String, String> F5011;
    private HashMap<String, String> F5020;
    private HashMap<String, String> F7003;
    private HashMap<String, String> F7004;
    private HashMap<String, String> F7005;
    private HashMap<String, String> F7006;
    private HashMap<String, String> F11006;
    /**
     * These two maps hold Boolean values. Calling get with an absent key returns null, and
     * unboxing that into a boolean throws NullPointerException.
     */
    private HashMap<String, Boolean> opt;
    private HashMap<String, Boolean> statusCodeMessage;
    private String linkVideoPremiumPlanes;
    private String urlGooglePlayStore;
    private String urlHuaweiAppGallery;
    private String urlAppleAppStore;
    private String restrictionMessage;
    /**
     * Defaults are 72 and 15. Both read 0 before their setDefault methods are called.
     */
    private int premiumOfflineValidationTime;
    private int minutesVerifyPremiumTask;


    /**
     * Like every setDefault method here, this overwrites the field with a fixed value. Calling it
     * again after a change restores the default.
     */
    public final void setDefaultActiveAdMob() {
        this.activeAdMob = true;
    }


    /**
     * The default is false, which matches the field's initial value. The call only matters after
     * the flag has been set true some other way.
     */
    public final void setDefaultActivePolls() {
        this.activePolls = false;
    }


    public final void setDefaultActiveUrlQueryCoPEP() {
        this.activeUrlQueryCoPEP = true;
    }


    public final void setDefaultActiveRateUs() {
        this.activeRateUs = false;
    }


    /**
     * This flag has no getter in this class. Its value is read only by toString.
     */
    public final void setDefaultRuafImplementationOriginal() {
        this.ruafImplementationOriginal = false;
    }


    /**
     * Returns the stored flag, or false if setDefaultActiveAdMob has not run yet.
     */
    public final boolean getActiveAdMob() {
        return this.activeAdMob;
    }


    public final boolean getActivePolls() {
        return this.activePolls;
    }


    public final boolean getActiveUrlQueryCoPEP() {
        return this.activeUrlQueryCoPEP;
    }


    public final boolean getActiveRateUs() {
        return this.activeRateUs;
    }


    /**
     * Sets the count to 3. A caller reading it earlier sees 0.
     */
    public final void setDefaultAdsQuantityBetweenShows() {
        this.adsQuantityBetweenShows = 3;
    }


    public final int getAdsQuantityBetweenShows() {
        return this.adsQuantityBetweenShows;
    }

    /**
     * The default weight is 100. Together with the polls default of 0, the two weights sum to 100.
     */
    public final void setDefaultWeightAdMob() {
        this.weightAdMob = 100;
    }


    public final int getWeightAdMob() {
        return this.weightAdMob;
    }


    /**
     * The default is 0, which equals the initial value, so calling this only undoes an earlier
     * change.
     */
    public final void setDefaultWeightPolls() {
        this.weightPolls = 0;
    }


    public final int getWeightPolls() {
        return this.weightPolls;
    }


    /**
     * Sets day to 10. Before this call getDay returns 0.
     */
    public final void setDefaultDay() {
        this.day = 10;
    }


    public final int getDay() {
        return this.day;
    }


    /**
     * Sets lauch to 3. The field name is kept as spelled because the getter and toString label
     * match it.
     */
    public final void setDefaultLauch() {
        this.lauch = 3;
    }


    public final int getLauch() {
        return this.lauch;
    }


    // Script that removes the page's nav and header when shown in a WebView.
    public final void setDefaultHeaderConvenios() {
        // The script removes the first nav element before the first header element. If the page
        // has no nav, that first call throws in the page and the header removal does not run.
        this.headerConvenios = "javascript:(function() { document.getElementsByTagName('nav')[0].remove(); document.getElementsByTagName('header')[0].remove();})()";
    }


    public final String getHeaderConvenios() {
        return this.headerConvenios;
    }


    // Script that removes the page's nav and header when shown in a WebView.
    public final void setDefaultHeaderPoliticas() {
        // This is the same script text as headerConvenios but stored separately, so changing one
        // default leaves the other unchanged.
        this.headerPoliticas = "javascript:(function() { document.getElementsByTagName('nav')[0].remove(); document.getElementsByTagName('header')[0].remove();})()";
    }


    public final String getHeaderPoliticas() {
        return this.headerPoliticas;
    }


    public final void setDefaultLinkConvenios() {
        // The default agreements link is a fixed string. getLinkConvenios returns it unchanged.
        this.linkConvenios = "https://www.appsite.example/convenios";
    }


    public final String getLinkConvenios() {
        return this.linkConvenios;
    }


    public final void setDefaultLinkTerminos() {
        // linkTerminos gets a default here but has no getter in this class.
        this.linkTerminos = "https://www.appsite.example/disclaimer-cedula/";
    }


    // Privacy policy link with the "{{language}}" placeholder replaced by the selected language.
    public final String getPrivacyPolicyLink() {

        // This reads the raw field, which is null until setDefaultLinkPoliticaPrivacidad or other
        // code assigns it.
        String link = this.linkPoliticaPrivacidad;
        // The selected language comes back as an int position. It is used directly as an index
        // into GlobalApplication.locales.
        int currentPosition = UserPreferences.getSelectedLanguage();
        // The lookup runs before the null check below, so an out-of-range index throws even when
        // the link is null. getLanguage returns the Locale's language code.
        String tag = GlobalApplication.locales.get(currentPosition).getLanguage();

        // String.replace swaps every occurrence of the placeholder. For example,
        // "site/{{language}}/p" with tag "es" becomes "site/es/p". A link without the placeholder
        // is returned unchanged, and a null link gives null.
        return (link != null
                ? link.replace("{{language}}", tag)
                : null);
    }


    /**
     * The default contains no {{language}} placeholder, so getPrivacyPolicyLink returns it exactly
     * as set.
     */
    public final void setDefaultLinkPoliticaPrivacidad() {
        this.linkPoliticaPrivacidad = "https://www.appsite.example/politica-de-privacidad";
    }


    /**
     * Returns the stored link, or null before the default setter runs.
     */
    public final String getLinkDocumentosSoportados() {
        return this.linkDocumentosSoportados;
    }


    public final void setDefaultLinkDocumentosSoportados() {
        this.linkDocumentosSoportados = "https://www.appsite.example/#caracApp";
    }


    /**
     * The polls URL default is a fixed string. getUrlPolls returns it with no substitution.
     */
    public final void setDefaultUrlPolls() {
        this.urlPolls = "http://www.focusnapkin.com/u/wsPublicarEncuesta/demo_user/YOUR_API_KEY/getForm/";
    }


    public final String getUrlPolls() {
        return this.urlPolls;
    }


    /**
     * The report URL default is a fixed string. getUrlReport returns it as is.
     */
    public final void setDefaultUrlReport() {
        this.urlReport = "https://calapp.appsite.example:31518/halcon/r";
    }


    public final String getUrlReport() {
        return this.urlReport;
    }


    /**
     * The default ends with an np= parameter whose value is empty. getUrlQueryCoPEP returns it
     * unchanged, with nothing appended here.
     */
    public final void setDefaultUrlQueryCoPEP() {
        this.urlQueryCoPEP =
                "https://apps.migracioncolombia.gov.co/certificadosVEN/public/verificacion.jsf?np=";
    }


    public final String getUrlQueryCoPEP() {
        return this.urlQueryCoPEP;
    }


    /**
     * Sets the video link. toString prints this field directly.
     */
    public final void setDefaultLinkVideoPremiumPlanes() {
        this.linkVideoPremiumPlanes = "https://www.youtube.com/watch?v=YOUR_VIDEO_ID";
    }


    public final String getLinkVideoPremiumPlanes() {
        return this.linkVideoPremiumPlanes;
    }


    /**
     * Each store link has its own default setter. The three are independent, so setting one leaves
     * the others null.
     */
    public final void setDefaultUrlGooglePlayStore() {
        this.urlGooglePlayStore = "https://play.google.com/store/apps/details?id=com.example.cedula";
    }

    public final void setDefaultUrlHuaweiAppGallery() {
        this.urlHuaweiAppGallery = "https://appgallery.cloud.huawei.com/marketshare/app/YOUR_HUAWEI_APP_ID";
    }

    /**
     * Returns null until setDefaultUrlHuaweiAppGallery runs.
     */
    public final String getUrlHuaweiAppGallery() {
        return this.urlHuaweiAppGallery;
    }


    public final String getUrlGooglePlayStore() {
        return this.urlGooglePlayStore;
    }


    /**
     * urlAppleAppStore gets a default here but has no getter in this class.
     */
    public final void setDefaultUrlAppleAppStore() {
        this.urlAppleAppStore = "https://apps.apple.com/co/app/idYOUR_APPLE_APP_ID";
    }


    /**
     * This is the only plain setter for a String field. It has no default method, so the message
     * stays null until set, and null is stored as given.
     */
    public final void setRestrictionMessage(String restrictionMessage) {
        this.restrictionMessage = restrictionMessage;
    }


    /**
     * Sets the value to 72. getPremiumOfflineValidationTime returns 0 before this call.
     */
    public final void setDefaultPremiumOfflineValidationTime() {
        this.premiumOfflineValidationTime = 72;
    }


    public final int getPremiumOfflineValidationTime() {
        return this.premiumOfflineValidationTime;
    }


    /**
     * Sets the value to 15. getMinutesVerifyPremiumTask returns 0 before this call.
     */
    public final void setDefaultMinutesVerifyPremiumTask() {
        this.minutesVerifyPremiumTask = 15;
    }


    public final int getMinutesVerifyPremiumTask() {
        return this.minutesVerifyPremiumTask;
    }


    /**
     * Stores the given map reference. Passing null clears it, and later changes to the caller's
     * map show through getOpt.
     */
    public final void setOpt(HashMap<String, Boolean> opt) {
        this.opt = opt;
    }

    /**
     * Like every setStringMap method, this assigns the reference it receives. The caller and this
     * object then share one map, and passing null resets the field to null.
     */
    public final void setStringMap2001(HashMap<String, String> stringMap2001) {
        this.F2001 = stringMap2001;
    }


    public final void setStringMap2006(HashMap<String, String> stringMap2006) {
        this.F2006 = stringMap2006;
    }


    public final void setStringMap7003(HashMap<String, String> stringMap7003) {
        this.F7003 = stringMap7003;
    }


    public final void setStringMap7004(HashMap<String, String> stringMap7004) {
        this.F7004 = stringMap7004;
    }


    public final void setStringMap7005(HashMap<String, String> stringMap7005) {
        this.F7005 = stringMap7005;
    }


    public final void setStringMap7006(HashMap<String, String> stringMap7006) {
        this.F7006 = stringMap7006;
    }


    public final void setStringMap1003(HashMap<String, String> stringMap1003) {
        this.F1003 = stringMap1003;
    }


    public final void setStringMap4012(HashMap<String, String> stringMap4012) {
        this.F4012 = stringMap4012;
    }


    public final void setStringMap4013(HashMap<String, String> stringMap4013) {
        this.F4013 = stringMap4013;
    }


    public final void setStringMap4014(HashMap<String, String> stringMap4014) {
        this.F4014 = stringMap4014;
    }


    /**
     * The setters can be called in any order. Each touches only the field named by its digits.
     */
    public final void setStringMap11006(HashMap<String, String> stringMap11006) {
        this.F11006 = stringMap11006;
    }


    public final void setStringMap2019(HashMap<String, String> stringMap2019) {
        this.F2019 = stringMap2019;
    }


    /**
     * Stores the caller's map as is, so entries added later by the caller are seen by
     * getStatusCodeMessage.
     */
    public final void setStatusCodeMessage(HashMap<String, Boolean> statusCodeMessage) {
        this.statusCodeMessage = statusCodeMessage;
    }


    public final void setStringMap5005(HashMap<String, String> stringMap5005) {
        this.F5005 = stringMap5005;
    }


    public final void setStringMap1001(HashMap<String, String> stringMap1001) {
        this.F1001 = stringMap1001;
    }


    public final void setStringMap1007(HashMap<String, String> stringMap1007) {
        this.F1007 = stringMap1007;
    }


    public final void setStringMap1011(HashMap<String, String> stringMap1011) {
        this.F1011 = stringMap1011;
    }


    public final void setStringMap1012(HashMap<String, String> stringMap1012) {
        this.F1012 = stringMap1012;
    }


    public final void setStringMap1025(HashMap<String, String> stringMap1025) {
        this.F1025 = stringMap1025;
    }


    public final void setStringMap1031(HashMap<String, String> stringMap1031) {
        this.F1031 = stringMap1031;
    }


    public final void setStringMap1032(HashMap<String, String> stringMap1032) {
        this.F1032 = stringMap1032;
    }


    public final void setStringMap1033(HashMap<String, String> stringMap1033) {
        this.F1033 = stringMap1033;
    }


    public final void setStringMap1034(HashMap<String, String> stringMap1034) {
        this.F1034 = stringMap1034;
    }


    public final void setStringMap1035(HashMap<String, String> stringMap1035) {
        this.F1035 = stringMap1035;
    }


    public final void setStringMap1036(HashMap<String, String> stringMap1036) {
        this.F1036 = stringMap1036;
    }

    public final void setStringMap1037(HashMap<String, String> stringMap1037) {
        this.F1037 = stringMap1037;
    }


    public final void setStringMap3001(HashMap<String, String> stringMap3001) {
        this.F3001 = stringMap3001;
    }


    public final void setStringMap3012(HashMap<String, String> stringMap3012) {
        this.F3012 = stringMap3012;
    }


    public final void setStringMap3013(HashMap<String, String> stringMap3013) {
        this.F3013 = stringMap3013;
    }


    public final void setStringMap3014(HashMap<String, String> stringMap3014) {
        this.F3014 = stringMap3014;
    }


    public final void setStringMap5004(HashMap<String, String> stringMap5004) {
        this.F5004 = stringMap5004;
    }


    public final void setStringMap5008(HashMap<String, String> stringMap5008) {
        this.F5008 = stringMap5008;
    }


    public final void setStringMap5011(HashMap<String, String> stringMap5011) {
        this.F5011 = stringMap5011;
    }


    public final void setStringMap5020(HashMap<String, String> stringMap5020) {
        this.F5020 = stringMap5020;
    }


    /**
     * Like every getStringMap method, this returns the live field. A caller that modifies the
     * result changes what later getters and toString see.
     */
    public final HashMap<String, String> getStringMap1001() {
        return this.F1001;
    }


    public final HashMap<String, String> getStringMap1003() {
        return this.F1003;
    }


    public final HashMap<String, String> getStringMap1007() {
        return this.F1007;
    }


    public final HashMap<String, String> getStringMap1011() {
        return this.F1011;
    }


    public final HashMap<String, String> getStringMap1012() {
        return this.F1012;
    }


    public final HashMap<String, String> getStringMap1025() {
        return this.F1025;
    }


    public final HashMap<String, String> getStringMap1031() {
        return this.F1031;
    }


    public final HashMap<String, String> getStringMap1032() {
        return this.F1032;
    }


    public final HashMap<String, String> getStringMap1033() {
        return this.F1033;
    }


    public final HashMap<String, String> getStringMap1034() {
        return this.F1034;
    }


    public final HashMap<String, String> getStringMap1035() {
        return this.F1035;
    }


    public final HashMap<String, String> getStringMap1036() {
        return this.F1036;
    }

    /**
     * Returns null if setStringMap1037 was never called, so callers need a null check before
     * reading entries.
     */
    public final HashMap<String, String> getStringMap1037() {
        return this.F1037;
    }


    public final HashMap<String, String> getStringMap3001() {
        return this.F3001;
    }


    public final HashMap<String, String> getStringMap3012() {
        return this.F3012;
    }


    public final HashMap<String, String> getStringMap3013() {
        return this.F3013;
    }


    public final HashMap<String, String> getStringMap3014() {
        return this.F3014;
    }


    /**
     * The getters are not in the same order as the setters. Each still reads only the field whose
     * digits it carries.
     */
    public final HashMap<String, String> getStringMap5008() {
        return this.F5008;
    }


    public final HashMap<String, String> getStringMap5005() {
        return this.F5005;
    }


    public final HashMap<String, String> getStringMap5011() {
        return this.F5011;
    }


    public final HashMap<String, String> getStringMap5004() {
        return this.F5004;
    }


    public final HashMap<String, String> getStringMap5020() {
        return this.F5020;
    }


    public final HashMap<String, String> getStringMap2019() {
        return this.F2019;
    }


    public final HashMap<String, String> getStringMap2006() {
        return this.F2006;
    }


    public final HashMap<String, String> getStringMap2001() {
        return this.F2001;
    }


    public final HashMap<String, String> getStringMap7003() {
        return this.F7003;
    }


    public final HashMap<String, String> getStringMap7004() {
        return this.F7004;
    }


    public final HashMap<String, String> getStringMap7005() {
        return this.F7005;
    }


    public final HashMap<String, String> getStringMap7006() {
        return this.F7006;
    }


    public final HashMap<String, String> getStringMap4012() {
        return this.F4012;
    }


    public final HashMap<String, String> getStringMap4013() {
        return this.F4013;
    }


    public final HashMap<String, String> getStringMap4014() {
        return this.F4014;
    }


    /**
     * Returns the same reference that setStringMap11006 stored, or null.
     */
    public final HashMap<String, String> getStringMap11006() {
        return this.F11006;
    }


    /**
     * Returns the stored opt map, which may be null. Looking up a key that is not present yields
     * null rather than false.
     */
    public final HashMap<String, Boolean> getOpt() {
        return this.opt;
    }


    /**
     * Returns the stored map or null. As with opt, an absent key yields a null Boolean.
     */
    public final HashMap<String, Boolean> getStatusCodeMessage() {
        return this.statusCodeMessage;
    }


    /**
     * Builds one line of label and value pairs joined by "|". The labels look like getter names,
     * but every value except the privacy link is read straight from its field. For example,
     * "getlauch: 3" prints after setDefaultLauch has run.
     */
    @Override
    public final String toString() {

        // Map fields print through HashMap.toString, and a null map prints as "null" in the
        // concatenation. HashMap entry order is not fixed, so output for the same content can
        // differ. The privacy link is printed through getPrivacyPolicyLink, not the raw
        // field. Logging this object therefore also depends on the selected-language lookup
        // succeeding.
        return "isActiveAdMob: " + this.activeAdMob
                + "|isActivePolls: " + this.activePolls

                + "|getWeightAdMob: " + this.weightAdMob
                + "|getWeightPolls: " + this.weightPolls

                + "|getlauch: " + this.lauch

                + "|getday: " + this.day

                + "|getlinkVideoPremiumPlanes: " + this.linkVideoPremiumPlanes

                + "|getLinkPoliticaPrivacidad: " + this.getPrivacyPolicyLink()

                + "|getAdsQuantityBetweenShows: " + adsQuantityBetweenShows

                + "|getUrlPolls: " + this.urlPolls

                + "|getPremiumOfflineValidationTime: " + this.premiumOfflineValidationTime

                + "|getMinutesVerifyPremiumTask: " + this.minutesVerifyPremiumTask

                + "|getRestrictionMessage: " + this.restrictionMessage

                + "|getRuafImplementationOriginal: " + this.ruafImplementationOriginal

                + "|getF4012: " + this.F4012
                + "|getF4013: " + this.F4013
                + "|getF4014: " + this.F4014

                + "|getF1011: " + this.F1011
                + "|getF1007: " + this.F1007
                + "|getF1012: " + this.F1012
                + "|getF1003: " + this.F1003
                + "|getF1031: " + this.F1031
                + "|getF1032: " + this.F1032
                + "|getF1033: " + this.F1033
                + "|getF1034: " + this.F1034
                + "|getF1001: " + this.F1001
                + "|getF1025: " + this.F1025
                + "|getF1035: " + this.F1035
                + "|getF1036: " + this.F1036
                + "|getF1037: " + this.F1037

                + "|getF3001: " + this.F3001
                + "|getF3012: " + this.F3012
                + "|getF3013: " + this.F3013
                + "|getF3014: " + this.F3014

                + "|getF5008: " + this.F5008
                + "|getF5005: " + this.F5005
                + "|getF5011: " + this.F5011
                + "|getF5004: " + this.F5004
                + "|getF5020: " + this.F5020

                + "|getF2019: " + this.F2019
                + "|getF2006: " + this.F2006
                + "|getF2001: " + this.F2001

                + "|getF7003: " + this.F7003
                + "|getF7004: " + this.F7004
                + "|getF7005: " + this.F7005
                + "|getF7006: " + this.F7006

                + "|getF11006: " + this.F11006;

    }

}
