/*
 * Runs a four-page swipe tutorial in a ViewPager, with a row of dot indicators and back, next and
 * skip buttons whose labels follow the current page. onCreate fills the static fragments list,
 * which the nested FragmentAdapter reads for both the page count and each page, then wires the
 * buttons to listeners defined elsewhere. Each page change goes through pageListener, which
 * redraws the dots, stores currentPage and sets the buttons for the first, last or middle page.
 * checkOrigin reads the origin extra to decide whether leaving finishes this activity or opens
 * HomeActivity.
 */
package se.galvitro.app.android.actividades.tutorialFAB;

import android.content.Intent;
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

import java.util.ArrayList;

import app.core.LocaleHelper;
import app.premium.ui.FabClickListener;
import app.premium.ui.ParamsClickListener;
import fabtutorial.FabPageFour;
import fabtutorial.FabPageOne;
import fabtutorial.FabPageThree;
import fabtutorial.FabPageTwo;
import se.galvitro.app.android.actividades.BrowserClickListener;
import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public class ContenedorTutorialFABActivity extends AppCompatActivity {

    /**
     * The fragments shown as the pages of the tutorial.
     */
    public static final ArrayList<Fragment> fragments = new ArrayList<>();
    public FragmentAdapter pagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    public ViewPager viewPager;
    public LinearLayout pointsLayout;
    public TextView[] pointViews;
    public Button backButton;
    public Button nextButton;
    public Button skipButton;
    /**
     * Index of the selected page, kept in step by onPageSelected; it starts at 0 because the pager
     * opens on the first page.
     */
    public int currentPage = 0;

    public ContenedorTutorialFABActivity(){}

    /**
     * Leaves the tutorial: closes it when it was opened from {@link HomeActivity},
     * otherwise opens {@link HomeActivity}.
     */
    public final void checkOrigin(){
        if(getIntent() != null) {
            // Nothing happens without an origin extra, so the tutorial stays open when it was
            // started without one.
            if (getIntent().getExtras() != null
                    && getIntent().getExtras().get("extra_parameter_origin")
                            != null){
                Bundle extras = getIntent().getExtras();

                // Buttons are disabled first so further taps cannot run page actions while the
                // activity is leaving.
                skipButton.setEnabled(false);
                nextButton.setEnabled(false);
                backButton.setEnabled(false);

                // The extra is matched as a string containing HomeActivity's canonical name; when
                // it matches, this activity finishes instead of starting another HomeActivity.
                if(extras.get("extra_parameter_origin")
                        .toString().contains(HomeActivity.class.getCanonicalName()))
                    finish();
                else {
                    // Any other origin starts HomeActivity and clears the application's
                    // appListener; this path does not call finish.
                    Intent intent = new Intent(this, HomeActivity.class);
                    startActivity(intent);
                    ((GlobalApplication) GlobalApplication.appContext).appListener = null;
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LocaleHelper.setLocale(this);

        setContentView(R.layout.activity_contenedor_tutorial_fab);

        // The list is static and shared, so it is cleared before adding the pages; without this,
        // recreating the activity would append four more and the pager would count eight.
        fragments.clear();
        fragments.add(new FabPageOne());
        fragments.add(new FabPageTwo());
        fragments.add(new FabPageThree());
        fragments.add(new FabPageFour());

        // Create the pager adapter that will return the fragment for each of the four
        // primary sections of the activity.
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        pointsLayout = (LinearLayout) findViewById(R.id.llPuntos);

        // Building the dots before the buttons are found is fine because updatePageIndicators
        // touches only pointsLayout and the fragments list.
        updatePageIndicators(0);

        backButton = (Button) findViewById(R.id.btnBack);
        nextButton = (Button) findViewById(R.id.btnNext);
        skipButton = (Button) findViewById(R.id.btnOmitir);

        skipButton.setOnClickListener(new FabClickListener(this, 2));
        backButton.setOnClickListener(new BrowserClickListener(this, 1));
        nextButton.setOnClickListener(new ParamsClickListener(this, 2));

        // The listener is added after the buttons are assigned, because onPageSelected writes to
        // them.
        viewPager.addOnPageChangeListener(pageListener);

        // The first-page state is set here directly, matching the i == 0 branch of onPageSelected.
        backButton.setEnabled(false);
        nextButton.setEnabled(true);
        backButton.setVisibility(View.INVISIBLE);
        backButton.setText("");
        nextButton.setText(R.string.msg_tutorial_fab_btn_next);
    }

    public final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            // Dots are rebuilt first because the last-page test below reads pointViews.length,
            // which updatePageIndicators has just reset to the fragment count.
            updatePageIndicators(i);
            currentPage = i;

            if (i == 0) {
                backButton.setEnabled(false);
                nextButton.setEnabled(true);
                backButton.setVisibility(View.INVISIBLE);
                backButton.setText("");
                nextButton.setText(R.string.msg_tutorial_fab_btn_next);
            } else if (i == pointViews.length - 1) {
                backButton.setEnabled(true);
                nextButton.setEnabled(true);
                backButton.setVisibility(View.VISIBLE);
                backButton.setText(R.string.msg_tutorial_fab_btn_back);
                nextButton.setText(R.string.msg_tutorial_fab_btn_next_finish);
            } else {
                backButton.setEnabled(true);
                nextButton.setEnabled(true);
                backButton.setVisibility(View.VISIBLE);
                backButton.setText(R.string.msg_tutorial_fab_btn_back);
                nextButton.setText(R.string.msg_tutorial_fab_btn_next);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
    };

    public final void updatePageIndicators (int page){
        // Every call discards and recreates all dots rather than recolouring them, so the row
        // always has one dot per fragment.
        pointViews = new TextView[fragments.size()];

        pointsLayout.removeAllViews();

        for (int i = 0; i < pointViews.length; i++) {
            pointViews[i] = new TextView(this);
            pointViews[i]
                    .setText(Html.fromHtml("&#8226;"));
            pointViews[i].setTextSize(35);
            pointViews[i].setTextColor(getResources()
                    .getColor(R.color.puntosGeneral));

            pointsLayout.addView(pointViews[i]);
        }

        // The guard avoids indexing an empty array; page must still be below fragments.size() or
        // the index throws.
        if (pointViews.length > 0)
            pointViews[page].setTextColor(getResources()
                    .getColor(R.color.puntosSeleccion));
    }

    public static final class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            // START_INDEX is 0, so the pager position is used directly as the list index.
            return fragments.get(position - TabConstants.START_INDEX);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Titles exist only for positions 0 to 2; position 3 returns null.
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
    public final void onBackPressed() {
        // Plain back navigation; unlike checkOrigin it neither disables the buttons nor opens
        // HomeActivity.
        super.onBackPressed();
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
            // The settings item is consumed with no action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
