package co.norraren.seezr.di

import org.koin.core.qualifier.Qualifier

// Koin qualifier of the Long that BaseViewModel waits between two throttled actions, in ms
object DefaultTimeout : Qualifier {
    override val value = "DefaultTimeout"
}

// The same qualifier under the name BaseDefinition looks it up by
object ActionDebounceQualifier : Qualifier {
    override val value = DefaultTimeout.value
}
