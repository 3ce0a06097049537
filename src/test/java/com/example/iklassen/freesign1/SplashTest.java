/*
 * Tests Splash, the launcher activity. Splash fades its image in and opens Home either after five
 * seconds or at once from its Start button. When Back sends the app to the background, Splash
 * holds back that timed start. The tests move Robolectric's main looper clock forward with
 * idleMainLooper and read started intents one at a time, so each check sees only what happened
 * since the previous one.
 */
package com.example.iklassen.freesign1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AlphaAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** The README's start command runs this: the app starts from the launcher activity of its manifest. */
    @Test
    public void launcherStartsSplashWhichFadesInAndOpensHomeAfterFiveSeconds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long started = SystemClock.uptimeMillis();
        // Starting from the manifest's launch intent rather than from Splash.class proves that
        // Splash is the activity the launcher opens.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        assertTrue(splash instanceof Splash);
        assertTrue(shadowOf((View) splash.findViewById(R.id.imageView)).getAnimations().get(0) instanceof AlphaAnimation);
        // Playing the fade in moves the clock on, so the five seconds are counted from the start
        ShadowLooper.idleMainLooper(started + 4900 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        // The idle above stops the clock 4.9 s after started. For example, if the fade in had
        // already moved the clock 1000 ms, the looper idles 3900 ms more. At 4.9 s nothing has
        // been started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // One more second brings the clock to 5.9 s, past the five-second mark, so Home has been
        // started by now.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Start The App", ShadowToast.getTextOfLatestToast());
        assertEquals(Home.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startButtonOpensHomeAtOnceAndOnlyOnce() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        Screens.tap(splash, "Start");

        assertEquals("Start The App", ShadowToast.getTextOfLatestToast());
        assertEquals(Home.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Six more seconds start nothing else, so once Start has opened Home the timed start never
        // fires a second time.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backSendsTheHomeIntentAndHomeOpensOnlyAfterComingBack() {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        Splash splash = controller.get();

        // Back starts the system home screen. Pause and stop then act out the app going to the
        // background.
        splash.onBackPressed();
        controller.pause().stop();

        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // While the screen is stopped, six seconds pass without Home being started.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // After restart and resume, another six seconds bring the Home start, so the timer runs
        // again once the screen comes back.
        controller.restart().resume();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(Home.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
