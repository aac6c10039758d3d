/*
 * Shows the latest draws in a list and, when online, loads an image banner and a web-page banner
 * with an optional popup. onCreateView attaches a DrawSummaryAdapter and starts LatestDrawTask and
 * AdBannerTask, plus WebBannerTask on first creation only. AdBannerTask caches the banner image in
 * the app data folder, stores the parsed AdBannerData in banner and then calls showAdBanner.
 * WebBannerTask reads a two-entry config to size and load the inline WebView and may open
 * WebDialogFragment. The menu refreshes the draws, opens a date picker that starts
 * SkyscraperArchiveTask, or opens an hour picker.
 */
package app.ui;

import app.data.AdBannerData;
import app.data.ImageDownloader;
import app.data.NetworkChecker;
import app.data.PageTypes;
import app.data.ResultCodes;
import app.tasks.LatestDrawTask;
import app.tasks.SkyscraperArchiveTask;
import app.ui.adapters.DrawSummaryAdapter;
import lottery.config.Urls;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welsania.estrazioniwinforlife.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONObject;

public class ResultsFragment extends Fragment {
	
	View rootView;
	
	ImageView bannerView;
	
	WebView webView;
	
	public String tag = this.getClass().getSimpleName();
	
	/**
	 * selectedTime is parsed as an hour number by the date picker. The day, month and year strings
	 * are written by the date picker, and the month is stored 1-based.
	 */
	public String selectedTime;
	public String selectedDay;
	public String selectedMonth;
	public String selectedYear;
	
	public ResultsFragment() {
	}
	
	public ListView drawList;
	/**
	 * LatestDrawTask fills this adapter, and showEmptyMessage reads its count.
	 */
	public ArrayAdapter drawAdapter;
	/**
	 * Null until AdBannerTask sets it on the UI thread, which happens just before showAdBanner
	 * reads it.
	 */
	public AdBannerData banner;
	
	/**
	 * Sets a ListView's height to the sum of all its rows. Each row is built through the adapter,
	 * passing the previous view back as convertView, then measured and added to the total.
	 * Dividers are counted only between rows. Example: three rows of 100 px with a 2 px divider
	 * give 300 + 2 × 2 = 304 px. If no adapter is set, nothing changes.
	 */
	public static void setListHeight(ListView listView) {
        Adapter listAdapter = listView.getAdapter(); 
        
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        // The list's current width goes into an UNSPECIFIED spec, so the rows are measured without
        // a width limit.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            listItem = listAdapter.getView(i, listItem, listView);
            if( i==0 ) {
            	listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
	}
	
	/**
	 * Resolves both paths canonically, which removes ".." segments, then requires the target to
	 * lie strictly below the base. Example: base "/base" with name "img.png" gives
	 * "/base/img.png", which starts with "/base/" and passes. The name "../x" resolves to "/x" and
	 * fails. Any IOException during resolution counts as outside the folder.
	 */
	private static boolean staysInFolder(String folder, String name) {
		try {
			File base = new File(folder).getCanonicalFile();
			File target = new File(base, name).getCanonicalFile();
			return target.getPath().startsWith(base.getPath() + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * Sets the four fields WebDialogFragment needs before show(). It uses the activity's framework
	 * fragment manager because WebDialogFragment is a framework DialogFragment.
	 */
	public void showWebDialog(String url,String deviceId,String w,String h) {
		WebDialogFragment webDialog = new WebDialogFragment();
		webDialog.url = url;
		webDialog.deviceId = deviceId;
		webDialog.width = w;
		webDialog.height = h;
		webDialog.show(getActivity().getFragmentManager(), "");
		
		Log.d("UltimaEstrazione", " url" + url + " deviceId" + deviceId);
	}
	
	/**
	 * Shows a toast only when the draw adapter has no rows; otherwise it does nothing.
	 */
	public void showEmptyMessage() {
		if (drawAdapter.getCount()==0) {
			Toast.makeText(getActivity(),
					"Non sono prenti estrazioni per la data/ora selezionata",
					Toast.LENGTH_LONG)
					.show();
		}
	}
	
	/**
	 * Shows the image only when available is "TRUE", image is not "NULL", the name stays inside
	 * the app data folder and the file is already on disk. If the banner is available but the file
	 * is missing, the view is left as it was. Both flags are compared case-sensitively. When
	 * isLink is "TRUE", a tap opens the banner-by-id URL with the id appended; otherwise any
	 * earlier click listener is removed.
	 */
	public void showAdBanner() {
		String id = banner.id;
		String available = banner.available;
		final String image = banner.image;
		String isLink = banner.isLink;

		Log.d("id_advbanner" , id);
		Log.d("available_advbanner" , available);
		Log.d("image_advbanner" , image);
		Log.d("is_link" , isLink);
		
		if(available.equals("TRUE") && !image.equals("NULL")) {
			ImageDownloader imageDownloader = new ImageDownloader();
			
			if (staysInFolder("/data/data/com.example.estrazioniwinforlife/", banner.image)
					&& imageDownloader.fileExists(banner.image)) {
				String path = "/data/data/com.example.estrazioniwinforlife/" + banner.image;
					Bitmap bitmap = BitmapFactory.decodeFile(path);
					bannerView.setImageBitmap(bitmap);
				
					bannerView.setVisibility(View.VISIBLE);
					
					if (isLink.equals("TRUE")) {
						bannerView.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View view) {
								Log.d("Banner", "clicked");
								String value = Urls.advBannerByIdUrl  + id;
								Log.d("Banner url", value);
								Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(value));
								startActivity(intent);
							}
						});
						
					} else {
						bannerView.setOnClickListener(null);
					}
			}
			
		} else {
			// When the banner is not available or has no image, the bitmap is dropped and the view
			// takes no layout space.
			bannerView.setImageBitmap(null);
			bannerView.setVisibility(View.GONE);
		}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}
	
