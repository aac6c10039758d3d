package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welsania.estrazioniwinforlife.MainActivity;
import com.welsania.estrazioniwinforlife.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import lottery.config.Urls;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.StubServer;

/**
 * Starts the stand-in servers of stubs/ on a free port, names them in the stub.address property,
 * puts that address in place of the scheme and host of every Urls field, and makes the app's data
 * folder, as a device does. AsyncTasks wait in {@link #tasks} until {@link #runTasks()}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String DATA_FOLDER = "/data/data/com.example.estrazioniwinforlife/";

    protected StubServer server;
    protected final PausedExecutorService tasks = new PausedExecutorService();
    protected ActivityController<MainActivity> controller;
    protected MainActivity main;
    /** The Urls values as the app has them, so that a test's change does not outlive it. */
    private static final Map<String, String> FIRST_URLS = new HashMap<>();

    @Before
    public void startStandIns() throws Exception {
        server = StubServer.start(0);
        System.setProperty("stub.address", server.address());
        for (Field field : Urls.class.getFields()) {
            String value = FIRST_URLS.computeIfAbsent(field.getName(), name -> get(field));
            field.set(null, value.replaceFirst("^https?://[^/]+", System.getProperty("stub.address")));
        }
        new File(DATA_FOLDER).mkdirs();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
    }

    private static String get(Field field) {
        try {
            return (String) field.get(null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void stopStandIns() {
        server.stop();
        tasks.shutdownNow();
    }

    /** Runs the queued AsyncTasks, and those they queue, then what they posted to the main thread. */
    protected void runTasks() {
        do {
            tasks.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        } while (tasks.hasQueuedTasks());
    }

    /** Starts MainActivity as Splash does, lets its first screen load, then presses another screen's button. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T open(int button) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        runTasks();
        if (button != R.id.showClassic) {
            main.findViewById(button).performClick();
            runTasks();
        }
        return (T) shown();
    }

    /** The screen that MainActivity shows: the one in its container that is not hidden. */
    protected Fragment shown() {
        for (Fragment screen : main.getSupportFragmentManager().getFragments()) {
            if (screen.getId() == R.id.container && !screen.isHidden()) {
                return screen;
            }
        }
        return null;
    }

    /** Recreates MainActivity, as a rotation does, and lets its screens load again. */
    protected void recreate() {
        controller.recreate();
        main = controller.get();
        runTasks();
    }

    /** Opens the date picker through a menu item, picks a date (month from 0) and lets the list load. */
    protected void pickDate(int menuItem, int year, int month, int day) {
        shadowOf(main).clickMenuItem(menuItem);
        runTasks();
        datePicker().updateDate(year, month, day);
        datePicker().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runTasks();
    }

    protected DatePickerDialog datePicker() {
        return (DatePickerDialog) ((DialogFragment) main.getFragmentManager().findFragmentByTag("timePicker")).getDialog();
    }

    protected static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
