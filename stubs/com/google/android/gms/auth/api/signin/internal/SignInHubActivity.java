// Stand-in for Play services' sign-in screen (not available here): signs the local account of the
// GoogleSignIn stand-in in with the asked scopes and returns it at once as RESULT_OK.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

public final class SignInHubActivity extends Activity {
    public static final String EXTRA_SCOPES = "com.google.android.gms.auth.SCOPES";
    public static final String EXTRA_ACCOUNT = "com.google.android.gms.auth.ACCOUNT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] asked = getIntent().getStringArrayExtra(EXTRA_SCOPES);
        if (asked == null) {
            setResult(RESULT_CANCELED);
        } else {
            GoogleSignInAccount account = GoogleSignIn.signIn(asked);
            String[] granted = new String[account.getGrantedScopes().size()];
            int i = 0;
            for (Scope scope : account.getGrantedScopes()) {
                granted[i++] = scope.getScopeUri();
            }
            setResult(RESULT_OK, new Intent()
                    .putExtra(EXTRA_ACCOUNT, account.getEmail())
                    .putExtra(EXTRA_SCOPES, granted));
        }
        finish();
    }
}
