/*
 * Renders a ResultDetails row as the upper-cased name, its description and its number, all in the
 * custom font. The id is not shown.
 */
package app.ui.adapters;

import app.data.FontPaths;
import app.data.ResultDetails;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welsania.estrazioniwinforlife.R;

public class WordDetailAdapter extends ArrayAdapter {

    public WordDetailAdapter(Context context) {
        // ArrayAdapter fills smorfiaWordDetailExpression with each item's toString() before
        // getView replaces it with the upper-cased name.
        super(context, R.layout.smorfia_word_detail_item, R.id.smorfiaWordDetailExpression);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The font is created from assets on every call, for every row.
        Typeface customLotteryFont = Typeface.createFromAsset(getContext().getAssets(), FontPaths.getFontPath());

        View rowView = super.getView(position, convertView, parent);
        ResultDetails detail = (ResultDetails) getItem(position);

        TextView headingView = (TextView) rowView.findViewById(R.id.smorfiaWordDetailExpression);
        // name must not be null. Upper-casing uses the default locale.
        headingView.setText(detail.name.toUpperCase());

        TextView subHeadingView = (TextView) rowView.findViewById(R.id.smorfiaWordDetailDescription);
        // description and number are shown exactly as parsed from the JSON, with no formatting.
        subHeadingView.setText(detail.description);

        TextView subHeadingView2 = (TextView) rowView.findViewById(R.id.smorfiaWordDetailNumbers);
        subHeadingView2.setText(detail.number);

        headingView.setTypeface(customLotteryFont);
        subHeadingView2.setTypeface(customLotteryFont);
        subHeadingView.setTypeface(customLotteryFont);
        return rowView;
    }


}
