/*
 * Shows a fixed help page in a WebView and keeps the view hidden behind a progress bar until the
 * page finishes loading. The WebViewClient makes the view visible when a page finishes. It
 * replaces any link the page tries to follow with an inline error page, and shows the same kind of
 * error page when loading fails. showerrorpage builds that page as HTML text and loads it into the
 * same WebView.
 */
package com.example.iklassen.freesign1;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

public class Learn extends AppCompatActivity {
    ProgressBar simpleProgressBar;
    private WebView webView2;
    /**
     * Help page address. It is fixed here, not read from the saved settings that Media uses.
     */
    String Weblink = "https://media-host.example/help/index.html";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        setContentView(R.layout.activity_learn);

        simpleProgressBar = findViewById(R.id.progressBar2);

        webView2 = findViewById(R.id.Webview2);
        webView2.getSettings().setJavaScriptEnabled(true);  //enable javascript if required
        // Kept hidden so that only the progress bar shows, until onPageFinished or showerrorpage
        // makes the view visible.
        webView2.setVisibility(View.GONE);

        webView2.loadUrl(Weblink);
        if(!URLUtil.isValidUrl(Weblink)){
            showerrorpage("ERROR 3 LOADING URL");

        }
        // ***********Web View Control**************
        webView2.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                simpleProgressBar.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);

            }

            // any navigation away from the loaded page is blocked and reported
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                showerrorpage("ERROR 2 LOADING URL");
                // Returning true tells the WebView the app has handled the URL, so the tapped link
                // never loads and the error page takes its place.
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

        // The error label is inserted into the HTML as it is. For example, "ERROR 1 LOADING URL"
        // becomes the first line of the centred heading, followed by the two hint lines.
        String mycontent = "<html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" /></head>"
                + "<body><br><br><br>"
                + "<h4><center>" + serror
                + "<br><br>Check  URL in Medial List"
                + "<br>Check Internet Connection</center></h4>"
                + "</body></html>";

        webView2.loadData(mycontent, "text/html", "UTF-8");

        webView2.setVisibility(View.VISIBLE);

    }



    public void onBackPressed() {
        showmymessage("Backup Pressed");
        // Clears the WebView cache, including the files on disk, so the next visit fetches the
        // help page again before the screen closes.
        webView2.clearCache(true);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    public void showmymessage(String smessage){
        Toast.makeText(Learn.this, smessage, Toast.LENGTH_SHORT).show();

    }
}//end main
