/*
 * MutableLiveData of Int that holds the initial value only when one is given.
 */
package co.norraren.seezr.presentation.utils

class IntLiveData constructor (initialValue:Int? = null): ValueLiveData<Int>(initialValue)
