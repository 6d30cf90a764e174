// Stand-in for Play services' GooglePlayServicesAvailabilityException (not available here); the
// real google-api-client-android's GoogleAccountCredential catches it by name. Nothing throws it; the
// compiler wants its constructor, as UserRecoverableAuthException has none without arguments.
package com.google.android.gms.auth;

import android.content.Intent;

public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {
    GooglePlayServicesAvailabilityException(String message, Intent intent) {
        super(message, intent);
    }
}
