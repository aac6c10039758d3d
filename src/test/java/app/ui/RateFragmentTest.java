/*
 * Checks the rate screen's two buttons: rate opens the app's store page, share wraps a text
 * message in a chooser, and with no network rate only shows a toast and starts nothing.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import app.AppTestBase;

import com.welsania.estrazioniwinforlife.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RateFragmentTest extends AppTestBase {

    @Test
    public void rateOpensTheStorePageAndShareSendsTheTextThroughAChooser() {
        RateFragment rate = open(R.id.showRate);
        rate.getView().findViewById(R.id.rateBtn).performClick();
        Intent store = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.estrazioniwinforlife", store.getDataString());

        rate.getView().findViewById(R.id.shareBtn).performClick();
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent as its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Scarica WinForLife https://play.google.com/store/apps/details?id=com.example.estrazioniwinforlife&hl=it",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOfflineOnlyToasts() {
        RateFragment rate = open(R.id.showRate);
        // The network goes offline only after the screen has opened, so only the button's own
        // check meets the lost connection.
        setOnline(false);
        rate.getView().findViewById(R.id.rateBtn).performClick();
        assertEquals("Non sei connesso ad internet", ShadowToast.getTextOfLatestToast());
        assertNull(nextStartedActivity());
    }
}
