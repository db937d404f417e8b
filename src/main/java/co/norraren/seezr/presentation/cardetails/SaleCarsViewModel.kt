/*
 * View model for the image slider; it adds nothing to BaseViewModel beyond passing on its
 * dependencies.
 */
package co.norraren.seezr.presentation.cardetails

import co.norraren.seezr.presentation.base.BaseViewModel

class SaleCarsViewModel(baseDependencies: BaseViewModel.Dependencies) : BaseViewModel(baseDependencies)
