package app.services;

import android.graphics.Bitmap;

import o2.c_2;
import o2.e_2;
import n2.b_2;
import p2.d_2;

import se.galvitro.app.android.services.util.GlobalApplication;

/**
 * This class holds reference to an instance of the image loader and is used
 * for initialization.
 *
 */
public final class ImageLoaderManager {

    public static o2.d_2 imageLoader;
    public static ImageLoaderManager instance;

    /**
     * Lazy ImageLoaderManager.
     */
    public static ImageLoaderManager getInstance() {
        // Creates the instance on the first call and returns that same instance afterwards.
        if (instance == null) {
            instance = new ImageLoaderManager();
        }
        return instance;
    }

    /**
     * Initializes the image loader.
     */
    public static void initImageLoader() {

        // Any failure is swallowed; if it happens before the loader is fetched, imageLoader is
        // left as it was.
        try {

            final c_2.a_2 displayOptionsBuilder = new c_2.a_2();
            displayOptionsBuilder.i = true;
            displayOptionsBuilder.h = true;
            displayOptionsBuilder.m = true;
            displayOptionsBuilder.j = d_2.EXACTLY;
            final Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
            if (bitmapConfig == null) {
                throw new IllegalArgumentException("bitmapConfig can't be null");
            }
            // Bitmap options are set on the builder before the options object is built from it.
            displayOptionsBuilder.k.inPreferredConfig = bitmapConfig;
            final c_2 displayOptions = new c_2(displayOptionsBuilder);

            final e_2.b_2 configBuilder = new e_2.b_2(
                    GlobalApplication.appContext);
            // The display options must exist before the configuration that carries them is built.
            configBuilder.n = displayOptions;
            configBuilder.b = 480;
            configBuilder.c = 800;
            configBuilder.i = new b_2();
            final e_2 config = configBuilder.a();
            imageLoader = o2.d_2.c();
            imageLoader.a();
            imageLoader.d(config);

        } catch (Exception e) {
            // to fail with no damage
            e.getMessage();
        }

    }

}
