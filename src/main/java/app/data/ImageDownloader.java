/*
 * Downloads a file from a base URL into a fixed local directory and checks whether such a file is
 * already there. downloadFile appends fileName both to the URL base and to the directory. It reads
 * the whole response into memory one byte at a time, then writes it out in one go. fileExists uses
 * the same directory join, so both methods agree on where a file lives. Download failures are
 * logged, not thrown.
 */
package app.data;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import lottery.config.Urls;

import org.apache.http.util.ByteArrayBuffer;

public class ImageDownloader {
    public final String directory;

    public ImageDownloader() {
        this.directory="/data/data/com.example.estrazioniwinforlife/";
    }


    public void downloadFile(String fileNameDir, String fileName) {
        try {

            final String imageLink = Urls.bannerBaseUrl + fileName;
            URL url = new URL(imageLink);
            // The directory ends in a slash, so plain concatenation yields a full path.
            final String filePath = directory + fileName;
            File file = new File(filePath);
            long startTime = System.currentTimeMillis();
            Log.d("ImageManager", "download begining");
            Log.d("ImageManager", "download url:" + url);
            Log.d("ImageManager", "downloaded file name:" + fileName);
            /* Open a connection to that URL. */
            URLConnection ucon = url.openConnection();

            /*
             * Define InputStreams to read from the URLConnection.
             */
            InputStream is = ucon.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);

            /*
             * Read bytes to the Buffer until there is nothing more to read(-1).
             */
            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            // read() returns each byte as 0 to 255, or -1 at the end of the stream; the cast to
            // byte keeps the low eight bits, so 255 is stored as -1 without being mistaken for the
            // end marker.
            int current = 0;
            try {
                while ((current = bis.read()) != -1) {
                    baf.append((byte) current);
                }
            } finally {
                // Closing the buffered stream in finally also closes the connection's input stream
                // beneath it, even when a read fails.
                bis.close();
            }


            /* Write the downloaded bytes to the file. */
            FileOutputStream fos = new FileOutputStream(file);
            // The output file is opened only after the full download is in memory, so an
            // IOException while reading leaves any existing file untouched.
            try {
                fos.write(baf.toByteArray());
            } finally {
                fos.close();
            }
            // Elapsed milliseconds are integer-divided by 1000, so downloads under a second report
            // 0 sec.
            Log.d("ImageManager", "download ready in"
                    + ((System.currentTimeMillis() - startTime) / 1000)
                    + " sec");

        } catch (IOException e) {
            // Any IOException, from a malformed URL through connecting to writing, ends here and
            // is only logged, so callers cannot tell success from failure.
            Log.d("ImageManager", "Error: " + e);
        }
    }

    /**
     * Returns true if anything exists at directory plus fileName; it does not check that it is a
     * regular file or that its contents are complete.
     */
    public boolean fileExists(String fileName) {
        boolean exists = false;
        final String filePath = directory + fileName;
        File file = new File(filePath);
        if (file.exists()) {
            Log.d("ImageManager", "Il file " + fileName + " esiste");
            exists = true;
        } else {

            Log.d("ImageManager", "Il file " + fileName + " non esiste");
        }
        return exists;
    }

}
