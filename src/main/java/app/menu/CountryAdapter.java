/*
 * Feeds a list of Country objects into an Android list view, showing a flag image and a name on
 * each row and reusing row views through a holder stored in each view's tag.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import se.galvitro.app.android.data.vo.Country;
import se.galvitro.app.cedula.R;

public final class CountryAdapter extends BaseAdapter {
    public final List<Country> countries;
    public final LayoutInflater inflater;
    public final boolean useLongLabel;

    /**
     * The list is stored as passed, not copied, so the adapter sees later changes the caller makes
     * to it. useLongLabel is fixed to true, so rows show getCountryName.
     */
    public CountryAdapter(AppCompatActivity activity, ArrayList<Country> countries) {
        this.countries = countries;
        this.inflater = LayoutInflater.from(activity);
        this.useLongLabel = true;
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public Object getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and given its holder only when no recycled view is offered. A
        // recycled view already carries a CountryHolder in its tag, which the cast below relies
        // on.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_pais, null);
            convertView.setTag(new CountryHolder(convertView));
        }

        Country country = countries.get(position);
        CountryHolder holder = (CountryHolder) convertView.getTag();

        holder.flag.setImageResource(country.getFlag());
        if (useLongLabel) {
            holder.name.setText(country.getCountryName());
        } else {
            holder.name.setText(country.getCountry());
        }

        return convertView;
    }

    public static final class CountryHolder {
        public final ImageView flag;
        public final TextView name;

        public CountryHolder(View view) {
            flag = view.findViewById(R.id.imageView_country_flag);
            name = view.findViewById(R.id.textView_country_name);
        }
    }
}
