package app.data;

/**
 * One image banner as the banner service describes it. The fields start at values that hide the
 * banner, so a failed fetch shows nothing.
 */
public class AdBannerData {

    public String id = "";
    public String source = "";
    public String image = "NULL";
    public String isLink = "FALSE";
    public String enabled = "FALSE";
    public String app = "";
    public String available = "FALSE";

}
