package com.welsania.estrazioniwinforlife;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.ExtractionsFragment;
import app.ui.RateFragment;
import app.ui.ResultsFragment;
import app.ui.ResultsFragment2;
import app.ui.SearchFragment;

/**
 * One button for each screen above the container that shows it. Opens on the classic draws.
 * A screen once opened stays attached, hidden while another is shown, so that its loads finish in it.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            showScreen(findViewById(R.id.showClassic));
        }
    }

    /**
     * The buttons' onClick in activity_main.
     */
    public void showScreen(View button) {
        int id = button.getId();
        String tag = String.valueOf(id);
        FragmentManager screens = getSupportFragmentManager();
        Fragment screen = screens.findFragmentByTag(tag);
        FragmentTransaction transaction = screens.beginTransaction();
        for (Fragment shown : screens.getFragments()) {
            if (shown != screen && shown.getId() == R.id.container) {
                transaction.hide(shown);
            }
        }
        if (screen != null) {
            transaction.show(screen);
        } else {
            screen = id == R.id.showSkyscraper ? new ResultsFragment()
                    : id == R.id.showSearch ? new SearchFragment()
                    : id == R.id.showMeanings ? new ResultsFragment2()
                    : id == R.id.showRate ? new RateFragment()
                    : new ExtractionsFragment();
            transaction.add(R.id.container, screen, tag);
        }
        transaction.commitNow();
    }
}
