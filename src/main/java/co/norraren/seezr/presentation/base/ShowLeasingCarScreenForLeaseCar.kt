package co.norraren.seezr.presentation.base

import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar

/**
 * Shows the lease car screen for a lease car suggested by a notification.
 */
data class ShowLeasingCarScreenForLeaseCar(val leaseCar: LeaseCar) : Command
