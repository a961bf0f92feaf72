/*
 * Covers the resilience test from opening to score, and the screens that read the saved score:
 * Home, TestReport and the menu's report row. Results pass through the default SharedPreferences
 * under lastTestScore and lastTestTime. Screens.saveScore writes there directly to skip the test,
 * and the prefs field reads the values back. Robolectric resets application state between tests,
 * which is why the test that expects nothing saved can expect empty preferences. The database test
 * checks that DataBaseHandler copies its asset file only once.
 */
package es.sellavan.movilidad.android.upp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TestFlowTest {

    /**
     * Reads the same default preferences that Screens.saveScore writes and that the screens under
     * test read.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private TestActivity openTestFromHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.imgbtn_test).performClick();
        return Screens.follow(home, TestActivity.class);
    }

    private static PreguntasListAdapter adapter(TestActivity test) {
        ListView list = test.findViewById(R.id.preguntasList);
        // The ListView wraps its adapter in a HeaderViewListAdapter, so the wrapped adapter is
        // unwrapped to reach the answers and the getView under test.
        return (PreguntasListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Answers question {@code position + 1} in the row that the adapter binds for it. */
    private static View answer(TestActivity test, int position, View recycled, boolean value) {
        // Passing the previous row back in imitates ListView recycling, so the answers are
        // recorded the way a scrolling list would record them.
        View row = adapter(test).getView(position, recycled, test.findViewById(R.id.preguntasList));
        ((RadioGroup) row.findViewById(R.id.rgRespuestas))
                .check(value ? R.id.radio_button_true : R.id.radio_button_false);
        return row;
    }

    @Test
    public void takingTheTestScoresReversedItemsSavesAndOpensReport() {
        TestActivity test = openTestFromHome();
        PreguntasListAdapter adapter = adapter(test);
        // Expects 50 questions, with item i having ID i + 1, so position and question number stay
        // aligned.
        assertEquals(50, adapter.getCount());
        View row = null;
        for (int i = 0; i < 50; i++) {
            assertEquals(i + 1, adapter.getItem(i).getID());
            // Odd numbers true, even false: 18 odd non-reversed plus the reversed 6, 24, 40, 46, 50.
            row = answer(test, i, row, i % 2 == 0);
        }
        assertEquals("50", ((TextView) row.findViewById(R.id.txtTestID)).getText().toString());
        // The first row reads "01", so IDs are shown padded to two digits.
        assertEquals("01", ((TextView) adapter.getView(0, null, null).findViewById(R.id.txtTestID)).getText().toString());

        test.findViewById(R.id.button_calcular).performClick();

        // The score and a positive timestamp are both expected to be saved.
        assertEquals(23, prefs.getInt("lastTestScore", -1));
        assertTrue(prefs.getLong("lastTestTime", 0) > 0);
        assertEquals("23", text(test, R.id.actual_score_textview));
        assertEquals(View.VISIBLE, test.findViewById(R.id.puntos_textview).getVisibility());
        assertEquals(test.getString(R.string.shortMsgLevelMediaBaja),
                text(test, R.id.textview_motivation_msg));
        assertEquals(R.mipmap.gota_blanca, shadowOf(((ImageView) test.findViewById(R.id.whiteShapeIV)).getDrawable()).getCreatedFromResId());
        // After scoring, the calculate button is hidden and the report button is shown in its
        // place.
        assertEquals(View.GONE, test.findViewById(R.id.button_calcular).getVisibility());

        assertEquals(View.VISIBLE, test.findViewById(R.id.button_goToReport).getVisibility());
        test.findViewById(R.id.button_goToReport).performClick();
        Screens.follow(test, TestReportActivity.class);
        // Going to the report also finishes the test screen.
        assertTrue(test.isFinishing());
    }

    @Test
    public void unansweredQuestionShowsDialogAndSavesNothing() {
        TestActivity test = openTestFromHome();
        View row = null;
        // Answers 49 questions, leaving question 50 open, to trigger the "Ups!" dialog.
        for (int i = 0; i < 49; i++) {
            row = answer(test, i, row, true);
        }
        test.findViewById(R.id.button_calcular).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Ups!", shadowOf(dialog).getTitle().toString());
        assertFalse(prefs.contains("lastTestScore"));
        assertFalse(prefs.contains("lastTestTime"));
        // Neither preference key is written, and the calculate button stays visible so the user
        // can try again.
        assertEquals(View.VISIBLE, test.findViewById(R.id.button_calcular).getVisibility());
    }

    @Test
    public void answerStaysWithItsQuestionWhenRowIsRecycled() {
        TestActivity test = openTestFromHome();
        View row = answer(test, 0, null, true);
        // Position 0's row is reused for position 7, which must show as unanswered (-1) rather
        // than carrying over question 1's answer.
        RadioGroup group = adapter(test).getView(7, row, null).findViewById(R.id.rgRespuestas);
        assertEquals(-1, group.getCheckedRadioButtonId());
        group.check(R.id.radio_button_false);

        group = adapter(test).getView(0, row, null).findViewById(R.id.rgRespuestas);
        assertEquals(R.id.radio_button_true, group.getCheckedRadioButtonId());
        assertEquals(Boolean.TRUE, adapter(test).respuestas.get(0));
        // Answers are kept in respuestas by position, not in the recycled views.
        assertEquals(Boolean.FALSE, adapter(test).respuestas.get(7));
    }

    @Test
    public void backFromTestGoesHome() {
        TestActivity test = openTestFromHome();
        // Back is expected to start Home explicitly as well as finish the test screen.
        test.onBackPressed();
        Intent home = shadowOf(test).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(test.isFinishing());
    }

    @Test
    public void homeShowsNewScoreAloneWhenResumedAfterATestAndOpensReport() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        Screens.saveScore(23);
        // The score is saved after setup, so only the later resume can show it. Resuming twice
        // must still leave exactly one child in homeContent and remove the start prompt.
        HomeActivity home = controller.pause().resume().pause().resume().get();
        assertEquals(1, ((FrameLayout) home.findViewById(R.id.homeContent)).getChildCount());
        assertNull(home.findViewById(R.id.button_test_init));
        assertEquals("23", text(home, R.id.userScoreTV));
        assertEquals(home.getString(R.string.tip_medio_bajo), text(home, R.id.tipMsgTV));
        assertEquals(R.mipmap.gota, shadowOf(((ImageView) home.findViewById(R.id.fondoResultIV)).getDrawable()).getCreatedFromResId());
        // With a score the report icon is the coloured ic_results, compared with the grey
        // ic_results2 shown when there is none.
        assertEquals(R.mipmap.ic_results, shadowOf(((ImageView) home.findViewById(R.id.imgbtn_report)).getDrawable()).getCreatedFromResId());
        home.findViewById(R.id.imgbtn_report).performClick();
        Screens.follow(home, TestReportActivity.class);
    }

    @Test
    public void reportShowsLevelAndOpensCommunityAndWeb() {
        // The score is saved before the report is built, so the report reads it during setup.
        Screens.saveScore(23);
        TestReportActivity report = Robolectric.buildActivity(TestReportActivity.class).setup().get();
        assertEquals("23", text(report, R.id.userScoreTV));
        assertEquals(report.getString(R.string.levelTitleMediaBaja), text(report, R.id.textView_resLevelTitle));
        assertEquals(report.getString(R.string.limitLevelMediaBaja), text(report, R.id.textView_limitsLevel));
        assertEquals(report.getString(R.string.informeResMediaBaja), text(report, R.id.body_test_report));
        assertEquals(report.getString(R.string.shortMsgLevelMediaBaja), text(report, R.id.textView_shortMsgLevel));

        TextView visit = report.findViewById(R.id.visitCommunityMsg);
        URLSpan[] links = ((Spanned) visit.getText()).getSpans(0, visit.length(), URLSpan.class);
        assertEquals(1, links.length);
        // The visit message is expected to hold one URLSpan and a LinkMovementMethod, which makes
        // that link clickable.
        assertTrue(visit.getMovementMethod() instanceof LinkMovementMethod);

        report.findViewById(R.id.imgbtn_community).performClick();
        Screens.follow(report, CommunityActivity.class);
        report.findViewById(R.id.imgbtn_web).performClick();
        Intent web = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(TestReportActivity.IER_WEB_URL, web.getDataString());
    }

    @Test
    public void levelChangesAboveEachLimitAndTopScoreHasALevel() {
        // The limit is read from resources, so the boundary check follows the configured value:
        // the limit itself is still Baja, and limit + 1 becomes MediaBaja.
        int limit = RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.nivelRes_topLimitBaja);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.levelTitleBaja), getLevelTitle(limit));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.levelTitleMediaBaja), getLevelTitle(limit + 1));
        // A score of 50 is expected to give the Alta level.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.levelTitleAlta), getLevelTitle(50));
    }

    private static String getLevelTitle(int score) {
        Screens.saveScore(score);
        // A new report is built for each score because the report reads the score while it is
        // being set up.
        return text(Robolectric.buildActivity(TestReportActivity.class).setup().get(), R.id.textView_resLevelTitle);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void menuReportRowOpensReportOnlyWithAScore() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.relativeLayout_report).performClick();
        // With no score saved, the report row starts nothing.
        assertNull(shadowOf(menu).getNextStartedActivity());
        // The same menu opens the report once a score exists, so the score is read when the row is
        // clicked.
        Screens.saveScore(30);
        menu.findViewById(R.id.relativeLayout_report).performClick();
        Screens.follow(menu, TestReportActivity.class);
    }

    @Test
    public void databaseIsCopiedFromAssetsOnlyOnce() {
        DataBaseHandler first = new DataBaseHandler(RuntimeEnvironment.getApplication());
        first.openDataBase();
        File file = RuntimeEnvironment.getApplication().getDatabasePath("resiliencia.db");
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Deletes question 50 from the copied file so that a second copy from assets would bring
        // it back.
        db.execSQL("DELETE FROM TQuestions WHERE _id = ?", new Object[]{50});
        db.close();

        DataBaseHandler second = new DataBaseHandler(RuntimeEnvironment.getApplication());
        second.openDataBase();
        // Only 49 questions remain, so the second handler opened the existing file without copying
        // it again.
        assertEquals(49, second.getAllPreguntas("").size());
    }
}
