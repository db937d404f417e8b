package co.norraren.seezr.presentation.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SeezLinearLayoutManager(
    context: Context,
    private val scrollEnabled: Boolean = true
) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
    /**
     * With scrollEnabled false, this is always false, whatever the parent returns.
     */
    override fun canScrollVertically(): Boolean {
        return scrollEnabled && super.canScrollVertically()
    }
}
