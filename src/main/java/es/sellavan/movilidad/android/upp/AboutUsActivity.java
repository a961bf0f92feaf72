package es.sellavan.movilidad.android.upp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AboutUsActivity extends AppCompatActivity {

    /**
     * Web addresses used as the browser fallback for Twitter links and as direct targets for the
     * website and LinkedIn links.
     */
    static final String UNIFIKAS_TWITTER_URL = "https://twitter.com/appmaker";
    static final String UNIFIKAS_LINKEDIN_URL = "https://www.linkedin.com/company/appmaker/";
    static final String UNIFIKAS_WEB_URL = "http://www.appmaker.example";
    static final String IER_TWITTER_URL = "https://twitter.com/institute_info";
    static final String IER_FACEBOOK_URL = "https://www.facebook.com/institute.page/";
    static final String IER_LINKEDIN_URL = "https://www.linkedin.com/in/institutepage";
    static final String IER_WEB_URL = "http://www.institute.example";
    static final String RAFISANTOS_TWITTER_URL = "https://twitter.com/psychologist_account";

    static final int RAFISANTOS_TWITTER_USERID = 100000001;
    static final int UNIFIKAS_TWITTER_USERID = 100000002;
    static final int IER_TWITTER_USERID = 100000003;

    private SharedPreferences mPrefs;
    TextView entradillaTV;

    ImageView menuBTN;
    private ImageView linkedInUnifikasIV;
    private ImageView twitterIERIV;
    private ImageView webIERIV;
    private ImageView twitterUnifikasIV;
    private ImageView webUnifikasIV;
    private ImageView twitterRafiIV;
    /**
     * Shared by every link listener; each one assigns a new intent before starting it, so it only
     * ever holds the most recently launched one.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // The toolbar from the layout becomes the action bar, so it must exist in
        // activity_about_us.
        setSupportActionBar(findViewById(R.id.toolbar_about_us));

        menuBTN = findViewById(R.id.navigation_imageview);
        menuBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the menu on top of this screen; this activity stays on the back stack.
                Intent intent = new Intent(AboutUsActivity.this, MenuActivity.class);
                startActivity(intent);
            }
        });


        twitterRafiIV = findViewById(R.id.link_twitter_rafi);

        twitterIERIV = findViewById(R.id.link_twitter_ier);

        webIERIV = findViewById(R.id.link_web_ier);

        twitterUnifikasIV = findViewById(R.id.link_twitter_unifikas);

        linkedInUnifikasIV = findViewById(R.id.link_linkedin_unifikas);

        webUnifikasIV = findViewById(R.id.link_web_unifikas);

        entradillaTV = findViewById(R.id.textView_entradilla_about_us);
        // Fixed at 16 scaled pixels in code, overriding the size set in the layout, while still
        // following the user's font-size setting.
        entradillaTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);


        twitterRafiIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open in the Twitter app when installed, otherwise in the browser
                try {
                    // getPackageInfo throws NameNotFoundException when the Twitter app is not
                    // installed, which sends control to the catch and the web URL.
                    getPackageManager().getPackageInfo("com.twitter.android", 0);
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=" + RAFISANTOS_TWITTER_USERID));
                    // NEW_TASK runs the Twitter app in its own task instead of this app's.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (Exception e) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(RAFISANTOS_TWITTER_URL));
                }

                // Only the package lookup is inside the try, so the choice of app or browser
                // happens before this call.
                startActivity(intent);
            }
        });

        twitterIERIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same app-or-browser choice as the first Twitter link, using the IER id and
                    // URL.
                    getPackageManager().getPackageInfo("com.twitter.android", 0);
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=" + IER_TWITTER_USERID));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (Exception e) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(IER_TWITTER_URL));
                }

                startActivity(intent);
            }
        });

        webIERIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(Intent.ACTION_VIEW);
                // BROWSABLE limits the match to activities that accept links opened from a
                // browser-like context.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(IER_WEB_URL));
                startActivity(intent);
            }
        });

        twitterUnifikasIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same app-or-browser choice, using the Unifikas id and URL.
                    getPackageManager().getPackageInfo("com.twitter.android", 0);
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=" + UNIFIKAS_TWITTER_USERID));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (Exception e) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(UNIFIKAS_TWITTER_URL));
                }

                startActivity(intent);
            }
        });

        linkedInUnifikasIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No app check here; whichever installed app handles the https URL receives it.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(UNIFIKAS_LINKEDIN_URL));
                startActivity(intent);
            }
        });

        webUnifikasIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(UNIFIKAS_WEB_URL));
                startActivity(intent);
            }
        });
    }

}
