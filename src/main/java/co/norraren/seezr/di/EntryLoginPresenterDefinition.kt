package co.norraren.seezr.di

import ae.belvatro.libraryuaepass.network.a
import co.norraren.seezr.domain.interactor.auth.FirebaseDeleteAnonymousUser
import co.norraren.seezr.domain.interactor.auth.FirebaseGetIdToken
import co.norraren.seezr.domain.interactor.auth.FirebaseSendResetPasswordEmail
import co.norraren.seezr.domain.interactor.auth.FirebaseSignInWithCredential
import co.norraren.seezr.domain.interactor.auth.FirebaseSignInWithEmail
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.entry.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The explicit type arguments fix each lookup. The last argument is not resolved with get(): it is
 * built by passing this Scope to a.c and that result to a.Y.
 */
val EntryLoginPresenterDefinition: Scope.(ParametersHolder) -> LoginViewModel =
    {
        LoginViewModel(
            get<BaseViewModel.Dependencies>(),
            get<FirebaseGetIdToken>(),
            get<FirebaseSignInWithEmail>(),
            get<FirebaseSignInWithCredential>(),
            get<FirebaseDeleteAnonymousUser>(),
            get<FirebaseSendResetPasswordEmail>(),
            a.Y(a.c(this))
        )
    }
