package app.functional;

/**
 * The type with only one value: the Unit object.
 * This type corresponds to the `void` type in Java.
 */
public final class Unit {
    public static final Unit INSTANCE;

     /**
      * A private constructor and the static INSTANCE keep exactly one Unit.
      */
     private Unit() {
    }

    public String toString() {
        return "kotlin.Unit";
    }

    static {
        INSTANCE = new Unit();
    }
}
