/*
 * Lists subscription options in a list view, one row per SkuVO. Each row shows the month count
 * with a singular or plural label, the description and, when a country code was given, the price
 * formatted for that country. Rows reuse a recycled view when one is passed, with their four text
 * views cached in a holder stored as the view tag.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.business.premium.SkuVO;
import se.galvitro.app.cedula.R;

public final class SkuAdapter extends BaseAdapter{
    public final Context context;
    public List<SkuVO> skus;
    public final String countryCode;

    // Inflador del elemento
    public final LayoutInflater inflater;

    public SkuAdapter(HomeActivity context,
                      List<SkuVO> skus,
                      String countryCode){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.skus = skus;
        this.countryCode = countryCode;
    }

    public int getCount() {
        return skus.size();
    }

    public Object getItem(int position) {
        return skus.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * The holder is read back from the tag on both the new and the recycled path, so the tag must
     * always be set whenever a view is inflated.
     */
    public View getView(int position, View v, ViewGroup viewGroup) {
        SkuViewHolder skuHolder;
        if(v == null){
            v = inflater.inflate(R.layout.adapter_sku2, null);
            skuHolder = new SkuViewHolder();

            skuHolder.months = v.findViewById(R.id.textView_skuMonths);
            skuHolder.description = v.findViewById(R.id.textView_skuDescription);
            skuHolder.price = v.findViewById(R.id.textView_skuPrice);
            skuHolder.monthsTitle = v.findViewById(R.id.textView_skuMonthsTitle);
            v.setTag(skuHolder);
        }
        SkuVO sku = skus.get(position);
        skuHolder = (SkuViewHolder)v.getTag();

        int longitudArrayMeses = sku.getSubscriptionMonths();

        // Exactly one month takes the singular label; any other count, including 0, takes the
        // plural.
        if(longitudArrayMeses == 1) {
            skuHolder.monthsTitle.setText(context.getResources().getString(R.string.SkuAdapter_month));
        } else {
            skuHolder.monthsTitle.setText(context.getResources().getString(R.string.SkuAdapter_months));
        }

        skuHolder.months.setText(String.format("%s", sku.getSubscriptionMonths()));

        skuHolder.description.setText(sku.getDescription());

        // With a null country code the price view is left untouched, so it keeps whatever text it
        // already had, including a recycled row's earlier price.
        if(countryCode != null){
            skuHolder.price.setText(sku.formatPrice(countryCode));
        }

        return v;
    }

    public static final class SkuViewHolder{
        public TextView months;
        public TextView description;
        public TextView price;
        // Campo que indica si el sku es de un
        // mes o de más de uno
        public TextView monthsTitle;
    }
}
