/*
 * Displays third-party entries from a JSON array, with each row showing the trimmed titulo and
 * contenido values of the object at that position. The row count is whatever count the caller
 * passes, not the array's length.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

import se.galvitro.app.cedula.R;

public final class ThirdPartyAdapter extends BaseAdapter {
    public final JSONArray items;
    public final int count;
    /**
     * Instance field, so each adapter uses the inflater of its own context.
     */
    public LayoutInflater inflater;

    public ThirdPartyAdapter(Context context, JSONArray jsonArray, int i) {
        this.items = jsonArray;
        this.count = i;
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * The adapter exposes no item objects or ids; every position gets null and 0.
     */
    public final Object getItem(int i) {
        return null;
    }

    public final long getItemId(int i) {
        return 0L;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the recycled view argument is ignored.
        View view2 = inflater.inflate(R.layout.element_list_terc, null);
        TextView textView = (TextView) view2.findViewById(R.id.tituloTerceros);
        TextView textView2 = (TextView) view2.findViewById(R.id.contenidoTerceros);

        try {

            // If the index has no object there or a key is missing, the JSONException is caught
            // and the row keeps its layout's default text.
            JSONArray jSONArray = this.items;
            textView.setText(String.valueOf(jSONArray.getJSONObject(i).get("titulo")).trim());
            textView2.setText(String.valueOf(jSONArray.getJSONObject(i).get("contenido")).trim());
        } catch (JSONException e) {
            e.getMessage();
        }

        return view2;
    }
}
