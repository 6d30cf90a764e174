/*
 * Premium login screen: it inflates its layout, wires the registration, password-recovery and
 * login controls found on the host activity, and keeps an optional ad banner in step with the
 * fragment lifecycle. The banner is created in onCreateView or, if that failed, in onResume, then
 * paused in onPause and destroyed in onDestroyView. No banner is made while the app is in vertical
 * layout. A static helper sends the subscription check, whose reply goes to a separate response
 * handler, and the permission callback opens registration once the grant arrives.
 */
package app.premium.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdView;

import ads.AdHelper;
import app.core.LocaleHelper;
import app.google.sheets.ResourceText;
import app.services.AnalyticsTracker;
import app.util.ApiClient;

import se.galvitro.app.android.actividades.AccountClickListener;
import se.galvitro.app.android.actividades.BaseHomeFragment;
import se.galvitro.app.android.actividades.FragmentClickListener;
import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.actividades.MultiActionClickListener;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.exception.TokenNotFoundException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

/**
 * Support premium account login screen.
 *
 */
public final class LoginFragment extends BaseHomeFragment {
    public static final int ZERO_INDEX = 0;

    /**
     * Fragment view.
     */
    public View rootView;

    /**
     * Banner view container.
     */
    public LinearLayout bannerContainer;

    /**
     * Indicate banner view its responsible of drawing advertisements.
     */
    public AdView adView = null;

    /**
     * Field used to enter the email when login.
     */
    public EditText emailField;

    /**
     * Field used to enter the password when login.
     */
    public EditText passwordField;

    /**
     * The host activity.
     */
    public HomeActivity homeActivity2;
    /**
     * Cast once when the fragment object is built; it is used only to reach the session manager
     * before a banner is created.
     */
    public final GlobalApplication app = (GlobalApplication) GlobalApplication.appContext;

    /**
     * Requests the mobile subscription of the user; the response is processed by its handler.
     *
     * @param loginFragment Presentation logic for log in.
     */
    public static void checkSubscription(LoginFragment loginFragment) {
        // Shows a progress dialog, attaches the bearer token to the shared async client and sends
        // the GET. The result arrives later in SubscriptionResponseHandler2, which holds this
        // fragment.
        try {
            DialogUtils.showProgressDialogWithMessage(loginFragment.homeActivity,
                    ResourceText.getString(R.string.LoginFragment_verificando_subscripcion));

            HomeActivity activity = loginFragment.homeActivity;
            SubscriptionResponseHandler2 responseHandler = new SubscriptionResponseHandler2(loginFragment);
            ApiClient.addBearerToken(ApiClient.asyncClient);
            ApiClient.get(activity, "https://premium.app.example/PremiumService/API/v1/getMobileSubscription",
                    responseHandler);
        } catch (TokenNotFoundException e) {
            // A TokenNotFoundException from the block above ends the session instead: vertical
            // layout is switched off, premium preferences are saved with a logout, and a long
            // toast reports the failed session.
            GlobalApplication.setVerticalLayout(false);
            loginFragment.homeActivity.savePremiumPreferencesAndLogout();
            Toast.makeText(loginFragment.homeActivity, ResourceText.getString(R.string.sesion_fallida), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are looked up on the host activity, not on rootView. bannerContainer must be set
        // here because onResume reads it, and the fragment lifecycle runs this callback before
        // onResume.
        homeActivity2 = this.homeActivity;
        bannerContainer = homeActivity2.findViewById(R.id.bannerADS);
        emailField = homeActivity.findViewById(R.id.editText_loginEmail);
        passwordField = homeActivity.findViewById(R.id.editText_loginPassword);

        Button buttonUserRegistry = homeActivity.findViewById(R.id.button_userRegistry);
        // The numeric second argument is handed to each listener as is; its meaning lies inside
        // those listener classes.
        buttonUserRegistry.setOnClickListener(new FragmentClickListener(this, 1));
        TextView textRecoveryPassword = homeActivity.findViewById(R.id.textView_emailPassRecovery);
        textRecoveryPassword.setOnClickListener(new MultiActionClickListener(this, 2));
        Button buttonLogin = homeActivity.findViewById(R.id.button_login);
        buttonLogin.setOnClickListener(new AccountClickListener(this, 1));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login2, container, false);

        // No banner in vertical layout. Any failure while creating one is swallowed, which leaves
        // adView null so that onResume tries again.
        if (!GlobalApplication.isVerticalLayout()) {
            try {
                app.getSessionManager();
                adView = AdHelper.createBanner(homeActivity);
            } catch (Exception e) {
                // Ads are optional; failures are ignored.
            }
        }

        Toolbar toolbar = homeActivity.toolbar;
        toolbar.setTitle(ResourceText.getString(R.string.acceder_premium));
        toolbar.setSubtitle("");

        // The login screen runs with the navigation drawer locked and the FAB container hidden.
        homeActivity.setDrawerLocked(true);
        homeActivity.setFabContainerVisible(false);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the banner and clears the session manager's reference to it, so no stale AdView
        // outlives this view.
        if (adView != null) {
            adView.destroy();
            ((GlobalApplication) GlobalApplication.appContext).getSessionManager().adView = null;
        }
        onDestroy();
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass call, so ad work stops while the fragment is
        // paused.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 333 is handled. A grant in the first result slot opens
        // RegisterUserFragment in the main container.
        if (requestCode == 333) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                FragmentManager transaction = homeActivity.getSupportFragmentManager();
                DialogUtils.replaceMainFragment(new RegisterUserFragment(), transaction, true);
            } else {
                // After a denial, a false rationale answer for GET_ACCOUNTS is treated as "don't
                // ask again" and a troubleshooting link dialog is shown. Otherwise a plain
                // information dialog explains the denial.
                boolean deniedWithDonotAskMore = !shouldShowRequestPermissionRationale(Manifest.permission.GET_ACCOUNTS);
                if (deniedWithDonotAskMore) {
                    DialogUtils.showLinkDialog(homeActivity, this.homeActivity.getResources().getString(R.string.premium_activacion_informacion),
                            R.string.permission_troubleshooting_accounts, null);
                } else {
                    DialogUtils.showInfoDialog(homeActivity, ResourceText.getString(R.string.information),
                            ResourceText.getString(R.string.permission_request_accounts_denied), null);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The locale is reapplied on every resume, before the banner and analytics work.
        LocaleHelper.setLocale(homeActivity);

        if (GlobalApplication.isVerticalLayout()) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            try {
                // Creates the banner if onCreateView did not, and otherwise resumes it. The
                // container is made visible only when neither call throws.
                if (adView == null) {
                    app.getSessionManager();
                    adView = AdHelper.createBanner(homeActivity);
                } else {
                    adView.resume();
                }
                bannerContainer.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // Ads are optional; failures are ignored.
            }
        }

        // Log screen view.
        AnalyticsTracker tracker = ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker();
        // A screen view is logged on every resume, not only on first display.
        tracker.logScreenView(homeActivity, "LoginFragment Premium Screen");
    }
}
