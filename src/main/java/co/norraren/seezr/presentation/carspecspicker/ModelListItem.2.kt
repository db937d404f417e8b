package co.norraren.seezr.presentation.carspecspicker

import co.norraren.seezr.domain.models.responses.carspecs.CarModels

/**
 * Row holding a car model; the view model uses a null model for its any row.
 */
class ModelListItem(
        val model: CarModels?,
        override val text: String,
        override val textColor: Int
) : CarSpecsListItem
