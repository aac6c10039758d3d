package app.res;

/**
 * Holds a resource id that is assigned in the static initializer.
 */
public abstract class ResourceIds {

    public static final int resourceId;

    static {
        // Assigning it here rather than inline keeps it from being a compile-time constant.
        resourceId = 2131558429;
    }
}
