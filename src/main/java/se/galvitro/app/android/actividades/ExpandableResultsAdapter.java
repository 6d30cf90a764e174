package se.galvitro.app.android.actividades;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

import app.core.TextNormalizer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import app.menu.DialogOption;
import app.util.PreferenceStore;
import app.util.UserPreferences;
import se.galvitro.app.android.util.AnimatedExpandableListView;
import se.galvitro.app.cedula.R;
import app.services.ImageLoaderManager;
import app.google.sheets.ResourceText;

/**
 * An expandable list adapter containing the search results to show in the main list.
 */
public final class ExpandableResultsAdapter extends AnimatedExpandableListView.AnimatedBaseAdapter {
    /**
     * Group names in display order. Index i here matches index i in groupImageUrls, and each name
     * is a key of childrenByGroup.
     */
    public final ArrayList<String> groups = new ArrayList<>();
    /**
     * Raw map from group name to an ArrayList<DialogOption>. Every read casts to that type, so only
     * such lists may be stored.
     */
    public final HashMap childrenByGroup = new HashMap<>();
    public final ArrayList<String> groupImageUrls = new ArrayList<>();

    public final Activity context;
    public LinearLayout favLayout;
    public ImageView favIcon;
    public ActionHandler actionHandler;

    /**
     * Static and shared by every adapter. Each constructor replaces it and reuses it as a
     * per-group scratch list, so afterwards it holds only the last group's items.
     */
    public static ArrayList<DialogOption> currentItems = new ArrayList<>();

    /**
     * A fresh fragment instance, used here only for its isFavorite lookup.
     */
    public AccountFragment fragment = new AccountFragment();
    public final ArrayList<String> visibleGroups = new ArrayList<>();
    /**
     * Expanded groups, each stored as a JSON object string of the form
     * {"category":...,"pais":...}. Adds check for an equal string first, so entries stay unique.
     */
    public final ArrayList<String> expandedKeys = new ArrayList<>();
    public final ArrayList<String> expandedCountries = new ArrayList<>();
    /**
     * URL of the most recently kept item. A visible group always keeps at least one item, so its
     * stored URL is that of its own last kept item.
     */
    public String lastImageUrl;

    /**
     * Constructor that initializes all group and child data.
     *
     * @param context The activity
     * @param AT The callback object to manage events on the views associated with this adapter
     * @param facts All of the groups (category names)
     * @param factCollections A mapping between facts and the children associated with them
     * @param defaultCountry The default country. Only results from this country are included.
     * @param fullAccess When true, items with codes 1, 2 and 3001 are excluded
     */
    public ExpandableResultsAdapter(final HomeActivity context, final ActionHandler AT, final ArrayList<String> facts,
                                    final HashMap factCollections, final String defaultCountry,
                                    final boolean fullAccess) {

        this.context = context;
        this.actionHandler = AT;
        currentItems = new ArrayList<>();
        this.groups.clear();
        this.childrenByGroup.clear();
        currentItems.clear();
        this.visibleGroups.clear();
        this.groupImageUrls.clear();
        this.lastImageUrl = "";

        // This pass leaves only lastImageUrl behind, because the second pass clears currentItems
        // again. Every fact must map to a list, otherwise the loop throws NullPointerException.
        for(final String fact : facts) { // Collect main menu items
            currentItems.clear();
            for(final DialogOption factCollection : (ArrayList<DialogOption>) factCollections.get(fact)) {
                if(factCollection.code.equals("-10000")) { // Main menu item
                    currentItems.add(factCollection);
                    lastImageUrl = factCollection.iconUrl;
                }
            }
        }

        // A group is shown only if at least one item is kept. Main menu items (code "-10000") are
        // kept regardless of country or access.
        for(final String fact : facts) { // Collect the visible groups and their items
            currentItems.clear();
            boolean itemExists = false;
            for(final DialogOption factCollection : (ArrayList<DialogOption>) factCollections.get(fact)) {
                if(factCollection.code.equals("-10000")) { // Main menu item
                    itemExists = true;
                    currentItems.add(factCollection);
                    lastImageUrl = factCollection.iconUrl;
                } else if(fullAccess) {
                    // Codes 1, 2 and 3001 are excluded
                    if(!factCollection.code.equals("1") && !factCollection.code.equals("2") &&
                            !factCollection.code.equals("3001")) {
                        if(defaultCountry.equals(factCollection.country)) {
                            itemExists = true;
                            currentItems.add(factCollection);
                            lastImageUrl = factCollection.iconUrl;
                        }
                    }
                } else { // Only data from the default country
                    if(defaultCountry.equals(factCollection.country)) {
                        itemExists = true;
                        currentItems.add(factCollection);
                        lastImageUrl = factCollection.iconUrl;
                    }
                }
            }
            // The group's image is the imageUrl of the last item kept for it.
            if(itemExists) {
                visibleGroups.add(fact);
                groupImageUrls.add(lastImageUrl);
                // This is a copy, because currentItems is cleared and refilled for the next group.
                this.childrenByGroup.put(fact, new ArrayList<>(currentItems));
            }
        }

        // Groups keep the order of facts, minus the groups with no kept items.
        this.groups.addAll(visibleGroups);
    }