	 @Override
	    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

	        // Replaces any items from the host with this screen's own menu.
	        menu.clear();
	        inflater.inflate(R.menu.risultati, menu);
	        super.onCreateOptionsMenu(menu, inflater);
	    }
	
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	        rootView = inflater.inflate(R.layout.fragment_ultime_estrazioni,container, false);
	      
	        drawList = (ListView) rootView.findViewById(R.id.list_view);
	        
	        drawAdapter = new DrawSummaryAdapter(getActivity());
	        
	        drawList.setAdapter(drawAdapter);
	        
	        
	        bannerView = (ImageView)rootView.findViewById(R.id.imgAdvBanner);
	        webView = (WebView) rootView.findViewById(R.id.rom_web_fragment);
	       
	        
	        WebSettings webSettings = webView.getSettings();
	        webSettings.setJavaScriptEnabled(true);
	        
	        NetworkChecker nw = new NetworkChecker();
			boolean result = nw.isOnline(getActivity());
			// When offline, none of the three tasks starts; later, the refresh item starts only
			// the draw task.
			if (result == false) {
				Toast.makeText(getActivity(),
						"Non sei connesso ad internet",
						Toast.LENGTH_LONG).show();
			} else {
				new LatestDrawTask(drawAdapter,this).execute();
				
				new AdBannerTask(this).execute();
				
				// Runs only on first creation, so a recreated screen does not fetch the config
				// again and open a second popup. A popup already on screen is rebuilt from its own
				// saved state.
				if(savedInstanceState==null) {
					new WebBannerTask().execute();
				}
			
				
			}
	        
	        setHasOptionsMenu(true);
	       
	        return rootView;
	    }
	
		 /**
		  * doInBackground fetches and parses the config on a worker thread into the eight public
		  * fields. onPostExecute then applies those fields on the UI thread. OK_STATUS is returned
		  * only when both entries and all four fields of each were read.
		  */
		 public class WebBannerTask extends AsyncTask<Void, AdBannerData, String>
		   {
			 
			 public String firstEnabled,firstLink,firstWidth,firstHeight;
			 public String secondEnabled,secondLink,secondWidth,secondHeight;
			 public final String firstKey = PageTypes.SKYSCRAPER_PAGE;
			 public final String secondKey = PageTypes.SKYSCRAPER_DIALOG_PAGE;
			 
			 @Override
			 protected String doInBackground(Void...unused)
			 {
				 // Holds the raw response text, or null when the request failed.
				 String jsonStr = requestBannerConfig();
				 
					try {
						JSONObject json = new JSONObject(jsonStr);
						
						// getJSONObject and getString throw when a key is missing, so any absent
						// entry or field leads to ERROR_STATUS. Fields read before the failure
						// keep their values.
						JSONObject firstObject = json.getJSONObject(firstKey);
						firstEnabled = firstObject.getString("enabled");
						firstLink = firstObject.getString("link");
						firstWidth = firstObject.getString("width");
						firstHeight = firstObject.getString("height");
						
						JSONObject secondObject = json.getJSONObject(secondKey);
						
						secondEnabled = secondObject.getString("enabled");
						secondLink = secondObject.getString("link");
						secondWidth = secondObject.getString("width");
						secondHeight = secondObject.getString("height");
					
						
					} catch (Exception e) {
						Log.d("Json excepiton", e.getMessage());
						return ResultCodes.ERROR_STATUS;
					}   
				 
			     return ResultCodes.OK_STATUS;
			 }
			 
			
			 @Override
			 protected void onPostExecute(String status)
			 {
					// A screen left before the config arrived has no context for its resources or popup.
					if (!isAdded()) {
						return;
					}
					
					if(status.equals(ResultCodes.OK_STATUS)) {
						// Enabled flags are upper-cased before comparing, so both "true" and
						// "TRUE" turn the banner on.
						if (firstEnabled.toUpperCase().equals("TRUE")) {
							webView.loadUrl(firstLink  + "?deviceId=");
							
							final float scale = getResources().getDisplayMetrics().density;
							// Sizes in the config are dp strings, converted to pixels by rounding
							// dp × density. Example: 320 dp at density 1.5 gives 480 px, and 75 dp
							// gives 112.5 + 0.5, which truncates to 113 px. A non-numeric size
							// throws NumberFormatException.
							int firstWidthpx = (int) (Integer.parseInt(firstWidth) * scale + 0.5f);
							int firstHeightpx = (int) (Integer.parseInt(firstHeight) * scale + 0.5f);
							
							ViewGroup.LayoutParams params = webView.getLayoutParams();
							params.width = firstWidthpx;
							params.height = firstHeightpx ;
							webView.setLayoutParams(params);
							
							// The view is made visible only after a page finishes loading. http
							// and https links are handed to an external ACTION_VIEW activity and
							// return true, so the WebView does not follow them. Other schemes
							// return false and load inside the WebView.
							webView.setWebViewClient(new WebViewClient() {
								   

								    @Override
								    public void onPageFinished(WebView view, String url)
								    {
								    	webView.setVisibility(View.VISIBLE);
								    }
								    @Override   
								    public boolean shouldOverrideUrlLoading(WebView view, String url) {               
								        if(url != null && (url.startsWith("http://") || url.startsWith("https://"))) {            
								            view.getContext().startActivity(
								                new Intent(Intent.ACTION_VIEW, Uri.parse(url)));            
								        } else {               
								            return false;
								        }
								        return true;   
								    }
								});
						} else {
							// A disabled inline banner takes no layout space.
							webView.setVisibility(View.GONE);
						}
						
						// The popup is decided separately from the inline banner, so either, both
						// or neither may show.
						if(secondEnabled.toUpperCase().equals("TRUE")) {
							//popup
							showWebDialog(secondLink, "", secondWidth, secondHeight);
						}
					}
					
					// On error, the inline banner is hidden and no popup opens.
					if(status.equals(ResultCodes.ERROR_STATUS)) {
						webView.setVisibility(View.GONE);
					}
					
			 }
			 
				/**
				 * Sends a POST with a JSON content type, no body, and the page key and app version
				 * in the query. It reads the whole response as UTF-8 and adds a newline after each
				 * line. Any failure is swallowed and yields null, because strResponse is set only
				 * after the full read. The stream is closed in finally in every case.
				 */
				public String requestBannerConfig() {
			        String strResponse = null; 
			        InputStream is = null; 
					String url = Urls.advUrl + "?deviceId=" + "&page=" + firstKey + "&version=" + Urls.appVersion;
					
					DefaultHttpClient httpClient = new DefaultHttpClient(new BasicHttpParams());
					HttpUriRequest request  = new HttpPost(url);
					
					request.setHeader("Content-type", "application/json");
					
					try {
			            org.apache.http.HttpResponse response = httpClient.execute(request);
						org.apache.http.HttpEntity entity = response.getEntity();  
			            is = entity.getContent();                 
			            
			            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
			            StringBuilder sb = new StringBuilder();
			            String line = null;
	
			            while ((line = reader.readLine()) != null)  {
			               sb.append(line + "\n");
			            }
	
			            strResponse = sb.toString(); //json string

			        } 
					
					catch(Exception e) { } 
					
					finally {
			            try { if(is!=null) is.close();}
			        	catch(Exception ignore){} 
			        }  
	
			        return strResponse;
				}

		}
	 
	 
	 /**
	  * doInBackground builds an AdBannerData and may download its image. onProgressUpdate stores
	  * it in owner.banner, and onPostExecute calls owner.showAdBanner. The progress message is
	  * posted to the UI thread before the result, so banner is already set when showAdBanner reads
	  * it.
	  */
	 public class AdBannerTask extends AsyncTask<Void, AdBannerData, Void>
	   {
		  
		 private ResultsFragment owner = null;
		 
		 
			public AdBannerTask(ResultsFragment owner) {
				super();
				this.owner = owner;
			}
		 
		 @Override
		 protected void onPreExecute() {
			 
		 }
		 
		 @Override
		 protected Void doInBackground(Void ... params)
		 {
			 AdBannerData banner = new AdBannerData();
			 String json = fetchAdJson();
			 Log.d("Json", "" + json);
		
			try {
				// A missing key throws, and the remaining fields stay as AdBannerData left them.
				// The banner is published either way.
				JSONObject jsonObject = new JSONObject(json);
				banner.id = jsonObject.getString("id_advbanner");
				banner.source = jsonObject.getString("source_advbanner");
				banner.image = jsonObject.getString("image_advbanner");
				banner.isLink = jsonObject.getString("is_link");
				banner.enabled = jsonObject.getString("enabled_advbanner");
				banner.app = jsonObject.getString("app_advbanner");
				banner.available = jsonObject.getString("available_advbanner");
				
				Log.d("id_advbanner" , banner.id);
				Log.d("source_advbanner" , banner.source);
				Log.d("image_advbanner" , banner.image);
				Log.d("is_link" , banner.isLink);
				Log.d("enabled_advbanner" , banner.enabled);
				Log.d("app_advbanner" , banner.app);
				Log.d("available_advbanner" , banner.available);
				
				
				//download
				if (banner.available.equals("TRUE") && banner.enabled.equals("TRUE")) {	
					// The image is downloaded only when both flags are "TRUE", the name stays
					// inside the app data folder and no file of that name exists yet, so each
					// image is fetched once. The image name is passed as both arguments.
					ImageDownloader imageDownloader = new ImageDownloader();
					if (staysInFolder("/data/data/com.example.estrazioniwinforlife/", banner.image)
							&& !imageDownloader.fileExists(banner.image)) {
						Log.d("esisteIcona","non esiste l'immagine" + banner.image + " quindi la scarico ...");
						imageDownloader.downloadFile(banner.image,banner.image);
					}
				}
				
			} catch (Exception e) {
				Log.d("Json excepiton", e.getMessage());
			}
			   
		     publishProgress(banner);     
		     return null;
		 }
		 
		 @Override
		 protected void onProgressUpdate(AdBannerData ... values)
		 {
			 Log.d("onProgressUpdate status",values[0].id);
			 owner.banner = values[0];
		 }
		 
		@Override
		 protected void onPostExecute(Void status)
		 {
			owner.showAdBanner();
		}
		
		/**
		 * Uses the same request and read pattern as requestBannerConfig, but sends it to the
		 * banner URL with no query. Returns null on any failure.
		 */
		public String fetchAdJson() {
	        String strResponse = null; 
	        InputStream is = null; 
			
			String url = Urls.advBannerUrl;
			DefaultHttpClient httpClient = new DefaultHttpClient(new BasicHttpParams());
			HttpUriRequest request  = new HttpPost(url);
			
			request.setHeader("Content-type", "application/json");
			
			try {
	            org.apache.http.HttpResponse response = httpClient.execute(request);
				org.apache.http.HttpEntity entity = response.getEntity();  
	            is = entity.getContent();                 
	            
	            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
	            StringBuilder sb = new StringBuilder();
	            String line = null;

	            while ((line = reader.readLine()) != null)  {
	               sb.append(line + "\n");
	            }

	            strResponse = sb.toString(); //json string

	        } 
			
			catch(Exception e) { } 
			
			finally {
	            try { if(is!=null) is.close();}
	        	catch(Exception ignore){} 
	        }  

	        return strResponse;
		}
	
	}
	
	 /**
	  * Popup holding a web page. url, deviceId, width and height must be set before show(). width
	  * and height are dp strings. They are kept in the saved state, so a recreated popup has them.
	  */
	 public static class WebDialogFragment extends DialogFragment {
		 String logTag = this.getClass().getSimpleName();
		 String url;
		 String deviceId;
		 WebView webView;
		 ImageButton closeButton;
		 String width;
		 String height;
		 
		 @Override
		 public void onSaveInstanceState(Bundle outState) {
			 super.onSaveInstanceState(outState);
			 // The order url, deviceId, width, height must match the indexes read back in
			 // onCreateDialog.
			 outState.putStringArray("page", new String[]{url, deviceId, width, height});
		 }

		 @Override
		 public Dialog onCreateDialog(Bundle savedInstanceState) {
			 Activity activity = getActivity();
			 // A recreated popup is a new instance whose fields were never set, so they are
			 // restored from the saved array.
			 if (savedInstanceState != null) {
				 String[] page = savedInstanceState.getStringArray("page");
				 url = page[0];
				 deviceId = page[1];
				 width = page[2];
				 height = page[3];
			 }
			 
			 View view = getActivity().getLayoutInflater().inflate(R.layout.web_fragment_dialog, null,false);

			 webView = (WebView) view.findViewById(R.id.rom_inter_back_wd);
			 WebSettings webSettings = webView.getSettings();
		     webSettings.setJavaScriptEnabled(true);
		     
		     closeButton = (ImageButton) view.findViewById(R.id.closeImage);

		     final float scale = getActivity().getResources().getDisplayMetrics().density;
	  		// Uses the same dp-to-pixel rounding as the inline banner; width and height must be
	  		// numeric strings, or parseInt throws.
	  		int w = (int) (Integer.parseInt(width) * scale + 0.5f);
	  		int h = (int) (Integer.parseInt(height) * scale + 0.5f);
		     
		     ViewGroup.LayoutParams params = webView.getLayoutParams();
	 		 params.width = w;
	 		 params.height = h;
	 		 
	 		webView.setLayoutParams(params);
	        
			 webView.loadUrl(url + "?deviceId=" + deviceId);
			 // Follows the same link rule as the inline banner: http and https links open outside,
			 // and other schemes load here. The view is shown once a page finishes.
			 webView.setWebViewClient(new WebViewClient() {
				   

				    @Override
				    public void onPageFinished(WebView view, String url)
				    {
				    	webView.setVisibility(View.VISIBLE);
				    }
				    @Override   
				    public boolean shouldOverrideUrlLoading(WebView view, String url) {               
				        if(url != null && (url.startsWith("http://") || url.startsWith("https://"))) {            
				            view.getContext().startActivity(
				                new Intent(Intent.ACTION_VIEW, Uri.parse(url)));            
				        } else {               
				            return false;
				        }
				        return true;   
				    }
				});
			 
			 final EditText remoteKeyboard = new EditText(activity);
			 remoteKeyboard.setVisibility(View.GONE);
			 webView.addView(remoteKeyboard);
			 
		     // Use the Builder class for convenient dialog construction
		     AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		     builder.setView(view);
		     AlertDialog dialog = builder.create();
		     return dialog;
		 	}
		 
		 @Override
		    public void onStart()
		    {
		        super.onStart();
		        // getDialog returns null when no dialog was created. closeButton was assigned in
		        // onCreateDialog, which runs before onStart.
		        final AlertDialog dialog = (AlertDialog) getDialog();
		        if (dialog != null)
		        {
		            // The transparent window background leaves only the inflated layout visible.
		            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		            closeButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							Log.d(logTag, "chiudo");
						}
					});
		            
		        }
		    }
	 }

	/**
	 * year, month and day (0-based month, as in Calendar) and results must be set before show().
	 * The tag of results is kept in the saved state, so a recreated picker finds the recreated screen.
	 */
	public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

		public int year;
		public int month;
		public int day;
		public ResultsFragment results;
		
		Context appContext;
		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			// Only the tag is saved, because a Bundle cannot hold the fragment. onCreateDialog
			// looks the fragment up again by this tag in the support fragment manager.
			outState.putString("results", results.getTag());
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			if (savedInstanceState != null) {
				results = (ResultsFragment) ((FragmentActivity) getActivity()).getSupportFragmentManager()
						.findFragmentByTag(savedInstanceState.getString("results"));
			}

			appContext = getActivity().getApplicationContext();

			// month is 0-based, which is what DatePickerDialog expects.
			return new DatePickerDialog(getActivity(), this, year, month, day);
		}

		/**
		 * mese is 0-based, so one is added before storing and passing it on: mese 0 becomes "1"
		 * and mese 11 becomes "12". results.selectedTime must already hold a number string, or
		 * Integer.parseInt throws before the task starts.
		 */
		@Override
		public void onDateSet(DatePicker view, int anno, int mese,int giorno) {
			Calendar now = Calendar.getInstance();
			Log.d("Classico_Fragment","now " + now.toString());
			Calendar selectedDate = Calendar.getInstance();
			selectedDate.set(anno,mese,giorno);
			
			Log.d("Grattacieli_Fragment"," giorno" + giorno);
			Log.d("Grattacieli_Fragment"," mese" + (mese+1));
			Log.d("Grattacieli_Fragment"," anno" + anno);
			Log.d("Grattacieli_Fragment"," ora" + results.selectedTime);

			results.selectedDay = String.valueOf(giorno);
			results.selectedMonth = String.valueOf(mese+1);
			results.selectedYear = String.valueOf(anno);
			
			//call background
			SkyscraperArchiveTask skysArchTask = new SkyscraperArchiveTask(results,giorno,mese+1,anno,Integer.parseInt(results.selectedTime));
			skysArchTask.execute();
			
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		  // Handle item selection
		int id = item.getItemId();
		
        // Each id is checked with its own if, and true is returned for every item, including
        // unknown ones.
        if (id == R.id.action_refresh) {
        	new LatestDrawTask(drawAdapter,this).execute();
        }
        
        if (id == R.id.action_date) {
        	// The picker opens on today's date; Calendar.MONTH is 0-based, the same as
        	// DatePickerDialog.
        	Calendar c = Calendar.getInstance(); 
        	int day = c.get(Calendar.DATE); 
        	int month = c.get(Calendar.MONTH); 
        	int year = c.get(Calendar.YEAR); 


        	Log.d(tag," day" + (day));
        	Log.d(tag," month" + (month));
        	Log.d(tag," year" + year);

        	DatePickerFragment date = new DatePickerFragment();
        	
        	date.results = this;
        	
        	/**
        	 * Set Up Current Date Into dialog
        	 */
        	date.day = day;
        	date.month = month ;
        	date.year = year;

        	// Uses the activity's framework fragment manager because DatePickerFragment is a
        	// framework DialogFragment.
        	date.show(getActivity().getFragmentManager(), "timePicker");
      
        }
        
        // The hour picker opens only when online; offline, a toast appears instead. The picker
        // receives the current selectedTime as an argument and this fragment as its owner.
        if (id == R.id.action_time_frame) {
        	
			Log.d("onOptionsItemSelected", "aggiorna");
			NetworkChecker nw = new NetworkChecker();
			boolean result = nw.isOnline(getActivity());
			if (result == false) {
				Toast.makeText(getActivity(),
						"Non sei connesso ad internet",
						Toast.LENGTH_LONG).show();
			} else {
				HourPickerDialog dialog = new HourPickerDialog();

				Bundle args = new Bundle();
				args.putString("ORA_SELEZIONATA",
						selectedTime);
				dialog.setArguments(args);
				dialog.owner = this;
				dialog.show(getActivity().getFragmentManager(),
						"Seleziona numero estrazione");
			}
			
        }
        
        return true;
	}

}
