/*
 * Builds BaseViewModel.Dependencies from the Koin scope and ignores the definition parameters.
 */
package co.norraren.seezr.di

import co.norraren.seezr.presentation.base.BaseViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The qualifiers pick between bindings of the same type, such as the three schedulers. Each plain
 * get() takes its type from the matching constructor parameter.
 */
val BaseDefinition: Scope.(DefinitionParameters) -> BaseViewModel.Dependencies =
    {
        BaseViewModel.Dependencies(
            resourceProvider = get(),
            ioScheduler = get(IoSchedulerQualifier),
            uiScheduler = get(UiSchedulerQualifier),
            timerScheduler = get(TimerSchedulerQualifier),
            loggerFactory = get(),
            seezTracker = get(),
            repository = get(),
            operatingCountryStore = get(),
            timeProvider = get(),
            actionCoolDownMs = get(ActionDebounceQualifier)
        )
    }
