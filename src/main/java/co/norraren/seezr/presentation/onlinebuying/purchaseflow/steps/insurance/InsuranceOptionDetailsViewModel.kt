/*
 * Gives the option details screen a view model with only base behaviour and no state.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance

import co.norraren.seezr.presentation.base.BaseViewModel

class InsuranceOptionDetailsViewModel(baseDependencies: BaseViewModel.Dependencies) : BaseViewModel(baseDependencies) {}
