package co.norraren.seezr.di

import android.content.Context
import co.norraren.seezr.presentation.utils.Checkable
import co.norraren.seezr.presentation.utils.ContextHelperImpl

/**
 * Returned as Checkable, so callers depend only on that interface and never on ContextHelperImpl.
 */
internal object ContextHelperDefinition : Function2<k.a.b.l.a, k.a.b.i.a, Checkable> {
    override fun invoke(p1: k.a.b.l.a, p2: k.a.b.i.a): Checkable {
        return ContextHelperImpl(p1.d(Context::class, null, null) as Context)
    }
}
