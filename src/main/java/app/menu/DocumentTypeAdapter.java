/*
 * Shows a list of document-type strings in an Android list view, one text row each, reusing row
 * views through a holder kept in the view tag.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.cedula.R;

public final class DocumentTypeAdapter extends BaseAdapter {
    public final List<String> types;
    public final LayoutInflater inflater;

    public DocumentTypeAdapter(HomeActivity activity, ArrayList<String> types) {
        this.types = types;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids follow position rather than content.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row view is inflated and tagged only when none is being recycled. On reuse the
        // existing holder is taken from the tag and only its text changes.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_document_type, null);
            convertView.setTag(new DocumentTypeHolder(convertView));
        }

        String type = types.get(position);
        DocumentTypeHolder holder = (DocumentTypeHolder) convertView.getTag();

        holder.abbreviation.setText(type);

        return convertView;
    }

    public static final class DocumentTypeHolder {
        public final TextView abbreviation;

        public DocumentTypeHolder(View view) {
            this.abbreviation = view.findViewById(R.id.textView_document_type_abr);
        }
    }
}
