/*
 * Empty abstract root of the map helper chain; it declares no members, so its subclasses supply
 * all behavior.
 */
package app.collections;

abstract class MapsKtBase
{
}
