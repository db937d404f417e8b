/*
 * Koin definition that returns Segment's Analytics bound to the application singleton rather than
 * to the scope's Android context, with definition parameters unused.
 */
package co.norraren.seezr.di

import co.norraren.seezr.presentation.base.AndroidApplication
import com.segment.analytics.Analytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AnalyticsFactory : (Scope, DefinitionParameters) -> Analytics {
    override fun invoke(scope: Scope, params: DefinitionParameters): Analytics = Analytics
        .with(AndroidApplication.getInstance())
}
