package co.norraren.seezr.presentation.listacar

import co.norraren.seezr.presentation.base.BaseViewModel

/**
 * View model of the list-a-car screen; it needs only the shared dependencies.
 */
class ListACarViewModel(baseDependencies: BaseViewModel.Dependencies) : BaseViewModel(baseDependencies)
