/*
 * Configures the process-wide Universal Image Loader. initImageLoader builds display options and a
 * configuration tied to the application context, then tears down and re-initialises the shared
 * loader, so it can be called again to reapply the settings. The manager object from getInstance
 * holds no state of its own. The loader lives in the static field. Any exception during setup is
 * swallowed, which can leave imageLoader unset or uninitialised.
 */
package app.services;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import se.galvitro.app.android.services.util.GlobalApplication;

/**
 * This class holds reference to an instance of the image loader and is used
 * for initialization.
 *
 */
public final class ImageLoaderManager {

    /**
     * Null until initImageLoader reaches the point where it fetches the library singleton.
     */
    public static ImageLoader imageLoader;
    public static ImageLoaderManager instance;

    /**
     * Lazy ImageLoaderManager.
     */
    public static ImageLoaderManager getInstance() {
        // Created on the first call and returned unchanged afterwards.
        if (instance == null) {
            instance = new ImageLoaderManager();
        }
        return instance;
    }

    /**
     * Initializes the image loader.
     */
    public static void initImageLoader() {

        try {

            final DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder();
            displayOptionsBuilder.cacheOnDisk(true);
            displayOptionsBuilder.cacheInMemory(true);
            displayOptionsBuilder.considerExifParams(true);
            displayOptionsBuilder.imageScaleType(ImageScaleType.EXACTLY);
            // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, so a 480x800 bitmap
            // takes 768,000 bytes instead of 1,536,000, at the cost of alpha.
            final Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
            if (bitmapConfig == null) {
                throw new IllegalArgumentException("bitmapConfig can't be null");
            }
            displayOptionsBuilder.bitmapConfig(bitmapConfig);
            final DisplayImageOptions displayOptions = displayOptionsBuilder.build();

            final ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(
                    GlobalApplication.appContext);
            configBuilder.defaultDisplayImageOptions(displayOptions);
            // Images kept in the memory cache are decoded to at most 480 by 800 pixels.
            configBuilder.memoryCacheExtraOptions(480, 800);
            // Weak references let the garbage collector reclaim cached bitmaps under memory
            // pressure.
            configBuilder.memoryCache(new WeakMemoryCache());
            final ImageLoaderConfiguration config = configBuilder.build();
            imageLoader = ImageLoader.getInstance();
            // The library ignores a second init on a loader that is already configured, so
            // destroying it first makes this configuration take effect.
            imageLoader.destroy();
            imageLoader.init(config);

        } catch (Exception e) {
            // to fail with no damage
            e.getMessage();
        }

    }

}
