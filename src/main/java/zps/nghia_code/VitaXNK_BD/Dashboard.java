/*
 * Loads the page in link into the layout's WebView once, at creation, with JavaScript and
 * automatic image loading switched on.
 */
package zps.nghia_code.VitaXNK_BD;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the portal home page in a WebView; links stay inside it.
 */
public class Dashboard extends AppCompatActivity {
    /**
     * Non-final so a subclass can set another page in an instance initializer, which runs before
     * onCreate passes it to loadUrl.
     */
    String link = "https://portal.example/info";
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        webview = findViewById(R.id.webview);
        webview.setWebViewClient(new WebViewClient());
        webview.getSettings().setLoadsImagesAutomatically(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.loadUrl(link);
    }
}
