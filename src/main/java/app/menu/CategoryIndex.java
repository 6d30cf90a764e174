/*
 * Turns a JSON array of menu rows into category lookups: category names in first-seen order, a
 * list of MenuOption objects per category, a flat key-to-option map and a list of OptionWrapper
 * entries. groupByCategory works on the array passed to it and adds to whatever the collections
 * already hold. load reads the menuJson field, which must be assigned first, and keeps only
 * categories that have a row with country "CO" or an error-like row with no country. Each row an
 * option is built from must have "categoria", "codigo", "tipo", "titulo", "claves", "error",
 * "url", "pais" and "progressMessage" as strings, or the call stops with a JSONException.
 */
package app.menu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CategoryIndex {
    /**
     * Raw list holding one OptionWrapper per option built; nothing in this class reads it back.
     */
    public final ArrayList entries;
    public final ArrayList<String> categories;
    public Map<String, ArrayList<MenuOption>> optionsByCategory;
    /**
     * The key is the category name followed by the row's index in the array, so category "A" at
     * index 3 gives "A3". load does not clear this map, so keys from earlier calls stay.
     */
    public Map<String, MenuOption> optionsByKey;
    public JSONArray menuJson;

    public CategoryIndex() {
        this.entries = new ArrayList<>();
        this.optionsByKey = new HashMap<>();
        this.categories = new ArrayList<>();
        this.optionsByCategory = new HashMap<>();
    }

    /**
     * Works in two passes: the first collects distinct category names, and the second rescans the
     * whole array for each name, so work grows with categories times rows. Returns the same map
     * object the field holds.
     */
    public Map<String, ArrayList<MenuOption>> groupByCategory(JSONArray menuJson) throws JSONException {
        ArrayList<MenuOption> filteredOptions = new ArrayList<>();

        for (int i = 0; i < menuJson.length(); i++) {
            JSONObject data = menuJson.getJSONObject(i);
            boolean exists = categories.contains(data.getString("categoria"));
            if (!exists || categories.isEmpty()) {
                categories.add(data.getString("categoria"));
            }
        }

        for (String category : categories) {
            filteredOptions.clear();

            for (int j = 0; j < menuJson.length(); j++) {
                JSONObject data = menuJson.getJSONObject(j);

                if (category.equals(data.getString("categoria"))) {
                    MenuOption option = new MenuOption();
                    option.category = data.getString("categoria");
                    option.code = data.getString("codigo");
                    option.type = data.getString("tipo");
                    option.title = data.getString("titulo");
                    option.keys = data.getString("claves");
                    option.error = data.getString("error");
                    option.url = data.getString("url");

                    String country = data.getString("pais");
                    String progressMessage = data.getString("progressMessage");

                    String lookupKey = category + j;

                    OptionWrapper wrapper = new OptionWrapper(option);

                    entries.add(wrapper);
                    optionsByKey.put(lookupKey, option);
                    filteredOptions.add(option);
                }
            }

            // filteredOptions is cleared and refilled for every category, so each map value must
            // be a copy; storing it directly would leave every category pointing at one list
            // holding only the last category's options.
            ArrayList<MenuOption> snapshot = new ArrayList<>(filteredOptions);
            optionsByCategory.put(category, snapshot);
        }

        return optionsByCategory;
    }

    public void load() throws JSONException {
        ArrayList<MenuOption> filteredOptions = new ArrayList<>();

        entries.clear();
        categories.clear();
        optionsByCategory.clear();

        for (int i = 0; i < menuJson.length(); i++) {
            JSONObject data = menuJson.getJSONObject(i);

            boolean hasCountryCO = data.get("pais").equals("CO");

            // A category is listed when a row has country "CO", or when a row has an empty country
            // and its category, title or keys contain "error" in any case. A row without a "pais"
            // key throws here.
            if ((hasCountryCO && (!categories.contains(data.getString("categoria")) || categories.isEmpty()))
                    || (data.get("pais").equals("") && !categories.contains(data.getString("categoria"))
                    && (data.get("categoria").toString().toLowerCase().contains("error")
                    || data.get("titulo").toString().toLowerCase().contains("error")
                    || data.get("claves").toString().toLowerCase().contains("error")))) {
                categories.add(data.getString("categoria"));
            }
        }

        for (String category : categories) {
            filteredOptions.clear();

            // All rows of a listed category are gathered here whatever their country, so a
            // category picked through one "CO" row also brings in its rows for other countries.
            for (int j = 0; j < menuJson.length(); j++) {
                JSONObject data = menuJson.getJSONObject(j);

                if (category.equals(data.getString("categoria"))) {
                    MenuOption option = new MenuOption();
                    option.category = data.getString("categoria");
                    option.code = data.getString("codigo");
                    option.type = data.getString("tipo");
                    option.title = data.getString("titulo");
                    option.keys = data.getString("claves");
                    option.error = data.getString("error");
                    option.url = data.getString("url");

                    String country = data.getString("pais");
                    String progressMessage = data.getString("progressMessage");

                    String lookupKey = category + j;

                    OptionWrapper wrapper = new OptionWrapper(option);

                    entries.add(wrapper);
                    optionsByKey.put(lookupKey, option);
                    filteredOptions.add(option);
                }
            }

            ArrayList<MenuOption> snapshot = new ArrayList<>(filteredOptions);
            optionsByCategory.put(category, snapshot);
        }
    }
}
