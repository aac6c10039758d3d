/*
 * Drives the hourly skyscraper draws screen: the latest-hour list and its refresh, a chosen hour
 * and then a chosen date, the banners and popup, and hour and date pickers that survive
 * recreations. Screens and dialogs are looked up again after each recreation, because the activity
 * and its fragments are rebuilt.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.AppTestBase;

import com.welsania.estrazioniwinforlife.R;

import org.junit.Test;

public class ResultsFragmentTest extends AppTestBase {

    /**
     * Reads the heading of one row from a freshly built view.
     */
    private String heading(ResultsFragment screen, int position) {
        return text(screen.drawAdapter.getView(position, null, screen.drawList), R.id.drawResultDate);
    }

    /**
     * Scans the platform fragment manager and keeps the last popup it finds, or returns null when
     * none is attached.
     */
    private ResultsFragment.WebDialogFragment popup() {
        ResultsFragment.WebDialogFragment popup = null;
        for (android.app.Fragment shown : main.getFragmentManager().getFragments()) {
            if (shown instanceof ResultsFragment.WebDialogFragment) {
                popup = (ResultsFragment.WebDialogFragment) shown;
            }
        }
        return popup;
    }

    @Test
    public void listsTheDrawsOfTheLatestHourAndRefreshes() {
        ResultsFragment screen = open(R.id.showSkyscraper);
        // The selection fields hold the latest draw's year, month, day and hour; here the month is
        // 12, counted from one, unlike the date picker's month.
        assertEquals("2026 12 15 21", screen.selectedYear + " " + screen.selectedMonth + " " + screen.selectedDay
                + " " + screen.selectedTime);
        assertEquals(2, screen.drawAdapter.getCount());
        assertEquals("21:30 - Concorso N.904 del 15-12-2026 ", heading(screen, 1));
        View row = screen.drawAdapter.getView(1, null, screen.drawList);
        assertEquals("4 17 19", text(row, R.id.drawResultNumber1) + " " + text(row, R.id.drawResultNumber5)
                + " " + text(row, R.id.drawResultBigNumber));

        // Clearing the list first shows that the refresh item refills it.
        screen.drawAdapter.clear();
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        runTasks();
        assertEquals(2, screen.drawAdapter.getCount());
    }

    @Test
    public void listsTheDrawsOfAChosenHourThenOfAChosenDate() {
        ResultsFragment screen = open(R.id.showSkyscraper);
        shadowOf(main).clickMenuItem(R.id.action_time_frame);
        runTasks();
        // The hour picker is a platform dialog fragment found by its tag, and its label starts at
        // the current hour.
        AlertDialog hours = (AlertDialog) ((HourPickerDialog) main.getFragmentManager()
                .findFragmentByTag("Seleziona numero estrazione")).getDialog();
        assertEquals("21:00", text(hours.getWindow().getDecorView(), R.id.label_selected_time));
        // Choosing the 20 o'clock button narrows the list to that hour's single draw.
        hours.findViewById(R.id.ore20).performClick();
        hours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runTasks();
        assertEquals(1, screen.drawAdapter.getCount());
        assertEquals("20:00 - Concorso N.902 del 15-12-2026 ", heading(screen, 0));

        // The chosen hour stays while the date changes, so the new day's list holds its one draw
        // in hour 20.
        pickDate(R.id.action_date, 2026, 11, 14);
        assertEquals(1, screen.drawAdapter.getCount());
        assertEquals("20:10 - Concorso N.900 del 14-12-2026 ", heading(screen, 0));
    }

    @Test
    public void showsTheBannerTheWebBannerAndThePopup() {
        ResultsFragment screen = open(R.id.showSkyscraper);
        assertEquals(View.VISIBLE, screen.bannerView.getVisibility());
        screen.bannerView.performClick();
        assertEquals(server.address() + "/advbanner/default.aspx?id=7", nextStartedActivity().getDataString());

        assertEquals(server.address() + "/adv/grattacieli.html?deviceId=", shadowOf(screen.webView).getLastLoadedUrl());
        ResultsFragment.WebDialogFragment popup = popup();
        assertEquals(server.address() + "/adv/popup_grattacieli.html?deviceId=",
                shadowOf(popup.webView).getLastLoadedUrl());
        popup.getDialog().findViewById(R.id.closeImage).performClick();
        assertFalse(popup.getDialog().isShowing());
    }

    @Test
    public void thePopupAndOpenHourAndDatePickersOutliveARecreation() {
        open(R.id.showSkyscraper);
        shadowOf(main).clickMenuItem(R.id.action_time_frame);
        runTasks();
        // Recreating while the hour picker is open: the popup must reload its page and the picker
        // must return in the new activity.
        recreate();
        assertEquals(server.address() + "/adv/popup_grattacieli.html?deviceId=",
                shadowOf(popup().webView).getLastLoadedUrl());
        AlertDialog hours = (AlertDialog) ((HourPickerDialog) main.getFragmentManager()
                .findFragmentByTag("Seleziona numero estrazione")).getDialog();
        hours.findViewById(R.id.ore20).performClick();
        hours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runTasks();
        assertEquals("20:00 - Concorso N.902 del 15-12-2026 ", heading((ResultsFragment) shown(), 0));

        shadowOf(main).clickMenuItem(R.id.action_date);
        runTasks();
        datePicker().updateDate(2026, 11, 14);
        // A second recreation, this time with the date picker open and a date chosen but not
        // confirmed; after confirming, the list holds that day's 21:00 draw.
        recreate();
        datePicker().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runTasks();
        ResultsFragment screen = (ResultsFragment) shown();
        assertEquals(1, screen.drawAdapter.getCount());
        assertEquals("21:00 - Concorso N.901 del 14-12-2026 ", heading(screen, 0));
    }
}
