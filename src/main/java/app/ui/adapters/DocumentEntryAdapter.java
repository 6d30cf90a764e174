/*
 * Renders stored document entries as selectable cards in a list view. Each row shows the person's
 * joined name, document number, extra info, a formatted entry date, the coordinates and a sent or
 * pending status. A DocumentSelectListener on each card toggles the entry's id in a
 * comma-separated selection string kept in UserPreferences. getView reads that same string to
 * check the box and color the card, and the listener calls setEntries, which notifies the list so
 * the visible rows are redrawn with the new selection.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.util.UserPreferences;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.business.premium.database.entity.DocumentEntry;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

import app.google.sheets.ResourceText;

public final class DocumentEntryAdapter extends BaseAdapter {
    /**
     * Twelve-hour pattern with an AM/PM marker in the device's default locale; one instance per
     * adapter, used only from getView.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * Not final, because setEntries replaces it; DocumentSelectListener also iterates it directly.
     */
    public List<DocumentEntry> entries;
    public final LayoutInflater inflater;

    public DocumentEntryAdapter(HomeActivity activity, List<DocumentEntry> list) {
        this.dateFormat = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss a", Locale.getDefault());
        this.inflater = LayoutInflater.from(activity);
        this.entries = list;
    }

    /**
     * Rewrites each entry's latitude and longitude in place, changing every dot to a comma, so
     * 4.6097 becomes 4,6097. Entries missing either value are left as they are. Returns the same
     * list object, not a copy.
     */
    public List<DocumentEntry> normalizeCoordinates(){
        for (int i = 0; i < entries.size(); i ++){
            try {
                if (entries.get(i).getLatitud() != null && entries.get(i).getLongitud() != null) {
                    String latitud = entries.get(i).getLatitud().replace(".", ",");
                    String longitud = entries.get(i).getLongitud().replace(".", ",");
                    entries.get(i).setLatitud(latitud);
                    entries.get(i).setLongitud(longitud);
                }
            }catch (Exception e) {
                e.getMessage();
            }

        }
        return entries;

    }

    /**
     * notifyDataSetChanged makes the list call getView again for the visible rows, which is how
     * selection changes appear on screen.
     */
    public void setEntries(List<DocumentEntry> entries){
        this.entries = entries;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.entries.size();
    }

    public Object getItem(int i) {
        return this.entries.get(i);
    }

    public long getItemId(int n) {
        return n;
    }

    /**
     * A row is inflated only when no recycled view is passed, but everything below runs in both
     * cases. Each field must therefore be set on every call, or a recycled card would show the
     * previous entry's data.
     */
    public View getView(int n, View view, ViewGroup viewGroup) {
        DocumentViewHolder documentViewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.adapter_document_entry, null);
            documentViewHolder = new DocumentViewHolder();
            documentViewHolder.fullName = (TextView)view.findViewById(R.id.textView_dentry_fullName);
            documentViewHolder.documentId = (TextView)view.findViewById(R.id.textView_dentry_documentId);
            documentViewHolder.extra = (TextView)view.findViewById(R.id.textView_dentry_extra);
            documentViewHolder.entryDate = (TextView)view.findViewById(R.id.textView_dentry_entryDate);
            documentViewHolder.location = (TextView)view.findViewById(R.id.textView_dentry_entryLocation);
            documentViewHolder.sendInfo = (TextView)view.findViewById(R.id.textView_dentry_document_send_info);
            documentViewHolder.cardView = (CardView)view.findViewById(R.id.cvContenedor);
            documentViewHolder.checkBox = (CheckBox)view.findViewById(R.id.cbSeleccion);
            view.setTag(documentViewHolder);
        }
        boolean editar = false;
        DocumentEntry documentEntry = entries.get(n);
        documentViewHolder = (DocumentViewHolder)view.getTag();
        // Null parts become empty strings and the four are joined with single spaces, then only
        // the ends are trimmed. For example Ana, null, Ruiz, null gives Ana  Ruiz, with two inner
        // spaces.
        String fullName = "";
        try {
            String firstName = documentEntry.getFirstName() != null ? documentEntry.getFirstName() : "";
            String secondName = documentEntry.getSecondName() != null ? documentEntry.getSecondName() : "";
            String surename = documentEntry.getSurename() != null ? documentEntry.getSurename() : "";
            String secondSurname = documentEntry.getSecondSurename() != null ? documentEntry.getSecondSurename() : "";
            fullName = firstName + " " + secondName + " " + surename + " " + secondSurname;
            fullName = fullName.trim();
        }catch (Exception e){
            e.getMessage();
        }
        // Campo de nombre de la persona
        String string2 = "".equals(fullName) ? ResourceText.getString(R.string.msg_name_not_found) : fullName;
        documentViewHolder.fullName.setText((CharSequence)string2);
        // Campo del número del documento
        documentViewHolder.documentId.setText((CharSequence)String.format("%s%s", ResourceText.getString(R.string.string_documento), documentEntry.getDocumentId()));
        // Campo de información adicional del documento
        String DocumentExtra = ResourceText.getString(R.string.string_sin_info_add);
        // Null and empty extra info both show the no-extra-info text.
        if (documentEntry.getDocumentExtra() != null && !"".equals(documentEntry.getDocumentExtra())) {
            DocumentExtra = documentEntry.getDocumentExtra();
        }
        documentViewHolder.extra.setText(DocumentExtra);
        // Campo de la fecha de entrada del documento
        documentViewHolder.entryDate.setText((CharSequence)String.format("%s%s", ResourceText.getString(R.string.string_fecha_obtencion), this.dateFormat.format(documentEntry.getEntryDate())));
        // Campo de la ubicación aproximada de la entrada
        documentViewHolder.location.setText((CharSequence)String.format("%s%s,%s", ResourceText.getString(R.string.string_ubicacion), documentEntry.getLatitud(), documentEntry.getLongitud()));
        // Only the exact string false marks the entry as pending; true, null or any other value
        // shows the sent status and color.
        if ("false".equals(documentEntry.getDocumentWasSent())) {
            documentViewHolder.sendInfo.setText(R.string.status_send_dummy_Stand);
            documentViewHolder.sendInfo.setTextColor(documentViewHolder.sendInfo.getResources().getColor(R.color.status_send_pending));
        } else {
            documentViewHolder.sendInfo.setText(R.string.status_send_dummy_OK);
            documentViewHolder.sendInfo.setTextColor(documentViewHolder.sendInfo.getResources().getColor(R.color.status_send_OK));
        }
        documentViewHolder.cardView.setOnClickListener(new DocumentSelectListener(this, documentEntry));

        // Both the checkbox and the card color are reset on every call, because the view may be
        // recycled from a selected row.
        documentViewHolder.checkBox.setChecked( false );
        if (!UserPreferences.getListIdSelected().equals("")) {
            // The selection is a comma-separated list of ids, and a row counts as selected when
            // one piece equals its id as text, for example id 7 in 3,7,12.
            String[] idsSelection = UserPreferences.getListIdSelected().split(",");
            for (int j = 0; j < idsSelection.length; ++j) {
                if (idsSelection[j].equals(String.valueOf(documentEntry.getId()))) {
                    documentViewHolder.checkBox.setChecked(true);
                    documentViewHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(GlobalApplication.appContext.getApplicationContext(), R.color.fondoSeletionCard));
                    editar = true;
                }
            }
            // Unselected rows get the light card background, the same as when the selection string
            // is empty.
            if (!editar) {
                documentViewHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(GlobalApplication.appContext.getApplicationContext(), R.color.fondoClaroCard));
            }
        } else {
            documentViewHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(GlobalApplication.appContext.getApplicationContext(), R.color.fondoClaroCard));
        }

        return view;
    }

    public static final class DocumentViewHolder {
        public TextView fullName;
        // Campo del número del documento
        public TextView documentId;
        // Campo de información adicional del documento
        public TextView extra;
        // Campo de la fecha de entrada del documento
        public TextView entryDate;
        // Campo de la ubicación aproximada de la entrada
        public TextView location;
        // Campo que indica si el documento
        // fue enviado o no
        public TextView sendInfo;
        // Tarjeta del documento
        public CardView cardView;
        // Checkbox de selección
        public CheckBox checkBox;
    }
}
