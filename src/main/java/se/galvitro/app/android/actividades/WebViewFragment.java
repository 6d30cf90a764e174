/*
 * Shows a web page in a WebView and lets the user export it. onCreateView reads the fragment
 * arguments and loads the page in one of three ways: the application's token as an HTML template
 * whose {{1}} to {{8}} placeholders are filled from the person's document, a POST of a form body,
 * or a plain GET of url. The options menu saves the page as a PNG through a create-document
 * picker; onActivityResult draws that capture, frames it with composeExportImage, writes it and
 * reports to ExportResultHandler. The menu can also print the page as PDF or open sourceUrl in
 * another app. The static progressDialog is shared by view setup, image export and the handler.
 */
package se.galvitro.app.android.actividades;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.core.LocaleHelper;
import se.galvitro.app.android.actividades.helper.CrashReporter;
import se.galvitro.app.android.actividades.helper.DocumentHelper;
import se.galvitro.app.android.actividades.helper.NavigationHelper;
import se.galvitro.app.android.data.documents.Document;
import se.galvitro.app.android.data.person.Name;
import se.galvitro.app.android.data.person.Person;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.NetworkUtils;
import app.util.PreferenceStore;
import org.apache.commons.validator.routines.UrlValidator;
import web.ExportListener;
import web.LoadingWebViewClient;
import app.google.sheets.ResourceText;

public final class WebViewFragment extends BaseHomeFragment implements ExportListener {
    /**
     * Progress dialog for the webview.
     */
    public static ProgressDialog progressDialog;
    /**
     * The source URL to open in an external browser.
     */
    public String sourceUrl = "";
    /**
     * Application object taken from GlobalApplication.appContext. It supplies the token used as
     * the page template, the analytics tracker, the session manager that shows ads and the context
     * for toasts.
     */
    public final GlobalApplication app = (GlobalApplication) GlobalApplication.appContext;
    /**
     * Used for the toolbar title, the suggested PNG file name and the header line drawn by
     * composeExportImage.
     */
    public String title;
    /**
     * Page loaded by GET or POST. It is also passed to LoadingWebViewClient when the template path
     * loads inline HTML instead.
     */
    public String url;
    /**
     * Parsed as an integer to choose how the {{1}} and {{2}} placeholders are filled; it must be
     * non-empty for the template path to run.
     */
    public String code;
    /**
     * Set only when the fragment has arguments. The openMyForm branches read it again, and they
     * are reached only in that case because openMyForm otherwise stays false.
     */
    public Bundle arguments;
    public WebView webView;
    /**
     * Whether the source is type 5, whose page is built from the person's data.
     */
    public boolean isType5Source;
    /**
     * The url domain to show as subtitle.
     */
    public String domain;
    /**
     * Only a completion broadcast whose id equals this value dismisses the loading dialog. This
     * class reads it but never assigns it, so its default is 0.
     */
    public long downloadId;

