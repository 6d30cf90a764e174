// Stand-in for Play services' GoogleSignIn (not available here): signs in one local account, named
// by the system property "gms.signin.account" (default user@localhost), keeps it in memory until
// sign-out; no Google server is asked.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public final class GoogleSignIn {
    private static GoogleSignInAccount lastSignedIn;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(SignInHubActivity.EXTRA_ACCOUNT);
        String[] scopes = data == null ? null : data.getStringArrayExtra(SignInHubActivity.EXTRA_SCOPES);
        if (email == null || scopes == null) {
            return Tasks.forException(new Exception("12501: sign-in was cancelled"));
        }
        Set<Scope> granted = new LinkedHashSet<>();
        for (String uri : scopes) {
            granted.add(new Scope(uri));
        }
        return Tasks.forResult(new GoogleSignInAccount(email, granted));
    }

    /** Signs the local account in with the given scopes; used by the SignInHubActivity stand-in. */
    public static synchronized GoogleSignInAccount signIn(String[] scopes) {
        Set<Scope> granted = new LinkedHashSet<>();
        if (lastSignedIn != null) {
            granted.addAll(lastSignedIn.getGrantedScopes());
        }
        for (String uri : scopes) {
            granted.add(new Scope(uri));
        }
        lastSignedIn = new GoogleSignInAccount(System.getProperty("gms.signin.account", "user@localhost"), granted);
        return lastSignedIn;
    }

    static synchronized void signedOut() {
        lastSignedIn = null;
    }
}
