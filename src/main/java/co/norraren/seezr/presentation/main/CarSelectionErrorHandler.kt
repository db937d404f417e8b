/*
 * Handles a failed car selection by showing a toast with a fixed error string, read through the
 * presenter's error display.
 */
package co.norraren.seezr.presentation.main

import co.norraren.seezr.presentation.base.ToastCommand
import io.reactivex.functions.Consumer

class CarSelectionErrorHandler(private val parent: CarSelectionScope) : Consumer<Throwable> {

    override fun accept(p1: Throwable) {
        // 2131821289 is a string resource id
        MainPresenter.dispatchCommand(parent.presenter, ToastCommand(MainPresenter.getErrorDisplay(parent.presenter).getString(2131821289)))
    }

}
