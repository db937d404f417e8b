/*
 * Forwards a sale-car list item to one of four actions on the CarListingFragment view model,
 * chosen by kind. Favorite and contact-seller receive only the item's content signature, while
 * listing-click and service-report receive the whole item. The view model is looked up through
 * getViewModel on every call, so the handler keeps no state beyond kind and owner.
 */
package co.norraren.seezr.listings;

import co.norraren.seezr.domain.models.responses.carlistings.SaleCar;

import java.util.Objects;

public final class SaleCarItemHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<ListingCarListingListItem<SaleCar>, kotlin.Unit> {
    // Selects which view model action handles the item
    public final int kind;
    public final Object owner;

    public SaleCarItemHandler(int kind, Object owner) {
        // super(1) gives the Kotlin Lambda base its arity of one argument.
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final kotlin.Unit invoke(ListingCarListingListItem<SaleCar> item) {
        int kind = this.kind;
        if (kind == 0) {
            ListingCarListingListItem listItem = (ListingCarListingListItem) item;
            // A null item throws NullPointerException here, before the view model is reached.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listItem, "it");
            ((CarListingFragment<?>) this.owner).getViewModel().onFavoriteClicked(listItem.getContentSignature());
        } else if (kind == 1) {
            ListingCarListingListItem listItem2 = (ListingCarListingListItem) item;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listItem2, "it");
            ((CarListingFragment<?>) this.owner).getViewModel().onContactSellerClicked(listItem2.getContentSignature());
        } else if (kind == 2) {
            ListingCarListingListItem listItem3 = (ListingCarListingListItem) item;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listItem3, "it");
            CarListingViewModel viewModel = ((CarListingFragment<?>) this.owner).getViewModel();
            // The view model and the item are both checked for null again before
            // onCarListingClicked runs.
            Objects.requireNonNull(viewModel);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listItem3, "listItem");
            viewModel.onCarListingClicked(listItem3);
        } else if (kind == 3) {
            ListingCarListingListItem listItem4 = (ListingCarListingListItem) item;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listItem4, "it");
            ((CarListingFragment<?>) this.owner).getViewModel().onServiceReportClicked(listItem4);
        } else {
            // Any kind outside 0–3 throws NullPointerException.
            throw null;
        }
        return kotlin.Unit.INSTANCE;
    }
}
