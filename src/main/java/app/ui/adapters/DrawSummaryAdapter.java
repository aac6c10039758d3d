/*
 * Renders each SkyscraperDraw row from the draw_summary layout. The base ArrayAdapter inflates or
 * recycles the row view. getView then writes the date line, five numbers and the big number, and
 * applies the custom font to those cells and to the star and drawNum labels. Items must be
 * SkyscraperDraw instances because getView casts them.
 */
package app.ui.adapters;

import app.data.DateFormats;
import app.data.FontPaths;
import app.data.SkyscraperDraw;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welsania.estrazioniwinforlife.R;

/**
 * Populates a list of {@link SkyscraperDraw} entries.
 */
public class DrawSummaryAdapter extends ArrayAdapter {

    public DrawSummaryAdapter(Context context) {
        // ArrayAdapter fills drawResultDate with each item's toString(). getView replaces that
        // text for completed draws.
        super(context, R.layout.draw_summary, R.id.drawResultDate);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Load the custom font
        Typeface customLotteryFont = Typeface.createFromAsset(getContext().getAssets(), FontPaths.getFontPath());

        // Get the row view and the draw for this position
        View rowView = super.getView(position, convertView, parent);
        SkyscraperDraw entry = (SkyscraperDraw) getItem(position);

        // Rows still in programming keep only what super.getView set. None of the cells below are
        // touched for them.
        if (!entry.inProgramming) {
            // Make the date column
            TextView date = (TextView) rowView.findViewById(R.id.drawResultDate);
            // For number "7" the line reads "<hour and minute of drawDate> - Concorso N.7 del
            // <formattedDate> ".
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

            TextView numberViewBigNumber = (TextView) rowView.findViewById(R.id.drawResultBigNumber);
            // The big number uses round_border_bignumber, while the five regular numbers use
            // round_border.
            numberViewBigNumber.setBackgroundResource(R.drawable.round_border_bignumber);
            numberViewBigNumber.setText(entry.bigNumber);

            date.setTypeface(customLotteryFont);
            numberView1.setTypeface(customLotteryFont);
            numberView2.setTypeface(customLotteryFont);
            numberView3.setTypeface(customLotteryFont);
            numberView4.setTypeface(customLotteryFont);
            numberView5.setTypeface(customLotteryFont);
            numberViewBigNumber.setTypeface(customLotteryFont);

            // The five star views and drawNum only receive the font. Their text is not set here.
            TextView star1 = (TextView) rowView.findViewById(R.id.star1);
            TextView star2 = (TextView) rowView.findViewById(R.id.star2);
            TextView star3 = (TextView) rowView.findViewById(R.id.star3);
            TextView star4 = (TextView) rowView.findViewById(R.id.star4);
            TextView star5 = (TextView) rowView.findViewById(R.id.star5);
            TextView tvNumber = (TextView) rowView.findViewById(R.id.drawNum);
            star1.setTypeface(customLotteryFont);
            star2.setTypeface(customLotteryFont);
            star3.setTypeface(customLotteryFont);
            star4.setTypeface(customLotteryFont);
            star5.setTypeface(customLotteryFont);
            tvNumber.setTypeface(customLotteryFont);
        }
        // Return the completed view to render on screen
        return rowView;
    }

}
