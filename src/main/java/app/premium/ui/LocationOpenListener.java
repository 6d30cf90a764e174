/*
 * Long-pressing a row in the fragment's local-data list opens that entry's coordinates in a map
 * app through a geo: VIEW intent, with the entry's full name as the label.
 */
package app.premium.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import se.galvitro.app.android.business.premium.database.entity.DocumentEntry;

public final class LocationOpenListener implements AdapterView.OnItemLongClickListener {
    public final AdminLocalDataFragment fragment;

    @Override
    public final boolean onItemLongClick(AdapterView<?> param, View view, int position, long id) {
        AdminLocalDataFragment adminFragment = fragment;
        DocumentEntry documentEntry = adminFragment.adapter.entries.get(position);
        try {
            // Coordinates of exactly 0,0 count as unset. Returning false leaves the long press
            // unhandled. Text that does not parse as a number ends in the catch below with the
            // same result.
            if (Double.parseDouble(documentEntry.getLatitud()) == 0.0d && Double.parseDouble(documentEntry.getLongitud()) == 0.0d) {
                return false;
            }
            String lat = documentEntry.getLatitud();
            String lon = documentEntry.getLongitud();
            String fullName = documentEntry.getFullName();
            // The raw strings go into the URI, not the parsed numbers. For example, lat "4.6", lon
            // "-74.08" and name "Store" give geo:4.6,-74.08?q=4.6,-74.08(Store).
            adminFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.format("geo:%s,%s?q=%s,%s(%s)", new Object[]{lat, lon, lat, lon, fullName}))));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public LocationOpenListener(AdminLocalDataFragment adminLocalDataFragment) {
        this.fragment = adminLocalDataFragment;
    }
}
