package co.norraren.seezr.presentation.carspecspicker

import co.norraren.seezr.domain.models.responses.carspecs.CarMakes

/**
 * Row holding a car make; the view model uses a null make for its any row.
 */
class MakeListItem(
        val make: CarMakes?,
        override val text: String,
        override val textColor: Int
) : CarSpecsListItem
