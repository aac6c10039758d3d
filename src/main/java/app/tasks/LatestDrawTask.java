/*
 * Shows the most recent skyscraper draws by making two requests on a background thread. The first
 * request fetches the latest draw only to read its timestamp, and the second fetches the archive
 * for that day and hour. The timestamp is split into day, month, year and hour strings, which are
 * written to the screen's selected fields and also used to build the archive request. Each archive
 * entry with drawn numbers is published and then added, on the UI thread, to the adapter supplied
 * to the constructor. On completion the list is resized only on success, and showEmptyMessage is
 * always called.
 */
package app.tasks;

import app.data.ApiClient;
import app.data.DateFormats;
import app.data.ResultCodes;
import app.data.SkyscraperDraw;
import app.ui.ResultsFragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ArrayAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class LatestDrawTask extends AsyncTask {

    public String tag = getClass().getSimpleName();
    ProgressDialog progressDialog;
    /**
     * Given by the caller rather than read from the screen; it is cleared in the constructor and
     * filled only through addDraws.
     */
    private final ArrayAdapter adapter;

    private ResultsFragment screen;

    public LatestDrawTask(ArrayAdapter newAdapter, ResultsFragment newScreen) {
        this.adapter = newAdapter;
        this.screen = newScreen;
        this.progressDialog = new ProgressDialog(this.screen.getActivity());

        this.adapter.clear();
    }

    /**
     * Get the latest extraction
     *
     * @return ResultCodes.OK_STATUS if the load was successful, ResultCodes.ERROR_STATUS otherwise
     */
    protected String fetchLatestDraw(Void... params) {

        ApiClient apiClient = new ApiClient();
        String result = apiClient.fetchSkyscraperLatest();
        Log.d(this.tag, result);

        try {

            JSONObject jsonObject = new JSONObject(result);
            // Only dataEstrazione is used from the first response; if the key is missing, the call
            // throws and the task reports an error before the screen's selected fields are
            // touched.
            long timeInMillis = jsonObject.getLong("dataEstrazione");
            String year;
            String month;
            String day;
            String time;

            day = DateFormats.formatDay(timeInMillis);
            month = DateFormats.formatMonth(timeInMillis);
            year = DateFormats.formatYear(timeInMillis);
            time = DateFormats.formatHour(timeInMillis);

            Log.d(tag, " " + day);
            Log.d(tag, " " + month);
            Log.d(tag, " " + year);
            Log.d(tag, " " + time);

            // Written from the background thread before the second request, so the screen keeps
            // this date even if that request or its parsing fails.
            this.screen.selectedYear = year;
            this.screen.selectedMonth = month;
            this.screen.selectedDay = day;
            this.screen.selectedTime = time;

            apiClient = new ApiClient();
            // The date strings come from the DateFormats helpers, so their exact format is
            // whatever those helpers return.
            result = apiClient.fetchSkyscraperArchive(year, month, day, time);
            Log.d(this.tag, " " + result);
            jsonObject = new JSONObject(result);
            // Entries are read with the same keys as the archive tasks, but each draw carries five
            // numbers instead of ten.
            JSONArray drawsArray = jsonObject.getJSONArray("listaConcorsi");
            JSONObject drawJSONObject;
            JSONObject outcomeObject;
            JSONObject concorso;
            JSONArray estratti;

            String numeroConcorso;
            String annoConcorso;
            long dataEstrazione;
            SkyscraperDraw draw;

            for (int i = 0; i < drawsArray.length(); i++) {

                drawJSONObject = drawsArray.getJSONObject(i);
                concorso = drawJSONObject.getJSONObject("concorso");
                numeroConcorso = concorso.getString("numero");
                annoConcorso = concorso.getString("anno");

                Log.d(tag, "numero " + numeroConcorso);
                Log.d(tag, "anno " + annoConcorso);

                dataEstrazione = drawJSONObject.getLong("dataEstrazione");
                Log.d(tag, String.valueOf(dataEstrazione));

                Log.d(tag, "Data/Ora : " + DateFormats.formatFullDate(dataEstrazione));
                outcomeObject = drawJSONObject.getJSONObject("combinazioneVincente");
                estratti = outcomeObject.getJSONArray("estratti");

                Log.d("estratti", "" + estratti.length());

                draw = new SkyscraperDraw();
                draw.number = numeroConcorso;
                draw.year = annoConcorso;
                draw.formattedDate = DateFormats.formatFullDate(dataEstrazione);
                draw.drawDate = dataEstrazione;
                draw.inProgramming = true;
                draw.num1 = "";
                draw.num2 = "";
                draw.num3 = "";
                draw.num4 = "";
                draw.num5 = "";
                draw.bigNumber = "";

                // An empty estratti leaves the draw not drawn and unpublished. Otherwise indexes 0
                // to 4 and numerone must exist: an array of 3 entries throws at getString(3) and
                // the load ends with an error.
                if (estratti.length() > 0) {
                    draw.inProgramming = false;
                    draw.num1 = estratti.getString(0);
                    draw.num2 = estratti.getString(1);
                    draw.num3 = estratti.getString(2);
                    draw.num4 = estratti.getString(3);
                    draw.num5 = estratti.getString(4);
                    draw.bigNumber = outcomeObject.getString("numerone");
                    // Each drawn entry is sent to onProgressUpdate on its own, so rows appear
                    // while the loop continues.
                    publishProgress(new SkyscraperDraw[]{draw});
                }
            }

        } catch (Exception e) {
            // Covers both requests and all parsing; draws already added stay listed.
            return ResultCodes.ERROR_STATUS;
        }

        return ResultCodes.OK_STATUS;
    }

    /**
     * At the end of the fetch, set the screen
     */
    protected void finishLoading(String result) {

        this.progressDialog.cancel();

        // Only a successful load resizes drawList to its content.
        if (result.equals(ResultCodes.OK_STATUS)) {
            ResultsFragment.setListHeight(screen.drawList);
        }

        // Always reached, whether the load succeeded or failed.
        this.screen.showEmptyMessage();
    }

    /**
     * Called when a task returns a section of results
     *
     * @param results draws for the screen
     */
    protected void addDraws(SkyscraperDraw... results) {

        for (SkyscraperDraw result : results) {
            // Adds to the constructor's adapter on the UI thread, one draw per publishProgress
            // call.
            this.adapter.add(result);
            Log.d(tag, result.toString());
        }

    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Runs off the UI thread; the status string it returns is handed to onPostExecute.
        return this.fetchLatestDraw();
    }

    @Override
    protected void onPostExecute(Object result) {
        this.finishLoading((String) result);
    }

    @Override
    protected void onPreExecute() {
        // Replaces the placeholder from the constructor; this is the dialog finishLoading cancels.
        this.progressDialog = ProgressDialog.show(this.screen.getActivity(), "WinForLife",
                "Dati in caricamento", true);
    }

    @Override
    protected void onProgressUpdate(Object[] results) {
        // The cast holds because only SkyscraperDraw arrays are published in this class.
        this.addDraws((SkyscraperDraw[])results);
    }
}
