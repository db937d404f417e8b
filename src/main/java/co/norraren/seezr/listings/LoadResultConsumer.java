package co.norraren.seezr.listings;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * Consumer shared by two loader callbacks; in both kinds the result must be a List. Any kind other
 * than 0 or 1 throws NullPointerException.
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
            ((CarListingLoader) this.owner).this$0.getSearchLiveData().setValue(Boolean.FALSE);
            ((CarListingLoader) this.owner).this$0.getFilterLiveData().setValue(Boolean.valueOf(list.isEmpty()));
            CharSequence countText = CarListingViewModel.getUiScheduler(((CarListingLoader) this.owner).this$0).d(2131820625, CarListingViewModel.getCarCount(((CarListingLoader) this.owner).this$0));
            CarListingViewModel.getCountTextLiveData(((CarListingLoader) this.owner).this$0).setValue(CarListingViewModel.getUiScheduler(((CarListingLoader) this.owner).this$0).b(countText));
        } else if (kind == 1) {
            Iterable<ListItem> iterable = (List) result;
            MutableLiveData liveData = ((CarListingLoader) this.owner).this$0.getCarsMutable();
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
