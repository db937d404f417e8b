/*
 * Lists the lease durations from LeaseDurationViewModel and returns the chosen one to the screen
 * that opened it. Each list posted by the view model replaces the items and refreshes the whole
 * adapter. A tapped row hands its item to the view model, and a ReturnSelectedLeaseDuration
 * command then reaches handleCommand, which stores the duration under SelectedDuration and
 * finishes.
 */
package co.norraren.seezr.presentation.leasecars.filters

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import co.norraren.seezr.R
import co.norraren.seezr.presentation.base.BaseActivity
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.ReturnSelectedLeaseDuration
import co.norraren.seezr.presentation.utils.SeezLinearLayoutManager
import kotlinx.android.synthetic.main.activity_leasecars_lease_duration_picker.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LeaseDurationPickerActivity : BaseActivity<LeaseDurationViewModel>() {

    override val viewModel: LeaseDurationViewModel by lazy {
        getViewModel()
    }

    /**
     * Reads the activity's items field on every call, so items must be replaced before
     * notifyDataSetChanged is called.
     */
    private val adapter = object : RecyclerView.Adapter<ItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = layoutInflater.inflate(R.layout.item_lease_duration, parent, false)
            return ItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }
    /**
     * Starts empty, so the list shows zero rows until the view model delivers one.
     */
    private var items: List<LeaseDurationListItem> = emptyList()

    override fun handleCommand(command: Command): Boolean {
        var handled = super.handleCommand(command)
        if (!handled) {
            handled = when (command) {
                is ReturnSelectedLeaseDuration -> {
                    // LeaseCarsFiltersActivity reads this extra with the same SelectedDuration
                    // key.
                    val intent = Intent().putExtra(SelectedDuration, command.selectedDuration)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                    true
                }
                else -> false
            }
        }
        return handled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leasecars_lease_duration_picker)
        customBackBTN.setOnClickListener { viewModel.sendInitialCommand() }

        leaseDurationsRecyclerView.layoutManager = SeezLinearLayoutManager(this)
        leaseDurationsRecyclerView.adapter = adapter

        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // The non-null assertion throws if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(getDrawable(R.drawable.divider_drawable)!!)
        leaseDurationsRecyclerView.addItemDecoration(dividerItemDecoration)

        viewModel.durationItemsLiveData.observe(this) {
            // A null list is shown as an empty list.
            items = it ?: emptyList()
            adapter.notifyDataSetChanged()
        }
    }

    inner class ItemViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The click listener reads whatever item was bound last, so a recycled row reports its
         * current item.
         */
        private lateinit var item: LeaseDurationListItem
        private val textView = itemView.findViewById<TextView>(R.id.textView)

        init {
            itemView.setOnClickListener {
                viewModel.onDurationItemClicked(item)
            }
        }

        fun bind(listItem: LeaseDurationListItem) {
            item = listItem
            textView.text = listItem.text
            // setTextColor treats the value as a color int.
            textView.setTextColor(listItem.textColor)
        }
    }

    companion object {
        /**
         * Result key shared with LeaseCarsFiltersActivity, which reads the returned intent with
         * this constant.
         */
        const val SelectedDuration = "SelectedDuration"
    }
}
