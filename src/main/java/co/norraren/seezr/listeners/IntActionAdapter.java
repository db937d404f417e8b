/*
 * Bridges ViewBindingAdapters.ActionListener to a binding: execute casts the target to
 * SearchByMakeBinding2 and passes it the int stored at construction through handleIntCallback. A
 * target of any other class makes execute throw ClassCastException.
 */
package co.norraren.seezr.listeners;

import co.norraren.seezr.databinding.SearchByMakeBinding2;
import co.norraren.seezr.presentation.utils.ViewBindingAdapters;

public final class IntActionAdapter implements ViewBindingAdapters.ActionListener {

  public interface IntActionTarget {

  }

  final IntActionTarget target;

  final int argument;

  public IntActionAdapter(IntActionTarget target,
      int argument) {
    this.target = target;
    this.argument = argument;

  }

  @Override
  public void execute() {
    IntActionTarget _target = this.target;
    int argument = this.argument;
    ((SearchByMakeBinding2) _target).handleIntCallback(argument);
  }

}
