package co.norraren.seezr.di

import org.koin.core.qualifier.Qualifier

// Koin qualifier of the io Scheduler
object IoScheduler : Qualifier {
    override val value = "IoScheduler"
}

// The same qualifier under the name BaseDefinition looks it up by
object IoSchedulerQualifier : Qualifier {
    override val value = IoScheduler.value
}
