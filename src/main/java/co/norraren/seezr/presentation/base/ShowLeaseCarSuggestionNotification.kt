package co.norraren.seezr.presentation.base

import android.graphics.Bitmap
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar

/**
 * Shows a notification suggesting a lease car like the sale car; bitmap is its large icon.
 */
data class ShowLeaseCarSuggestionNotification(
        val saleCar: SaleCar,
        val leaseCar: LeaseCar,
        val bitmap: Bitmap,
        val previousScreen: String
) : Command
