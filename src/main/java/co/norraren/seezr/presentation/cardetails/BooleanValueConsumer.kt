/*
 * Pushes each received Boolean into the owning view model's loanVisibleMutable, so a stream result
 * sets whether the loan section is visible.
 */
package co.norraren.seezr.presentation.cardetails

import io.reactivex.functions.Consumer

internal class BooleanValueConsumer(private val owner: CarDetailsViewModel) : Consumer<Boolean> {
    override fun accept(it: Boolean) {
        owner.loanVisibleMutable.value = it
    }
}
