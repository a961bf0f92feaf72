/*
 * Lists five testimonial rows and opens the full testimonial for the row that is tapped. onCreate
 * sets the layout, toolbar and menu button, then formats the row texts, attaches the row clicks
 * and starts the entry animations, all through findViewById, so each step needs setContentView to
 * have run first. A row click builds a Testimonio from that row's string resources and mipmap
 * image. It passes the Testimonio to TestimonialActivity as the "testimonio" extra. The five rows
 * follow the same pattern and differ only in their resource ids.
 */
package es.sellavan.movilidad.android.upp;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import es.sellavan.movilidad.android.upp.entidades.Testimonio;

public class CommunityActivity extends AppCompatActivity {

    /**
     * The title and name views are assigned only in setTextViewsFormat and stay null until it
     * runs.
     */
    TextView boscoTitleTV;
    TextView boscoNombreTV;
    TextView joseTitleTV;
    TextView joseNombreTV;
    TextView marthaTitleTV;
    TextView marthaNombreTV;
    TextView teresaTitleTV;
    TextView teresaNombreTV;
    TextView ismaelTitleTV;
    TextView ismaelNombreTV;

    ImageView menuBTN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community);
        // Reuses the toolbar_home id, so activity_community must contain a view with that id.
        setSupportActionBar(findViewById(R.id.toolbar_home));

        menuBTN = findViewById(R.id.navigation_imageview);
        menuBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommunityActivity.this, MenuActivity.class);
                startActivity(intent);
            }
        });


        // Text sizes are applied before the animations start, so rows never appear with their
        // layout sizes first.
        setTextViewsFormat();

        setOnLayoutClicks();

        setLayoutAnimations();

    }


    /**
     * Each listener builds its Testimonio only when tapped, so getString reads the resources of
     * the current configuration at that moment. Constructor arguments run in this order: name,
     * title, image resource id, body and intro text.
     */
    private void setOnLayoutClicks() {

        LinearLayout boscoLayout = findViewById(R.id.boscoLayout);
        boscoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommunityActivity.this, TestimonialActivity.class);
                // The receiving activity has to read the object under this same "testimonio" key.
                intent.putExtra("testimonio", new Testimonio(
                                getString(R.string.boscoName),
                                getString(R.string.boscoTestimTitle),
                                R.mipmap.bosco,
                                getString(R.string.boscoTestimBody),
                                getString(R.string.boscoTestimEntradilla)
                        )
                );
                startActivity(intent);
            }
        });

        // The martha, jose, teresa and ismael rows repeat the bosco row with their own strings and
        // image, so adding a row means a new block here, a new id in setLayoutAnimations and new
        // views in setTextViewsFormat.
        LinearLayout marthaLayout = findViewById(R.id.marthaLayout);
        marthaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommunityActivity.this, TestimonialActivity.class);
                intent.putExtra("testimonio", new Testimonio(
                                getString(R.string.marthaName),
                                getString(R.string.marthaTestimTitle),
                                R.mipmap.martha_rivera,
                                getString(R.string.marthaTestimBody),
                                getString(R.string.marthaTestimEntradilla)
                        )
                );
                startActivity(intent);
            }
        });

        LinearLayout joseLayout = findViewById(R.id.joseLayout);
        joseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommunityActivity.this, TestimonialActivity.class);
                intent.putExtra("testimonio", new Testimonio(
                                getString(R.string.joseName),
                                getString(R.string.joseTestimTitle),
                                R.mipmap.jose_villela,
                                getString(R.string.joseTestimBody),
                                getString(R.string.joseTestimEntradilla)
                        )
                );
                startActivity(intent);
            }
        });

        LinearLayout teresaLayout = findViewById(R.id.teresaLayout);
        teresaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommunityActivity.this, TestimonialActivity.class);
                intent.putExtra("testimonio", new Testimonio(
                                getString(R.string.teresaName),
                                getString(R.string.teresaTestimTitle),
                                R.mipmap.teresa_silva,
                                getString(R.string.teresaTestimBody),
                                getString(R.string.teresaTestimEntradilla)
                        )
                );
                startActivity(intent);
            }
        });

        LinearLayout ismaelLayout = findViewById(R.id.ismaelLayout);
        ismaelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommunityActivity.this, TestimonialActivity.class);
                intent.putExtra("testimonio", new Testimonio(
                                getString(R.string.ismaelName),
                                getString(R.string.ismaelTestimTitle),
                                R.mipmap.isma_santos,
                                getString(R.string.ismaelTestimBody),
                                getString(R.string.ismaelTestimEntradilla)
                        )
                );
                startActivity(intent);
            }
        });

    }

    /**
     * Gives every title 25 scaled pixels and every name 16, overriding the layout values. Scaled
     * pixels keep following the user's font-size setting.
     */
    private void setTextViewsFormat() {

        boscoTitleTV = findViewById(R.id.title_boscoTestim);
        boscoTitleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        boscoNombreTV = findViewById(R.id.boscoNombre);
        boscoNombreTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        joseTitleTV = findViewById(R.id.title_joseTestim);
        joseTitleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        joseNombreTV = findViewById(R.id.joseNombre);
        joseNombreTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        marthaTitleTV = findViewById(R.id.title_marthaTestim);
        marthaTitleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        marthaNombreTV = findViewById(R.id.marthaNombre);
        marthaNombreTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        teresaTitleTV = findViewById(R.id.title_teresaTestim);
        teresaTitleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        teresaNombreTV = findViewById(R.id.teresaNombre);
        teresaNombreTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        ismaelTitleTV = findViewById(R.id.title_ismaelTestim);
        ismaelTitleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        ismaelNombreTV = findViewById(R.id.ismaelNombre);
        ismaelNombreTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    private void setLayoutAnimations() {
        // The row ids are the same five that setOnLayoutClicks wires, so the tappable rows and the
        // animated rows match.
        for (int rowId : new int[]{R.id.boscoLayout, R.id.marthaLayout, R.id.joseLayout, R.id.teresaLayout, R.id.ismaelLayout}) {
            // loadAnimation returns a new Animation on each call, so every row runs its own
            // up_from_bottom instance. All five start together in onCreate and play as the screen
            // first draws.
            findViewById(rowId).startAnimation(AnimationUtils.loadAnimation(this, R.anim.up_from_bottom));
        }
    }



}
