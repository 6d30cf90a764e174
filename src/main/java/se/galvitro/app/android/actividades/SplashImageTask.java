/*
 * Image-loader callback for the splash screen. After the first image loads it displays a second
 * drawable URI into the same ImageView with the stored options, then starts app initialization; if
 * loading fails it only starts initialization, so the app proceeds either way.
 */
package se.galvitro.app.android.actividades;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public final class SplashImageTask
        extends SimpleImageLoadingListener {
    public final SplashActivityLite activity;
    public final ImageView imageView;
    public final DisplayImageOptions callback;

    @Override
    public void onLoadingComplete(String loadedUri, View view, Bitmap loadedImage) {
        ImageLoader imageLoader = this.activity.imageLoader;
        // Identificador del recurso drawable del splash
        String uri = this.activity.drawableUriPrefix + "2131230946";
        // Passing null as the listener keeps this second load from calling back into this class.
        imageLoader.displayImage(uri, new ImageViewAware(this.imageView), this.callback, null);
        SplashActivityLite.initializeApp(this.activity);
    }

    @Override
    public void onLoadingFailed(String failedUri, View view, FailReason failReason) {
        SplashActivityLite.initializeApp(this.activity);
    }

    public SplashImageTask(SplashActivityLite splashActivityLite, ImageView imageView, DisplayImageOptions callback) {
        super();
        this.activity = splashActivityLite;
        this.imageView = imageView;
        this.callback = callback;
    }
}
