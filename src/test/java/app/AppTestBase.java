package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;

import lottery.config.Urls;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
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

    @Before
    public void startStandIns() throws Exception {
        server = StubServer.start(0);
        System.setProperty("stub.address", server.address());
        for (Field field : Urls.class.getFields()) {
            if (field.get(null) instanceof String && ((String) field.get(null)).matches("https?://.*")) {
                field.set(null, ((String) field.get(null)).replaceFirst("^https?://[^/]+", System.getProperty("stub.address")));
            }
        }
        new File(DATA_FOLDER).mkdirs();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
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
}