    /**
     * Null until one of the load branches in onCreateView creates it; the download receiver checks
     * for null before reaching its loadingDialog.
     */
    public LoadingWebViewClient webViewClient = null;
    /**
     * Whether the URL is opened with the given send method.
     */
    public boolean openMyForm;
    public TextView errorMessageView;
    public boolean initialized = false;
    public Person person;
    /**
     * When an ad closes, runs the deferred export for the item stored in menuItem and then
     * restarts the session manager.
     */
    public AdListener adListener;
    /**
     * Menu item picked while an ad may be showing, kept so the ad listener can export it after the
     * ad closes.
     */
    public MenuItem menuItem;
    public BroadcastReceiver downloadReceiver;
    /**
     * Receives the result message of an image export; a new one is created with each view.
     */
    public ExportResultHandler resultHandler;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_layout_export_web_view, menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocaleHelper.setLocale(homeActivity);
        ((GlobalApplication) GlobalApplication.appContext).getAnalyticsTracker().logScreenView(homeActivity,
                "ViewWebFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflatern, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any WebView is created so the WebView draws its whole document, not only
        // the visible part. onActivityResult relies on this to capture the full page into a
        // bitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        final View rootView = inflatern.inflate(R.layout.fragment_view_web, container, false);
        // Report uncaught crashes
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(homeActivity));
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the extra yields -1.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
                if (downloadId == id) {
                    if (webViewClient != null) {
                        se.galvitro.app.android.actividades.helper.DialogUtils.dismissDialogSafely(webViewClient.loadingDialog, homeActivity);
                    }
                }
            }
        };
        // Registered on each view creation and unregistered in onDestroyView. The two calls must
        // stay paired, or the receiver outlives the view or unregistering throws.
        this.homeActivity.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        this.webView = rootView.findViewById(R.id.webView1);
        this.errorMessageView = rootView.findViewById(R.id.errorMessage);
        this.errorMessageView.setText(String.format("%s %s %s",
                ResourceText.getString(R.string.error_url_not_loaded_start),
                "support@mail.example",
                ResourceText.getString(R.string.error_url_not_loaded_final)));
        this.resultHandler = new ExportResultHandler(homeActivity);
        // The static dialog is replaced on each view creation. The image export, the result
        // handler and the cancelled picker all show or dismiss this same instance.
        progressDialog = new ProgressDialog(homeActivity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(ResourceText.getString(R.string.msg_content_progress));
        progressDialog.setCancelable(false); // disable dismiss by tapping outside of the dialog
        android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
        final HomeActivity activity = homeActivity;
        // The dialog is shown 300 ms later on the main thread, and only if the activity is
        // non-null and not finishing, so it is never attached to a closing window.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && activity != null && !activity.isFinishing()) {
                    progressDialog.show();
                }
            }
        }, 300L);

        // Captured now; it gets its title and subtitle once the load branch has been chosen.
        Toolbar toolbar = homeActivity.toolbar;

        this.setHasOptionsMenu(true);
        this.homeActivity.refreshToolbar();
        this.homeActivity.setFabContainerVisible(true);

        // Both views start hidden, and this method does not make them visible again; the fragment
        // itself is handed to LoadingWebViewClient below.
        this.webView.setVisibility(View.INVISIBLE);
        this.errorMessageView.setVisibility(View.INVISIBLE);
        this.webView.setDownloadListener(new WebDownloadListener(this));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Overlay the scrollbars at the edges of the view.
        this.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Remote debugging follows the FLAG_DEBUGGABLE bit, so it is on only for debuggable
        // builds.
        WebView.setWebContentsDebuggingEnabled(
                (homeActivity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        CookieManager cookieManager = CookieManager.getInstance();
        // From Lollipop on, third-party cookies are allowed per WebView; older versions only get
        // the global accept-cookie switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(this.webView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }

        this.webView.setWebChromeClient(new WebChromeClient());
        webSettings.setDomStorageEnabled(true);
        // Read the fragment arguments.
        if (getArguments() != null) {
            this.arguments = getArguments();
            this.title = this.arguments.getString("extra_parameter_title");
            this.url = this.arguments.getString("extra_parameter_url");
            this.isType5Source = this.arguments.getBoolean("extra_parameter_is_type_5_source", false);
            this.domain = this.arguments.getString("extra_parameter_domain_url", "");
            this.sourceUrl = this.arguments.getString("extra_parameter_source_url", "");
            this.code = this.arguments.getString("extra_parameter_code");
            // The template path reads this person's document without a null check, so a type 5
            // source with a code needs this extra.
            this.person = (Person) this.arguments.get("extra_parameter_person");
            this.openMyForm = this.arguments.getBoolean("extra_parameters_open_my_form");
        }
        this.adListener = new AdListener() {
            @Override
            public void onAdClosed() {
                handleExportMenuItem(menuItem, title);
                app.getSessionManager().start();
            }
        };
        // Pinch zoom stays on while the on-screen zoom buttons are hidden. Wide viewport with
        // overview mode first shows wide pages fitted to the screen.
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        // The inline template path needs all three conditions: a type 5 source, a non-empty code
        // and a non-empty token. Missing any one of them falls back to loading url by POST or GET.
        if (isType5Source && this.code != null && !this.code.equals("")) {
            boolean hasToken = this.app.token != null && !this.app.token.isEmpty();
            if (hasToken) {
                // The token itself is the HTML template; its {{n}} placeholders are replaced below
                // with values from the person's document.
                String dataUrl = this.app.token;
                Person person = this.person;
                String code = this.code;
                Document document = person.getDocument();
                // For these two token values no placeholder is replaced, and the token is loaded
                // as it stands.
                if (!dataUrl.equals("ERROR") && !dataUrl.equals("VFQ-TO")) {
                    if (dataUrl.contains("{{1}}")) {
                        // A code that is not an integer keeps the default 1, which selects the
                        // default branch below.
                        int codeFloat = 1;
                        try {
                            codeFloat = Integer.parseInt(code);
                        } catch (Exception error) {
                            Objects.requireNonNull(error.getMessage());
                        }
                        String documentTypeCode;
                        // Each listed code looks up its type code through
                        // AppUtils.getDocumentTypeCode with its own key; any other code takes the
                        // default branch.
                        switch (codeFloat) {
                            case 1007: {
                                documentTypeCode = AppUtils.getDocumentTypeCode(document, "CO_SISBEN");
                                break;
                            }
                            case 1008: {
                                documentTypeCode = AppUtils.getDocumentTypeCode(document, "CO_BDUA");
                                break;
                            }
                            case 1016: {
                                documentTypeCode = AppUtils.getDocumentTypeCode(document, "CO_SENA");
                                break;
                            }
                            case 1024: {
                                documentTypeCode = AppUtils.getDocumentTypeCode(document, "CO_CONTRALORIA");
                                break;
                            }
                            case 1021: {
                                documentTypeCode = AppUtils.getDocumentTypeCode(document, "CO_ICFES_SABER_PRO");
                                break;
                            }
                            case 1020: {
                                documentTypeCode = AppUtils.getDocumentTypeCode(document, "CO_ICFES_C1");
                                break;
                            }
                            case 1019: {
                                documentTypeCode = AppUtils.getDocumentTypeCode(document, "CO_ICFES_C2");
                                break;
                            }
                            // Later checks override earlier ones. The value starts at 1, becomes 3
                            // when the type id is 1002, then 4 on a 1005 match and 2 on a 1006
                            // match, so a document matching both 1005 and 1006 ends with 2.
                            default: {
                                documentTypeCode = "1";
                                if ("1002".equals(document.getDocumentType().getId())) {
                                    documentTypeCode = "3";
                                }
                                documentTypeCode = DocumentTypeMatcher.matchesType(document, "1005") ? "4" : documentTypeCode;
                                documentTypeCode = DocumentTypeMatcher.matchesType(document, "1006") ? "2" : documentTypeCode;
                                break;
                            }
                        }
                        // An empty lookup result falls back to 1001 before substitution.
                        // String.replace swaps every occurrence of the placeholder, and this value
                        // is not HTML-encoded.
                        documentTypeCode = !"".equals(documentTypeCode) ? documentTypeCode : "1001";
                        dataUrl = dataUrl.replace("{{1}}", documentTypeCode);
                    }
                    // {{2}} takes the document id, reformatted by AppUtils.formatRut only for code
                    // 3013. It falls back to the person's document number when the id is null or
                    // empty, and the result is HTML-encoded.
                    if (dataUrl.contains("{{2}}")) {
                        String documentNumber = document.getDocumentId();
                        int typeFloat = 1;
                        try {
                            typeFloat = Integer.parseInt(code);
                        } catch (Exception error) {
                            error.getMessage();
                        }
                        if (typeFloat == 3013) {
                            documentNumber = AppUtils.formatRut(documentNumber, "CL_NOMBRE_RUT");
                        }
                        documentNumber = documentNumber == null || "".equals(documentNumber) ? person.getDocumentNumber() : documentNumber;
                        dataUrl = dataUrl.replace("{{2}}", TextUtils.htmlEncode(documentNumber));
                    }
                    if (dataUrl.contains("{{3}}")) { // document type
                        dataUrl = dataUrl.replace("{{3}}", TextUtils.htmlEncode(document.getDocumentType().getName()));
                    }
                    // A missing name, or any missing name part, turns {{4}} to {{8}} into empty
                    // text; parts that are present are HTML-encoded.
                    Name name = document.getName();
                    boolean hasName = name != null;
                    if (dataUrl.contains("{{4}}")) {
                        dataUrl = dataUrl.replace("{{4}}", hasName && name.getFirstName() != null ? TextUtils.htmlEncode(name.getFirstName()) : "");
                    }
                    if (dataUrl.contains("{{5}}")) {
                        dataUrl = dataUrl.replace("{{5}}", hasName && name.getSecondName() != null ? TextUtils.htmlEncode(name.getSecondName()) : "");
                    }
                    if (dataUrl.contains("{{6}}")) {
                        dataUrl = dataUrl.replace("{{6}}", hasName && name.getSurename() != null ? TextUtils.htmlEncode(name.getSurename()) : "");
                    }
                    if (dataUrl.contains("{{7}}")) {
                        dataUrl = dataUrl.replace("{{7}}", hasName && name.getSecondSurename() != null ? TextUtils.htmlEncode(name.getSecondSurename()) : "");
                    }
                    if (dataUrl.contains("{{8}}")) {
                        dataUrl = dataUrl.replace("{{8}}", hasName && name.getFullName() != null ? TextUtils.htmlEncode(name.getFullName()) : "");
                    }
                }
                // The template is loaded as inline HTML with a fixed base URL, and relative links
                // in it resolve against that URL; the client is still built with url.
                this.webViewClient = new LoadingWebViewClient(this, this.url, this.homeActivity);
                this.webView.setWebViewClient(this.webViewClient);
                this.webView.loadDataWithBaseURL(
                        "https://xyz.example/app/",
                        dataUrl, "text/html", "UTF-8", null);
            }else{
                // A form opened with send method post sends the post extra as its body, encoded
                // with the platform default charset, or an empty body when the extra is absent.
                // Any other send method is a plain GET.
                if (openMyForm) {
                    String sendMethod = this.arguments.getString("extra_parameters_send_method");
                    if ("post".equals(sendMethod)) {
                        this.webViewClient = new LoadingWebViewClient(this, this.url, this.homeActivity);
                        this.webView.setWebViewClient(this.webViewClient);
                        String post = this.arguments.getString("extra_parameters_post");
                        this.webView.postUrl(this.url, post != null ? post.getBytes() : new byte[0]);
                    } else {
                        this.webViewClient = new LoadingWebViewClient(this, this.url, this.homeActivity);
                        this.webView.setWebViewClient(this.webViewClient);
                        this.webView.loadUrl(this.url);
                    }
                } else {
                    this.webViewClient = new LoadingWebViewClient(this, this.url, this.homeActivity);
                    this.webView.setWebViewClient(this.webViewClient);
                    this.webView.loadUrl(this.url);
                }
            }
        } else {
            if (openMyForm) {
                String sendMethod = this.arguments.getString("extra_parameters_send_method");
                if ("post".equals(sendMethod)) {
                    this.webViewClient = new LoadingWebViewClient(this, this.url, this.homeActivity);
                    this.webView.setWebViewClient(this.webViewClient);
                    String post = this.arguments.getString("extra_parameters_post");
                    this.webView.postUrl(this.url, post != null ? post.getBytes() : new byte[0]);
                } else {
                    this.webViewClient = new LoadingWebViewClient(this, this.url, this.homeActivity);
                    this.webView.setWebViewClient(this.webViewClient);
                    this.webView.loadUrl(this.url);
                }
            } else {
                this.webViewClient = new LoadingWebViewClient(this, this.url, this.homeActivity);
                this.webView.setWebViewClient(this.webViewClient);
                this.webView.loadUrl(this.url);
            }
        }
        String titleActionBar;
        // A null title, or the literal startActivityForResult in any letter case, gives an empty
        // toolbar title. An empty title shows url instead.
        if (this.title != null && !("startActivityForResult".equalsIgnoreCase(this.title))) {
            titleActionBar = !"".equals(this.title) ? this.title : url;
        } else {
            titleActionBar = "";
        }
        toolbar.setTitle(titleActionBar);
        // domain defaults to empty when the argument is missing, which leaves the subtitle blank.
        toolbar.setSubtitle(this.domain);
        return rootView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The "open with" item is hidden when sourceUrl is empty or the validator rejects it.
        if (this.sourceUrl.isEmpty() || !new UrlValidator().isValid(this.sourceUrl)) {
            // Assumes the menu inflated from menu_layout_export_web_view contains this item;
            // findItem returns null otherwise.
            MenuItem item = menu.findItem(R.id.action_open_with);
            item.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Outside vertical layout the export may wait for an ad. The item is stored, and if
        // tryShowAd reports an ad shown, adListener runs the export when the ad closes; otherwise
        // the export runs at once.
        if (!GlobalApplication.isVerticalLayout()) {
            this.menuItem = item;
            boolean adVisibility = this.app.getSessionManager().tryShowAd(this.homeActivity, this.adListener);
            if (!adVisibility) {
                handleExportMenuItem(item, this.title);
            }
        } else {
            handleExportMenuItem(item, this.title);
        }
        // The super result is returned whether or not an export ran.
        return super.onOptionsItemSelected(item);
    }

    public final void handleExportMenuItem(MenuItem item, String title) {
        // A null item does nothing.
        if (item != null) {
            switch (item.getItemId()) {
                case R.id.action_settings_image:
                    // The shared progress dialog stays up until ExportResultHandler, or the
                    // cancelled picker in onActivityResult, dismisses it.
                    progressDialog.show(); // Show loading..
                    // De-zoom to capture complete page
                    do {
                        // The first zoomOut runs unconditionally, then the loop repeats while
                        // zoomOut still reports a change, which leaves the page at minimum zoom.
                        this.webView.zoomOut();
                    } while (this.webView.zoomOut());

                    // Wait until zoom out is final then save webview to image
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                            intent.setType("image/png");
                            // The suggested name is the day as yyyy_MM_dd, an underscore, the
                            // title and .png. Request code 1341 routes the picked location back to
                            // onActivityResult.
                            String charSequence = DateFormat.format("yyyy_MM_dd", new Date()).toString() + "_";
                            intent.putExtra(Intent.EXTRA_TITLE, charSequence + title + ".png");
                            WebViewFragment.this.startActivityForResult(intent, 1341);
                        }
                    }, 300L);
                    break;
                case R.id.action_settings_pdf:
                    // Exceptions from building or starting the print job are caught and end the
                    // action without a message.
                    try {
                        this.app.getAnalyticsTracker().logCategorizedEvent("Exportar",
                                null,
                                "Clic Exportar", "Exportar consulta pdf");
                        PrintManager printManager = (PrintManager) WebViewFragment.this.homeActivity.getSystemService(Context.PRINT_SERVICE);
                        PrintDocumentAdapter adapter;
                        // From Lollipop on, the adapter gets a document name made of a timestamp,
                        // an underscore and the document id. If building it throws, as with a
                        // missing person, the unnamed adapter is used instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            try {
                                String date = new SimpleDateFormat("yyyy_MM_dd_HHmmss", Locale.US)
                                        .format(Calendar.getInstance().getTime());
                                adapter = this.webView.createPrintDocumentAdapter(
                                        date + "_" + this.person.getDocument().getDocumentId());
                            } catch (Exception error) {
                                adapter = this.webView.createPrintDocumentAdapter();
                                error.getMessage();
                            }
                        } else {
                            adapter = this.webView.createPrintDocumentAdapter();
                        }
                        // The job name is the app name followed directly by Document, and the job
                        // uses default print attributes.
                        printManager.print(homeActivity.getString(R.string.app_name) + "Document",
                                adapter, new PrintAttributes.Builder().build());
                    } catch (Exception printingException) {
                    }
                    break;
                case R.id.action_open_with:
                    // Needs a network connection. The item is visible only when sourceUrl passed
                    // the validator in onPrepareOptionsMenu. If viewUri returns false, no app
                    // opened the page and a separate toast says so.
                    if (NetworkUtils.isNetworkAvailable()) {
                        this.app.getAnalyticsTracker().logCategorizedEvent("clic_opcion_abrir_con", null, null, null);
                        Toast.makeText(this.app, ResourceText.getString(R.string.message_opening_external_browser), Toast.LENGTH_LONG).show();
                        String downloadUrl = this.sourceUrl;
                        Uri uri = Uri.parse(downloadUrl);
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("html");
                        boolean isViewReportStart = NavigationHelper.viewUri(WebViewFragment.this.homeActivity, uri, mimeType);
                        if (!isViewReportStart) {
                            Toast.makeText(this.app, ResourceText.getString(R.string.no_browser_found), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        DialogUtils.showConnectionError(this.homeActivity);
                    }
                    break;
            }
        }
    }

    /**
     * Unregisters the download receiver.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registerReceiver call in onCreateView: each created view registers once, so
        // each destroyed view unregisters once.
        this.homeActivity.unregisterReceiver(this.downloadReceiver);
    }

    /**
     * Handler to dismiss export progress UI.
     */
    public static final class ExportResultHandler extends Handler {
        public final Activity activity;

        /**
         * The no-argument Handler constructor binds to the creating thread's looper, here the main
         * thread from onCreateView, so messages are handled on the UI thread.
         */
        public ExportResultHandler(HomeActivity homeActivity) {
            this.activity = homeActivity;
        }

        @Override
        public void handleMessage(Message message) {
            // The shared progress dialog is dismissed for every message, whether the export
            // succeeded or failed.
            progressDialog.dismiss();
            // A null obj is the failure signal. onActivityResult sends what 2 with no obj when
            // capturing or writing failed.
            if (message.obj != null) {
                switch (message.what) {
                    case 1:
                        // what 1 carries a file path. A DocumentHelper.openFile result of 4 and a
                        // missing activity to handle the file both end in the same open-error
                        // toast.
                        String filePath = (String) message.obj;
                        try {
                            int result = DocumentHelper.openFile(activity, filePath);
                            if (result == 4) {
                                Toast.makeText(activity,
                                        ResourceText.getString(R.string.msg_web_view_fragment_content_error_open_file),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(activity,
                                    ResourceText.getString(R.string.msg_web_view_fragment_content_error_open_file),
                                    Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        // Image exported
                        Uri uri = (Uri) message.obj;
                        String uriString = uri.toString();
                        // save the selected file uri
                        PreferenceStore.savePreference("uri_selected_source_report", uriString);
                        DocumentHelper.openUri(activity, uri, "image/*");
                        break;
                }
            } else {
                Toast.makeText(activity,
                        ResourceText.getString(R.string.msg_web_view_fragment_content_error_export),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Produces the image used as capture output.
     */
    public final Bitmap composeExportImage(final Bitmap picture, final String title, String date) {
        // A null capture, as produced when the bitmap could not be created, yields null with no
        // header drawn.
        if (picture == null) {
            return null;
        }
        final Paint title_paint;
        Bitmap icon = null;
        Bitmap bmOverlay = null;
        try {
            // The overlay is 90 pixels taller than the page to hold the header band: a 1080 x 3000
            // page gives a 1080 x 3090 image. RGB_565 has no alpha channel.
            bmOverlay = Bitmap.createBitmap(picture.getWidth(), picture.getHeight() + 90, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bmOverlay);
            // Without an activity or resources the band falls back to blue. The icon decode below
            // still reads the activity's resources, and any exception there makes the method
            // return null.
            if (this.homeActivity != null && this.homeActivity.getResources() != null) {
                canvas.drawColor(this.homeActivity.getResources().getColor(R.color.colorFondoSplash));
            } else {
                canvas.drawColor(Color.BLUE);
            }
            Paint paint = new Paint();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            // inScaled false keeps the icon at its stored pixel size; the matrix then scales it to
            // 15 percent and places it at 10, 5.
            icon = BitmapFactory.decodeResource(this.homeActivity.getResources(), R.drawable.ic_pdf_export, options);
            final Matrix matrix = new Matrix();
            matrix.preTranslate(10, 5);
            matrix.preScale(0.15f, 0.15f);
            canvas.drawBitmap(icon, matrix, paint);
            title_paint = new Paint();
            title_paint.setTextSize(24);
            title_paint.setColor(Color.WHITE);
            title_paint.setTypeface(Typeface.DEFAULT_BOLD);
            // Header text sits at fixed pixel positions: the report title at x 95, y 43, the
            // subtitle with the page title at y 67, and the date at x 505, y 43.
            canvas.drawText(
                    ResourceText.getString(R.string.msg_web_view_fragment_pdf_report_title),
                    95, 43, title_paint);
            canvas.drawText(ResourceText.getString(R.string.msg_web_view_fragment_pdf_report_subtitle)
                    + " " + title, 95, 67, title_paint);

            Paint paint_date = new Paint();
            paint_date.setTextSize(20);
            paint_date.setColor(Color.WHITE);
            canvas.drawText(date, 505, 43, paint_date);

            // The page is drawn under the band, starting at y 90.
            canvas.drawBitmap(picture, 0, 90, paint_date);
            // A copy is returned because the finally block recycles the overlay and the icon on
            // every exit, including this one. The caller owns the copy, and the input picture is
            // left to the caller.
            return bmOverlay.copy(bmOverlay.getConfig(), true);
        } catch (Exception ex) {
            if (icon != null) {
                icon.recycle();
            }
            if (bmOverlay != null) {
                bmOverlay.recycle();
            }
            return null;
        } finally {
            if (icon != null) {
                icon.recycle();
            }
            if (bmOverlay != null) {
                bmOverlay.recycle();
            }
        }
    }

    /**
     * Handles the intent result for Capture Activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LocaleHelper.setLocale(homeActivity);
        switch (requestCode) {
            // 1341 is the request code of the PNG save picker started by the image export.
            case 1341:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // on below line we are checking if the intent
                        // is null or data is null or not.
                        if (data == null || data.getData() == null) {
                            return;
                        }
                        this.app.getAnalyticsTracker().logCategorizedEvent(
                                "Exportar",
                                null,
                                "Clic Exportar", "Exportar consulta imagen");
                        final Message message = new Message();
                        final String title = this.title;
                        final Uri fileUrl = data.getData();
                        float width, height;
                        Bitmap outPicture = null;
                        try {
                            // The capture height converts content height to pixels: content height
                            // 2000 at density 2.625 gives 2000 × 2.625 + 0.5 = 5250.5, truncated
                            // to 5250. A zero size makes createBitmap throw, which leaves
                            // outPicture null.
                            width = this.webView.getWidth();
                            height = this.webView.getContentHeight();
                            float density = WebViewFragment.this.homeActivity.getResources().getDisplayMetrics().density;
                            height = (float) ((height * density) + 0.5);
                            outPicture = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.RGB_565);
                            Canvas canvas = new Canvas(outPicture);
                            this.webView.draw(canvas);

                        } catch (Exception exception) {
                            outPicture = null;
                        }

                        final Bitmap finalOutPicture = outPicture;
                        // This timestamp becomes the date text drawn in the header. It is not the
                        // saved file's name, which the user chose in the picker.
                        final String filename = new SimpleDateFormat("yyyy_MM_dd_HHmmss", Locale.US)
                                .format(Calendar.getInstance().getTime());

                        Bitmap finalPicture = null;
                        try {
                            finalPicture = composeExportImage(finalOutPicture, title, filename);
                            if (finalPicture != null) {
                                final Bitmap finalOutPicture1 = finalPicture;
                                boolean written = false;
                                // try-with-resources closes the stream, and a null stream from the
                                // resolver leaves written false. PNG is lossless, so the quality
                                // value 50 has no effect.
                                try (final OutputStream outputStream = WebViewFragment.this.homeActivity.getContentResolver().openOutputStream(fileUrl)) {
                                    if (outputStream != null) {
                                        written = finalOutPicture1.compress(Bitmap.CompressFormat.PNG, 50, outputStream);
                                        outputStream.flush();
                                    }
                                }
                                // obj is set only after a successful write. On any failure before
                                // this point, the handler gets null and shows the export error.
                                if (written) {
                                    message.obj = fileUrl;
                                }
                            }
                        } catch (Exception ignored) {
                        } finally {
                            // The composed copy belongs to this method and is recycled once
                            // writing has finished or failed.
                            if (finalPicture != null) {
                                finalPicture.recycle();
                            }
                        }
                        // report the export result
                        message.what = 2;
                        // what 2 is sent whatever the outcome, so ExportResultHandler always
                        // dismisses the progress dialog for a picked location.
                        this.resultHandler.sendMessage(message);
                        break;
                    case Activity.RESULT_CANCELED:
                        // Cancelling the picker dismisses the progress dialog shown when the image
                        // export began.
                        progressDialog.dismiss();
                        break;
                }
                break;
            default:
                break;
        }
    }
}
