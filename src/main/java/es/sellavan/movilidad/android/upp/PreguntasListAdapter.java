/*
 * Shows a list of Pregunta items as rows with a question text, a two-digit number and a true/false
 * RadioGroup, and keeps each row's chosen answer in respuestas. That list lines up by index with
 * data, and null means the question is still unanswered. getView recycles rows through a
 * ViewHolder kept in the view's tag. It takes the listener off a row before restoring its checked
 * state, then adds a listener tied to the current position, so a reused row never writes an answer
 * into another question's slot. TestActivity reads respuestas directly, and a null entry there
 * means the test is incomplete.
 */
package es.sellavan.movilidad.android.upp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;

import es.sellavan.movilidad.android.upp.entidades.Pregunta;

import java.util.ArrayList;
import java.util.List;

public class PreguntasListAdapter extends ArrayAdapter<Pregunta>{
    private static final String TAG = "PreguntasListAdapter: ";
    Context context;
    int layoutResourceId;
    ArrayList<Pregunta> data = new ArrayList<Pregunta>();
    // Variable que usaré para detecter que item de la listview ha sido pulsado (pregunta y true o false):
    List<Boolean> respuestas;
    /**
     * Counts getView calls made without animation: calls one to four raise it from 0 to 4, and
     * from the fifth call on every bound row animates. It counts calls, not distinct positions.
     */
    int contador=0;
    /**
     * Starts at -1 so the first bound row, position 0, counts as moving forward and uses the
     * up-from-bottom animation.
     */
    private int lastPosition = -1;


    public PreguntasListAdapter(Context context, int layoutResourceId, ArrayList<Pregunta> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        Log.d("Consola", TAG + "ArrayListPregunta.size() en el constructor del adapter: " + this.data.size());
        // Starts empty. getView adds a null slot for each question the first time it runs.
        respuestas = new ArrayList<>();
    }
    //Constructor para recuperar las respuestas del test si se sale del test sin completarlo
    public PreguntasListAdapter(Context context, int layoutResourceId, ArrayList<Pregunta> data, ArrayList<Boolean> respuestas) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        Log.d("Consola", TAG + "ArrayListPregunta.size() en el constructor del adapter: " + this.data.size());
        // Keeps the caller's list object itself, so answers chosen in the rows go into that same
        // list.
        this.respuestas=respuestas;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.d("Consola", TAG + "ArrayListPregunta.size(): " + data.size());
        // Aseguramos que haya una respuesta (inicialmente null) por cada pregunta de la lista
        while (respuestas.size() < data.size()) {
            // Example: 50 questions and 30 restored answers append 20 nulls. A list that is
            // already as long or longer is left as is.
            respuestas.add(null);
        }
        Log.d("Consola", TAG + "En getView - position = " + position);

        ViewHolder viewHolder;

        // Para evitar que los viewItem se dupliquen repetidamente por culpa de usar el convertView.
        if (convertView == null) {//si no hay una vista reciclada, se crea una nueva
            Log.d("Consola", TAG + "viewRow == null");
            // The context must be an Activity, because this cast fails for any other Context.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(layoutResourceId, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.rgRespuesta = convertView.findViewById(R.id.rgRespuestas);
            viewHolder.txtPregunta = convertView.findViewById(R.id.txtPregunta);
            viewHolder.txtID = convertView.findViewById(R.id.txtTestID);
            // Asignación del Tupeface
            Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
            // Loads the font only when a new row is inflated. Recycled rows keep the typeface and
            // sizes set here.
            viewHolder.txtPregunta.setTypeface(type);
            viewHolder.txtPregunta.setTextSize(22);
            viewHolder.txtID.setTypeface(type);
            viewHolder.txtID.setTextSize(25);

            viewHolder.rgRespuesta.setOnCheckedChangeListener(null);

            if (respuestas.get(position) == null) {
                viewHolder.rgRespuesta.clearCheck();
            } else {
                if (respuestas.get(position)) {
                    viewHolder.rgRespuesta.check(R.id.radio_button_true);
                } else if (!respuestas.get(position)) {
                    viewHolder.rgRespuesta.check(R.id.radio_button_false);
                }
            }

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            Log.d("Consola", TAG + "viewRow != null");

        }

        // Animation: solo se anima a partir de los primeros items mostrados
        Animation animation = AnimationUtils.loadAnimation(getContext(), (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        // Each new row's listener is tied to its position so the answer lands in the right slot
        // when a rotation or scroll replays checks.
        if (contador>3){
            // The animation direction comes from comparing with lastPosition: a higher position
            // than the last bound row plays up_from_bottom, otherwise down_from_top.
            convertView.startAnimation(animation);
        }
        else{
            contador++;
        }
        lastPosition = position;

        Pregunta currentData;

         currentData = data.get(position);
         Boolean respuesta= respuestas.get(position);

        viewHolder.txtPregunta.setText(currentData.getPregunta());
        // Pads the ID to two digits, for example 7 becomes "07" and 12 stays "12".
        viewHolder.txtID.setText(String.format("%02d", currentData.getID()));

        // A recycled row still holds the listener for its old position. Without removing it, the
        // check or clearCheck below would overwrite the old question's answer.
        viewHolder.rgRespuesta.setOnCheckedChangeListener(null);
        if (respuesta != null) {
            if (respuesta) {
                viewHolder.rgRespuesta.check(R.id.radio_button_true);
            }
            if (!respuesta) {
                viewHolder.rgRespuesta.check(R.id.radio_button_false);
            }
        } else {
            // clearCheck reports checkedId -1, which matches no case in the listener, so it would
            // not store an answer anyway.
            viewHolder.rgRespuesta.clearCheck();
        }

        viewHolder.rgRespuesta.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This will get the radiobutton that has changed in its check state
                switch (checkedId) {
                    case R.id.radio_button_true: {
                        // position is the adapter position, so the first question is index 0 even
                        // though the ListView has a header row above it.
                        respuestas.set(position, true);
                        Log.d("Consola", TAG + "Pregunta " + (position + 1) + ", TRUE pulsado");
                        break;
                    }
                    case R.id.radio_button_false: {
                        respuestas.set(position, false);
                        Log.d("Consola", TAG + "Pregunta " + (position + 1) + ", FALSE pulsado");
                        break;
                    }
                }
            }
        });
        // Para que al repintar la listview mantenga seleccionados los rb que tenía seleccionado
        if (respuestas.get(position) != null) {
            if (respuestas.get(position)) {
                viewHolder.rgRespuesta.check(R.id.radio_button_true);
            }
            if (!respuestas.get(position)) {
                viewHolder.rgRespuesta.check(R.id.radio_button_false);
            }
        }

        // Fondo alterno para las filas
        if (position % 2 == 0) {
            // Alternates colours by adapter position: even rows are white and odd rows are light
            // grey.
            convertView.setBackgroundColor(Color.WHITE);
        } else {
            convertView.setBackgroundColor(Color.parseColor("#fff2f2f2"));
        }
        Log.d("Consola", TAG + "Antes de return viewRow --> position = " + position);
        Log.d("Consola", TAG + "Antes de return viewRow --> respuestas = " + respuestas);
        return convertView;
    }


    /**
     * Caches the row's three child views so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView txtPregunta;
        TextView txtID;
        RadioGroup rgRespuesta;
    }
}
