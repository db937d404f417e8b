/*
 * Rx consumer that casts each item to Command and forwards it to CarDetailsViewModel.command. An
 * item of any other type throws.
 */
package co.norraren.seezr.presentation.cardetails

import co.norraren.seezr.presentation.base.Command
import io.reactivex.functions.Consumer

internal class CommandHandler<T>(private val outer: CarDetailsViewModel) : Consumer<T> {
  override fun accept(c: T) {
    outer.command(c as Command)
  }
}
