package app.collections;

/**
 * Declares nothing; it joins ArraysKtJvm to ArraysKtRoot.
 */
abstract class ArraysKtCommon extends ArraysKtRoot {
}