    /**
     * Constructor that initializes all group and child data based on a search term.
     *
     * @param context The activity
     * @param AT The callback object to manage events on the views associated with this adapter
     * @param facts All of the groups (category names)
     * @param factCollections A mapping between facts and the children associated with them
     * @param defaultCountry The default country. Only results from this country are included.
     * @param fullAccess When true, items with codes 1, 2 and 3001 are excluded
     * @param word The search term
     */
    public ExpandableResultsAdapter(final HomeActivity context, final ActionHandler AT, final ArrayList<String> facts,
                                    final HashMap factCollections, final String defaultCountry,
                                    final boolean fullAccess, final String word) {

        this.context = context;
        this.actionHandler = AT;
        currentItems = new ArrayList<>();
        this.groups.clear();
        this.childrenByGroup.clear();
        currentItems.clear();
        this.visibleGroups.clear();
        this.lastImageUrl = "";

        // This pass leaves only lastImageUrl behind. The second pass rebuilds currentItems per
        // group.
        for(final String fact : facts) { // Collect main menu items
            currentItems.clear();
            for(final DialogOption factCollection : (ArrayList<DialogOption>) factCollections.get(fact)) {
                if(factCollection.code.equals("-10000")) { // Main menu item
                    currentItems.add(factCollection);
                    lastImageUrl = factCollection.iconUrl;
                } else if(fullAccess) {
                    if(!factCollection.code.equals("1") && !factCollection.code.equals("2") &&
                            !factCollection.code.equals("3001")) {
                    }
                }
            }
        }

        // Main menu items are kept even when they do not match the word, so a group containing one
        // always stays visible.
        for(final String fact : facts) { // Collect the visible groups and their items
            currentItems.clear();
            boolean exist = false;
            for(final DialogOption factCollection : (ArrayList<DialogOption>) factCollections.get(fact)) {
                if(factCollection.code.equals("-10000")) { // Main menu item
                    exist = true;
                    currentItems.add(factCollection);
                    lastImageUrl = factCollection.iconUrl;


                } else if(fullAccess) {
                    // Codes 1, 2 and 3001 are excluded
                    if(!factCollection.code.equals("1") && !factCollection.code.equals("2") &&
                            !factCollection.code.equals("3001")) {
                        // The match is a lowercase, diacritic-stripped substring test against
                        // description, keys or message. All three must be non-null.
                        if(defaultCountry.equals(factCollection.country) &&
                                (TextNormalizer.stripDiacritics(factCollection.description.toLowerCase())
                                        .contains(TextNormalizer.stripDiacritics(word.toLowerCase())) ||
                                TextNormalizer.stripDiacritics(factCollection.keys.toLowerCase())
                                        .contains(TextNormalizer.stripDiacritics(word.toLowerCase())) ||
                                TextNormalizer.stripDiacritics(factCollection.message.toLowerCase())
                                        .contains(TextNormalizer.stripDiacritics(word.toLowerCase())))) {
                            exist = true;
                            currentItems.add(factCollection);
                            lastImageUrl = factCollection.iconUrl;
                        }
                    }
                } else {
                    // add only if data is from the default country and matches the search term
                    if(defaultCountry.equals(factCollection.country) &&
                            (TextNormalizer.stripDiacritics(factCollection.description.toLowerCase())
                                    .contains(TextNormalizer.stripDiacritics(word.toLowerCase())) ||
                            TextNormalizer.stripDiacritics(factCollection.keys.toLowerCase())
                                    .contains(TextNormalizer.stripDiacritics(word.toLowerCase())) ||
                            TextNormalizer.stripDiacritics(factCollection.message.toLowerCase())
                                    .contains(TextNormalizer.stripDiacritics(word.toLowerCase())))) {
                        exist = true;
                        currentItems.add(factCollection);
                        lastImageUrl = factCollection.iconUrl;
                    }
                }
            }
            if(exist) {
                visibleGroups.add(fact);
                groupImageUrls.add(lastImageUrl);
                this.childrenByGroup.put(fact, new ArrayList<>(currentItems));
            }
        }

        this.groups.addAll(visibleGroups);
    }

