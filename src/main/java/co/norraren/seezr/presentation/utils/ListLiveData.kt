/*
 * MutableLiveData of a List that holds the initial value only when one is given.
 */
package co.norraren.seezr.presentation.utils

class ListLiveData <T> constructor(initialValue:List<T>? = null): ValueLiveData<List<T>>(initialValue)
