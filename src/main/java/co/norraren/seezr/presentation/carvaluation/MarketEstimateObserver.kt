/*
 * Shows the market estimate in the fragment's view. Each observed value is cast to a nullable pair
 * of price and currency strings. The price is formatted with the fragment's numberFormat into the
 * aed_value_format text, and the currency is written beside it.
 */
package co.norraren.seezr.presentation.carvaluation

import android.widget.TextView
import androidx.lifecycle.Observer
import co.norraren.seezr.R
import ae.belvatro.libraryuaepass.network.toIntValue

class MarketEstimateObserver<T>(val fragment: CarValuationFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val pair = t as Pair<String?, String?>?
        val newPrice = pair?.first
        val newCurrency = pair?.second
        val price = fragment.requireView().findViewById<TextView>(R.id.marketEstimateValueTV)
        price.text = fragment.getString(R.string.aed_value_format, fragment.numberFormat.format(newPrice.toIntValue()))
        val currencyTV = fragment.requireView().findViewById<TextView>(R.id.marketEstimateCurrencyTV)
        // A null currency falls back to the stored "prefs_app_currency" preference, which may
        // itself be null and leave the view empty.
        currencyTV.text = newCurrency ?: fragment.preferences.getString("prefs_app_currency", null)
    }

}
