package es.sellavan.movilidad.android.upp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Menu screen. Every row opens another screen, and onPause finishes this activity, so the menu
 * never stays on the back stack behind what it opened.
 */
public class MenuActivity extends AppCompatActivity {
    private static final String TAG = "MenuActivity";
    //variables
    static final int IER_TWITTER_USERID = 480542851;
    static final String IER_TWITTER_URL = "https://twitter.com/exampleorg";
    static final String IER_FACEBOOK_URL = "https://www.facebook.com/exampleorg/";
    static final String IER_LINKEDIN_URL = "https://www.linkedin.com/in/exampleorg";

    //Declaración del intent
    Intent intent;

    //Declaración de los componentes gráficos
    RelativeLayout headerRL, testRL, reportRL, communityRL, aboutUsRL;
    ImageView cancelIV;
    ImageView logoHeaderIV;
    ImageButton twitterIB, facebookIB, linkedInIB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        //Declaración animación entrada y salida
        overridePendingTransition(R.anim.from_left_in, R.anim.fade_out_minimize);

        //vinculación de los componentes (declarados como variables globales) con los componentes gráficos del layout
        cancelIV = findViewById(R.id.image_view_cancel);
        logoHeaderIV = findViewById(R.id.menuLogoColor);
        testRL = findViewById(R.id.relativeLayout_test);
        reportRL = findViewById(R.id.relativeLayout_report);
        communityRL = findViewById(R.id.relativeLayout_community);
        aboutUsRL = findViewById(R.id.relativeLayout_aboutUs);
        twitterIB = findViewById(R.id.imageButton_twitter);
        facebookIB = findViewById(R.id.imageButton_facebook);
        linkedInIB = findViewById(R.id.imageButton_linkedIn);

        //acciones si se clica sobre la "X" (Cancel)
        cancelIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //acción si clicamos sobre el logo del menú
        logoHeaderIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MenuActivity.this, HomeActivity.class);
                startActivity(intent);
            }
        });

        //definición de las acciones cuando se clica sobre las rows (RelativeLayouts) del menú
        //test
        testRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MenuActivity.this, TestActivity.class);
                startActivity(intent);
            }
        });
        //Mi informe
        reportRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "lastTestScore" is written by TestActivity.guardarPuntuacion. The default of -1
                // means no test has been scored yet, and in that case the tap does nothing.
                SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(MenuActivity.this);
                //comprobación de que el usuario ha hecho el test
                if (mPrefs.getInt("lastTestScore", -1) != -1) {
                    intent = new Intent(MenuActivity.this, TestReportActivity.class);
                    startActivity(intent);
                }
            }
        });
        //Comunidad Web
        communityRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MenuActivity.this, CommunityActivity.class);
                startActivity(intent);
            }
        });
        //Quiénes somos
        aboutUsRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              intent = new Intent(MenuActivity.this, AboutUsActivity.class);
              startActivity(intent);
            }
        });

        //definición de las acciones cuando se clica sobre los logos de las redes sociales
        //Twitter
        twitterIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getPackageInfo throws NameNotFoundException when the Twitter app is not
                // installed. Any exception, that one included, falls back to the browser URL.
                try {
                    /*comprobación de que la app de twitter está instalada, definimos el intent para ir
                     * a la app oficial de twitter. Si no lo está definimos intent para ir a twitter en navegador*/
                    getPackageManager().getPackageInfo("com.twitter.android", 0);
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("twitter://user?user_id=" + IER_TWITTER_USERID));
                    // NEW_TASK is added only on the app path. The browser fallback uses a plain
                    // ACTION_VIEW intent.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (Exception e) {
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(IER_TWITTER_URL));
                }
                //comenzamos la activity definida por el intent (app oficial de twitter o twitter en navegador)
                startActivity(intent);
            }
        });
        //Facebook
        facebookIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(IER_FACEBOOK_URL)));
            }
        });
        //Linkedin
        linkedInIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(IER_LINKEDIN_URL));
                startActivity(intent);
            }
        });
    }

    /**
     * Any screen started from here, and leaving the app, pauses the menu. Finishing it means Back
     * from those screens never returns to the menu.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //cerramos el menú al salir del mismo
        finish();
    }
}
