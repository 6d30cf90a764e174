/*
 * Handles a failed Play Services task. Two failure messages trigger an analytics-helper call with
 * the held context, and every failure then nudges the main service.
 */
package app.util;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;

import se.galvitro.app.android.services.util.GlobalApplication;

public final class ConsentFailureListener implements OnFailureListener {
    
    public final Context context;
    
    public ConsentFailureListener(Context context) {
        this.context = context;
    }
    
    @Override
    public final void onFailure(final Exception e) {

        String message = null;
        // An exception that carries its own message leaves message null, so only a cause's message
        // can match the two values below.
        if (e.getMessage() == null && e.getCause() != null) {
            message = e.getCause().getMessage();
        }
        
        if (message != null) {
            if (message.equals("NeedPermission") || message.equals("NeedRemoteConsent")) {
                GlobalApplication.analyticsHelper.setAnalyticsCollectionEnabled(this.context);
            }
        }

        PendingDocumentNotifier.notifyMainService();
    }
}
