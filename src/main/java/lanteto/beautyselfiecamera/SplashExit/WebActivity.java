/*
 * Loads the page at Glob.privacy_link in a full-screen WebView; the plain WebViewClient keeps link
 * taps inside this view instead of handing them to a browser.
 */
package lanteto.beautyselfiecamera.SplashExit;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy policy page.
 */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(Glob.privacy_link);
    }
}
