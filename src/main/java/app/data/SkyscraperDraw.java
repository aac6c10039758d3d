/*
 * Mutable record of one skyscraper draw, shaped like the classic draw but with five drawn numbers
 * instead of ten, plus the big number and the in-programming flag.
 */
package app.data;

public class SkyscraperDraw {

    public String year;
    public String number;
    public long drawDate;
    public String formattedDate;

    private String drawTime;

    public String num1;
    public String num2;
    public String num3;
    public String num4;
    public String num5;
    public String bigNumber;
    public boolean inProgramming;

    @Override
    public String toString() {
        // Uses the same Italian labels in the same order as the classic draw, so log lines of both
        // kinds line up through num5.
        return "WFLGrattacieli{" +
                "numero='" + number + '\'' +
                ", anno='" + year + '\'' +
                ", dataEstrazione=" + drawDate +
                ", data_estrazione_formattata='" + formattedDate + '\'' +
                ", ora_estrazione='" + drawTime + '\'' +
                ", num1='" + num1 + '\'' +
                ", num2='" + num2 + '\'' +
                ", num3='" + num3 + '\'' +
                ", num4='" + num4 + '\'' +
                ", num5='" + num5 + '\'' +
                ", numerone='" + bigNumber + '\'' +
                ", inProgrammazione=" + inProgramming +
                '}';
    }
}
