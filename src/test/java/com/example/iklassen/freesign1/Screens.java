/*
 * Static helpers that every test class in the package calls. They keep no state of their own, so
 * each one works only on the activity or supplier passed in. A network dropped by disconnect stays
 * dropped for the rest of that test.
 */
package com.example.iklassen.freesign1;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Drives the screens as a user would: taps a button by its word, waits for downloads, drops the network. */
final class Screens {

    /**
     * Searches the whole window starting from the decor view, so a button anywhere in the layout
     * is found. A missing label fails the test with its word in the message rather than with a
     * null pointer.
     */
    static void tap(Activity activity, String word) {
        Button button = find(activity.getWindow().getDecorView(), word);
        assertNotNull("no button " + word, button);
        button.performClick();
    }

    /**
     * A depth-first search in child order that returns the first Button whose text equals word
     * exactly. If two buttons share a label, the one earlier in the tree wins. contentEquals
     * compares word with the CharSequence text directly.
     */
    private static Button find(View view, String word) {
        if (view instanceof Button && word.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = find(((ViewGroup) view).getChildAt(i), word);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until done holds, while other threads download. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 200 rounds of 50 ms, about 10 seconds. The real sleep gives the download
        // thread time, and idle then runs whatever that thread posted to the main looper.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more after the loop, so running out of rounds fails the test instead of
        // returning quietly.
        assertTrue(done.getAsBoolean());
    }

    static void disconnect() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info set, the app's connection checks in the tests that call this
        // report no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }
}
