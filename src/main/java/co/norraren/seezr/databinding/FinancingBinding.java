/*
 * Binds a FinancingViewModel to the financing layout: five LiveData values fill four text views
 * and drive the progress bar. actionView gets a ClickForwarder built on this binding, and its
 * callback onViewClicked calls the model's onContinueClicked. Setters and LiveData events only set
 * bits in mDirtyFlags and request a rebind. executeBindings then snapshots and clears the bits,
 * re-reads and re-registers the LiveData whose masks match, and writes the matching views. Each
 * bound value ties together a dirty bit, an observable slot, an onFieldChange case and a mask.
 */
package co.norraren.seezr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import co.norraren.seezr.BR;
import co.norraren.seezr.R;
import co.norraren.seezr.listeners.ClickForwarder;
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.FinancingViewModel;
import co.norraren.seezr.presentation.utils.ViewBindingAdapters;

public class FinancingBinding extends BaseFinancingBinding implements ClickForwarder.ClickListener {
	
	/**
	 * Maps layout ids to binding slots 7 to 12; slots 1 to 6 come from the layout's binding tags
	 * and slot 0 is the root FrameLayout.
	 */
	@Nullable
	private static final SparseIntArray sViewIdMap = new SparseIntArray();
	
	static {
		sViewIdMap.put(R.id.financingDetailsContainer, 7);
		sViewIdMap.put(R.id.infoContainer, 8);
		sViewIdMap.put(R.id.paymentContainer, 9);
		sViewIdMap.put(R.id.vehiclePriceRow, 10);
		sViewIdMap.put(R.id.view, 11);
		sViewIdMap.put(R.id.totalView, 12);
	}
	
	@NonNull
	private final FrameLayout rootLayout;

	@NonNull
	private final View.OnClickListener clickListener;

	@NonNull
	private final ProgressBar progressBar;

	/**
	 * Bits: 0x1 vehicleTitle, 0x2 subtotal, 0x4 tax, 0x8 loadingState and 0x10 total change
	 * events, 0x20 a new step, 0x40 a full refresh that also attaches the click listener. The
	 * constructor overwrites the -1 start value with 0x40.
	 */
	private long mDirtyFlags = -1L;
	
