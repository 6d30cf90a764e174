/*
 * Serves two callbacks for one fragment. onComplete runs when the FAQ load finishes, and onSuccess
 * runs when a Play services task succeeds. onComplete treats a category index with at most one
 * entry as a failure and posts a retry task to the UI thread. Otherwise it loads the categories,
 * builds a FaqExpandableAdapter from them and the option map, and posts BackgroundTask. onSuccess
 * tells the user their permissions were revoked and signs out of Google.
 */
package se.galvitro.app.android.actividades;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;

import app.menu.CategoryIndex;
import app.menu.MenuOption;
import app.premium.ui.ConfigGoogleDriveFragment;
import app.lookup.ActivityTaskRunnable;
import app.lookup.BackgroundTask;
import app.lookup.LicenseExpiryTask;
import app.util.FaqLoader;
import app.util.NetworkUtils;
import se.galvitro.app.android.services.util.GlobalApplication;

public final class DataLoadListener implements FaqLoader.FaqLoadCallback, OnSuccessListener {

    /**
     * Must be a FAQFragment when onComplete runs and a ConfigGoogleDriveFragment when onSuccess
     * runs, or the cast throws ClassCastException.
     */
    public final BaseHomeFragment callback;

    public DataLoadListener(BaseHomeFragment callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        FAQFragment fragment = (FAQFragment) callback;
        GlobalApplication globalApplication = fragment.application;
        CategoryIndex categoryIndex = globalApplication.getCategoryIndex();
        categoryIndex.optionsByCategory.size();

        Objects.toString(categoryIndex.optionsByCategory);

        ArrayList<MenuOption> entriesInAllCategories = globalApplication.getCategoryIndex().entries;
        entriesInAllCategories.size();

        // if we have a failure, try again
        if (entriesInAllCategories.size() <= 1) {
            // An index with 0 or 1 entries counts as failed. With network, the retry goes through
            // LicenseExpiryTask, otherwise through ActivityTaskRunnable, and both run on the UI
            // thread with id 1.
            if (NetworkUtils.isNetworkAvailable()) {
                fragment.homeActivity.runOnUiThread(new LicenseExpiryTask(fragment, 1));
            } else {
                fragment.homeActivity.runOnUiThread(new ActivityTaskRunnable(fragment, 1));
            }
        } else {
            CategoryIndex categorySectionIndex = globalApplication.getCategoryIndex();
            categorySectionIndex.optionsByCategory.size();

            // The option map is taken before load() runs, and the adapter later receives this same
            // map reference.
            Map<String, ArrayList<MenuOption>> optionsInCategories = categorySectionIndex.optionsByCategory;
            CategoryIndex categoryIndex1 = globalApplication.getCategoryIndex();
            try {
                categoryIndex1.load();
            } catch (JSONException | NullPointerException e) {
                // the adapter is built from the categories loaded so far
            }

            ArrayList<String> categoriesNotEmpty = categoryIndex1.categories;
            categoriesNotEmpty.size();

            // The adapter is stored on the fragment before BackgroundTask, which is given the same
            // fragment, is posted to the UI thread.
            fragment.adapter = new FaqExpandableAdapter(fragment.homeActivity, categoriesNotEmpty, optionsInCategories);
            fragment.homeActivity.runOnUiThread(new BackgroundTask(fragment, 1));
        }
    }

    @Override
    public void onSuccess(Object a0) {
        ConfigGoogleDriveFragment fragment = (ConfigGoogleDriveFragment) callback;
        Toast.makeText(fragment.homeActivity, "Los permisos asociados a su cuenta fueron revocados", Toast.LENGTH_SHORT).show();
        // The sign-out is called with false, while DialogOptionListener's sign-out path passes
        // true.
        fragment.signOutGoogle(false);
    }
}
