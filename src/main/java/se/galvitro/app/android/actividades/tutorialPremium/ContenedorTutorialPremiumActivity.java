/*
 * Runs an eight-page premium tutorial on the same layout as the FAB tutorial: a ViewPager of
 * fragments from the static fragments list, dot indicators, and back, next and skip buttons.
 * onCreate fills the list, which the nested FragmentAdapter reads for the page count and each
 * page, and it attaches listeners defined elsewhere to the buttons. Each page change passes
 * through pageListener, which redraws the dots, records currentPage and relabels the buttons for
 * the first, last or middle page. All button texts and the dot glyph come from string resources.
 */
package se.galvitro.app.android.actividades.tutorialPremium;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import premiumtutorial.PremiumBackClickListener;

import app.core.LocaleHelper;
import app.premium.ui.AuthDialogClickListener;

import java.util.ArrayList;

import se.galvitro.app.android.actividades.PremiumOptionClickListener;
import se.galvitro.app.cedula.R;

import tutorial.TutorialPremium1Fragment;
import tutorial.TutorialPremium2Fragment;
import tutorial.TutorialPremium3Fragment;
import tutorial.TutorialPremium4Fragment;
import tutorial.TutorialPremium5Fragment;
import tutorial.TutorialPremium6Fragment;
import tutorial.TutorialPremium7Fragment;
import tutorial.TutorialPremium8Fragment;

public class ContenedorTutorialPremiumActivity extends AppCompatActivity {

    /**
     * The fragments shown as the pages of the tutorial.
     */
    public static final ArrayList<Fragment> fragments = new ArrayList<>();
    public FragmentAdapter pagerAdapter;

    public ContenedorTutorialPremiumActivity(){}

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    public ViewPager viewPager;
    public LinearLayout pointsLayout;
    public TextView[] pointViews;
    public Button backButton;
    public Button nextButton;
    /**
     * Updated by onPageSelected; starts at 0 to match the pager's first page.
     */
    public int currentPage = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LocaleHelper.setLocale(this);

        // The layout is shared with the FAB tutorial, so it must keep the container, llPuntos,
        // btnBack, btnNext and btnOmitir ids looked up below.
        setContentView(R.layout.activity_contenedor_tutorial_fab);

        // Cleared first because the list is static; recreating the activity would otherwise append
        // eight more pages for the adapter to count.
        fragments.clear();
        fragments.add(new TutorialPremium1Fragment());
        fragments.add(new TutorialPremium2Fragment());
        fragments.add(new TutorialPremium3Fragment());
        fragments.add(new TutorialPremium4Fragment());
        fragments.add(new TutorialPremium5Fragment());
        fragments.add(new TutorialPremium6Fragment());
        fragments.add(new TutorialPremium7Fragment());
        fragments.add(new TutorialPremium8Fragment());

        // Create the pager adapter that will return the fragment for each of the
        // primary sections of the activity.
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        pointsLayout = (LinearLayout) findViewById(R.id.llPuntos);

        // Safe before the buttons are found, since updatePageIndicators touches only pointsLayout
        // and the fragments list.
        updatePageIndicators(0);

        backButton = (Button) findViewById(R.id.btnBack);
        nextButton = (Button) findViewById(R.id.btnNext);
        // The skip button is kept only as a local, since nothing after setup changes it.
        Button skipButton = (Button) findViewById(R.id.btnOmitir);

        skipButton.setOnClickListener(new PremiumOptionClickListener(this, 3));
        backButton.setOnClickListener(new PremiumBackClickListener(this));
        nextButton.setOnClickListener(new AuthDialogClickListener(this, 1));

        // Registered after the buttons are found because onPageSelected writes to them.
        viewPager.addOnPageChangeListener(pageListener);

        // The first-page state is set here directly, matching the i == 0 branch of onPageSelected.
        backButton.setEnabled(false);
        nextButton.setEnabled(true);
        backButton.setVisibility(View.INVISIBLE);
        backButton.setText(R.string.white_space);
        nextButton.setText(R.string.message_next);
    }

    public final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            // Dots are rebuilt before the last-page test so pointViews.length equals the current
            // fragment count.
            updatePageIndicators(i);
            currentPage = i;

            if (i == 0) {
                backButton.setEnabled(false);
                nextButton.setEnabled(true);
                backButton.setVisibility(View.INVISIBLE);
                backButton.setText(R.string.white_space);
                nextButton.setText(R.string.message_next);
            } else if (i == pointViews.length - 1) {
                backButton.setEnabled(true);
                nextButton.setEnabled(true);
                backButton.setVisibility(View.VISIBLE);
                backButton.setText(R.string.message_before);
                nextButton.setText(R.string.message_finish);
            } else {
                backButton.setEnabled(true);
                nextButton.setEnabled(true);
                backButton.setVisibility(View.VISIBLE);
                backButton.setText(R.string.message_before);
                nextButton.setText(R.string.message_next);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public final void updatePageIndicators (int page){
        // Rebuilds the whole dot row on each call, one TextView per fragment.
        pointViews = new TextView[fragments.size()];

        pointsLayout.removeAllViews();

        for (int i = 0; i < pointViews.length; i++) {
            pointViews[i] = new TextView(this);
            // The dot text is parsed as HTML from a string resource, so the resource may hold an
            // entity rather than a literal character.
            pointViews[i].setText(Html.fromHtml(getString(R.string.pointHTML)));
            pointViews[i].setTextSize(35);
            pointViews[i].setTextColor(getResources().getColor(R.color.puntosGeneral));

            pointsLayout.addView(pointViews[i]);
        }

        // Skips colouring when there are no pages; otherwise page must lie between 0 and size
        // minus one.
        if (pointViews.length > 0)
            pointViews[page].setTextColor(getResources().getColor(R.color.puntosSeleccion));
    }

    public static final class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            // With START_INDEX at 0, the position maps straight to the list index.
            return fragments.get(position - TabConstants.START_INDEX);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Only the first three positions have titles; positions 3 to 7 return null.
            switch (position) {
                case 0:
                    return "SECTION 1";
                case 1:
                    return "SECTION 2";
                case 2:
                    return "SECTION 3";
            }
            return null;
        }
    }

    public static final class TabConstants extends Fragment {
        public static final int START_INDEX = 0;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_contenedor_tutorial, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Settings is consumed without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
