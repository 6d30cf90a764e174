/*
 * Handles a click by kind. Kind 0 works on an EventsFragment: when a network is available, it
 * shows a toast and opens a fixed link in an external app through NavigationHelper.viewUri, with
 * the html MIME type as a hint. A second toast follows if no app handles the link, and without a
 * network a connection-error dialog is shown instead. Any other kind moves a tutorial activity's
 * pager back one page.
 */
package se.galvitro.app.android.actividades;

import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import app.util.DialogUtils;
import app.util.NetworkUtils;
import se.galvitro.app.android.actividades.helper.NavigationHelper;
import se.galvitro.app.android.actividades.tutorialFAB.ContenedorTutorialFABActivity;
import se.galvitro.app.cedula.R;
import app.google.sheets.ResourceText;

public final class BrowserClickListener implements View.OnClickListener {

    /** The kind. */
    public final int kind;
    
    /** The target. */
    public final Object target;
    
    /**
     * Instantiates a new browser click listener.
     *
     * @param target the target
     * @param kind the kind
     */
    public BrowserClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                EventsFragment eventsFragment = (EventsFragment) this.target;
                // Connectivity is checked first, so no view intent is attempted while offline.
                if (NetworkUtils.isNetworkAvailable()) {
                    Toast.makeText(eventsFragment.getHomeActivity(), ResourceText.getString(R.string.message_opening_external_browser),
                            Toast.LENGTH_LONG).show();
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    String ext = "html";
                    // MimeTypeMap returns null for an unknown extension. In that case viewUri
                    // receives null as the type.
                    String type = mime.getMimeTypeFromExtension(ext);
                    String link = "https://youtube.com/shorts/HSliCqM7J04";
                    Uri uri = Uri.parse(link);
                    boolean result = NavigationHelper.viewUri(eventsFragment.getHomeActivity(), uri, type);
                    // A false result from viewUri is the only case that shows the no-browser
                    // toast.
                    if (!result) {
                        Toast.makeText(eventsFragment.getHomeActivity(), ResourceText.getString(R.string.no_browser_found),
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    DialogUtils.showConnectionError(eventsFragment.getHomeActivity());
                }
                break;
            default:
                ContenedorTutorialFABActivity contenedorTutorialFABActivity = (ContenedorTutorialFABActivity) this.target;
                // Moves the pager to the page before currentPage.
                contenedorTutorialFABActivity.viewPager.setCurrentItem(contenedorTutorialFABActivity.currentPage - 1);
                break;
        }
    }
}
