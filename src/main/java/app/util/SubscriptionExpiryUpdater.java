/*
 * Writes to the encrypted "meta" preference whichever time comes first: the subscription expiry
 * from the encrypted "stream" preference, or now plus the premium offline validation time in
 * hours.
 */
package app.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.core.SecureConfig;
import se.galvitro.app.android.business.premium.SubscriptionVO;

public final class SubscriptionExpiryUpdater {

    public static final int offsetHours = 0;

    public static void updateExpirationMeta() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date()); // Now use today date.
        // With a validation time of 72, the limit is now plus three days.
        c.add(Calendar.HOUR, SettingsManager.getSettings().getPremiumOfflineValidationTime());
        Date newDate = c.getTime();

        String subscription = PreferenceStore.getPreference("stream");
        if (subscription != null) {
            try {
                String streamDecoded = SecureConfig.decrypt(subscription);
                SubscriptionVO subscriptionVO = ApiClient.gson.fromJson(streamDecoded, SubscriptionVO.class);
                // Uses a twelve-hour clock with an AM/PM marker in the US locale, both to parse
                // the expiry and to write "meta".
                DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm aa", Locale.US);
                Date df = sdf.parse(subscriptionVO.getExpirationTime());
                if (df.before(newDate)) {
                    PreferenceStore.savePreference("meta", SecureConfig.encrypt(sdf.format(df)));
                } else {
                    PreferenceStore.savePreference("meta", SecureConfig.encrypt(sdf.format(newDate)));
                }
            } catch (Exception ex) {
                // Any decrypt, JSON or parse failure leaves "meta" unchanged.
                ex.getMessage();
            }
        }
    }
}
