/*
 * Checks Home's main menu under Robolectric: the label on each row, the screen that a click on
 * each row starts, the toast that replaces opening the media list when there is no network, and
 * the warning on a first back press. Each test gets a fresh Home built through setup(), which runs
 * create, start and resume. The MainMenu list is looked up from that Home.
 */
package com.example.iklassen.freesign1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Home home;
    private ListView menu;

    @Before
    public void openHome() {
        home = Robolectric.buildActivity(Home.class).setup().get();
        menu = home.findViewById(R.id.MainMenu);
    }

    /**
     * Clicks a row and returns the class name of the activity that the click started.
     * getNextStartedActivity takes the recorded intent off Robolectric's queue, so three calls in
     * a row each read their own click. If no activity was started, it returns null and the test
     * fails on getComponent.
     */
    private String opened(int row) {
        shadowOf(menu).performItemClick(row);
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachRowOpensItsScreen() {
        // getView with a null convertView builds a fresh row. The cast holds only while the
        // adapter's rows are plain TextViews.
        assertEquals("Media List", ((TextView) menu.getAdapter().getView(0, null, menu)).getText().toString());
        assertEquals("Settings", ((TextView) menu.getAdapter().getView(1, null, menu)).getText().toString());
        assertEquals("Learning", ((TextView) menu.getAdapter().getView(2, null, menu)).getText().toString());

        assertEquals(Media.class.getName(), opened(0));
        assertEquals(ToolsMenu.class.getName(), opened(1));
        assertEquals(Learn.class.getName(), opened(2));
    }

    @Test
    public void mediaListOnlyToastsWhileNotConnected() {
        // Home was already open before this call, so the connection is checked when the row is
        // clicked. The click gives the toast and starts no intent.
        Screens.disconnect();

        shadowOf(menu).performItemClick(0);

        assertEquals("Wifi Not Connected Goto Settings / Device Settings", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void firstBackPressOnlyWarns() {
        // A single press only shows the toast. Home neither finishes nor starts another screen.
        home.onBackPressed();

        assertEquals("Press the back button once again to close the application.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }
}
