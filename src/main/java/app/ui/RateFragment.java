/*
 * Builds a screen that asks the user to rate and share the app. onCreateView applies the asset
 * font to the title, fills the rating bar with five yellow stars and slides it and the rate button
 * in. The rate button first checks the connection, then tries the store app's market link and
 * falls back to the web store page. The share button sends a plain-text link through a chooser,
 * and the options menu is left empty.
 */
package app.ui;

import app.data.FontPaths;
import app.data.NetworkChecker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welsania.estrazioniwinforlife.R;

public class RateFragment extends Fragment{
	View rootView;
	RatingBar ratingBar;
	TextView titleText;
	Button rateButton;
	Button shareButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu is not called, and that is where the inherited menu is
		// cleared.
		setHasOptionsMenu(true);
	}
	
	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
   
        // Removes items added by the host activity or other fragments, so this screen shows no
        // menu entries.
        menu.clear();
         super.onCreateOptionsMenu(menu, inflater);
    }
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.rate,
                container, false);
        
        setHasOptionsMenu(true);
      
        titleText = (TextView) rootView.findViewById(R.id.titleLabel);
        Typeface face = Typeface.createFromAsset(getActivity().getAssets(), FontPaths.getFontPath());
        titleText.setTypeface(face);
        
        ratingBar = (RatingBar) rootView.findViewById(R.id.ratingBar);
        // The rating is always set to five; the bar is only displayed and is never read back.
        float grade = Float.parseFloat("5.0");
        ratingBar.setRating(grade);
        // A standard RatingBar progress drawable is a layer list of background, secondary progress
        // and progress, so index 2 is the filled-star layer and only filled stars turn yellow.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP);
        
        rateButton = (Button) rootView.findViewById(R.id.rateBtn);
        
        Animation slideIn = AnimationUtils.loadAnimation(getActivity(), R.anim.button_slide_in);
        rateButton.startAnimation(slideIn);
        
        Animation slideIn2 = AnimationUtils.loadAnimation(getActivity(), R.anim.button_slide_in_2);
	    ratingBar.startAnimation(slideIn2);
        
        
		rateButton.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {
				  
				NetworkChecker nw = new NetworkChecker();
				boolean result = nw.isOnline(getActivity());
				
				// When offline, the click ends with a toast and no intent is sent.
				if(!result) {
					Toast.makeText(getActivity(), "Non sei connesso ad internet", Toast.LENGTH_LONG).show();
					return;
				}
			    Uri uri = Uri.parse("market://details?id=com.example.estrazioniwinforlife"); // package name
			    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			    // The market: scheme needs an installed store app to handle it; without one,
			    // startActivity throws ActivityNotFoundException and the https page opens in a
			    // browser instead.
			    try {
			        startActivity(goToMarket);
			    } catch (ActivityNotFoundException e) {
			        startActivity(new Intent(Intent.ACTION_VIEW,
			            Uri.parse("https://play.google.com/store/apps/details?id=com.example.estrazioniwinforlife&hl=it")));
			    }
			  }
			});
		
		
		shareButton = (Button) rootView.findViewById(R.id.shareBtn);
		shareButton.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {
				  Intent intent = new Intent();
				  intent.setAction(Intent.ACTION_SEND);
				  String extra_text = "Scarica WinForLife https://play.google.com/store/apps/details?id=com.example.estrazioniwinforlife&hl=it";
				  intent.putExtra(Intent.EXTRA_TEXT, extra_text);
				  intent.setType("text/plain");
				  // The user picks the target app in the chooser, and the shared text also serves
				  // as the chooser title.
				  startActivity(Intent.createChooser(intent, extra_text));
				 
			  }
		});
		
       
        return rootView;
    }

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
          // Returns true for every item, so all selections count as handled here.
          return true;
    }
}
