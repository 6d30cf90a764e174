/*
 * Loads the app's menu, a JSON object whose "opciones" array lists option rows, from either a
 * remote endpoint or a copy cached in menus.txt under the app's data directory, and groups the
 * rows by their "subItem" name. refreshMenu picks the source by comparing a remote version string
 * with the "VersionMenu" preference. fetchMenu and loadCachedMenu both end in parseMenu, which
 * stores the array in menuJson and groups it. subItemsFor then rebuilds the grouping for one
 * country from menuJson. entries, subItemNames, itemsBySubItem and menuJson are shared by all of
 * these methods, and each rebuild replaces or appends to them.
 */
package app.menu;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.loopj.android.http.AsyncHttpClient;

import app.google.sheets.ExportParams;
import app.util.ApiClient;
import app.util.NetworkUtils;
import app.util.PreferenceStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public final class MenuLoader {
    /**
     * Raw list of one SubItemWrapper per DialogOption built; refreshMenu reads its size to judge
     * whether the cached menu yielded anything.
     */
    public final ArrayList entries;
    public final ArrayList<String> subItemNames;
    public final Context context;
    public Map<String, ArrayList<DialogOption>> itemsBySubItem;
    public JSONArray menuJson;

    public MenuLoader(Context context) {
        this.entries = new ArrayList<>();
        this.itemsBySubItem = new HashMap<>();
        this.subItemNames = new ArrayList<>();
        this.context = context;
    }

    /**
     * Unlike buildForCountry, this keeps every row regardless of country and does not clear
     * subItemNames, so names from an earlier call stay in the list and get an empty option list
     * when the new array lacks them. A row missing "subItem" fails the first pass and the whole
     * call; a row missing any other key is reported to Crashlytics and skipped in the second pass.
     */
    public Map<String, ArrayList<DialogOption>> groupBySubItem(JSONArray menuJson) throws JSONException {
        ArrayList<DialogOption> filteredOptions = new ArrayList<>();

        for (int i = 0; i < menuJson.length(); i++) {
            JSONObject data = menuJson.getJSONObject(i);
            boolean exists = !subItemNames.isEmpty() && subItemNames.contains(data.getString("subItem"));
            if (!exists) {
                subItemNames.add(data.getString("subItem"));
            }
        }

        for (int k = 0; k < subItemNames.size(); k++) {
            filteredOptions.clear();

            for (int j = 0; j < menuJson.length(); j++) {
                try {
                    JSONObject data = menuJson.getJSONObject(j);

                    if (subItemNames.get(k).equals(data.getString("subItem"))) {
                        DialogOption item = new DialogOption();
                        item.subItem = data.getString("subItem");
                        item.code = data.getString("codigo");
                        item.passesDocument = data.getBoolean("pasaDocumento");
                        item.type = data.getString("tipo");
                        item.description = data.getString("descripcion");
                        item.keys = data.getString("claves");
                        item.message = data.getString("error");
                        item.url = data.getString("url");
                        item.country = data.getString("pais");
                        String binaryUrl = data.getString("urlBinario");
                        String icon = data.getString("icono");
                        item.iconUrl = data.getString("iconoSubitem");
                        item.progressMessage = data.getString("progressMessage");
                        item.iconUrl = data.getString("iconoSubitem");
                        item.domainUrl = data.getString("urlDominio");
                        item.sourceUrl = data.getString("urlFuente");

                        String lookupKey = subItemNames.get(k);

                        SubItemWrapper wrapper = new SubItemWrapper(item);

                        // The wrapper and option are added only after every field has been read,
                        // so a row that throws midway adds nothing.
                        entries.add(wrapper);
                        filteredOptions.add(item);
                    }
                } catch (JSONException | IndexOutOfBoundsException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            // The options buffer is cleared for each name, so a copy is stored; the raw list would
            // end up shared by all names.
            ArrayList<DialogOption> snapshot = new ArrayList<>(filteredOptions);
            itemsBySubItem.put(subItemNames.get(k), snapshot);
        }

        return itemsBySubItem;
    }

    /**
     * Returns the live subItemNames list, not a copy, so a later rebuild changes what the caller
     * holds. A JSONException from the build is swallowed, and the list keeps whatever names were
     * added before it.
     */
    public ArrayList<String> subItemsFor(String country) {
        try {
            buildForCountry(country);
        } catch (JSONException e) {
            e.getMessage();
        }

        int count = subItemNames.size();
        return subItemNames;
    }

    /**
     * With a network, a missing or empty remote version becomes "1". A matching cached version
     * loads the file first and fetches again only when at most one entry came out, as with the
     * lone fallback entry; a differing version fetches directly. Offline, the stored version is
     * used as it is.
     */
    public void refreshMenu() {
        String cachedVersion = PreferenceStore.getPreference("VersionMenu");

        if (NetworkUtils.isNetworkAvailable()) {
            AsyncHttpClient client = ApiClient.asyncClient;
            String remoteVersion = ApiClient.requestBody(ExportParams.UrlConstants.ABOUT_VERSION_URL);

            String version = remoteVersion == null || remoteVersion.equals("") ? "1" : remoteVersion;

            if (version.equals(cachedVersion)) {
                loadCachedMenu(version);

                if (entries == null || entries.size() <= 1) {
                    fetchMenu(version);
                }
            } else {
                fetchMenu(version);
            }
        } else {
            loadCachedMenu(cachedVersion);
        }
    }

    /**
     * Reads the whole cache file into one buffer sized to its length and decodes it with the
     * platform default charset, the same one fetchMenu writes with. A missing or unreadable file
     * leaves the content empty, which parseMenu turns into the built-in fallback menu.
     */
    public void loadCachedMenu(String version) {
        SharedPreferences preferences = PreferenceStore.preferences;
        String content = "";

        String path = ((GlobalApplication) GlobalApplication.appContext)
                .getApplicationInfo()
                .dataDir
                + "/menus.txt";

        File file = new File(path);
        FileInputStream input = null;

        try {
            input = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];

            while (input.read(buffer) > 0) {}

            content = new String(buffer);
        } catch (Exception error) {
            error.getMessage();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception ignored) {}
        }

        // Without a known version the cached menu is treated as the default error menu
        if (!content.isEmpty() && version.isEmpty()) {
            // Each {{n}} placeholder is replaced with the matching string resource, and "1" rather
            // than an empty string is then passed on as the version to save.
            content = content.replace("{{1}}", ((GlobalApplication) GlobalApplication.appContext).getString(R.string.menu_default_error_replace_template1))
                    .replace("{{2}}", ((GlobalApplication) GlobalApplication.appContext).getString(R.string.menu_default_error_replace_template2))
                    .replace("{{3}}", ((GlobalApplication) GlobalApplication.appContext).getString(R.string.menu_default_error_replace_template3))
                    .replace("{{4}}", ((GlobalApplication) GlobalApplication.appContext).getString(R.string.menu_default_error_replace_template4))
                    .replace("{{5}}", ((GlobalApplication) GlobalApplication.appContext).getString(R.string.menu_default_error_replace_template5));

            version = "1";
        }

        parseMenu(content, version);
    }

    /**
     * An empty, null or literal "ERROR" response falls back to the cached file with an empty
     * version, which takes the placeholder path in loadCachedMenu. Any other response overwrites
     * menus.txt before parsing; a failed write is ignored and parsing still goes ahead.
     */
    public void fetchMenu(String version) {
        AsyncHttpClient client = ApiClient.asyncClient;
        String content = ApiClient.requestBody(ExportParams.UrlConstants.ABOUT_JSON_URL);

        if (content == null || content.equals("")) {
            content = "ERROR";
        }

        if (content.equals("ERROR")) {
            loadCachedMenu("");
            return;
        }

        String path = context.getApplicationInfo().dataDir + "/menus.txt";
        File file = new File(path);

        try (FileOutputStream output = new FileOutputStream(file)) {
            output.write(content.getBytes());
        } catch (Exception ignored) {}

        parseMenu(content, version);
    }

    /**
     * Only entries is cleared here; subItemNames and itemsBySubItem are left to groupBySubItem.
     * The version preference is saved only after the array is found and grouped, so a failed parse
     * keeps the old version stored.
     */
    public void parseMenu(String jsonText, String version) {
        entries.clear();

        try {
            // Fallback menu with a single error entry when no content is available
            String input = jsonText == null || jsonText.isEmpty()
                    ? ("{\n" +
                    "    \"opciones\" :\n" +
                    "    [\n" +
                    "        {\n" +
                    "          \"subItem\": \"{{1}}\",\n" +
                    "          \"iconoSubitem\": \"https://static.menu.example/m/img/ico_usuario.png\",\n" +
                    "          \"pasaDocumento\": false,\n" +
                    "          \"codigo\": \"-10000\",\n" +
                    "          \"tipo\": \"2\",\n" +
                    "          \"descripcion\": \"{{2}}\",\n" +
                    "          \"claves\": \"{{3}}\",\n" +
                    "          \"error\": \"{{4}}\",\n" +
                    "          \"url\": \"https://www.menu.example/contactenos/\",\n" +
                    "          \"pais\": \"\",\n" +
                    "          \"icono\": \"https://static.menu.example/m/img/con_detalle_cedula.png\",\n" +
                    "          \"progressMessage\": \"{{5}}\",\n" +
                    "          \"urlDominio\": \"\",\n" +
                    "          \"urlFuente\": \"\",\n" +
                    "          \"urlBinario\": \"\"\n" +
                    "        }\n" +
                    "    ]\n" +
                    "}")
                    .replace("{{1}}", ((GlobalApplication) GlobalApplication.appContext).getString(R.string.menu_default_error_replace_template1))
                    .replace("{{2}}", ((GlobalApplication) GlobalApplication.appContext).getString(R.string.menu_default_error_replace_template2))
                    .replace("{{3}}", ((GlobalApplication) GlobalApplication.appContext).getString(R.string.menu_default_error_replace_template3))
                    .replace("{{4}}", ((GlobalApplication) GlobalApplication.appContext).getString(R.string.menu_default_error_replace_template4))
                    .replace("{{5}}", ((GlobalApplication) GlobalApplication.appContext).getString(R.string.menu_default_error_replace_template5))
                    : jsonText;

            // A root without an "opciones" array throws here, before menuJson changes.
            JSONObject rootObject = new JSONObject(input);
            menuJson = rootObject.getJSONArray("opciones");
            itemsBySubItem = groupBySubItem(menuJson);

            PreferenceStore.savePreference("VersionMenu", version);
        } catch (JSONException error) {
            error.getMessage();

            // On a parse failure, one hand-built entry matching the built-in fallback row is
            // appended to entries. subItemNames, itemsBySubItem and menuJson stay as they were
            // when the exception was thrown, so the grouped view may not contain this entry.
            DialogOption fallbackItem = new DialogOption();
            fallbackItem.subItem = ((GlobalApplication) GlobalApplication.appContext).getString(R.string.menu_default_error_replace_template1);
            fallbackItem.iconUrl = "https://static.menu.example/m/img/ico_usuario.png";
            fallbackItem.passesDocument = false;
            fallbackItem.code = "-10000";
            fallbackItem.type = "2";
            fallbackItem.description = ((GlobalApplication) GlobalApplication.appContext).getString(R.string.menu_default_error_replace_template2);
            fallbackItem.keys = ((GlobalApplication) GlobalApplication.appContext).getString(R.string.menu_default_error_replace_template3);
            fallbackItem.message = ((GlobalApplication) GlobalApplication.appContext).getString(R.string.menu_default_error_replace_template4);
            fallbackItem.url = "https://www.menu.example/contactenos/";
            fallbackItem.country = "";
            fallbackItem.progressMessage = ((GlobalApplication) GlobalApplication.appContext).getString(R.string.menu_default_error_replace_template5);
            fallbackItem.domainUrl = "";
            fallbackItem.sourceUrl = "";

            SubItemWrapper wrapper = new SubItemWrapper(fallbackItem);
            entries.add(wrapper);
        }

        int entriesCount = entries.size();
    }

    /**
     * Resets entries, subItemNames and itemsBySubItem, then rebuilds them from menuJson; with
     * menuJson null all three stay empty. There is no per-row catch, so a row missing any key that
     * is read aborts the build and leaves the collections partly filled.
     */
    public void buildForCountry(String country) throws JSONException {
        ArrayList<DialogOption> options = new ArrayList<>();

        entries.clear();
        subItemNames.clear();
        itemsBySubItem.clear();

        if (menuJson != null) {
            for (int i = 0; i < menuJson.length(); i++) {
                JSONObject data = menuJson.getJSONObject(i);

                boolean exactCountry = data.get("pais").equals(country);

                // A subItem is chosen when a row's country equals the argument exactly, or when a
                // row has an empty country and its subItem, description or keys contain "error" in
                // any case.
                if (exactCountry && (subItemNames.isEmpty() || !subItemNames.contains(data.getString("subItem")))) {
                    subItemNames.add(data.getString("subItem"));
                } else if (data.get("pais").equals("")
                        && (data.get("subItem").toString().toLowerCase().contains("error")
                        || data.get("descripcion").toString().toLowerCase().contains("error")
                        || data.get("claves").toString().toLowerCase().contains("error"))
                        && !subItemNames.contains(data.getString("subItem"))) {
                    subItemNames.add(data.getString("subItem"));
                }
            }

            for (String subItem : subItemNames) {
                options.clear();

                for (int j = 0; j < menuJson.length(); j++) {
                    JSONObject data = menuJson.getJSONObject(j);

                    // Every row of a chosen subItem is taken whatever its country. With rows (A,
                    // CO), (A, PE) and (B, PE) and country "CO", only A is chosen, and its list
                    // holds both A rows.
                    if (subItem.equals(data.getString("subItem"))) {
                        DialogOption item = new DialogOption();
                        item.subItem = data.getString("subItem");
                        item.code = data.getString("codigo");
                        item.passesDocument = data.getBoolean("pasaDocumento");
                        item.type = data.getString("tipo");
                        item.description = data.getString("descripcion");
                        item.keys = data.getString("claves");
                        item.message = data.getString("error");
                        item.url = data.getString("url");
                        item.country = data.getString("pais");
                        String binaryUrl = data.getString("urlBinario");
                        String icon = data.getString("icono");
                        item.progressMessage = data.getString("progressMessage");
                        item.iconUrl = data.getString("iconoSubitem");
                        item.domainUrl = data.getString("urlDominio");
                        item.sourceUrl = data.getString("urlFuente");

                        SubItemWrapper wrapper = new SubItemWrapper(item);
                        entries.add(wrapper);
                        options.add(item);
                    }
                }

                ArrayList<DialogOption> snapshot = new ArrayList<>(options);
                itemsBySubItem.put(subItem, snapshot);
            }
        }
    }
}
