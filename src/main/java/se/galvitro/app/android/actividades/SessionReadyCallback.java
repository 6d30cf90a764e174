/*
 * Permission callback for HomeActivity that runs once permission is granted. It first records
 * whether a source was given. Then, when a session exists in vertical layout, it sets
 * pendingRequest to 1 and processes it; otherwise it starts the default flow.
 */
package se.galvitro.app.android.actividades;

import se.galvitro.app.android.actividades.helper.PermissionHelper;
import se.galvitro.app.android.services.util.GlobalApplication;
import app.util.SessionStore;
import app.util.UserPreferences;

public final class SessionReadyCallback implements PermissionHelper.PermissionCallback {

    public final HomeActivity activity;
    public final Object payload;

    public SessionReadyCallback(HomeActivity homeActivity, Object source) {
        this.activity = homeActivity;
        this.payload = source;
    }

    @Override
    public void onPermissionGranted() {
        HomeActivity activity = this.activity;
        // Only a null payload sets the flag; a non-null one leaves it unchanged.
        if (this.payload == null) {
            UserPreferences.noSourceGiven = true;
        }
        if (SessionStore.hasSession() && GlobalApplication.isVerticalLayout()) {
            activity.pendingRequest = 1;
            activity.processPendingRequest();
        } else {
            activity.startDefaultFlow();
        }
    }
}
