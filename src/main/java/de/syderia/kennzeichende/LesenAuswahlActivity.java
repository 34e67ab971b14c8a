/*
 * Shows the entry for the abbreviation typed in MainActivity. It reads the string extra, asks
 * DBHelper for matching rows, writes their fields into four views and sets a status message that
 * says whether anything was found.
 */
package de.syderia.kennzeichende;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class LesenAuswahlActivity extends AppCompatActivity {

    TextView tvB1, tvB2, tvB3, tvB4, status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesen_auswahl);

        Intent intent = getIntent();
        String auswahl = intent.getStringExtra(MainActivity.EXTRA_MESSAGE);

        DBHelper dbHelper = new DBHelper(LesenAuswahlActivity.this);
        List<Kennzeichen> liste = dbHelper.lesenEinKennzeichen(auswahl);
        // With several matches each pass overwrites the four views, so the last row stays visible;
        // with none the loop never runs and tvB1 stays null.
        for (Kennzeichen k : liste) {
            tvB1 = findViewById(R.id.B1);
            tvB1.setText(k.getAbk());
            tvB2 = findViewById(R.id.B2);
            tvB2.setText(k.getText());
            tvB3 = findViewById(R.id.B3);
            tvB3.setText(k.getAbgel());
            tvB4 = findViewById(R.id.B4);
            tvB4.setText(k.getBuLand());
        }
        // tvB1 is only assigned inside the loop, so null here means the query returned no rows,
        // which selects the no-data message.
        if (tvB1 == null) {
            status = findViewById(R.id.Status);
            status.setText(R.string.keine_daten);
        } else {
            status = findViewById(R.id.Status);
            status.setText(R.string.alles_klar);
        }
        dbHelper.close();
    }
}
