/*
 * Opens one media link from the list in a full-screen WebView. onCreate reads the link that Media
 * passes under the extra "key". It loads the link when it is an http or https address, and
 * otherwise shows an inline error page. The WebViewClient makes the view visible when a page
 * finishes, blocks every further navigation with an error page, and shows an error page on load
 * errors. Until one of these happens, only the progress bar is visible.
 */
package com.example.iklassen.freesign1;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

public class Webview extends AppCompatActivity {

    private WebView webView;
    /**
     * Stays empty unless the starting intent carries the "key" extra.
     */
    String Weblink="";
    ProgressBar simpleProgressBar;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        simpleProgressBar = findViewById(R.id.progressBar2);

        webView = findViewById(R.id.Webview1);
        webView.getSettings().setJavaScriptEnabled(true);  //enable javascript if required
        webView.setVisibility(View.GONE);
        // This calls the private no-argument setImmersive below, not the Activity method.
        this.setImmersive();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Weblink = extras.getString("key");
        }
        // isNetworkUrl accepts only http and https addresses. An empty link, a missing extra or a
        // file path all fall through to error 3.
        if(URLUtil.isNetworkUrl(Weblink)){
            webView.loadUrl(Weblink);
        }else{
            showerrorpage("ERROR 3 LOADING URL");

        }
        // ***********Web View Control**************
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                simpleProgressBar.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);

            }

            // any navigation away from the loaded page is blocked and reported
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                showerrorpage("ERROR 2 LOADING URL");
                // Returning true keeps the WebView from following the link, and the error page
                // replaces the current page.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                simpleProgressBar.setVisibility(View.GONE);
                showerrorpage("ERROR 1 LOADING URL");
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        });
    }//end oncreate

    public void showerrorpage(String serror){

        String mycontent = "<html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" /></head>"
                + "<body><br><br><br>"
                + "<h4><center>" + serror
                            + "<br><br>Check  URL in Medial List"
                            + "<br>Check Internet Connection</center></h4>"
                + "</body></html>";

        // loadData replaces the WebView content, so any page still loading is dropped in favour of
        // the error text.
        webView.loadData(mycontent, "text/html", "UTF-8");

        webView.setVisibility(View.VISIBLE);

    }

public void onBackPressed() {
    showmymessage("Backup Pressed");
    // Clears the WebView cache, including the files on disk, so the next link opened loads fresh.
    webView.clearCache(true);
    finish();
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
}

public void showmymessage(String smessage){
    Toast.makeText(Webview.this, smessage, Toast.LENGTH_SHORT).show();

}

private void setImmersive() {
    // return if API is too low to support it
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
        return;
    }
    int newUiOptions = getWindow().getDecorView().getSystemUiVisibility();

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        // Each flag is applied only on API levels that define it, and it is combined with XOR
        // against the window's current visibility bits.
        newUiOptions  ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // Hide nav bar
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        newUiOptions  ^= View.SYSTEM_UI_FLAG_FULLSCREEN; // Hide status bar
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        newUiOptions  ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;  // New option for immersive mode
    }

    getWindow().getDecorView().setSystemUiVisibility(newUiOptions);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        // This is Activity.setImmersive(boolean), a different method from this one. It marks the
        // activity as immersive.
        this.setImmersive(true);
    }

    }
}//end class
