package se.galvitro.app.android.actividades;

import android.widget.ImageView;

import callbacks.LoadCallback;
import imageaware.ImageViewTarget;
import imageloader.DisplayOptions;
import imageloader.ImageLoader;

/**
 * Load callback for the splash screen. Both outcomes go on to initializeApp, so startup proceeds
 * whether or not the load succeeds.
 */
public final class SplashImageTask
        extends LoadCallback {
    public final SplashActivityLite activity;
    public final ImageView imageView;
    public final DisplayOptions callback;

    @Override
    public void onSuccess() {
        ImageLoader imageLoader = this.activity.imageLoader;
        // Identificador del recurso drawable del splash
        String uri = this.activity.drawableUriPrefix + "2131230946";
        // The image display is requested before initializeApp runs.
        imageLoader.displayImage(uri, new ImageViewTarget(this.imageView), this.callback, null);
        SplashActivityLite.initializeApp(this.activity);
    }

    @Override
    public void onError() {
        // On failure the image is skipped, but the app is still initialized.
        SplashActivityLite.initializeApp(this.activity);
    }

    public SplashImageTask(SplashActivityLite splashActivityLite, ImageView imageView, DisplayOptions callback) {
        super();
        this.activity = splashActivityLite;
        this.imageView = imageView;
        this.callback = callback;
    }
}
