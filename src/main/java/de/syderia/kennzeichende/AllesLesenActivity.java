/*
 * Shows every stored plate entry as one growing block of text: on creation it reads all rows
 * through DBHelper, appends four labelled lines per entry to the output view, then closes the
 * helper.
 */
package de.syderia.kennzeichende;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class AllesLesenActivity extends AppCompatActivity {
    TextView tv1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alles_lesen);
        DBHelper dbHelper = new DBHelper(this);
        List<Kennzeichen> liste = dbHelper.lesenAlleKennzeichen();
        // Each pass appends to the text already in the view, so entries appear in the order the
        // query returns them; an empty table leaves the view's layout text as it is.
        for (Kennzeichen k : liste) {
            tv1 = findViewById(R.id.ausgabe);
            tv1.setText(tv1.getText() + "\nKennzeichen : " + k.getAbk() + "\n");
            tv1.setText(tv1.getText() + "Stadt/Kreis : " + k.getText() + "\n");
            tv1.setText(tv1.getText() + "kommt von   : " + k.getAbgel() + "\n");
            tv1.setText(tv1.getText() + "Bundesland  : " + k.getBuLand() + "\n");
        }
        dbHelper.close();
    }
}
