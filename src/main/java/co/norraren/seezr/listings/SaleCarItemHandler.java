package co.norraren.seezr.listings;

import co.norraren.seezr.domain.models.responses.carlistings.SaleCar;

import java.util.Objects;

/**
 * Kind picks the view model action. The handler always returns the Kotlin unit value, and kinds
 * outside 0–3 throw NullPointerException.
 */
public final class SaleCarItemHandler extends kotlin.o.c.k_2 implements kotlin.o.b.l<CarListingListItem<SaleCar>, kotlin.j_2> {
    // Selects which view model action handles the item
    public final int kind;
    public final Object owner;

    public SaleCarItemHandler(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object item) {
        int kind = this.kind;
        if (kind == 0) {
            CarListingListItem listItem = (CarListingListItem) item;
            kotlin.o.c.j_2.e(listItem, "it");
            // The favorite and contact-seller actions identify the car by its content signature,
            // not by the item itself.
            CarListingFragment.getViewModel((CarListingFragment) this.owner).onFavoriteClickedById(listItem.getContentSignature());
        } else if (kind == 1) {
            CarListingListItem listItem2 = (CarListingListItem) item;
            kotlin.o.c.j_2.e(listItem2, "it");
            CarListingFragment.getViewModel((CarListingFragment) this.owner).onContactSellerClickedById(listItem2.getContentSignature());
        } else if (kind == 2) {
            CarListingListItem listItem3 = (CarListingListItem) item;
            kotlin.o.c.j_2.e(listItem3, "it");
            BaseCarListingViewModel viewModel = CarListingFragment.getViewModel((CarListingFragment) this.owner);
            // A missing view model fails here with NullPointerException.
            Objects.requireNonNull(viewModel);
            kotlin.o.c.j_2.e(listItem3, "listItem");
            ((CarListingViewModel) viewModel).trackListingClick(listItem3.getContent());
            viewModel.openListingDetails(listItem3.getContent());
        } else if (kind == 3) {
            CarListingListItem listItem4 = (CarListingListItem) item;
            kotlin.o.c.j_2.e(listItem4, "it");
            CarListingFragment.getViewModel((CarListingFragment) this.owner).onServiceReportClicked(listItem4);
        } else {
            throw null;
        }
        return kotlin.j_2.a;
    }
}
