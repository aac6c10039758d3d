package app.data;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Each call builds a new SimpleDateFormat, so no formatter is shared between threads. All methods
 * use the device's default time zone and locale.
 */
public abstract class DateFormats {


    /**
     * @param estrazione estrazione timeInMillis
     * @return restituisce la data formattata
     */
    public static String formatFullDate (long estrazione) {
        // Example: 0 ms formats as "01-01-1970" when the time zone is UTC.
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date(estrazione));
    }

    /**
     * @param estrazione estrazione timeInMillis
     * @return restituisce il giorno
     */
    public static String formatDay (long estrazione) {
        return new SimpleDateFormat("dd").format(new Date(estrazione));
    }

    /**
     * @param estrazione estrazione timeInMillis
     * @return restituisce l'ora
     */
    public static String formatHour (long estrazione) {
        // HH is the 24-hour clock (00–23), so 13:05 gives "13".
        return new SimpleDateFormat("HH").format(new Date(estrazione));
    }

    /**
     * @param estrazione estrazione timeInMillis
     * @return restituisce ora e minuti
     */
    public static String formatHourMinute (long estrazione) {
        return new SimpleDateFormat("HH:mm").format(new Date(estrazione));
    }

    /**
     * @param estrazione estrazione timeInMillis
     * @return restituisce il mese
     */
    public static String formatMonth (long estrazione) {
        // Months are two digits from 01, so March gives "03".
        return new SimpleDateFormat("MM").format(new Date(estrazione));
    }

    /**
     * @param estrazione estrazione timeInMillis
     * @return restituisce l'anno
     */
    public static String formatYear (long estrazione) {
        return new SimpleDateFormat("yyyy").format(new Date(estrazione));
    }
}
