package co.norraren.seezr.di

import ae.belvatro.libraryuaepass.network.isGooglePlayServicesAvailable
import co.norraren.seezr.domain.interactor.auth.FirebaseDeleteAnonymousUser
import co.norraren.seezr.domain.interactor.auth.FirebaseGetIdToken
import co.norraren.seezr.domain.interactor.auth.FirebaseSendResetPasswordEmail
import co.norraren.seezr.domain.interactor.auth.FirebaseSignInWithCredential
import co.norraren.seezr.domain.interactor.auth.FirebaseSignInWithEmail
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.entry.LoginViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The explicit type arguments fix each lookup. The last argument is not resolved with get(): it is
 * this Scope's androidContext() checked with isGooglePlayServicesAvailable().
 */
val EntryLoginPresenterDefinition: Scope.(DefinitionParameters) -> LoginViewModel =
    {
        LoginViewModel(
            get<BaseViewModel.Dependencies>(),
            get<FirebaseGetIdToken>(),
            get<FirebaseSignInWithEmail>(),
            get<FirebaseSignInWithCredential>(),
            get<FirebaseDeleteAnonymousUser>(),
            get<FirebaseSendResetPasswordEmail>(),
            androidContext().isGooglePlayServicesAvailable()
        )
    }
