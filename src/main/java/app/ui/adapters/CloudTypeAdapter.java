/*
 * Feeds a list view with a fixed two-row menu, built once in the constructor: a Google Drive row
 * with its drive icon, and a row with the platform delete icon and the cancel label. getView
 * inflates a row only when no recycled view is passed, caches its icon and text views in a holder
 * stored as the view tag, and fills them from the row's item.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.business.premium.CloudTypeVO;
import se.galvitro.app.cedula.R;

import app.google.sheets.ResourceText;

public final class CloudTypeAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final ArrayList<CloudTypeVO> cloudTypes = new ArrayList<>();

    public int getCount() {
        return this.cloudTypes.size();
    }

    /**
     * Both labels are resolved through ResourceText here, once per adapter, not on each getView
     * call.
     */
    public CloudTypeAdapter(HomeActivity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.cloudTypes.add(new CloudTypeVO(R.drawable.drive, ResourceText.getString(R.string.string_google_drive)));
        this.cloudTypes.add(new CloudTypeVO(android.R.drawable.ic_delete, ResourceText.getString(R.string.info_dialog_cancel_button)));
    }

    public Object getItem(int position) {
        return this.cloudTypes.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View v, ViewGroup viewGroup) {
        CloudViewHolder viewHolder;
        if (v == null) {
            // Inflating with a null parent leaves the row unattached. The holder is tagged onto
            // the view so recycled rows skip the findViewById lookups.
            v = this.inflater.inflate(R.layout.adapter_cloudpreference, null);
            viewHolder = new CloudViewHolder(v);
            v.setTag(viewHolder);
        }
        CloudTypeVO item = this.cloudTypes.get(position);
        viewHolder = (CloudViewHolder) v.getTag();

        viewHolder.icon.setImageResource(item.getCloudIconResId());
        String nameResId = item.getCloudName();
        viewHolder.name.setText(nameResId);
        return v;
    }

    public static final class CloudViewHolder {
        // Icono en la lista
        public final ImageView icon;
        // Nombre del servicio en la lista
        public final TextView name;

        public CloudViewHolder(View itemView) {
            this.icon = itemView.findViewById(R.id.imageView_cloudListIcon);
            this.name = itemView.findViewById(R.id.textView_cloudListName);
        }
    }
}
