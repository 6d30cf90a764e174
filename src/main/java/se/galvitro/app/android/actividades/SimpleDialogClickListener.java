package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

import se.galvitro.app.android.actividades.helper.CaptchaResolver;

/**
 * A dialog button listener that only reads static state, depending on its type.
 */
public final class SimpleDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;

    /**
     * @param type Selects which static state is read on click
     */
    public SimpleDialogClickListener(final int type) {
        this.type = type;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        // Both branches only read a static value into a local that is then discarded, so a click
        // changes no state here.
        switch (type) {
            case 0:
                CaptchaResolver resolver = PrefKeys.captchaResolver;
                break;
            default:
                break;
        }
    }
}
