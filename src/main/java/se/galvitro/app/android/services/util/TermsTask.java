/*
 * Reads the stored terms text on a background thread and passes it to the application's listener
 * on the main thread. AppInitTask.checkTerms starts it after an app version change. A null
 * listener drops the result.
 */
package se.galvitro.app.android.services.util;

import android.os.AsyncTask;

import app.util.PreferenceStore;

import se.galvitro.app.android.actividades.SplashTermsCallback;

public final class TermsTask extends AsyncTask<Void, Void, String> {
    public final GlobalApplication app;

    @Override
    protected final String doInBackground(Void... params) {
        return PreferenceStore.getPreference("Terms&Condns");
    }

    @Override
    protected final void onPostExecute(String terms) {
        if (this.app.appListener != null) {
            ((SplashTermsCallback) this.app.appListener).onTermsResult(terms);
        }
    }

    public TermsTask(GlobalApplication app) {
        this.app = app;
    }
}
