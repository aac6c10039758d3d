/*
 * Searches for words that match a keyword and adds each match to the list adapter as a
 * ResultTriple of id, name and number. download URL-encodes the keyword, formats it into the
 * search URL and reads the response inside doInBackground off the UI thread. Each parsed match is
 * passed through publishProgress, so addWords changes the adapter only on the UI thread. No
 * progress dialog is used, so onPreExecute and onPostExecute do nothing.
 */
package app.tasks;

import app.data.ResultTriple;
import app.ui.SearchFragment;
import lottery.config.Urls;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ArrayAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class WordLoadTask extends AsyncTask<Void, ResultTriple, Void> {

    private final ArrayAdapter adapter;
    private SearchFragment host;
    String keyword;

    public WordLoadTask(ArrayAdapter adapter, SearchFragment host, String keyword) {
        this.adapter = adapter;
        this.host = host;
        this.keyword = keyword;
        // Clears earlier matches at once. It touches the adapter, so the task should be built on
        // the UI thread.
        adapter.clear();
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(Void... params) {
        String jsonString = download();
        Log.d("doInBackground", jsonString);
        try {
            // When download returned an empty string, this throws, and the search simply shows no
            // rows.
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                ResultTriple smorfiaWordEntry = new ResultTriple();
                smorfiaWordEntry.first = json.getString("id_parola");
                smorfiaWordEntry.second = json.getString("nome_parola");
                smorfiaWordEntry.third = json.getString("numero_parola");
                // notify that data is loaded
                publishProgress(smorfiaWordEntry);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }// end try catch

        return null;
    }

    protected void onProgressUpdate(ResultTriple... smorfiaWordEntry) {
        addWords(smorfiaWordEntry);
    }

    @Override
    protected void onPostExecute(Void param) {
    }

    protected void addWords(ResultTriple... smorfiaWordEntry) {
        for (ResultTriple word : smorfiaWordEntry) {
            adapter.add(word);
        }
    }

    public String download() {
        StringBuilder builder = new StringBuilder();
        HttpClient client = new DefaultHttpClient();
        String smorfiaWordUrl = Urls.smorfiaWordsUrl;
        String word = keyword;
        try {
            // Encodes the keyword as UTF-8 form data. For example, "gatto nero" becomes
            // "gatto+nero" and "è" becomes "%C3%A8". Any exception leaves word as the raw keyword.
            word = URLEncoder.encode(word, "utf-8");
        } catch (Exception ex) {
            // fall back to the unencoded keyword
        }
        String URL = String.format(smorfiaWordUrl, word);

        HttpGet httpGet = new HttpGet(URL);
        try {
            HttpResponse response = client.execute(httpGet);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            // Any status other than 200 skips the body and returns an empty string.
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
