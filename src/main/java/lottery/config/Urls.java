/*
 * Holds the web-service and image addresses the app requests as public static strings. Several of
 * them are format templates whose %s slots are filled by the caller. None of the fields is final,
 * so any code can reassign them at run time.
 */
package lottery.config;

/**
 * Urls for the webservices
 */
public abstract class Urls {

    /**
     * Concatenated into versionUrl once, when the class initializes; changing appVersion later
     * does not update versionUrl.
     */
    public static String appVersion = "1.8";

    // Apk version url
    public static String versionUrl = "http://www.draws-portal.example/apps/android/estrazioniwinforlife/?version=" + appVersion;

    // Banner
    public static String bannerBaseUrl = "http://www.lucky-numbers.example/public/lottomania/images/advbanner/";
    public static String advBannerUrl = "http://www.lucky-numbers.example/advbanner/AdvBannerByNomeAppESource.aspx?nome_app=WINFORLIFE&source=Android";
    /**
     * Ends with id=, so the banner id is appended directly to the string.
     */
    public static String advBannerByIdUrl = "http://www.lucky-numbers.example/advbanner/default.aspx?id=";

    // Draws
    public static String classicLatestUrl = "https://www.gntn-pgd.it/gntn-info-web/rest/gioco/winforlifeclassico/estrazioni/ultimoconcorso?idPartner=vetrina";
    /**
     * Has three %s slots in its path, while the skyscraper template below has four; whoever fills
     * them must supply that many values, in path order.
     */
    public static String classicArchiveUrl = "https://www.gntn-pgd.it/gntn-info-web/rest/gioco/winforlifeclassico/estrazioni/archivioconcorso/%s/%s/%s?idPartner=vetrina";
    public static String skyscraperLatestUrl = "https://www.gntn-pgd.it/gntn-info-web/rest/gioco/winforlifegrattacieli/estrazioni/ultimoconcorso?idPartner=vetrina";
    public static String skyscraperArchiveUrl = "https://www.gntn-pgd.it/gntn-info-web/rest/gioco/winforlifegrattacieli/estrazioni/archivioconcorso/%s/%s/%s/%s?idPartner=vetrina";

    // Smorfia
    public static String smorfiaWordsUrl = "http://www.lucky-numbers.example/smorfia/json/paroleByLetter.asp?letter=%s";
    /**
     * Takes one %s slot for the word id, as the words template above takes one for the letter.
     */
    public static String smorfiaWordDetailUrl = "http://www.lucky-numbers.example/smorfia/json/dettaglio_parole_by_id.asp?id=%s";
    /**
     * Has no slots and is used exactly as written.
     */
    public static String smorfiaMeaningsUrl = "http://www.lucky-numbers.example/smorfia/json/significato_dei_numeri.asp";

    // Video
    public static String videoListUrl = "http://streaming.tecnomovie.it/sisal/svt/player/getvideolist.php";

    // Adv
    public static String advUrl = "http://www.draws-portal.example/apps/android/estrazioniwinforlife/default_adv.asp";
    public static String advDebugUrl = "http://www.draws-portal.example/apps/android/estrazioniwinforlife/default_adv_debug.asp";



}
