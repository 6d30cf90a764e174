/*
 * Shows request parameters as rows that pair a name with a value, where the value is editable or
 * read-only depending on each parameter's text flag. The constructor stores each item's index from
 * the original list in a map, and getItemId returns that index as the item's id.
 */
package app.ui.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import se.galvitro.app.android.data.vo.ParametrosPeticion;
import se.galvitro.app.cedula.R;

public final class ParamsAdapter extends ArrayAdapter<ParametrosPeticion> {
    /**
     * Raw map from parameter to its index. A parameter that appears twice keeps its later index,
     * because put overwrites the earlier one.
     */
    public final HashMap positions = new HashMap();

    public ParamsAdapter(Context context, List<ParametrosPeticion> parametrosPeticionList) {
        super(context, 0, parametrosPeticionList);
        for (int i = 0; i < parametrosPeticionList.size(); ++i) {
            this.positions.put(parametrosPeticionList.get(i), i);
        }
    }

    @Override
    public final long getItemId(int position) {
        // A position outside the indexed range returns -1 instead of reaching getItem.
        if (position < 0 || position >= this.positions.size()) {
            return -1L;
        }
        ParametrosPeticion item = (ParametrosPeticion) getItem(position);
        return (Integer) this.positions.get(item);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v;
        Context context = getContext();
        ParametrosPeticion parametro = getItem(position);

        v = convertView;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_parametros_peticion, null);
        }

        TextView valor = v.findViewById(R.id.valor_parametro);
        EditText valorEdit = v.findViewById(R.id.valor_parametro_edit);
        EditText nombre = v.findViewById(R.id.nombre_parametro);

        // Text that is exactly 1 shows the value in the EditText and hides the TextView; any other
        // text does the reverse.
        if (parametro.getText().equals("1")) {
            valorEdit.setText(parametro.getValor());
            valor.setVisibility(View.GONE);
            valorEdit.setVisibility(View.VISIBLE);
        } else {
            valor.setText(parametro.getValor());
            valor.setVisibility(View.VISIBLE);
            valorEdit.setVisibility(View.GONE);
        }
        nombre.setText(parametro.getNombre());

        return v;
    }

    @Override
    public final boolean hasStableIds() {
        // Stable ids are reported only below API level 21.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }
}
