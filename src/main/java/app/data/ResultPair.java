/*
 * Plain mutable holder of two strings, both null until assigned, with no equality or validation
 * defined.
 */
package app.data;

public class ResultPair {

    public String first;
    public String second;

}
