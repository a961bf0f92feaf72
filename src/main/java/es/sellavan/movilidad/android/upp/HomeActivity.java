/*
 * Runs the home screen. onCreate makes sure the bundled database has been copied, then wires the
 * menu, test and community buttons. Each onResume reads the last score from the default
 * preferences and rebuilds the central frame. With no score it shows a view whose button starts
 * the test. Otherwise it shows the score with an image and tip chosen by comparing it against four
 * integer resource limits, and enables the report button.
 */
package es.sellavan.movilidad.android.upp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class HomeActivity extends AppCompatActivity {

    private static final String TAG = "HomeActivity: ";
    ImageButton lastTestReportBTN;
    ImageButton testBTN;
    ImageButton communityBTN;
    Button doTestBTN;

    SharedPreferences mPrefs;
    /**
     * Holds -1 when no test has been completed; it is refreshed on every resume.
     */
    int lastTestScore = 0;

    DataBaseHandler db;

    ImageView menuBTN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setSupportActionBar(findViewById(R.id.toolbar_home));

        db = new DataBaseHandler(this);
        // Runs before any screen reached from here queries the database, and throws if the asset
        // copy fails.
        db.openDataBase();

        menuBTN = findViewById(R.id.navigation_imageview);
        menuBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, MenuActivity.class);
                startActivity(intent);
            }
        });


        testBTN = findViewById(R.id.imgbtn_test);
        testBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, TestActivity.class);
                startActivity(intent);
            }
        });


        communityBTN = findViewById(R.id.imgbtn_community);
        communityBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, CommunityActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loaded again on every resume and used for the points label and the tip.
        Typeface typeFace = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf");

        lastTestReportBTN = findViewById(R.id.imgbtn_report);

        FrameLayout homeFrame = findViewById(R.id.homeContent);
        // Drops the view added by the previous resume, so only the current result is shown.
        homeFrame.removeAllViews();
        final FrameLayout inflateFrame;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Returns -1 when the key has never been written, which selects the no-result branch.
        lastTestScore = mPrefs.getInt("lastTestScore", -1);

        // -1 means no test has been completed yet
        if (lastTestScore == -1) {

            // No click listener is attached in this branch, so the report button does nothing
            // until a score exists.
            lastTestReportBTN.setImageResource(R.mipmap.ic_results2);
            // Inflated with a null parent, so the root's layout_* attributes are dropped and
            // addView gives it default layout parameters.
            inflateFrame = (FrameLayout) inflater
                    .inflate(R.layout.view_no_test_result, null);
            homeFrame.addView(inflateFrame);

            doTestBTN = inflateFrame.findViewById(R.id.button_test_init);
            homeFrame.invalidate();
            doTestBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick: Pulsado doTestBTN");
                    Intent intent = new Intent(HomeActivity.this, TestActivity.class);
                    startActivity(intent);
                }
            });

        } else {
            lastTestReportBTN.setImageResource(R.mipmap.ic_results);
            lastTestReportBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HomeActivity.this, TestReportActivity.class);
                    startActivity(intent);
                }
            });

            inflateFrame = (FrameLayout) inflater
                    .inflate(R.layout.view_test_result, null);
            homeFrame.addView(inflateFrame);

            ImageView fondoResultImageView = inflateFrame.findViewById(R.id.fondoResultIV);
            TextView mensajeInicioTV = inflateFrame.findViewById(R.id.textview_yourResilience);
            TextView lastResult = inflateFrame.findViewById(R.id.userScoreTV);
            TextView puntosTV = inflateFrame.findViewById(R.id.puntos_textview);

            TextView tipTV = inflateFrame.findViewById(R.id.tipMsgTV);


            mensajeInicioTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            // 85 scaled pixels for the score; the negative bottom padding pulls the points label
            // up against it.
            lastResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 85);
            lastResult.setTextColor(ContextCompat.getColor(this,R.color.white));
            puntosTV.setTypeface(typeFace);
            lastResult.setPadding(0, 0, 0, -20);
            tipTV.setTypeface(typeFace);

            lastResult.setText(String.valueOf(lastTestScore));

            lastResult.setIncludeFontPadding(false);
            puntosTV.setIncludeFontPadding(false);

            // The limits are checked in ascending order and the first match wins, so each limit is
            // the highest score of its level. A score above topLimitAlta matches no branch and
            // keeps the layout's default image and tip.
            if(lastTestScore <=  getResources().getInteger(R.integer.nivelRes_topLimitBaja)){
                fondoResultImageView.setImageResource(R.mipmap.circulocolortrans);
                tipTV.setText(R.string.tip_bajo);
            }
            else if(lastTestScore <=  getResources().getInteger(R.integer.nivelRes_topLimitIntermediaBaja)){
                fondoResultImageView.setImageResource(R.mipmap.gota);
                tipTV.setText(R.string.tip_medio_bajo);

                // Only the drop image gets this extra top and right padding, which moves the
                // number within that shape.
                lastResult.setPadding(0, 35, 5, -20);
                puntosTV.setPadding(0, 0, 5, 0);
            }
            else if(lastTestScore <=  getResources().getInteger(R.integer.nivelRes_topLimitIntermediaAlta)){
                fondoResultImageView.setImageResource(R.mipmap.flor);
                tipTV.setText(R.string.tip_medio_alto);
            }
            else if(lastTestScore <=  getResources().getInteger(R.integer.nivelRes_topLimitAlta)){
                fondoResultImageView.setImageResource(R.mipmap.corazon);
                tipTV.setText(R.string.tip_alto);
            }
        }
    }

    @Override
    protected void onPause() {
        // Only defers to the superclass; nothing is saved here because onResume reads everything
        // again.
        super.onPause();
    }

}
