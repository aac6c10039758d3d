/*
 * Age confirmation screen that records the user's answer for the launch flow. The confirm button
 * passes `PreferencesStore.trueValue` to `setOver18`. It then opens `MainActivity` if
 * `NetworkChecker` reports a connection, and otherwise shows a toast and stays here. The exit
 * button stores `falseValue` and closes the screen. `Splash` reads this same flag through
 * `isOver18` to decide whether to route here or straight to `MainActivity`.
 */
package com.welsania.estrazioniwinforlife.Activity;

import app.data.NetworkChecker;
import app.data.PreferencesStore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welsania.estrazioniwinforlife.MainActivity;
import com.welsania.estrazioniwinforlife.R;

public class ActivityChech18Years extends Activity {
    Button confirmButton;
    Button exitButton;
    TextView titleView;


    /**
     * Tag shared by the log calls in both click handlers.
     */
    private String logTag = ActivityChech18Years.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_18_years);

        titleView = findViewById(R.id.textMessage);


        confirmButton = this.findViewById(R.id.confirmButton);
        exitButton = this.findViewById(R.id.exitButton);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PreferencesStore preferencesStore = new PreferencesStore();
                preferencesStore.setOver18(getApplicationContext(),PreferencesStore.trueValue);
                // The flag is read back right after being written only so the log shows the stored
                // result.
                boolean is18YearsOld=preferencesStore.isOver18(getApplicationContext());
                Log.d(logTag, "è maggiorenne " +is18YearsOld);

                // The connectivity check comes after the flag is saved, so an offline tap still
                // records the confirmation and the next launch skips this screen. This activity is
                // not finished here, so Back from `MainActivity` returns to it.
                if ( new NetworkChecker().isOnline(getApplicationContext()) ){
                   // ******************** APRIAMO L'APPLICAZIONE ****************************************************

                    Intent intentoDaLanciare = new Intent(ActivityChech18Years.this,MainActivity.class);
                    startActivity(intentoDaLanciare);

                }else{

                    Toast toast= Toast.makeText(getApplicationContext(), "Non sei connesso ad internet" , Toast.LENGTH_LONG);
                    toast.show();

                }



            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PreferencesStore preferencesStore = new PreferencesStore();
                // Storing `falseValue` means `Splash` will route to this screen again on the next
                // launch.
                preferencesStore.setOver18(getApplicationContext(),PreferencesStore.falseValue);
                boolean is18YearsOld=preferencesStore.isOver18(getApplicationContext());
                Log.d(logTag, "è maggiorenne " +is18YearsOld);

                finish();

            }
        });

    }


}
