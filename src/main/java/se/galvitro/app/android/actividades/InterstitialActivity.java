/*
 * Shows full screen web content from the "extra_parameter_url" extra. The WebView stays invisible
 * until the page finishes loading. Then it is shown, and the placeholder text is replaced by the
 * "extra_parameter_title" extra. A failed main page load closes the screen. The close icon uses
 * DialogClickListener with code 1.
 */
package se.galvitro.app.android.actividades;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.DialogClickListener;
import app.core.LocaleHelper;

import se.galvitro.app.cedula.R;

public class InterstitialActivity extends AppCompatActivity {
    public static final int ZERO_CODE = 0;
    /**
     * Kept as a field so the anonymous WebViewClient can update it when loading ends.
     */
    public TextView adText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setLocale(this);
        setContentView(R.layout.pop_up_intertestialad);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final Bundle extras = getIntent().getExtras();
        final WebView pollView = findViewById(R.id.pollWebView);
        adText = findViewById(R.id.adtext);
        final ImageView closeIcon = findViewById(R.id.close_icon);
        // INVISIBLE hides a partly loaded page but keeps its space in the layout.
        pollView.setVisibility(View.INVISIBLE);
        adText.setText(R.string.msg_adtext);
        // Without extras nothing is loaded and the view stays hidden, so only the placeholder text
        // and the close icon show.
        if (extras != null) {
            extras.getString("extra_parameter_url");
            pollView.loadUrl(extras.getString("extra_parameter_url"));
        }
        pollView.getSettings().setJavaScriptEnabled(true);
        pollView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView itself follow every link, so the user stays on
                // this screen.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Without extras the placeholder msg_adtext text stays.
                if (extras != null) {
                    adText.setText(extras.getString("extra_parameter_title"));
                }
                pollView.setVisibility(WebView.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view,
                                        WebResourceRequest request,
                                        WebResourceError error) {
                // This callback fires for any failed resource, not only the main page, so only a
                // failed main page closes the screen.
                if (request.isForMainFrame()) {
                    finish();
                }
            }
        });

        closeIcon.setOnClickListener(new DialogClickListener(this, 1));
    }
}
