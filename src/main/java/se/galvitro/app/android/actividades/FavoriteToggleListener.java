/*
 * Adds the tapped list item to the favorites, or removes it if it is already there. Favorites are
 * kept as a JSON array string in the FAVORITES preference, and each toggle parses that string and
 * rebuilds it by hand with only the source and country keys. After saving, the handler swaps the
 * star icon, shows a toast and reruns the list filter with an empty query.
 */
package se.galvitro.app.android.actividades;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import org.json.JSONArray;

import app.menu.DialogOption;
import app.util.PreferenceStore;
import app.util.UserPreferences;
import app.google.sheets.ResourceText;
import se.galvitro.app.cedula.R;

public final class FavoriteToggleListener implements View.OnClickListener {
    public final ExpandableResultsAdapter favoritesHolder;
    public final DialogOption item;
    public final View view;
    public final ViewGroup parent;

    /**
     * childPosition and isLastChild are accepted but not stored.
     */
    public FavoriteToggleListener(ExpandableResultsAdapter holder, DialogOption listItem, int childPosition, boolean isLastChild, View v, ViewGroup vg) {
        this.favoritesHolder = holder;
        this.item = listItem;
        this.view = v;
        this.parent = vg;
    }

    @Override
    public void onClick(View v) {
        ExpandableResultsAdapter holder = this.favoritesHolder;
        DialogOption item = this.item;
        Context context = holder.context;

        if (!AccountFragment.isFavorite(item.description, item.country)) {
            // Builds the new entry with the same two keys the stored entries use.
            String newFavorite = "{\"source\":\"" + item.description + "\",\"country\":\"" + item.country + "\"}";

            String prefValue = UserPreferences.getFavorites();
            StringBuilder sb = new StringBuilder();
            try {
                // Copies each stored entry followed by a comma and then appends the new entry
                // last. Stored [{A}] becomes [{A},{new}], and an empty preference gives [{new}].
                if (!prefValue.equals("")) {
                    sb.append("[");
                    JSONArray jsonArray = new JSONArray(prefValue);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        sb.append("{\"source\":\"");
                        sb.append(jsonArray.getJSONObject(j).get("source"));
                        sb.append("\",\"country\":\"");
                        sb.append(jsonArray.getJSONObject(j).get("country"));
                        sb.append("\"},");
                    }
                } else {
                    sb.append("[");
                }
                sb.append(newFavorite);
            } catch (Throwable e) {
                return;
            }

            sb.append("]");
            PreferenceStore.savePreference("FAVORITES", sb.toString());

            holder.favIcon.setImageResource(R.drawable.icono_favorito_on);
            Toast.makeText(context.getApplicationContext(), item.description + " " + ResourceText.getString(R.string.msg_expandable_list_adapter_add_favorite), Toast.LENGTH_SHORT).show();

        } else {
            String prefValue2 = UserPreferences.getFavorites();
            StringBuilder sb2 = new StringBuilder();
            // An empty preference is saved as "[]".
            sb2.append("[");
            if (!prefValue2.equals("")) {
                try {
                    JSONArray jsonArray2 = new JSONArray(prefValue2);
                    // Rebuild the list without the removed entry; no leading comma when the first entry was skipped
                    boolean isFirstSkipped = false;
                    for (int k = 0; k < jsonArray2.length(); k++) {
                        // Drops every entry whose source and country both match, not only the
                        // first.
                        if (item.description.equals(jsonArray2.getJSONObject(k).get("source")) &&
                                item.country.equals(jsonArray2.getJSONObject(k).get("country"))) {
                            if (k == 0) {
                                isFirstSkipped = true;
                            }
                        } else {
                            // Tracing removal from [A,B,C]: removing A skips k=0 and sets the
                            // flag, so B gets no comma and C does, giving [B,C]. Removing B keeps
                            // A, skips k=1 with the flag still false, and puts a comma before C,
                            // giving [A,C].
                            if (k != 0 && !isFirstSkipped) {
                                sb2.append(",");
                            }
                            sb2.append("{\"source\":\"");
                            sb2.append(jsonArray2.getJSONObject(k).get("source"));
                            sb2.append("\",\"country\":\"");
                            sb2.append(jsonArray2.getJSONObject(k).get("country"));
                            sb2.append("\"}");
                            isFirstSkipped = false;
                        }
                    }
                } catch (Throwable e) {
                    // As in the add branch, a parse failure leaves the preference and the icon
                    // untouched.
                    return;
                }
            }
            sb2.append("]");
            PreferenceStore.savePreference("FAVORITES", sb2.toString());

            holder.favIcon.setImageResource(R.drawable.icono_favorito_off);
            Toast.makeText(context.getApplicationContext(), item.description + " " + ResourceText.getString(R.string.msg_expandable_list_adapter_remove_favorite), Toast.LENGTH_SHORT).show();
        }

        // Creates an AccountFragment if the holder has none, then reruns the list filter with an
        // empty query after every toggle, on the screen that shows the list (the adapter's own
        // fragment is a detached instance).
        if (holder.fragment == null) {
            holder.fragment = new AccountFragment();
        }
        (holder.actionHandler instanceof AccountFragment ? (AccountFragment) holder.actionHandler : holder.fragment).filterList("");
    }
}
