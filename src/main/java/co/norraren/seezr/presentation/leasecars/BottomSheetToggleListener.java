/*
 * Click handler for the package-selection bottom sheet of LeaseCarsDetailsActivity. It fetches the
 * sheet through the Companion accessor on each click instead of keeping a reference, so it always
 * acts on the activity's current behavior object.
 */
package co.norraren.seezr.presentation.leasecars;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetToggleListener implements View.OnClickListener {
    // 0 toggles the sheet between expanded and collapsed, 1 collapses it
    public final int kind;
    public final Object owner;

    public BottomSheetToggleListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            // Any state other than expanded leads to expanded, not only collapsed.
            if (LeaseCarsDetailsActivity.Companion.getPackageSelectionBottomSheet((LeaseCarsDetailsActivity) this.owner).getState() == BottomSheetBehavior.STATE_EXPANDED) {
                // An expanded sheet goes to STATE_COLLAPSED. A hidden, half-expanded, dragging or
                // settling sheet takes the else branch instead.
                LeaseCarsDetailsActivity.Companion.getPackageSelectionBottomSheet((LeaseCarsDetailsActivity) this.owner).setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                LeaseCarsDetailsActivity.Companion.getPackageSelectionBottomSheet((LeaseCarsDetailsActivity) this.owner).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        } else if (kind == 1) {
            // Kind 1 collapses whatever the current state.
            LeaseCarsDetailsActivity.Companion.getPackageSelectionBottomSheet((LeaseCarsDetailsActivity) this.owner).setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            // Kinds other than 0 and 1 throw NullPointerException.
            throw null;
        }
    }
}
