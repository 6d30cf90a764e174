package app.util;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Used by SourceFailureReportTask. Like SilentResponseHandler, it discards both success and failure.
 */
public final class SilentSourceReportResponseHandler extends TextHttpResponseHandler {

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String content) {
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
    }
}
