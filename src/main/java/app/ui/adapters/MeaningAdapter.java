/*
 * Renders a ResultPair row as a heading with the number and two text lines split from the meaning,
 * all in the custom font.
 */
package app.ui.adapters;

import app.data.FontPaths;
import app.data.ResultPair;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welsania.estrazioniwinforlife.R;

public class MeaningAdapter extends ArrayAdapter {

    public MeaningAdapter(Context context) {
        // ArrayAdapter writes each item's toString() into smorfiaSearchNumbers. getView then
        // overwrites it with meaning.first.
        super(context, R.layout.smorfia_meaning_item, R.id.smorfiaSearchNumbers);
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        Typeface customLotteryFont = Typeface.createFromAsset(getContext().getAssets(), FontPaths.getFontPath());

        View rowView = super.getView(position, convertView, parent);
        ResultPair meaning = (ResultPair) getItem(position);

        // the meaning text holds two parts separated by a literal "\n"
        String[] ft = meaning.second.trim().split("\\\\n");

        // For the text "first\nsecond", where \n is a backslash followed by n, ft is ["first",
        // "second"]. Text without that separator gives a single element, so ft[1] throws
        // ArrayIndexOutOfBoundsException. Parts after a second separator are not shown.
        String string1 = ft[0];
        String string2 = ft[1];
        Log.d("SignificatoDeiNumeri", string1);
        Log.d("SignificatoDeiNumeri", string2);

        TextView fText = (TextView) rowView.findViewById(R.id.nf1);
        fText.setText(string1);

        TextView sText = (TextView) rowView.findViewById(R.id.nf2);
        sText.setText(string2);

        TextView headingView = (TextView) rowView.findViewById(R.id.smorfiaSearchNumbers);
        headingView.setText(meaning.first);

        fText.setTypeface(customLotteryFont);
        sText.setTypeface(customLotteryFont);
        headingView.setTypeface(customLotteryFont);

        return rowView;
    }

}
