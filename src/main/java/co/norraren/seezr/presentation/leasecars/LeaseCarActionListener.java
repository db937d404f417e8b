package co.norraren.seezr.presentation.leasecars;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.norraren.seezr.listings.ListingCarListingListItem;

/**
 * Kind 0 sends the item to the list-item click callback and kind 1 to the contact-seller callback.
 * The item must be a ListingCarListingListItem. Other kinds throw NullPointerException.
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
            ((LeaseCarAdapter) ((RecyclerView.ViewHolder) this.owner).getBindingAdapter()).getOnSaleCarListItemClicked().invoke((ListingCarListingListItem) this.item);
        } else if (kind == 1) {
            ((LeaseCarAdapter) ((RecyclerView.ViewHolder) this.owner).getBindingAdapter()).getOnContactSellerClicked().invoke((ListingCarListingListItem) this.item);
        } else {
            throw null;
        }
    }
}
