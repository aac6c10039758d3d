/*
 * Empty abstract link in the class chain that adds no members to those it inherits from
 * MapsKtCore.
 */
package app.collections;

abstract class ArraysKtRoot extends MapsKtCore {
}
