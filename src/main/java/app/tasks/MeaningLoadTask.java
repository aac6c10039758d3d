/*
 * Downloads the full list of number meanings as a JSON array and adds each entry to the list
 * adapter as a ResultPair of number and meaning text. download runs inside doInBackground off the
 * UI thread. Each parsed pair goes through publishProgress, so the adapter is changed only on the
 * UI thread. A progress dialog stays up from onPreExecute until onPostExecute.
 */
package app.tasks;

import app.data.ResultPair;
import app.ui.ResultsFragment2;
import lottery.config.Urls;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ArrayAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads meanings.
 */
public class MeaningLoadTask extends AsyncTask<Void, ResultPair, Void> {

    private final ArrayAdapter adapter;
    private ResultsFragment2 host;
    ProgressDialog progressDialog;

    public MeaningLoadTask(ArrayAdapter adapter, ResultsFragment2 host) {
        this.adapter = adapter;
        this.host = host;
        // Replaced in onPreExecute by the dialog that is shown and later cancelled.
        this.progressDialog = new ProgressDialog(this.host.getContext());
        // Removes old rows before loading. It touches the adapter, so the task should be built on
        // the UI thread.
        adapter.clear();
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(host.getContext(), "WinForLife", "Dati in caricamento", true);

    }

    @Override
    protected Void doInBackground(Void... params) {
        // download returns an empty string on a non-200 status or a caught I/O error. new
        // JSONArray("") then throws, the exception is printed and no rows are added, but
        // onPostExecute still closes the dialog.
        String jsonString = download();
        Log.d("doInBackground", jsonString);
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                ResultPair smorfiaMeaningEntry = new ResultPair();
                smorfiaMeaningEntry.first = json.getString("numero");
                smorfiaMeaningEntry.second = json.getString("significato");
                // notify that data is loaded
                publishProgress(smorfiaMeaningEntry);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }// end try catch
        return null;
    }

    protected void onProgressUpdate(ResultPair... smorfiaMeaningEntry) {
        addMeanings(smorfiaMeaningEntry);
    }

    @Override
    protected void onPostExecute(Void param) {
        progressDialog.cancel();
    }

    protected void addMeanings(ResultPair... smorfiaMeaningEntry) {
        for (ResultPair meaning : smorfiaMeaningEntry) {
            adapter.add(meaning);
        }
    }

    /**
     * Reads the body only when the status is 200 and joins its lines with no separator. A body
     * sent as the two lines "[" and "{...}]" therefore arrives as "[{...}]". The bytes are decoded
     * with the platform default charset. The connection manager is shut down both after success
     * and after a caught error.
     */
    public String download() {
        StringBuilder builder = new StringBuilder();
        HttpClient client = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(Urls.smorfiaMeaningsUrl);
        try {
            HttpResponse response = client.execute(httpGet);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if (statusCode == 200) {
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(content));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        client.getConnectionManager().shutdown();
        return builder.toString();
    }

}
