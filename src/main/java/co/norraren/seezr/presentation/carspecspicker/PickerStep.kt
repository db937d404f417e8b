package co.norraren.seezr.presentation.carspecspicker

/** Steps of the car specs picker, in the order they are shown (the view model steps back by ordinal). */
enum class PickerStep {
    MAKE,
    MODEL,
    SUBMODEL
}
