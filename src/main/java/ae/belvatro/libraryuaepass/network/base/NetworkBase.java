/*
 * Declares an empty abstract base with no fields or methods, so subclasses inherit nothing beyond
 * Object.
 */
package ae.belvatro.libraryuaepass.network.base;

abstract public class NetworkBase {
}
