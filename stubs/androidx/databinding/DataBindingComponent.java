// Stand-in for the androidx.databinding runtime (not served by any registry): DataBindingComponent, which
// the data-binding compiler generates into this package of the app. The app's layouts use no instance
// binding adapters, so it declares nothing; bindings are built with a null component.
package androidx.databinding;

public interface DataBindingComponent {
}
