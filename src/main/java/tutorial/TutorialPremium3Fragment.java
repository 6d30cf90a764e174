/*
 * Shows one tutorial page from R.layout.fragment_tutorial_premium_3 and, each time the fragment
 * resumes, reports the screen name "TutorialFragmentPremium3" to the application's analytics
 * tracker.
 */
package tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.services.AnalyticsTracker;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

/**
 * Tutorial Premium 3
 */
public final class TutorialPremium3Fragment extends Fragment {

    /**
     * This runs on every resume, not only the first, so each return to this page logs again.
     * requireActivity throws IllegalStateException when no host activity is attached.
     */
    @Override
    public final void onResume() {
        super.onResume();
        try {
            final AnalyticsTracker apiClient = ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker();
            final FragmentActivity activity = requireActivity();
            apiClient.logScreenView(activity, "TutorialFragmentPremium3");
        } catch (IllegalStateException e) {
            // Records the exception as a non-fatal error and returns normally.
            FirebaseCrashlytics.getInstance().recordException(e);
            /*
             * Trying to log screen view outside of app lifecycle.
             */
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to container
     * itself, while container still supplies the root's layout parameters.
     */
    @Override
    public final View onCreateView(final @NonNull LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutorial_premium_3, container, false);
    }

}
