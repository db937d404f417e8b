package co.norraren.seezr.presentation.searchcars.bodytype

import co.norraren.seezr.R

/**
 * The body types the picker offers, matched by value against the stored body types, with the
 * icons for a selected and an unselected row.
 */
enum class BodyTypeOption(val value: String, val selectedIconId: Int, val unselectedIconId: Int) {
    SEDAN("Sedan", R.drawable.ic_body_type_selected, R.drawable.ic_body_type_unselected),
    SUV("SUV", R.drawable.ic_body_type_selected, R.drawable.ic_body_type_unselected),
    HATCHBACK("Hatchback", R.drawable.ic_body_type_selected, R.drawable.ic_body_type_unselected),
    COUPE("Coupe", R.drawable.ic_body_type_selected, R.drawable.ic_body_type_unselected),
    CONVERTIBLE("Convertible", R.drawable.ic_body_type_selected, R.drawable.ic_body_type_unselected),
    PICKUP("Pickup", R.drawable.ic_body_type_selected, R.drawable.ic_body_type_unselected),
    VAN("Van", R.drawable.ic_body_type_selected, R.drawable.ic_body_type_unselected)
}
