package com.welsania.estrazioniwinforlife.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import app.AppTestBase;
import app.data.PreferencesStore;
import lottery.config.Urls;

import com.welsania.estrazioniwinforlife.MainActivity;
import com.welsania.estrazioniwinforlife.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SplashTest extends AppTestBase {

    private Splash launch() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        runTasks();
        return splash;
    }

    private static void waitOutSplash() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3800));
    }

    @Test
    public void showsTheMessageThenOpensTheAgeGateOrTheMainScreen() {
        Splash splash = launch();
        assertEquals("Benvenuto su WinForLife!", text(splash.getWindow().getDecorView(), R.id.textMessage));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(nextStartedActivity());
        waitOutSplash();
        assertEquals(ActivityChech18Years.class.getName(), nextStartedActivity().getComponent().getClassName());

        new PreferencesStore().setOver18(RuntimeEnvironment.getApplication(), true);
        launch();
        waitOutSplash();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unavailableStaysAndANewerVersionToastsButGoesOn() {
        server.status.setProperty("status", "NOK");
        server.status.setProperty("message", "Manutenzione");
        Splash splash = launch();
        waitOutSplash();
        assertEquals("Manutenzione", text(splash.getWindow().getDecorView(), R.id.textMessage));
        assertEquals("APPLICAZIONE NON DISPONIBILE !", text(splash.getWindow().getDecorView(), R.id.textStatus));
        assertNull(nextStartedActivity());

        server.status.setProperty("status", "OK");
        server.status.setProperty("version", "2.0");
        launch();
        assertEquals("Su Google Play è disponibile una nuova versione !\r\n Aggiorna subito l'app :-)",
                ShadowToast.getTextOfLatestToast());
        waitOutSplash();
        assertEquals(ActivityChech18Years.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals("1.8", Urls.appVersion);
    }

    @Test
    public void aFailedRequestOrNoNetworkShowsRetryWhichRetries() {
        server.status.remove("version");
        Splash splash = launch();
        View retry = splash.findViewById(R.id.buttonRetry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals("Oops ! si è verificato un errore di rete.", text(splash.getWindow().getDecorView(), R.id.textStatus));
        server.status.setProperty("version", "1.8");
        retry.performClick();
        runTasks();
        waitOutSplash();
        assertEquals(ActivityChech18Years.class.getName(), nextStartedActivity().getComponent().getClassName());

        setOnline(false);
        splash = launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.buttonRetry).getVisibility());
        splash.findViewById(R.id.buttonRetry).performClick();
        assertEquals("Non sei connesso ad internet", ShadowToast.getTextOfLatestToast());
        setOnline(true);
        splash.findViewById(R.id.buttonRetry).performClick();
        runTasks();
        waitOutSplash();
        assertEquals(ActivityChech18Years.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
