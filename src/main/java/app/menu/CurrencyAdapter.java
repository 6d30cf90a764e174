/*
 * Feeds a list of Currency objects into an Android list view, showing an icon and a label on each
 * row and reusing row views through a holder kept in each view's tag.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.data.vo.Currency;
import se.galvitro.app.cedula.R;

public final class CurrencyAdapter extends BaseAdapter {
    public final List<Currency> currencies;
    public final LayoutInflater inflater;
    public final boolean useAlternateLabel;

    /**
     * The list is kept as passed rather than copied. useAlternateLabel is fixed to false, so each
     * row shows getCurrency instead of getCurrencyName.
     */
    public CurrencyAdapter(HomeActivity activity, ArrayList<Currency> currencies) {
        this.currencies = currencies;
        this.inflater = LayoutInflater.from(activity);
        this.useAlternateLabel = false;
    }

    @Override
    public int getCount() {
        return currencies.size();
    }

    @Override
    public Object getItem(int position) {
        return currencies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a view that is not being recycled is inflated and tagged with a fresh
        // CurrencyHolder, which saves findViewById lookups on reuse; the cast below depends on
        // every row view coming through this branch.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_moneda, null);
            convertView.setTag(new CurrencyHolder(convertView));
        }

        Currency currency = currencies.get(position);
        CurrencyHolder holder = (CurrencyHolder) convertView.getTag();

        holder.icon.setImageResource(currency.getIcon());
        if (useAlternateLabel) {
            holder.name.setText(currency.getCurrencyName());
        } else {
            holder.name.setText(currency.getCurrency());
        }

        return convertView;
    }

    public static final class CurrencyHolder {
        public final ImageView icon;
        public final TextView name;

        public CurrencyHolder(View view) {
            icon = view.findViewById(R.id.ivCurrencyIcon);
            name = view.findViewById(R.id.tvCurrencyName);
        }
    }
}
