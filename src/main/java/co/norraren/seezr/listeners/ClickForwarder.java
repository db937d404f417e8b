/*
 * Turns a View click into ClickListener.onViewClicked with the position fixed at construction, so
 * one listener can tell which of several views was clicked.
 */
package co.norraren.seezr.listeners;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {
  public interface ClickListener {
    void onViewClicked(int position, View view);
  }


  final ClickListener listener;

  final int position;

  public ClickForwarder(ClickListener listener, int position) {
    this.listener = listener;
    this.position = position;

  }

  @Override
  public void onClick(View view) {
    listener.onViewClicked(position, view);
  }

}
