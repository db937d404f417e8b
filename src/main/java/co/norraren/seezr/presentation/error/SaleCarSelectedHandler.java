/*
 * Handles a SaleCar picked in SearchHistoryFragment. Kind 0 hands it to the view model's
 * selectCar. Kind 1 opens DeleteSearchDialogFragment, with the car in its arguments and the
 * history fragment set as target under request code 0.
 */
package co.norraren.seezr.presentation.error;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import co.norraren.seezr.domain.models.responses.carlistings.SaleCar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SaleCarSelectedHandler extends Lambda<Unit> implements Function1<SaleCar, Unit> {
    // 0 opens the selected car, 1 asks for confirmation before deleting it
    public final int kind;
    public final Object owner;

    public SaleCarSelectedHandler(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Unit invoke(SaleCar item) {
        int kind = this.kind;
        if (kind == 0) {
            SaleCar saleCar = (SaleCar) item;
            Intrinsics.checkNotNullParameter(saleCar, "saleCar");
            ((SearchHistoryFragment) this.owner).getViewModel().selectCar(saleCar);
            return Unit.INSTANCE;
        } else if (kind == 1) {
            SaleCar saleCar2 = (SaleCar) item;
            Intrinsics.checkNotNullParameter(saleCar2, "saleCar");
            // The same non-null check runs twice, and either one throws NullPointerException for a
            // null car.
            Intrinsics.checkNotNullParameter(saleCar2, "saleCar");
            DeleteSearchDialogFragment deleteSearchDialogFragment = new DeleteSearchDialogFragment();
            Bundle bundle = new Bundle();
            // The car is stored under the key "SaleCar", which is the key to read it back from the
            // dialog's arguments.
            bundle.putParcelable("SaleCar", saleCar2);
            deleteSearchDialogFragment.setArguments(bundle);
            deleteSearchDialogFragment.setTargetFragment((SearchHistoryFragment) this.owner, 0);
            // getFragmentManager returns null when the fragment is not attached, and checkNotNull
            // then throws instead of showing the dialog.
            FragmentManager fragmentManager = ((SearchHistoryFragment) this.owner).getFragmentManager();
            Intrinsics.checkNotNull(fragmentManager);
            // The dialog class's simple name is used as the fragment tag.
            deleteSearchDialogFragment.show(fragmentManager, DeleteSearchDialogFragment.class.getSimpleName());
            return Unit.INSTANCE;
        } else {
            // Other kinds throw NullPointerException.
            throw null;
        }
    }
}
