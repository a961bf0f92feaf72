package es.sellavan.movilidad.android.upp;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;

import org.xml.sax.XMLReader;

/**
 * Renders the tags of the app's HTML strings that Html.fromHtml leaves to a TagHandler:
 * &lt;mark&gt; highlights the text it encloses.
 */
public class MyTagHandler implements Html.TagHandler {

    static final int MARK_COLOR = Color.parseColor("#FFFFF59D");

    /**
     * Marks where an open &lt;mark&gt; starts, until its closing tag arrives.
     */
    private static class Mark {}

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!tag.equalsIgnoreCase("mark")) {
            return;
        }
        int end = output.length();
        if (opening) {
            output.setSpan(new Mark(), end, end, Spannable.SPAN_MARK_MARK);
        } else {
            Mark[] marks = output.getSpans(0, end, Mark.class);
            Mark mark = marks[marks.length - 1];
            int start = output.getSpanStart(mark);
            output.removeSpan(mark);
            output.setSpan(new BackgroundColorSpan(MARK_COLOR), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
