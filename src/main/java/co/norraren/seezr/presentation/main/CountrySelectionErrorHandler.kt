/*
 * Recovers from a failed country selection flow by logging the error, showing a fixed error toast
 * and falling back to the hot deals tab.
 */
package co.norraren.seezr.presentation.main

import co.norraren.seezr.presentation.base.OpenHotDealsTab
import co.norraren.seezr.presentation.base.ToastCommand
import io.reactivex.functions.Consumer

class CountrySelectionErrorHandler(private val parent: CountrySelectionScope) :
    Consumer<Throwable> {

    override fun accept(p1: Throwable) {
        MainPresenter.getLogger(parent.presenter).error("Error while performing country selection flow", p1)
        // 2131821290 is a string resource id
        MainPresenter.dispatchCommand(parent.presenter, ToastCommand(MainPresenter.getErrorDisplay(parent.presenter).getString(2131821290)))
        // This is dispatched after the toast, so the user ends on a default tab instead of the
        // screen where the flow failed.
        MainPresenter.dispatchCommand(parent.presenter, OpenHotDealsTab)
    }

}
