// Stand-in for the androidx.databinding runtime (not served by any registry): the R class of the
// data-binding library, which the app build regenerates with the app's numbers. dataBinding is the view
// tag key under which each binding stores itself on its root; textWatcher (from the adapters library)
// the key under which TextViewBindingAdapter keeps a view's watcher. Both ids are pinned in the app's R.
package androidx.databinding.library;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int dataBinding = co.norraren.seezr.R.id.dataBinding;
        public static final int textWatcher = co.norraren.seezr.R.id.textWatcher;

        private id() {
        }
    }
}
