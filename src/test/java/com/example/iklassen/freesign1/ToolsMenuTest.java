/*
 * Tests the three rows of the ToolsMenu list. Row 0 toasts whether there is a connection, row 1
 * opens the system settings for a result, and row 2 opens the app's own Settings screen. Each test
 * builds a fresh ToolsMenu and clicks rows by position.
 */
package com.example.iklassen.freesign1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsMenuTest {
    private ToolsMenu tools;
    private ListView menu;

    @Before
    public void openToolsMenu() {
        tools = Robolectric.buildActivity(ToolsMenu.class).setup().get();
        menu = tools.findViewById(R.id.Toolmenu);
    }

    @Test
    public void checkWifiToastsTheConnectionState() {
        // The first click runs on Robolectric's default network, which counts as connected. After
        // Screens.disconnect, the same row gives the other toast.
        shadowOf(menu).performItemClick(0);
        assertEquals("Wifi Connected", ShadowToast.getTextOfLatestToast());

        Screens.disconnect();
        shadowOf(menu).performItemClick(0);
        assertEquals("Wifi Not Connected Goto Settings / Device Settings", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceSettingsAsksTheSystemForResultOne() {
        shadowOf(menu).performItemClick(1);

        ShadowActivity.IntentForResult started = shadowOf(tools).getNextStartedActivityForResult();
        assertEquals(android.provider.Settings.ACTION_SETTINGS, started.intent.getAction());
        // android.provider.Settings is written in full because Settings alone names the app's own
        // class in this package.
        assertEquals(1, started.requestCode);
    }

    @Test
    public void setupCsvOpensTheAppsOwnSettings() {
        shadowOf(menu).performItemClick(2);

        assertEquals(Settings.class.getName(), shadowOf(tools).getNextStartedActivity().getComponent().getClassName());
    }
}
