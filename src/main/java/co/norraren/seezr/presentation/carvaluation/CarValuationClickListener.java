/*
 * Handles the four stepper buttons of CarValuationFragment. Mileage presses step by the size
 * stored in a resource and then mark the year as manually set. Year presses call changeYear, where
 * true means up.
 */
package co.norraren.seezr.presentation.carvaluation;

import android.view.View;
import android.widget.TextView;

import co.norraren.seezr.R;

import java.util.Objects;

public final class CarValuationClickListener implements View.OnClickListener {
    // 0/1 step the mileage up/down, 2/3 step the year up/down
    public final int kind;
    public final Object owner;

    public CarValuationClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            CarValuationFragment carValuationFragment = (CarValuationFragment) this.owner;
            // The step size comes from R.integer.valuation_mileage_default_step, so changing that
            // resource changes every press, and true means an increase.
            carValuationFragment.changeMileage(carValuationFragment.getResources().getInteger(R.integer.valuation_mileage_default_step), true);
            ((CarValuationFragment) this.owner).setManualYear(true);
        } else if (kind != 1) {
            if (kind == 2) {
                // The year is read back from the carYearTV text rather than from stored state.
                // requireView throws IllegalStateException if the fragment has no view yet.
                TextView textView = (TextView) ((CarValuationFragment) this.owner).requireView().findViewById(R.id.carYearTV);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "carYearTV");
                // The year may only go up to the current year
                if (ae.belvatro.libraryuaepass.network.AppExtensionsKt.toIntValue(textView.getText()) < ((CarValuationFragment) this.owner).getCurrentYear()) {
                    ((CarValuationFragment) this.owner).changeYear(true);
                    // When the shown year already equals getCurrentYear, the press does nothing.
                    Objects.requireNonNull((CarValuationFragment) this.owner);
                }
            } else if (kind == 3) {
                ((CarValuationFragment) this.owner).changeYear(false);
                // This listener checks no lower bound before stepping the year down.
                Objects.requireNonNull((CarValuationFragment) this.owner);
            } else {
                // Kinds outside 0–3 throw NullPointerException.
                throw null;
            }
        } else {
            CarValuationFragment carValuationFragment = (CarValuationFragment) this.owner;
            // Kind 1 mirrors kind 0 with false, so mileage drops by the same resource step.
            carValuationFragment.changeMileage(carValuationFragment.getResources().getInteger(R.integer.valuation_mileage_default_step), false);
            ((CarValuationFragment) this.owner).setManualYear(true);
        }
    }
}
