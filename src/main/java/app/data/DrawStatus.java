/*
 * Mutable status holder: state starts as the shared DEFAULT_STATE string, version and message
 * start empty, and toString joins all three with spaces.
 */
package app.data;

/**
 * The status of data
 */
public class DrawStatus {

    public static String DEFAULT_STATE = "NOK";
    public static String CRASH_STATE = "CRASH";
    public String state = DEFAULT_STATE;
    public String version = "";
    public String message = "";

    @Override
    public String toString() {
        return "stato :" + state + " " + version + " " + message;
    }
}
