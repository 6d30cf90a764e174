/*
 * Loads one shared Settings object into a static field and answers per-request-code timeout
 * lookups from it. getSettings compares a version string fetched through ApiClient with the
 * version kept in PreferenceStore. When they differ it downloads the settings JSON, parses it with
 * Gson, and stores both the JSON and the version. Any failure falls back to loadStoredSettings,
 * which re-parses the stored JSON and in turn falls back to loadDefaults, which parses a built-in
 * string or builds the object by hand and stores it as version "1". getTimeout reads the field
 * directly and never loads it, so getSettings must run first or every lookup yields the default.
 */
package app.util;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Objects;

import app.google.sheets.ResourceText;
import app.google.sheets.ExportParams.UrlConstants;
import se.galvitro.app.android.data.vo.Settings;
import se.galvitro.app.cedula.R;

public final class SettingsManager {

    /**
     * Shared cache for the whole process, with null meaning not loaded yet. getSettings only runs
     * its load logic while this is null, so once any path assigns it, later calls reuse the same
     * object without touching the network or preferences. Because the field is public, code
     * elsewhere can also replace it.
     */
    public static Settings settings;

    /**
     * Chooses the source by comparing versions. With remote "5" and stored "5", the stored JSON is
     * parsed. With remote "6" and stored "5", the JSON is downloaded and saved. With the remote
     * version empty or unreachable and stored "5", the stored JSON is used. With both empty, the
     * defaults are used. The result is cached in the field, so only the first call in a process
     * does any of this work.
     */
    public static Settings getSettings () {

        if (settings == null) {


            // The stored version is read before the network call. It is compared with equals, so
            // this relies on getPreference returning a non-null string, with an empty string
            // treated as "nothing stored yet".
            String versionSettings = PreferenceStore.getPreference("settingsVersion");

            // A null or empty body from this request is treated the same as "remote version
            // unknown", which covers network failures and empty responses alike.
            String actualVersion = ApiClient.requestBody(UrlConstants.SETTINGS_VERSION_URL);
            String storedVersion = PreferenceStore.getPreference("settingsVersion");

            if (actualVersion == null || actualVersion.equals("")) {

                // Nothing reachable and nothing stored means there is no cached JSON to fall back
                // on, so defaults are built and the method returns at once. loadDefaults has
                // already assigned the field.
                if (versionSettings.equals("")) {

                    loadDefaults();
                    return settings;
                }
                // Adopting the stored version makes the comparison below succeed, so an offline
                // start reuses the cached JSON instead of attempting a download that would also
                // fail.
                actualVersion = versionSettings;
            }

            // Matching versions mean the stored JSON is current, so no download is needed.
            if (versionSettings.equals(actualVersion)) {

                loadStoredSettings();
            } else {

                // The full JSON is only requested when the versions differ, which keeps normal
                // starts to a single small version request.
                String rawResponse = ApiClient.requestBody(UrlConstants.SETTINGS_JSON_URL);

                // A failed or empty download falls back to the older stored copy. The stored
                // version is left unchanged, so the mismatch remains and the download is tried
                // again the next time the field is null, for example on the next launch.
                if (rawResponse == null || rawResponse.equals("")) {
                    loadStoredSettings();
                } else {

                    Gson gson = new Gson();
                    try {
                        // Gson can return null rather than throw, for example when the body
                        // contains only whitespace. The check below turns that case into an
                        // exception.
                        settings = gson.fromJson(rawResponse, Settings.class);
                        if (settings == null) {
                            // Throwing here sends a null parse result through the same catch as
                            // malformed JSON, so both end in loadStoredSettings.
                            throw new IllegalStateException("Empty settings JSON");
                        }
                        // Both values are saved only after a successful parse, so the stored JSON
                        // is always something Gson accepted. The version goes last so that it is
                        // recorded only once the JSON it describes has been written.
                        PreferenceStore.savePreference("settings", rawResponse);
                        PreferenceStore.savePreference("settingsVersion", actualVersion);

                    } catch (Exception ex) {
                        ex.getMessage();
                        // The catch covers both a Gson syntax error and a failure while saving. In
                        // the save case the freshly parsed object is discarded, because
                        // loadStoredSettings overwrites the field with the stored copy, or with
                        // the defaults when nothing is stored.
                        loadStoredSettings();
                    }
                }
            }
        }

        // On the first call this is whatever the chosen path assigned. On later calls it is the
        // cached object.
        return settings;
    }

    /**
     * Returns the "timeOut" entry of the per-code map that matches the given request code, parsed
     * as an int. For example, with settings loaded and getStringMap1011() holding "timeOut" =
     * "15000", getTimeout(1011) returns 15000. A code with no case below, an unloaded field, a
     * null map, or an unparsable value all give 8000. Values are returned as parsed with no range
     * check, so "0" yields 0 and "-1" yields -1.
     */
    public static int getTimeout(int status_code) {

        // This is the fallback returned on every path where a configured value cannot be used. It
        // equals the "timeOut" value that loadDefaults puts into every hand-built map.
        int defaultTimeOut = Integer.parseInt("8000");
        Objects.toString(settings);
        // When getSettings has not yet run, the field is null and this whole block is skipped, so
        // the default is returned.
        if (settings != null) {
            try {
                // each request code reads its own "timeOut" entry; unknown codes keep the default
                switch (status_code) {
                    // Every case follows the same pattern. A non-null map is required, and a
                    // missing "timeOut" key gives null to parseInt, which throws
                    // NumberFormatException and lands in the catch below, returning the default. A
                    // null map breaks out of the switch to the final return, which also gives the
                    // default.
                    case 1035:
                        if (settings.getStringMap1035() != null) {
                            return Integer.parseInt(settings.getStringMap1035().get("timeOut"));
                        }
                        break;
                    case 1034:
                        if (settings.getStringMap1034() != null) {
                            return Integer.parseInt(settings.getStringMap1034().get("timeOut"));
                        }
                        break;
                    case 1025:
                        if (settings.getStringMap1025() != null) {
                            return Integer.parseInt(settings.getStringMap1025().get("timeOut"));
                        }
                        break;
                    case 1001:
                        if (settings.getStringMap1001() != null) {
                            return Integer.parseInt(settings.getStringMap1001().get("timeOut"));
                        }
                        break;
                    case 1037:
                        if (settings.getStringMap1037() != null) {
                            return Integer.parseInt(settings.getStringMap1037().get("timeOut"));
                        }
                        break;
                    case 1031:
                        if (settings.getStringMap1031() != null) {
                            return Integer.parseInt(settings.getStringMap1031().get("timeOut"));
                        }
                        break;
                    case 1032:
                        if (settings.getStringMap1032() != null) {
                            return Integer.parseInt(settings.getStringMap1032().get("timeOut"));
                        }
                        break;
                    case 1033:
                        if (settings.getStringMap1033() != null) {
                            return Integer.parseInt(settings.getStringMap1033().get("timeOut"));
                        }
                        break;
                    case 1011:
                        if (settings.getStringMap1011() != null) {
                            return Integer.parseInt(settings.getStringMap1011().get("timeOut"));
                        }
                        break;
                    case 1012:
                        if (settings.getStringMap1012() != null) {
                            return Integer.parseInt(settings.getStringMap1012().get("timeOut"));
                        }
                        break;
                    case 1007:
                        if (settings.getStringMap1007() != null) {
                            return Integer.parseInt(settings.getStringMap1007().get("timeOut"));
                        }
                        break;
                    case 1003:
                        if (settings.getStringMap1003() != null) {
                            return Integer.parseInt(settings.getStringMap1003().get("timeOut"));
                        }
                        break;
                    case 2001:
                        if (settings.getStringMap2001() != null) {
                            return Integer.parseInt(settings.getStringMap2001().get("timeOut"));
                        }
                        break;
                    case 2019:
                        if (settings.getStringMap2019() != null) {
                            return Integer.parseInt(settings.getStringMap2019().get("timeOut"));
                        }
                        break;
                    case 2006:
                        if (settings.getStringMap2006() != null) {
                            return Integer.parseInt(settings.getStringMap2006().get("timeOut"));
                        }
                        break;
                    case 3001:
                        if (settings.getStringMap3001() != null) {
                            return Integer.parseInt(settings.getStringMap3001().get("timeOut"));
                        }
                        break;
                    case 3012:
                        if (settings.getStringMap3012() != null) {
                            return Integer.parseInt(settings.getStringMap3012().get("timeOut"));
                        }
                        break;
                    case 3013:
                        if (settings.getStringMap3013() != null) {
                            return Integer.parseInt(settings.getStringMap3013().get("timeOut"));
                        }
                        break;
                    case 3014:
                        if (settings.getStringMap3014() != null) {
                            return Integer.parseInt(settings.getStringMap3014().get("timeOut"));
                        }
                        break;
                    case 4012:
                        if (settings.getStringMap4012() != null) {
                            return Integer.parseInt(settings.getStringMap4012().get("timeOut"));
                        }
                        break;
                    case 4013:
                        if (settings.getStringMap4013() != null) {
                            return Integer.parseInt(settings.getStringMap4013().get("timeOut"));
                        }
                        break;
                    case 4014:
                        if (settings.getStringMap4014() != null) {
                            return Integer.parseInt(settings.getStringMap4014().get("timeOut"));
                        }
                        break;
                    case 5005:
                        if (settings.getStringMap5005() != null) {
                            return Integer.parseInt(settings.getStringMap5005().get("timeOut"));
                        }
                        break;
                    case 5020:
                        if (settings.getStringMap5020() != null) {
                            return Integer.parseInt(settings.getStringMap5020().get("timeOut"));
                        }
                        break;
                    case 5004:
                        if (settings.getStringMap5004() != null) {
                            return Integer.parseInt(settings.getStringMap5004().get("timeOut"));
                        }
                        break;
                    case 5011:
                        if (settings.getStringMap5011() != null) {
                            return Integer.parseInt(settings.getStringMap5011().get("timeOut"));
                        }
                        break;
                    case 5008:
                        if (settings.getStringMap5008() != null) {
                            return Integer.parseInt(settings.getStringMap5008().get("timeOut"));
                        }
                        break;
                    case 7006:
                        if (settings.getStringMap7006() != null) {
                            return Integer.parseInt(settings.getStringMap7006().get("timeOut"));
                        }
                        break;
                    case 7004:
                        if (settings.getStringMap7004() != null) {
                            return Integer.parseInt(settings.getStringMap7004().get("timeOut"));
                        }
                        break;
                    case 7003:
                        if (settings.getStringMap7003() != null) {
                            return Integer.parseInt(settings.getStringMap7003().get("timeOut"));
                        }
                        break;
                    case 7005:
                        if (settings.getStringMap7005() != null) {
                            return Integer.parseInt(settings.getStringMap7005().get("timeOut"));
                        }
                        break;
                    case 11006:
                        if (settings.getStringMap11006() != null) {
                            return Integer.parseInt(settings.getStringMap11006().get("timeOut"));
                        }
                        break;
                }
            } catch (NumberFormatException | NullPointerException numb) {
                // Covers a missing or non-numeric "timeOut", such as "8s" or "", and a value
                // outside int range, such as "99999999999". All of these give 8000 instead of
                // propagating.
                return defaultTimeOut;
            } catch (Exception e) {
                // Any other exception is swallowed here and execution falls through to the default
                // return.
                e.getMessage();
            }
        }
        // Reached when settings is null, the code has no case, the matching map is null, or after
        // the general catch above.
        return defaultTimeOut;
    }

