package co.norraren.seezr.di

import org.koin.core.qualifier.Qualifier

// Koin qualifier that tells definitions of the same type apart
object TertiaryQualifier : Qualifier {
    override val value = "TertiaryQualifier"
}
