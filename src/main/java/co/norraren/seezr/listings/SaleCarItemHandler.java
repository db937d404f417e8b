package co.norraren.seezr.listings;

import co.norraren.seezr.domain.models.responses.carlistings.SaleCar;

import java.util.Objects;

/**
 * Kind picks the view model action. The handler always returns the Kotlin unit value, and kinds
 * outside 0–3 throw NullPointerException.
 */
public final class SaleCarItemHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<CarListingListItem<SaleCar>, kotlin.Unit> {
    // Selects which view model action handles the item
    public final int kind;
    public final Object owner;

    public SaleCarItemHandler(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final kotlin.Unit invoke(CarListingListItem<SaleCar> item) {
        int kind = this.kind;
        if (kind == 0) {
            CarListingListItem listItem = (CarListingListItem) item;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listItem, "it");
            // The favorite and contact-seller actions identify the car by its content signature,
            // not by the item itself.
            CarListingFragment.getViewModel((CarListingFragment) this.owner).onFavoriteClickedById(listItem.getContentSignature());
        } else if (kind == 1) {
            CarListingListItem listItem2 = (CarListingListItem) item;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listItem2, "it");
            CarListingFragment.getViewModel((CarListingFragment) this.owner).onContactSellerClickedById(listItem2.getContentSignature());
        } else if (kind == 2) {
            CarListingListItem listItem3 = (CarListingListItem) item;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listItem3, "it");
            BaseCarListingViewModel viewModel = CarListingFragment.getViewModel((CarListingFragment) this.owner);
            // A missing view model fails here with NullPointerException.
            Objects.requireNonNull(viewModel);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listItem3, "listItem");
            ((CarListingViewModel) viewModel).trackListingClick(listItem3.getContent());
            viewModel.openListingDetails(listItem3.getContent());
        } else if (kind == 3) {
            CarListingListItem listItem4 = (CarListingListItem) item;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listItem4, "it");
            CarListingFragment.getViewModel((CarListingFragment) this.owner).onServiceReportClicked(listItem4);
        } else {
            throw null;
        }
        return kotlin.Unit.INSTANCE;
    }
}
