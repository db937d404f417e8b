/*
 * Abstract data binding for a car details layout that exposes a web view and a container. A
 * concrete subclass implements setViewModel to attach a CarDetailsViewModel2.
 */
package co.norraren.seezr.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.norraren.seezr.presentation.cardetails.CarDetailsViewModel2;

public abstract class CarDetailsBinding extends ViewDataBinding {

    @NonNull
    public final WebView webView;

    /**
     * Protected so a subclass's setViewModel can store it; stays null until that is called.
     */
    protected CarDetailsViewModel2 viewModel;

    protected CarDetailsBinding(Object bindingComponent, View root, int localFieldCount, WebView webView, ImageView topShadow, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
        this.container = container;
    }

    @NonNull
    public final android.widget.LinearLayout container;

    public abstract void setViewModel(@Nullable CarDetailsViewModel2 viewModel);

}
