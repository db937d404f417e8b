/*
 * Builds LoanViewModel from the shared bundle, the remote config store, the loan calculation
 * interactor and a NumberFormat.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.carlisting.GetLoanCalculation
import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfigStore
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.loan.LoanViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import java.text.NumberFormat

/**
 * The NumberFormat passed in is whichever one is bound in the scope, not one created here.
 */
val LoanPresenterDefinition: Scope.(DefinitionParameters) -> LoanViewModel =
    { LoanViewModel(get<BaseViewModel.Dependencies>(), get<RemoteConfigStore>(), get<GetLoanCalculation>(), get<NumberFormat>()) }
