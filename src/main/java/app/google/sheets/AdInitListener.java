/*
 * Receives the ads SDK's initialization-complete notification; the handler ignores the status and
 * only reads the global application context into a local.
 */
package app.google.sheets;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import se.galvitro.app.android.services.util.GlobalApplication;

public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(final InitializationStatus initializationStatus) {
        Context context = GlobalApplication.appContext;
    }
}
