/*
 * Holds one solved test: its id, the moment it was solved, and its score. It is Serializable, so
 * it can be stored or passed as a whole, and it offers a setter that builds the date from text.
 */
package es.sellavan.movilidad.android.upp.entidades;

import android.util.Log;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ResultadoTest implements Serializable{

    private static final String TAG = "ResultadoTest: ";

    int _idTestResuelto;
    Date _fechaResolucion;
    int _puntuacion;

    // Constructores
    public ResultadoTest() {}

    public ResultadoTest(int id, Date fechaResolucion, int puntuacion) {
        this._idTestResuelto = id;
        this._fechaResolucion = fechaResolucion;
        this._puntuacion = puntuacion;
    }

    //getters
    public int getIDTestResuelto() {
        return this._idTestResuelto;
    }

    public Date getFechaResolucion() {
        return this._fechaResolucion;
    }

    public int getPuntuacion() {
        return this._puntuacion;
    }

    //setters
    public void setIDTestResuelto(int id) {
        this._idTestResuelto = id;
    }

    /**
     * Parses text in the form year-month-day hour:minute:second. If parsing fails, the error is
     * logged and the previous date stays in place, which is null if none was ever set.
     */
    public void setFechaResolucion(String sFechaResolucion) {
        String _pattern = "yyyy-MM-dd HH:mm:ss";

        // Uses the device's default locale and time zone, so the same text can give different
        // instants on differently configured devices.
        SimpleDateFormat sdf = new SimpleDateFormat(_pattern);

        try {
            this._fechaResolucion = sdf.parse(sFechaResolucion);
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("Consola", TAG + "ERROR: Cannot parse \"" + sFechaResolucion + "\"");
        }
    }

    public void setPuntuacion(int puntuacion) {
        this._puntuacion = puntuacion;
    }
}
