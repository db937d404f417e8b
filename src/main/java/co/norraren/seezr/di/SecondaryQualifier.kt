package co.norraren.seezr.di

import org.koin.core.qualifier.Qualifier

// Koin qualifier that tells definitions of the same type apart
object SecondaryQualifier : Qualifier {
    override val value = "SecondaryQualifier"
}
