package co.norraren.seezr.listings;

import androidx.lifecycle.r;

import java.util.ArrayList;
import java.util.List;

/**
 * Consumer shared by two loader callbacks; in both kinds the result must be a List. Any kind other
 * than 0 or 1 throws NullPointerException.
 */
public final class LoadResultConsumer<T> implements g.a.H.g_2 {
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
            ((CarListingLoader) this.owner).this$0.getSearchLiveData().m(Boolean.FALSE);
            ((CarListingLoader) this.owner).this$0.getFilterLiveData().m(Boolean.valueOf(list.isEmpty()));
            CharSequence countText = CarListingViewModel.getUiScheduler(((CarListingLoader) this.owner).this$0).d(2131820625, CarListingViewModel.getCarCount(((CarListingLoader) this.owner).this$0));
            CarListingViewModel.getCountTextLiveData(((CarListingLoader) this.owner).this$0).m(CarListingViewModel.getUiScheduler(((CarListingLoader) this.owner).this$0).b(countText));
        } else if (kind == 1) {
            Iterable<ListItem> iterable = (List) result;
            r liveData = ((CarListingLoader) this.owner).this$0.getCarsMutable();
            kotlin.o.c.j_2.d(iterable, "it");
            ArrayList arrayList = new ArrayList(kotlin.k.d_2.d(iterable, 10));
            for (ListItem stableIdentity : iterable) {
                // Only each item's stable identity is published, in the same order as the input
                // list.
                arrayList.add(stableIdentity.getStableIdentity());
            }
            liveData.m(arrayList);
        } else {
            throw null;
        }
    }
}
