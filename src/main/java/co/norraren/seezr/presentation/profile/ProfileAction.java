/*
 * Runs one of seven profile-screen actions against the ProfileActivity held in this$0, chosen by
 * the $id given at construction. Cases 0 to 5 first record an item name through
 * trackViewProfileItem, then open a screen, a web page or the feedback flow. Case 6 shows the
 * logout dialog and records nothing.
 */
package co.norraren.seezr.presentation.profile;

import android.content.Intent;
import android.net.Uri;

import co.norraren.seezr.presentation.utils.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * this$0 is cast to ProfileActivity in every case, so any other object fails with
 * ClassCastException when invoke runs.
 */
public final class ProfileAction extends Lambda<Unit> implements Function0<Unit> {
  public final int $id;
  public final Object this$0;

  @Override
  public final Unit invoke() {
    // An $id outside 0 to 6 reaches the default branch, where throw null raises a
    // NullPointerException.
    switch (this.$id) {
      case 0:
        ((ProfileActivity) this.this$0).getAppSettings().trackViewProfileItem("settings");
        ((ProfileActivity) this.this$0).startActivity(new Intent((ProfileActivity) this.this$0, SettingsActivity.class));
        return Unit.INSTANCE;
      case 1:
        ((ProfileActivity) this.this$0).getAppSettings().trackViewProfileItem("how_it_works");
        ((ProfileActivity) this.this$0).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.carapp.example/#works")));
        return Unit.INSTANCE;
      case 2:
        ((ProfileActivity) this.this$0).getAppSettings().trackViewProfileItem("faq");
        ((ProfileActivity) this.this$0).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.carapp.example/#faq")));
        return Unit.INSTANCE;
      case 3:
        ((ProfileActivity) this.this$0).getAppSettings().trackViewProfileItem("support");
        AppUtils.INSTANCE.sendFeedback((ProfileActivity) this.this$0);
        return Unit.INSTANCE;
      case 4:
        ((ProfileActivity) this.this$0).getAppSettings().trackViewProfileItem("terms_conditions");
        ((ProfileActivity) this.this$0).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.carapp.example/terms-and-conditions-of-use")));
        return Unit.INSTANCE;
      case 5:
        ((ProfileActivity) this.this$0).getAppSettings().trackViewProfileItem("privacy_policy");
        ((ProfileActivity) this.this$0).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.carapp.example/privacy-policy")));
        return Unit.INSTANCE;
      case 6:
        // The dialog is tagged with its simple class name, so the fragment manager can look it up
        // by that name.
        new LogoutDialogFragment().show(((ProfileActivity) this.this$0).getSupportFragmentManager(), LogoutDialogFragment.class.getSimpleName());
        return Unit.INSTANCE;
      default:
        throw null;
    }
  }

  public ProfileAction(int $id2, Object obj) {
    // Arity 0 matches Function0, whose invoke takes no arguments.
    super(0);
    this.$id = $id2;
    this.this$0 = obj;
  }
}
