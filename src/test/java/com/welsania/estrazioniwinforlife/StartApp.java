package com.welsania.estrazioniwinforlife;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;

import app.AppTestBase;
import app.ui.ExtractionsFragment;

import com.welsania.estrazioniwinforlife.Activity.ActivityChech18Years;
import com.welsania.estrazioniwinforlife.Activity.Splash;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: opens the app from its launcher against the stand-in servers, confirms the age gate
 * and prints what the first screen shows. Not a test: mvn test -Dtest=StartApp runs it.
 */
public class StartApp extends AppTestBase {

    @Test
    public void open() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Splash splash = Robolectric.buildActivity(Splash.class, launcher).setup().get();
        runTasks();
        System.out.println("Splash: " + text(splash.findViewById(android.R.id.content), R.id.textMessage));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        ActivityChech18Years gate = Robolectric.buildActivity(ActivityChech18Years.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        System.out.println("Age gate: " + text(gate.findViewById(android.R.id.content), R.id.textMessage) + " -> "
                + text(gate.findViewById(android.R.id.content), R.id.confirmButton));
        gate.findViewById(R.id.confirmButton).performClick();

        main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(gate).getNextStartedActivity()).setup().get();
        runTasks();
        ListView list = ((ExtractionsFragment) shown()).listView;
        System.out.println("Classic draws of the latest day:");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder numbers = new StringBuilder();
            for (String name : "1 2 3 4 5 6 7 8 9 10".split(" ")) {
                numbers.append(' ').append(text(row, main.getResources()
                        .getIdentifier("drawResultNumber" + name, "id", main.getPackageName())));
            }
            System.out.println("  " + text(row, R.id.drawResultDate) + "|" + numbers
                    + " | numerone " + text(row, R.id.drawResultBigNumber));
        }
    }
}