    /**
     * Builds fallback settings in one of two ways. It first tries to parse the built-in string
     * with Gson and store it. If parsing or saving throws, it constructs a Settings object field
     * by field and stores its Gson serialization. Both ways store version "1", so the next
     * getSettings compares the remote version against "1".
     */
    public static void loadDefaults() {

        try {
            // The exact string that is parsed is also the one saved, so a later loadStoredSettings
            // parses the same text.
            String defaultSettings = "settings hardcoded";

            Gson gson = new Gson();
            // Any exception here, whether from parsing or from either save, moves the whole method
            // to the hand-built path in the catch.
            settings = gson.fromJson(defaultSettings, Settings.class);
            PreferenceStore.savePreference("settings", defaultSettings);
            PreferenceStore.savePreference("settingsVersion", "1");

        } catch (Exception e) {

            // A fresh instance is assigned first, so the field is already non-null when the
            // setters run. The setDefault calls take their values from the defaults defined in
            // Settings itself.
            settings = new Settings();
            settings.setDefaultActiveAdMob();
            settings.setDefaultActivePolls();
            settings.setDefaultActiveRateUs();
            settings.setDefaultActiveUrlQueryCoPEP();
            settings.setDefaultWeightAdMob();
            settings.setDefaultWeightPolls();
            settings.setDefaultLauch();
            settings.setDefaultDay();
            settings.setDefaultLinkVideoPremiumPlanes();
            settings.setDefaultLinkTerminos();
            settings.setDefaultLinkPoliticaPrivacidad();
            settings.setDefaultLinkConvenios();
            settings.setDefaultHeaderConvenios();
            settings.setDefaultLinkDocumentosSoportados();
            settings.setDefaultUrlGooglePlayStore();
            settings.setDefaultUrlHuaweiAppGallery();
            settings.setDefaultUrlAppleAppStore();
            settings.setDefaultUrlReport();
            settings.setDefaultUrlQueryCoPEP();
            settings.setDefaultHeaderPoliticas();
            settings.setDefaultAdsQuantityBetweenShows();
            settings.setDefaultUrlPolls();
            settings.setDefaultPremiumOfflineValidationTime();
            settings.setDefaultMinutesVerifyPremiumTask();
            // Unlike the other scalar fields, this one is taken from an Android string resource
            // through ResourceText, so it follows the app's resource lookup.
            settings.setRestrictionMessage(ResourceText.getString(R.string.msg_content_restriction));
            settings.setDefaultRuafImplementationOriginal();

            // The status-code groups are keyed by their leading-digit class, "1xx" through "6xx",
            // and every group starts disabled.
            HashMap<String, Boolean> group = new HashMap<>();
            group.put("1xx", false);
            group.put("2xx", false);
            group.put("3xx", false);
            group.put("4xx", false);
            group.put("5xx", false);
            group.put("6xx", false);
            settings.setStatusCodeMessage(group);

            // Options are keyed by numeric code strings. "1005" is the only entry set to true. Any
            // code missing from this map is simply absent, not false.
            HashMap<String, Boolean> opt = new HashMap<>();
            opt.put("1001", false);
            opt.put("1002", false);
            opt.put("1003", false);
            opt.put("1004", false);
            opt.put("1005", true);
            opt.put("1006", false);
            opt.put("3001", false);
            opt.put("3002", false);
            opt.put("3003", false);
            opt.put("3004", false);
            opt.put("4001", false);
            opt.put("4003", false);
            opt.put("6001", false);
            opt.put("7001", false);
            opt.put("8001", false);
            opt.put("9001", false);
            opt.put("10001", false);
            opt.put("10002", false);
            opt.put("11001", false);
            settings.setOpt(opt);

            // Every per-code map built below carries "timeOut" = "8000", the same value as
            // getTimeout's default, so a hand-built fallback yields 8000 for each of these codes.
            HashMap<String, String> map4012 = new HashMap<>();
            map4012.put("timeOut", "8000");
            settings.setStringMap4012(map4012);

            HashMap<String, String> map4013 = new HashMap<>();
            map4013.put("timeOut", "8000");
            settings.setStringMap4013(map4013);

            HashMap<String, String> map4014 = new HashMap<>();
            map4014.put("timeOut", "8000");
            settings.setStringMap4014(map4014);

            HashMap<String, String> map1012 = new HashMap<>();
            // Besides "timeOut", this map stores a single encoded key and value as literal
            // strings. Nothing in this class reads any entry other than "timeOut".
            map1012.put("Y29tLnN1bi5mYWNlcy5WSUVX", "SDRzSUFBQUFBQUFBQU4xY1dZd2N4M251R1o2N29pakp0S2tvRXFXbUtIRWxtRHM3QjQrOXBlVXU2ZDFrRDNwM3lSeE9NSzZacnBsdHFxZXJXVjA5bktVa1EzYUErTUVQQ1dBYmNBTFpzZ0UvMlU1ZWhCd0diTmdHSHd3RWNBQWI5b3NmRXNkNUNBTDRTSnlIMkhsSi9yLzZtTzZabnRudFlVOUVjb0R0N2VudStxdis3ei9yNzZyNTJzK1ZRelpYcGhtdjU4aE4wanAvMDY3bGlHVVplcFVJblptNUJiaTRKWWlnYThRa2RjcGYyT2FVYmdudUNJZlRkYWJSVC96Wkx6OTN0M1ptNUppaXRLdzdpbkpRAXI2ZSZBKkz0TagoOncCq0SEX794vpFvDWeuYVTgaXA4uNwDGQ5pGZ1Je4GUzC3FIJ3xQSvIITxTatIpxnY2uWO1FWRxEub6WrPByHOvOzi1XdkUBMsPxvpZDIEfY5nMBKJFcXCiqVB4dO65JFWppBH5XR7scXyyN2slcVOHXlzZKFqjFWX2V0KfZ4dHRIYPsWUYhLoZVD9HXKhPKCVmQDiGISV2B2qoaxi2YYYvFXOenE37DHS2V8RhPOSIu80qF9UHLz99JzMCK7T7b3MbOXxvnR0EODFZQIZ1uPpmEKt6yKvPIASfXdjTSzBqXb0fD8LNeNEYx3kVF1kNYIk3rzJUfUnhIZA8DnK5F223Cko4wa2wIFBwKI2Sm2dfiJl8S8YYPrFvHB8URSFRQRnMHHIZEXlWdVYVg168RNIfdSgKUoDKTZUAVXehuuJ5TRlPOYjldRMFUSQMC5CDRJWeKAWxVyl5K9ahsrHkjtCFtAAfQ7QiapB2uPT9RczLbIHNGOLZATCBPLGYUKB2TjDiN3jnuYeMzlJwiMFluTDpqmRsBn8ZQMDlvgBvxMR7JSoGUwFWMBIxESLRvvC8SYnHAdipJCutQ93QXFBAH0LEYdJTBrWFFYzjUZpuKSKUObj1hMfUq9tcbJQiwXQLoDclcr0rMTicj1OAP97MAXFrGKk7f8d6dvdnHwApY2pyFJZiDCZmUieneAV3FiYsfWooHdD4DNLeO3vWrDz8pY8xCR9GZRbKSP3PMKzeQ9lrH9aDTKczTBSjWRLIMSPztKvXJ8wHSqBpq2uLZzUaS5Z2RgGjJJsNKo1AHm5KNB5NHmgoVoYbQGzNFxScRPglMDmHTGKXXNU9ovXbOTyTVliphQIjAvYoTF1kOEGeJnOHr7VyMWB7UvCOXLmyI5bpLWc7Kfn3poDqmbvesWhzuDXfCQrFZAS1CPc6MHEdA3mqyTvYuGWYolNkPfXeO6kVHKDgTZJnjGx9yK6wE7G6QcnnG1E2mhsqCxYBT5hNBo81FaezJRhaRIJwSMNLCwCCXDA6L6KzPRV1DkzfRG54XjLyeDXLyZi9kYg2j7eoxGntPIXkKMVsMo3ULvdGln08T7RGOsjvpVvsfLm0X5BnT0hbVMXOMbDRd9iJZEiFeoyabYTNG2DQifP5S2N6GSs6uErmxHqRA8BThBcizCMROaAMJcXcZ9P6eOL6zwRtymQpTHDsAmRtuRe2I8mGXdVJhUGiVNoXu0pWgi5sHXlWC1UjVrYyIMf9Hl4hBbMjuoqnZUvjV0N1KXHkfJ0kKRHsUcQ0R38teEc2FmbnzlQ8a8MxWU0hB0LzqZ6rgWE6I8LFvETsAQFGNsVhVow2hRKMu4SiYydTGOKoYVIluNB9lYrFQWF6zMRaRGnPL55ToZBTG5l6hPkKCHX4prEqXUrTLMvQlCKlKMn9CjMRwE0DGXK8pFvXuuIKSidHnKo5DLmnV4ivbVS1H2mSBT8CEIBue0UNlO0cSWVeFd7Emxcks3bEhWIFxbF8MCZQZ9ikrqvJH3T2Y2ufYuz0rQBcCEqLUulWfHKyCzpvU5j4B3rTuJE4mmPiebx8BWX7OkzaQ3C3fQgAKHn7E7AXgX9XAaj1XQymAfwwCn0MMs0JESBXpRT6UGgpgDHSIlNnhK1OqXySRDL7D5gSC2tofJhADgJRQCqSMXPsRVP8NEqgSDIRZo6AaQ9wC8RZTVCWHBzUHLTNEekhuIjgltaCOBcfFFuVGgBeBlbLz8RqIvTDP0V3CiD0VDcoLqS9VST8dKVMzOBSPjTznjtqiN67SRq1DA78aJPwLXV0HOnBL48JfU6PH3vVRMHoAXvsQ456Sy2wSSB0gJ5DVCzjU454GKArOFA6EPBGXmWGA6a4NFCYT6AiXomokPBJSq8kugJBCOPLU5xjTMWJTKJ0AXmqPJQne0LFRaERj7bTHq46h5IHvWqOh0QdS70HoLTUhCvJIBGwjTxvW5AdQyF1q3qVDl4OJ5ZcBEOaL4RbYFR5t2xKQHo8nYHCU3RqZsjAEWSRZ6mPuVWkEGH2iN0gHaOAGRsBK5a6IB8sGpFPvqUEmFZSHXNvnJ3NV75gJJpVWuSpujV5BxLzJOIfCEiIIURKkQMkigBkzMbiQAQ3PJM3HbyCQK4msK5KRQ5XcYR3I2nIKd1xG4F1jUj7C5bWxq1phDc3c3l1teWiNkehbtGWRNWUhmKld2apXpnSgFNXGK9DFv7HESQCAoRzvwxUJVquH5KbWxFLptXjTXQhl3VAFIdqPpRUH122SSt9OC0MVdLFVZHNWUROedBmnZL5KpJCPKYkGMgJUEomVAp8BsrdXN58gTS8JmRyaRJHwwKiwHKtVzH2Q7hxSnbETGBSx91ZZde9nDeOoKqot5svAxZMav6mSmSKiGRvCKYWEEc1UDT2T0snsHj0OtoRjGnclQL6ENkiKc6hLqK9oe9YIok7g9m1TUuOKljGZJX5CZhPQUkgImPqIrQCeRigVF7PJAvNBFCRQ6oNwGfSDJG7faNJuOLqDULLL22buMh1YHM0IYzSOkLMSszmk7ShMPPxgshsNokkHtwFHBzRLoXhHGSLzsMSVcMwTDtWrNY8W0sptgH0mhzeXxguCMmpc2i9S4f5IRPZxkL3MFf2enccCbRyHCdldB4XINzBXJ0VrXYVNt7lgPc3ZuRlTPksMleLrcRdOX9zZ62VZXk9bBaPQo3SQJAsdDeyfCnVqQF4s4siwvW8dKLbAFx0CS0oL1XYsoggE5hQKMzjN9XSTAmriwW0tD69BjUcgOTsOSryI2ZJMfOOvHBIZ2dDQr4IIsGifKl9OJrxWMgwIKbZvJD7FBFzAmL4FOihwh6Xh68lhSF6oSJWEiI9CRE9SE1BHxhWUzcpx07PKBrwV9HCkkunfPcarRDUeEJnBuvSNGBETTSnQHkcG0NAH0Lxz77ilquIIyYETmFpf9Cgs6PlRWRxONAdVVX0bYXxuiNhN8kTXVTDPUd3tgZ9k9erKmyKhK8jc0MdAKlsajbbiEezZdGNJfyDV1xwHEIKFWHRIQSMLe23etkvV5BeoHgKgERkzOzXqcH1DY1nGv8LXuhdhJOnBG6hCltZX3N7zewbE8C0FMjWQi1jkYPYQFocUgZRn8rrYVqONHydzK4dSiP5CtZhhcQPuTpBG8k0gvzLTSBXWtaxKkb4BLxAJKMqX1GIRoC1IGTbPSDKS8cqA0uHVbdxMMqRz9qBpPYcEz05JAsGW2LTYGDhdNFMPVfUKBvmJ4mUmDN3VVvlILuRTJonE0Itdg80RRMmTgyhhZNUUMcZJIp3N30cyQ2GJ5T7a6peGLeun28tT1JsQJtxEyVeQN6VsrAATScHDur4QtWQEhbcTQT3G65oRrjuIniYwHVjqLzsTsosjL84i3LXAVdWmbt8TItwHX0mROQggYaZXaVeCJYdysl9ToCcBpwowxJadhHfHFRCQaMSPbCARj62OsPANIGhLQqYBlXnCCkjB3tqFWCAHevGRA53jYPBR7oyJx3BjHfpJIXgXizcX8cUdmxileZYisT9jTMpVLxTDEMnfsXZMXjRWgF1WILjQEZGBiluGIKYZcG7COa8OWWsDeHAEjMZNYZ5TAL6edoIGJAgzUzym2vpME5KHbKnQ256k0kvRHRit64yNYYsNVLexJgdXOS1h1OkR8ghwtxBPJnxNvEwYFVMkO5LuBAKCSHhPqipijrmAKLIx8WRwBYDXxLuwmzMfJ0wB2lHDBvXVDPzEgzcPwcjQUj3bCtcQ3ALhfgIZQ02vaGoTGvnl8Agh6KwWFDkKhmBAVEeeRKFLB4UJmpPSonGkWPFcrZIHiGgB5TdECzjCQsrN4ktITseoOZNSSqtASM2faUsjYeQJOuuM4F0QGvBLRA1EdsdXDJhZ8GoDQEcmFN3kk5HKDp1X0EcFgJgpAQHVgbygHKGXUJjZ66cGqCgW8pLxOIXULgqI3VFClG0Y8vJiJovPZpPRX4iZ4ngU6Ndo9Skn7EDeATsSSqFZnPRg5UfW964a57LJ5VFMkTCZ8lSFas0QZFDZUNmC4ouDObbiuAJfCD4GwJlT4V5MKrLNCGFhOBqV9a2CcZsKTf5IqleOreKVkccCSP1XMQOMUhPCHfuiwdJMPoFSx96GEz4tAm7g6d1epJAoTSMdFmRPbMSWUf4FosXUHJ7woRjLGdtlKrPKvZzM2sEM99rVpQggPvmT9TPSSQKyDZNAMZIv4b3lBNhvD4ZQETlFQ7rKJqvOIppfzHeRwKORbTTKAy2SlQUWYBnRXFSGdinTDFQum6ezOzTJXsIAoghrjSDDXm1R4U2DIv3VbTHI6l6r0xKB70GbbVRDOQ7ALzYHTqeVOphCW1Ad9bHNNkHuiGQEMu0HvBKXuHfXmeTjY7lVXvnEVi9DHOWA3G0T8YtKhatHZIuYbMXU8f0MRZMpvIvLQIDQA6LcX4GVQwdPIQETpOqUARSkPRdRBScJC9FNv9iPKv2VVY4NHUybGWkI9gCP2ffAhNVgGHcPIe8JaTxSUYNVtXXSZM2Luh9CJegxrC9Y9sCxhScRJFkK2V8QPG4pFVLVyYccJJ0e1l2IuD0qDdwJf2CLLu0dMEYERhlImasawepEpXgLOaHe0SJjLzKERiub2YZW8QoGD6yEI7PSfGgJFtizWZQZMshoAc6F0LtAaFLRjjRg5O3MSllVfnKhy3eQYBeQtNfJWLBuQljQ80aINhHUMeqW9ryImAlckn4hrD5DrZ2PIcRWYi1RKYFYrSSDQiDKVa9TVJSI2LoG8cBUdW4D6uBv0P3jWD8UKWZj6V6fP0gVwcLDYxjZshjNYA7rf8zMJORNnxgdDsyBnZOMyV7iKUpZ7aOqPbKKoRtr8ZNJpBiLSX8GzZMMbFWQ3nkITySnPC7Q0GRFfECmnFgC2PfNfeFC0ENMAmQOaleZrEnU5bYlhLEFMGTGPdLZNEhAWYVmeTqFTe6O9yNs05zACDDZ2e8NSy4CooSJIPfVXoxKkHkYRwxEERoBHWYKLnvJHFreZshQU64LhHAxU3wBtvxI7NfRgeoqRcdM2A8uNNqZ9CFk7IlL8bYT9FfcSCicmDEAeJAWiQfN9Q9JPPVITm8WGwBKhHuT7LlRDRwOcCjQjsCO4nGPgGWJzDMMWs2F0G5ScLsX9BEOBzQSGDitRGNkZHccJrkgRs5xTyDDsCCEtMwSPIkpIM8PVBFdDeBHvUOCbAMUi8Rb3UNbEjrpJKHn9qzIJkaW8yCsG59EI8qBOg0HQLzeDFSh8iWMbgQp5MaDFMZrCC5A6VTDMpbHNYujPmBZRaym0NJZvfRR8j6JWWmHoxmcolNSVQNOqRDUs8vdK9qgKwZq2t6YFIoWLFfvIOQJ2pZdB5VY8BFvZPvGo6VDRJ0gGvmF9UJWEYLeWRZP3lKkfc2qt8jtmDIRZNProfGXSJ2IkjkrWfeGCRDKQJ9CXeUG1YUTNM9ALODS3tLMWnaPXgfCbS9YTJvNZNNT9oiHJD6RTGEJCe4QaJkcMyRWK1VQ2CtULYiyCqnLKt2dozQipAlE2QIajOmLWOMLIb6TRuAsSjkx4qvyXuEBGNcX6zoYEOGhHRpuSIFRYqjj3HjSzr0SB0bilKUFJOjnjyMWKFxK9w7DiusTgKnYeByzFGlTXd1SFIndoE5KYeMi06sjqNVOUaNbXmeg26OvHu1GPOasvuIEEj6UFiHDNUOUD0aSB3XHHSCX4slJDfCBNnIRKS1ktDeWQmlWzKnNgPuZ4HOeLjYgodWxTPrR7gnkfeWnEp0nBukaauGfQoLUikmHYWyCiP9SXC0LBXnJFgRDoAEWoS6LlvHO4Wnmve7OQuDUfKiu8EQTGUhleTysENAgYK9INLmN32uiE91geR2naUoWoAFSRm8Z38WYa5RE0IKwDsLvPFqYFz7jVs0pjm2pUcqHVrzTfSkA5IbCiD3R9POjjE3cLu9IEsWCvvRZApiYqSJYRIfDXH3yQ7Ue5eiCQcmCy9iphTXQPB8NM9WRRtIGVO0ScZtz5SscVFaF5zZF5Y6MTDEv1NlZWduCWT6gXLvEr4aNcr5tgj4HCpmJJfII2CQP5UdmaF9rMmwnKNQfKXOznAjpPriIZZfW3Q4JyoMxPNfU6XqDY6BWsapooGGCDnGIXMcpbBtQCVayEiZCSfKUERrmIkEVYydV0VeWVWHm1aiULq4NWQlBb3IrAncH5YLLv72PTxIpxxVsJcKrCyUuvgdFnpZRum9H7DdN3HiDlcFo5jCnirHn3OLF0TTUHe8sNugxautsFvgK92jEIL8r85pXeE1H2IXK7RNsQpVWC8YLnCMHQyyD4RdEbE9dBiUSwSRqDOCP0BCa4j4MFHwYAt4RRfHXOR2QkGtB3GbTTLEZ7FkFDdHv6H3O1JJMKjKLSs2HRGMj16MEmNmdpowBPcgwB1DubKpE6RHzMthUtNhYBUBpQXiPPkyEAiCHPUuEV5fYYqnaEZNlVOBQ9jvSyL4D5UJWGi2ErH6ArALGAwZDA2QJBhZxPIngRbRmFKbYeqeHt8qMrDhbiq8eFb2ZzuxOzRNWH5ZMPfosXz8QlD2QjVhXqI4iLjLv0L9mqEOJ2JVLGBaPqRpU9r5k062BdFzLdI6k7PLspqaIzJ0aHN5Tuuer05OK5LDTGoaBAgIoZOTM3ywTGBNu7fPBe6lA6C0JWrCC7Y7KxQad1K7T95nanHvrZuHDeIPtS57U1DasSmlA6vrRZ8sGLNUeV2fI147iLS9mVOiFfABJVXzmlkTF0uoI6K2RMT8qTdxFIHTAUKOlgX8L2D4zpBDbUKFGcU0YEWxUKoBZK58VtZCh5nREoYayRY9cAWTH5GLod2eLiAiHnxoNILZrqF0Te1Sy029zJGoRswnSbiInLy1kPT7G3JLFLmIQNHgSPKEDL06M89SQLD0QBhsp8sdkCqoIZTpXX8Fv6S6anLGMUomLZVOgpnUq9NjGD9uxerUe3VRSGOYrBXUFHM6");
            map1012.put("timeOut", "8000");
            settings.setStringMap1012(map1012);

            HashMap<String, String> map1011 = new HashMap<>();
            // These entries are literal encoded strings stored as-is. Only the "timeOut" entry
            // added after them is interpreted by this class.
            map1011.put("UFJPQ1VSQURVUklBX0lNUEw=", "MQ==");
            map1011.put("X19WSUVXU1RBVEU=", "L3dFUER3VUtNVEU0TnpVME5UUTFPUThXQWg0S1NXUlFjbVZuZFc1MFlRVUNNVFlXQWdJREQyUVdDZ0lCRHc4V0FoNEVWR1Y0ZEFVWVEyOXVjM1ZzZEdFZ1pHVWdZVzUwWldObFpHVnVkR1Z6WkdRQ0RROFdBaDRIVm1semFXSnNaV2dXQkFJQkQyUVdBZ0lCRHhCa1pCWUJabVFDQXc5a0ZnSUNBUThRWkdRV0FHUUNEdzhQRmdJZkFRVVV3cjhnUTNWaGJuUnZJR1Z6SURNZ1dDQXpJRDlrWkFJYUR3OFdBaDhDYUdSa0FpWVBEeFlDSHdFRkIxWXVNQzR3TGpWa1pCZ0JCUjVmWDBOdmJuUnliMnh6VW1WeGRXbHlaVkJ2YzNSQ1lXTnJTMlY1WDE4V0FRVU1TVzFoWjJWQ2RYUjBiMjR4VWlmM1FEN2MxR0gwbmQxWjdZbmNGSWw5NitOR3Z0OFkvU054UVlqNWgzUT0=");
            map1011.put("X19WSUVXU1RBVEVHRU5FUkFUT1I=", "RDgzMzVDRTc=");
            map1011.put("X19FVkVOVFZBTElEQVRJT04=", "L3dFZEFBc3FiZnhVVzdNcHU1bHJlTk9jdjRHQStNZkZJY2tXSHRKbzhtY0pIWHRmNjBqTW00RXVuNkNoK3NHUUJGTDZEV0VrVmU2V2R0NUpRcE5OTytycDdiWGN6ZCs0UnowYXQxRmtteVMzMXlvWUtTVGNoU0pPT2pDSmRIdWlVRWJRSzZyMlpwSE9CS1dpMTQvNmRUL2FxRE05NlpBQ3J4NVJabmxsS1NlclUrSXVLakdoSkgwaTROZEhRbW1nRkZlb29vdERCMllmV2Jqd1VZbnRyd1B4MzZFU2hBcXcvSTNPY2FVU094Z2lQY08vSzRyc2tWUGE4NjNKL0hiUm13NXZrUStUa3o4eHNjWFI2TlJMQ2t6ZCtiajU=");
            map1011.put("bWluaW1vQ2FyYWN0ZXJlc1Byb2N1cmFkdXJpYQ==", "Mw==");
            map1011.put("dHh0UmVzcHVlc3RhUHJlZ3VudGE=", "OQ==");
            map1011.put("timeOut", "8000");
            settings.setStringMap1011(map1011);

            HashMap<String, String> map1007 = new HashMap<>();
            // The same kind of literal entries as in map1011 are stored for code 1007, and each is
            // kept verbatim.
            map1007.put("X19WSUVXU1RBVEU=", "L3dFUER3VUpNamt3TkRFNU1ESTJaR1JIMUhHYTg3T01RaG9seVFZcXk1aVpHN0piRGM5a2RZdTcwOFg2TWtLNUxnPT0=");
            map1007.put("X19WSUVXU1RBVEVHRU5FUkFUT1I=", "MkFCNjI3NTc=");
            map1007.put("X19FVkVOVFZBTElEQVRJT04=", "L3dFZEFBeGg5VUNLYStoWSsrRXV5WnFWK3R1Q2w2SnY2VWtidHc5dFBlVE0wR1QvNnVQanNXUmpTZm9uNmdINXN5ekhBRlhjb0tKTnB3NlI2c1psRW9LTDdrZm9YS05PSklXMEYxS3RkdjR4WkVXSXorTmM0SlJjVkp2Y3poYzhDUUJ0a21jd3lVZ0dzRUR5R0pxWlBFWjVnZGhMRC8rRkVrcCtqSENwa3luVlJZMERlZS9BenZEWExBcHVwK2JsNk5DMGxwZ0pTaCtyNllWTGtwcW9OajdmMk43VUhwS1F5cTJDZXpScUR3cTlVWnM4MklRS3NQeU56bkdsRWpzWUlqM0R2eXVRMnlIaXFrQkpKbHVZblE2bnUwK3FFUjQ3QzcrTm9Sb0MyUTlobEZ5WjJnPT0=");
            map1007.put("timeOut", "8000");
            settings.setStringMap1007(map1007);

            HashMap<String, String> map1003 = new HashMap<>();
            // The "footer" value is a JavaScript URL that removes the page element whose id is
            // 'footer' from its parent node. It is stored as text and is not run by this class.
            map1003.put("footer", "javascript:(function() { var element = document.getElementById('footer');element.parentNode.removeChild(element);})()");
            map1003.put("timeOut", "8000");
            settings.setStringMap1003(map1003);

            HashMap<String, String> map1031 = new HashMap<>();
            map1031.put("timeOut", "8000");
            settings.setStringMap1031(map1031);

            HashMap<String, String> map1032 = new HashMap<>();
            map1032.put("timeOut", "8000");
            settings.setStringMap1032(map1032);

            HashMap<String, String> map1033 = new HashMap<>();
            map1033.put("timeOut", "8000");
            settings.setStringMap1033(map1033);

            HashMap<String, String> map1034 = new HashMap<>();
            map1034.put("timeOut", "8000");
            settings.setStringMap1034(map1034);

            HashMap<String, String> map1001 = new HashMap<>();
            map1001.put("timeOut", "8000");
            settings.setStringMap1001(map1001);

            HashMap<String, String> map1025 = new HashMap<>();
            map1025.put("timeOut", "8000");
            settings.setStringMap1025(map1025);

            HashMap<String, String> map1035 = new HashMap<>();
            // Encoded literal entries for code 1035 are stored alongside its "timeOut". getTimeout
            // reads only "timeOut" from this map.
            map1035.put("dG9rZW5jYXJnYXBvc3Q=", "M2IzMTIxNjYxOTY4ODNlOGEwYTQ5YzE4MDc3MTdjNGQ=");
            map1035.put("TUlOSU1PX0NBUkFDVEVSRVM=", "Mg==");
            map1035.put("TUFYSU1PX0NBUkFDVEVSRVM=", "MTU=");
            map1035.put("bWVuc2FqZUNhcmFjdGVyZXM=", "Q29scGVuc2lvbmVzIGluZm9ybWEgcXVlIGVsIG7Dum1lcm8gIGRlIGlkZW50aWZpY2FjacOzbiBkZWJlIHRlbmVyIHVuYSBsb25naXR1ZCBkZSBtw61uaW1vIDIgeSBtw6F4aW1vIDE1IGNhcmFjdGVyZXMu");
            map1035.put("timeOut", "8000");
            settings.setStringMap1035(map1035);

            // map1036 is built, stored, and dereferenced at the end of this method. getTimeout has
            // no case for 1036, so a lookup for that code returns the default without reading this
            // map.
            HashMap<String, String> map1036 = new HashMap<>();
            map1036.put("dG9rZW5jYXJnYXBvc3Q=", "MzYzNzNkZmU1ZGY3Nzg2MTg2OWU1MGQ5MDBhNDExY2M=");
            map1036.put("TUlOSU1PX0NBUkFDVEVSRVM=", "Mg==");
            map1036.put("TUFYSU1PX0NBUkFDVEVSRVM=", "MTU=");
            map1036.put("cGF0cm9uUGVuc2lvbmFkbw==", "RWwgY2l1ZGFkYW5vIGVzIFBlbnNpb25hZG8gZGUgQ29scGVuc2lvbmVzLg==");
            map1036.put("bWVuc2FqZVBlbnNpb25hZG8=", "RWwgY2l1ZGFkYW5vIGVzIFBlbnNpb25hZG8gZGUgQ29scGVuc2lvbmVzLg==");
            map1036.put("cGF0cm9uTm9DZXJ0aWZpY2Fkbw==", "Tm8gc2UgcHVlZGUgZ2VuZXJhciBlbCBjZXJ0aWZpY2FkbyBkZXNkZSBlc3RhIG9wY2kmb2FjdXRlO24u");
            map1036.put("bWVuc2FqZU5vQ2VydGlmaWNhZG8=", "Q29scGVuc2lvbmVzIGluZm9ybWEgcXVlIG5vIHB1ZWRlIGdlbmVyYXIgc3UgQ2VydGlmaWNhZG8gZGUgbm8gcGVuc2nDs24gcG9yIGVzdGUgbWVkaW8uIFBvciBmYXZvciByZWFsaXphciBsYSBzb2xpY2l0dWQgcG9yIGxhIE9maWNpbmEgVmlydHVhbCwgbyBlbiBzdSBkZWZlY3RvIGVuIHVuIFB1bnRvIGRlIEF0ZW5jacOzbiBhbCBDaXVkYWRhbm8uCg==");
            map1036.put("timeOut", "8000");
            settings.setStringMap1036(map1036);

            HashMap<String, String> map1037 = new HashMap<>();
            map1037.put("timeOut", "8000");
            settings.setStringMap1037(map1037);

            // The variable names here do not follow the code numbers. The setter decides which
            // code a map belongs to, so this one is code 3001.
            HashMap<String, String> v3esqMap = new HashMap<>();
            v3esqMap.put("timeOut", "8000");
            settings.setStringMap3001(v3esqMap);

            HashMap<String, String> esqMap = new HashMap<>();
            esqMap.put("timeOut", "8000");
            settings.setStringMap3012(esqMap);

            HashMap<String, String> hourMap = new HashMap<>();
            hourMap.put("timeOut", "8000");
            settings.setStringMap3013(hourMap);

            HashMap<String, String> asiMap = new HashMap<>();
            asiMap.put("timeOut", "8000");
            settings.setStringMap3014(asiMap);

            // Here too the setter defines the code: v5dataMap is 5008, v5cedMap is 5005 and
            // v5infVmap is 5011.
            HashMap<String, String> v5dataMap = new HashMap<>();
            v5dataMap.put("timeOut", "8000");
            settings.setStringMap5008(v5dataMap);

            HashMap<String, String> v5cedMap = new HashMap<>();
            v5cedMap.put("timeOut", "8000");
            settings.setStringMap5005(v5cedMap);

            HashMap<String, String> v5infVmap = new HashMap<>();
            v5infVmap.put("X19WSUVXU1RBVEU=", "L3dFUER3VUtMVGN5TlRFNE9EVTRNUTlrRmdKbUQyUVdBZ0lERDJRV0FnSUREMlFXQWdJM0R6d3JBQkVDQVJBV0FCWUFGZ0FNRkNzQUFHUVlBUVVtWTNSc01EQWtRMjl1ZEdWdWRGQnNZV05sU0c5c1pHVnlNU1JrWjNaZlVtVm5hWE4wY204UFoyVEZFUm5oUzZvU0o5aWNWckhQK1JhTUsrejVBdXYzSG1hOUZ6TWI0cnFWd0E9PQ==");
            v5infVmap.put("X19WSUVXU1RBVEVHRU5FUkFUT1I=", "MEREMTIzMjE=");
            v5infVmap.put("X19FVkVOVFZBTElEQVRJT04=", "L3dFZEFBZ1dJMFVzYVhlcU91SXIxcUx2L2FRcXVuOTdWUTdJL0NBeWlqaWN3Skh4RlNiL1ZxZm9yTnY1dWNmNjhwMDMzZXNCV2hHNnFxREdrdFlKMlljcDh3WGJOTEJ5TlZRaTk1WWxsTG5FL28rUjNMSW5DSGJQQ1Z5eiszVXQ0L25qVmpLdVFTc2ZicmY5eHBrWWQwRjNNUDRUQXlhelhLMFV4YTRvYlJ3a0poWDloNWNFYkwrcnF4S1ZaNkRZTmlMV2ZzditVZ05Rc08xMzZXUURqR2Foemlxdg==");
            v5infVmap.put("timeOut", "8000");
            settings.setStringMap5011(v5infVmap);

            HashMap<String, String> v5boolMap = new HashMap<>();
            v5boolMap.put("timeOut", "8000");
            settings.setStringMap5004(v5boolMap);

            HashMap<String, String> v5infoMap = new HashMap<>();
            v5infoMap.put("timeOut", "8000");
            settings.setStringMap5020(v5infoMap);

            // v2map19 becomes code 2019, v2map6 becomes 2006, and v2US becomes 2001.
            HashMap<String, String> v2map19 = new HashMap<>();
            v2map19.put("timeOut", "8000");
            settings.setStringMap2019(v2map19);

            HashMap<String, String> v2map6 = new HashMap<>();
            v2map6.put("timeOut", "8000");
            settings.setStringMap2006(v2map6);

            HashMap<String, String> v2US = new HashMap<>();
            v2US.put("timeOut", "8000");
            settings.setStringMap2001(v2US);

            // This map holds literal encoded entries and is assigned to code 7003 by its setter,
            // despite its name.
            HashMap<String, String> inriIndexMap = new HashMap<>();
            inriIndexMap.put("Y3RsMDAkQ29udGVudFBsYWNlSG9sZGVyMSRTY3JpcHRNYW5hZ2VyMQ==", "Y3RsMDAkQ29udGVudFBsYWNlSG9sZGVyMSRVcGRhdGVQYW5lbDF8Y3RsMDAkQ29udGVudFBsYWNlSG9sZGVyMSRpYnRuQnVzY2Fy");
            inriIndexMap.put("X19WSUVXU1RBVEU=", "L3dFUER3VUpPRGd5T0RNM05ESTNEMlFXQW1ZUFpCWUNBZ01QWkJZQ0FnRVBaQllDQWdjUFpCWUNaZzlrRmdJQ0JROFFEeFlDSGd0ZklVUmhkR0ZDYjNWdVpHZGtEeFlDWmdJQkZnSVFCUnhFVDBOVlRVVk9WRThnVGtGRFNVOU9RVXdnU1VSRlRsUkpSRUZFQlFFeVp4QUZGRU5CVWs1RklFUkZJRVZZVkZKQlRrcEZVa2xCQlFFMFp4WUJabVFZQVFVZVgxOURiMjUwY205c2MxSmxjWFZwY21WUWIzTjBRbUZqYTB0bGVWOWZGZ0lGSkdOMGJEQXdKRU52Ym5SbGJuUlFiR0ZqWlVodmJHUmxjakVrYVdKMGJrSjFjMk5oY2dVbVkzUnNNREFrUTI5dWRHVnVkRkJzWVdObFNHOXNaR1Z5TVNScFluUnVRMkZ1WTJWc1lYTDNHZHJQcVFRMHMvdWxhUGl0dzBpSitDYmhBT2VtUHFQaUFQaWxhK2VCTnc9PQ==");
            inriIndexMap.put("X19WSUVXU1RBVEVHRU5FUkFUT1I=", "RTlFODVFOUY=");
            inriIndexMap.put("X19FVkVOVFZBTElEQVRJT04=", "L3dFZEFBWnN4M2lxZERQSFJqblhkajVFeUF6c0h1VU5sNmZTL3Z1MzJTb2tqZmRUQ3ZaUWNtaENkdHAyYysrMzcwM1oySHZ1UEV6VWpOdXpaalQ4RjRab0NMbGRTOHNHb1d3cUV1YzNXTlNaMXM4eXBBbTJvSGp0NDVDK1pYQUx5RDQ3SDZNcnRZWHVvU1MzUWxMWmZqM0l6RkFSdWg2ZUtMbjQzWUFndFBQNVJMZ0MzUT09");
            inriIndexMap.put("timeOut", "8000");
            settings.setStringMap7003(inriIndexMap);

            HashMap<String, String> v4ReMap = new HashMap<>();
            v4ReMap.put("timeOut", "8000");
            settings.setStringMap7004(v4ReMap);

            HashMap<String, String> v4disMap = new HashMap<>();
            v4disMap.put("timeOut", "8000");
            settings.setStringMap7005(v4disMap);

            HashMap<String, String> inriFindMap = new HashMap<>();
            inriFindMap.put("timeOut", "8000");
            settings.setStringMap7006(inriFindMap);

            // v5ApiMap is stored under code 11006. Its encoded entries are kept verbatim, and only
            // "timeOut" is read by getTimeout.
            HashMap<String, String> v5ApiMap = new HashMap<>();
            v5ApiMap.put("Q09PS0lF", "ZGNlZXdyam1hMjNjMmg1NWZyNTJpamUw");
            v5ApiMap.put("X19WSUVXU1RBVEU=", "L3dFUER3VUtMVEV6TXpZMU5EYzFPQTlrRmdKbUQyUVdBZ0lERDJRV0JBSUREeFFyQUFJVUt3QUNEeFlDSGhkRmJtRmliR1ZCYW1GNFUydHBibEpsYm1SbGNtbHVaMmhrRUJZVVpnSUJBZ0lDQXdJRUFnVUNCZ0lIQWdnQ0NRSUtBZ3NDREFJTkFnNENEd0lRQWhFQ0VnSVRGaFFVS3dBQ0R4WUNIZ2RGYm1GaWJHVmthR1JrRkNzQUFtUmtGQ3NBQW1Sa0ZDc0FBbVJrRkNzQUFtUmtGQ3NBQW1Sa0ZDc0FBbVJrRkNzQUFtUmtGQ3NBQW1Sa0ZDc0FBbVJrRkNzQUFtUmtGQ3NBQW1Sa0ZDc0FBbVJrRkNzQUFtUmtGQ3NBQW1Sa0ZDc0FBbVJrRkNzQUFtUmtGQ3NBQW1Sa0ZDc0FBbVJrRkNzQUFtUmtEeFlVWm1abVptWm1abVptWm1abVptWm1abVptWm1ZV0FRVnpWR1ZzWlhKcGF5NVhaV0l1VlVrdVVtRmtUV1Z1ZFVsMFpXMHNJRlJsYkdWeWFXc3VWMlZpTGxWSkxDQldaWEp6YVc5dVBUSXdNVEV1TVM0MU1Ua3VNelVzSUVOMWJIUjFjbVU5Ym1WMWRISmhiQ3dnVUhWaWJHbGpTMlY1Vkc5clpXNDlNVEl4Wm1GbE56Z3hOalZpWVROa05HUVdBbVlQRHhZQ0h3Rm9aR1FDQlE5a0ZnSUNBUTlrRmdKbUQyUVdCZ0lGRHhZQ0hnZFdhWE5wWW14bFp4WUNaZzlrRmdKbUQyUVdDQUlERDJRV0FtWVBaQllDQWdFUFpCWUNBZ0VQRUdRUEZnVm1BZ0VDQWdJREFnUVdCUkFGRm5abGNpQjBiMlJ2SUdWc0lHUnBjbVZqZEc5eWFXOEZGblpsY2lCMGIyUnZJR1ZzSUdScGNtVmpkRzl5YVc5bkVBVWFjRzl5SUc1dmJXSnlaWE1nZVM5dklHRndaV3hzYVdSdmN5QUZHbkJ2Y2lCdWIyMWljbVZ6SUhrdmJ5QmhjR1ZzYkdsa2IzTWdaeEFGRm5CdmNpQnVkVzFsY204Z1pHVWdiR2xqWlc1amFXRUZGbkJ2Y2lCdWRXMWxjbThnWkdVZ2JHbGpaVzVqYVdGbkVBVVFjRzl5SUdSbGNHRnlkR0Z0Wlc1MGJ3VVFjRzl5SUdSbGNHRnlkR0Z0Wlc1MGIyY1FCUWR3YjNJZ1JGQkpCUWR3YjNJZ1JGQkpaeFlCQWdSa0FnVVBaQllNWmc4V0FoOENhQllDQWdFUFpCWUNBZ0VQRUE4V0JoNE5SR0YwWVZSbGVIUkdhV1ZzWkFVR1RrOU5RbEpGSGc1RVlYUmhWbUZzZFdWR2FXVnNaQVVTU1VSZlZrRmZSRVZRUVZKVVFVMUZUbFJQSGd0ZklVUmhkR0ZDYjNWdVpHZGtFQlVXREVGc2RHRWdWbVZ5WVhCaGVneENZV3BoSUZabGNtRndZWG9OUTJocGJXRnNkR1Z1WVc1bmJ3cERhR2x4ZFdsdGRXeGhDVVZzSUZCbGRNT3BiZ3RGYkNCUWNtOW5jbVZ6YndaUmRXbGphR1VKUlhOamRXbHVkR3hoQ1VkMVlYUmxiV0ZzWVExSWRXVm9kV1YwWlc1aGJtZHZCa2w2WVdKaGJBWktZV3hoY0dFSFNuVjBhV0Z3WVE1UmRXVjBlbUZzZEdWdVlXNW5id3BTWlhSaGJHaDFiR1YxRFZOaFkyRjBaWEREcVhGMVpYb0tVMkZ1SUUxaGNtTnZjd3BUWVc1MFlTQlNiM05oQmxOdmJHOXNZUTVUZFdOb2FYUmxjTU9wY1hWbGVneFViM1J2Ym1sallYRERvVzRHV21GallYQmhGUllCTVFFeUFUTUJOQUUxQVRZQk53RTRBVGtDTVRBQ01URUNNVElDTVRNQ01UUUNNVFVDTVRZQ01UY0NNVGdDTVRrQ01qQUNNakVDTWpJVUt3TVdaMmRuWjJkbloyZG5aMmRuWjJkbloyZG5aMmRuWnhZQlptUUNBUThXQWg4Q2FHUUNBZzhXQWg4Q2FHUUNBdzhXQWg4Q2FHUUNCQThXQWg4Q1p4WUNBZ0VQWkJZQ0FnRVBEMlFXQWg0S1QyNUxaWGx3Y21WemN3VVljbVYwZFhKdUlHVnpTVzUwWldkbGNpaGxkbVZ1ZENrN1pBSUZEeFlDSHdKblpBSUhEMlFXQWdJQkR3OFdBaDRFVkdWNGRHVmtaQUlKRHp3ckFBMEJBQThXQkI4Rlp4NExYeUZKZEdWdFEyOTFiblFDQVdRV0FtWVBaQllHQWdFUFpCWUdBZ0VQRHhZQ0h3Y0ZCREV4TXpoa1pBSUNEdzhXQWg4SEJTb3hNVEV4TFVNdE1qQXhNU0FvSUUxQlZWSlBJRkpKUTBGU1JFOGdReVlqTWpFNE95QkRUMWtnS1NCa1pBSUREdzhXQWg4SEJROUlRVUpKVEVsVVFVUlBJQ0FnSUNCa1pBSUNEdzhXQWg4Q2FHUmtBZ01QRHhZQ0h3Sm9aR1FDQnc4V0FoOENhQllVQWdJUFpCWUNBZ0VQWkJZRUFnTVBEeFlDSHdjRkdURXhNVEV0UXkweU1ERXhJQ0FnSUNBZ0lDQWdJQ0FnSUNCa1pBSUZEeFlDSGdWV1lXeDFaUVVFTVRFek9HUUNBdzlrRmdJQ0FROWtGZ0lDQVE4UEZnSWZCd1VOTWpJMU56WTFNekEyTVRZd01XUmtBZ1FQWkJZQ0FnRVBaQllDQWdFUER4WUNId2NGRDBoQlFrbE1TVlJCUkU4Z0lDQWdJR1JrQWdVUFpCWUNBZ0VQWkJZQ0FnRVBEeFlDSHdjRkZVMUJWVkpQSUZKSlEwRlNSRThnUThPYUlFTlBXV1JrQWdZUFpCWUNBZ0VQWkJZQ1pnOFBGZ0lmQndVb2JXRjFjbTl5YVdzeE1FQm9iM1J0WVdsc0xtTnZiU0FnSUNBZ0lDQWdJQ0FnSUNBZ0lDQWdJR1JrQWdjUFpCWUNBZ0VQWkJZQ1pnOFBGZ0lmQjJWa1pBSUlEMlFXQWdJQkQyUVdBZ0lCRHc4V0FoOEhCUkkxTnpVMk56a3dNeUEzT1RVeE5ETXlNeUJrWkFJSkQyUVdBZ0lCRDJRV0FtWVBEeFlDSHdjRkNqQTBMekExTHpJd01URmtaQUlLRDJRV0FnSUJEMlFXQWdJQkR3OFdBaDhIQlFwQmNuRjFhWFJsWTNSdlpHUUNDdzlrRmdJQ0FROWtGZ0lDQVE4UEZnSWZCMlZrWkFJSkQyUVdBZ0lCRDJRV0FtWVBaQllDQWdVUEZ3TUZCRUpCVTBWa0JRTmpjM05sQlE5U1pYQnZjblJXYVdWM1UzUmhkR1VYQXdVU1VHRm5aVkpsY1hWbGMzUkRiMjUwWlhoMEZ3TUZDbEJoWjJWT2RXMWlaWElDQVFVVlNYTk1ZWE4wVUdGblpVNTFiV0psY2t0dWIzZHVhQVVPVEdGemRGQmhaMlZPZFcxaVpYSm1CUWRHWVdOMGIzSjVCWllCUTNKNWMzUmhiRVJsWTJsemFXOXVjeTVTWlhCdmNuUlRiM1Z5WTJVdVVtVndiM0owVTI5MWNtTmxSbUZqZEc5eWVTeERjbmx6ZEdGc1JHVmphWE5wYjI1ekxsSmxjRzl5ZEZOdmRYSmpaU3dnVm1WeWMybHZiajB4TUM0MUxqTTNNREF1TUN3Z1EzVnNkSFZ5WlQxdVpYVjBjbUZzTENCUWRXSnNhV05MWlhsVWIydGxiajAyT1RKbVltVmhOVFV5TVdVeE16QTBCUWRTWldaeVpYTm9hQllFWmc4WEFRVU5VSEp2YlhCMGFXNW5TVzVtYjJSa0FnSVBGd1FGQW1KekFvdjgvLzhQQlFSemFYQnVaZ1VEYzJoM2FBVURjSE4wWkJZRUFnc1BFQThXQWg4RloyUVBGZ0ZtRmdFUUJRdE5ZV2x1SUZKbGNHOXlkQVdvQTBGQlJVRkJRVVF2THk4dkwwRlJRVUZCUVVGQlFVRkJSVUZSUVVGQlFuaFVaVmhPTUZwWE1IVlJNamx6WWtkV2FtUkhiSFppYmsxMVUwZEdlbUZJVW1oWmJYaHNRbmRCUVVGQmNFMWlNa1pyVW0xR2FtUkhPWGxDTVZwc1kyNU9jR0l5TkVsUk1qbDBZMGRHZVZwWVNWRlRSMFo2WVVWT2RscEhWbEZqYlRreVlWZFNiR05uYUVsWldFNXZWVEpzTmxwUlVreGFXR3g2UW14YWFHSklWbXhqZDBGQlFYZE5RVUpSVlV4RFFuaFVaVmhPTUZwWE1IVlJNamx6WWtkV2FtUkhiSFppYmsxMVUxVk9kbUpZUW1oamJWWjVTa1pPTldNelVteGlVelZFWWpKNGMxcFhUakJoVnpsMVkzazFTbE5IUm5waFJVNTJXa2RXVVdOdE9USmhWMUpzWTJkcWMxVlVaeTlCZDBGQlFVRnZTME4zUVVGQlFXdERRVUZCUVVOUlRVRkJRVUZSUVdkQlFVRkJUVUZCUVVGSFFrRkJRVUZCTlUxWldFNHdWVWRHYmxwVk5URmlWMHBzWTJkWlJrRkJRVUZHVld4NlZFZEdlbVJHUW1oYU1sWlBaRmN4YVZwWVNreGliVGt6WW1kWlIwRkJRVUZEYkVKb1dqSldUMlJYTVdsYVdFbFJRWGRCUVVGQlRVRkJRVUZKUTBGQlFVRkJRVWxCVVVGSlEwRkZRVUZCUVV4bkZnRm1aQUlORHc4V0FoNE1RWFYwYjFCdmMzUkNZV05yYUJZQ0hncHZibXRsZVhCeVpYTnpCY0VCYVdZZ0tDaGxkbVZ1ZEM1M2FHbGphQ0FtSmlCbGRtVnVkQzUzYUdsamFDQTlQU0F4TXlrZ2ZId2dLR1YyWlc1MExtdGxlVU52WkdVZ0ppWWdaWFpsYm5RdWEyVjVRMjlrWlNBOVBTQXhNeWtwSUhzZ1pHOWpkVzFsYm5RdVoyVjBSV3hsYldWdWRFSjVTV1FvSjJOMGJEQXdYME52Ym5SbGJuUlFiR0ZqWlVodmJHUmxjakZmUTNKNWMzUmhiRkpsY0c5eWRGWnBaWGRsY2pGZlkzUnNNREpmWTNSc01UUW5LUzVqYkdsamF5Z3BPeUJ5WlhSMWNtNGdabUZzYzJVN2ZXUVlBd1VlWDE5RGIyNTBjbTlzYzFKbGNYVnBjbVZRYjNOMFFtRmphMHRsZVY5ZkZnUUZER04wYkRBd0pISmtUV1Z1ZFFVbVkzUnNNREFrUTI5dWRHVnVkRkJzWVdObFNHOXNaR1Z5TVNSSmJXRm5aVUoxZEhSdmJqRUZKbU4wYkRBd0pFTnZiblJsYm5SUWJHRmpaVWh2YkdSbGNqRWtZblJ1VW1WemIxQnNZWHB2QlROamRHd3dNQ1JEYjI1MFpXNTBVR3hoWTJWSWIyeGtaWEl4SkVSblZtRnNkV0ZrYjNKbGN6SWtZM1JzTURJa1kzUnNNREFGSm1OMGJEQXdKRU52Ym5SbGJuUlFiR0ZqWlVodmJHUmxjakVrYlhaM1VISnBibU5wY0dGc0R3OWtabVFGSjJOMGJEQXdKRU52Ym5SbGJuUlFiR0ZqWlVodmJHUmxjakVrUkdkV1lXeDFZV1J2Y21Wek1nODhLd0FLQVFnQ0FXUms0K0x5U204d0lldFNtNERYTE1zYmZORE9kQT09");
            v5ApiMap.put("X19FVkVOVFZBTElEQVRJT04=", "L3dFV0N3TEdyK0xGRGdLOXZJbjhEQUwwNTUrakRnSzE3YktpQ2dMMGxkYVFCd0tmOE9lNEN3S1F5ZnkzQmdLbnI0LzdDQUtUK2U2b0JRTDh1L3Y5RHdLdzg0cVZCekEvNzZJQWdWSEdKdlM3YmRtcEoyWENrdGly");
            v5ApiMap.put("timeOut", "8000");
            settings.setStringMap11006(v5ApiMap);

            // The hand-built object is serialized rather than the built-in string, so the stored
            // JSON reflects every field set above. Together with version "1", this lets the next
            // loadStoredSettings rebuild the same object.
            PreferenceStore.savePreference("settings", new Gson().toJson(settings, Settings.class));
            PreferenceStore.savePreference("settingsVersion", "1");
        }
        // These calls dereference the field and every per-code map after either path. A null map,
        // for example from a parsed object that lacks one, makes a NullPointerException escape
        // loadDefaults to its caller.
        settings.toString();
        settings.getStringMap4012().toString();
        settings.getStringMap4013().toString();
        settings.getStringMap4014().toString();
        settings.getStringMap1011().toString();
        settings.getStringMap1012().toString();
        settings.getStringMap1007().toString();
        settings.getStringMap1003().toString();
        settings.getStringMap1031().toString();
        settings.getStringMap1032().toString();
        settings.getStringMap1033().toString();
        settings.getStringMap1034().toString();
        settings.getStringMap1001().toString();
        settings.getStringMap1025().toString();
        settings.getStringMap1035().toString();
        settings.getStringMap1036().toString();
        settings.getStringMap1037().toString();
        settings.getStringMap3001().toString();
        settings.getStringMap3012().toString();
        settings.getStringMap3013().toString();
        settings.getStringMap3014().toString();
        settings.getStringMap5008().toString();
        settings.getStringMap5005().toString();
        settings.getStringMap5011().toString();
        settings.getStringMap5004().toString();
        settings.getStringMap5020().toString();
        settings.getStringMap2019().toString();
        settings.getStringMap2006().toString();
        settings.getStringMap2001().toString();
        settings.getStringMap7003().toString();
        settings.getStringMap7004().toString();
        settings.getStringMap7005().toString();
        settings.getStringMap7006().toString();
        settings.getStringMap11006().toString();

    }

    /**
     * Re-parses the JSON stored under "settings" without checking or changing the stored version.
     * An empty stored value, a null parse result or a parse exception all fall back to
     * loadDefaults, which replaces both the stored JSON and the version.
     */
    public static void loadStoredSettings () {

        String storedSettings = PreferenceStore.getPreference("settings");
        // The result is compared with equals, so this relies on getPreference returning a non-null
        // string. An empty string means that nothing has been stored.
        if (storedSettings.equals("")) {
            loadDefaults();
        } else {
            Gson gson = new Gson();
            try {
                settings = gson.fromJson(storedSettings, Settings.class);
                // Gson returns null for stored text that holds no JSON value, such as only
                // whitespace. That case is treated like missing settings.
                if (settings == null) {
                    loadDefaults();
                }
            } catch (Exception ex) {
                // Corrupt stored JSON is not kept. loadDefaults overwrites it and sets the stored
                // version to "1".
                loadDefaults();
            }
        }
    }

}
