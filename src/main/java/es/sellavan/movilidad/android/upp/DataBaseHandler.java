/*
 * Gives access to a prebuilt SQLite database shipped as an asset. openDataBase has to run before
 * any query: it copies the asset into the app's databases folder when the file is missing or its
 * user_version is below DATABASE_VERSION. onCreate is empty because the schema comes from that
 * copy. getAllPreguntas then reads the question table in id order into Pregunta objects. The
 * context is a static field, so the latest constructor call sets it for every instance.
 */
package es.sellavan.movilidad.android.upp;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import es.sellavan.movilidad.android.upp.entidades.Pregunta;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DataBaseHandler extends SQLiteOpenHelper {

    /**
     * Compared with the file's user_version in openDataBase, and passed to SQLiteOpenHelper, which
     * calls onUpgrade when an opened file is older.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "resiliencia.db";

    private static final String TABLE_QUESTIONS = "TQuestions";

    private static final String COLUMN_QUESTION_ID = "_id";
    private static final String COLUMN_BODY_QUESTION = "body_question";

    /**
     * Appended to the app's data directory, giving <dataDir>/databases/resiliencia.db as the copy
     * target.
     */
    private static final String DB_PATH_SUFFIX = "/databases/";
    private static final String TAG = "DataBaseHandler: ";
    /**
     * Static, so each new handler overwrites it, and the static getDatabasePath reads whichever
     * context was stored last.
     */
    static Context myContext;

    public DataBaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        myContext = context;
    }

    /**
     * Left empty because the tables come from the asset; a query made without calling openDataBase
     * first would find a new empty file with no TQuestions table.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {}


    // Copies the bundled database from the assets into the app's databases folder
    public void CopyDataBaseFromAsset() throws IOException {
        // The asset has to carry the same name as the database file.
        InputStream myInput = myContext.getAssets().open(DATABASE_NAME);

        String outputFileName = getDatabasePath();
        File f = new File(myContext.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
        // mkdir creates only the last folder, which is enough because dataDir already exists.
        if (!f.exists())
            f.mkdir();
        // FileOutputStream truncates an existing file, so an outdated copy is fully replaced.
        OutputStream myOutput = new FileOutputStream(outputFileName);
        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    private static String getDatabasePath() {
        return myContext.getApplicationInfo().dataDir + DB_PATH_SUFFIX
                + DATABASE_NAME;
    }

    public void openDataBase() throws SQLException {
        File dbFile = myContext.getDatabasePath(DATABASE_NAME);

        // Copies when the file is missing or older than DATABASE_VERSION, before any connection is
        // open on it. A changed asset therefore reaches existing installs once DATABASE_VERSION
        // and the asset's user_version are raised.
        boolean needsCopy = !dbFile.exists();
        if (!needsCopy) {
            // Opened read-only just to read user_version, then closed before any copy writes to
            // the file.
            SQLiteDatabase old = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            needsCopy = old.getVersion() < DATABASE_VERSION;
            old.close();
        }
        if (needsCopy) {
            try {
                CopyDataBaseFromAsset();
                Log.d("Consola", TAG + "Éxito en la copia de los recursos");
            } catch (IOException e) {
                // The IOException is wrapped in an unchecked exception, so callers such as
                // HomeActivity need no throws clause but fail at once if the copy fails.
                throw new RuntimeException("Error creando la BD desde la carpeta de recursos", e);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(DataBaseHandler.class.getName(), "Actualizando BD desde la versión " +
                oldVersion + " a la versión " + newVersion + ", lo cual destruirá todos los datos antiguos");


        // openDataBase has already replaced the older file with the asset, discarding any rows
        // written since, before this connection was opened. Rewriting the file here, under the
        // open connection, would corrupt it.

        Log.w(DataBaseHandler.class.getName(),
                "Base de datos actualizada");

    }

    /**
     * orderType is placed after ORDER BY as given, so "ASC" or "DESC" picks the direction, and an
     * empty string falls back to ascending.
     */
    public List<Pregunta> getAllPreguntas(String orderType) {

        List<Pregunta> preguntasLists = new ArrayList<>();

        String preguntasQuery = "SELECT " + TABLE_QUESTIONS + "." + COLUMN_QUESTION_ID
                + ", " + TABLE_QUESTIONS + "." + COLUMN_BODY_QUESTION
                + " FROM " + TABLE_QUESTIONS
                + " ORDER BY " + TABLE_QUESTIONS + "." + COLUMN_QUESTION_ID + " " + orderType;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor dbCursor = db.rawQuery(preguntasQuery, null);

        try {
            if (dbCursor.moveToFirst()) {
                do {
                    Pregunta preg = new Pregunta();
                    // The id column is read as text and parsed, so a non-numeric id would throw
                    // NumberFormatException.
                    preg.setID(Integer.parseInt(dbCursor.getString(0)));
                    preg.setPregunta(dbCursor.getString(1));

                    preguntasLists.add(preg);
                    Log.d("Consola", TAG + "pregunta id: " + preg.getID());
                    Log.d("Consola", TAG + "pregunta body: " + preg.getPregunta());

                } while (dbCursor.moveToNext());
            }
        } finally {
            dbCursor.close();
            // The database is closed after every call; the helper opens it again on the next
            // getWritableDatabase.
            db.close();
        }

        return preguntasLists;
    }
}
