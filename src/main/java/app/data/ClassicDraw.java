/*
 * Mutable record of one classic draw: edition number and year, the draw time in epoch milliseconds
 * with its formatted text, ten drawn numbers, a separate big number and an in-programming flag.
 * The fields are plain strings or primitives with no validation, and toString renders them for
 * logging.
 */
package app.data;

public class ClassicDraw {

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
    public String num6;
    public String num7;
    public String num8;
    public String num9;
    public String num10;
    public String bigNumber;
    public boolean inProgramming;


    @Override
    public String toString() {
        // Labels are Italian and differ from the field names, for example drawDate prints as
        // dataEstrazione and bigNumber as numerone, and number is printed before year.
        return "WFLClassico{" +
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
                ", num6='" + num6 + '\'' +
                ", num7='" + num7 + '\'' +
                ", num8='" + num8 + '\'' +
                ", num9='" + num9 + '\'' +
                ", num10='" + num10 + '\'' +
                ", numerone='" + bigNumber + '\'' +
                ", inProgrammazione=" + inProgramming +
                '}';
    }
}
