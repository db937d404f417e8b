package co.norraren.seezr.presentation.base

import co.norraren.seezr.domain.interactor.carlisting.GetLoanCalculation
import co.norraren.seezr.domain.models.responses.carlistings.LoanCalculation
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar

/**
 * Opens the loan screen for a sale car with the loan parameters and calculation so far.
 */
data class OpenLoanScreen(
        val params: GetLoanCalculation.Params,
        val saleCar: SaleCar,
        val loanCalculation: LoanCalculation
) : Command
