/*
 * Loads the archived skyscraper draws for a chosen day and hour on a background thread and adds
 * them to the screen's drawAdapter. The constructor stores the date parts and clears the adapter.
 * doInBackground requests the archive and parses each entry into a SkyscraperDraw. Entries with
 * drawn numbers are published one at a time and appended on the UI thread. A progress dialog
 * covers the load; when it finishes, the list is resized only on success and showEmptyMessage is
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

import org.json.JSONArray;
import org.json.JSONObject;

public class SkyscraperArchiveTask extends AsyncTask {

    public String tag = getClass().getSimpleName();
    ProgressDialog progressDialog;
    int year;
    int month;
    int day;
    /**
     * Hour of the draw, sent along with the date as the fourth path value.
     */
    int hour;

    private ResultsFragment screen;

    public SkyscraperArchiveTask(ResultsFragment newScreen, int newYear, int newMonth, int newDay, int newHour) {
        this.screen = newScreen;
        this.year = newYear;
        this.month = newMonth;
        this.day = newDay;
        this.hour = newHour;
        this.progressDialog = new ProgressDialog(this.screen.getActivity());

        // Cleared at construction, so earlier results disappear before the task is executed.
        this.screen.drawAdapter.clear();
    }

    /**
     * Get all extractions archived by a date
     *
     * @return ResultCodes.OK_STATUS if the load was successful, ResultCodes.ERROR_STATUS otherwise
     */
    protected String fetchDraws(Void... params) {

        ApiClient apiClient = new ApiClient();
        // Sent in day, month, year, hour order with no zero padding: day 7 and hour 9 become "7"
        // and "9".
        String result = apiClient.fetchSkyscraperArchive(String.valueOf(this.day), String.valueOf(this.month),
                String.valueOf(this.year), String.valueOf(this.hour));

        Log.d(this.tag, result);

        try {

            JSONObject jsonObject = new JSONObject(result);
            // A missing listaConcorsi key throws here, so nothing is added and the load reports an
            // error.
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

                Log.d(this.tag, "numero " + numeroConcorso);
                Log.d(this.tag, "anno " + annoConcorso);

                dataEstrazione = drawJSONObject.getLong("dataEstrazione");
                Log.d(this.tag, String.valueOf(dataEstrazione));

                Log.d(this.tag, "Data/Ora : " + DateFormats.formatFullDate(dataEstrazione));
                outcomeObject = drawJSONObject.getJSONObject("combinazioneVincente");
                estratti = outcomeObject.getJSONArray("estratti");

                Log.d("estratti", "" + estratti.length());

                draw = new SkyscraperDraw();
                draw.number = numeroConcorso;
                draw.year = annoConcorso;
                draw.formattedDate = DateFormats.formatFullDate(dataEstrazione);
                draw.drawDate = dataEstrazione;
                // Defaults mark the draw as not yet drawn with blank numbers until estratti proves
                // otherwise.
                draw.inProgramming = true;
                draw.num1 = "";
                draw.num2 = "";
                draw.num3 = "";
                draw.num4 = "";
                draw.num5 = "";
                draw.bigNumber = "";

                // Empty estratti means the draw is never published. A non-empty array must have at
                // least five entries plus numerone; four entries throw at getString(4) and stop
                // the loop with an error.
                if (estratti.length() > 0) {
                    draw.inProgramming = false;
                    draw.num1 = estratti.getString(0);
                    draw.num2 = estratti.getString(1);
                    draw.num3 = estratti.getString(2);
                    draw.num4 = estratti.getString(3);
                    draw.num5 = estratti.getString(4);
                    draw.bigNumber = outcomeObject.getString("numerone");
                    publishProgress(new SkyscraperDraw[]{draw});
                }
            }

        } catch (Exception e) {
            // Any exception ends parsing; draws already published remain in the adapter.
            return ResultCodes.ERROR_STATUS;
        }

        return ResultCodes.OK_STATUS;
    }

    /**
     * At the end of the fetch, set the screen appropriately (list can be visible or showing errors)
     */
    protected void finishLoading(String result) {

        this.progressDialog.cancel();

        if (result.equals(ResultCodes.OK_STATUS)) {
            // Resizing happens only when every entry was parsed.
            ResultsFragment.setListHeight(this.screen.drawList);
        }

        // Called for both outcomes, after the dialog is cancelled.
        this.screen.showEmptyMessage();
    }

    /**
     * Called when a task returns a section of results
     *
     * @param results draws for the screen
     */
    protected void addDraws(SkyscraperDraw... results) {

        for (SkyscraperDraw result : results) {
            // Runs on the UI thread; order follows listaConcorsi.
            this.screen.drawAdapter.add(result);
            Log.d(tag, result.toString());
        }

    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Executes off the UI thread; its status string reaches onPostExecute.
        return this.fetchDraws();
    }

    @Override
    protected void onPostExecute(Object result) {
        this.finishLoading((String) result);
    }

    @Override
    protected void onPreExecute() {
        // Indeterminate dialog shown before the request starts; finishLoading cancels it.
        this.progressDialog = ProgressDialog.show(this.screen.getActivity(), "WinForLife",
                "Dati in caricamento", true);
    }

    @Override
    protected void onProgressUpdate(Object[] results) {
        // The cast holds because publishProgress only receives SkyscraperDraw arrays here.
        this.addDraws((SkyscraperDraw[])results);
    }
}
