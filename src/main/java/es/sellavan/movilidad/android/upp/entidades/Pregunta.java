/*
 * Holds a question's integer id and text, and implements Parcelable so it can be passed between
 * Android components inside intents or bundles.
 */
package es.sellavan.movilidad.android.upp.entidades;

import android.os.Parcel;
import android.os.Parcelable;

public class Pregunta implements Parcelable {

    //private variables
    private static final String TAG = "Pregunta: ";

    private int _id;
    private String _pregunta;

    // Constructores
    public Pregunta() {}

    public Pregunta(int id, String pregunta) {
        this._id = id;
        this._pregunta = pregunta;
    }

    // Constructor Parcelable
    protected Pregunta(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them, an int then a string;
        // changing one order without the other corrupts the rebuilt object.
        _id = in.readInt();
        _pregunta = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild Pregunta objects and arrays from a Parcel.
     */
    public static final Creator<Pregunta> CREATOR = new Creator<Pregunta>() {
        @Override
        public Pregunta createFromParcel(Parcel in) {
            return new Pregunta(in);
        }

        @Override
        public Pregunta[] newArray(int size) {
            return new Pregunta[size];
        }
    };

    //getters
    public int getID() {
        return this._id;
    }

    public String getPregunta() {
        return this._pregunta;
    }

    //setters
    public void setID(int id) {
        this._id = id;
    }

    public void setPregunta(String pregunta) {
        this._pregunta = pregunta;
    }

    // Métodos Parcelable

    @Override
    public int describeContents() {
        // Zero because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(_id);
        dest.writeString(_pregunta);
    }
}
