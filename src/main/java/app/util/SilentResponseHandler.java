/*
 * A response handler that ignores the reply entirely, used for fire-and-forget posts such as the
 * crash report.
 */
package app.util;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public final class SilentResponseHandler extends TextHttpResponseHandler {

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String content) {
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
    }
}
