/*
 * Builds an hour chooser from the time_picker layout: each label for hours 7 to 23 is found by
 * resource name, tagged with its hour and wired to one click handler that updates selectedHour and
 * its display label. The positive button stores that hour on the owner and passes it, with the
 * owner's date strings, to SkyscraperArchiveTask.
 */
package app.ui;

import app.data.FontPaths;
import app.tasks.SkyscraperArchiveTask;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welsania.estrazioniwinforlife.R;

/**
 * Lets the user pick an hour from 7 to 23. OK starts SkyscraperArchiveTask with the owner's
 * selected date and the chosen hour. Needs owner set and an "ORA_SELEZIONATA" argument. The owner's
 * tag is kept in the saved state, so a recreated dialog finds the recreated owner.
 */
public class HourPickerDialog extends DialogFragment {
	String tag = getClass().getSimpleName();
	/**
	 * Must be non-null, and its selectedDay, selectedMonth and selectedYear must parse as integers
	 * when OK is pressed.
	 */
	public ResultsFragment owner;
	View dialogView;
	TextView selectedHourLabel;

	TextView titleLabel;
	TextView hour7Label;
	TextView hour8Label;
	TextView hour9Label;
	TextView hour10Label;
	TextView hour11Label;
	TextView hour12Label;
	TextView hour13Label;
	String hourArg;
	/**
	 * Starts equal to the argument and is replaced on each label tap; only this value is used by
	 * OK.
	 */
	String selectedHour;
	TextView hour14Label;
	TextView hour15Label;
	TextView hour16Label;
	TextView hour17Label;
	TextView hour18Label;
	TextView hour19Label;
	TextView hour20Label;
	TextView hour21Label;
	TextView hour22Label;
	TextView hour23Label;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("owner", owner.getTag());
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			owner = (ResultsFragment) ((FragmentActivity) getActivity()).getSupportFragmentManager()
					.findFragmentByTag(savedInstanceState.getString("owner"));
		}
		hourArg = this.getArguments().getString("ORA_SELEZIONATA");
		selectedHour = hourArg;

		Activity activity = getActivity();
		dialogView = getActivity().getLayoutInflater().inflate(R.layout.time_picker, null, false);
		titleLabel = (TextView) dialogView.findViewById(R.id.title_select_time);
		selectedHourLabel = (TextView) dialogView.findViewById(R.id.label_selected_time);
		hour7Label = (TextView) dialogView.findViewById(R.id.ore7);
		hour8Label = (TextView) dialogView.findViewById(R.id.ore8);
		hour9Label = (TextView) dialogView.findViewById(R.id.ore9);
		hour10Label = (TextView) dialogView.findViewById(R.id.ore10);
		hour11Label = (TextView) dialogView.findViewById(R.id.ore11);
		hour12Label = (TextView) dialogView.findViewById(R.id.ore12);
		hour13Label = (TextView) dialogView.findViewById(R.id.ore13);
		hour14Label = (TextView) dialogView.findViewById(R.id.ore14);
		hour15Label = (TextView) dialogView.findViewById(R.id.ore15);
		hour16Label = (TextView) dialogView.findViewById(R.id.ore16);
		hour17Label = (TextView) dialogView.findViewById(R.id.ore17);
		hour18Label = (TextView) dialogView.findViewById(R.id.ore18);
		hour19Label = (TextView) dialogView.findViewById(R.id.ore19);
		hour20Label = (TextView) dialogView.findViewById(R.id.ore20);
		hour21Label = (TextView) dialogView.findViewById(R.id.ore21);
		hour22Label = (TextView) dialogView.findViewById(R.id.ore22);
		hour23Label = (TextView) dialogView.findViewById(R.id.ore23);

		// Shows the hour followed by ":00", so "9" becomes "9:00".
		selectedHourLabel.setText(hourArg + ":00");
		Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), FontPaths.getFontPath());
		selectedHourLabel.setTypeface(typeface);
		titleLabel.setTypeface(typeface);

		// Runs for 7 through 23 inclusive, 17 labels. getIdentifier resolves "ore" plus the hour,
		// so the layout needs ids ore7 to ore23; a missing id yields a null view and setTypeface
		// throws.
		for (int i = 7; i <= 23; i++) {
			String orario = String.valueOf(i);
			String idLabel = "ore" + orario;
			int id = getResources().getIdentifier(idLabel, "id", getActivity().getPackageName());
			TextView oraLabel = (TextView) dialogView.findViewById(id);
			oraLabel.setTypeface(typeface);

			// The tag carries the hour string for the shared handler: tapping ore15 sets
			// selectedHour to "15".
			oraLabel.setTag(orario);

			oraLabel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View oraSelected) {
					Log.d(tag, "clicked " + oraSelected.getTag());
					selectedHour = oraSelected.getTag().toString();

					selectedHourLabel.setText(selectedHour + ":00");

				}

			});

		}

		return new AlertDialog.Builder(activity)
				.setTitle("Seleziona ora estrazione")

				.setView(dialogView)

				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

						Log.d(tag, "Selezionato OK");

						// The owner keeps the chosen hour before the task starts.
						owner.selectedTime = selectedHour;

						// Day, month, year and hour are passed in that order, all parsed from
						// strings; the cancel button has no listener and only closes the dialog.
						new SkyscraperArchiveTask(owner, Integer.parseInt(owner.selectedDay),
								Integer.parseInt(owner.selectedMonth), Integer.parseInt(owner.selectedYear),
								Integer.parseInt(selectedHour)).execute();

					}
				}).setNegativeButton(android.R.string.cancel, null).create();
	}

}
