package co.norraren.seezr.presentation.leasecars;

import android.view.View;

/**
 * Kinds other than 0 and 1 throw NullPointerException.
 */
public final class BottomSheetToggleListener implements View.OnClickListener {
    // 0 toggles the sheet between states 3 and 4, 1 sets state 4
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
            // Any R() value other than 3 leads to T(3), not only 4.
            if (LeaseCarsDetailsActivity.Companion.getPackageSelectionBottomSheet((LeaseCarsDetailsActivity) this.owner).getState() == 3) {
                LeaseCarsDetailsActivity.Companion.getPackageSelectionBottomSheet((LeaseCarsDetailsActivity) this.owner).setState(4);
            } else {
                LeaseCarsDetailsActivity.Companion.getPackageSelectionBottomSheet((LeaseCarsDetailsActivity) this.owner).setState(3);
            }
        } else if (kind == 1) {
            // Kind 1 sets 4 whatever R() currently returns.
            LeaseCarsDetailsActivity.Companion.getPackageSelectionBottomSheet((LeaseCarsDetailsActivity) this.owner).setState(4);
        } else {
            throw null;
        }
    }
}
