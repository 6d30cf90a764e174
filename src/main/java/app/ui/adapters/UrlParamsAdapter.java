/*
 * Lists strings in a list view, one per row. A recycled row is reused when one is passed, with its
 * title view cached in a holder stored as the view tag.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.cedula.R;

public final class UrlParamsAdapter extends BaseAdapter{
    public final List<String> items;

    // Inflador del elemento
    public final LayoutInflater inflater;

    /**
     * The list is taken raw, so element types are not checked here; getView casts each item to
     * String and would fail on anything else.
     */
    public UrlParamsAdapter(HomeActivity context,
                            List items){
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView,
                        ViewGroup viewGroup) {

        if(convertView == null){
            convertView = inflater.inflate(R.layout.listview_urlparamslist, null);
            ParamViewHolder viewHolder = new ParamViewHolder();

            viewHolder.title = convertView.findViewById(R.id.item_urlParamTitle);
            convertView.setTag(viewHolder);

        }

        // Read through getItem, which returns the list element at this position, so a position
        // past the end of the list throws.
        String dataItem = (String) this.getItem(position);

        ParamViewHolder viewHolder = (ParamViewHolder)convertView.getTag();
        viewHolder.title.setText(dataItem);

        return convertView;
    }

    public static final class ParamViewHolder{
        public TextView title;
    }
}