	public FinancingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings fills a 13-slot array (indices 0 to 12) that the private constructor casts
		// by position. The 5 passed to super reserves observable slots 0 to 4.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewIdMap));
	}

	private FinancingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 5,
				(TextView) bindings[10],
				(TextView) bindings[2],
				(TextView) bindings[9],
				(TextView) bindings[1],
				(TextView) bindings[7],
				(TextView) bindings[5],
				(TextView) bindings[12],
				(TextView) bindings[4],
				(ConstraintLayout) bindings[8],
				(TextView) bindings[11],
				(TextView) bindings[3]);
		// Clears the binding tags of the tagged views once they are mapped; the dataBinding tag on
		// root lets the binding be looked up from that view.
		this.rateView.setTag(null);
		this.rootLayout = (FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.progressBar = (ProgressBar) bindings[6];
		this.progressBar.setTag(null);
		this.titleView.setTag(null);
		this.actionView.setTag(null);
		this.valueView.setTag(null);
		this.descriptionView.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		clickListener = new ClickForwarder(this, 1);
		synchronized (this) {
			// 0x40 alone gives a complete first pass because every mask in executeBindings
			// includes it.
			mDirtyFlags = 0x40L;
		}
		super.requestRebind();
	}

	@Override
	public void setFinancingStep(@Nullable FinancingViewModel financingStep) {
		// 0x20 is in every read mask (0x61 to 0x70), so a new step, or null, makes the next pass
		// re-read and re-register all five LiveData.
		this.step = financingStep;
		synchronized (this) {
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	public final void onViewClicked(int sourceViewId, @Nullable View v) {
		// Reads step at click time, so a model set after the listener was attached is still used;
		// a null step makes the click a no-op.
		FinancingViewModel financingStep = this.step;
		boolean financingStepJavaLangObjectNull = false;

		financingStepJavaLangObjectNull = (financingStep) != (null);
		if (financingStepJavaLangObjectNull) {
			financingStep.onContinueClicked();
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Snapshot and clear under the lock, so bits set during this pass schedule another
			// pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Boolean financingStepLoadingStateValue = null;
		FinancingViewModel financingStep = this.step;
		LiveData<String> financingStepVehicleTitleAndroidxLifecycleLiveDataVar = null;
		LiveData<Boolean> financingStepLoadingStateAndroidxLifecycleLiveDataVar = null;
		LiveData<String> financingStepSubtotalAndroidxLifecycleLiveDataVar = null;
		LiveData<String> financingStepTaxAndroidxLifecycleLiveDataVar = null;
		LiveData<String> financingStepTotalAndroidxLifecycleLiveDataVar = null;
		String financingStepVehicleTitleValue = null;
		String financingStepTotalValue = null;
		String financingStepSubtotalValue = null;
		String financingStepTaxValue = null;

		if ((dirtyFlags & 0x7fL) != 0) {
			// Example: a vehicleTitle event sets only 0x1. Of 0x61, 0x62, 0x64, 0x68 and 0x70 only
			// 0x61 matches, so the pass re-reads the title and rewrites titleView alone.
			if ((dirtyFlags & 0x61L) != 0) {
				if (financingStep != null) {
					// read step.vehicleTitle
					financingStepVehicleTitleAndroidxLifecycleLiveDataVar = financingStep.getVehicleTitle();
				}
				// Runs even with a null step: registering null drops slot 0's observer, so a
				// replaced model stops triggering rebinds.
				updateLiveDataRegistration(0, financingStepVehicleTitleAndroidxLifecycleLiveDataVar);


				if (financingStepVehicleTitleAndroidxLifecycleLiveDataVar != null) {
					// read step.vehicleTitle.getValue()
					financingStepVehicleTitleValue = financingStepVehicleTitleAndroidxLifecycleLiveDataVar.getValue();
				}
			}
			if ((dirtyFlags & 0x62L) != 0) {
				if (financingStep != null) {
					// read step.subtotal
					financingStepSubtotalAndroidxLifecycleLiveDataVar = financingStep.getSubtotal();
				}
				updateLiveDataRegistration(1, financingStepSubtotalAndroidxLifecycleLiveDataVar);


				if (financingStepSubtotalAndroidxLifecycleLiveDataVar != null) {
					// read step.subtotal.getValue()
					financingStepSubtotalValue = financingStepSubtotalAndroidxLifecycleLiveDataVar.getValue();
				}
			}
			if ((dirtyFlags & 0x64L) != 0) {
				if (financingStep != null) {
					// read step.tax
					financingStepTaxAndroidxLifecycleLiveDataVar = financingStep.getTax();
				}
				updateLiveDataRegistration(2, financingStepTaxAndroidxLifecycleLiveDataVar);


				if (financingStepTaxAndroidxLifecycleLiveDataVar != null) {
					// read step.tax.getValue()
					financingStepTaxValue = financingStepTaxAndroidxLifecycleLiveDataVar.getValue();
				}
			}
			if ((dirtyFlags & 0x68L) != 0) {
				if (financingStep != null) {
					// read step.loadingState
					financingStepLoadingStateAndroidxLifecycleLiveDataVar = financingStep.getLoadingStateLiveData();
				}
				updateLiveDataRegistration(3, financingStepLoadingStateAndroidxLifecycleLiveDataVar);


				if (financingStepLoadingStateAndroidxLifecycleLiveDataVar != null) {
					// read step.loadingState.getValue()
					financingStepLoadingStateValue = financingStepLoadingStateAndroidxLifecycleLiveDataVar.getValue();
				}
			}
			if ((dirtyFlags & 0x70L) != 0) {
				if (financingStep != null) {
					// read step.total
					financingStepTotalAndroidxLifecycleLiveDataVar = financingStep.getTotal();
				}
				updateLiveDataRegistration(4, financingStepTotalAndroidxLifecycleLiveDataVar);


				if (financingStepTotalAndroidxLifecycleLiveDataVar != null) {
					// read step.total.getValue()
					financingStepTotalValue = financingStepTotalAndroidxLifecycleLiveDataVar.getValue();
				}
			}
		}
		// Writes reuse the read masks, so locals left null by a skipped read are never written.
		// Mapping: loadingState to progressBar, subtotal to rateView, vehicleTitle to titleView,
		// total to valueView, tax to descriptionView. Null values reach the adapters as null.
		if ((dirtyFlags & 0x68L) != 0) {
			ViewBindingAdapters.setVisibleOrGone(this.progressBar, financingStepLoadingStateValue);
		}
		if ((dirtyFlags & 0x62L) != 0) {
			TextViewBindingAdapter.setText(this.rateView, financingStepSubtotalValue);
		}
		if ((dirtyFlags & 0x40L) != 0) {
			// Set only under 0x40, which the constructor and invalidateAll set; a step change does
			// not reattach the listener.
			this.actionView.setOnClickListener(clickListener);
		}
		if ((dirtyFlags & 0x61L) != 0) {
			TextViewBindingAdapter.setText(this.titleView, financingStepVehicleTitleValue);
		}
		if ((dirtyFlags & 0x70L) != 0) {
			TextViewBindingAdapter.setText(this.valueView, financingStepTotalValue);
		}
		if ((dirtyFlags & 0x64L) != 0) {
			TextViewBindingAdapter.setText(this.descriptionView, financingStepTaxValue);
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
				// Assigning instead of OR-ing loses nothing: 0x40 matches every mask, so all
				// values are re-read.
				mDirtyFlags = 0x40L;
		}
		super.requestRebind();
		}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot given to updateLiveDataRegistration. Returning true makes the
		// library request a rebind, and unknown slots return false.
		switch (localFieldId) {
			case 0 :
				{
					return onChangeStepVehicleTitle((LiveData<String>) object, fieldId);
				}
			case 1 :
				{
					return onChangeStepSubtotal((LiveData<String>) object, fieldId);
				}
			case 2 :
				{
					return onChangeStepTax((LiveData<String>) object, fieldId);
				}
			case 3 :
				{
					return onChangeStepLoadingState((LiveData<Boolean>) object, fieldId);
				}
			case 4 :
				{
					return onChangeStepTotal((LiveData<String>) object, fieldId);
				}
		}
		return false;
	}
	private boolean onChangeStepVehicleTitle(LiveData<String> StepVehicleTitle, int fieldId) {
		// Only BR._all marks the bit; other field ids return false. The next four handlers repeat
		// this with bits 0x2 to 0x10.
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeStepSubtotal(LiveData<String> StepSubtotal, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeStepTax(LiveData<String> StepTax, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeStepLoadingState(LiveData<Boolean> StepLoadingState, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeStepTotal(LiveData<String> StepTotal, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
}
