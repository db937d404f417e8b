package co.norraren.seezr.listings;

import android.view.View;

/**
 * One listener class covers four click targets. The kind picks the callback on the enclosing
 * adapter, and the item must be a ListingCarListingListItem. Kinds outside 0–3 throw
 * NullPointerException.
 */
public final class ActionClickListener implements View.OnClickListener {
    // Selects which adapter callback receives the item
    public final int kind;
    public final Object owner;
    public final Object extra;
    public final Object item;

    public ActionClickListener(int kind, Object owner, Object extra, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            ((SaleCarListAdapter) this.owner).getOnFavoriteClicked().invoke((ListingCarListingListItem) this.item);
        } else if (kind == 1) {
            ((SaleCarListAdapter) this.owner).getOnContactSellerClicked().invoke((ListingCarListingListItem) this.item);
        } else if (kind == 2) {
            ((SaleCarListAdapter) this.owner).getOnSaleCarListItemClicked().invoke((ListingCarListingListItem) this.item);
        } else if (kind == 3) {
            ((SaleCarListAdapter) this.owner).getOnServiceReportButtonClicked().invoke((ListingCarListingListItem) this.item);
        } else {
            throw null;
        }
    }
}
