package app.data;

/**
 * One detail of a smorfia word: its id, name, description and numbers. All start null and nothing
 * checks them.
 */
public class ResultDetails {

    public String id;
    public String name;
    public String description;
    public String number;

}
