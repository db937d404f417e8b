// Stand-in for the androidx.databinding runtime (not served by any registry): @BindingAdapter, which
// names the layout attributes a static method binds (co.norraren.seezr.presentation.utils.ViewBindingAdapters).
// The app's binding classes call those methods directly, so nothing reads it at run time.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface BindingAdapter {
    String[] value();
}
