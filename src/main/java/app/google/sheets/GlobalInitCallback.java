/*
 * Implements FaqLoader's completion callback; onComplete reads the global application context into
 * a local and takes no further action.
 */
package app.google.sheets;

import android.content.Context;

import app.util.FaqLoader;

import se.galvitro.app.android.services.util.GlobalApplication;

public final class GlobalInitCallback implements FaqLoader.FaqLoadCallback {
    @Override
    public final void onComplete() {
        Context context = GlobalApplication.appContext;
    }
}
