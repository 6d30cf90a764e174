/*
 * Runs once application start-up reports the terms text, and decides where the splash screen goes
 * next. A non-null text shows the terms screen inside the splash container and keeps the splash
 * open. Otherwise the callback builds a HomeActivity intent, copies selected extras from the
 * launching intent and tags the origin. It then starts home, drops the listener, resets INIT_HOME
 * and finishes the splash.
 */
package se.galvitro.app.android.actividades;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import app.services.ImageLoaderManager;
import app.util.PreferenceStore;
import app.util.UserPreferences;
import app.google.sheets.AppUtils;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public final class SplashTermsCallback implements GlobalApplication.AppListener {
    public final SplashActivityLite splash;

    public SplashTermsCallback(SplashActivityLite splashActivityLite) {
        this.splash = splashActivityLite;
    }

    @SuppressLint({"WrongConstant"})
    @Override
    public void onTermsResult(String terms) {
        ((GlobalApplication) GlobalApplication.appContext).initCompleted = true;
        // Start-up is marked complete and the image loader is set up before branching, so both
        // paths get them.
        ImageLoaderManager.initImageLoader();
        SplashActivityLite splash = this.splash;
        // In this path the listener is not cleared and the splash is not finished.
        if (terms != null) {
            Bundle bundle = new Bundle();
            splash.splashLayout.setVisibility(View.GONE);
            bundle.putString("isFirst", "true");
            bundle.putString("terms", terms);
            splash.extras.put("isFirst", "true");
            DialogUtils.replaceFragmentInContainer(R.id.linearLayout_splashBackground, splash.getSupportFragmentManager(), new TermsAndConditionsFragment(), bundle, true);
            return;
        }
        Intent intent = new Intent(splash, HomeActivity.class);
        // Resets the bundle that later becomes the home intent's extras.
        splash.savedState = new Bundle();
        if (splash.getIntent() != null) {
            splash.getIntent().getFlags();
        }
        // Which flag value counts as the expected launch depends on isSyncEnabled.
        int flags = AppUtils.isSyncEnabled() ? 269516800 : 336592896;
        // Extras are copied only when the launch flags differ from both the expected value and the
        // other constant.
        if (splash.getIntent().getFlags() != flags && splash.getIntent().getFlags() != 50331648) {
            Bundle bundle2 = splash.savedState;
            if (!(splash.getIntent() == null || splash.getIntent().getExtras() == null)) {
                for (String key : splash.getIntent().getExtras().keySet()) {
                    Objects.toString(splash.getIntent().getExtras().get(key));
                }
                // Only tag, title and link are copied, and each only when it is non-null.
                if (splash.getIntent().getExtras().getString("tag") != null) {
                    bundle2.putString("tag", splash.getIntent().getExtras().getString("tag"));
                }
                if (splash.getIntent().getExtras().getString("title") != null) {
                    bundle2.putString("title", splash.getIntent().getExtras().getString("title"));
                }
                if (splash.getIntent().getExtras().getString("link") != null) {
                    bundle2.putString("link", splash.getIntent().getExtras().getString("link"));
                }
                // Under this flag value, a non-null tag is also stored together with the link.
                if (splash.getIntent().getFlags() == 339738624 && splash.getIntent().getExtras().getString("tag") != null) {
                    UserPreferences.setFirebaseSpecialCase(splash.getIntent().getExtras().getString("tag"), splash.getIntent().getExtras().getString("link"));
                }
            }
            splash.savedState = bundle2;
        }
        // Added on every path that reaches here, so the home screen can see which class launched
        // it.
        splash.savedState.putString("extra_parameter_origin", splash.getClass().getCanonicalName());
        intent.putExtras(splash.savedState);
        if (!(splash.getIntent() == null || splash.getIntent().getExtras() == null)) {
            for (String key : splash.getIntent().getExtras().keySet()) {
                Objects.toString(splash.getIntent().getExtras().get(key));
            }
        }
        if (splash.savedState != null) {
            for (String key : splash.savedState.keySet()) {
                Objects.toString(splash.savedState.get(key));
            }
        }
        splash.startActivity(intent);
        ((GlobalApplication) GlobalApplication.appContext).appListener = null;
        boolean sendEnabled = UserPreferences.sendEnabledFlag;
        // INIT_HOME is written as "false" before the splash finishes.
        PreferenceStore.savePreference("INIT_HOME", "false");
        PreferenceStore.getPreference("INIT_HOME");
        splash.finish();
    }
}
