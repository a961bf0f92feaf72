/*
 * Displays one testimony passed in by intent: the author photo, title and author name, plus the
 * lead text and body rendered from HTML through MyTagHandler. The navigation button simply
 * finishes the activity, returning to whatever screen launched it.
 */
package es.sellavan.movilidad.android.upp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import es.sellavan.movilidad.android.upp.entidades.Testimonio;

public class TestimonialActivity extends AppCompatActivity {

    ImageView backMenuBTN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testimonial);

        backMenuBTN = findViewById(R.id.navigation_imageview);
        backMenuBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //recuperamos el testimonio pasado en el intent
        final Intent mIntent = getIntent();
        // The caller must put a Testimonio under the key "testimonio". getParcelableExtra returns
        // null when the extra is absent, and the getter calls below would then throw.
        final Testimonio testimonio = mIntent.getParcelableExtra("testimonio");

        final ImageView imageView_authorPhoto = findViewById(R.id.imageView_authorPhoto);
        final TextView textView_author = findViewById(R.id.textView_author);
        final TextView textView_title = findViewById(R.id.textView_title);
        final TextView textView_testimEntradilla = findViewById(R.id.textView_testimEntradilla);
        final TextView textView_testimBody = findViewById(R.id.textView_testimBody);

        textView_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        textView_author.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // The stored int is used directly as a drawable resource id.
        imageView_authorPhoto.setImageResource(testimonio.getTestimFileRes());
        textView_title.setText(testimonio.getTestimTitle());
        textView_author.setText(testimonio.getTestimAuthor());

        //Using the MyTagHandler.java tag handler:
        textView_testimEntradilla.setText(Html.fromHtml(testimonio.getTestimEntradilla(), null, new MyTagHandler()));
        textView_testimBody.setText(Html.fromHtml(testimonio.getTestimBody(), null, new MyTagHandler()));
    }
}
