package app.collections;

/**
 * Declares nothing; it joins MapsKt to MapsKtCore.
 */
abstract class MapsKtSupport extends MapsKtCore {
}
