/*
 * Turns each emitted Set into the shared FavoritesViewModel.Companion.INSTANCE as an RxJava
 * Function, ignoring what the set holds. ALT_MAPPER and DEFAULT_MAPPER are ready-made instances
 * that differ only in kind.
 */
package co.norraren.seezr.favorites;

import io.reactivex.functions.Function;

import java.util.Set;

public final class SetMapper<T, R> implements Function {
    public static final SetMapper ALT_MAPPER = new SetMapper<>(1);
    public static final SetMapper DEFAULT_MAPPER = new SetMapper<>(0);
    public final int kind;

    public SetMapper(int kind) {
        this.kind = kind;
    }

    // Both kinds map any set to the same shared instance
    @Override
    public final Object apply(Object value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Set) value, "it");
                return FavoritesViewModel.Companion.INSTANCE;
            }
            // Kinds other than 0 and 1 throw NullPointerException. A null set fails the Kotlin
            // check first, and a non-Set value fails the cast.
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Set) value, "it");
        return FavoritesViewModel.Companion.INSTANCE;
    }
}
