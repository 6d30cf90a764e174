/*
 * Handles a tap on a document card. It toggles the tapped entry's id in the comma-separated
 * selection string in UserPreferences, then gives the adapter a fresh copy of its entry list
 * through setEntries so the visible rows are redrawn.
 */
package app.ui.adapters;

import android.view.View;

import app.util.UserPreferences;

import java.util.ArrayList;

import se.galvitro.app.android.business.premium.database.entity.DocumentEntry;

public final class DocumentSelectListener
implements View.OnClickListener {
    public final DocumentEntryAdapter adapter;
    public final DocumentEntry entry;

    public DocumentSelectListener(DocumentEntryAdapter adapter, DocumentEntry entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    /**
     * The copy is built in the same pass that finds the tapped entry by id, and the toggle runs
     * inside the loop once for each matching entry.
     */
    public final void onClick(View view) {
        ArrayList<DocumentEntry> list = new ArrayList<>();
        for (DocumentEntry current : this.adapter.entries) {
            if (this.entry.getId() == current.getId()) {
                // Alterna el id del documento en la lista de ids seleccionados
                if (!UserPreferences.getListIdSelected().equals("")) {
                    String[] idsSelection = UserPreferences.getListIdSelected().split(",");
                    boolean selected = false;
                    for (String idSelection : idsSelection) {
                        if (idSelection.equals(String.valueOf(this.entry.getId()))) {
                            selected = true;
                        }
                    }
                    StringBuilder builder = new StringBuilder();
                    // Removal rebuilds the string from the other ids without leaving stray
                    // separators: removing 7 from 3,7,12 gives 3,12, and removing the only id
                    // gives an empty string.
                    if (selected) {
                        for (String idSelection : idsSelection) {
                            if (!idSelection.equals(String.valueOf(this.entry.getId()))) {
                                if (builder.toString().equals("")) {
                                    builder.append(idSelection);
                                } else {
                                    builder.append(",");
                                    builder.append(idSelection);
                                }
                            }
                        }
                    } else {
                        // Adding appends to the end, so adding 5 to 3,12 gives 3,12,5.
                        builder = new StringBuilder(UserPreferences.getListIdSelected() + "," + this.entry.getId());
                    }
                    UserPreferences.setListIdSelected(builder.toString());
                } else {
                    // An empty selection becomes just this id, with no leading comma.
                    UserPreferences.setListIdSelected("" + this.entry.getId());
                }
            }
            list.add(current);
        }
        this.adapter.setEntries(list);
    }
}
