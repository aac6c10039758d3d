/*
 * Renders a ResultTriple as a heading with its second element and a subheading with its third, in
 * the custom font. The first element is not shown.
 */
package app.ui.adapters;

import app.data.FontPaths;
import app.data.ResultTriple;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welsania.estrazioniwinforlife.R;

public class WordAdapter extends ArrayAdapter {

    public WordAdapter(Context context) {
        // ArrayAdapter puts each item's toString() into smorfiaMeaningDescription, which getView
        // then overwrites with word.second.
        super(context, R.layout.smorfia_word_item, R.id.smorfiaMeaningDescription);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The font is created from assets on every call, for every row.
        Typeface customLotteryFont = Typeface.createFromAsset(getContext().getAssets(), FontPaths.getFontPath());

        View rowView = super.getView(position, convertView, parent);
        ResultTriple word = (ResultTriple) getItem(position);
        TextView headingView = (TextView) rowView.findViewById(R.id.smorfiaMeaningDescription);
        headingView.setText(word.second);

        TextView subHeadingView = (TextView) rowView.findViewById(R.id.smorfiaSearchNumbers);
        subHeadingView.setText(word.third);

        headingView.setTypeface(customLotteryFont);
        subHeadingView.setTypeface(customLotteryFont);
        return rowView;
    }

}
