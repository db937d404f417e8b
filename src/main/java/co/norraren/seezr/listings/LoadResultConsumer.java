package co.norraren.seezr.listings;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * Consumer shared by the two callbacks of CarListingViewModel2.loadAdsAndCarsPage (the owner); in both
 * kinds the result must be a List. Any kind other than 0 or 1 throws NullPointerException.
 */
public final class LoadResultConsumer<T> implements io.reactivex.functions.Consumer {
    // Selects which of the bundled handlers runs
    public final int kind;
    public final Object owner;

    public LoadResultConsumer(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object result) {
        int kind = this.kind;
        if (kind == 0) {
            List list = (List) result;
            ((CarListingViewModel2<?>) this.owner).getCarsLoadingState().setValue(Boolean.FALSE);
            ((CarListingViewModel2<?>) this.owner).getEmptyState().setValue(Boolean.valueOf(list.isEmpty()));
            ((CarListingViewModel2<?>) this.owner).getCountText().setValue(((CarListingViewModel2<?>) this.owner).carCountText());
        } else if (kind == 1) {
            Iterable<ListItem> iterable = (List) result;
            MutableLiveData liveData = ((CarListingViewModel2<?>) this.owner).getCarsListState();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iterable, "it");
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (ListItem stableIdentity : iterable) {
                // Only each item's stable identity is published, in the same order as the input
                // list.
                arrayList.add(stableIdentity.getStableIdentity());
            }
            liveData.setValue(arrayList);
        } else {
            throw null;
        }
    }
}
