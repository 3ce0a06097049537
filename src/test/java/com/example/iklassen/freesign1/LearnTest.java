/*
 * Checks that Learn starts loading its help page with the WebView hidden behind a visible progress
 * bar. It then checks that the page-finished callback swaps which of the two is shown.
 */
package com.example.iklassen.freesign1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LearnTest {

    @Test
    public void loadsTheHelpPageBehindTheProgressBarAndShowsItWhenFinished() {
        Learn learn = Robolectric.buildActivity(Learn.class).setup().get();
        WebView web = learn.findViewById(R.id.Webview2);
        View progress = learn.findViewById(R.id.progressBar2);

        assertEquals("https://media-host.example/help/index.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, progress.getVisibility());

        // Robolectric does not load pages, so the test calls the activity's own WebViewClient by
        // hand to act out the end of loading.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://media-host.example/help/index.html");
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());
    }
}
