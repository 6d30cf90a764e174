// Stand-in for Play services' GoogleSignInClient (not available here): the sign-in intent opens the
// local SignInHubActivity stand-in; sign-out and revoke forget the signed-in account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        String[] scopes = new String[options.scopes.size()];
        int i = 0;
        for (Scope scope : options.scopes) {
            scopes[i++] = scope.getScopeUri();
        }
        return new Intent(context, SignInHubActivity.class)
                .setAction("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .putExtra(SignInHubActivity.EXTRA_SCOPES, scopes);
    }

    public Task<Void> signOut() {
        GoogleSignIn.signedOut();
        return Tasks.forResult(null);
    }

    public Task<Void> revokeAccess() {
        GoogleSignIn.signedOut();
        return Tasks.forResult(null);
    }
}
