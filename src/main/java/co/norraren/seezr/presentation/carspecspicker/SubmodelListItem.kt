package co.norraren.seezr.presentation.carspecspicker

import co.norraren.seezr.domain.models.responses.carspecs.CarSubmodels

/**
 * Row holding a car submodel; the view model uses a null submodel for its any row.
 */
class SubmodelListItem(
        val submodels: CarSubmodels?,
        override val text: String,
        override val textColor: Int
) : CarSpecsListItem
