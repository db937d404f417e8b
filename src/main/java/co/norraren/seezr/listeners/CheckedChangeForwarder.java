/*
 * Turns a CompoundButton checked change into CheckedListener.onToggled, adding the position fixed
 * at construction so one listener can serve several buttons and tell them apart.
 */
package co.norraren.seezr.listeners;

import android.widget.CompoundButton;

public final class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
  public interface CheckedListener {
    void onToggled(int position, CompoundButton view, boolean isChecked);
  }


  final CheckedListener listener;

  final int position;

  public CheckedChangeForwarder(CheckedListener listener, int position) {
    this.listener = listener;
    this.position = position;

  }

  @Override
  public void onCheckedChanged(CompoundButton view, boolean isChecked) {
    listener.onToggled(position, view, isChecked);
  }

}
