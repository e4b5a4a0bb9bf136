/*
 * Opens a WebView on a registration page and passes the phone number saved under MYPHONE in the
 * my_data preferences as a query parameter. Links clicked in the page load in the same WebView.
 */
package zps.nghia_code.VitaXNK_BD;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Register extends AppCompatActivity {
String prefname="my_data";
    private WebView webview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Lấy số điện thoại đã lưu
        SharedPreferences sharedPrefs = getSharedPreferences(prefname, Setting.MODE_PRIVATE);
        // If no phone has been saved, "000" is sent instead.
        String phone = sharedPrefs.getString("MYPHONE", "000");
        webview = findViewById(R.id.webview);
        webview.setWebViewClient(new MyBrowser());
        webview.getSettings().setLoadsImagesAutomatically(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Uri.encode escapes reserved characters, so a value such as "+84 9" is sent as
        // "%2B84%209".
        String nDev="&Tel="+Uri.encode(phone);
        // The query string is built by plain concatenation: MainActivity.toadogps is inserted as
        // is, followed by "&Tel=" and the URL-encoded phone value.
        String vxn = "https://produce-portal.example/infomation?Dev=Android"  + MainActivity.toadogps+ nDev;
        webview.loadUrl(vxn);
    }
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation inside this WebView instead
            // of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
