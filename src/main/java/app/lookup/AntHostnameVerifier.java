/*
 * Pins TLS hostname checks to one transit host, and also requires the platform's default verifier
 * to pass.
 */
package app.lookup;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Accepts only the host of the ANT transit system.
 */
public final class AntHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Stripping the scheme leaves the bare host, which must match exactly and
        // case-sensitively.
        return ("https://sistematransito.ant.gob.ec".replace("https", "").replace("://", "")).equals(hostname)
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
