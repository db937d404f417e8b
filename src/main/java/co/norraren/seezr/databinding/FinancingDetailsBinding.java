/*
 * Binds a FinancingViewModel2 to the financing-details layout: six LiveData values fill five text
 * views and drive the progress bar, with no click handling. Setters and LiveData events only set
 * bits in mDirtyFlags and request a rebind. executeBindings then snapshots and clears the bits,
 * re-reads and re-registers the LiveData whose masks match, and writes only the matching views.
 * Bit 0x40 marks a new step and 0x80 a full refresh, so every mask carries 0xc0.
 */
package co.norraren.seezr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import co.norraren.seezr.BR;
import co.norraren.seezr.R;
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.FinancingViewModel2;
import co.norraren.seezr.presentation.utils.ViewBindingAdapters;

public class FinancingDetailsBinding extends BaseFinancingDetailsBinding {
	
	/**
	 * Maps layout ids to slots 7 to 17; slots 1 to 6 come from the layout's binding tags and slot
	 * 0 is the root FrameLayout.
	 */
	@Nullable
	private static final SparseIntArray sViewIdMap = new SparseIntArray();
	
	static {
		sViewIdMap.put(R.id.costsSubtitle, 7);
		sViewIdMap.put(R.id.divider, 8);
		sViewIdMap.put(R.id.priceLabelView, 9);
		sViewIdMap.put(R.id.subtotalValueView, 10);
		sViewIdMap.put(R.id.totalHelperView, 11);
		sViewIdMap.put(R.id.view, 12);
		sViewIdMap.put(R.id.totalView, 13);
		sViewIdMap.put(R.id.labelView, 14);
		sViewIdMap.put(R.id.takeRatesLabel, 15);
		sViewIdMap.put(R.id.checkoutPaymentLabel, 16);
		sViewIdMap.put(R.id.noteHelperView, 17);
	}
	
	@NonNull
	private final FrameLayout rootLayout;

	@NonNull
	private final ProgressBar progressBar;

	/**
	 * Bits: 0x1 registration, 0x2 progressVisible, 0x4 insurance, 0x8 tax, 0x10 price and 0x20
	 * getTotal change events, 0x40 a new step, 0x80 a full refresh. The constructor replaces -1
	 * with 0x80.
	 */
	private long mDirtyFlags = -1L;
	
