/*
 * Adds no members of its own; it only passes the dependencies on to BaseViewModel.
 */
package co.norraren.seezr.presentation.carvaluation

import co.norraren.seezr.presentation.base.BaseViewModel

class CarValuationViewModel(baseDependencies: BaseViewModel.Dependencies) : BaseViewModel(baseDependencies) {
}
