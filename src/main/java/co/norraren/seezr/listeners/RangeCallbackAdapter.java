/*
 * Relays a selected range, a kotlin Pair of two Integers, from
 * ViewBindingAdapters.RangeSelectedListener to RangeListener.onRangeChanged. The position fixed at
 * construction goes first, so one listener can handle several range controls.
 */
package co.norraren.seezr.listeners;

import co.norraren.seezr.presentation.utils.ViewBindingAdapters;

import kotlin.Pair;

public final class RangeCallbackAdapter implements ViewBindingAdapters.RangeSelectedListener {
  public interface RangeListener {
    void onRangeChanged(int position, Pair<Integer, Integer> range);
  }


  final RangeListener listener;

  final int position;

  public RangeCallbackAdapter(RangeListener listener, int position) {
    this.listener = listener;
    this.position = position;

  }

  @Override
  public void onRangeSelected(Pair<Integer, Integer> range) {
    listener.onRangeChanged(position, range);
  }

}
