// Stand-in for the androidx.databinding runtime (not served by any registry): InverseBindingListener,
// told by the adapters (TextViewBindingAdapter.setTextWatcher, CompoundButtonBindingAdapter.setListeners)
// that a view's bound attribute was changed by the user.
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
