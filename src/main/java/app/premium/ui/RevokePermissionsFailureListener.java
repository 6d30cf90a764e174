/*
 * When revoking Google permissions fails, shows a short Spanish toast on the owner's host activity
 * and still calls the owner's signOutGoogle with false.
 */
package app.premium.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

public final class RevokePermissionsFailureListener implements OnFailureListener {
    public final ConfigGoogleDriveFragment owner;

    public RevokePermissionsFailureListener(ConfigGoogleDriveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e) {
        e.getMessage();
        Toast.makeText(owner.homeActivity, "Error al revocar los permisos", Toast.LENGTH_SHORT).show();
        owner.signOutGoogle(false);
    }
}
