/*
 * Four public fetches share one private download path, so callers cannot tell a failed request
 * from an empty body, since both come back as an empty string.
 */
package app.data;

import lottery.config.Urls;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Reads the draws service. Each call fills its Urls template with the arguments in the order
 * given and returns the body, or "" on any failure.
 */
public class ApiClient {

    public String fetchLatestExtraction() {
        return download(Urls.classicLatestUrl);
    }

    public String fetchClassicArchive(String year, String month, String day) {
        // The arguments go in as strings in year, month, day order, so the template's placeholders
        // must accept strings.
        return download(String.format(Urls.classicArchiveUrl, year, month, day));
    }

    public String fetchSkyscraperLatest() {
        return download(Urls.skyscraperLatestUrl);
    }

    public String fetchSkyscraperArchive(String year, String month, String day, String hour) {
        return download(String.format(Urls.skyscraperArchiveUrl, year, month, day, hour));
    }

    private String download(String url) {
        StringBuilder builder = new StringBuilder();
        try {
            // A new client is made for each call, and any status other than 200 returns an empty
            // string without reading the body.
            HttpResponse response = new DefaultHttpClient().execute(new HttpGet(url));
            if (response.getStatusLine().getStatusCode() != 200) {
                return "";
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
            String line;
            // readLine drops line breaks, so a body of several lines comes back joined on one
            // line.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            return "";
        }
        return builder.toString();
    }
}
