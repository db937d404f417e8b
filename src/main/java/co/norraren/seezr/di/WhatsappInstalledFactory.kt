/*
 * Creates IsWhatsappInstalled, resolving its one constructor dependency from the Koin scope by the
 * type that parameter declares.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.common.IsWhatsappInstalled
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WhatsappInstalledFactory : Function2<Scope, DefinitionParameters, IsWhatsappInstalled> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): IsWhatsappInstalled = IsWhatsappInstalled(p1.get())
}
