/*
 * Runs the app's startup work on an AsyncTask background thread. The try block sets up DBFlow and
 * Universal Image Loader, reloads properties and caches the licence text. It also bumps the
 * app-open counter and starts the menu, settings, session and analytics setup. The nested finally
 * blocks make sure the later steps are started even if an earlier step throws: pending-purchase
 * registration, a locale reapply after a version change, FCM topic subscription, and the terms and
 * FAQ loads. The exception still propagates in that case. checkTerms is a separate static entry
 * point that delivers the terms either at once, as null, or later through a TermsTask.
 */
package se.galvitro.app.android.services.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import app.core.LocaleHelper;

import app.services.ImageLoaderManager;

import app.util.SettingsManager;
import app.util.TermsConditions;
import app.util.PreferenceStore;
import app.util.FaqLoader;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.purchases.PendingPurchaseRegistry;

import app.google.sheets.EmptyCallback;
import app.google.sheets.ServiceCallback;
import app.google.sheets.GlobalInitCallback;

import se.galvitro.app.android.actividades.SplashTermsCallback;
import se.galvitro.app.android.services.messages.FcmMessagingService;

import java.io.IOException;
import java.util.Properties;
import java.util.Scanner;

public final class AppInitTask extends AsyncTask<Void, Void, Boolean> {
    public static final int DEFAULT_STATE = 0;

    public final GlobalApplication app;
    /**
     * The SplashTermsCallback given to the constructor. checkTerms and TermsTask report through
     * app.appListener, not through this field.
     */
    public final GlobalApplication.AppListener listener;

    @Override
    protected final void onPostExecute(Boolean done) {
    }

    public AppInitTask(GlobalApplication app, SplashTermsCallback callback) {
        this.app = app;
        this.listener = callback;
    }

    /**
     * The terms are delivered on exactly one path. If the version is unchanged, null goes to the
     * listener at once on the caller's thread. If it changed, a TermsTask is started and reports
     * later. If getPreference throws, updateTerms stays false and no task is started.
     */
    public static void checkTerms(AppInitTask task) {
        Context context = GlobalApplication.appContext;
        GlobalApplication app = task.app;
        boolean updateTerms = false;
        try {
            PreferenceStore.isVersionChanged();
            if (PreferenceStore.isVersionChanged()) {
                PreferenceStore.getPreference("Terms&Condns");
                updateTerms = true;
            }
            // A null appListener means the unchanged-version result is dropped silently.
            if (!updateTerms && app.appListener != null)
                ((SplashTermsCallback) app.appListener).onTermsResult(null);
        } finally {
            if (updateTerms) new TermsTask(app).execute();
        }
    }

    @Override
    protected final Boolean doInBackground(Void... params) {
        GlobalApplication app = this.app;
        try {
            FlowConfig.Builder builder = new FlowConfig.Builder(app);
            FlowManager.init(new FlowConfig(builder));
            ImageLoaderConfiguration imageConfig = new ImageLoaderConfiguration.Builder(app).build();
            ImageLoader.getInstance().init(imageConfig);
            // A fresh empty Properties is set first. If SecureConfig returns null, loadProperties
            // keeps this empty object rather than an earlier one.
            GlobalApplication.properties = new Properties();
            GlobalApplication.loadProperties();
            // The libraries the app uses and their licences, for the licences screen.
            try (Scanner licences = new Scanner(app.getAssets().open("licences.json"), "UTF-8")) {
                // The "\A" delimiter makes the whole stream a single token. A missing asset raises
                // IOException, which is swallowed. An empty file makes next() throw
                // NoSuchElementException, which escapes. The rest of the try block is then
                // skipped, but the finally work still runs.
                PreferenceStore.savePreference("Licence", licences.useDelimiter("\\A").next());
            } catch (IOException e) {
                e.getMessage();
            }
            // Count how many times the app has been opened
            int openCount = PreferenceStore.preferences.getInt("cantidadAperturas", 0) + 1;
            SharedPreferences.Editor editor = PreferenceStore.editor;
            editor.putInt("cantidadAperturas", openCount);
            editor.commit();
            app.getMenuLoader().refreshMenu();
            SettingsManager.getSettings();
            GlobalApplication.initSession();
            app.getAnalyticsTracker();
            // An existing manager is kept; the shared instance is taken only on first use.
            if (app.imageLoaderManager == null) {
                app.imageLoaderManager = ImageLoaderManager.getInstance();
            }
        } finally {
            try {
                // The inner finally lets the locale, topic, terms and FAQ steps run even if
                // registration throws.
                PendingPurchaseRegistry.register(new EmptyCallback());
            } finally {
                PreferenceStore.isVersionChanged();
                if (PreferenceStore.isVersionChanged()) {
                    // After a version change, the locale is reapplied using the index of the
                    // current language.
                    LocaleHelper.applyLocale(null, LocaleHelper.findLocaleIndex(LocaleHelper.getCurrentLanguage()));
                }
                FcmMessagingService.subscribeTopics();
                TermsConditions.load(new ServiceCallback(this));
                FaqLoader.loadFaqs(new GlobalInitCallback());
            }
        }
        return Boolean.TRUE;
    }
}
