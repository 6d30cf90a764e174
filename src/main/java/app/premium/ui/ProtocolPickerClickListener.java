/*
 * Copies the protocol at selectedIndex[0] into the fragment, then opens a single-choice protocol
 * dialog with that same index preselected.
 */
package app.premium.ui;

import android.view.View;

import app.google.sheets.ResourceText;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.cedula.R;

/*
  Opens the protocol choice dialog
 */
public final class ProtocolPickerClickListener implements View.OnClickListener {
    public final UrlConfigFragment fragment;
    public final CharSequence[] protocols;
    /**
     * A one-element array, so this listener and the ChoiceClickListener it creates share one slot
     * for the current index. It must hold a valid index into protocols.
     */
    public final int[] selectedIndex;

    public ProtocolPickerClickListener(UrlConfigFragment fragment, CharSequence[] protocols,
                                int[] selectedIndex) {
        this.fragment = fragment;
        this.protocols = protocols;
        this.selectedIndex = selectedIndex;
    }

    @Override public void onClick(View v) {
        UrlConfigFragment f = fragment;
        f.protocol = protocols[selectedIndex[0]].toString();
        DialogUtils.showSingleChoiceDialog(f.homeActivity, ResourceText.getString(R.string.protocolo),
                protocols, new ChoiceClickListener(f, protocols, selectedIndex),
                selectedIndex[0]);
    }
}
