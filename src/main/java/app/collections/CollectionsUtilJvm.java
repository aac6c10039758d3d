package app.collections;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

abstract class CollectionsUtilJvm {
    CollectionsUtilJvm (){
    }
    /**
     * Returns an immutable list containing only the specified object [element].
     * The returned list is serializable.
     */
    public static final List singletonList(Object element) {
        // The list is immutable and accepts a null element.
        List list = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(list, "singletonList(element)");
        return list;
    }

}
