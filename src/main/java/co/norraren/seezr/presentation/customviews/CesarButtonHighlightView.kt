/*
 * A grey, clickable container around an inflated button layout that forwards button taps to
 * clickCallback and registers a global layout listener built from itself. Its view lookups are
 * lazy. The button is found inside this view, while the highlight view is searched from the
 * topmost ancestor, which can only be reached once the view sits in a hierarchy.
 */
package co.norraren.seezr.presentation.customviews

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import co.norraren.seezr.R

class CesarButtonHighlightView @JvmOverloads constructor(ctx: Context, attr: AttributeSet) : ConstraintLayout(ctx, attr) {

    var clickCallback: (() -> Unit)? = null

    /**
     * Lazy because the view has no parent yet during construction, so findRoot would just return
     * this view.
     */
    private val rootViewLazy = lazy { findRoot(this) }
    internal val highlightViewLazy = lazy { rootViewLazy.value.findViewById<View>(R.id
            .highlightView) }
    internal val buttonViewLazy = lazy { findViewById<View>(R.id.buttonView) }

    private val layoutListenerLazy = lazy { HighlightLayoutListener(this) }

    init {
        isClickable = true
        background = ColorDrawable(ResourcesCompat.getColor(resources, R.color.grey_background, null))
        inflate(ctx, R.layout.ce_highlight_button, this)
        // Must come after inflate, because the first access resolves buttonView from the inflated
        // children.
        buttonViewLazy.value.setOnClickListener {
            clickCallback?.invoke()
        }
        viewTreeObserver.addOnGlobalLayoutListener(layoutListenerLazy.value)
    }

    private companion object RootFinder {
        // Walks up the parents to the topmost view
        fun findRoot(view: View) : View {
            // Recursion stops at the first view whose parent is not a View, which includes a null
            // parent on a detached view.
            val parent = view.parent
            return (if (parent is View) findRoot(parent) else view)
        }

    }

}
