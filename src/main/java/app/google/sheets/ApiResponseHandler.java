package app.google.sheets;

import android.app.Activity;

import com.google.gson.JsonParseException;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import app.util.ApiClient;
import se.galvitro.app.android.business.premium.ApiResponse;

/**
 * Response handler for the premium backend: the body is its ApiResponse envelope. A "success"
 * status goes to onSuccess with the envelope; any other status, an unreadable body or a failed
 * request goes to onFailure with the envelope's error code ("" when there is none).
 */
public abstract class ApiResponseHandler extends TextHttpResponseHandler {

    /** Activity that made the request; ApiClient sets it before sending. */
    public Activity activity;

    public abstract void onSuccess(int statusCode, Header[] headers, ApiResponse response);

    public abstract void onFailure(int statusCode, Header[] headers, String errorCode);

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseString) {
        ApiResponse response = parse(responseString);
        if (response != null && ApiResponse.SUCCESS.equals(response.getStatus())) {
            onSuccess(statusCode, headers, response);
        } else {
            onFailure(statusCode, headers, errorCode(response));
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(statusCode, headers, errorCode(parse(responseString)));
    }

    private static ApiResponse parse(String body) {
        if (body == null) {
            return null;
        }
        try {
            return ApiClient.gson.fromJson(body, ApiResponse.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static String errorCode(ApiResponse response) {
        return response != null && response.getErrorCode() != null ? response.getErrorCode() : "";
    }
}