    @Override
    public final int getRealChildrenCount(final int groupPosition) {
        // childrenByGroup has an entry for every name in groups, because both are filled together
        // in the constructors.
        return (((ArrayList<DialogOption>) childrenByGroup.get(groups.get(groupPosition))).size());
    }

    @Override
    public final Object getChild(final int groupPosition, final int childPosition) {
        return ((ArrayList<DialogOption>) (childrenByGroup.get(groups.get(groupPosition)))).get(childPosition);
    }

    @Override
    public final long getChildId(final int groupPosition, final int childPosition) {
        return childPosition;
    }

    @Override
    public final View getRealChildView(final int groupPosition, final int childPosition, final boolean isLastChild, final View convertView,
                             final ViewGroup parent) {

        // The row view is reused when convertView is given, so every field below must be set on
        // each bind.
        final DialogOption childElement = (DialogOption) getChild(groupPosition, childPosition);
        View view = convertView;
        if(view == null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(context.getApplicationContext());
            view = layoutInflater.inflate(R.layout.itemlista, null);
        }
        final TextView textView = view.findViewById(R.id.nombreConsulta);
        // These fields are overwritten on every bind and so refer to the most recently bound child
        // row.
        favIcon = view.findViewById(R.id.ivfav);
        favLayout = view.findViewById(R.id.llivFav);
        textView.setText(childElement.description);

        // Size setting "0" is big, "1" is medium, and any other number or no value is small. A
        // non-numeric value throws NumberFormatException.
        if (UserPreferences.getSizeSources() != "" && UserPreferences.getSizeSources() != null) {
            switch (Integer.parseInt(UserPreferences.getSizeSources())) {
                case 0:
                    float scale = view.getResources().getDimension(R.dimen.size_big_source);
                    textView.setTextSize((int) scale);
                    break;
                case 1:
                    scale = view.getResources().getDimension(R.dimen.size_medium_source);
                    textView.setTextSize((int) scale);
                    break;
                case 2:
                default:
                    scale = view.getResources().getDimension(R.dimen.size_small_source);
                    textView.setTextSize((int) scale);
                    break;
            }
        } else {
            float scale = view.getResources().getDimension(R.dimen.size_small_source);
            textView.setTextSize((int) scale);
        }

        // favorites icon
        if (fragment.isFavorite(childElement.description, childElement.country)) {
            favIcon.setImageResource(R.drawable.icono_favorito_on);
        } else {
            favIcon.setImageResource(R.drawable.icono_favorito_off);
        }

        // get the numeric value of the code
        int n = 0;
        try {
            // A non-numeric code leaves n at 0, which matches none of the codes that hide the
            // icon.
            n = Integer.parseInt(childElement.code);
        } catch (NumberFormatException e) {
        }

        // hide the favorite icon for offline results and the codes 1000, -1 and -2
        if ("Usuario sin internet".equals(childElement.message) || n == 1000 ||
                n == -1 || n == -2) {
            // The listener is cleared because a recycled row may still carry one from a previous
            // child.
            favIcon.setVisibility(LinearLayout.GONE);
            favLayout.setOnClickListener(null);
        } else {
            // set the icons and add the click listeners
            favIcon.setVisibility(LinearLayout.VISIBLE);
            // The listener captures this child and row, so it is replaced on every bind.
            favLayout.setOnClickListener(
                new FavoriteToggleListener(
                    this, childElement, groupPosition,
                    isLastChild, view, parent));
        }

        return view;
    }

