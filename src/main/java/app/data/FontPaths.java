package app.data;

/**
 * Classe astratta con variabili contenenti il path dei diversi font utilizzati
 */
public abstract class FontPaths {
    /**
     * The only font path; getFontPath returns this constant unchanged.
     */
    private final static String FONT_PATH = "fonts/PassionOne-Regular.otf";

    public static String getFontPath () {
        return FONT_PATH;
    }
}
