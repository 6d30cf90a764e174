package io.channels;

import cz.msebera.android.httpclient.HttpMessage;

/**
 * Declares no methods; it only ties an implementer to an HttpMessage subtype.
 */
public interface TypedMarker<T extends HttpMessage> {
}
