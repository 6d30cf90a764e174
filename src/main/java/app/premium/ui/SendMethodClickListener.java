package app.premium.ui;

import android.view.View;

import app.google.sheets.ResourceText;

import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.cedula.R;

/**
 * Listener used when the client must select the method used to send the document's data.
 *
 */
public final class SendMethodClickListener implements View.OnClickListener {
    /**
     * The fragment containing the view to use during processing.
     */
    public final UrlConfigFragment owner;

    /**
     * An array of all provided methods to send the document's data.
     */
    public final CharSequence[] options;

    /**
     * Holds the index of the selected option in its only item.
     */
    public final int[] selection;

    /**
     * Construct an instance that assigns the parameters of the constructor to their respective destinations.
     *
     * @param owner     Fragment containing the view needed during processing of click.
     * @param options   An array of sending methods to display.
     * @param selection Array that contains one item that indicates selection item index.
     */
    public SendMethodClickListener(UrlConfigFragment owner, CharSequence[] options, int[] selection) {
        this.owner = owner;
        this.options = options;
        this.selection = selection;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // The current option is stored as the owner's method before the dialog opens. selection[0]
        // must be a valid index into options.
        owner.method = options[selection[0]].toString();
        // The same selection array goes to the dialog's listener, so a choice made there shows up
        // in selection[0] on the next click. It is also passed as the dialog's initial item.
        DialogUtils.showSingleChoiceDialog(owner.homeActivity, ResourceText.getString(R.string.metodo_envio), options,
                new SpreadsheetChoiceClickListener(owner, options, selection), selection[0]);
    }
}
