/*
 * Builds SignUpViewModel from the shared bundle plus user-creation and ID-token interactors
 * resolved from the scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.auth.FirebaseCreateUser
import co.norraren.seezr.domain.interactor.auth.FirebaseGetIdToken
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.entry.SignUpViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each argument names its type, so the lookups do not rely on inference from the constructor
 * signature.
 */
val EntrySignUpPresenterDefinition: Scope.(DefinitionParameters) -> SignUpViewModel =
    {
        SignUpViewModel(
            get<BaseViewModel.Dependencies>(),
            get<FirebaseCreateUser>(),
            get<FirebaseGetIdToken>()
        )
    }
