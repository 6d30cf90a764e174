/*
 * Turns the JSON array stored under the "Licence" preference into a two-level list: each object
 * gives a group header from "libreria" and two children, its "tipo de licencia" then its
 * "licencia", each followed by the white_space string. The constructor builds libraries and
 * licenses once, and every later call reads them by position, finding a group's children through
 * its header text. Any failure while parsing stops the loading silently and keeps the entries read
 * so far, so an absent or malformed preference yields an empty list.
 */
package se.galvitro.app.android.actividades;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

import app.util.PreferenceStore;
import se.galvitro.app.cedula.R;

public final class LicenceListAdapter extends BaseExpandableListAdapter {

    public final Context context;
    public final ArrayList<String> libraries; // header titles
    /**
     * Keyed by header text, so two objects with the same library name share the children of the
     * later one.
     */
    public final HashMap<String, List<String>> licenses; // child data keyed by header title

    public LicenceListAdapter(final HomeActivity ma) {
        this.context = ma;
        libraries = new ArrayList<>();
        licenses = new HashMap<>();
        final ArrayList<String> data = new ArrayList<>();

        try {
            final JSONArray resultado;
            resultado = new JSONArray(PreferenceStore.getPreference("Licence"));
            for (int i = 0; i < resultado.length(); i++) {
                // data is reused across iterations; the copy made below gives each header its own
                // list, without which every entry would point at the same two final strings.
                data.clear();
                final String spaceString = ma.getString(R.string.white_space);
                libraries.add(resultado.getJSONObject(i).get("libreria") + spaceString);
                data.add(resultado.getJSONObject(i).get("tipo de licencia") + spaceString);
                data.add(resultado.getJSONObject(i).get("licencia") + spaceString);
                final ArrayList<String> singleLicense = new ArrayList<>(data);
                // libraries.get(i) is the header added in this same iteration, since exactly one
                // header is appended per object.
                licenses.put(libraries.get(i), singleLicense);
            }
        } catch (final Throwable e) {
            e.getMessage();
        }
    }

    @Override
    public final Object getChild(final int groupPosition, final int childPosititon) {
        // Example: group 0, child 1 returns the first object's "licencia" text plus the
        // white_space string.
        return this.licenses.get(this.libraries.get(groupPosition)).get(childPosititon);
    }

    @Override
    public final long getChildId(final int groupPosition, final int childPosition) {
        return childPosition;
    }

    @Override
    public final View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView,
                             final ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);
        if(convertView == null) {
            // A row is inflated only when no view is offered for reuse; a reused row just gets new
            // text.
            final LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(HomeActivity.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_item_terceros, null);
        }

        final TextView textView = convertView.findViewById(R.id.lblListItemTerceros);
        textView.setText(childText);
        return convertView;
    }

    @Override
    public final int getChildrenCount(final int groupPosition) {
        // Each list stored by the constructor holds exactly two strings.
        return this.licenses.get(this.libraries.get(groupPosition)).size();
    }

    @Override
    public final Object getGroup(final int groupPosition) {
        return this.libraries.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return this.libraries.size();
    }

    @Override
    public final long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(final int groupPosition, final boolean isExpanded, final View convertView, final ViewGroup parent) {
        final String headerTitle = (String) getGroup(groupPosition);
        View view = convertView;

        if(view == null) {
            final LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(HomeActivity.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.terceros_list, null);
        }

        final TextView textViewHeader = view.findViewById(R.id.lblListHeaderTerceros);
        textViewHeader.setTypeface(null, Typeface.BOLD);
        textViewHeader.setText(headerTitle);
        return view;
    }

    @Override
    public final boolean hasStableIds() {
        // Ids are plain positions (see getGroupId and getChildId), so they are not reported as
        // stable.
        return false;
    }

    @Override
    public final boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return true;
    }
}
