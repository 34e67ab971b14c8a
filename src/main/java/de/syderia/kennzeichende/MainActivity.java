/*
 * Entry screen that fills the database on first use and starts the two reading screens. On
 * creation it asks DBHelper whether row 1 exists; if not, it parses the bundled kennzeichen.xml
 * asset and inserts one entry per record element. One button handler passes the typed abbreviation
 * as an extra to LesenAuswahlActivity, and the other starts AllesLesenActivity with no data.
 */
package de.syderia.kennzeichende;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MainActivity extends AppCompatActivity {

    /**
     * Key under which lesenAuswahl stores the typed abbreviation and LesenAuswahlActivity reads it
     * back.
     */
    public static final String EXTRA_MESSAGE = "de.syderia.kennzeichende.MESSAGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Runs on every creation, so the import is tried again each time the table has no row 1.
        tabellePruefen();
    }
    
    private void tabellePruefen() {
        // The check returns true once row 1 exists, which is after the first insert of an import
        // has succeeded.
        DBHelper dbHelper = new DBHelper(MainActivity.this);
        // Abgleich ob irgendeine Zeile schon vorhanden ist !
        if (!dbHelper.pruefenTabelle()) {
            // InputStream, closed after the import on success or error
            try (InputStream is = getAssets().open("kennzeichen.xml")) {

                // DocumentBuilder
                DocumentBuilder dbb = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                Document document = dbb.parse(is);

                // normalize merges adjacent text nodes, so getFirstChild in getValue sees the
                // whole text of a field as one node.
                document.getDocumentElement().normalize();

                NodeList nList = document.getElementsByTagName("record");
                // Each record element becomes one insert, in document order.
                for (int i = 0; i < nList.getLength(); i++) {
                    Node nNode = nList.item(i);
                    if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                        Element eElement = (Element) nNode;
                        String abk = getValue("Abk", eElement);
                        String text = getValue("Stadt_Landkreis", eElement);
                        String abgel = getValue("abgeleitet_von", eElement);
                        String buLand = getValue("Bundesland", eElement);

                        // The 0 is not stored; SQLite assigns the real id on insert.
                        Kennzeichen kennzeichen = new Kennzeichen(0, abk, text, abgel, buLand);
                        // Ausgangspunkt, daten in die Db schreiben
                        dbHelper.anlegenKennzeichen(kennzeichen);
                    }
                }
            } catch (Exception e) {
                // A parse or read error ends the import at that record, and rows inserted before
                // it remain in the table.
                e.printStackTrace();
            }
        } else {
            Log.d("Hinweis ", "Tabelle ist da.");
        }
        dbHelper.close();
    }

    /**
     * Returns the text of the first child with the given tag; a missing tag or an empty element
     * gives an empty string, so the import goes on with the next tag and record.
     */
    private static String getValue(String tag, Element element) {
        // getElementsByTagName searches all descendants, not just direct children, and item(0)
        // returns null when no element has the tag.
        Node nTag = element.getElementsByTagName(tag).item(0);
        Node nValue = nTag == null ? null : nTag.getFirstChild();
        // Example: <Abk>HH</Abk> gives "HH", while <Abk/> has no first child and gives "".
        return nValue == null ? "" : nValue.getNodeValue();
    }

    public void lesenAuswahl(View view) {
        Intent intent = new Intent(this, LesenAuswahlActivity.class);
        EditText editText = findViewById(R.id.eingabe);
        // The text is passed as typed, without trimming, so a trailing space makes the exact-match
        // query find nothing.
        String auswahl = editText.getText().toString();
        intent.putExtra(EXTRA_MESSAGE, auswahl);
        startActivity(intent);
    }

    /**
     * No extra is needed because the new screen reads the whole table itself.
     */
    public void allesLesen(View view) {
        Intent intent = new Intent(this, AllesLesenActivity.class);
        startActivity(intent);
    }
}
