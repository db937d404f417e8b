/*
 * MutableLiveData of String that holds the initial value only when one is given.
 */
package co.norraren.seezr.presentation.utils

class StringLiveData constructor (initialValue:String? = null): ValueLiveData<String>(initialValue)
