/*
 * Detail screen for one word, driven by three string extras from the launching intent:
 * `ID_PAROLA`, `NOME_PAROLA` and `NUMERO_PAROLA`. Name and number become the title in the font
 * loaded from `FontPaths`. A `WordDetailAdapter` is attached to the list first. Then, only when
 * online, a `WordDetailLoadTask` is given that adapter and the id so it can fill the list. The
 * action bar's Up arrow closes the screen.
 */
package com.welsania.estrazioniwinforlife.Activity;

import app.data.FontPaths;
import app.data.NetworkChecker;
import app.tasks.WordDetailLoadTask;
import app.ui.adapters.WordDetailAdapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welsania.estrazioniwinforlife.R;

public  class LaSmorfiaDettaglioActivity extends androidx.appcompat.app.AppCompatActivity {
    public ListView resultsList;

    TextView titleView;

    ArrayAdapter adapter = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_la_smorfia_dettaglio);

        // The Up arrow enabled here arrives in `onOptionsItemSelected` as `android.R.id.home`.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#006600")));

        Intent intent = getIntent();
        // All three extras are read as strings, so the caller must put them with `putExtra` of
        // String values under these exact keys.
        String ID_PAROLA = intent.getStringExtra("ID_PAROLA");
        String NOME_PAROLA = intent.getStringExtra("NOME_PAROLA");
        String NUMERO_PAROLA = intent.getStringExtra("NUMERO_PAROLA");
        Log.d(LaSmorfiaDettaglioActivity.class.getSimpleName() + " ", ID_PAROLA);
        Log.d(LaSmorfiaDettaglioActivity.class.getSimpleName() + " ", NOME_PAROLA);
        Log.d(LaSmorfiaDettaglioActivity.class.getSimpleName() + " ", NUMERO_PAROLA);

        titleView = (TextView) findViewById(R.id.textWord);
        // Name and number are joined with one space into a single title line.
        titleView.setText(NOME_PAROLA+" "+NUMERO_PAROLA);



        resultsList = (ListView) findViewById(R.id.list);
        // The adapter is attached before the task starts, so rows the task adds through this same
        // adapter appear in the visible list.
        adapter=new WordDetailAdapter(this);
        resultsList.setAdapter(adapter);


        Typeface typeface = Typeface.createFromAsset(this.getAssets(), FontPaths.getFontPath());
        titleView.setTypeface(typeface);


        // Offline there is no retry on this screen; the list stays as the adapter was created
        // until the screen is opened again.
        if (!new NetworkChecker().isOnline(this)) {
            Toast toast = Toast.makeText(this, "Non sei connesso ad internet", Toast.LENGTH_LONG);
            toast.show();
        } else {

            // The task receives the adapter, this activity and the word id, which ties the loaded
            // rows to the word chosen by the caller.
            WordDetailLoadTask wordDetailLoadTask = new WordDetailLoadTask(adapter, this, ID_PAROLA);
            wordDetailLoadTask.execute();
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_la_smorfia_dettaglio, menu);
        // Returning false means Android does not display the menu just inflated, so only the Up
        // arrow is usable.
        return false;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: {
                // close this activity and return to previous activity (if there is any)
               this.finish();
                return true;
            }
        }

        // Items other than Up fall through to the superclass handling.
        return super.onOptionsItemSelected(item);
    }
}
