/*
 * Checks the word search and number meanings screens: the search opens with rows already loaded, a
 * two-letter query narrows them, a one-letter query leaves them, an empty query clears them, and a
 * tapped row opens the detail activity with its word's id, name and number.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import app.AppTestBase;

import com.welsania.estrazioniwinforlife.Activity.LaSmorfiaDettaglioActivity;
import com.welsania.estrazioniwinforlife.R;

import org.junit.Test;

public class SmorfiaTest extends AppTestBase {

    @Test
    public void searchLoadsAbThenTheQueryAndATapOpensTheWord() {
        SearchFragment search = open(R.id.showSearch);
        assertEquals(3, search.wordAdapter.getCount());
        SearchView searchView = search.getView().findViewById(R.id.searchView);
        // setQuery without submitting still fires the text listener, whose load then runs inside
        // runTasks.
        searchView.setQuery("AC", false);
        runTasks();
        assertEquals(1, search.wordAdapter.getCount());

        ListView list = search.getView().findViewById(R.id.list_view);
        View row = search.wordAdapter.getView(0, null, list);
        assertEquals("Acqua 25", text(row, R.id.smorfiaMeaningDescription) + " " + text(row, R.id.smorfiaSearchNumbers));
        list.performItemClick(row, 0, 0);
        Intent word = nextStartedActivity();
        assertEquals(LaSmorfiaDettaglioActivity.class.getName(), word.getComponent().getClassName());
        assertEquals("4 Acqua 25", word.getStringExtra("ID_PAROLA") + " " + word.getStringExtra("NOME_PAROLA") + " "
                + word.getStringExtra("NUMERO_PAROLA"));
    }

    @Test
    public void aOneLetterQueryKeepsTheRowsAndAnEmptyOneClearsThem() {
        SearchFragment search = open(R.id.showSearch);
        SearchView searchView = search.getView().findViewById(R.id.searchView);
        // A single letter leaves the earlier three rows unchanged.
        searchView.setQuery("g", false);
        runTasks();
        assertEquals(3, search.wordAdapter.getCount());
        // An empty query empties the list rather than restoring the first rows.
        searchView.setQuery("", false);
        runTasks();
        assertEquals(0, search.wordAdapter.getCount());
    }

    @Test
    public void listsTheMeaningsOfTheNumbers() {
        ResultsFragment2 meanings = open(R.id.showMeanings);
        assertEquals(5, meanings.adapter.getCount());
        // Row 2 holds the third number, and its two text fields hold that number's two meanings.
        View row = meanings.adapter.getView(2, null, meanings.listView);
        assertEquals("3", text(row, R.id.smorfiaSearchNumbers));
        assertEquals("La gatta", text(row, R.id.nf1));
        assertEquals("il gatto", text(row, R.id.nf2));
    }
}
