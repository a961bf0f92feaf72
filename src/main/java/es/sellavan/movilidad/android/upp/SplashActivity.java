package es.sellavan.movilidad.android.upp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity implements Runnable{

    /**
     * Delay in milliseconds before HomeActivity replaces the splash.
     */
    static final int SPLASH_TIME_MILLIS = 2000;
    private static final String TAG = "SplashActivity: ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        //espera SPLASH_TIME_MILLIS para llamar al run() de la actividad actual
        findViewById(android.R.id.content).postDelayed(this, SPLASH_TIME_MILLIS);
    }

    /**
     * The content view calls this on the main thread once the delay has passed. finish() keeps
     * Back from returning to the splash.
     */
    @Override
    public void run() {
        //abre la HomeActivity
        startActivity(new Intent(this, HomeActivity.class));
        //animación entre Activity
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        //termina la splashActivity
        finish();
    }

    /**
     * Drops the pending run() when the splash is left before the delay, e.g. with Back, so home
     * does not open afterwards.
     */
    @Override
    protected void onDestroy() {
        findViewById(android.R.id.content).removeCallbacks(this);
        super.onDestroy();
    }
 }
