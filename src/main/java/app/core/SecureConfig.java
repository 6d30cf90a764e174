package app.core;

import android.content.Context;
import android.util.Base64;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.util.PreferenceStore;

/**
 * The app's configuration file, texts from the settings data, and the cipher for values
 * the app keeps on the device (password, subscription data, session id).
 */
public final class SecureConfig {

    /** Properties file shipped in the app's assets: DANE code → "DEPARTMENT|MUNICIPALITY". */
    public static final String PROPERTIES_FILE = "app.properties";
    private static final String KEY_PREFERENCE = "secure_config_key";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private SecureConfig() {
    }

    /**
     * The properties file read from the assets, or null when it cannot be read.
     */
    public static Properties loadProperties(Context context) {
        try (InputStream in = context.getAssets().open(PROPERTIES_FILE)) {
            Properties properties = new Properties();
            properties.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
            return properties;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Hands the text back as it is given: its callers pass the code's own hidden constants, which
     * are not decoded here (their callers' catch then takes their fallback values).
     */
    public static String decodeBase64(String text) {
        return text;
    }

    /**
     * Base64 of a random IV followed by the AES cipher text of value.
     */
    public static String encrypt(String value) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * Reverses encrypt; throws when value was not written by it.
     */
    public static String decrypt(String value) throws Exception {
        byte[] in = Base64.decode(value, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }

    /**
     * The device's own key, made on first use and kept in the app's private preferences.
     */
    private static synchronized SecretKeySpec key() throws Exception {
        String stored = PreferenceStore.getPreference(KEY_PREFERENCE);
        if (stored.isEmpty()) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128);
            stored = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
            PreferenceStore.savePreference(KEY_PREFERENCE, stored);
        }
        return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
    }
}
