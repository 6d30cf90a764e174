/*
 * Feeds an ExpandableListView with FAQ categories as groups and MenuOption entries as children.
 * One constructor keeps every option. The other keeps only options whose title, category or keys
 * contain the query once both sides are lowercased and run through TextNormalizer.stripDiacritics.
 * Both constructors drop categories left with no options and copy the kept ones, in input order,
 * into groupTitles, which every position lookup uses. The static allEntries list is a shared
 * scratch buffer, replaced on each construction. Row text size follows the user's size preference.
 */
package se.galvitro.app.android.actividades;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.menu.MenuOption;
import app.core.TextNormalizer;
import app.util.UserPreferences;
import se.galvitro.app.cedula.R;

/**
 * Class that controls the ExpandableListView in the FAQ
 * and allows them to unroll
 *
 */
public final class FaqExpandableAdapter extends BaseExpandableListAdapter {

    //the Activity where it will be used
    public final Activity activity;
    //The total categories
    public final ArrayList<String> groupTitles = new ArrayList<>();
    //Category questions
    public final HashMap<String, ArrayList<MenuOption>> childrenByGroup = new HashMap<>();
    //Category array
    public final ArrayList<String> visibleGroups = new ArrayList<>();
    //Entries of the category being filled
    public static ArrayList<MenuOption> allEntries = new ArrayList<>();

    /**
     * Every name in categories must be a key in optionsByGroup; a missing key returns null and the
     * loop below throws NullPointerException. Groups keep the order of categories.
     */
    public FaqExpandableAdapter(HomeActivity activity, ArrayList<String> categories,
                                Map<String, ArrayList<MenuOption>> optionsByGroup) {
        categories.size();
        optionsByGroup.size();
        this.activity = activity;

        // allEntries is static, so each construction replaces it, and it is cleared again for each
        // group.
        allEntries = new ArrayList<>();
        allEntries.clear();
        visibleGroups.clear();
        childrenByGroup.clear();

        // Fill with categories and questions
        for (String group : categories) {
            allEntries.clear();

            // Generate all entries for this category
            boolean hasOptions = false;
            // A category with an empty option list never sets hasOptions and is dropped. For
            // example, categories [A, B] where B has no options yields the single group A.
            for (final MenuOption option : optionsByGroup.get(group)) {
                allEntries.add(allEntries.size(), option);

                hasOptions = true;
            }

            if (hasOptions) {
                visibleGroups.add(group);
                // Each group stores a copy, because allEntries is cleared again for the next
                // category.
                childrenByGroup.put(group, new ArrayList<>(allEntries));
            }
        }

        // groupTitles ends with the same order as visibleGroups, so group positions index both
        // lists.
        if (groupTitles != null) {
            groupTitles.clear();
            groupTitles.addAll(visibleGroups);
        }
    }

    /**
     * Same build as the first constructor, but only options matching the query are kept, and query
     * must not be null.
     */
    public FaqExpandableAdapter(HomeActivity activity, ArrayList<String> categories,
                                Map<String, ArrayList<MenuOption>> optionsByGroup, String query) {
        categories.size();
        optionsByGroup.size();
        this.activity = activity;

        allEntries = new ArrayList<>();
        allEntries.clear();
        visibleGroups.clear();
        childrenByGroup.clear();

        // Fill with categories and questions that match the query
        for (String group : categories) {
            allEntries.clear();

            // Collect the entries of this category that match the query
            boolean hasOptions = false;
            for (final MenuOption option : optionsByGroup
                    .get(group)) {

                // A plain substring test over three fields: query "pago" keeps an option titled
                // "Pagos en línea" and drops the rest. title, category and keys must all be
                // non-null. A category with no match is dropped.
                if (TextNormalizer.stripDiacritics(option.title.toLowerCase()).contains(TextNormalizer.stripDiacritics(query.toLowerCase()))
                        || TextNormalizer.stripDiacritics(option.category.toLowerCase()).contains(TextNormalizer.stripDiacritics(query.toLowerCase()))
                        || TextNormalizer.stripDiacritics(option.keys.toLowerCase()).contains(TextNormalizer.stripDiacritics(query.toLowerCase()))) {
                    allEntries.add(allEntries.size(), option);

                    hasOptions = true;
                }
            }

            if (hasOptions) {
                visibleGroups.add(group);
                childrenByGroup.put(group, new ArrayList<>(allEntries));
            }
        }

        if (groupTitles != null) {
            groupTitles.clear();
            groupTitles.addAll(visibleGroups);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The position is mapped to a category name through groupTitles and then to its child
        // list; an index out of range throws.
        final String group = groupTitles.get(groupPosition);
        return (Object) childrenByGroup.get(group).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is its position, so ids are unique only within one group.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        View rowView = convertView;

        final MenuOption status = (MenuOption) getChild(groupPosition, childPosition);
        // A recycled row is reused, and a new row is inflated only when there is none to reuse.
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());{
                rowView = inflater.inflate(R.layout.itemlistafaq, null);
            }
        }
        int numChildren = getChildrenCount(groupPosition);

