/*
 * Checks the Community list, the testimonial screen it opens, the Parcel round trip of Testimonio
 * and MyTagHandler's highlighting of mark tags. Testimonial text is compared as plain text and as
 * spans, so both the wording and the highlight are tested. Text sizes are read back in sp through
 * the sp helper, which makes the expected values independent of screen density.
 */
package es.sellavan.movilidad.android.upp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Parcel;
import android.text.Html;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import es.sellavan.movilidad.android.upp.entidades.Testimonio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    /**
     * Divides the pixel size by the pixel size of 1 sp. For example, 25 sp text at a scale of 1.5
     * is 37.5 px, and 37.5 / 1.5 gives 25.
     */
    private static float sp(TextView view) {
        return view.getTextSize() / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1,
                view.getResources().getDisplayMetrics());
    }

    @Test
    public void rowOpensThatPersonsTestimonialAndBackReturns() {
        // Only create runs at first, so the row animations can be checked before the screen is
        // started and drawn.
        ActivityController<CommunityActivity> controller = Robolectric.buildActivity(CommunityActivity.class).create();
        CommunityActivity community = controller.get();
        // The rows are set to animate in before they are first drawn.
        for (int row : new int[]{R.id.boscoLayout, R.id.marthaLayout, R.id.joseLayout, R.id.teresaLayout, R.id.ismaelLayout}) {
            assertNotNull(community.findViewById(row).getAnimation());
        }
        // Brings the screen to visible so that text sizes and clicks act on a laid-out activity.
        controller.start().resume().visible();
        assertEquals(25f, sp(community.findViewById(R.id.title_marthaTestim)), 0.01f);
        assertEquals(16f, sp(community.findViewById(R.id.marthaNombre)), 0.01f);

        community.findViewById(R.id.marthaLayout).performClick();
        TestimonialActivity testimonial = Screens.follow(community, TestimonialActivity.class);

        // Expects the photo to be the martha_rivera mipmap, identified by the resource id the
        // drawable was created from.
        assertEquals(R.mipmap.martha_rivera, shadowOf(((ImageView) testimonial.findViewById(R.id.imageView_authorPhoto))
                .getDrawable()).getCreatedFromResId());
        TextView title = testimonial.findViewById(R.id.textView_title);
        TextView author = testimonial.findViewById(R.id.textView_author);
        assertEquals(testimonial.getString(R.string.marthaTestimTitle), title.getText().toString());
        assertEquals(testimonial.getString(R.string.marthaName), author.getText().toString());
        assertEquals(25f, sp(title), 0.01f);
        assertEquals(16f, sp(author), 0.01f);
        TextView entradilla = testimonial.findViewById(R.id.textView_testimEntradilla);
        // Comparing against Html.fromHtml's plain text checks the wording but ignores styling, so
        // the next line checks the single highlight separately.
        assertEquals(Html.fromHtml(testimonial.getString(R.string.marthaTestimEntradilla)).toString(),
                entradilla.getText().toString());
        assertEquals(1, ((Spanned) entradilla.getText()).getSpans(0, entradilla.length(), BackgroundColorSpan.class).length);
        Spanned body = (Spanned) ((TextView) testimonial.findViewById(R.id.textView_testimBody)).getText();
        // Only the opening words are checked, so the body can be edited after them without
        // breaking the test.
        assertTrue(body.toString().startsWith("Tras una enfermedad"));

        testimonial.findViewById(R.id.navigation_imageview).performClick();
        // On this screen the navigation icon closes the testimonial rather than opening the menu.
        assertTrue(testimonial.isFinishing());
    }

    @Test
    public void testimonioSurvivesParcelWithFieldsInOrder() {
        Parcel parcel = Parcel.obtain();
        // Each field has a distinct value, so writeToParcel and CREATOR reading fields in
        // different orders would show up as a mismatch.
        new Testimonio("autor", "título", 7, "cuerpo", "entradilla").writeToParcel(parcel, 0);
        // Rewinds to the start, otherwise createFromParcel would read from the end of the written
        // data.
        parcel.setDataPosition(0);
        Testimonio copy = Testimonio.CREATOR.createFromParcel(parcel);
        assertEquals("autor", copy.getTestimAuthor());
        assertEquals("título", copy.getTestimTitle());
        assertEquals(7, copy.getTestimFileRes());
        assertEquals("cuerpo", copy.getTestimBody());
        assertEquals("entradilla", copy.getTestimEntradilla());
    }

    @Test
    public void markTagIsHighlightedOverExactlyItsText() {
        Spanned text = Html.fromHtml("Antes <mark>resaltado</mark> después", null, new MyTagHandler());
        BackgroundColorSpan[] spans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        assertEquals(1, spans.length);
        // The span must cover exactly the enclosed word, without the spaces before or after it.
        assertEquals("resaltado", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals(MyTagHandler.MARK_COLOR, spans[0].getBackgroundColor());
    }
}
