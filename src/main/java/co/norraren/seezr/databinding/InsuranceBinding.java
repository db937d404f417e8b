/*
 * Binds an InsuranceViewModel to the insurance layout without observing any values. Its only
 * binding gives titleView a ClickForwarder built on this binding, and onViewClicked calls
 * confirmSelection on the current step. Bit 0x1 marks a new step and 0x2 a full refresh;
 * executeBindings clears both, but only 0x2 makes it attach the listener.
 */
package co.norraren.seezr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import co.norraren.seezr.R;
import co.norraren.seezr.listeners.ClickForwarder;
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance.InsuranceViewModel;

public class InsuranceBinding extends BaseInsuranceBinding implements ClickForwarder.ClickListener {
	
	/**
	 * Slots 2 and 3 come from layout ids; slot 1 comes from its binding tag and slot 0 is the
	 * NestedScrollView root.
	 */
	@Nullable
	private static final SparseIntArray sViewIdMap = new SparseIntArray();
	
	static {
		sViewIdMap.put(R.id.subtitleView, 2);
		sViewIdMap.put(R.id.itemsView, 3);
	}
	
	@NonNull
	private final NestedScrollView scrollView;

	@NonNull
	private final View.OnClickListener clickListener;

	private long mDirtyFlags = -1L;
	
	public InsuranceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIdMap));
	}

	private InsuranceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 0 observable slots, so onFieldChange has nothing to handle and returns false.
		super(bindingComponent, root, 0,
				(RecyclerView) bindings[3],
				(TextView) bindings[1],
				(TextView) bindings[2]);
		this.titleView.setTag(null);
		this.scrollView = (NestedScrollView) bindings[0];
		this.scrollView.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		clickListener = new ClickForwarder(this, 1);
		synchronized (this) {
			mDirtyFlags = 0x2L;
		}
		super.requestRebind();
	}

	@Override
	public void setInsuranceStep(@Nullable InsuranceViewModel insuranceStep) {
		// The 0x1 bit triggers a pass that writes nothing. The new step still takes effect because
		// onViewClicked reads it at click time.
		this.step = insuranceStep;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	public final void onViewClicked(int sourceViewId, @Nullable View v) {
		// sourceViewId and v are ignored; with no step bound, the click does nothing.
		InsuranceViewModel insuranceStep = this.step;
		boolean insuranceStepJavaLangObjectNull = false;

		insuranceStepJavaLangObjectNull = (insuranceStep) != (null);
		if (insuranceStepJavaLangObjectNull) {
			insuranceStep.confirmSelection();
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Reads and clears the bits under the lock, then passes on only whether 0x2 was set.
		executeBindings((dirtyFlags & 0x2L) != 0);
	}

	private void executeBindings(boolean clickListenerDirty) {
		if (clickListenerDirty) {
			this.titleView.setOnClickListener(clickListener);
		}
	}

	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x2L;
		}
		super.requestRebind();
		}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
