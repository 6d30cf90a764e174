/*
 * Shows the splash screen. On API levels below 21 it installs the security provider. It sets up
 * the global ImageLoader and loads the splash logo at screen size, with SplashImageTask handling
 * the result. initializeApp sets up the application for startup: it installs a SplashTermsCallback
 * as the app listener, creates the context component, resets initCompleted, registers a preference
 * callback when Availability allows, and starts AppInitTask. If any of these steps throws, the
 * exception is recorded and the activity finishes.
 */
package se.galvitro.app.android.actividades;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import bootstrap.ContextComponent;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;

import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;

import app.core.LocaleHelper;

import se.galvitro.app.android.services.util.AppInitTask;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.android.services.util.PreferenceCallback;
import se.galvitro.app.cedula.R;

import util.Availability;
import app.util.UserPreferences;

public class SplashActivityLite extends AppCompatActivity {
    public ImageLoader imageLoader;
    /**
     * Together with a resource ID, this forms the image loader's URI for a drawable.
     */
    public final String drawableUriPrefix;

    public static final int INITIAL_CODE = 0;
    public final HashMap extras = new HashMap<String, String>();
    public LinearLayout splashLayout;
    public Bundle savedState;

    static {
        GlobalApplication app = (GlobalApplication) GlobalApplication.appContext;
    }

    public SplashActivityLite() {
        drawableUriPrefix = "drawable://";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.currentThread().getName();
        LocaleHelper.setLocale(this);
        setContentView(R.layout.activity_splash);

        // The provider is installed only below API 21. A failure is recorded and the splash
        // continues.
        if (Build.VERSION.SDK_INT < 21) {
            try {
                ProviderInstaller.installIfNeededAsync(this, new ProviderInstallCallback());
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        imageLoader = ImageLoader.getInstance();
        splashLayout = findViewById(R.id.splash);

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .build();

        // Must come before displayImage. isInited checks this further down.
        imageLoader.init(config);

        /* cargando imagen con librería */
        ImageView splashLogo = findViewById(R.id.imageView_splashLogo);

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.resetViewBeforeLoading(true);
        builder.cacheOnDisk(false);
        builder.imageScaleType(ImageScaleType.EXACTLY);
        // RGB_565 uses 2 bytes per pixel instead of 4. A 1080x1920 logo takes 4,147,200 bytes
        // instead of 8,294,400.
        Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
        if (bitmapConfig == null) {
            throw new IllegalArgumentException("bitmapConfig can't be null");
        }
        builder.bitmapConfig(bitmapConfig);
        builder.considerExifParams(true);
        builder.cacheInMemory(false);
        builder.cacheOnDisk(false);
        DisplayImageOptions options = builder.build();

        String imageUri = drawableUriPrefix + R.drawable.app_logo_splash;
        SplashImageTask listener = new SplashImageTask(this, splashLogo, options);
        boolean configured = imageLoader.isInited();
        if (!configured) {
            throw new IllegalStateException("ImageLoader must be init with configuration before using");
        }
        // the image is loaded at the size of the screen
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        ImageSize targetSize = new ImageSize(widthPixels, heightPixels);
        // NonViewAware loads without binding to a view. SplashImageTask holds splashLogo and deals
        // with the loaded bitmap.
        imageLoader.displayImage(imageUri, new NonViewAware(imageUri, targetSize, ViewScaleType.CROP), options, listener);
        // The debug flag is set to false on every splash.
        UserPreferences.debugEnabledFlag = false;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent means later getIntent calls see it and not the one that started
        // the activity.
        setIntent(intent);
    }


    /**
     * The callback is set as appListener and initCompleted is set to false before AppInitTask
     * starts, so the task's completion reaches this splash. Any exception records the error and
     * closes the splash.
     */
    public static void initializeApp(SplashActivityLite activity) {
        try {
            Context context = GlobalApplication.appContext;
            GlobalApplication application = (GlobalApplication) context;
            SplashTermsCallback callback = new SplashTermsCallback(activity);
            application.appListener = callback;
            application.contextComponent = ContextComponent.create(context);
            application.initCompleted = false;
            if (Availability.isAvailable()) {
                UserPreferences.registerCallback(activity, new PreferenceCallback());
            }
            new AppInitTask(application, callback).execute();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.getMessage();
            activity.finish();
        }
    }

}
