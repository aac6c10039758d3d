/*
 * Shows a list of draw results with an image banner, an embedded web banner and an optional web
 * dialog, all driven by server JSON. When online, onCreateView starts DrawResultLoadTask to fill
 * the shared adapter and BannerTask to fetch banner data. BannerTask publishes its data so the
 * main thread sets bannerInfo before onPostExecute calls showBanner. On a fresh creation it also
 * starts BannerConfigTask, which sizes and loads the web banner and may open WebDialogFragment.
 * The options menu either opens DatePickerFragment, whose chosen date starts ClassicArchiveTask,
 * or reloads the results.
 */
package app.ui;

import app.data.AdBannerData;
import app.data.ImageDownloader;
import app.data.NetworkChecker;
import app.data.PageTypes;
import app.data.ResultCodes;
import app.tasks.ClassicArchiveTask;
import app.tasks.DrawResultLoadTask;
import app.ui.adapters.DrawResultAdapter;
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
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public class ExtractionsFragment extends Fragment {
	public String tag = getClass().getSimpleName();
	/**
	 * Created in onCreateView as a DrawResultAdapter and handed to each DrawResultLoadTask;
	 * showNoResultsToast reads its row count.
	 */
	public ArrayAdapter adapter;
	public ListView listView;
	View rootView;
	ImageView bannerView;

	/**
	 * Written only by BannerTask.onBannerProgress; showBanner dereferences it, so it must not run
	 * before a BannerTask has published.
	 */
	public AdBannerData bannerInfo;

	/**
	 * The embedded web banner; BannerConfigTask.onBannerLoaded sizes and loads it, or hides it
	 * when the page is disabled or the config failed.
	 */
	WebView webView;

	/**
	 * Sets the list's layout height to the summed row heights plus dividers, so it is laid out
	 * tall enough for every row; with no adapter it changes nothing.
	 */
	public static void setListViewHeightToContent(ListView l) {
		Adapter listAdapter = l.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int originalWidth = l.getWidth();
		// UNSPECIFIED mode measures rows without a width limit; only the resulting heights are
		// used.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(
				originalWidth, View.MeasureSpec.UNSPECIFIED);

		// note that this view is recycled across getView() calls
		View v = null;
		int h = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			v = listAdapter.getView(i, v, l);
			// Layout params are set only on the first row; later rows keep them only if the
			// adapter hands back the same view.
			if (i == 0) {
				v.setLayoutParams(new ViewGroup.LayoutParams(widthSpec,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			v.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
			h += v.getMeasuredHeight();
		}
		ViewGroup.LayoutParams lp = l.getLayoutParams();
		// There is one divider between each pair of rows, so the count is rows minus one, and none
		// for an empty list.
		lp.height = h
				+ (l.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
		// Example: three rows measuring 100 px each with 2 px dividers give 300 + 2 × 2 = 304 px.
		l.setLayoutParams(lp);
		l.requestLayout();
	}


	/**
	 * Width and height are dp values as strings and must parse as integers, because
	 * WebDialogFragment parses them when it builds its dialog.
	 */
	public void showExtractionDialog(String url, String deviceId,
																	 String width, String height) {
		WebDialogFragment newFragment = new WebDialogFragment();
		newFragment.url = url;
		newFragment.deviceId = deviceId;
		newFragment.width = width;
		newFragment.height = height;
		newFragment.show(this.getActivity().getFragmentManager(), "");
		Log.d("UltimaEstrazione", " url" + url + " deviceId" + deviceId);

	}

	/**
	 * Shows the message only when the adapter holds no rows.
	 */
	public void showNoResultsToast() {
		if (adapter.getCount() == 0) {
			Toast.makeText(this.getActivity(),
					"Non sono prenti estrazioni per la data/ora selezionata",
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Hides the banner unless available is "TRUE" and image is not "NULL"; otherwise it shows the
	 * image only if a cached file exists, and leaves the view untouched if it does not. The fields
	 * it compares with equals must be non-null.
	 */
	public void showBanner() {
		final String id;
		final String available;
		String image;
		String isLink;

		id = bannerInfo.id;
		available = bannerInfo.available;
		image = bannerInfo.image;
		isLink = bannerInfo.isLink;


		Log.d("id_advbanner", id);
		Log.d("available_advbanner", available);
		Log.d("image_advbanner", image);
		Log.d("is_link", isLink);

		if (!available.equals("TRUE") || image.equals("NULL")) {
			bannerView.setImageBitmap(null);
			bannerView.setVisibility(View.GONE);

		} else {

			String imagePath;
			Bitmap bm;
			ImageDownloader imgDownloader = new ImageDownloader();
			boolean esisteIcona = imgDownloader.fileExists(bannerInfo.image);

			if (esisteIcona) {

				imagePath = imgDownloader.directory + bannerInfo.image;

				// decodeFile returns null for a file it cannot decode, which leaves the view blank
				// but still visible.
				bm = BitmapFactory.decodeFile(imagePath);

				bannerView.setImageBitmap(bm);
				bannerView.setVisibility(View.VISIBLE);

				if (isLink.equals("TRUE")) {

					// The listener captures the final id, so a click opens advBannerByIdUrl
					// followed by that banner's id.
					bannerView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Log.d("Banner", "clicked");
							String url = Urls.advBannerByIdUrl + id;
							Log.d("Banner url", url);
							Intent i = new Intent(Intent.ACTION_VIEW,
									Uri.parse(url));
							startActivity(i);
						}
					});

				} else {
					// Clearing the listener drops a link left by a banner shown earlier in this
					// view.
					bannerView.setOnClickListener(null);
				}

			}

		}

	}

	/**
	 * Fetches banner JSON on a worker thread, downloads the image when needed, publishes the
	 * parsed data and then asks the fragment to show it.
	 */
	public class BannerTask extends AsyncTask<Void, AdBannerData, Void> {

		private ExtractionsFragment fragment;

		public BannerTask(ExtractionsFragment fragment) {
			this.fragment = fragment;

		}

		@Override
		protected void onPreExecute() {

		}

		/**
		 * Runs on the worker thread. A failed fetch or any missing key lands in the catch, and the
		 * partly filled object is still published: fields read before the failure keep their
		 * values and later ones stay at AdBannerData's defaults.
		 */
		protected Void loadBanner(Void... voids) {

			AdBannerData currentAdBannerData = new AdBannerData();

			String jsonString = fetchBannerJson();
			JSONObject json = null;

			Log.d("Json", "" + jsonString);

			try {
				json = new JSONObject(jsonString);

				String isLink, source, available, id, image, enabled, app;

				id = json.getString("id_advbanner");
				currentAdBannerData.id = id;
				source = json.getString("source_advbanner");
				currentAdBannerData.source = source;
				image = json.getString("image_advbanner");
				currentAdBannerData.image = image;
				isLink = json.getString("is_link");
				currentAdBannerData.isLink = isLink;
				enabled = json.getString("enabled_advbanner");
				currentAdBannerData.enabled = enabled;
				app = json.getString("app_advbanner");
				currentAdBannerData.app = app;
				available = json.getString("available_advbanner");
				currentAdBannerData.available = available;

				Log.d("id_advbanner", id);
				Log.d("source_advbanner", source);
				Log.d("image_advbanner", image);
				Log.d("is_link", isLink);
				Log.d("enabled_advbanner", enabled);
				Log.d("app_advbanner", app);
				Log.d("available_advbanner", available);
				// The image is downloaded only when both available and enabled are "TRUE";
				// showBanner checks available but not enabled.
				if (!available.equals("TRUE") || !enabled.equals("TRUE")) {
				} else {
					ImageDownloader imgDownloader = new ImageDownloader();
					boolean esisteIcona = imgDownloader.fileExists(image);

					if (!esisteIcona) {
						Log.d("esisteIcona", "non esiste l'immagine" + image
								+ " quindi la scarico ...");
						imgDownloader.downloadFile(image, image);
					}
				}

			} catch (Exception ex) {
				Log.d("Json excepiton", ex.getMessage());

			}

			// Publishing hands the data to onProgressUpdate on the main thread, which runs before
			// onPostExecute calls showBanner.
			publishProgress(currentAdBannerData);

			return null;
		}

		protected void onBannerLoaded(Void unused) {
			fragment.showBanner();
		}

		/**
		 * Only the first published item is used.
		 */
		protected void onBannerProgress(AdBannerData... items) {
			String status = items[0].id;

			Log.d("onProgressUpdate status", status);

			fragment.bannerInfo = items[0];

		}

		/**
		 * POSTs to the banner URL with no body and joins the response lines as UTF-8, each
		 * followed by a newline. Any failure returns null, which loadBanner then fails to parse.
		 */
		public String fetchBannerJson() {

			String json = null;
			StringBuilder builder = new StringBuilder();
			InputStream inputStream = null;
			try {
				HttpParams httpParameters = new BasicHttpParams();
				String url = Urls.advBannerUrl;
				DefaultHttpClient httpClient = new DefaultHttpClient(
						httpParameters);
				HttpPost httpPost = new HttpPost(url);
				httpPost.setHeader("Content-type", "application/json");

				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				inputStream = httpEntity.getContent();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(inputStream, "UTF-8"), 8);
				String line = null;
				while ((line = reader.readLine()) != null)
					builder.append(line + "\n");
				json = builder.toString();
			} catch (Exception ex) {
				// on failure the caller receives null
			} finally {
				try {
					inputStream.close();
				} catch (Exception ignore) {
				}
			}

			return json;
		}

		@Override
		protected void onProgressUpdate(AdBannerData... items) {
			onBannerProgress(items);

		}

		@Override
		protected void onPostExecute(Void unused) {
			onBannerLoaded(unused);
		}

		/**
		 * Runs on a worker thread; onProgressUpdate and onPostExecute run on the main thread.
		 */
		@Override
		protected Void doInBackground(Void... v) {
			return loadBanner(v);
		}

	}

	/**
	 * Fetches page config holding two objects, under the classic page key and the classic dialog
	 * key, and keeps their strings in public fields for use on the main thread.
	 */
	public class BannerConfigTask extends AsyncTask<Void, String, String> {

		/**
		 * Key names read inside each page object.
		 */
		final String enabled = "enabled";
		final String link = "link";
		final String width = "width";
		final String height = "height";

		public final String primaryKey = PageTypes.CLASSIC_PAGE;
		public final String secondaryKey = PageTypes.CLASSIC_DIALOG_PAGE;

		public BannerConfigTask() {

		}

		/**
		 * Returns OK_STATUS only when both page objects and all eight strings are present;
		 * otherwise it returns ERROR_STATUS, and fields read before the failure keep their values.
		 */
		protected String loadBanner(Void... voids) {
			String jsonString = fetchConfig();
			JSONObject json = null;

			try {

				json = new JSONObject(jsonString);

				JSONObject objClassico = json.getJSONObject(primaryKey);

				enabledClassico = objClassico.getString(enabled);
				linkClassico = objClassico.getString(link);
				widthClassico = objClassico.getString(width);
				heightClassico = objClassico.getString(height);

				JSONObject objClassicoDialog = json
						.getJSONObject(secondaryKey);

				enabledDialog = objClassicoDialog.getString(enabled);

				linkDialog = objClassicoDialog.getString(link);
				widthDialog = objClassicoDialog.getString(width);
				heightDialog = objClassicoDialog.getString(height);

			} catch (Exception ex) {
				Log.d("Json excepiton", ex.getMessage());
				return ResultCodes.ERROR_STATUS;
			}

			return ResultCodes.OK_STATUS;

		}

		/**
		 * On success the classic page is loaded into the embedded web view and the dialog page may
		 * be opened. The enabled flags are uppercased first, so "true" and "True" also count.
		 */
		protected void onBannerLoaded(String resultCode) {
			// A screen left before the config arrived has no context for its resources or dialog.
			if (!isAdded()) {
				return;
			}

			if (resultCode.equals(ResultCodes.OK_STATUS)) {
				if (enabledClassico.toUpperCase().equals("TRUE")) {

					webView.loadUrl(linkClassico + "?deviceId="
							+ "");

					DisplayMetrics metrics = getResources()
							.getDisplayMetrics();

					// Width and height must be integer strings; parseInt throws here on the main
					// thread otherwise.
					int widthI = Integer.parseInt(widthClassico);
					int heightI = Integer.parseInt(heightClassico);

					float fpixels = metrics.density * widthI;
					// Converts dp to pixels, rounding to nearest: at density 1.5, "320" gives
					// 480.5 truncated to 480, and "101" gives 151.5 + 0.5 = 152.
					int widthPixels = (int) (fpixels + 0.5f);

					fpixels = metrics.density * heightI;
					int heightPixels = (int) (fpixels + 0.5f);

					ViewGroup.LayoutParams lp = webView
							.getLayoutParams();
					lp.width = widthPixels;
					lp.height = heightPixels;

					webView.setLayoutParams(lp);

					// The view is made visible only in onPageFinished, so the banner appears once
					// a page has loaded.
					webView.setWebViewClient(new WebViewClient() {

						@Override
						public void onPageFinished(WebView view, String url) {
							webView.setVisibility(View.VISIBLE);

						}

						// http(s) links are opened in an external app
						@Override
						public boolean shouldOverrideUrlLoading(WebView view,
								String url) {
							// Returning true stops the WebView from loading http(s) links itself;
							// other schemes return false and load inside it.
							if ((url != null)
									&& (url.startsWith("http://") || url
									.startsWith("https://"))) {
								view.getContext().startActivity(
										new Intent(Intent.ACTION_VIEW, Uri
												.parse(url)));
								return true;
							}
							return false;
						}
					});
				} else {
					webView.setVisibility(View.GONE);
				}

				if (enabledDialog.toUpperCase().equals("TRUE")) {
					showExtractionDialog(linkDialog, "", widthDialog,
							heightDialog);

				}

			}
			// A failed config hides the banner, as does a successful one whose classic page is
			// disabled.
			if (resultCode.equals(ResultCodes.ERROR_STATUS)) {
				webView.setVisibility(View.GONE);
			}
		}

		/**
		 * Same reading and failure handling as fetchBannerJson, but the request carries page and
		 * version query parameters.
		 */
		public String fetchConfig() {
			String json = null;
			StringBuilder builder = new StringBuilder();
			InputStream inputStream = null;
			try {
				HttpParams httpParameters = new BasicHttpParams();
				String url = Urls.advUrl + "?" + "deviceId"
						+ "=" + "" + "&" + "page"
						+ "=" + primaryKey + "&"
						+ "version" + "=" + Urls.appVersion;
				DefaultHttpClient httpClient = new DefaultHttpClient(
						httpParameters);
				HttpPost httpPost = new HttpPost(url);
				httpPost.setHeader("Content-type", "application/json");

				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				inputStream = httpEntity.getContent();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(inputStream, "UTF-8"), 8);
				String line = null;
				while ((line = reader.readLine()) != null)
					builder.append(line + "\n");
				json = builder.toString();
			} catch (Exception ex) {
				// on failure the caller receives null
			} finally {
				try {
					inputStream.close();
				} catch (Exception ignore) {
				}
			}

			return json;
		}

		@Override
		protected String doInBackground(Void... arg0) {
			return loadBanner(arg0);
		}

		@Override
		protected void onPostExecute(String result) {
			onBannerLoaded(result);
		}

		/**
		 * Written in loadBanner on the worker thread and read in onBannerLoaded on the main thread
		 * after doInBackground returns.
		 */
		public String enabledClassico;
		public String widthClassico;
		public String linkClassico;
		public String heightClassico;
		public String enabledDialog;
		public String widthDialog;
		public String linkDialog;
		public String heightDialog;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		// Clearing first keeps only this fragment's menu items.
		menu.clear();

		inflater.inflate(R.menu.main, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * The layout and adapter are built on every call; tasks start only when online. Config is
	 * fetched only on a fresh creation, so a dialog already restored from saved state is not
	 * opened a second time.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.extractions_layout_fixed,
				container, false);

		listView = (ListView) rootView.findViewById(R.id.listview);

		adapter = new DrawResultAdapter(getActivity());

		listView.setAdapter(adapter);

		bannerView = (ImageView) rootView
				.findViewById(R.id.banner_image_extractions);

		webView = (WebView) rootView.findViewById(R.id.webView1);
		webView.getSettings().setJavaScriptEnabled(true);

		NetworkChecker nc = new NetworkChecker();

		// Offline, only a toast is shown and no task runs, so the list and banners stay empty.
		if (!nc.isOnline(this.getActivity())) {
			Toast.makeText(this.getActivity(), "Non sei connesso ad internet",
					Toast.LENGTH_LONG).show();

		} else {
			new DrawResultLoadTask(adapter, this).execute();
			new BannerTask(this).execute();
			if (savedInstanceState == null) {
				new BannerConfigTask().execute();

			}

		}
		this.setHasOptionsMenu(true);

		return rootView;
	}

	/**
	 * The calendar item opens a date picker set to today; the update item reloads the results when
	 * online. It returns true for every item, including ones neither branch handles.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_cal) {

			// / get the current date

			final java.util.Calendar c = java.util.Calendar.getInstance();

			int day = c.get(java.util.Calendar.DAY_OF_MONTH);
			// Calendar.MONTH is zero-based, as DatePickerDialog expects; onDateSet adds 1 before
			// starting the archive task.
			int month = c.get(java.util.Calendar.MONTH);
			int year = c.get(java.util.Calendar.YEAR);

			Log.d(tag, " day" + day);
			Log.d(tag, " month" + month);
			Log.d(tag, " year" + year);

			DatePickerFragment newFragment = new DatePickerFragment();
			newFragment.owner = this;
			newFragment.day = day;
			newFragment.month = month;
			newFragment.year = year;

			// Shown through the platform fragment manager, since DatePickerFragment is a platform
			// DialogFragment.
			newFragment.show(getActivity().getFragmentManager(), "timePicker");

		}

		if (id == R.id.action_update) {
			Log.d("onOptionsItemSelected", "aggiorna");

			NetworkChecker nc = new NetworkChecker();

			if (!nc.isOnline(this.getActivity())) {
				Toast.makeText(this.getActivity(),
						"Non sei connesso ad internet", Toast.LENGTH_LONG)
						.show();

			} else {
				new DrawResultLoadTask(adapter, this).execute();
			}

		}

		return true;

	}

	/**
	 * The caller assigns the fields directly before show(). They are not stored in the fragment
	 * arguments, but in its saved state, so a dialog that the system recreates has them too.
	 */
	public static class WebDialogFragment extends DialogFragment {
		/**
		 * The url, device id and size strings are assigned by the caller; width and height are dp
		 * values.
		 */
		String url;
		String deviceId;
		WebView webView;
		String width;
		String height;
		String tag = getClass().getSimpleName();

		ImageButton closeButton;

		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			// The four values are saved as one array in a fixed order, and onCreateDialog reads
			// them back by the same indices.
			outState.putStringArray("page", new String[]{url, deviceId, width, height});
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {

			Activity activity = getActivity();
			if (savedInstanceState != null) {
				String[] page = savedInstanceState.getStringArray("page");
				url = page[0];
				deviceId = page[1];
				width = page[2];
				height = page[3];
			}

			final View dialogLayout = getActivity().getLayoutInflater().inflate(R.layout.web_dialog,
					null, false);

			webView = (WebView) dialogLayout.findViewById(R.id.adv_web_view);
			webView.getSettings().setJavaScriptEnabled(true);
			closeButton = (ImageButton) dialogLayout
					.findViewById(R.id.closeDialogButton);

			DisplayMetrics metrics = getActivity().getResources()
					.getDisplayMetrics();

			// As in BannerConfigTask, the sizes must be integer strings and are converted from dp
			// to pixels with rounding.
			int widthI = Integer.parseInt(width);
			int heightI = Integer.parseInt(height);

			float fpixels = metrics.density * widthI;
			int widthPixels = (int) (fpixels + 0.5f);

			fpixels = metrics.density * heightI;
			int heightPixels = (int) (fpixels + 0.5f);

			ViewGroup.LayoutParams lp = webView
					.getLayoutParams();
			lp.width = widthPixels;
			lp.height = heightPixels;

			webView.setLayoutParams(lp);

			webView.loadUrl(url
					+ "?deviceId=" + deviceId);

			webView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					webView.setVisibility(View.VISIBLE);

				}

				// http(s) links are opened in an external app
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					if ((url != null)
							&& (url.startsWith("http://") || url
									.startsWith("https://"))) {
						view.getContext().startActivity(
								new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						return true;
					}
					return false;
				}
			});

			// hidden EditText placed inside the WebView

			EditText fillUpEditTextFocusStealer = new EditText(
					activity);
			fillUpEditTextFocusStealer.setVisibility(View.GONE);
			webView.addView(fillUpEditTextFocusStealer);

			// The dialog has no title or buttons; its layout's closeButton dismisses it.
			return new AlertDialog.Builder(activity)

					.setView(dialogLayout).create();

		}

		/**
		 * The close listener is attached here, once getDialog() returns the dialog built in
		 * onCreateDialog.
		 */
		@Override
		public void onStart() {
			super.onStart();

			// dismiss dialog
			final AlertDialog dialog = (AlertDialog) getDialog();
			if (dialog != null) {

				// A transparent window background, so only the inflated layout is drawn.
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

				closeButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						Log.d(tag, "chiudo");
					}
				});

			}

		}

	}

	/**
	 * The owner and the initial day, month and year are assigned by the caller before show(). The
	 * owner's tag is kept in the saved state, so a recreated picker finds the recreated owner.
	 */
	public static class DatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {
		/**
		 * Must be non-null when state is saved, because onSaveInstanceState calls getTag on it.
		 */
		public ExtractionsFragment owner;
		Context appContext;

		public int day;
		public int month;
		public int year;

		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putString("owner", owner.getTag());
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			if (savedInstanceState != null) {
				// The owner is looked up in the support fragment manager, so the hosting activity
				// must be a FragmentActivity.
				owner = (ExtractionsFragment) ((FragmentActivity) getActivity()).getSupportFragmentManager()
						.findFragmentByTag(savedInstanceState.getString("owner"));
			}

			// Use the current date as the default date in the picker
			appContext = getActivity().getApplicationContext();
			return new DatePickerDialog(getActivity(), this, year, month, day);
		}

		@Override
		public void onDateSet(DatePicker view, int year,
				int month, int day) {

			Log.d("Classico_Fragment", "now "
					+ java.util.Calendar.getInstance().toString());

			java.util.Calendar.getInstance().set(year, month, day);

			// The picker's month is zero-based, so picking March gives 2 and the task receives 3.
			new ClassicArchiveTask(owner, day, month + 1, year).execute();

		}
	}

}
