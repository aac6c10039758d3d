/*
 * Renders each ClassicDraw row. The base ArrayAdapter inflates the draw_result layout or reuses
 * the recycled view. getView then fills the date line, ten number cells and the big-number cell,
 * and applies the custom font. Items must be ClassicDraw instances because getView casts them.
 */
package app.ui.adapters;

import app.data.ClassicDraw;
import app.data.DateFormats;
import app.data.FontPaths;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welsania.estrazioniwinforlife.R;

/**
 * Populates a list of {@link ClassicDraw} entries.
 */
public class DrawResultAdapter extends ArrayAdapter {

    public DrawResultAdapter(Context context) {
        // The third argument names the TextView that ArrayAdapter fills with each item's
        // toString(). For completed draws, getView overwrites that same date view.
        super(context, R.layout.draw_result, R.id.drawResultDate);
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // Load the custom font
        Typeface customLotteryFont = Typeface.createFromAsset(getContext().getAssets(), FontPaths.getFontPath());
        // Get the row view and the draw for this position
        View rowView = super.getView(position, convertView, parent);
        ClassicDraw entry = (ClassicDraw) getItem(position);
        // A draw still in programming is returned exactly as super.getView produced it. No number
        // cell and no font is set for it here.
        if (!entry.inProgramming) {

            // Make the date column
            TextView date = (TextView) rowView.findViewById(R.id.drawResultDate);
            // For number "42" this yields "<hour and minute of drawDate> - Concorso N.42 del
            // <formattedDate> ", with a trailing space.
            date.setText(
                    DateFormats.formatHourMinute(entry.drawDate) + " - Concorso " + "N." + entry.number + " del " + entry.formattedDate + " ");

            //Make the number columns
            TextView numberView1 = (TextView) rowView.findViewById(R.id.drawResultNumber1);
            numberView1.setBackgroundResource(R.drawable.round_border);
            numberView1.setText(entry.num1);

            TextView numberView2 = (TextView) rowView.findViewById(R.id.drawResultNumber2);
            numberView2.setBackgroundResource(R.drawable.round_border);
            numberView2.setText(entry.num2);

            TextView numberView3 = (TextView) rowView.findViewById(R.id.drawResultNumber3);
            numberView3.setBackgroundResource(R.drawable.round_border);
            numberView3.setText(entry.num3);

            TextView numberView4 = (TextView) rowView.findViewById(R.id.drawResultNumber4);
            numberView4.setBackgroundResource(R.drawable.round_border);
            numberView4.setText(entry.num4);

            TextView numberView5 = (TextView) rowView.findViewById(R.id.drawResultNumber5);
            numberView5.setBackgroundResource(R.drawable.round_border);
            numberView5.setText(entry.num5);

            TextView numberView6 = (TextView) rowView.findViewById(R.id.drawResultNumber6);
            numberView6.setBackgroundResource(R.drawable.round_border);
            numberView6.setText(entry.num6);

            TextView numberView7 = (TextView) rowView.findViewById(R.id.drawResultNumber7);
            numberView7.setBackgroundResource(R.drawable.round_border);
            numberView7.setText(entry.num7);

            TextView numberView8 = (TextView) rowView.findViewById(R.id.drawResultNumber8);
            numberView8.setBackgroundResource(R.drawable.round_border);
            numberView8.setText(entry.num8);

            TextView numberView9 = (TextView) rowView.findViewById(R.id.drawResultNumber9);
            numberView9.setBackgroundResource(R.drawable.round_border);
            numberView9.setText(entry.num9);

            TextView numberView10 = (TextView) rowView.findViewById(R.id.drawResultNumber10);
            numberView10.setBackgroundResource(R.drawable.round_border);
            numberView10.setText(entry.num10);

            TextView numberViewBigNumber = (TextView) rowView.findViewById(R.id.drawResultBigNumber);
            // The big number gets its own round_border_bignumber background, while the ten regular
            // numbers share round_border.
            numberViewBigNumber.setBackgroundResource(R.drawable.round_border_bignumber);
            numberViewBigNumber.setText(entry.bigNumber);

            date.setTypeface(customLotteryFont);
            numberView1.setTypeface(customLotteryFont);
            numberView2.setTypeface(customLotteryFont);
            numberView3.setTypeface(customLotteryFont);
            numberView4.setTypeface(customLotteryFont);
            numberView5.setTypeface(customLotteryFont);
            numberView6.setTypeface(customLotteryFont);
            numberView7.setTypeface(customLotteryFont);
            numberView8.setTypeface(customLotteryFont);
            numberView9.setTypeface(customLotteryFont);
            numberView10.setTypeface(customLotteryFont);
            numberViewBigNumber.setTypeface(customLotteryFont);

            // drawNum only receives the font. Its text is not set here.
            TextView tvNumber = (TextView) rowView.findViewById(R.id.drawNum);
            tvNumber.setTypeface(customLotteryFont);
        }
        // Return the completed view to render on screen
        return rowView;
    }

}
