/*
 * Lists profile menu rows, each given as a pair of a title string resource id and an icon resource
 * id. Each row shows its icon through Picasso and its title. The title id also chooses which
 * callback a click runs. Every holder carries all seven callbacks, and onBindViewHolder reads them
 * from the holder it binds.
 */
package co.norraren.seezr.presentation.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import co.norraren.seezr.R

import com.squareup.picasso.Picasso

import kotlinx.android.synthetic.main.profile_item.view.*

class ProfileItemsAdapter(
    private val profileItems: Array<Pair<Int, Int>>,
    private val openSettings: () -> Unit,
    private val openHowItWorks: () -> Unit,
    private val openFAQ: () -> Unit,
    private val openSupport: () -> Unit,
    private val openTerms: () -> Unit,
    private val openPrivacy: () -> Unit,
    private val logout: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Set on each view holder creation from the parent's context and used only inside
    // onCreateViewHolder.
    private lateinit var inflater: LayoutInflater

    override fun getItemCount() = profileItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.profile_item, parent, false)
        return ProfileItemViewHolder(view, openSettings, openHowItWorks, openFAQ, openSupport, openTerms, openPrivacy, logout)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProfileItemViewHolder) {
            // Example: Pair(R.string.faq, someIcon) puts the FAQ title on the row and wires its
            // click to openFAQ.
            val itemTitle = profileItems[position].first
            val itemIcon = profileItems[position].second
            val v = holder.itemView
            v.itemIconIV.apply {
                // Loads the icon as a drawable resource id, with no completion callback.
                Picasso.get()
                    .load(itemIcon)
                    .into(this, null)
            }

            v.itemTitleTV.setText(itemTitle)

            // Reset on every bind because rows are recycled. Without it, a reused logout row would
            // keep its chevron hidden.
            v.findViewById<ImageView>(R.id.chevronIV).visibility = View.VISIBLE
            // Matching is by resource id, so a title outside these seven gets no click listener on
            // this bind.
            when (itemTitle) {
                R.string.my_settings -> v.setOnClickListener { holder.openSettings() }
                R.string.how_it_works -> v.setOnClickListener { holder.openHowItWorks() }
                R.string.faq -> v.setOnClickListener { holder.openFAQ() }
                R.string.support -> v.setOnClickListener { holder.openSupport() }
                R.string.terms_of_service -> v.setOnClickListener { holder.openTerms() }
                R.string.privacy_policy -> v.setOnClickListener { holder.openPrivacy() }
                R.string.me_logout -> {
                    v.setOnClickListener { holder.logout() }
                    // Only the logout row drops the chevron, which marks it as an action rather
                    // than a screen.
                    v.findViewById<ImageView>(R.id.chevronIV).apply { visibility = View.GONE }
                }
            }
        }
    }

    // Holds no views of its own; the adapter reads child views from itemView through synthetic
    // accessors.
    class ProfileItemViewHolder(
        itemView: View,
        val openSettings: () -> Unit,
        val openHowItWorks: () -> Unit,
        val openFAQ: () -> Unit,
        val openSupport: () -> Unit,
        val openTerms: () -> Unit,
        val openPrivacy: () -> Unit,
        val logout: () -> Unit
    ) : RecyclerView.ViewHolder(itemView)
}
