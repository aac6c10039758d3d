/*
 * Reads and writes an over-18 flag in a private SharedPreferences file. The file and the key share
 * one name, and an unset flag reads as false.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PreferencesStore {
    public String tag = PreferencesStore.class.getSimpleName();

    public final static Boolean trueValue = true;
    public final static Boolean falseValue = false;

    public PreferencesStore() {

    }

    public boolean isOver18(Context context) {

        SharedPreferences sharedPref = context.getSharedPreferences(
                "MAGGIORE_18_ANNI",Context.MODE_PRIVATE);
        boolean over18=sharedPref.getBoolean("MAGGIORE_18_ANNI",false);
        return over18;
    }

    public void setOver18(Context context,boolean val) {

        SharedPreferences sharedPref = context.getSharedPreferences(
                "MAGGIORE_18_ANNI",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("MAGGIORE_18_ANNI", val);

        // commit writes synchronously and blocks the caller until the value is stored, so a
        // following isOver18 call sees the new value.
        editor.commit();
        Log.d(tag, "MAGGIORE_18_ANNI impostato a  "+val);
    }

}
