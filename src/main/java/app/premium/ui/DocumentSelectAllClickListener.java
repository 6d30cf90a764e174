package app.premium.ui;

import android.view.View;

import java.util.List;

import app.google.sheets.ResourceText;
import app.util.UserPreferences;

import se.galvitro.app.android.business.premium.database.entity.DocumentEntry;
import se.galvitro.app.android.business.premium.database.query.DocumentEntryQuery;
import se.galvitro.app.cedula.R;

/**
 * Listener used when the client tries to select or deselect all documents.
 *
 */
public final class DocumentSelectAllClickListener implements View.OnClickListener {
    /**
     * Fragment that contains the view that dispatches the events.
     */
    public final AdminLocalDataFragment owner;

    /**
     * List of the documents list to use on select process.
     */
    public final List<DocumentEntry> documents;

    /**
     * Construct an instance that assigns the parameters of the constructor to their respectively destiny.
     *
     * @param owner     Fragment that contains the view that dispatches the events.
     * @param documents The list of the documents list to use on select process.
     */
    public DocumentSelectAllClickListener(AdminLocalDataFragment owner, List<DocumentEntry> documents) {
        this.owner = owner;
        this.documents = documents;
    }

    /**
     * Toggles the selection. A non-empty stored list is cleared. An empty one becomes the
     * comma-joined ids of every document, for example ids 4, 7 and 9 give "4,7,9". With no
     * documents the list stays "", so the next click selects again.
     */
    @Override
    public void onClick(View v) {
        // Select / Deselect all view components.
        if (!UserPreferences.getListIdSelected().equals("")) {
            UserPreferences.setListIdSelected("");
        } else {
            StringBuilder idBackup = new StringBuilder();
            for (DocumentEntry searcheableValue : documents) {
                // The first id is written without a leading comma.
                if (idBackup.length() == 0) {
                    idBackup = new StringBuilder(String.valueOf(searcheableValue.getId()));
                } else {
                    idBackup.append(",").append(searcheableValue.getId());
                }
            }
            UserPreferences.setListIdSelected(idBackup.toString());
        }

        // The label is read back from preferences so it matches what was actually stored.
        if (!UserPreferences.getListIdSelected().equals("")) {
            owner.selectButton.setText(ResourceText.getString(R.string.admin_datos_locales_btn_deselect_all));
        } else {
            owner.selectButton.setText(ResourceText.getString(R.string.admin_datos_locales_btn_select_all));
        }

        // Cancel any searching.
        owner.searchText.setText("");

        // Query.
        owner.adapter.setEntries(DocumentEntryQuery.findAll());
    }
}
