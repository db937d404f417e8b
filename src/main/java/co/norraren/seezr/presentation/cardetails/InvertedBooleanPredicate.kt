/*
 * Lets through only false values, by negating each Boolean it tests.
 */
package co.norraren.seezr.presentation.cardetails

import io.reactivex.functions.Predicate

internal object InvertedBooleanPredicate : Predicate<Boolean> {
    override fun test(it: Boolean): Boolean = !it
}
