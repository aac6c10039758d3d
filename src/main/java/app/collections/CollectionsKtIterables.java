package app.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.functional.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

abstract class CollectionsKtIterables extends CollectionsKtBase {
    CollectionsKtIterables (){
    }

    /**
     * Returns a list of pairs built from the elements of `this` collection and [other] collection with the same index.
     * The returned list has length of the shortest collection.
     */
   public static List zipIterables(Iterable iterable, Iterable other) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");
        Iterator first = iterable.iterator();
        Iterator second = other.iterator();
        // Presizes to the smaller of the two size hints, with 10 passed as the default.
        ArrayList list = new ArrayList(Math.min(CollectionsKt.collectionSizeOrDefault(iterable, 10), CollectionsKt.collectionSizeOrDefault(other, 10)));

        // Ends when either iterator runs out; the remaining elements of the longer input are never
        // read.
        while(first.hasNext() && second.hasNext()) {
            list.add(TuplesKt.to(first.next(), second.next()));
        }

        return list;
    }

}
