package premiumtutorial;

import android.view.View;

import se.galvitro.app.android.actividades.tutorialPremium.ContenedorTutorialPremiumActivity;

/**
 * Back button of the premium tutorial: moves the pager to the page before the current one.
 */
public final class PremiumBackClickListener implements View.OnClickListener {
    public final ContenedorTutorialPremiumActivity activity;

    public PremiumBackClickListener(ContenedorTutorialPremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(activity.currentPage - 1);
    }
}
