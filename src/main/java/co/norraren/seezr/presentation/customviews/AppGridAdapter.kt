/*
 * Shows a fixed list of apps as grid cells, each with a name and an icon, and passes the tapped
 * cell's AppItem to the callback given to the constructor. onCreateViewHolder inflates the cell
 * layout, and onBindViewHolder fills it for one position and attaches an AppClickListener for that
 * item.
 */
package co.norraren.seezr.presentation.customviews

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import co.norraren.seezr.R

class AppGridAdapter(private val gridItems: List<AppItem>, private val appItemClicked: (AppItem) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set from the parent's context on every onCreateViewHolder call, and only read there.
     */
    private lateinit var inflater: LayoutInflater

    override fun getItemCount(): Int = gridItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        when (holder) {
            is AppViewHolder -> {
                val item = gridItems[position]
                with(holder) {
                    itemView.findViewById<TextView>(R.id.gridItemTitleTV).text = item.appName
                    // The icon is first drawn into a 100x100 ARGB_8888 bitmap and then resized,
                    // without filtering, to the drawable's intrinsic size, so a 48x48 icon ends up
                    // as a 48x48 bitmap.
                    val image = item.appIcon.toBitmap(100, 100, Bitmap.Config.ARGB_8888)
                    val scaledImage = Bitmap.createScaledBitmap(
                        image,
                        item.appIcon.intrinsicWidth,
                        item.appIcon.intrinsicHeight,
                        false
                    )
                    itemView.findViewById<ImageView>(R.id.gridItemIconIV).setImageBitmap(scaledImage)
                    // A new listener is set on every bind so that a recycled view reports the item
                    // it now shows, not the one it showed before.
                    itemView.setOnClickListener(AppClickListener(holder, item, appItemClicked))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        inflater = LayoutInflater.from(parent.context)
        // layout of a single grid item
        return AppViewHolder(inflater.inflate(R.layout.item_share_app, parent, false))
    }

    class AppItem(
        val appName: String,
        var label: String?,
        val appPackageName: String,
        val appIcon: Drawable
    )

    class AppViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
