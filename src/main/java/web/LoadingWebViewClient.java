package web;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import se.galvitro.app.android.actividades.HomeActivity;
import se.galvitro.app.android.actividades.WebViewFragment;
import se.galvitro.app.android.actividades.helper.DialogUtils;

/**
 * The WebViewClient of a source page: shows the loading dialog while a page loads, shows the page
 * once it has loaded, or the error text when it could not be loaded. A navigation that ends in a
 * download finishes no page, so its dialog stays until the download completes.
 */
public final class LoadingWebViewClient extends WebViewClient {
    public final WebViewFragment fragment;
    public final HomeActivity activity;
    public final ProgressDialog loadingDialog;
    public boolean failed = false;

    /**
     * @param url the address first loaded into the page
     */
    public LoadingWebViewClient(WebViewFragment fragment, String url, HomeActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
        this.loadingDialog = WebViewFragment.progressDialog;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.failed = false;
        if (this.loadingDialog != null && !this.loadingDialog.isShowing() && !this.activity.isFinishing()) {
            this.loadingDialog.show();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!this.failed) {
            this.fragment.errorMessageView.setVisibility(View.INVISIBLE);
            view.setVisibility(View.VISIBLE);
        }
        DialogUtils.dismissDialogSafely(this.loadingDialog, this.activity);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        this.failed = true;
        view.setVisibility(View.INVISIBLE);
        this.fragment.errorMessageView.setVisibility(View.VISIBLE);
        DialogUtils.dismissDialogSafely(this.loadingDialog, this.activity);
    }
}
