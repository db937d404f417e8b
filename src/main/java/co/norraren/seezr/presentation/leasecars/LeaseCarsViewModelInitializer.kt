/*
 * Lazy initializer for the fragment's view model: invoking it gets the LeaseCarsViewModel from
 * Koin for the given store owner.
 */
package co.norraren.seezr.presentation.leasecars

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

internal class LeaseCarsViewModelInitializer(private val owner: ViewModelStoreOwner) : () -> LeaseCarsViewModel {
	override fun invoke(): LeaseCarsViewModel = owner.getViewModel(clazz = LeaseCarsViewModel::class)
}
