/*
 * Click listener that invokes one of seven callbacks on the
 * ProfileItemsAdapter.ProfileItemViewHolder held in this$0, chosen by the $id given at
 * construction. The clicked view is ignored, and $tolerance and $type are stored but never read
 * here.
 */
package co.norraren.seezr.presentation.profile;

import android.view.View;

public final class ProfileClickListener implements View.OnClickListener {
  public final int $id;
  public final int $tolerance;
  public final int $type;
  public final Object this$0;

  @Override
  public final void onClick(View view) {
    // Each case casts this$0, so it must be a ProfileItemViewHolder. An $id outside 0 to 6 reaches
    // throw null, which raises a NullPointerException on click.
    switch ($id) {
      case 0:
        ((ProfileItemsAdapter.ProfileItemViewHolder) this.this$0).getOpenSettings().invoke();
        return;
      case 1:
        ((ProfileItemsAdapter.ProfileItemViewHolder) this.this$0).getOpenHowItWorks().invoke();
        return;
      case 2:
        ((ProfileItemsAdapter.ProfileItemViewHolder) this.this$0).getOpenFAQ().invoke();
        return;
      case 3:
        ((ProfileItemsAdapter.ProfileItemViewHolder) this.this$0).getOpenSupport().invoke();
        return;
      case 4:
        ((ProfileItemsAdapter.ProfileItemViewHolder) this.this$0).getOpenTerms().invoke();
        return;
      case 5:
        ((ProfileItemsAdapter.ProfileItemViewHolder) this.this$0).getOpenPrivacy().invoke();
        return;
      case 6:
        ((ProfileItemsAdapter.ProfileItemViewHolder) this.this$0).getLogout().invoke();
        return;
      default:
        throw null;
    }
  }

  public ProfileClickListener(int $id2, int $tolerance2, int $type2, Object obj) {
    this.$id = $id2;
    this.$tolerance = $tolerance2;
    this.$type = $type2;
    this.this$0 = obj;
  }
}
