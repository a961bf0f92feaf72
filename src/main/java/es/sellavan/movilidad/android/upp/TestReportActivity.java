/*
 * Shows the result of the most recent test: it reads the stored score, prints it large, and fills
 * an image, level title, score range, short message and report body according to the band the
 * score falls in. onCreate does all the work in one pass: it inflates the layout, wires the
 * toolbar button to MenuActivity, renders the score, chooses the band, and sets listeners that
 * open CommunityActivity or the project web site in a browser.
 */
package es.sellavan.movilidad.android.upp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

public class TestReportActivity extends AppCompatActivity {

    private static final String TAG = "TestReportActivity";

    ImageView menuBTN;
    TextView goToCommunityText;
    SharedPreferences mPrefs;
    /**
     * Placeholder only; onCreate overwrites it with the stored score before anything reads it.
     */
    int lastTestScore = 0;
    static final String IER_WEB_URL = "http://www.project-site.example";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_report);
        final Toolbar toolbar = findViewById(R.id.toolbar_home);
        setSupportActionBar(toolbar);

        // The menu screen is started without finishing this one, so Back returns to the report.
        menuBTN  = findViewById(R.id.navigation_imageview);
        menuBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TestReportActivity.this, MenuActivity.class);
                startActivity(intent);
            }
        });

        //Obtenemos los resultados del último test de la memoria
        mPrefs= PreferenceManager.getDefaultSharedPreferences(this);
        // Reads the score saved under "lastTestScore". When no test has been stored, -1 is shown
        // and goes through the same band comparisons as a real score.
        lastTestScore = mPrefs.getInt("lastTestScore", -1);

        //según la puntuación obtenida se mostraria un texto diferente
        final ImageView resultImage = findViewById(R.id.fondoResultIV);
        final TextView userScoreText = findViewById(R.id.userScoreTV);
        final TextView puntosText = findViewById(R.id.puntos_textview);

        final TextView levelTitleText = findViewById(R.id.textView_resLevelTitle);
        final TextView limitsLevelText = findViewById(R.id.textView_limitsLevel);
        final TextView bodyText = findViewById(R.id.body_test_report);
        final TextView shortMsgText = findViewById(R.id.textView_shortMsgLevel);

        final ImageButton imageCommunityBtn = findViewById(R.id.imgbtn_community);
        final ImageButton imageWebBtn = findViewById(R.id.imgbtn_web);

        goToCommunityText = findViewById(R.id.visitCommunityMsg);

        // The string resource is parsed as HTML with MyTagHandler for custom tags, and
        // LinkMovementMethod makes its links respond to taps.
        goToCommunityText.setText(Html.fromHtml(getString(R.string.visitCommunityMsg),null, new MyTagHandler()));
        goToCommunityText.setMovementMethod(LinkMovementMethod.getInstance());

        // Default score padding for every band; only the medium-low branch below replaces it.
        userScoreText.setPadding(0, 0, 0, -20);
        userScoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 85);
        userScoreText.setTextColor(ContextCompat.getColor(this, R.color.white));
        userScoreText.setText(String.valueOf(lastTestScore));
        userScoreText.setIncludeFontPadding(false);
        puntosText.setIncludeFontPadding(false);


        // Bands are tested in order, and the first integer-resource limit the score does not
        // exceed wins. Because the test is <=, a score equal to a limit belongs to that band. A
        // score above nivelRes_topLimitAlta matches no branch, so these views keep whatever the
        // layout gives them.
        if(lastTestScore <= getResources().getInteger(R.integer.nivelRes_topLimitBaja)){
            resultImage.setImageResource(R.mipmap.circulocolortrans);
            bodyText.setText(R.string.informeResBaja);
            levelTitleText.setText(R.string.levelTitleBaja);
            limitsLevelText.setText(R.string.limitLevelBaja);
            shortMsgText.setText(R.string.shortMsgLevelBaja);

        }
        else if(lastTestScore <= getResources().getInteger(R.integer.nivelRes_topLimitIntermediaBaja)){
            resultImage.setImageResource(R.mipmap.gota);
            bodyText.setText(R.string.informeResMediaBaja);
            levelTitleText.setText(R.string.levelTitleMediaBaja);
            limitsLevelText.setText(R.string.limitLevelMediaBaja);
            shortMsgText.setText(R.string.shortMsgLevelMediaBaja);

            // Only this band shifts the score and the "puntos" label to line them up with this
            // band's image.
            userScoreText.setPadding(0, 35, 5, -20);
            puntosText.setPadding(0, 0, 5, 0);
        }
        else if(lastTestScore <= getResources().getInteger(R.integer.nivelRes_topLimitIntermediaAlta)){
            resultImage.setImageResource(R.mipmap.flor);
            bodyText.setText(R.string.informeResMediaAlta);
            levelTitleText.setText(R.string.levelTitleMediaAlta);
            limitsLevelText.setText(R.string.limitLevelMediaAlta);
            shortMsgText.setText(R.string.shortMsgLevelMediaAlta);

        }
        else if(lastTestScore <= getResources().getInteger(R.integer.nivelRes_topLimitAlta)){
            resultImage.setImageResource(R.mipmap.corazon);
            bodyText.setText(R.string.informeResAlta);
            levelTitleText.setText(R.string.levelTitleAlta);
            limitsLevelText.setText(R.string.limitLevelAlta);
            shortMsgText.setText(R.string.shortMsgLevelAlta);

        }

        imageCommunityBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(TestReportActivity.this, CommunityActivity.class);
                startActivity(intent);
            }
        });

        imageWebBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ACTION_VIEW with the BROWSABLE category asks Android for a browser-capable app
                // to open IER_WEB_URL.
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(IER_WEB_URL));
                startActivity(intent);
            }
        });

    }
}
