/*
 * Adapts a plain function to a LiveData Observer and passes each changed value to it.
 */
package co.norraren.seezr.presentation.searchcars.searchresults

import androidx.lifecycle.Observer

class LambdaObserver(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(any: Any?) {
        function.invoke(any)
    }
}
