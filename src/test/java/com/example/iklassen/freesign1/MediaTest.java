/*
 * Tests the Media screen. Media reads the media list URL from the mySettings preferences,
 * downloads that file off the main thread and fills Medialist with one title per row; each row
 * opens its link in Webview. One test starts with empty preferences and expects Media to save the
 * default URL. The other test saves a URL through the Settings screen first, so both screens must
 * agree on the preferences name and the medialisturl key.
 */
package com.example.iklassen.freesign1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    /**
     * Reads the text1 view inside a row, because here each row is a layout that holds that view
     * rather than a bare TextView.
     */
    private static String title(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.text1)).getText().toString();
    }

    @Test
    public void firstOpenListsTheDefaultFilesTitlesAndEachRowOpensItsLink() throws Exception {
        // With no saved URL, Media writes the default URL into mySettings during setup and shows a
        // toast saying so.
        Media media = Robolectric.buildActivity(Media.class).setup().get();
        SharedPreferences saved = media.getSharedPreferences("mySettings", Context.MODE_PRIVATE);
        assertEquals("https://media-host.example/csvtool/data/demo.dat", saved.getString("medialisturl", null));
        assertTrue(ShadowToast.showedToast("Using Default Media List"));

        ListView list = media.findViewById(R.id.Medialist);
        // The download runs on another thread. The test polls until the list holds two rows,
        // idling the main looper between checks so that posted updates reach the list.
        Screens.waitFor(() -> list.getCount() == 2);
        assertTrue(ShadowToast.showedToast("File exists!"));
        // The rows without a comma, and with two, are left out
        assertEquals("Welcome", title(list, 0));
        assertEquals("Greetings", title(list, 1));

        // Row 1 is Greetings, and the link it opens is passed to Webview as the extra named key.
        shadowOf(list).performItemClick(1);
        Intent opened = shadowOf(media).getNextStartedActivity();
        assertEquals(Webview.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://media-host.example/media/greetings.html", opened.getStringExtra("key"));
    }

    @Test
    public void loadsTheUrlSavedInSettingsAndClosesWhenTheHostLacksIt() throws Exception {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        ((TextView) settings.findViewById(R.id.editurl)).setText("https://media-host.example/csvtool/data/missing.dat");
        // Save stores the missing.dat URL in mySettings before Media is built, so Media loads that
        // URL instead of the default.
        Screens.tap(settings, "Save");

        Media media = Robolectric.buildActivity(Media.class).setup().get();
        // When the host has no such file, Media shows the error toast and finishes itself, which
        // leaves the list empty and stores no default.
        Screens.waitFor(media::isFinishing);

        assertTrue(ShadowToast.showedToast("Error Finding CVS File"));
        assertFalse(ShadowToast.showedToast("Using Default Media List"));
        assertEquals(0, ((ListView) media.findViewById(R.id.Medialist)).getCount());
    }
}
