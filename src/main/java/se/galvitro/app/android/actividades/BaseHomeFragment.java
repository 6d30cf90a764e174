package se.galvitro.app.android.actividades;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.core.LocaleHelper;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The base fragment for the home application.
 */
public abstract class BaseHomeFragment extends Fragment {
    
    /** The disposable. */
    public CompositeDisposable disposables = new CompositeDisposable();
    
    /** The home activity. */
    public HomeActivity homeActivity;
    
    /** The splash activity. */
    public SplashActivityLite splashActivity;
    
    /*
     * (non-Javadoc)
     * @see androidx.fragment.app.Fragment#onAttach(android.content.Context)
     */
    @Override
    public void onAttach(Context context) {
        // The locale is applied to the attaching context before any strings load. Each activity
        // field stays null unless the host is that type.
        super.onAttach(context);
        LocaleHelper.setLocale(context);
        if (context instanceof HomeActivity) {
            this.homeActivity = (HomeActivity) context;
        }
        if (context instanceof SplashActivityLite) {
            this.splashActivity = (SplashActivityLite) context;
        }
    }
    
    /*
     * (non-Javadoc)
     * @see androidx.fragment.app.Fragment#onDestroy()
     */
    @Override
    public void onDestroy() {
        // onStop only clears the set, and this is where it is disposed. The disposed flag keeps
        // dispose from running a second time.
        super.onDestroy();
        if (!this.disposables.isDisposed()) {
            this.disposables.dispose();
        }
    }
    
    /*
     * (non-Javadoc)
     * @see androidx.fragment.app.Fragment#onStop()
     */
    @Override
    public final void onStop() {
        // This method is final, so subclasses cannot skip clearing subscriptions each time the
        // fragment stops.
        super.onStop();
        this.disposables.clear();
    }
    
    /**
     * Gets the home activity.
     *
     * @return the home activity
     */
    public final HomeActivity getHomeActivity() {
        return this.homeActivity;
    }
}
