// Stand-in for Play services' GoogleAuthUtil (not available here): gives out local OAuth tokens
// "local-oauth2:<account e-mail>" for the account signed in through the GoogleSignIn stand-in and
// the scopes it granted; no Google server is asked.
package com.google.android.gms.auth;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.io.IOException;

public final class GoogleAuthUtil {
    public static final String TOKEN_PREFIX = "local-oauth2:";

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null || accountName == null || !accountName.equals(account.getEmail())) {
            throw new GoogleAuthException("BadUsername");
        }
        String wanted = scope.startsWith("oauth2:") ? scope.substring("oauth2:".length()) : scope;
        for (String uri : wanted.trim().split("\\s+")) {
            if (!account.getGrantedScopes().contains(new Scope(uri))) {
                throw new UserRecoverableAuthException("NeedPermission", GoogleSignIn.getClient(context,
                        new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
                                .requestScopes(new Scope(uri)).build()).getSignInIntent());
            }
        }
        return TOKEN_PREFIX + accountName;
    }

    /** The library clears a token that a server refused; a local token is made afresh each time. */
    public static void clearToken(Context context, String token)
            throws GooglePlayServicesAvailabilityException, GoogleAuthException, IOException {
    }

    /** Access to the device's accounts: the stand-in's one local account needs no consent. */
    public static boolean requestGoogleAccountsAccess(Context context) throws GoogleAuthException, IOException {
        return true;
    }
}
