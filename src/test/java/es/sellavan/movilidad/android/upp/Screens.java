package es.sellavan.movilidad.android.upp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Moves between the app's screens as Android would: each screen is built from the intent that
 * the previous one started.
 */
final class Screens {

    private Screens() {}

    /** Asserts that the next screen started by {@code from} is {@code screen}, and opens it. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Saves a score as a finished test does. */
    static void saveScore(int score) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("lastTestScore", score).commit();
    }
}
