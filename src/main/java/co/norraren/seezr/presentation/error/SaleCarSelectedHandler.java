package co.norraren.seezr.presentation.error;

import android.os.Bundle;

import androidx.fragment.app.p;

import co.norraren.seezr.domain.models.responses.carlistings.SaleCar;

import kotlin.o.b.l;

/**
 * Kinds other than 0 and 1 throw NullPointerException. Both kinds return the Kotlin unit value.
 */
public final class SaleCarSelectedHandler extends kotlin.o.c.k_2 implements l<SaleCar, kotlin.j_2> {
    // 0 opens the selected car, 1 asks for confirmation before deleting it
    public final int kind;
    public final Object owner;

    public SaleCarSelectedHandler(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object item) {
        int kind = this.kind;
        if (kind == 0) {
            SaleCar saleCar = (SaleCar) item;
            kotlin.o.c.j_2.e(saleCar, "saleCar");
            ((SearchHistoryFragment) this.owner).getViewModel().onSaleCarSelected(saleCar);
            return kotlin.j_2.a;
        } else if (kind == 1) {
            SaleCar saleCar2 = (SaleCar) item;
            kotlin.o.c.j_2.e(saleCar2, "saleCar");
            kotlin.o.c.j_2.e(saleCar2, "saleCar");
            DeleteSearchDialogFragment deleteSearchDialogFragment = new DeleteSearchDialogFragment();
            Bundle bundle = new Bundle();
            // The car reaches the dialog as a parcelable argument under the "SaleCar" key.
            bundle.putParcelable("SaleCar", saleCar2);
            deleteSearchDialogFragment.setArguments(bundle);
            // The history fragment is set as the dialog's target with request code 0.
            deleteSearchDialogFragment.setTargetFragment((SearchHistoryFragment) this.owner, 0);
            p fragmentManager = ((SearchHistoryFragment) this.owner).getFragmentManager();
            kotlin.o.c.j_2.c(fragmentManager);
            // The dialog is shown with its simple class name as its tag.
            deleteSearchDialogFragment.show(fragmentManager, DeleteSearchDialogFragment.class.getSimpleName());
            return kotlin.j_2.a;
        } else {
            throw null;
        }
    }
}
