/*
 * Forwards each onIndexSelected index to LoanDetailBinding.onProgressChanged, with the fixed first
 * argument 6. The target must be a LoanDetailBinding, or the cast throws ClassCastException.
 */
package co.norraren.seezr.listeners;

import co.norraren.seezr.databinding.LoanDetailBinding;
import co.norraren.seezr.presentation.utils.ViewBindingAdapters;

public final class IntCallbackAdapter implements ViewBindingAdapters.ProgressListener {

  public interface IntCallbackTarget {

  }

  final IntCallbackTarget target;

  public IntCallbackAdapter(IntCallbackTarget target, int unused) {
    this.target = target;

  }

  @Override
  public void onIndexSelected(int index) {
    IntCallbackTarget _target = this.target;
    ((LoanDetailBinding) _target).onProgressChanged(6, index);
  }

}