	public FinancingDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings fills an 18-slot array (indices 0 to 17) that the private constructor passes
		// by position into the base constructor.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewIdMap));
	}

	private FinancingDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 6 reserves observable slots 0 to 5. By position, slot 1 becomes titleView, 2
		// subtitleView, 3 totalView, 4 footerView, 5 noteView, 8 divider and 17 itemsView; the
		// base class stores none of the other slots.
		super(bindingComponent, root, 6,
				(TextView) bindings[7],
				(TextView) bindings[9],
				(TextView) bindings[1],
				(TextView) bindings[16],
				(View) bindings[8],
				(Space) bindings[14],
				(TextView) bindings[10],
				(TextView) bindings[2],
				(RecyclerView) bindings[17],
				(TextView) bindings[11],
				(TextView) bindings[3],
				(TextView) bindings[15],
				(TextView) bindings[13],
				(TextView) bindings[5],
				(TextView) bindings[12],
				(TextView) bindings[4]);
		// The tagged slots 1 to 6 and the root have their binding tags cleared once mapped; the
		// dataBinding tag on root lets the binding be looked up from that view.
		this.titleView.setTag(null);
		this.subtitleView.setTag(null);
		this.rootLayout = (FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.progressBar = (ProgressBar) bindings[6];
		this.progressBar.setTag(null);
		this.totalView.setTag(null);
		this.noteView.setTag(null);
		this.footerView.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		synchronized (this) {
			// No view is bound to 0x80 directly; it sits in every mask, so the first pass reads
			// and writes all six values.
			mDirtyFlags = 0x80L;
		}
		super.requestRebind();
	}

	@Override
	public void setFinancingDetailsStep(@Nullable FinancingViewModel2 financingDetailsStep) {
		// 0x40 is in every read mask, so a new model, or null, makes the next pass re-read and
		// re-register all six LiveData.
		this.step = financingDetailsStep;
		synchronized (this) {
			mDirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Snapshot and clear under the lock, so changes arriving during this pass are kept for the
		// next one.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		FinancingViewModel2 financingDetailsStep = this.step;
		// All locals start null; a read skipped by its mask leaves null, but the matching write is
		// skipped too.
		LiveData<String> financingDetailsStepRegistrationAndroidxLifecycleLiveDataVar = null;
		LiveData<Boolean> financingDetailsStepProgressVisibleAndroidxLifecycleLiveDataVar = null;
		LiveData<String> financingDetailsStepInsuranceAndroidxLifecycleLiveDataVar = null;
		LiveData<String> financingDetailsStepTaxAndroidxLifecycleLiveDataVar = null;
		LiveData<String> financingDetailsStepPriceAndroidxLifecycleLiveDataVar = null;
		LiveData<String> financingDetailsStepNoteAndroidxLifecycleLiveDataVar = null;
		String financingDetailsStepRegistrationValue = null;
		Boolean financingDetailsStepProgressVisibleValue = null;
		String financingDetailsStepInsuranceValue = null;
		String financingDetailsStepTaxValue = null;
		String financingDetailsStepPriceValue = null;
		String financingDetailsStepNoteAndroidxLifecycleLiveDataValue = null;

		// 0xff covers all eight bits. Example: a price event sets 0x10, which matches only 0xd0,
		// so the next pass re-reads price and rewrites titleView and nothing else.
		if ((dirtyFlags & 0xffL) != 0) {
			if ((dirtyFlags & 0xc1L) != 0) {
				if (financingDetailsStep != null) {
					// read step.registration
					financingDetailsStepRegistrationAndroidxLifecycleLiveDataVar = financingDetailsStep.getRegistration();
				}
				// With a null step this passes null, which drops slot 0's observer so a replaced
				// model no longer triggers rebinds.
				updateLiveDataRegistration(0, financingDetailsStepRegistrationAndroidxLifecycleLiveDataVar);


				if (financingDetailsStepRegistrationAndroidxLifecycleLiveDataVar != null) {
					// read step.registration.getValue()
					financingDetailsStepRegistrationValue = financingDetailsStepRegistrationAndroidxLifecycleLiveDataVar.getValue();
				}
			}
			if ((dirtyFlags & 0xc2L) != 0) {
				if (financingDetailsStep != null) {
					// read step.progressVisible
					financingDetailsStepProgressVisibleAndroidxLifecycleLiveDataVar = financingDetailsStep.getProgressVisible();
				}
				updateLiveDataRegistration(1, financingDetailsStepProgressVisibleAndroidxLifecycleLiveDataVar);


				if (financingDetailsStepProgressVisibleAndroidxLifecycleLiveDataVar != null) {
					// read step.progressVisible.getValue()
					financingDetailsStepProgressVisibleValue = financingDetailsStepProgressVisibleAndroidxLifecycleLiveDataVar.getValue();
				}
			}
			if ((dirtyFlags & 0xc4L) != 0) {
				if (financingDetailsStep != null) {
					// read step.insurance
					financingDetailsStepInsuranceAndroidxLifecycleLiveDataVar = financingDetailsStep.getInsurance();
				}
				updateLiveDataRegistration(2, financingDetailsStepInsuranceAndroidxLifecycleLiveDataVar);


				if (financingDetailsStepInsuranceAndroidxLifecycleLiveDataVar != null) {
					// read step.insurance.getValue()
					financingDetailsStepInsuranceValue = financingDetailsStepInsuranceAndroidxLifecycleLiveDataVar.getValue();
				}
			}
			if ((dirtyFlags & 0xc8L) != 0) {
				if (financingDetailsStep != null) {
					// read step.tax
					financingDetailsStepTaxAndroidxLifecycleLiveDataVar = financingDetailsStep.getTax();
				}
				updateLiveDataRegistration(3, financingDetailsStepTaxAndroidxLifecycleLiveDataVar);


				if (financingDetailsStepTaxAndroidxLifecycleLiveDataVar != null) {
					// read step.tax.getValue()
					financingDetailsStepTaxValue = financingDetailsStepTaxAndroidxLifecycleLiveDataVar.getValue();
				}
			}
			if ((dirtyFlags & 0xd0L) != 0) {
				if (financingDetailsStep != null) {
					// read step.price
					financingDetailsStepPriceAndroidxLifecycleLiveDataVar = financingDetailsStep.getPrice();
				}
				updateLiveDataRegistration(4, financingDetailsStepPriceAndroidxLifecycleLiveDataVar);


				if (financingDetailsStepPriceAndroidxLifecycleLiveDataVar != null) {
					// read step.price.getValue()
					financingDetailsStepPriceValue = financingDetailsStepPriceAndroidxLifecycleLiveDataVar.getValue();
				}
			}
			if ((dirtyFlags & 0xe0L) != 0) {
				if (financingDetailsStep != null) {
					// read step.note
					financingDetailsStepNoteAndroidxLifecycleLiveDataVar = financingDetailsStep.getTotal();
				}
				// Slot 5 observes the LiveData returned by getTotal(). Its events set 0x20 through
				// onChangeStepNote, and its value is written to noteView.
				updateLiveDataRegistration(5, financingDetailsStepNoteAndroidxLifecycleLiveDataVar);


				if (financingDetailsStepNoteAndroidxLifecycleLiveDataVar != null) {
					// read step.note.getValue()
					financingDetailsStepNoteAndroidxLifecycleLiveDataValue = financingDetailsStepNoteAndroidxLifecycleLiveDataVar.getValue();
				}
			}
		}
		// Mapping: price to titleView, insurance to subtitleView, progressVisible to progressBar,
		// registration to totalView, the getTotal value to noteView and tax to footerView. Each
		// write uses its read's mask.
		if ((dirtyFlags & 0xd0L) != 0) {
			TextViewBindingAdapter.setText(this.titleView, financingDetailsStepPriceValue);
		}
		if ((dirtyFlags & 0xc4L) != 0) {
			TextViewBindingAdapter.setText(this.subtitleView, financingDetailsStepInsuranceValue);
		}
		if ((dirtyFlags & 0xc2L) != 0) {
			ViewBindingAdapters.setVisibleOrGone(this.progressBar, financingDetailsStepProgressVisibleValue);
		}
		if ((dirtyFlags & 0xc1L) != 0) {
			TextViewBindingAdapter.setText(this.totalView, financingDetailsStepRegistrationValue);
		}
		if ((dirtyFlags & 0xe0L) != 0) {
			TextViewBindingAdapter.setText(this.noteView, financingDetailsStepNoteAndroidxLifecycleLiveDataValue);
		}
		if ((dirtyFlags & 0xc8L) != 0) {
			TextViewBindingAdapter.setText(this.footerView, financingDetailsStepTaxValue);
		}
	}

	/**
	 * True until the first pass has run, and whenever a setter or LiveData event has left a bit
	 * set.
	 */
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
				// Assigning instead of OR-ing loses nothing: 0x80 alone matches every mask.
				mDirtyFlags = 0x80L;
		}
		super.requestRebind();
		}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Cases 0 to 5 are the slots used with updateLiveDataRegistration. Returning true makes
		// the library request a rebind, and unknown slots return false.
		switch (localFieldId) {
			case 0 :
				{
					return onChangeStepRegistration((LiveData<String>) object, fieldId);
				}
			case 1 :
				{
					return onChangeStepProgressVisible((LiveData<Boolean>) object, fieldId);
				}
			case 2 :
				{
					return onChangeStepInsurance((LiveData<String>) object, fieldId);
				}
			case 3 :
				{
					return onChangeStepTax((LiveData<String>) object, fieldId);
				}
			case 4 :
				{
					return onChangeStepPrice((LiveData<String>) object, fieldId);
				}
			case 5 :
				{
					return onChangeStepNote((LiveData<String>) object, fieldId);
				}
		}
		return false;
	}
	private boolean onChangeStepRegistration(LiveData<String> StepRegistration, int fieldId) {
		// Only BR._all marks the bit; other field ids return false. The following handlers repeat
		// this with bits 0x2 to 0x20.
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeStepProgressVisible(LiveData<Boolean> StepProgressVisible, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeStepInsurance(LiveData<String> StepInsurance, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeStepTax(LiveData<String> StepTax, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeStepPrice(LiveData<String> StepPrice, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeStepNote(LiveData<String> StepNote, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}
}
