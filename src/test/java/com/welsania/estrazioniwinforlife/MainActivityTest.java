package com.welsania.estrazioniwinforlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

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
        assertEquals(ExtractionsFragment.class, open(R.id.showClassic).getClass());
        for (int i = buttons.length - 1; i >= 0; i--) {
            main.findViewById(buttons[i]).performClick();
            runTasks();
            assertEquals(screens[i], shown().getClass());
        }
    }

    @Test
    public void aScreenLeftWhileLoadingFinishesInItselfAndIsShownAgainAsItWas() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExtractionsFragment classic = (ExtractionsFragment) shown();
        main.findViewById(R.id.showSkyscraper).performClick();
        runTasks();
        ResultsFragment skyscraper = (ResultsFragment) shown();
        assertEquals(2, skyscraper.drawAdapter.getCount());

        main.findViewById(R.id.showClassic).performClick();
        assertSame(classic, shown());
        assertEquals(3, classic.adapter.getCount());
        pickDate(R.id.action_cal, 2026, 11, 14);
        assertEquals(2, classic.adapter.getCount());
        assertEquals(2, skyscraper.drawAdapter.getCount());

        main.findViewById(R.id.showSkyscraper).performClick();
        assertSame(skyscraper, shown());
        pickDate(R.id.action_date, 2026, 11, 14);
        assertEquals(1, skyscraper.drawAdapter.getCount());
        assertEquals(2, classic.adapter.getCount());
    }

    @Test
    public void leavingBeforeTheScreensHaveLoadedCrashesNothing() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.showSkyscraper).performClick();
        controller.pause().stop().destroy();
        runTasks();
    }
}
