package bootstrap;

import android.content.Context;

/**
 * The app's context, kept by the application for its lifetime.
 */
public final class ContextComponent {

    public final Context context;

    private ContextComponent(Context context) {
        this.context = context;
    }

    public static ContextComponent create(Context context) {
        return new ContextComponent(context.getApplicationContext());
    }
}