    @Override
    public final Object getGroup(final int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return groups.size();
    }

    @Override
    public final long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(final int groupPosition, final boolean isExpanded, final View convertView,
                             final ViewGroup parent) {

        final String factCategory = (String) getGroup(groupPosition);
        View view = convertView;

        if(view == null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(context.getApplicationContext());
            view = layoutInflater.inflate(R.layout.subitemlista, null);
        }

        boolean expanded = UserPreferences.sendEnabledFlag;
        String menuItem;
        StringBuilder cadena = new StringBuilder();
        cadena.append("[");

        // obtener opcion almacenada
        menuItem = PreferenceStore.getPreference("EXPAND");
        // Se obtiene la preferencia EXPAND y se guarda en el array list
        if (menuItem != "" && menuItem != null) {
            // Stored EXPAND keys are merged into expandedKeys. Each key takes its country from the
            // last item of its category, or keeps its stored country when the category has no list
            // here. Any parse error ends the merge silently, and keys added before the error remain.
            try {
                JSONArray summary = new JSONArray(menuItem);
                for (int i = 0; i < summary.length(); i++) {
                    String ItemCountry = summary.getJSONObject(i).optString("pais");
                    ArrayList<DialogOption> itemCollection = (ArrayList<DialogOption>) childrenByGroup.get(summary.getJSONObject(i).get("category"));
                    if (itemCollection != null) {
                        for (DialogOption collectionObject : itemCollection) {
                            ItemCountry = collectionObject.country;
                        }
                    }

                    boolean existe = false;
                    // Duplicates are found by exact string comparison, so keys must always be
                    // built in exactly this format.
                    for (int j = 0; j < expandedKeys.size(); j++) {
                        //Validar que la key no exista
                        String key = "{\"category\":\"" + summary.getJSONObject(i).get("category") + "\",\"pais\":\"" + ItemCountry + "\"}";
                        if (expandedKeys.get(j).equals(key)) {
                            existe = true;
                        }
                    }
                    if (!existe) {
                        expandedCountries.add(ItemCountry);
                        String key = "{\"category\":\"" + summary.getJSONObject(i).get("category") + "\",\"pais\":\"" + ItemCountry + "\"}";
                        expandedKeys.add(key);
                    }
                }
            } catch (final Throwable ignored) {
            }
        }
        // Obtiene el pais del arreglo categoria-paises, por categoria
        String itemCountry = "";
        // The country comes from the last item, as in the merge above, so keys built here equal
        // the restored ones.
        ArrayList<DialogOption> currentFacts = (ArrayList<DialogOption>) childrenByGroup.get(factCategory);
        view.setVisibility(View.VISIBLE);
        if (currentFacts != null && !currentFacts.isEmpty()) {
            for (DialogOption collectionObjects : currentFacts) {
                if ("-10000".equals(collectionObjects.code)) {
                    // The header of a group holding a main menu item is hidden.
                    view.setVisibility(View.GONE);
                }
                itemCountry = collectionObjects.country;
            }
        }

        // Comparamos la categoria con los valores especificos
        //Categoria de favoritos, se guarda que se expande.
        String benef = ResourceText.getString(R.string.msg_header_favorites);
        if (factCategory.equals(benef)) {
            // Binding the favourites header stores the value "true" under the preference key
            // "true".
            PreferenceStore.savePreference("true", "true");
        }

        //Si el menu esta colapsado, se elimina la clave categoria-pais del arreglo
        if (!isExpanded) {
            // Adds always check for duplicates first, so at most one entry matches and is removed.
            for (int i = 0; i < expandedKeys.size(); i++) {
                String key = "{\"category\":\"" + factCategory + "\",\"pais\":\"" + itemCountry + "\"}";
                if (expandedKeys.get(i).equals(key)) {
                    expandedKeys.remove(i);
                }
            }
        } else {
            //Si el menu esta expandido, se agrega la clave categoria-pais si no existe
            boolean existe = false;
            for (int i = 0; i < expandedKeys.size(); i++) {
                //Se valida que la key no exista
                String key = "{\"category\":\"" + factCategory + "\",\"pais\":\"" + itemCountry + "\"}";
                if (expandedKeys.get(i).equals(key)) {
                    existe = true;
                }
            }
            // Si no existe, Se guardan el menu y el pais al array
            if (!existe) {
                String key = "{\"category\":\"" + factCategory + "\",\"pais\":\"" + itemCountry + "\"}";
                expandedKeys.add(key);
            }
        }
        // Recorremos el arraylist, para recuperar cada uno de las etiquetas del menu para que expandan y los guardamos
        for (int i = 0; i < expandedKeys.size(); i++) {
            if (i == expandedKeys.size() - 1) {
                cadena.append(expandedKeys.get(i));
            } else {
                cadena.append(expandedKeys.get(i));
                cadena.append(",");
            }
        }
        cadena.append("]");
        menuItem = cadena.toString();
        PreferenceStore.savePreference("EXPAND", menuItem);
        ImageView ibMenu = view.findViewById(R.id.ivIcono);
        ImageView ivLess = view.findViewById(R.id.ivExpand);

        // cargar imagen
        String imageURL = this.groupImageUrls.get(groupPosition);

        // Para la categoria de favoritos se asigna una imagen predefinida
        String benefit = ResourceText.getString(R.string.msg_header_favorites);
        // The favourites header always uses a fixed icon URL instead of its items' image.
        if (factCategory.equals(benefit)) {
            imageURL = "https://assets.example/m/img/ico_favorito.png";
        }
        if (imageURL != null) {
            try {
                ImageLoaderManager.getInstance();
                // The shared loader is created on first use.
                if (ImageLoaderManager.imageLoader == null) {
                    ImageLoaderManager.initImageLoader();
                }
                ImageLoader imageLoader = ImageLoaderManager.imageLoader;
                ImageViewAware imageViewTarget = new ImageViewAware(ibMenu);
                imageLoader.displayImage(imageURL, imageViewTarget, null, null);
            } catch (final NullPointerException ne) {
                ne.getMessage();
                FirebaseCrashlytics.getInstance().recordException(ne);
            }
        }

        final TextView textView = view.findViewById(R.id.lblListHeader);
        textView.setText(factCategory);

        // Uses the same size mapping as the child rows, but with the category dimensions.
        if (UserPreferences.getSizeSources() != "" && UserPreferences.getSizeSources() != null) {
            switch (Integer.parseInt(UserPreferences.getSizeSources())) {
                case 0:
                    float scale = view.getResources().getDimension(R.dimen.size_big_category);
                    textView.setTextSize((int)scale);
                    break;
                case 1:
                    scale = view.getResources().getDimension(R.dimen.size_medium_category);
                    textView.setTextSize((int)scale);
                    break;
                case 2:
                default:
                    scale = view.getResources().getDimension(R.dimen.size_small_category);
                    textView.setTextSize((int)scale);
                    break;
            }
        } else {
            float scale = view.getResources().getDimension(R.dimen.size_small_category);
            textView.setTextSize((int)scale);
        }

        //Si expande la lista, cambiamos la imagen del menu desplegado para que muestre una hacia abajo
        //si colapza, cambiamos la imagen de colapza a despliege
        if (getChildrenCount(groupPosition) > 0) {
            if (isExpanded) {
                ivLess.setImageResource(R.drawable.flecha_abajo_contorno);
            } else {
                ivLess.setImageResource(R.drawable.flecha_derecha_contorno);
            }
        }
        return view;
    }
    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return true;
    }
}
