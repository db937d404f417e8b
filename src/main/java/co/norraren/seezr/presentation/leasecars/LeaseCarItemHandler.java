/*
 * Forwards a lease-car list item to the LeaseCarsFragment view model. Kind 0 passes only the
 * content signature to onContactSellerClicked, and kind 1 passes the whole item to
 * onCarListingClicked. Here contact-seller is kind 0, whereas in SaleCarItemHandler it is kind 1.
 */
package co.norraren.seezr.presentation.leasecars;

import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar;
import co.norraren.seezr.listings.ListingCarListingListItem;

public final class LeaseCarItemHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<ListingCarListingListItem<LeaseCar>, kotlin.Unit> {
    // Selects which view model action handles the item
    public final int kind;
    public final Object owner;

    public LeaseCarItemHandler(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final kotlin.Unit invoke(ListingCarListingListItem<LeaseCar> item) {
        int kind = this.kind;
        if (kind == 0) {
            ListingCarListingListItem listItem = (ListingCarListingListItem) item;
            // A null item throws NullPointerException before the view model is called.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listItem, "it");
            ((LeaseCarsFragment) this.owner).getViewModel().onContactSellerClicked(listItem.getContentSignature());
        } else if (kind == 1) {
            ListingCarListingListItem listItem2 = (ListingCarListingListItem) item;
            // Kind 1 checks for null the same way.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listItem2, "it");
            ((LeaseCarsFragment) this.owner).getViewModel().onCarListingClicked(listItem2);
        } else {
            // Other kinds throw NullPointerException.
            throw null;
        }
        return kotlin.Unit.INSTANCE;
    }
}
