/*
 * Tests the Settings screen, which edits the media list URL kept under medialisturl in the
 * mySettings preferences. Before each test a known URL is committed there. That lets each test
 * tell whether the screen shows the stored value, overwrites it on Save, or leaves it alone on
 * Cancel. Buttons are tapped by their label through Screens.tap, and the URL field is read back as
 * text after each step.
 */
package com.example.iklassen.freesign1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SharedPreferences saved;

    @Before
    public void saveAUrl() {
        saved = RuntimeEnvironment.getApplication().getSharedPreferences("mySettings", Context.MODE_PRIVATE);
        // commit writes synchronously, so the stored URL is already in place when open() builds
        // Settings and fills the field from it.
        saved.edit().putString("medialisturl", "https://media-host.example/csvtool/data/saved.dat").commit();
    }

    private Settings open() {
        return Robolectric.buildActivity(Settings.class).setup().get();
    }

    private static String url(Settings settings) {
        return ((TextView) settings.findViewById(R.id.editurl)).getText().toString();
    }

    @Test
    public void pastePutsTheClipboardsFirstItemInTheUrlField() {
        // The clip holds two items so the test can show that Paste takes item 0, first.dat, and
        // ignores second.dat.
        ClipData clip = ClipData.newPlainText("list", "https://media-host.example/first.dat");
        clip.addItem(new ClipData.Item("https://media-host.example/second.dat"));
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(clip);
        Settings settings = open();

        Screens.tap(settings, "Paste");

        assertEquals("https://media-host.example/first.dat", url(settings));
    }

    @Test
    public void demoThenSaveStoresTheDemoUrlAndCloses() {
        Settings settings = open();

        // Demo fills the field with the demo URL. Save then writes the field's text to
        // medialisturl and finishes the screen.
        Screens.tap(settings, "Demo");
        assertEquals("https://media-host.example/csvtool/data/demo.dat", url(settings));
        Screens.tap(settings, "Save");

        assertEquals("https://media-host.example/csvtool/data/demo.dat", saved.getString("medialisturl", null));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void showsTheSavedUrlAndCancelClosesAndStoresNothing() {
        Settings settings = open();
        // The field shows the URL stored by saveAUrl when the screen opens. The edit that follows
        // is what Cancel must not keep.
        assertEquals("https://media-host.example/csvtool/data/saved.dat", url(settings));
        ((TextView) settings.findViewById(R.id.editurl)).setText("https://media-host.example/changed.dat");

        Screens.tap(settings, "Cancel");

        assertEquals("https://media-host.example/csvtool/data/saved.dat", saved.getString("medialisturl", null));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void getPutsTheLastLineOfTheCodesFileInTheUrlFieldForSave() throws Exception {
        Settings settings = open();
        ((TextView) settings.findViewById(R.id.editcode)).setText("lesson1");

        // Get fetches a file for the code on another thread, so the test waits until the field
        // ends with demo.dat before it taps Save.
        Screens.tap(settings, "Get");
        Screens.waitFor(() -> url(settings).endsWith("demo.dat"));
        Screens.tap(settings, "Save");

        assertEquals("https://media-host.example/csvtool/data/demo.dat", saved.getString("medialisturl", null));
    }

    @Test
    public void getOnlyToastsWhileNotConnected() {
        Settings settings = open();
        ((TextView) settings.findViewById(R.id.editcode)).setText("lesson1");
        // The network is dropped after the screen opens, so the connection is checked when Get is
        // tapped. The field keeps the saved URL and the screen stays open.
        Screens.disconnect();

        Screens.tap(settings, "Get");

        assertEquals("Wifi Not Connected Goto Settings / Device Settings", ShadowToast.getTextOfLatestToast());
        assertEquals("https://media-host.example/csvtool/data/saved.dat", url(settings));
        assertFalse(settings.isFinishing());
    }
}
