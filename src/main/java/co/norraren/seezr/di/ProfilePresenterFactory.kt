/*
 * Koin factory that builds the change-password view model from the base view model dependencies
 * and the password update interactor, both resolved in the calling scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.presentation.profile.ChangePasswordViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProfilePresenterFactory : (Scope, DefinitionParameters) -> ChangePasswordViewModel {
    override operator fun invoke(scope: Scope, parametersHolder: DefinitionParameters): ChangePasswordViewModel {
        return ChangePasswordViewModel(
            baseDependencies = scope.get(),
            updatePassword = scope.get()
        )
    }
}
