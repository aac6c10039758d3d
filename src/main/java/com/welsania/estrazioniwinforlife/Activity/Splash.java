/*
 * Launch screen that checks a remote status document before routing the user onward. After the
 * logo animation starts, a connectivity check either shows a retry button or runs `StatusTask`.
 * That task downloads JSON from `Urls.versionUrl` and copies status, version and message into the
 * shared `appStatus`. `onPostExecute` either shows the retry button again or calls
 * `navigateAfterDelay`. That method stops on the default state, exits on the crash state, or warns
 * about an old app version. It then waits so the splash lasts about `splashDelay` before opening
 * `MainActivity` or the age check. The timing fields are written in `onPreExecute` and
 * `onPostExecute` and read by `navigateAfterDelay`, so it only makes sense after a finished task.
 */
package com.welsania.estrazioniwinforlife.Activity;

import lottery.config.Urls;

import app.data.DrawStatus;
import app.data.FontPaths;
import app.data.NetworkChecker;
import app.data.PreferencesStore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welsania.estrazioniwinforlife.MainActivity;
import com.welsania.estrazioniwinforlife.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class Splash extends Activity {




    /**
     * Target total time in milliseconds from the request start to leaving the splash. For example,
     * a request taking 1200 ms leaves a 2600 ms wait.
     */
    private final  int splashDelay = 3800;

    /**
     * Written by `doInBackground` on the worker thread and read on the UI thread in
     * `onPostExecute`; `AsyncTask` makes those writes visible to `onPostExecute`.
     */
    public DrawStatus appStatus;

    private String logTag = Splash.class.getSimpleName();

    ImageView logoView;
    TextView titleView;
    TextView messageView;
    TextView statusView;

    private long startTime=0;
    private long endTime=0;

    /**
     * Duration of the last status request, set in `onPostExecute` just before `navigateAfterDelay`
     * reads it.
     */
    private long elapsedTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        titleView = (TextView) findViewById(R.id.textTitle);
        messageView=(TextView) findViewById(R.id.textMessage);
        statusView=(TextView) findViewById(R.id.textStatus);

        Typeface typeface = Typeface.createFromAsset(this.getAssets(), FontPaths.getFontPath());
        titleView.setTypeface(typeface);
        messageView.setTypeface(typeface);
        statusView.setTypeface(typeface);

        // A fresh object per `onCreate`, reused across retries. A failed run leaves its fields
        // untouched, so `messageView` then shows whatever `message` already held.
        appStatus=new DrawStatus();

        logoView=(ImageView) findViewById(R.id.logo);

        Animation topToBottomAnimation = AnimationUtils.loadAnimation(Splash.this,R.anim.top_to_bottom);

        logoView.startAnimation(topToBottomAnimation);


        //  ******************* STEP 1 -  verifiacare se la connessione è on inetrnet  *************************

        if ( !new NetworkChecker().isOnline(this) ){
            // Non hai la connessione ad internet...

            statusView.setText("TRAFFICO DATI NON ATTIVO !\r\n" +
                    "PREMI IL PULSANTE REFRESH ..."
            );

            // When offline at start, no request is made; only a tap on the retry button can begin
            // the check.
            showRetryButton();

        }else{

            startStatusCheck();
        }



    }


    /**
     * Shared by `onCreate` and the retry button. The connectivity test is repeated because a retry
     * tap may come while still offline, in which case the button stays visible and only a toast
     * appears.
     */
    public void startStatusCheck(){
        //  ******************* STEP 1 -  effettua la chiamata al server  *************************

        if ( !new NetworkChecker().isOnline(this) ){
            Toast toast= Toast.makeText(this, "Non sei connesso ad internet", Toast.LENGTH_LONG);
            toast.show();

        }else{
            // Hidden while the check runs, so a second tap can't start another; a failure shows it again.
            findViewById(R.id.buttonRetry).setVisibility(View.GONE);
            new StatusTask().execute("");
        }
    }

    /**
     * Each call sets a new click listener, replacing any earlier one on the same view.
     */
    public void showRetryButton(){

        ImageView buttonRetry=(ImageView) findViewById(R.id.buttonRetry);
        buttonRetry.setVisibility(View.VISIBLE);

        buttonRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startStatusCheck();

            }
        });
    }

    /**
     * Returns a marker string instead of throwing. Any exception in download or parsing, including
     * a missing JSON key, becomes `ERRORE`.
     */
    private class StatusTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... urlChiamata) {

            try {

                String response = downloadResponse();
                Log.d(logTag,response);

                // The body must be a JSON object with string fields `status`, `version` and
                // `message`. All three are read before any assignment, so `appStatus` is either
                // fully updated or left unchanged.
                JSONObject jsonRoot = new JSONObject(response);
                String status = jsonRoot.getString("status");
                String version = jsonRoot.getString("version");
                String message = jsonRoot.getString("message");

                Log.d(logTag, "status:  "+ status);
                Log.d(logTag, "version:  "+ version);
                Log.d(logTag, "message:  "+ message);

                appStatus.state=status;
                appStatus.version=version;
                appStatus.message =message;

                Log.d(logTag, "stato:  "+ appStatus.toString());

                return "OK_STATUS_ASYNC_TASK";

            } catch (Exception e) {
                Log.d(logTag, "Errore:  "+e.getMessage());
            }
            return "ERRORE";
        }

        @Override
        protected void onPostExecute(String risultato) {


            // Runs in both outcomes, so the message text is refreshed even on error.
            messageView.setText( appStatus.message );
            endTime = System.currentTimeMillis();
            elapsedTime = endTime-startTime;
            Log.d(logTag, risultato);
            Log.d(logTag, "time_start:  "+startTime);
            Log.d(logTag, "time_end: "+endTime);
            Log.d(logTag, "tempo_di_esecuzione: "+elapsedTime);

            // Only the exact success marker continues; anything else keeps the user on the splash
            // with the retry button.
            if(risultato.equals("OK_STATUS_ASYNC_TASK")){
                navigateAfterDelay();
            }else{

                statusView.setText( "Oops ! si è verificato un errore di rete." );
                showRetryButton();
            }


        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before `doInBackground`, so the measured time covers connect,
            // download and parse.
            startTime = System.currentTimeMillis();
        }

        @Override
        protected void onProgressUpdate(Void... progress) {

        }

    }





    /**
     * Plain GET with a 15 s connect timeout and a 10 s read timeout. The response code is only
     * logged, but `getInputStream` throws for codes 400 and above, which sends `StatusTask` to its
     * error result.
     */
    private String downloadResponse() throws IOException {
            InputStream is = null;

            try {
                URL url = new URL(  Urls.versionUrl );
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(10000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                // Starts the query
                conn.connect();
                int response = conn.getResponseCode();
                Log.d(logTag, "The response is: " + response);
                is = conn.getInputStream();

                // Convert the InputStream into a string
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                StringBuilder sb = new StringBuilder();
                String tmp;
                // `readLine` drops line breaks, so the lines are concatenated with nothing between
                // them; that is harmless for JSON.
                while ((tmp = reader.readLine()) != null) {
                    sb.append(tmp);
                }
                is.close();

                return new String(sb);



            } finally {
                if (is != null) {
                    is.close();
                }
            }
        }




    /**
     * Called only after a successful `StatusTask`, so `appStatus` holds server values and
     * `elapsedTime` is current.
     */
    public void navigateAfterDelay(){

        Log.d(logTag, "stato:  "+ appStatus.toString());

        // The default state leaves the user on the splash with a message and no retry button.
        if (appStatus.state.equals(DrawStatus.DEFAULT_STATE)) {
            statusView.setText("APPLICAZIONE NON DISPONIBILE !");

        } else if (appStatus.state.equals(DrawStatus.CRASH_STATE)) {
            this.finish();
            // Ends the whole process right after finishing the screen, so nothing further is
            // shown.
            System.exit(0);

        } else {


            // Both versions are compared as floats. For example, server `1.5` against app `1.4`
            // shows the update toast but still continues.
            float minAppVersion = Float.parseFloat(appStatus.version);

            if ( Float.parseFloat(Urls.appVersion) < minAppVersion ){
                Toast toast = Toast.makeText(this, "Su Google Play è disponibile una nuova versione !\r\n Aggiorna subito l'app :-)", Toast.LENGTH_LONG);
                toast.show();
            }

            long tempo_di_attesa_prima_di_partire = 0;
            // USER ATTESA VARIABILE CON TEMPO PROGRAM SE IL TEMPO DI ESECUZIONE ERA INFERIORE AI 3 SECONDI
            if( elapsedTime >= 3000 ){
                tempo_di_attesa_prima_di_partire = 0 ;
                Log.d(logTag, "tempo_di_attesa_prima_di_partire :"+tempo_di_attesa_prima_di_partire);
            }else{
                tempo_di_attesa_prima_di_partire = ( splashDelay - elapsedTime) ;
                Log.d(logTag, "tempo_di_attesa_prima_di_partire :"+tempo_di_attesa_prima_di_partire);
            }

            /* New Handler to start the next Activity
             * and close this Splash-Screen after some seconds.*/
            Handler handler = new Handler();
            // The `Handler` is built on the UI thread inside `onPostExecute`, so the runnable runs
            // there after the computed delay.
            handler.postDelayed(new Runnable() {
                public void run() {
                    /*Create an intent that will start the next Activity. */
                    Splash.this.finish();
                    boolean is18YearsOld=new PreferencesStore().isOver18(getApplicationContext());
                    Log.d(logTag, "è maggiorenne " +is18YearsOld);

                    Intent preIntentoDaLanciare ;
                    // Anything other than the stored `trueValue` sends the user to the age
                    // confirmation screen.
                    if (is18YearsOld==PreferencesStore.trueValue){
                        Log.d(logTag, "è maggiorenne!  is18YearsOld:" +is18YearsOld);
                        preIntentoDaLanciare = new Intent(Splash.this,MainActivity.class);
                    } else {
                        Log.d(logTag, "è minorenne! is18YearsOld:" +is18YearsOld);
                        preIntentoDaLanciare = new Intent(Splash.this,ActivityChech18Years.class);
                    }

                    startActivity(preIntentoDaLanciare );
                }
            }, tempo_di_attesa_prima_di_partire);
        }


    }


}
