package co.norraren.seezr.di

import org.koin.core.qualifier.Qualifier

// Koin qualifier of the computation Scheduler, which runs the timers
object ComputationScheduler : Qualifier {
    override val value = "ComputationScheduler"
}

// The same qualifier under the name BaseDefinition looks it up by
object TimerSchedulerQualifier : Qualifier {
    override val value = ComputationScheduler.value
}
