package es.sellavan.movilidad.android.upp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import es.sellavan.movilidad.android.upp.entidades.Pregunta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * True/false test screen. Answers live only in the adapter, so leaving with Back or goToReport
 * discards them. Only the score and the time it was scored are persisted.
 */
public class TestActivity extends AppCompatActivity {
    private static final String TAG = "TestActivity: ";

    // Con estas preguntas la puntuación se calcula a la inversa
    private static final Integer[] RESPUESTAS_TEST_FALSAS_SUMAN = new Integer[]{6, 21, 24, 25, 29, 37, 40, 41, 46, 47, 49, 50};

    private TextView instruccionesTV, puntuacionTV, puntosTV, motivationMsg, calcularTV, puntMaxTV, puntMinTV;
    private View headerTestView, footerTestView;
    private ListView dataList;
    private ImageView menuBTN;
    private ImageView whiteShapeIV;
    private Button goToReportBTN;

    private List<Pregunta> listaPreguntas = new ArrayList<>();
    private PreguntasListAdapter adapter;

    private DataBaseHandler db;
    private int puntuacionActual = 0;
    private SharedPreferences mPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        Toolbar toolbar = findViewById(R.id.toolbar_test);
        setSupportActionBar(toolbar);

        //instanciación de features de la toolbar
        menuBTN = findViewById(R.id.navigation_imageview);
        //Acción al acceder al menú
        menuBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TestActivity.this, MenuActivity.class);
                startActivity(intent);
            }
        });

        // instanciación de SharedPreferences, de data base y lista que acogerá las preguntas
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The adapter receives a copy of listaPreguntas, so later changes to listaPreguntas do not
        // reach the list.
        db = new DataBaseHandler(this);
        // Copies or replaces the database file before the query opens it.
        db.openDataBase();
        //obtenemos las preguntas de la tabla
        listaPreguntas = db.getAllPreguntas("");

        //creamos el adapter
        adapter = new PreguntasListAdapter(this, R.layout.pregunta_item, new ArrayList<>(listaPreguntas));
        //MAIN VIEW
        dataList = findViewById(R.id.preguntasList);
        //HEADER VIEW
        headerTestView = getLayoutInflater().inflate(R.layout.header_test_view, null);
        //FOOTER VIEW
        footerTestView = getLayoutInflater().inflate(R.layout.footer_test_view, null);

        //instanciación de features de los elementos de la lista
        whiteShapeIV = footerTestView.findViewById(R.id.whiteShapeIV);
        // The header and footer are inflated with no parent. Their child views are looked up in
        // them, not in the activity layout.
        puntuacionTV = footerTestView.findViewById(R.id.actual_score_textview);//footer (foto)
        puntosTV = footerTestView.findViewById(R.id.puntos_textview);//footer (foto)
        instruccionesTV = headerTestView.findViewById(R.id.textView_instruccionesTest);//header
        motivationMsg = footerTestView.findViewById(R.id.textview_motivation_msg); //footer (foto)
        goToReportBTN = footerTestView.findViewById(R.id.button_goToReport);//footer (foto)
        calcularTV = footerTestView.findViewById(R.id.button_calcular);
        puntMaxTV = footerTestView.findViewById(R.id.textView_puntMax);//footer (foto)
        puntMinTV = footerTestView.findViewById(R.id.textView_puntMin);//footer (foto)

        //dimensiones texto
        motivationMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
        puntMaxTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        puntMinTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        instruccionesTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);

        // añadir el header y el footer a la lista
        dataList.addHeaderView(headerTestView);
        // Header and footer are added before setAdapter below, because older Android versions
        // reject addHeaderView once an adapter is set.
        dataList.addFooterView(footerTestView);

        //Acción al pulsar botón goToReport
        goToReportBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // abrimos el informe del test y cerramos esta actividad
                Intent intent = new Intent(TestActivity.this, TestReportActivity.class);
                startActivity(intent);
                // The test is closed after the report opens, so Back from the report does not come
                // back to a filled-in test.
                finish();
            }
        });

        //Acción al pulsar botón calcularTest
        calcularTV.setOnClickListener(new View.OnClickListener() {
            // Once the adapter has drawn a row, respuestas holds a null for each unanswered
            // question. contains(null) then blocks scoring until every question has an answer.
            @Override
            public void onClick(View v) {
                //aseguramos de que todas lsa preguntas han sido respondidas
                if (!adapter.respuestas.contains(null)) {
                    //guardamos la fecha como la última vez que se ha realizado un test en Shared Preferences
                    mPrefs.edit().putLong("lastTestTime", System.currentTimeMillis()).apply();
                    //Cálculo de la puntuación correspondiente al número de respuestas afirmativas
                    calcularPuntuacion(adapter.respuestas);
                    //se guarda en Shared Preferences la puntuación actual
                    guardarPuntuacion();
                    //Mensaje de motivación en función de la puntuación obtenida
                    mostrarPuntuacion();
                    //cuando el test ha sido puntuado, hacemos visible el botón goToReport
                    goToReportBTN.setVisibility(View.VISIBLE);
                    //cuando el test ha sido puntuado, hacemos visible el mensaje del nivel de resiliencia
                    motivationMsg.setVisibility(View.VISIBLE);
                } else {
                    //Alert
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(TestActivity.this);
                    alertDialog.setTitle("Ups!");
                    alertDialog.setMessage("Para calcular tu nivel de resiliencia debes completar el test.");
                    // The empty handler only dismisses the dialog; the answers given so far are
                    // kept.
                    alertDialog.setPositiveButton("    Venga    ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.show();
                }
            }
        });

        //instanciación del adapter
        dataList.setAdapter(adapter);
        //Acción en la lista
        dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions include the header view: position 0 is the header and position 1 is
                // the first question.
                Log.d("Consola", TAG + "Item " + position + " de la lista clickado");
            }
        });
    }

    /**
     * One point per question answered true, except the 1-based numbers in
     * RESPUESTAS_TEST_FALSAS_SUMAN, which score when answered false. Example: questions 1-6 all
     * true gives 5, because 6 is in the list. The list must contain no null, since unboxing null
     * throws. The sum adds to puntuacionActual without resetting it; calcularTV is hidden after
     * scoring, so it runs once per activity.
     */
    private void calcularPuntuacion(List<Boolean> respuestasPorPregunta) {
        //principio de funcionamiento del cálculo basado en RESPUESTAS_TEST_FALSAS_SUMAN
        for (int num = 1; num <= respuestasPorPregunta.size(); num++) {
            //si el número está en la lista RESPUESTAS_TEST_FALSAS_SUMAN
            if (Arrays.asList(RESPUESTAS_TEST_FALSAS_SUMAN).contains(num)) {
                //si la respuesta en esa posición es negativa (tienes que tener en cuenta que el index 0 tiene valor 1)
                if (!respuestasPorPregunta.get(num - 1)) {//num-1 para tener en cuenta que la primera pregunta está en el index 0
                    //sumas más 1 al total de afirmativas
                    puntuacionActual += 1;
                }
                //si el número NO está en la lista RESPUESTAS_TEST_FALSAS_SUMAN
            } else {
                //si la respuesta en esa posición es positiva (tienes que tener en cuenta que el index 0 tiene valor 1)
                if (respuestasPorPregunta.get(num - 1)) {//num-1 para tener en cuenta que la primera pregunta está en el index 0
                    //sumas más 1 al total de afirmativas
                    puntuacionActual += 1;
                }
            }
        }
    }

    //Métodos para la puntuación del test
    private void mostrarPuntuacion() {
        // Thresholds come from integer resources and are checked in ascending order. A score above
        // nivelRes_topLimitAlta keeps the previous shape and message.
        Log.d(TAG, "mostrarPuntuacion: puntuaciónActual = " + puntuacionActual);

        //Asignación de la forma y el mensaje según el nivel de resiliencia obtenido
        if (puntuacionActual <= getResources().getInteger(R.integer.nivelRes_topLimitBaja)) {
            whiteShapeIV.setImageResource(R.mipmap.circulo_blanco);
            motivationMsg.setText(getString(R.string.shortMsgLevelBaja));
        } else if (puntuacionActual <= getResources().getInteger(R.integer.nivelRes_topLimitIntermediaBaja)) {
            whiteShapeIV.setImageResource(R.mipmap.gota_blanca);
            motivationMsg.setText(getString(R.string.shortMsgLevelMediaBaja));
        } else if (puntuacionActual <= getResources().getInteger(R.integer.nivelRes_topLimitIntermediaAlta)) {
            whiteShapeIV.setImageResource(R.mipmap.flor_blanca);
            motivationMsg.setText(getString(R.string.shortMsgLevelMediaAlta));
        } else if (puntuacionActual <= getResources().getInteger(R.integer.nivelRes_topLimitAlta)) {
            whiteShapeIV.setImageResource(R.mipmap.corazon_blanco);
            motivationMsg.setText(getString(R.string.shortMsgLevelAlta));
        }
        //asignamos la puntuación en el footer
        puntuacionTV.setText(String.valueOf(puntuacionActual));

        //hacemos visibles los elementos llamados puntosTV y puntuacionTV
        puntuacionTV.setVisibility(View.VISIBLE);
        //ajuste del padding inferior de la puntuación
        puntuacionTV.setPadding(0, 0, 0, -20);
        // Score and label appear only after scoring, and calcularTV is removed, so the test cannot
        // be scored again from this screen.
        puntosTV.setVisibility(View.VISIBLE);
        //hacemos invisible el span calcular una vez obtenida la puntuación del test
        calcularTV.setVisibility(View.GONE);
    }


    /*SharedPreferences */
    private void guardarPuntuacion() {
        //añadimos la puntuación obtenida a SharedPreferences
        SharedPreferences.Editor editor = mPrefs.edit();
        // A value other than -1 here is what lets MenuActivity open the report.
        editor.putInt("lastTestScore", puntuacionActual);
        editor.apply();
    }

    /*NAVEGACIÓN*/
    @Override
    public void onBackPressed() {
        //al hacer back navegamos hasta HomeActivity
        Intent intent = new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity forward and removes the
        // activities above it, rather than stacking a new instance.
        startActivity(intent);
        finish();
    }

    /**
     * Nothing is saved on pause; unscored answers survive only while this activity instance lives.
     */
    @Override
    public void onPause() {
        super.onPause();
    }
}
