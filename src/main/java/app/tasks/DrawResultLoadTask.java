/*
 * Loads the latest draw date from the API, then fetches that date's archive of draws and adds each
 * completed draw to the list adapter. doInBackground runs off the UI thread and passes each parsed
 * ClassicDraw to publishProgress, so onProgressUpdate and addDraws add rows on the UI thread one
 * at a time. A modal progress dialog is shown in onPreExecute and cancelled in onPostExecute,
 * which then resizes the host's list and calls the host's toast method.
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
import android.widget.ArrayAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads draw results.
 */
public class DrawResultLoadTask extends AsyncTask<Void, ClassicDraw, String> {

    public String tag = getClass().getSimpleName();
    private final ArrayAdapter adapter;
    private ExtractionsFragment activity;
    /**
     * The instance created in the constructor is replaced in onPreExecute by the dialog that is
     * actually shown, and that shown dialog is the one onPostExecute cancels.
     */
    ProgressDialog progressDialog;

    public DrawResultLoadTask(ArrayAdapter adapter, ExtractionsFragment activity) {
        this.adapter = adapter;
        this.activity = activity;
        this.progressDialog = new ProgressDialog(this.activity.getContext());
        // Empties the list before any new row arrives, so rows from an earlier load never mix with
        // this one. Because this touches the adapter, the task should be built on the UI thread.
        adapter.clear();
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(activity.getContext(), "WinForLife", "Dati in caricamento", true);

    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            String jsonString = new ApiClient().fetchLatestExtraction();
            Log.d(tag, jsonString);

            //estraggo dataEstrazione
            JSONObject resultObj = new JSONObject(jsonString);
            // The first response is used only for this timestamp. Its day, month and year strings
            // choose which archive page the second request fetches.
            long dataEstrazione = resultObj.getLong("dataEstrazione");

            String day = DateFormats.formatDay(dataEstrazione);
            String month = DateFormats.formatMonth(dataEstrazione);
            String year = DateFormats.formatYear(dataEstrazione);

            //fetch draws con dataEstrazione
            String jsonStringDraw = new ApiClient().fetchClassicArchive(year, month, day);

            JSONObject resultObjDraw = new JSONObject(jsonStringDraw);
            JSONArray listaConcorsi = resultObjDraw.getJSONArray("listaConcorsi");

            for (int i = 0; i < listaConcorsi.length(); i++) {
                JSONObject json = listaConcorsi.getJSONObject(i);
                JSONObject concorso = json.getJSONObject("concorso");
                String numero = concorso.getString("numero");
                String anno = concorso.getString("anno");
                Log.d(tag, "numero " + numero);
                Log.d(tag, "anno " + anno);
                long dataEstrazioneTemp = json.getLong("dataEstrazione");
                Log.d(tag, String.valueOf(dataEstrazioneTemp));
                Log.d(tag, "Data/Ora : " + DateFormats.formatFullDate(dataEstrazioneTemp));
                JSONObject combinazioneVincente = json.getJSONObject("combinazioneVincente");
                JSONArray estratti = combinazioneVincente.getJSONArray("estratti");
                Log.d("estratti", "" + estratti.length());
                ClassicDraw entry = new ClassicDraw();
                entry.year = anno;
                entry.number = numero;
                entry.formattedDate = DateFormats.formatFullDate(dataEstrazioneTemp);
                entry.drawDate = dataEstrazioneTemp;
                entry.inProgramming = true;
                entry.num1 = "";
                entry.num2 = "";
                entry.num3 = "";
                entry.num4 = "";
                entry.num5 = "";
                entry.num6 = "";
                entry.num7 = "";
                entry.num8 = "";
                entry.num9 = "";
                entry.num10 = "";
                entry.bigNumber = "";
                // Only draws with at least one extracted number are published. A draw with an
                // empty estratti array is built with inProgramming true and then dropped. A
                // non-empty array must hold ten entries, otherwise getString throws at the first
                // missing index and the whole task ends with ERROR_STATUS.
                if (estratti.length() > 0) {
                    entry.inProgramming = false;
                    //fetch numbers
                    entry.num1 = estratti.getString(0);
                    entry.num2 = estratti.getString(1);
                    entry.num3 = estratti.getString(2);
                    entry.num4 = estratti.getString(3);
                    entry.num5 = estratti.getString(4);
                    entry.num6 = estratti.getString(5);
                    entry.num7 = estratti.getString(6);
                    entry.num8 = estratti.getString(7);
                    entry.num9 = estratti.getString(8);
                    entry.num10 = estratti.getString(9);
                    entry.bigNumber = combinazioneVincente.getString("numerone");
                    // notify that data is loaded
                    publishProgress(entry);
                }
            }

        } catch (Exception e) {
            // Network errors, JSON parse errors and missing keys all end up here. Rows already
            // published stay in the adapter, so a partly filled list can come with an error
            // status.
            return ResultCodes.ERROR_STATUS;
        }
        return ResultCodes.OK_STATUS;
    }

    protected void onProgressUpdate(ClassicDraw... entry) {
        addDraws(entry);
    }

    @Override
    protected void onPostExecute(String status) {
        progressDialog.cancel();
        // Only a successful load resizes the list to fit its content. The host's
        // showNoResultsToast is called on both paths.
        if (status.equals(ResultCodes.OK_STATUS)) {
            ExtractionsFragment.setListViewHeightToContent(activity.listView);
        }
        activity.showNoResultsToast();
    }

    protected void addDraws(ClassicDraw... entries) {
        for (ClassicDraw draw : entries) {
            adapter.add(draw);
            Log.d(tag, draw.toString());
        }
    }

}
