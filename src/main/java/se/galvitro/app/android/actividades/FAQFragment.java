package se.galvitro.app.android.actividades;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ads.AdHelper;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

import app.services.AnalyticsTracker;
import app.core.LocaleHelper;
import app.lookup.FodesafTask;
import app.menu.CategoryIndex;
import app.menu.MenuOption;
import app.google.sheets.ResourceText;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

/**
 * FAQ screen with a live search filter. The lists are loaded on a background thread while a wait
 * state is shown.
 */
public final class FAQFragment extends BaseHomeFragment {
    public static final int DEFAULT_VALUE = 0;


    public FaqExpandableAdapter adapter; //ExpandableListAdapter
    public int resultState;

    public final GlobalApplication application = (GlobalApplication) GlobalApplication.appContext;

    public ExpandableListView faqList;
    public FrameLayout bodyLayout;
    public LinearLayout resultLayout; //LinearLayout
    public ImageView resultIcon; //ImageView fragment_faq.
    public ProgressBar progressBar; //ProgressBar
    public TextView messageView; //TextView
    public MenuOption faqs; //MenuOption.
    public AdView adView; //AdView
    public RelativeLayout topContainer;

    // result: 1 no results, 2 loading error, 3 loading in progress
    public void showResult(int result, boolean show) {
        // Set the visibility for all the elements
        int topContainerVisibility = View.VISIBLE;
        // These defaults hold when show is false or the code is unknown: top container shown, icon
        // and spinner hidden.
        int resultIconVisibility = View.GONE;
        int progressBarVisibility = View.GONE;

        // show swaps the result panel in place of the list, and hiding it brings the list back.
        resultLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        faqList.setVisibility(show ? View.GONE : View.VISIBLE);

        // The network error text is the fallback for a hidden panel and for unknown codes.
        String message = ResourceText.getString(R.string.mensaje_error_network_2);
        if (show) {
            switch (result) {
                case 1:
                    // Results not found
                    resultIconVisibility = View.VISIBLE;
                    message = ResourceText.getString(R.string.result_message);
                    break;
                case 2:
                    // Generic errors during the search process
                    resultIconVisibility = View.VISIBLE;
                    message = ResourceText.getString(R.string.msg_error_faqs);
                    break;
                case 3:
                    // 'Please wait' message
                    topContainerVisibility = View.GONE;
                    progressBarVisibility = View.VISIBLE;
                    message = ResourceText.getString(R.string.mensajeEsperar);
                    break;
                default:
                    // Unknown state
                    break;
            }
        }
        resultIcon.setVisibility(resultIconVisibility);
        messageView.setText(message);
        progressBar.setVisibility(progressBarVisibility);
        topContainer.setVisibility(topContainerVisibility);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_faq, container, false); // Inflate the layout for this fragment
        faqList = (ExpandableListView) root.findViewById(R.id.listview);
        EditText etBuscador = (EditText) root.findViewById(R.id.etBuscador);
        resultLayout = (LinearLayout) root.findViewById(R.id.result_filter);
        resultIcon = (ImageView) root.findViewById(R.id.imageViewresult_Filter);
        progressBar = (ProgressBar) root.findViewById(R.id.pbIndicator);
        messageView = (TextView) root.findViewById(R.id.message_filter);
        topContainer = root.findViewById(R.id.llContenedorSuperior);
        bodyLayout = root.findViewById(R.id.cuerpo);
        // Filter the FAQ list as the user types
        etBuscador.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke rebuilds the adapter from the category map, using the current
                // text as the filter.
                final String searchKey = s.toString();
                final Map<String, ArrayList<MenuOption>> childs = application.getCategoryIndex().optionsByCategory;
                childs.size();
                CategoryIndex categoryIndex = application.getCategoryIndex();
                try {
                    // Categories are re-parsed each time. A JSON or null failure keeps the
                    // previously parsed list.
                    categoryIndex.load();
                } catch (JSONException | NullPointerException e) {
                    // Keep the categories already loaded
                }
                ArrayList<String> grupos = categoryIndex.categories;
                grupos.size();
                adapter = new FaqExpandableAdapter(homeActivity, grupos, childs, searchKey);
                faqList.setAdapter(adapter);
                adapter.getGroupCount();
                //Groups
                if (adapter.getGroupCount() < 1) {
                    showResult(1, true);
                } else {
                    showResult(1, false);
                    // Inside this branch the group count is at least 1, so every group is expanded
                    // whatever the search text.
                    if (searchKey != null && !searchKey.equals("") || adapter.getGroupCount() > 0) {
                        int ngrupos = adapter.getGroupCount();

                        for (int i = 0; i < ngrupos; i++) {
                            faqList.expandGroup(i);
                        }
                    }
                }
            }

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

        });
        // homeActivity is used without a null check here, so this screen needs a HomeActivity
        // host.
        final Toolbar toolbar = homeActivity.toolbar;
        toolbar.setTitle(ResourceText.getString(R.string.msg_title_fragment_FAQ));
        toolbar.setSubtitle("");

        homeActivity.refreshToolbar();
        homeActivity.updateAdMargin(GlobalApplication.isVerticalLayout());
        homeActivity.setFabContainerVisible(true);
        // The wait state hides the top container and shows the spinner until the background fill
        // updates the view.
        showResult(3, true);
        // Load the FAQs in the background
        final Thread fillThread = new Thread(new FodesafTask(this, 1));
        fillThread.start();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ad is destroyed and the session store's reference is cleared, so neither outlives
        // this view.
        if (adView != null) {
            adView.destroy();
            ((GlobalApplication) GlobalApplication.appContext).getSessionManager().adView = null;
        }
        onDestroy();
    }

    @Override
    public void onPause() {
        // The ad is paused before the fragment itself pauses.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocaleHelper.setLocale(homeActivity);
        final AnalyticsTracker analyticsTracker = ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker();
        analyticsTracker.logScreenView(homeActivity, "FAQFragment");
        // The returned view replaces adView, and the later pause and destroy calls act on it.
        adView = AdHelper.showBanner(homeActivity, adView);

    }
}
