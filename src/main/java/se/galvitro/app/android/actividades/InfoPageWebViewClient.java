/*
 * Drives the activity's WebView once a page has loaded. It injects JavaScript that waits one
 * second, collects label/value pairs from the page and passes their values to the JsRut bridge. It
 * then schedules a LicenseAndQrTask 1.5 seconds later. In vertical layout mode a progress dialog
 * is shown while that runs. Load errors only show a short toast.
 */
package se.galvitro.app.android.actividades;

import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.google.sheets.ResourceText;
import app.lookup.LicenseAndQrTask;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public final class InfoPageWebViewClient extends WebViewClient {

    public static final int DEFAULT_VALUE = 0;

    public final HomeActivity activity;

    public InfoPageWebViewClient(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Reads the title/value pairs of the page and hands them to the JsRut interface
        final String PARSER = "function sleep(ms) {\n" +
                "  return new Promise(resolve => setTimeout(resolve, ms));\n" +
                "}\n" +
                "\n" +
                "function main() {\n" +
                "  sleep(1000).then(function () { " +
                "    var titles = [...document.querySelectorAll('.fondoTituloLeftAjustado')]; " +
                "    var parsed = titles.reduce((acc, title) => {\n" +
                "        var split = title.innerText.split(':');\n" +
                "        return {...acc, [split[0]?.trim()]: split[1]?.trim() || title?.nextSibling?.nextSibling?.innerText?.trim()} " +
                "    }, {}); " +
                "    console.log(JSON.stringify(parsed)); " +
                "    JsRut.setInfo(...Object.values(parsed)); " +
                " });" +
                "}\n" +
                "\n" +
                "main();";

        activity.webView.evaluateJavascript(PARSER, null);

        boolean web_quick_mode = GlobalApplication.isVerticalLayout();
        if ( web_quick_mode ) {
            activity.showProgressDialog(null, ResourceText.getString(R.string.realizando_operacion));
        }

        final int WAIT_PAGE_LOAD = 1500;
        // The Handler uses the calling thread's looper. The task receives this client and the code
        // 1 and runs after the script's one-second wait has normally passed.
        new Handler().postDelayed(new LicenseAndQrTask(this, 1), WAIT_PAGE_LOAD);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Toast.makeText(activity, "Ha ocurrido un error!", Toast.LENGTH_SHORT).show();
    }
}
