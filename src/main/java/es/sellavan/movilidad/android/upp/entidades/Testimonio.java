/*
 * Holds one testimony: author, title, an image resource id, an HTML body and an HTML lead
 * ("entradilla"). It implements Parcelable so that TestimonialActivity can receive it through an
 * intent extra and render each field. Getters and setters only copy field values, with no checks.
 * The Parcel constructor and writeToParcel must keep the same field order for the object to
 * rebuild correctly.
 */
package es.sellavan.movilidad.android.upp.entidades;

import android.os.Parcel;
import android.os.Parcelable;

public class Testimonio implements Parcelable {
    private static final String TAG = "Testimonio: ";

    private String _testimAuthor;
    private String _testimTitle;
    /**
     * Drawable resource id, passed straight to ImageView.setImageResource; it is only valid within
     * the same app build.
     */
    private int _testimFileRes;
    private String _testimBody;
    private String _testimEntradilla;

    // Constructores
    public Testimonio() {}

    /**
     * The parameter order places the body before the lead, which differs from the order
     * TestimonialActivity displays them, so callers must not swap the last two arguments.
     */
    public Testimonio(String testimAuthor, String testimTitle, int testimFileRes, String testimBody, String testimEntradilla) {
        this._testimAuthor = testimAuthor;
        this._testimTitle = testimTitle;
        this._testimFileRes = testimFileRes;
        this._testimBody = testimBody;
        this._testimEntradilla = testimEntradilla;
    }

    /**
     * Reads author, title, resource id, body and lead, mirroring writeToParcel field for field; a
     * mismatch would put strings into the wrong fields.
     */
    protected Testimonio(Parcel in) {
        _testimAuthor = in.readString();
        _testimTitle = in.readString();
        _testimFileRes = in.readInt();
        _testimBody = in.readString();
        _testimEntradilla = in.readString();
    }

    /**
     * Android uses this static CREATOR when getParcelableExtra rebuilds the testimony from the
     * intent.
     */
    public static final Creator<Testimonio> CREATOR = new Creator<Testimonio>() {
        @Override
        public Testimonio createFromParcel(Parcel in) {
            return new Testimonio(in);
        }

        @Override
        public Testimonio[] newArray(int size) {
            return new Testimonio[size];
        }
    };

    //getters
    public String getTestimAuthor() {
        return _testimAuthor;
    }

    public String getTestimTitle() {
        return this._testimTitle;
    }

    public int getTestimFileRes() {
        return this._testimFileRes;
    }

    public String getTestimBody() {
        return _testimBody;
    }

    public String getTestimEntradilla() {
        return _testimEntradilla;
    }

    //setters
    public void setTestimAuthor(String testimAuthor) {
        this._testimAuthor = testimAuthor;
    }

    public void setTestimTitle(String testimTitle) {
        this._testimTitle = testimTitle;
    }

    public void setTestimFileRes(int testimFileRes) {
        this._testimFileRes = testimFileRes;
    }

    public void setTestimBody(String testimBody) {
        this._testimBody = testimBody;
    }

    public void setTestimEntradilla(String testimEntradilla) {
        this._testimEntradilla = testimEntradilla;
    }

    //Methods Parcelable
    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract read back by the Parcel constructor; any field added
        // must be added at the same position in both places.
        dest.writeString(_testimAuthor);
        dest.writeString(_testimTitle);
        dest.writeInt(_testimFileRes);
        dest.writeString(_testimBody);
        dest.writeString(_testimEntradilla);
    }
}
