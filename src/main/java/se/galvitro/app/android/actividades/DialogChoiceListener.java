/*
 * Dialog button listener that dispatches on actionId: 0 reads the static HomeActivity.jsRut into a
 * local, and every other value does nothing; the pressed button index is not used.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

import se.galvitro.app.android.actividades.helper.JsRut;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final int actionId;

    public DialogChoiceListener(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, int i) {

        switch (actionId){
            case 0:
                JsRut js = HomeActivity.jsRut;
                break;
            default:
                break;
        }
    }
}
