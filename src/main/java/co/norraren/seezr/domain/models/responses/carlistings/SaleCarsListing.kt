package co.norraren.seezr.domain.models.responses.carlistings

import co.norraren.seezr.presentation.utils.AppUtils

// Formats the creation date once and caches it on the car
val SaleCar.formattedCreationDate: String?
    get() {
        // When created_at is null, nothing gets cached, so this check and the format call run
        // again on every access.
        if (this.created_at_formatted == null) {
            this.created_at_formatted = this.created_at?.let { AppUtils.formatDate(it) }
        }
        return this.created_at_formatted
    }
