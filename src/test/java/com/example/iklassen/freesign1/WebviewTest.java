/*
 * Tests Webview, which loads the link passed as the extra named key and keeps the view hidden
 * until the page finishes. Otherwise it shows an error page through loadData with a numbered
 * message: 3 for a missing or non-network link, 2 for navigation away, and 1 for a load error.
 */
package com.example.iklassen.freesign1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebviewTest {
    private static final String LINK = "https://media-host.example/media/welcome.html";

    /**
     * A null link leaves the extra out entirely, so Webview finds no key at all.
     */
    private static WebView open(String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Webview.class);
        if (link != null) {
            intent.putExtra("key", link);
        }
        return Robolectric.buildActivity(Webview.class, intent).setup().get().findViewById(R.id.Webview1);
    }

    /**
     * An error page leaves the WebView visible. The text read is the data of the last loadData
     * call, so only the newest error is checked.
     */
    private static String errorShown(WebView web) {
        assertEquals(View.VISIBLE, web.getVisibility());
        return shadowOf(web).getLastLoadData().data;
    }

    @Test
    public void loadsTheLinkAndShowsItWhenThePageFinishes() {
        WebView web = open(LINK);

        assertEquals(LINK, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, web.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, LINK);
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void missingOrNonNetworkLinkShowsError3() {
        WebView missing = open(null);
        assertNull(shadowOf(missing).getLastLoadedUrl());
        assertTrue(errorShown(missing).contains("ERROR 3 LOADING URL"));

        // A file: URL counts as a non-network link, so it gets the same error as no link and
        // nothing is loaded by URL.
        WebView file = open("file:///sdcard/welcome.html");
        assertNull(shadowOf(file).getLastLoadedUrl());
        assertTrue(errorShown(file).contains("ERROR 3 LOADING URL"));
    }

    @Test
    public void navigationAwayIsRefusedWithError2() {
        WebView web = open(LINK);

        // Returning true means Webview handles the navigation itself, so the other page is never
        // loaded and the error page is shown instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://media-host.example/other.html"));
        assertTrue(errorShown(web).contains("ERROR 2 LOADING URL"));
    }

    @Test
    public void loadErrorShowsError1() {
        WebView web = open(LINK);
        // The progress bar is found through the WebView's parent, so this lookup works only while
        // both views share that layout.
        View progress = ((View) web.getParent()).findViewById(R.id.progressBar2);

        // The four-argument onReceivedError is called directly with a host lookup failure. The
        // error page replaces the page, and the progress bar is hidden.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "no host", LINK);

        assertTrue(errorShown(web).contains("ERROR 1 LOADING URL"));
        assertEquals(View.GONE, progress.getVisibility());
    }
}
