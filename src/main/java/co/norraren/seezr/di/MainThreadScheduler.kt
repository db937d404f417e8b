package co.norraren.seezr.di

import org.koin.core.qualifier.Qualifier

// Koin qualifier of the main-thread Scheduler
object MainThreadScheduler : Qualifier {
    override val value = "MainThreadScheduler"
}

// The same qualifier under the name BaseDefinition looks it up by
object UiSchedulerQualifier : Qualifier {
    override val value = MainThreadScheduler.value
}
