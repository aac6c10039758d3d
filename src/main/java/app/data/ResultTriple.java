/*
 * Plain mutable holder of three strings, both null until assigned, with no equality or validation
 * defined.
 */
package app.data;

public class ResultTriple {

    public String first;
    public String second;
    public String third;

}
