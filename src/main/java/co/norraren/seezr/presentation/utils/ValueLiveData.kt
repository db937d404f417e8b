package co.norraren.seezr.presentation.utils

/**
 * Base class for the Float, Int, List and String variants, which take an optional starting value.
 */
open class ValueLiveData <T> (initialValue:T? = null): androidx.lifecycle.MutableLiveData<T>() {
    init{
        // only a non-null initial value is stored
        initialValue?.let{
            value = it
        }
    }
}
