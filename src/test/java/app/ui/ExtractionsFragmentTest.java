/*
 * Drives the classic draws screen inside MainActivity against the local test server: the draw list
 * for the latest day and for a picked date, the toast on a body that is not JSON, the image banner
 * and its link, the web banner and popup, and state across a recreation. Each step waits on
 * runTasks so that queued loads and their main-thread results land before any assertion.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;

import java.io.File;

import app.AppTestBase;
import lottery.config.Urls;

import com.welsania.estrazioniwinforlife.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ExtractionsFragmentTest extends AppTestBase {

    /**
     * Builds a fresh view for one position and reads one text field, so the checks do not depend
     * on what the list has laid out.
     */
    private String row(ExtractionsFragment screen, int position, int id) {
        return text(screen.adapter.getView(position, null, screen.listView), id);
    }

    @Test
    public void listsTheDrawsOfTheLatestDayAndUpdates() {
        ExtractionsFragment screen = open(R.id.showClassic);
        assertEquals(3, screen.adapter.getCount());
        assertEquals("20:00 - Concorso N.205 del 15-12-2026 ", row(screen, 2, R.id.drawResultDate));
        assertEquals("1", row(screen, 2, R.id.drawResultNumber1));
        assertEquals("20", row(screen, 2, R.id.drawResultNumber10));
        assertEquals("15", row(screen, 2, R.id.drawResultBigNumber));

        // Emptying the adapter first shows that the update item refills it.
        screen.adapter.clear();
        shadowOf(main).clickMenuItem(R.id.action_update);
        runTasks();
        assertEquals(3, screen.adapter.getCount());
    }

    @Test
    public void listsTheDrawsOfAChosenDate() {
        ExtractionsFragment screen = open(R.id.showClassic);
        // Month 11 counts from zero, so the rows read month 12.
        pickDate(R.id.action_cal, 2026, 11, 14);
        assertEquals(2, screen.adapter.getCount());
        assertEquals("19:00 - Concorso N.201 del 14-12-2026 ", row(screen, 0, R.id.drawResultDate));
    }

    @Test
    public void aBodyThatIsNotJsonLeavesTheListEmptyAndToasts() {
        // Pointing the latest-draws address at an HTML page yields a body that is not JSON.
        Urls.classicLatestUrl = server.address() + "/adv/classico.html";
        ExtractionsFragment screen = open(R.id.showClassic);
        assertEquals(0, screen.adapter.getCount());
        assertEquals("Non sono prenti estrazioni per la data/ora selezionata", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadsAndShowsTheBannerWhichOpensItsLink() {
        // Removing the cached image first means the existence check below proves a fresh download.
        new File(DATA_FOLDER + "banner_wfl.png").delete();
        ExtractionsFragment screen = open(R.id.showClassic);
        assertTrue(new File(DATA_FOLDER + "banner_wfl.png").exists());
        assertEquals(View.VISIBLE, screen.bannerView.getVisibility());
        assertEquals(320, ((BitmapDrawable) screen.bannerView.getDrawable()).getBitmap().getWidth());
        screen.bannerView.performClick();
        Intent link = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(server.address() + "/advbanner/default.aspx?id=7", link.getDataString());
    }

    @Test
    public void aFailedBannerFetchHidesTheBanner() {
        // A banner address with no data behind it leaves the view gone.
        Urls.advBannerUrl = server.address() + "/nothing";
        ExtractionsFragment screen = open(R.id.showClassic);
        assertEquals(View.GONE, screen.bannerView.getVisibility());
    }

    @Test
    public void loadsTheWebBannerAndShowsThePopupWhichCloses() {
        ExtractionsFragment screen = open(R.id.showClassic);
        assertEquals(server.address() + "/adv/classico.html?deviceId=", shadowOf(screen.webView).getLastLoadedUrl());
        float density = main.getResources().getDisplayMetrics().density;
        // The 320 dp width becomes pixels by density and is rounded: at density 1.5 that is 480.
        assertEquals((int) (320 * density + 0.5f), screen.webView.getLayoutParams().width);

        // The popup sits in the platform fragment manager under an empty tag.
        ExtractionsFragment.WebDialogFragment popup = (ExtractionsFragment.WebDialogFragment)
                main.getFragmentManager().findFragmentByTag("");
        WebView page = popup.getDialog().findViewById(R.id.adv_web_view);
        assertEquals(server.address() + "/adv/popup_classico.html?deviceId=", shadowOf(page).getLastLoadedUrl());
        popup.getDialog().findViewById(R.id.closeDialogButton).performClick();
        assertFalse(popup.getDialog().isShowing());
    }

    @Test
    public void thePopupAndAnOpenDatePickerOutliveARecreation() {
        open(R.id.showClassic);
        shadowOf(main).clickMenuItem(R.id.action_cal);
        runTasks();
        // The date is chosen but not confirmed, so the recreation has to carry both the open
        // dialog and its date.
        datePicker().updateDate(2026, 11, 14);
        recreate();
        ExtractionsFragment.WebDialogFragment popup = (ExtractionsFragment.WebDialogFragment)
                main.getFragmentManager().findFragmentByTag("");
        assertEquals(server.address() + "/adv/popup_classico.html?deviceId=", shadowOf(popup.webView).getLastLoadedUrl());
        datePicker().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runTasks();
        // The activity was rebuilt, so the current screen is looked up again rather than reusing
        // an old reference.
        ExtractionsFragment screen = (ExtractionsFragment) shown();
        assertEquals(2, screen.adapter.getCount());
        assertEquals("19:00 - Concorso N.201 del 14-12-2026 ", row(screen, 0, R.id.drawResultDate));
    }
}
