/*
 * Checks the age gate: confirming stores the flag even offline but opens MainActivity only when
 * online, while exit stores false and closes the gate.
 */
package com.welsania.estrazioniwinforlife.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.AppTestBase;
import app.data.PreferencesStore;

import com.welsania.estrazioniwinforlife.MainActivity;
import com.welsania.estrazioniwinforlife.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ActivityChech18YearsTest extends AppTestBase {

    /**
     * Reads the stored flag back from the application's preferences.
     */
    private final PreferencesStore preferences = new PreferencesStore();

    @Test
    public void confirmStoresTheFlagAndOpensTheMainScreenExitStoresFalseAndCloses() {
        ActivityChech18Years gate = Robolectric.buildActivity(ActivityChech18Years.class).setup().get();
        gate.findViewById(R.id.confirmButton).performClick();
        assertTrue(preferences.isOver18(RuntimeEnvironment.getApplication()));
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        // The gate stays usable after confirm because the started activity does not run under
        // Robolectric; exit then overwrites the flag with false.
        gate.findViewById(R.id.exitButton).performClick();
        assertFalse(preferences.isOver18(RuntimeEnvironment.getApplication()));
        assertTrue(gate.isFinishing());
    }

    @Test
    public void confirmOfflineStoresTheFlagToastsAndStays() {
        // The network is set offline before setup, so the gate sees no connection when confirm is
        // pressed.
        setOnline(false);
        ActivityChech18Years gate = Robolectric.buildActivity(ActivityChech18Years.class).setup().get();
        gate.findViewById(R.id.confirmButton).performClick();
        assertTrue(preferences.isOver18(RuntimeEnvironment.getApplication()));
        assertEquals("Non sei connesso ad internet", ShadowToast.getTextOfLatestToast());
        assertNull(nextStartedActivity());
        assertFalse(gate.isFinishing());
    }
}
