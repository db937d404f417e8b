/*
 * Koin definition that assembles an AnalyticsTracker. It builds a Mixpanel client from the
 * application singleton and a project token. The analytics, user-location and logger-factory
 * arguments are resolved from the scope by type. The scope must hold an Android context, because
 * androidContext() is called to get the tracker's own context.
 */
package co.norraren.seezr.di

import co.norraren.seezr.analytics.AnalyticsTracker
import co.norraren.seezr.presentation.base.AndroidApplication
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MixpanelAnalyticsFactory : (Scope, DefinitionParameters) -> AnalyticsTracker {
    override fun invoke(scope: Scope, params: DefinitionParameters): AnalyticsTracker {
        // Mixpanel gets the application singleton while the tracker's own context comes from
        // the scope's androidContext().
        return AnalyticsTracker(
            context = scope.androidContext(),
            mixPanel = MixpanelAPI.getInstance(
                AndroidApplication.getInstance(),
                "YOUR_MIXPANEL_PROJECT_TOKEN"
            ),
            analytics = scope.get(),
            userLocation = scope.get(),
            loggerFactory = scope.get()
        )
    }
}
