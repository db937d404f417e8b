/*
 * A view model that adds nothing to BaseViewModel beyond taking its dependencies.
 */
package co.norraren.seezr.presentation.leasecars

import co.norraren.seezr.presentation.base.BaseViewModel

class LeaseCarsViewModelBase(baseDependencies: BaseViewModel.Dependencies) : BaseViewModel(baseDependencies)
