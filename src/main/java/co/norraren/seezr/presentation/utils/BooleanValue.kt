/*
 * A ValueLiveData of Boolean that passes its nullable isShown argument to the parent constructor.
 */
package co.norraren.seezr.presentation.utils

class BooleanValue(isShown: Boolean? = null) : ValueLiveData<Boolean>(isShown)
