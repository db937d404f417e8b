/*
 * Holds a single shared integer constant, ZERO, equal to 0.
 */
package co.norraren.seezr;

public final class Defaults {

    public static final int ZERO = 0;

}
