/*
 * Robolectric tests drive MainActivity the way a user would, covering first-start table filling,
 * plate lookup and the full list. Each test starts a fresh main screen with starten. klicken types
 * the input, clicks the button labelled with a string resource, checks which screen was launched
 * and builds that screen from the captured intent. text reads a TextView, and DBHelper supplies
 * the expected rows.
 */
package de.syderia.kennzeichende;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Die drei Aufgaben der App, so wie ein Benutzer sie vom Hauptbildschirm aus erreicht.
 */
@RunWith(RobolectricTestRunner.class)
public class KennzeichenAppTest {

    /** assets/kennzeichen.xml hat 17 Einträge: einen je Bundesland und Y ohne Herkunft und Land. */
    private static final int ANZAHL = 17;

    private static MainActivity starten() {
        // setup() runs the activity through its startup lifecycle, so whatever onCreate does to
        // the database has already happened when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Tippt die Eingabe, drückt den Knopf mit dem Text textId und öffnet den gestarteten Bildschirm. */
    private static <T extends Activity> T klicken(MainActivity main, String eingabe, int textId,
            Class<T> ziel) {
        ((EditText) main.findViewById(R.id.eingabe)).setText(eingabe);
        ArrayList<View> knoepfe = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(knoepfe, main.getString(textId),
                View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view may carry the label, so the click below cannot hit the wrong button.
        assertEquals(1, knoepfe.size());
        knoepfe.get(0).performClick();
        // Takes the intent recorded by the click; if nothing was started it is null and the next
        // line fails.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ziel.getName(), intent.getComponent().getClassName());
        // The target screen is started with that same intent, so it sees whatever the main screen
        // put into it.
        return Robolectric.buildActivity(ziel, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void ersterStartFuelltTabelleEinmal() {
        MainActivity main = starten();
        assertEquals(ANZAHL, new DBHelper(main).lesenAlleKennzeichen().size());

        // A second start on the same database must not insert again, so the count stays 17 instead
        // of 34.
        starten();
        assertEquals(ANZAHL, new DBHelper(main).lesenAlleKennzeichen().size());
    }

    @Test
    public void nachschlagenZeigtDasKennzeichen() {
        LesenAuswahlActivity auswahl = klicken(starten(), "SB", R.string.nachschlagen,
                LesenAuswahlActivity.class);
        assertEquals("SB", text(auswahl, R.id.B1));
        assertEquals("Regionalverband Saarbrücken", text(auswahl, R.id.B2));
        assertEquals("Saarbrücken", text(auswahl, R.id.B3));
        assertEquals("Saarland", text(auswahl, R.id.B4));
        assertEquals(auswahl.getString(R.string.alles_klar), text(auswahl, R.id.Status));
    }

    @Test
    public void nachschlagenOhneTrefferZeigtKeineDaten() {
        // Covers both an unknown code and empty input.
        for (String eingabe : new String[] {"XY", ""}) {
            LesenAuswahlActivity auswahl = klicken(starten(), eingabe, R.string.nachschlagen,
                    LesenAuswahlActivity.class);
            // The input is the assertion message, so a failure shows which case broke.
            assertEquals(eingabe, "", text(auswahl, R.id.B1));
            assertEquals(eingabe, auswahl.getString(R.string.keine_daten),
                    text(auswahl, R.id.Status));
        }
    }

    @Test
    public void listeZeigtAlleKennzeichen() {
        MainActivity main = starten();
        String ausgabe = text(klicken(main, "", R.string.liste, AllesLesenActivity.class),
                R.id.ausgabe);
        List<Kennzeichen> liste = new DBHelper(main).lesenAlleKennzeichen();
        assertEquals(ANZAHL, liste.size());
        for (Kennzeichen k : liste) {
            // Each entry must appear as a whole block, with padded labels and enclosed by line
            // breaks.
            assertTrue(k.getAbk(), ausgabe.contains("\nKennzeichen : " + k.getAbk() + "\n"
                    + "Stadt/Kreis : " + k.getText() + "\n"
                    + "kommt von   : " + k.getAbgel() + "\n"
                    + "Bundesland  : " + k.getBuLand() + "\n"));
        }
    }
}
