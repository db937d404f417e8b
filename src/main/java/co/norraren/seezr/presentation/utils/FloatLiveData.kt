/*
 * MutableLiveData of Float that holds the initial value only when one is given.
 */
package co.norraren.seezr.presentation.utils

class FloatLiveData constructor(initialValue: Float? = null): ValueLiveData<Float>(initialValue)
