/*
 * Drives the About Us, menu and navigation-icon screens in Robolectric and checks which intent
 * each click starts. The helper click presses a view and takes the intent that click produced, and
 * assertView compares its action, data and browsable category. Menu rows are checked through
 * Screens.follow, which asserts the started screen and then builds it from that same intent. The
 * tests share no state, since each one builds its own activities.
 */
package es.sellavan.movilidad.android.upp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutAndMenuTest {

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns from the queue, so
     * consecutive clicks on one activity are each checked against their own intent only.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertView(Intent intent, String url, boolean browsable) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        // The browsable flag separates website links, expected with CATEGORY_BROWSABLE, from
        // profile links, expected without it.
        assertEquals(browsable, intent.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void aboutUsLinksOpenTheirProfilesAndSites() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TextView intro = about.findViewById(R.id.textView_entradilla_about_us);
        // Expects the intro text at 16 sp: the pixel size is 16 times scaledDensity, so at a scale
        // of 2 the view must report 32 px.
        assertEquals(16f * intro.getResources().getDisplayMetrics().scaledDensity, intro.getTextSize(), 0.01f);

        assertView(click(about, R.id.link_twitter_rafi), AboutUsActivity.RAFISANTOS_TWITTER_URL, false);
        assertView(click(about, R.id.link_twitter_ier), AboutUsActivity.IER_TWITTER_URL, false);
        assertView(click(about, R.id.link_twitter_unifikas), AboutUsActivity.UNIFIKAS_TWITTER_URL, false);
        assertView(click(about, R.id.link_web_ier), AboutUsActivity.IER_WEB_URL, true);
        assertView(click(about, R.id.link_web_unifikas), AboutUsActivity.UNIFIKAS_WEB_URL, true);
        assertView(click(about, R.id.link_linkedin_unifikas), AboutUsActivity.UNIFIKAS_LINKEDIN_URL, false);
    }

    @Test
    public void twitterOpensTheAppWhenItIsInstalled() {
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The package is installed only after setup, so the expected deep link appears only if the
        // activity checks for the app when the link is clicked.
        shadowOf(about.getPackageManager()).installPackage(twitter);

        Intent intent = click(about, R.id.link_twitter_ier);
        assertView(intent, "twitter://user?user_id=" + AboutUsActivity.IER_TWITTER_USERID, false);
        // The deep-link intent is also expected to carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void menuRowsLinksAndClosing() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.navigation_imageview).performClick();
        MenuActivity menu = Screens.follow(home, MenuActivity.class);
        // The menu is expected to slide in with from_left_in as its pending enter animation.
        assertEquals(R.anim.from_left_in, shadowOf(menu).getPendingTransitionEnterAnimationResourceId());

        // The same menu instance serves all four row clicks, and each follow consumes the intent
        // its row started.
        menu.findViewById(R.id.relativeLayout_test).performClick();
        Screens.follow(menu, TestActivity.class);
        menu.findViewById(R.id.relativeLayout_community).performClick();
        Screens.follow(menu, CommunityActivity.class);
        menu.findViewById(R.id.relativeLayout_aboutUs).performClick();
        Screens.follow(menu, AboutUsActivity.class);
        menu.findViewById(R.id.menuLogoColor).performClick();
        Screens.follow(menu, HomeActivity.class);

        assertView(click(menu, R.id.imageButton_twitter), MenuActivity.IER_TWITTER_URL, false);
        assertView(click(menu, R.id.imageButton_facebook), MenuActivity.IER_FACEBOOK_URL, false);
        assertView(click(menu, R.id.imageButton_linkedIn), MenuActivity.IER_LINKEDIN_URL, false);

        menu.findViewById(R.id.image_view_cancel).performClick();
        // The cancel icon ends the menu instead of starting another screen.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void menuFinishesWhenPaused() {
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
        controller.pause();
        // setup runs the menu through resume, so a single pause is enough to expect it to finish.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void everyScreenMenuIconOpensMenu() {
        // Each screen is built fresh, so only its own navigation icon can have started the menu.
        for (Class<? extends Activity> screen : List.of(HomeActivity.class, TestActivity.class,
                TestReportActivity.class, CommunityActivity.class, AboutUsActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.findViewById(R.id.navigation_imageview).performClick();
            Screens.follow(activity, MenuActivity.class);
        }
    }
}
