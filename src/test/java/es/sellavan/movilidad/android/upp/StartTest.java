/*
 * Launches the app from the launcher intent, waits out the splash delay and checks the home screen
 * when no score has been saved yet.
 */
package es.sellavan.movilidad.android.upp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeAfterSplashAndPromptStartsTest() throws Exception {
        Activity splash = Screens.launch();
        assertEquals(SplashActivity.class, splash.getClass());

        // Idles one millisecond short of the splash delay to show that nothing starts early, then
        // advances the last millisecond.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_TIME_MILLIS - 1));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        HomeActivity home = Screens.follow(splash, HomeActivity.class);
        assertEquals(true, splash.isFinishing());

        // No score yet: the report button is grey and does nothing, the prompt opens the test.
        ImageButton report = home.findViewById(R.id.imgbtn_report);
        // Without a saved score the report button shows the grey ic_results2 icon.
        assertEquals(R.mipmap.ic_results2, shadowOf(report.getDrawable()).getCreatedFromResId());
        report.performClick();
        // Uses peek, which leaves the queue unchanged, to confirm the click started nothing.
        assertNull(shadowOf(home).peekNextStartedActivity());
        Button prompt = home.findViewById(R.id.button_test_init);
        assertEquals(true, prompt.isShown());
        prompt.performClick();
        Screens.follow(home, TestActivity.class);
    }
}
