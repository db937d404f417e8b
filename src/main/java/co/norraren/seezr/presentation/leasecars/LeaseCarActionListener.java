package co.norraren.seezr.presentation.leasecars;

import android.view.View;

import co.norraren.seezr.listings.CarListingListItem;

/**
 * Kind 0 sends the item to the list-item click callback and kind 1 to the contact-seller callback.
 * The item must be a CarListingListItem. Other kinds throw NullPointerException.
 */
public final class LeaseCarActionListener implements View.OnClickListener {
    // Selects which adapter callback receives the item
    public final int kind;
    public final Object owner;
    public final Object extra;
    public final Object item;

    public LeaseCarActionListener(int kind, Object owner, Object extra, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            LeaseCarAdapter.getOnSaleCarListItemClicked(((LeaseCarAdapter.ViewHolder) this.owner).this$0).invoke((CarListingListItem) this.item);
        } else if (kind == 1) {
            LeaseCarAdapter.getOnContactSellerClicked(((LeaseCarAdapter.ViewHolder) this.owner).this$0).invoke((CarListingListItem) this.item);
        } else {
            throw null;
        }
    }
}
