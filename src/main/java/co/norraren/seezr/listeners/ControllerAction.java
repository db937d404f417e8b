/*
 * A Kotlin Function0 whose invoke casts its target to CarDetailsBottomSheetBindingImpl and calls
 * invokeCallback with the fixed value 11, returning null. A target of any other type throws
 * ClassCastException.
 */
package co.norraren.seezr.listeners;

import co.norraren.seezr.databinding.CarDetailsBottomSheetBindingImpl;

import kotlin.jvm.functions.Function0;

public final class ControllerAction implements Function0 {

  public interface ControllerTarget {

  }

  final ControllerTarget target;

  public ControllerAction(ControllerTarget target_, int unused) {
    this.target = target_;
  }

  @Override
  public java.lang.Object invoke() {
    CarDetailsBottomSheetBindingImpl _target = (CarDetailsBottomSheetBindingImpl) this.target;
    _target.invokeCallback(11);
    return null;
  }
}
