package co.norraren.seezr.presentation.utils

import io.reactivex.functions.BiFunction

// Combines two values into a Pair
class PairCombiner<T, U> : BiFunction<T, U, Pair<T, U>> {
    /**
     * Fits any RxJava call that takes a BiFunction, such as zip, and keeps both values.
     */
    override fun apply(t: T, u: U): Pair<T, U> = Pair(t, u)
}
