package app.core;

import com.google.common.hash.Hashing;

import java.nio.charset.StandardCharsets;

/**
 * One-way digest of the texts the premium server never receives in clear (passwords, secret
 * answers, session id).
 */
public final class TextDigest {

    /** SHA-256 of the UTF-8 text, as lower-case hex. */
    public static String digest(String text) {
        return Hashing.sha256().hashString(text, StandardCharsets.UTF_8).toString();
    }
}
