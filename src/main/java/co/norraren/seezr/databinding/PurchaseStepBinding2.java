/*
 * Binds a ConfirmationViewModel to the confirmation layout without observing any values. titleView
 * gets a ClickForwarder built on this binding, and onViewClicked calls confirmOrder on whatever
 * step is set at click time. Bit 0x1 records a new step and 0x2 a full refresh. Only 0x2 attaches
 * the listener, and the constructor sets it so the first pass does so.
 */
package co.norraren.seezr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import co.norraren.seezr.R;
import co.norraren.seezr.listeners.ClickForwarder;
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.confirmation.ConfirmationViewModel;

public class PurchaseStepBinding2 extends BasePurchaseStepBinding implements ClickForwarder.ClickListener {

	/**
	 * Slot 2 (the subtitle TextView) and slot 3 (the ImageView) come from layout ids; slot 1 is
	 * the tagged titleView and slot 0 the root ConstraintLayout.
	 */
	@Nullable
	private static final SparseIntArray sViewIdMap = new SparseIntArray();

	static {
		sViewIdMap.put(R.id.textView, 2);
		sViewIdMap.put(R.id.imageView, 3);
	}

	@NonNull
	private final ConstraintLayout rootLayout;

	@NonNull
	private final View.OnClickListener clickListener;

	private long mDirtyFlags = -1L;

	public PurchaseStepBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIdMap));
	}

	private PurchaseStepBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0,
				(TextView) bindings[1],
				(ImageView) bindings[3],
				(TextView) bindings[2]);
		this.titleView.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		clickListener = new ClickForwarder(this, 1);
		synchronized (this) {
			mDirtyFlags = 0x2L;
		}
		super.requestRebind();
	}

	@Override
	public void setPurchaseStep(@Nullable ConfirmationViewModel purchaseStep) {
		// A new step needs no listener change because onViewClicked reads step each time; the 0x1
		// bit only triggers an empty pass.
		this.step = purchaseStep;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	public final void onViewClicked(int sourceViewId, @Nullable View v) {
		ConfirmationViewModel purchaseStep = this.step;
		// A null step turns the click into a no-op; sourceViewId and v are not consulted.
		boolean purchaseStepNotNull = (purchaseStep) != (null);
		if (purchaseStepNotNull) {
			purchaseStep.confirmOrder();
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		if ((dirtyFlags & 0x2L) != 0) {
			this.titleView.setOnClickListener(clickListener);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x2 is the only bit executeBindings acts on, so it alone reattaches the listener.
			mDirtyFlags = 0x2L;
		}
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
