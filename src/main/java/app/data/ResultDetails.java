package app.data;

/**
 * Holder for four text fields; all start null and nothing checks them.
 */
public class ResultDetails {

    public String text1;
    public String text2;
    public String text3;
    public String text4;

}
