/*
 * Owns the SQLite database of plate entries: it creates the single table, inserts one entry per
 * call, reads all entries or those matching one abbreviation, and reports whether the row with id
 * 1 exists. Each data method opens the database itself and closes it before returning, so callers
 * only construct the helper and close it when done. MainActivity uses the check and the insert to
 * fill the table once, and the two reading activities use the read methods.
 */
package de.syderia.kennzeichende;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

    private static final String LOG_TAG = DBHelper.class.getSimpleName();
    public static final int DB_VERSION = 1;
    public static final String DB_NAME = "kennzeichende.db";

    public static final String TABELLE_KENNZEICHEN = "kennzeichen";
    public static final String FELD_ID = "_id";
    public static final String FELD_ABK = "abk";
    public static final String FELD_TEXT = "text";
    public static final String FELD_ABGEL = "abgel";
    public static final String FELD_BULAND = "buLand";

    private String eingabe;

    /**
     * Column order here matches the indexes 0 to 4 that the cursor loops read back; abk is NOT
     * NULL, so SQLite rejects an insert whose abbreviation is null and insert returns -1 without
     * adding a row.
     */
    public static final String SQL_CREATE = "CREATE TABLE " + TABELLE_KENNZEICHEN
            + "("
            + FELD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + FELD_ABK + " TEXT NOT NULL, "
            + FELD_TEXT + " TEXT, "
            + FELD_ABGEL + " TEXT, "
            + FELD_BULAND + " TEXT"
            + ");";

    public static final String SQL_DROP = "DROP TABLE IF EXISTS " + TABELLE_KENNZEICHEN;

    /**
     * The read loops fetch by index, so this column order must stay _id, abk, text, abgel, buland;
     * SQLite column names ignore case, so buland matches the buLand column.
     */
    public static final String SQL_LESE_ALLES = "SELECT _id, abk, text, abgel, buland" +
            " FROM kennzeichen" +
            ";";
    /**
     * The ? is bound from the argument array, so the input is never spliced into the SQL text; =
     * on TEXT compares exactly and case-sensitively, so "m" does not find "M".
     */
    public static final String SQL_LESE_AUSWAHL = "SELECT _id, abk, text, abgel, buland" +
            " FROM kennzeichen" +
            " WHERE abk = ?" +
            " ;";
    /**
     * Returns a row only if an entry with id 1 exists; with AUTOINCREMENT the first row ever
     * inserted gets id 1.
     */
    public static final String SQL_PRUEFUNG = "SELECT _id" +
            " FROM kennzeichen" +
            " WHERE _id = 1" +
            " ;";

    public DBHelper(Context context) {
        // The database file is opened or created only on the first getWritableDatabase call, not
        // by this constructor; the null factory selects the default cursor.
        super(context, DB_NAME, null, DB_VERSION);
        Log.d(LOG_TAG, "Datenbank  " + getDatabaseName() + " wurde erzeugt.");
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // A failure here is only logged, so opening the database continues without throwing.
        try {
            Log.d(LOG_TAG, "Anlegen der Tabelle mit: " + SQL_CREATE);
            sqLiteDatabase.execSQL(SQL_CREATE);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Fehler beim Anlegen der Tabelle: " + e.getMessage());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Log.d(LOG_TAG, "Löschen der Tabelle mit Versionsnummer " + oldVersion);
        // Runs only when DB_VERSION is higher than the stored version; it drops all imported rows
        // and recreates an empty table, which makes MainActivity's check fail and the XML import
        // run again.
        sqLiteDatabase.execSQL(SQL_DROP);
        onCreate(sqLiteDatabase);
    }

    // Die Methode anlegenKennzeichen legt einen neuen Eintrag in der Tabelle an
    void anlegenKennzeichen(Kennzeichen kennzeichen) {
        // Datenbank zum schreiben öffnen.
        SQLiteDatabase db = this.getWritableDatabase();
        // _id is not put, so SQLite assigns the next id and any id set on the passed object is not
        // stored.
        ContentValues values = new ContentValues();
        values.put(DBHelper.FELD_ABK, kennzeichen.getAbk());
        values.put(DBHelper.FELD_TEXT, kennzeichen.getText());
        values.put(DBHelper.FELD_ABGEL, kennzeichen.getAbgel());
        values.put(DBHelper.FELD_BULAND, kennzeichen.getBuLand());
        // Daten speichern
        db.insert(DBHelper.TABELLE_KENNZEICHEN, null, values);
        // Datenbank wieder schließen
        db.close();
    }

    // Die Methode lesenAlleKennzeichen liest alle Daten aus der Tabelle
    public List<Kennzeichen> lesenAlleKennzeichen() {
        // Liste Kennzeichen wird deklariert
        List<Kennzeichen> kennzeichenList = new ArrayList<Kennzeichen>();
        // Datenbank zum Schreiben öffnen
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(SQL_LESE_ALLES, null);
        // moveToFirst returns false on an empty result, which skips the do-while, so the method
        // returns an empty list instead of reading an invalid row.
        if (cursor.moveToFirst()) {
            do {
                Kennzeichen kennzeichen = new Kennzeichen();
                kennzeichen.setId(cursor.getLong(0));
                kennzeichen.setAbk(cursor.getString(1));
                kennzeichen.setText(cursor.getString(2));
                kennzeichen.setAbgel(cursor.getString(3));
                kennzeichen.setBuLand(cursor.getString(4));
                kennzeichenList.add(kennzeichen);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database; the returned list stays usable afterwards
        // because its objects hold the values already read.
        cursor.close();
        db.close();
        return kennzeichenList;
    }

    // Die Methode lesenEinKennzeichen liest ein Datenset aus der Tabelle
    public List<Kennzeichen> lesenEinKennzeichen(String eingabe) {
        this.eingabe = eingabe;
        // Liste Kennzeichen wird deklariert
        List<Kennzeichen> kennzeichenList = new ArrayList<Kennzeichen>();
        // Datenbank zum Schreiben öffnen
        SQLiteDatabase db = this.getWritableDatabase();
        // Example: eingabe "M" is bound to the ?, and each row whose abk is exactly "M" becomes
        // one list entry.
        Cursor cursor = db.rawQuery(SQL_LESE_AUSWAHL, new String[] {eingabe});
        if (cursor.moveToFirst()) {
            do {
                Kennzeichen kennzeichen = new Kennzeichen();
                kennzeichen.setId(cursor.getLong(0));
                kennzeichen.setAbk(cursor.getString(1));
                kennzeichen.setText(cursor.getString(2));
                kennzeichen.setAbgel(cursor.getString(3));
                kennzeichen.setBuLand(cursor.getString(4));
                kennzeichenList.add(kennzeichen);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return kennzeichenList;
    }

    // Tabelle oder Teile dessen Inhalt wird abgefragt
    public Boolean pruefenTabelle() {
        // Starts false, so an empty result, meaning there is no row with id 1, returns false.
        long nTest = 0;
        Boolean bTest = false;
        // Datenbank zum Schreiben öffnen
        SQLiteDatabase db = this.getWritableDatabase();
        Log.d(LOG_TAG, "Die Tabelle wird erfragt.");
        Cursor cursor = db.rawQuery(SQL_PRUEFUNG, null);
        // _id is the primary key, so the query yields at most one row and the loop runs zero or
        // one time; a freshly imported table gives id 1 and true.
        while (cursor.moveToNext()) {
            nTest = cursor.getLong(0);
            if (nTest == 1) {
                bTest = true;
            } else {
                bTest = false;
            }
        }
        cursor.close();
        db.close();
        return bTest;
    }

}
