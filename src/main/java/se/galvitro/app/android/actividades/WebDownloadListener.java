package se.galvitro.app.android.actividades;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

import app.google.sheets.ResourceText;
import se.galvitro.app.cedula.R;

/**
 * Hands WebView downloads to the system DownloadManager and saves them into the public Downloads
 * folder.
 */
public final class WebDownloadListener implements DownloadListener {

    private final WebViewFragment fragment;

    public WebDownloadListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        try {
            DownloadManager downloadManager =
                    (DownloadManager) fragment.homeActivity.getSystemService(Context.DOWNLOAD_SERVICE);
            String downloadUrl = url.replace("blob:", "");
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
            if (!"".equals(mimetype)) {
                request.setMimeType(mimetype);
            }
            if (CookieManager.getInstance().hasCookies()) {
                // The WebView's cookies for the URL are forwarded, so the download carries the
                // page's session.
                request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(downloadUrl));
            }
            if (!"".equals(userAgent)) {
                request.addRequestHeader("User-Agent", userAgent);
            }
            // Media scanning is requested only below API 29.
            if (Build.VERSION.SDK_INT < 29) {
                request.allowScanningByMediaScanner();
            }
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                    URLUtil.guessFileName(url, contentDisposition, mimetype));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Without the service nothing is queued and downloadId keeps its old value, yet the
            // toast still appears.
            if (downloadManager != null) {
                fragment.downloadId = downloadManager.enqueue(request);
            }
            Toast.makeText(fragment.homeActivity.getApplicationContext(),
                    ResourceText.getString(R.string.msg_content_download_file_web_view_fragment),
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // A failed download is reported to the user
            String message = e.getLocalizedMessage();
            Toast.makeText(fragment.homeActivity.getApplicationContext(),
                    message != null ? message : e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
