package c6;

import cz.msebera.android.httpclient.impl.auth.HttpAuthenticator;

import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.auth.AuthState;
import cz.msebera.android.httpclient.client.AuthenticationStrategy;
import cz.msebera.android.httpclient.protocol.HttpContext;

import cz.msebera.android.httpclient.extras.HttpClientAndroidLog;

/**
 * Deprecated authenticator that delegates challenge handling to its base class.
 */
@Deprecated
public final class w_2 extends HttpAuthenticator {

    public w_2(final HttpClientAndroidLog log) {
        super(log);
    }

    /**
     * Forwards all five arguments unchanged to the inherited handleAuthChallenge and returns its result.
     */
    public final boolean d(
            final HttpHost host,
            final HttpResponse response,
            final AuthenticationStrategy strategy,
            final AuthState state,
            final HttpContext context) {
        return handleAuthChallenge(host, response, strategy, state, context);
    }

}
