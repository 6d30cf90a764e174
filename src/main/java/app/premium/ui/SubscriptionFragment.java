/*
 * Shows the user's premium subscription status. onCreateView only inflates the layout and sets up
 * the toolbar. onActivityCreated finds the widgets through the host activity, wires the plans and
 * video buttons, hides the icon and expiry fields, and requests the subscription from the backend
 * with a bearer token, with SubscriptionResponseHandler receiving the reply. onResume reapplies
 * the locale and logs a screen view. statusText, subscriptionStatus and videoLabel are looked up
 * here but not touched in this class.
 */
package app.premium.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.core.LocaleHelper;
import app.google.sheets.ResourceText;
import app.util.ApiClient;
import se.galvitro.app.android.actividades.ActionClickListener2;
import se.galvitro.app.android.actividades.BaseHomeFragment;
import se.galvitro.app.android.actividades.MenuClickListener;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.exception.TokenNotFoundException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public final class SubscriptionFragment extends BaseHomeFragment {
    public TextView expireDate;
    public TextView expireDateTitle;
    public Button plansButton;
    public ImageView premiumIcon;
    public TextView statusText;
    public TextView subscriptionStatus;
    public TextView videoLabel;
    public Button videoButton;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lookups go through homeActivity rather than the fragment's own view, so any field may be
        // null when its id is not found there. Every use below is guarded by a null check.
        this.premiumIcon = (ImageView) this.homeActivity.findViewById(R.id.imageView_subsPremiumIcon);
        this.subscriptionStatus = (TextView) this.homeActivity.findViewById(R.id.textView_subscriptionStatus);
        this.expireDateTitle = (TextView) this.homeActivity.findViewById(R.id.textView_subsExpireDateTitle);
        this.statusText = (TextView) this.homeActivity.findViewById(R.id.textView_status);
        this.videoLabel = (TextView) this.homeActivity.findViewById(R.id.textView_vervideo);
        this.expireDate = (TextView) this.homeActivity.findViewById(R.id.textView_subsExpireDate);
        this.videoButton = (Button) this.homeActivity.findViewById(R.id.button_video);
        this.plansButton = (Button) this.homeActivity.findViewById(R.id.button_planes);
        Button button = this.plansButton;
        if (button != null) {
            // ActionClickListener2 with code 3 handles the plans button, and MenuClickListener
            // with code 2 handles the video button.
            button.setOnClickListener(new ActionClickListener2(this, 3));
        }
        Button button2 = this.videoButton;
        if (button2 != null) {
            button2.setOnClickListener(new MenuClickListener(this, 2));
        }
        ImageView imageView = this.premiumIcon;
        if (imageView != null) {
            // The value 4 is View.INVISIBLE. Unlike GONE, it keeps the icon and expiry fields'
            // space in the layout while the status loads.
            imageView.setVisibility(4);
        }
        TextView textView = this.expireDateTitle;
        if (textView != null) {
            textView.setVisibility(4);
        }
        TextView textView2 = this.expireDate;
        if (textView2 != null) {
            textView2.setVisibility(4);
        }
        // The progress dialog appears before the token is added and the request is sent.
        DialogUtils.showProgressDialogWithMessage(this.homeActivity, ResourceText.getString(R.string.VerSubscripcionFragment_info_subscripcion));
        try {
            SubscriptionResponseHandler handler = new SubscriptionResponseHandler(this);
            // The bearer token is set on the shared async client before the GET. If
            // TokenNotFoundException is thrown, the request is not completed and the activity
            // saves premium preferences and logs the user out.
            ApiClient.addBearerToken(ApiClient.asyncClient);
            ApiClient.get(this.homeActivity, "https://api.service.example/SubscriptionService/API/v1/getMobileSubscription", handler);
        } catch (TokenNotFoundException e) {
            this.homeActivity.savePremiumPreferencesAndLogout();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Widget lookup waits for onActivityCreated. This method only inflates the layout and
        // prepares the toolbar, navigation, ad margin and FAB container.
        View view = inflater.inflate(R.layout.fragment_ver_subscripcion2, container, false);
        Toolbar toolbar = this.homeActivity.toolbar;
        toolbar.setTitle(ResourceText.getString(R.string.msg_ver_susbscripcion_fragment_2_toolbar_title));
        toolbar.setSubtitle("");
        this.homeActivity.refreshNavigation();
        this.homeActivity.updateAdMargin(true);
        this.homeActivity.setFabContainerVisible(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The locale is reapplied each time the screen comes back to the front, before the screen
        // view is logged.
        LocaleHelper.setLocale(this.homeActivity);
        ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker().logScreenView(this.homeActivity, "VerSubscripcionFragment Premium Screen");
    }
}
