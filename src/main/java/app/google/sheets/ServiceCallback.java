/*
 * Bridges a terms-ready notification to AppInitTask: onTermsReady passes the stored task to
 * AppInitTask.checkTerms and ignores the received string.
 */
package app.google.sheets;

import app.util.TermsConditions;

import se.galvitro.app.android.services.util.AppInitTask;

public final class ServiceCallback implements TermsConditions.TermsCallback {
    public final AppInitTask appInitTask;

    public ServiceCallback(AppInitTask appInitTask) {
        this.appInitTask = appInitTask;
    }

    @Override
    public final void onTermsReady(String s) {
        AppInitTask.checkTerms(appInitTask);
    }
}
