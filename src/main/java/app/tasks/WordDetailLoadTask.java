/*
 * Fetches the detail records for one keyword and adds each record to the list adapter as a
 * ResultDetails. download formats the keyword from the constructor into the detail URL and runs
 * inside doInBackground off the UI thread. Each parsed record is passed through publishProgress,
 * so onProgressUpdate and addWords touch the adapter only on the UI thread. A progress dialog is
 * shown in onPreExecute and cancelled in onPostExecute.
 */
package app.tasks;

import app.data.ResultDetails;
import lottery.config.Urls;

import android.app.ProgressDialog;
import android.content.Context;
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

public class WordDetailLoadTask extends AsyncTask<Void, ResultDetails, Void> {

    private final ArrayAdapter adapter;
    private Context context;
    String keyword;
    ProgressDialog progressDialog;

    public WordDetailLoadTask(ArrayAdapter adapter, Context context, String keyword) {
        this.adapter = adapter;
        this.context = context;
        this.keyword = keyword;
        // Replaced in onPreExecute by the dialog that is shown, which is the one onPostExecute
        // cancels.
        this.progressDialog = new ProgressDialog(context);
        // Clears earlier results before loading. It touches the adapter, so the task should be
        // built on the UI thread.
        adapter.clear();
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(context, "SiVinceTutto", "Dati in caricamento", true);

    }

    @Override
    protected Void doInBackground(Void... params) {
        String jsonString = download();
        Log.d("doInBackground", jsonString);
        try {
            // An empty string from a failed download makes this throw, so no rows are added and
            // only the stack trace is printed.
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                ResultDetails smorfiaWordDetails = new ResultDetails();
                // Each element must carry all four keys. The first missing key throws and ends the
                // loop, and records published before it stay in the list.
                smorfiaWordDetails.id = json.getString("id_dettaglio_parola");
                smorfiaWordDetails.name = json.getString("nome_dettaglio_parola");
                smorfiaWordDetails.description = json.getString("descrizione_dettaglio_parola");
                smorfiaWordDetails.number = json.getString("numero_dettaglio_parola");
                // notify that data is loaded
                publishProgress(smorfiaWordDetails);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }// end try catch

        return null;
    }

    protected void onProgressUpdate(ResultDetails... smorfiaWordDetails) {
        addWords(smorfiaWordDetails);
    }

    @Override
    protected void onPostExecute(Void param) {
        progressDialog.cancel();
    }

    protected void addWords(ResultDetails... smorfiaWordDetails) {
        for (ResultDetails word : smorfiaWordDetails) {
            adapter.add(word);
        }
    }

    public String download() {
        StringBuilder builder = new StringBuilder();
        HttpClient client = new DefaultHttpClient();
        String smorfiaWordUrl = Urls.smorfiaWordDetailUrl;
        // The keyword fills the placeholder in the detail URL format as given, with no URL
        // encoding.
        String URL = String.format(smorfiaWordUrl, keyword);
        HttpGet httpGet = new HttpGet(URL);
        try {
            HttpResponse response = client.execute(httpGet);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            // Any status other than 200 leaves the builder empty, so the caller receives an empty
            // string.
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
