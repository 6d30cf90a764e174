package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

/**
 * The stored choice changes nothing, since both branches are empty. which is ignored.
 */
public final class ChoiceDialogListener2 implements DialogInterface.OnClickListener {
    private final int choice;

    public ChoiceDialogListener2(int choice) {
        this.choice = choice;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Neither choice needs work beyond closing the dialog
        switch (choice) {
            case 0:
                break;
            default:
                break;
        }
    }
}
