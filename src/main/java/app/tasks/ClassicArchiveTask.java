/*
 * Loads the archived classic draws for one date on a background thread and streams them into the
 * screen's list adapter. The constructor records the date and clears the adapter. onPreExecute
 * shows a progress dialog, then doInBackground fetches and parses the JSON. Each draw that has
 * drawn numbers goes through publishProgress to onProgressUpdate, which adds it on the UI thread.
 * onPostExecute cancels the dialog, resizes the list only on success and then always calls
 * showNoResultsToast.
 */
package app.tasks;

import app.data.ApiClient;
import app.data.ClassicDraw;
import app.data.DateFormats;
import app.data.ResultCodes;
import app.ui.ExtractionsFragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassicArchiveTask extends AsyncTask {

    /**
     * Simple class name, used as the log tag for most Log.d calls below; the count of drawn
     * numbers is logged under its own tag instead.
     */
    public String tag = getClass().getSimpleName();
    /**
     * Placeholder dialog built in the constructor; onPreExecute replaces it with the one actually
     * shown, and finishLoading cancels whichever is current.
     */
    ProgressDialog progressDialog;
    /**
     * Date parts are kept as ints and turned into strings only when the request is built.
     */
    int year;
    int month;
    int day;

    private ExtractionsFragment screen;

    public ClassicArchiveTask(ExtractionsFragment newScreen, int newYear, int newMonth, int newDay) {
        this.screen = newScreen;
        this.year = newYear;
        this.month = newMonth;
        this.day = newDay;
        this.progressDialog = new ProgressDialog(this.screen.getActivity());

        // Clearing happens when the task is created rather than when it starts, so the old rows
        // vanish even before execute is called.
        this.screen.adapter.clear();
    }

    /**
     * Get all extractions archived by a date
     *
     * @return ResultCodes.OK_STATUS if the load was successful, ResultCodes.ERROR_STATUS otherwise
     */
    protected String fetchDraws(Void... params) {

        ApiClient apiClient = new ApiClient();
        // The parts are passed in day, month, year order with no zero padding: day 5 and month 3
        // are sent as "5" and "3".
        String result = apiClient.fetchClassicArchive(String.valueOf(this.day), String.valueOf(this.month),
                String.valueOf(this.year));

        Log.d(this.tag, result);

        try {

            JSONObject jsonObject = new JSONObject(result);
            // A missing listaConcorsi key throws here, so the load reports an error and nothing is
            // added.
            JSONArray drawsArray = jsonObject.getJSONArray("listaConcorsi");
            JSONObject drawJSONObject;
            JSONObject outcomeObject;
            JSONObject concorso;
            JSONArray estratti;

            String numeroConcorso;
            String annoConcorso;
            long dataEstrazione;
            ClassicDraw draw;

            for (int i = 0; i < drawsArray.length(); i++) {

                drawJSONObject = drawsArray.getJSONObject(i);
                concorso = drawJSONObject.getJSONObject("concorso");
                numeroConcorso = concorso.getString("numero");
                annoConcorso = concorso.getString("anno");

                Log.d(this.tag, "numero " + numeroConcorso);
                Log.d(this.tag, "anno " + annoConcorso);

                dataEstrazione = drawJSONObject.getLong("dataEstrazione");
                Log.d(this.tag, String.valueOf(dataEstrazione));

                Log.d(this.tag, "Data/Ora : " + DateFormats.formatFullDate(dataEstrazione));
                outcomeObject = drawJSONObject.getJSONObject("combinazioneVincente");
                estratti = outcomeObject.getJSONArray("estratti");

                Log.d("estratti", "" + estratti.length());

                draw = new ClassicDraw();
                draw.number = numeroConcorso;
                draw.year = annoConcorso;
                draw.formattedDate = DateFormats.formatFullDate(dataEstrazione);
                draw.drawDate = dataEstrazione;
                // Every draw starts as not yet drawn with blank numbers; only a non-empty estratti
                // array overrides this.
                draw.inProgramming = true;
                draw.num1 = "";
                draw.num2 = "";
                draw.num3 = "";
                draw.num4 = "";
                draw.num5 = "";
                draw.num6 = "";
                draw.num7 = "";
                draw.num8 = "";
                draw.num9 = "";
                draw.num10 = "";
                draw.bigNumber = "";

                // A draw whose estratti is empty is built but never published, so it does not
                // reach the list. When the array is non-empty, indexes 0 to 9 are all read: an
                // array of 7 entries throws at getString(7), the catch returns an error and the
                // remaining draws are skipped.
                if (estratti.length() > 0) {
                    draw.inProgramming = false;
                    draw.num1 = estratti.getString(0);
                    draw.num2 = estratti.getString(1);
                    draw.num3 = estratti.getString(2);
                    draw.num4 = estratti.getString(3);
                    draw.num5 = estratti.getString(4);
                    draw.num6 = estratti.getString(5);
                    draw.num7 = estratti.getString(6);
                    draw.num8 = estratti.getString(7);
                    draw.num9 = estratti.getString(8);
                    draw.num10 = estratti.getString(9);
                    draw.bigNumber = outcomeObject.getString("numerone");
                    // publishProgress delivers this one-element array to onProgressUpdate on the
                    // UI thread, so rows appear one at a time while parsing continues.
                    publishProgress(new ClassicDraw[]{draw});
                }
            }

        } catch (Exception e) {
            // Any exception maps to the error code; draws already published stay in the adapter.
            return ResultCodes.ERROR_STATUS;
        }

        return ResultCodes.OK_STATUS;
    }

    /**
     * At the end of the fetch, set the screen appropriately (list can be visible or showing errors)
     */
    protected void finishLoading(String result) {

        this.progressDialog.cancel();

        // Only a successful load resizes the list to fit its rows.
        if (result.equals(ResultCodes.OK_STATUS)) {
            ExtractionsFragment.setListViewHeightToContent(screen.listView);
        }

        // Called for both outcomes, after the dialog has been cancelled.
        this.screen.showNoResultsToast();
    }

    /**
     * Called when a task returns a section of results
     *
     * @param results draws for the screen
     */
    protected void addDraws(ClassicDraw... results) {

        // Runs on the UI thread via onProgressUpdate; elements are appended in order, so rows keep
        // the order of listaConcorsi.
        for (ClassicDraw result : results) {
            this.screen.adapter.add(result);
            Log.d(tag, result.toString());
        }

    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Runs off the UI thread; the returned status string becomes the argument of
        // onPostExecute.
        return this.fetchDraws();
    }

    @Override
    protected void onPostExecute(Object result) {
        this.finishLoading((String) result);
    }

    @Override
    protected void onPreExecute() {
        // The last argument makes the dialog indeterminate; it stays up until finishLoading
        // cancels it.
        this.progressDialog = ProgressDialog.show(this.screen.getActivity(), "WinForLife",
                "Dati in caricamento", true);
    }

    @Override
    protected void onProgressUpdate(Object[] results) {
        // The cast holds because publishProgress is only called with ClassicDraw arrays in this
        // class.
        this.addDraws((ClassicDraw[])results);
    }
}
