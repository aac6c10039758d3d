package com.welsania.estrazioniwinforlife;

import static org.junit.Assert.assertEquals;

import app.AppTestBase;
import app.ui.ExtractionsFragment;
import app.ui.RateFragment;
import app.ui.ResultsFragment;
import app.ui.ResultsFragment2;
import app.ui.SearchFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

    @Test
    public void opensOnTheClassicDrawsAndEachButtonShowsItsScreen() {
        int[] buttons = {R.id.showClassic, R.id.showSkyscraper, R.id.showSearch, R.id.showMeanings, R.id.showRate};
        Class<?>[] screens = {ExtractionsFragment.class, ResultsFragment.class, SearchFragment.class,
                ResultsFragment2.class, RateFragment.class};
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runTasks();
        assertEquals(ExtractionsFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        for (int i = buttons.length - 1; i >= 0; i--) {
            main.findViewById(buttons[i]).performClick();
            runTasks();
            assertEquals(screens[i], main.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        }
    }
}