        int numChildChildren = getChildTypeCount();

        TextView title= (TextView) rowView.findViewById(R.id.tvTitulo);
        title.setText(status.title);
        // The stored size string is parsed as an int: 0 gives the big size and 1 the medium size.
        // 2, any other number, null or an empty string give the small size. A string that is not
        // numeric throws NumberFormatException.
        if(UserPreferences.getSizeSources()!=null &&
                !UserPreferences.getSizeSources().equals("")){

            switch (Integer.parseInt(UserPreferences.getSizeSources()))
            {
                case 0: //Big size
                    title.setTextSize((int) rowView.getResources().getDimension(R.dimen.size_big_source));

                    break;

                case 1://Medium size
                    title.setTextSize((int) rowView.getResources().getDimension(R.dimen.size_medium_source));
                    break;

                case 2://Little size
                    title.setTextSize((int) rowView.getResources().getDimension(R.dimen.size_small_source));
                    break;
                default:
                    title.setTextSize((int) rowView.getResources().getDimension(R.dimen.size_small_source));
            }
        }else {
            title.setTextSize((int) rowView.getResources().getDimension(R.dimen.size_small_source));
        }

        return rowView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        final String group = groupTitles.get(groupPosition);
        return childrenByGroup.get(group).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        final String headerTitle = (String) getGroup(groupPosition);
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());{
                rowView = inflater.inflate(R.layout.categoriaitemlistafaq, null);
            }
        }

        ImageView image = (ImageView) rowView.findViewById(R.id.ivExpand);
        TextView lblListHeader = (TextView) rowView.findViewById(R.id.lblListHeaderfaq);
        lblListHeader.setText(headerTitle);

        if(UserPreferences.getSizeSources()!=null &&
                !UserPreferences.getSizeSources().equals("")){

            // The same mapping as the child rows, but using the category dimensions.
            switch (Integer.parseInt(UserPreferences.getSizeSources()))
            {
                case 0: //Big size
                    lblListHeader.setTextSize((int) rowView.getResources().getDimension(R.dimen.size_big_category));

                    break;

                case 1://Medium size
                    lblListHeader.setTextSize((int) rowView.getResources().getDimension(R.dimen.size_medium_category));
                    break;

                case 2://Little size
                    lblListHeader.setTextSize((int) rowView.getResources().getDimension(R.dimen.size_small_category));
                    break;
                default:
                    lblListHeader.setTextSize((int) rowView.getResources().getDimension(R.dimen.size_small_category));
            }
        }else {
            lblListHeader.setTextSize((int) rowView.getResources().getDimension(R.dimen.size_small_category));
        }

        int numChildren = getChildrenCount(groupPosition);

        // Both constructors drop empty categories, so every group has at least one child. The
        // arrow points down when the group is expanded and right when it is collapsed.
        if (numChildren > 0) {

            if (isExpanded) {
                image.setImageResource(R.drawable.flecha_abajo_contorno);
            } else {
                image.setImageResource(R.drawable.flecha_derecha_contorno);
            }
        }

        return rowView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, and the lists never change after construction, so they stay stable
        // for this adapter's lifetime.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected, so the list's child click handling receives all FAQ
        // entries.
        return true;
    }
}
