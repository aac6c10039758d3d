package app.collections;

/**
 * Declares nothing; it joins CollectionsKtIterables to IterablesKt.
 */
abstract class CollectionsKtBase extends IterablesKt {
}
